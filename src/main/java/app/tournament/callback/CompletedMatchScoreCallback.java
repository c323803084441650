/*
 * Fills two score text views for a finished tournament match, one for the "by" side and one for
 * the "to" side, from the server's reply. On a success status it first appends the reply's users
 * and teams to the fragment's lists. It then parses the score object and checks each sport's score
 * card in a fixed order, and every card that is present writes its summary into the views. There
 * is no early exit, so if several cards are present the last one checked decides the text.
 * Depending on the sport it shows goals, runs, points, a cricket innings line or a count of sets
 * won.
 */
package app.tournament.callback;

import android.widget.TextView;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.CompletedMatchesFragment;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.D107CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.FirstInningScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.SecondInningScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

public class CompletedMatchScoreCallback implements ResponseListener {
    public final CompletedMatchesFragment fragment;
    /**
     * The first view always gets the "by" side's summary and the second the "to" side's, whatever
     * the sport.
     */
    public final TextView byScoreView, toScoreView;

    public CompletedMatchScoreCallback(CompletedMatchesFragment fr, TextView v1, TextView v2) {
        this.fragment = fr;
        byScoreView = v1;
        toScoreView = v2;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        if (responseJson.has("statusDetails")) {

            int status = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only a 200 code whose value is "success", in any case, goes on; any other reply
            // leaves the fragment and both views untouched.
            if (status == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject json = responseJson.getAsJsonObject("data");

                JsonArray usersList = json.getAsJsonArray("users");
                // Entries are appended to what the fragment already holds, and nothing here clears
                // its lists first. The size check only skips an empty loop.
                if (usersList.size() > 0) {
                    for (JsonElement jsonElement : usersList) {
                        fragment.users.add(gson.fromJson(jsonElement.toString(), User.class));
                    }
                }
                JsonArray teamList = json.getAsJsonArray("teams");
                if (teamList.size() > 0) {
                    for (JsonElement jsonElement : teamList) {
                        fragment.teams.add(gson.fromJson(jsonElement.toString(), Team.class));
                    }
                }
                String mode = json.get("mode").getAsString();

                // skip when the score is a JSON null
                if (!(json.get("score") instanceof JsonNull)) {
                    TournamentScore score = gson.fromJson(json.getAsJsonObject("score").toString(), TournamentScore.class);
                    if (score != null) {
                        score.getD102ScoreCard();
                        D106ScoreCard d106ScoreCard = score.getD106ScoreCard();
                        // Goal-based card: each side with a card shows its team goals, and a side
                        // without a card keeps its current text.
                        if (d106ScoreCard != null) {
                            TeamScoreCard byScoreCard = d106ScoreCard.getByTeamScoreCard();
                            TeamScoreCard toScoreCard = d106ScoreCard.getToTeamScoreCard();
                            if (byScoreCard != null) {
                                byScoreView.setText(byScoreCard.getTeamGoals() + "");
                            }
                            if (toScoreCard != null) {
                                toScoreView.setText(toScoreCard.getTeamGoals() + "");
                            }

                        }
                        D107ArcheryScoreCard archeryScoreCard = score.getD107ArcheryScoreCard();

                        if (archeryScoreCard != null) {
                            ArcheryScoreCard byScoreCard = archeryScoreCard.getByArcheryScoreCard();
                            ArcheryScoreCard toScoreCard = archeryScoreCard.getToArcheryScoreCard();
                            List<Integer> byPpoints = null, toPoints = null;
                            // For archery, each side's points are summed. A missing side's view
                            // keeps its old text. Example: a
                            // side with points 9, 10 and 8 shows 27.
                            if (byScoreCard != null) {
                                byPpoints = byScoreCard.getPoints();
                            }
                            if (toScoreCard != null) {
                                toPoints = toScoreCard.getPoints();
                            }
                            int byScore = 0;
                            int toScore = 0;
                            if (byPpoints != null) {
                                for (int x : byPpoints) {
                                    byScore += x;
                                }

                                // An empty points list still writes, so the view shows "0" rather
                                // than its old text.
                                byScoreView.setText(byScore + "");
                            }
                            if (toPoints != null) {
                                for (int x : toPoints) {
                                    toScore += x;
                                }
                                toScoreView.setText(toScore + "");
                            }

                        }
                        D107BadmintonScoreCard badmintonScoreCard = score.getD107BadmintonScoreCard();
                        if (badmintonScoreCard != null) {
                            BadmintonScoreCard byScoreCard = badmintonScoreCard.getByBadmintonScoreCard();
                            BadmintonScoreCard toScoreCard = badmintonScoreCard.getToBadmintonScoreCard();
                            List<?> bySet = null, toSet = null;
                            // For badminton, each side's sets won are counted. A missing side
                            // shows "0", unlike archery, where a missing side's view keeps its
                            // old text.
                            if (byScoreCard != null) {
                                bySet = byScoreCard.getSetsWon();
                            }
                            if (toScoreCard != null) {
                                toSet = toScoreCard.getSetsWon();
                            }
                            if (bySet == null) {
                                byScoreView.setText("0");
                            } else {
                                // Only the size of the list counts, not what its entries hold; for
                                // example, a list of two set records shows "2".
                                byScoreView.setText(bySet.size() + "");
                            }
                            if (toSet == null) {
                                toScoreView.setText("0");
                            } else {
                                toScoreView.setText(toSet.size() + "");
                            }
                        }
                        D107BaseBallScoreCard baseBallScoreCard = score.getD107BaseBallScoreCard();
                        // Each side with a card shows its total runs; a side without one keeps its
                        // current text.
                        if (baseBallScoreCard != null) {
                            BaseballScoreCard byScoreCard = baseBallScoreCard.getByBaseballScoreCard();
                            BaseballScoreCard toScoreCard = baseBallScoreCard.getToBaseballScoreCard();
                            if (byScoreCard != null) {
                                byScoreView.setText(byScoreCard.getTotalRuns() + "");
                            }
                            if (toScoreCard != null) {
                                toScoreView.setText(toScoreCard.getTotalRuns() + "");
                            }
                        }
                        D107CricketScoreCard cricketScoreCard = score.getD107CricketScoreCard();

                        if (cricketScoreCard != null) {

                            CricketScoreCard byScoreCard = cricketScoreCard.getByCricketScoreCard();
                            CricketScoreCard toScoreCard = cricketScoreCard.getToCricketScoreCard();
                            FirstInningScoreCard firstScoreCard = cricketScoreCard.getFirstInningScoreCard();
                            SecondInningScoreCard secondScoreCard = cricketScoreCard.getSecondInningScoreCard();
                            // The cricket views change only when both innings cards exist.
                            // Otherwise this sport writes nothing, even if the side cards are
                            // present.
                            if (firstScoreCard != null && secondScoreCard != null) {
                                // Format is runs-wickets (overs.balls), with the over shown as one
                                // less than the current over number. Example: 145 runs, 6 wickets,
                                // current over 20, ball 3 gives "145-6 (19.3)".
                                String firstScore = firstScoreCard.getTotalRun() + "-" + firstScoreCard.getWicketFall() + " (" + (firstScoreCard.getCurrentOver() - 1) + "." + firstScoreCard.getBallNo() + ")";
                                String secondScore = secondScoreCard.getTotalRun() + "-" + secondScoreCard.getWicketFall() + " (" + (secondScoreCard.getCurrentOver() - 1) + "." + secondScoreCard.getBallNo() + ")";

                                if (byScoreCard != null) {
                                    // A side whose team id matches the first innings' batting
                                    // team, ignoring case, gets the first innings line. Any other
                                    // side gets the second innings line.
                                    if (byScoreCard.getTeamId().
                                            equalsIgnoreCase(firstScoreCard.getBattingTeamId())) {
                                        byScoreView.setText(firstScore);
                                    } else {
                                        byScoreView.setText(secondScore);
                                    }
                                }
                                if (toScoreCard != null) {
                                    if (toScoreCard.getTeamId().
                                            equalsIgnoreCase(firstScoreCard.getBattingTeamId())) {
                                        toScoreView.setText(firstScore);

                                    } else {
                                        toScoreView.setText(secondScore);
                                    }
                                }


                            }

                        }
                        D107KabbadiScoreCard kabbadiScoreCard = score.getD107KabbadiScoreCard();
                        // Each side with a card shows its points; a side without one keeps its
                        // current text.
                        if (kabbadiScoreCard != null) {

                            KabaddiScoreCard byScoreCard = kabbadiScoreCard.getByKabaddiScoreCard();
                            KabaddiScoreCard toScoreCard = kabbadiScoreCard.getToKabaddiScoreCard();
                            if (byScoreCard != null) {
                                byScoreView.setText(byScoreCard.getPoints() + "");
                            }
                            if (toScoreCard != null) {
                                toScoreView.setText(toScoreCard.getPoints() + "");
                            }
                        }
                        D107BasketballScoreCard basketballScoreCard = score.getD107BasketballScoreCard();
                        // Each side with a card shows its team goals; a side without one keeps its
                        // current text.
                        if (basketballScoreCard != null) {

                            BasketballScoreCard byScoreCard = basketballScoreCard.getByBasketballScoreCard();
                            BasketballScoreCard toScoreCard = basketballScoreCard.getToBasketballScoreCard();
                            if (byScoreCard != null) {
                                byScoreView.setText(byScoreCard.getTeamGoals() + "");
                            }
                            if (toScoreCard != null) {
                                toScoreView.setText(toScoreCard.getTeamGoals() + "");
                            }
                        }

                        D107BeachVolleyballScoreCard beachScoreCard = score.getD107BeachVolleyballScoreCard();
                        // Unlike badminton, "0" is written only when the side's card exists but
                        // its set list is null. A side with no card keeps its current text.
                        // Volleyball and table tennis below follow the same rule.
                        if (beachScoreCard != null) {
                            BeachVolleyballScoreCard byScoreCard = beachScoreCard.getByBeachVolleyballScoreCard();
                            BeachVolleyballScoreCard toScoreCard = beachScoreCard.getToBeachVolleyballScoreCard();
                            List<?> bySet = null, toSet = null;
                            if (byScoreCard != null) {
                                bySet = byScoreCard.getSetsWon();
                                if (bySet == null) {
                                    byScoreView.setText("0");
                                } else {
                                    byScoreView.setText(bySet.size() + "");
                                }


                            }
                            if (toScoreCard != null) {
                                toSet = toScoreCard.getSetsWon();
                                if (toSet == null) {
                                    toScoreView.setText("0");
                                } else {
                                    toScoreView.setText(toSet.size() + "");
                                }
                            }

                        }
                        D107VolleyballScoreCard valleyballScoreCard = score.getD107VolleyballScoreCard();
                        // Same rules as beach volleyball: a missing card leaves the view alone,
                        // and a null set list shows "0".
                        if (valleyballScoreCard != null) {
                            VolleyballScoreCard byScoreCard = valleyballScoreCard.getByVolleyballScoreCard();
                            VolleyballScoreCard toScoreCard = valleyballScoreCard.getToVolleyballScoreCard();
                            List<?> bySet = null, toSet = null;
                            if (byScoreCard != null) {
                                bySet = byScoreCard.getSetsWon();
                                if (bySet == null) {
                                    byScoreView.setText("0");
                                } else {
                                    byScoreView.setText(bySet.size() + "");
                                }
                            }
                            if (toScoreCard != null) {
                                toSet = toScoreCard.getSetsWon();
                                if (toSet == null) {
                                    toScoreView.setText("0");
                                } else {
                                    toScoreView.setText(toSet.size() + "");
                                }
                            }
                        }
                        D107TennisScoreCard tennisScoreCard = score.getD107TennisScoreCard();

                        if (tennisScoreCard != null) {
                            TennisScoreCard byScoreCard = tennisScoreCard.getByTennisScoreCard();
                            TennisScoreCard toScoreCard = tennisScoreCard.getToTennisScoreCard();
                            // Both views are reset to "0" first, so a missing card or a missing
                            // set list both show "0". Each side that has a set list then
                            // overwrites its view with the list's size.
                            byScoreView.setText("0");
                            toScoreView.setText("0");
                            if (byScoreCard != null && byScoreCard.getSetsWon() != null) {
                                byScoreView.setText(byScoreCard.getSetsWon().size() + "");
                            }
                            if (toScoreCard != null && toScoreCard.getSetsWon() != null) {
                                toScoreView.setText(toScoreCard.getSetsWon().size() + "");
                            }
                        }
                        D107TableTennisScoreCard badmintonScoreCard2 = score.getD107TableTennisScoreCard();
                        // Table tennis card, handled like volleyball: a missing card leaves the
                        // view alone, and a null set list shows "0".
                        if (badmintonScoreCard2 != null) {
                            TableTennisScoreCard byScoreCard = badmintonScoreCard2.getByTableTennisScoreCard();
                            TableTennisScoreCard toScoreCard = badmintonScoreCard2.getToTableTennisScoreCard();
                            List<?> bySet = null, toSet = null;
                            if (byScoreCard != null) {
                                bySet = byScoreCard.getSetsWon();
                                if (bySet == null) {
                                    byScoreView.setText("0");
                                } else {
                                    byScoreView.setText(bySet.size() + "");
                                }
                            }
                            if (toScoreCard != null) {
                                toSet = toScoreCard.getSetsWon();
                                if (toSet == null) {
                                    toScoreView.setText("0");
                                } else {
                                    toScoreView.setText(toSet.size() + "");
                                }
                            }
                        }
                        D107SquashScoreCard squashScoreCard = score.getD107SquashScoreCard();
                        if (squashScoreCard != null) {
                            // A side whose card is missing still keeps its current text; only a
                            // present card with a null set list turns into "0".
                            SquashScoreCard byScoreCard = squashScoreCard.getBySquashScoreCard();
                            SquashScoreCard toScoreCard = squashScoreCard.getToSquashScoreCard();

                            // For squash, a null set list shows "0", like the
                            // other set-based sports.
                            if (byScoreCard != null) {
                                byScoreView.setText(byScoreCard.getSetsWon() == null ? "0" : byScoreCard.getSetsWon().size() + "");
                            }
                            if (toScoreCard != null) {
                                toScoreView.setText(toScoreCard.getSetsWon() == null ? "0" : toScoreCard.getSetsWon().size() + "");
                            }

                        }
                        D107RugbyScoreCard rugbyScoreCard = score.getD107RugbyScoreCard();
                        // Each side with a card shows its team goals; a side without one keeps its
                        // current text.
                        if (rugbyScoreCard != null) {

                            RugbyScoreCard byScoreCard = rugbyScoreCard.getByRugbyScoreCard();
                            RugbyScoreCard toScoreCard = rugbyScoreCard.getToRugbyScoreCard();
                            if (byScoreCard != null) {

                                byScoreView.setText(byScoreCard.getTeamGoals() + "");
                            }
                            if (toScoreCard != null) {
                                toScoreView.setText(toScoreCard.getTeamGoals() + "");
                            }
                        }
                        D107CarromScoreCard carromScoreCard = score.getD107CarromScoreCard();
                        // Each side with a card shows its total points; a side without one keeps
                        // its current text.
                        if (carromScoreCard != null) {
                            CarromScoreCard byScoreCard = carromScoreCard.getByCarromScoreCard();
                            CarromScoreCard toScoreCard = carromScoreCard.getToCarromScoreCard();

                            if (byScoreCard != null) {
                                byScoreView.setText(byScoreCard.getTotalPoints() + "");
                            }
                            if (toScoreCard != null) {
                                toScoreView.setText(toScoreCard.getTotalPoints()+ "");
                            }
                        }


                    }
                }
            }
        }
    }

    /**
     * Failures are ignored, so both views keep whatever text they had before the request.
     */
    @Override
    public void onFailure( Throwable t) {
    }
}
