/*
 * Fills the fragment's users and teams lists from a completed-match reply and writes the match
 * score into two labels, one for the "by" side and one for the "to" side. onSuccess goes on only
 * when statusDetails has code 200 and value "success". It then parses the score object and checks
 * each sport's scorecard in a fixed order, from the D106 goal card through archery, badminton,
 * baseball, cricket and the rest down to carrom. Every branch writes to the same two labels, so
 * when a reply holds more than one scorecard, the one checked last decides what is shown.
 */
package app.tournament.callbacks;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.demos.DCompletedMatchesFragment;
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
import app.ui.util.UiHelper;

import java.util.List;

/**
 * The caller supplies the two labels and the callback keeps them; onSuccess writes only to them
 * and to the fragment's users and teams lists, and returns nothing.
 */
public class CompletedMatchesScoreCallback implements ResponseListener {
    public final DCompletedMatchesFragment fragment;
    /**
     * Label for the "by" side's score; every sport branch below writes this same view.
     */
    public final TextView scoreByText;
    /**
     * Label for the "to" side's score, written by the same branches as the "by" label.
     */
    public final TextView scoreToText;

    public CompletedMatchesScoreCallback(DCompletedMatchesFragment frag,
                                         TextView scoreByText, TextView scoreToText) {
        fragment = frag;
        this.scoreByText = scoreByText;
        this.scoreToText = scoreToText;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // A reply without statusDetails, or with a code other than 200 or a value other than
        // "success" (compared ignoring case), is ignored and leaves the fragment and both labels
        // untouched.
        if (jsonObject.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String statusMessage = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
            // Code and value are read through UiHelper's nested getters instead of direct object
            // access as in the other callbacks.
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                //parse team and components and display
                Gson gson = new Gson();
                // The users, teams and score used below all sit under the reply's "data" object.
                JsonObject scoreData = jsonObject.getAsJsonObject("data");
                // Each user element is handed to UiHelper.parseAndAddToList with the shared Gson
                // instance and the fragment's users list. This method does not clear that list
                // first, so it keeps whatever it held before this reply.
                JsonArray usersJson = scoreData.getAsJsonArray("users");

                if (usersJson.size() > 0) {
                    for (JsonElement je : usersJson) {
                        UiHelper.parseAndAddToList(je, gson, User.class,
                                fragment.users);
                    }
                }
                // Teams go through the same helper into the fragment's teams list, again without
                // clearing it first.
                JsonArray teamsJson = scoreData.getAsJsonArray("teams");
                if (teamsJson.size() > 0) {
                    for (JsonElement je : teamsJson) {
                        UiHelper.parseAndAddToList(je, gson, Team.class,
                                fragment.teams);
                    }
                }
                scoreData.get("mode").getAsString();

                // A score that is an explicit JSON null skips every scoreboard branch, so both
                // labels keep their current text.
                if (!scoreData.get("score").isJsonNull()) {
                    // The score object is parsed into TournamentScore; each getter below returns
                    // one sport's card, and a branch runs only when its card is non-null.
                    TournamentScore tournamentScore = (TournamentScore) UiHelper.parseJsonField(scoreData, "score", gson,
                            TournamentScore.class);
                    // If the helper gives back null, every scoreboard branch is skipped.
                    if(tournamentScore!=null) {
                        tournamentScore.getD102ScoreCard();
                        // The D106 card is checked first, so any D107 card found later overwrites
                        // what this branch writes.
                        D106ScoreCard d106ScoreCard = tournamentScore.getD106ScoreCard();
                        // Each present side's team goals are written as a plain number, for
                        // example 3 goals shows "3". A missing side leaves its label as it was.
                        if (d106ScoreCard != null) {
                            TeamScoreCard byTeam = d106ScoreCard.getByTeamScoreCard();
                            TeamScoreCard toTeam = d106ScoreCard.getToTeamScoreCard();
                            if(byTeam!=null)
                                scoreByText.setText(byTeam.getTeamGoals()+"");
                            if(toTeam!=null)
                                scoreToText.setText(toTeam.getTeamGoals()+"");
                        }

                        // Archery shows each side's sum of the per-end points. For example, points
                        // [9, 10, 8] display "27". A side without points keeps its label.
                        D107ArcheryScoreCard d107ArcheryScoreCard = tournamentScore.getD107ArcheryScoreCard();
                        if (d107ArcheryScoreCard != null) {
                            ArcheryScoreCard by = d107ArcheryScoreCard.getByArcheryScoreCard();
                            ArcheryScoreCard to = d107ArcheryScoreCard.getToArcheryScoreCard();

                            // Integer lists, so the loops below can add each end's points into an
                            // int total.
                            List<Integer> setByWon = null;
                            List<Integer> setToWon = null;
                            // A null side card leaves its list null, and the checks further down
                            // then skip that side.
                            if(by!=null) {
                                setByWon = by.getPoints();
                            }
                            if(to!=null) {
                                setToWon = to.getPoints();
                            }
                            int totalByScore =0;
                            int totalToScore=0;
                            if(setByWon!=null) {
                                for (Integer a : setByWon) {
                                    totalByScore += a;
                                }
                                UiHelper.showIntPlusString(totalByScore, "", scoreByText);
                            }
                            if(setToWon!=null) {
                                for (Integer a : setToWon) {
                                    totalToScore += a;
                                }
                                UiHelper.showIntPlusString(totalToScore, "", scoreToText);
                            }

                        }
                        // Badminton shows the number of sets each side won. A side that has no
                        // list shows "0".
                        D107BadmintonScoreCard d107BadmintonScoreCard  = tournamentScore.getD107BadmintonScoreCard();
                        // Badminton counts the entries in setsWon rather than adding them up.
                        if (d107BadmintonScoreCard != null) {
                            BadmintonScoreCard by = d107BadmintonScoreCard.getByBadmintonScoreCard();
                            BadmintonScoreCard to = d107BadmintonScoreCard.getToBadmintonScoreCard();

                            // Raw lists: only their size is used, so the element type does not
                            // matter here.
                            List setByWon = null;
                            List setToWon = null;
                            if(by!=null) {
                                setByWon = by.getSetsWon();
                            }
                            if(to!=null) {
                                setToWon = to.getSetsWon();
                            }
                            // For example, a setsWon list with 2 entries shows "2"; a missing side
                            // and a side with a null list both take the "0" case.
                            if(setByWon==null)
                                scoreByText.setText("0");
                            else
                                scoreByText.setText(setByWon.size()+"");
                            if(setToWon==null)
                                scoreToText.setText("0");
                            else
                                scoreToText.setText(setToWon.size()+"");
                        }

                        D107BaseBallScoreCard d107BaseBallScoreCard = tournamentScore.getD107BaseBallScoreCard();
                        // Baseball shows each present side's total runs, for example 7 runs shows
                        // "7"; a missing side keeps its label.
                        if (d107BaseBallScoreCard != null) {
                            BaseballScoreCard by = d107BaseBallScoreCard.getByBaseballScoreCard();
                            BaseballScoreCard to = d107BaseBallScoreCard.getToBaseballScoreCard();
                            if(by!=null)
                                scoreByText.setText(by.getTotalRuns()+"");
                            if(to!=null)
                                scoreToText.setText(to.getTotalRuns()+"");
                        }
                        D107CricketScoreCard d107CricketScoreCard = tournamentScore.getD107CricketScoreCard();
                        // Cricket needs both innings cards; if either is missing, neither label
                        // changes even when the side cards are present.
                        if (d107CricketScoreCard != null) {
                            // The side cards are used only for their team ids, which decide which
                            // innings text each label receives.
                            CricketScoreCard by = d107CricketScoreCard.getByCricketScoreCard();
                            CricketScoreCard to = d107CricketScoreCard.getToCricketScoreCard();
                            FirstInningScoreCard firstInningScoreCard = d107CricketScoreCard.getFirstInningScoreCard();
                            SecondInningScoreCard secondInningScoreCard = d107CricketScoreCard.getSecondInningScoreCard();

                            if(firstInningScoreCard!=null && secondInningScoreCard!=null) {
                                // Innings text is runs-wickets followed by overs and balls, with
                                // the current over reduced by one. Example: totalRun 142,
                                // wicketFall 6, currentOver 18, ballNo 4 gives "142-6 (17.4)".
                                String first = firstInningScoreCard.getTotalRun() + "-" + firstInningScoreCard.getWicketFall() +
                                        " (" + (firstInningScoreCard.getCurrentOver() - 1) + "." + firstInningScoreCard.getBallNo() +
                                        ")";
                                // The second innings uses the same format, for example 143-3 with
                                // currentOver 16 and ballNo 2 gives "143-3 (15.2)".
                                String second = secondInningScoreCard.getTotalRun() + "-"
                                        + secondInningScoreCard.getWicketFall() + " ("
                                        + (secondInningScoreCard.getCurrentOver()-1) + "."
                                        + secondInningScoreCard.getBallNo() + ")";
                                // The side whose team id matches the first-innings batting team
                                // gets the first-innings text; the other side gets the
                                // second-innings text, each on its own label.
                                if (by != null) {
                                    // The comparison ignores case, so "T1" matches "t1".
                                    if (by.getTeamId().equalsIgnoreCase(firstInningScoreCard.getBattingTeamId()))
                                        scoreByText.setText(first);
                                    else
                                        scoreByText.setText(second);
                                }
                                // The "to" side is matched on its own, so if both sides' ids equal
                                // the batting team id, both labels show the first-innings text.
                                if (to != null) {
                                    if (to.getTeamId().equalsIgnoreCase(firstInningScoreCard.getBattingTeamId()))
                                        scoreToText.setText(first);
                                    else
                                        scoreToText.setText(second);
                                }
                            }
                        }

                        D107KabbadiScoreCard d107KabbadiScoreCard = tournamentScore.getD107KabbadiScoreCard();
                        // Kabaddi shows each present side's points as a number, for example 34
                        // points shows "34"; a missing side keeps its label.
                        if (d107KabbadiScoreCard != null) {
                            KabaddiScoreCard by = d107KabbadiScoreCard.getByKabaddiScoreCard();
                            KabaddiScoreCard to = d107KabbadiScoreCard.getToKabaddiScoreCard();
                            if(by!=null)
                                scoreByText.setText(by.getPoints()+"");
                            if(to!=null)
                                scoreToText.setText(to.getPoints()+"");
                        }

                        D107BasketballScoreCard d107BasketballScoreCard = tournamentScore.getD107BasketballScoreCard();
                        // Basketball reads team goals, the same getter name as the goal-based
                        // cards, and writes it as a number.
                        if (d107BasketballScoreCard != null) {
                            BasketballScoreCard by = d107BasketballScoreCard.getByBasketballScoreCard();
                            BasketballScoreCard to = d107BasketballScoreCard.getToBasketballScoreCard();
                            if(by!=null)
                                scoreByText.setText(by.getTeamGoals()+"");
                            if(to!=null)
                                scoreToText.setText(to.getTeamGoals()+"");
                        }

                        D107BeachVolleyballScoreCard d107BeachVolleyballScoreCard = tournamentScore.getD107BeachVolleyballScoreCard();
                        // Beach volleyball counts sets won as badminton does, but a missing side
                        // leaves its label untouched, while a present side with a null list shows
                        // "0".
                        if (d107BeachVolleyballScoreCard != null) {
                            BeachVolleyballScoreCard by = d107BeachVolleyballScoreCard.getByBeachVolleyballScoreCard();
                            BeachVolleyballScoreCard to = d107BeachVolleyballScoreCard.getToBeachVolleyballScoreCard();
                            if (by != null) {
                                List setByWon = by.getSetsWon();
                                if (setByWon == null)
                                    scoreByText.setText("0");
                                else
                                    scoreByText.setText(setByWon.size() + "");
                            }
                            if (to != null) {
                                List setByWon = to.getSetsWon();
                                if (setByWon == null)
                                scoreToText.setText("0");
                                else
                                    scoreToText.setText(setByWon.size()+"");
                            }
                        }

                        D107VolleyballScoreCard d107VolleyballScoreCard = tournamentScore.getD107VolleyballScoreCard();
                        // Volleyball follows the beach volleyball rules: a missing side is left
                        // untouched, a null list shows "0", and otherwise the count of sets won
                        // shows, for example 3 entries shows "3".
                        if (d107VolleyballScoreCard != null) {
                            VolleyballScoreCard by = d107VolleyballScoreCard.getByVolleyballScoreCard();
                            VolleyballScoreCard to = d107VolleyballScoreCard.getToVolleyballScoreCard();
                            if (by != null) {
                                List setByWon = by.getSetsWon();
                                if (setByWon == null)
                                    scoreByText.setText("0");
                                else
                                    scoreByText.setText(setByWon.size() + "");
                            }
                            if (to != null) {
                                List setByWon = to.getSetsWon();
                                if (setByWon == null)
                                    scoreToText.setText("0");
                                else
                                    scoreToText.setText(setByWon.size()+"");
                            }
                        }

                        D107TennisScoreCard d107TennisScoreCard = tournamentScore.getD107TennisScoreCard();
                        if (d107TennisScoreCard != null) {
                            TennisScoreCard by = d107TennisScoreCard.getByTennisScoreCard();
                            TennisScoreCard to = d107TennisScoreCard.getToTennisScoreCard();
                            // Tennis first sets both labels to "0", so a missing side or a null
                            // list shows "0" instead of keeping earlier text.
                            scoreByText.setText("0");
                            scoreToText.setText("0");
                            // Each side that has a list then shows its size; two entries show "2".
                            if (by != null && by.getSetsWon() != null)
                                scoreByText.setText(by.getSetsWon().size() + "");
                            if (to != null && to.getSetsWon() != null)
                                scoreToText.setText(to.getSetsWon().size() + "");
                        }

                        D107TableTennisScoreCard d107TableTennisScoreCard = tournamentScore.getD107TableTennisScoreCard();
                        // Table tennis uses the beach volleyball rules for missing sides and null
                        // lists.
                        if (d107TableTennisScoreCard != null) {
                            TableTennisScoreCard by = d107TableTennisScoreCard.getByTableTennisScoreCard();
                            TableTennisScoreCard to = d107TableTennisScoreCard.getToTableTennisScoreCard();
                            if (by != null) {
                                List setByWon = by.getSetsWon();
                                if (setByWon == null)
                                    scoreByText.setText("0");
                                else
                                    scoreByText.setText(setByWon.size() + "");
                            }
                            if (to != null) {
                                List setByWon = to.getSetsWon();
                                if (setByWon == null)
                                    scoreToText.setText("0");
                                else
                                    scoreToText.setText(setByWon.size()+"");
                            }
                        }

                        D107SquashScoreCard d107SquashScoreCard = tournamentScore.getD107SquashScoreCard();
                        // Squash writes a label only when the side and its list are both present;
                        // otherwise the label keeps its earlier text, unlike tennis, which resets
                        // to "0".
                        if (d107SquashScoreCard != null) {
                            SquashScoreCard by = d107SquashScoreCard.getBySquashScoreCard();
                            SquashScoreCard to = d107SquashScoreCard.getToSquashScoreCard();
                            if (by != null && by.getSetsWon()!=null)
                                scoreByText.setText(by.getSetsWon().size() + "");
                            if (to != null && to.getSetsWon()!=null)
                                scoreToText.setText(to.getSetsWon().size() + "");
                        }

                        D107RugbyScoreCard d107RugbyScoreCard = tournamentScore.getD107RugbyScoreCard();
                        // Rugby shows each present side's team goals as a number.
                        if (d107RugbyScoreCard != null) {
                            RugbyScoreCard by = d107RugbyScoreCard.getByRugbyScoreCard();
                            RugbyScoreCard to = d107RugbyScoreCard.getToRugbyScoreCard();
                            if (by != null)
                                scoreByText.setText(by.getTeamGoals() + "");
                            if (to != null)
                                scoreToText.setText(to.getTeamGoals() + "");
                        }

                        D107CarromScoreCard d107CarromScoreCard  = tournamentScore.getD107CarromScoreCard();
                        // Carrom is the last branch checked, so its total points overwrite any
                        // text an earlier card wrote to the same labels.
                        if (d107CarromScoreCard != null) {
                            CarromScoreCard by = d107CarromScoreCard.getByCarromScoreCard();
                            CarromScoreCard to = d107CarromScoreCard.getToCarromScoreCard();
                            if (by != null)
                                scoreByText.setText(by.getTotalPoints() + "");
                            if (to != null)
                                scoreToText.setText(to.getTotalPoints() + "");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
