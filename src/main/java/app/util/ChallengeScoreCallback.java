/*
 * Handles the reply to a challenge score request and writes what it finds into the feed item held
 * by a ChallengeFeedController. When the status is a success, it appends the parsed users and
 * teams to the controller's lists, then parses the "score" object into a ChallengeScore and tests
 * each sport-specific card in a fixed order. Head-to-head cards fill the left ("by") and right
 * ("to") score texts and reveal winner medal and label views. List-style cards fill the tt4ScoreRv
 * grid with an adapter built as an inner class of the controller. The cards are tested one after
 * another rather than as alternatives, so when several are present a later one overwrites the
 * texts, layout manager or adapter set by an earlier one. Every view and list touched belongs to
 * the owner, and this class keeps no state of its own.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d014.D104ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d014.ScoreCardD104;
import com.caltazo.ssp.models.scores.challenge.d101.D101ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d101.ScoreCardD101;
import com.caltazo.ssp.models.scores.challenge.d103.D103ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;
import com.caltazo.ssp.models.scores.challenge.d105.D105ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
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
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

public class ChallengeScoreCallback implements ResponseListener {
    /**
     * The controller whose feedItemHolder, context, users and teams every branch below reads or
     * writes. It is set once, so each reply handled by this listener lands on the same feed item.
     */
    public final ChallengeFeedController owner;
    /**
     * Only stores the owner. No view is read here, so owner.feedItemHolder need not exist yet, but
     * it must be set before a reply with a score card reaches onSuccess.
     */
    public ChallengeScoreCallback(ChallengeFeedController owner) {
        this.owner = owner;
    }


    /**
     * Runs all parsing and view updates on the given reply. Each check below either goes one level
     * deeper or silently returns, so a reply that fails any gate leaves the feed item exactly as
     * it was.
     */
    @Override
    public void onSuccess(JsonObject jsonElement) {
        // A reply without a statusDetails member is ignored completely, including its users and
        // teams.
        if (jsonElement.has("statusDetails")) {
            // Code and value are read from inside statusDetails through the nested helpers rather
            // than from the top level of the reply.
            int statusCode = UiHelper.getNestedJsonInt(jsonElement, "statusDetails","code");
            String statusMessage = UiHelper.getNestedJsonString(jsonElement, "statusDetails","value");
            // Both parts must hold. For example, code 200 with value "SUCCESS" passes because the
            // text comparison ignores case. Code 200 with "failed", or code 404 with "success",
            // does nothing.
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                // One Gson instance serves the users, the teams and the score, which all come from
                // the same data object.
                Gson gson = new Gson();
                // The data object is expected to carry "users" and "teams" arrays. If either key
                // is absent, Gson's getAsJsonArray returns null and the size() check below throws
                // before any score is read.
                JsonObject challengeScoreFeedsObject = jsonElement.getAsJsonObject("data");
                JsonArray usersArray = challengeScoreFeedsObject.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    // Each array element is parsed as a User and handed to parseAndAddToList with
                    // owner.users as the target. Nothing in this class clears that list, so
                    // entries from earlier replies stay in it.
                    for (JsonElement element : usersArray) {
                        UiHelper.parseAndAddToList(element, gson, User.class, owner.users);
                    }
                }

                // Same pattern as the users: each element is parsed as a Team and handed over with
                // owner.teams as the target.
                JsonArray teamsArray = challengeScoreFeedsObject.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement element : teamsArray) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, owner.teams);
                    }
                }

                challengeScoreFeedsObject.get("mode").getAsString();
                ChallengeScore challengeScore;
                // JsonObject.get returns Java null when the key is absent, but a JsonNull instance
                // when the key is present with a JSON null value. The two cases are handled
                // differently below.
                JsonElement scoreEl = challengeScoreFeedsObject.get("score");
                // An absent "score" key throws NullPointerException here. The users and teams
                // added above remain in the owner's lists, but no score view changes.
                Objects.requireNonNull(scoreEl);
                // Score parsing is skipped when the score element is a JsonNull instance, so none of
                // the score views below change in that case.
                if (!(scoreEl instanceof JsonNull)) {
                    // Deserializes the score member into ChallengeScore. The result is
                    // null-checked before any card is read, so a null parse result also leaves
                    // every view untouched.
                    challengeScore = (ChallengeScore) UiHelper.parseJsonField(challengeScoreFeedsObject, "score", gson, ChallengeScore.class);
                    if (Objects.nonNull(challengeScore)) {
                        // In this format the card reports only a winner, so the numeric left
                        // score, right score and hyphon views are hidden instead of filled. Later
                        // cards in the same score still set texts on the now invisible score
                        // views.
                        D102ScoreCard d102ScoreCard = challengeScore.getD102ScoreCard();
                        if (Objects.nonNull(d102ScoreCard)) {
                            owner.feedItemHolder.leftScore.setVisibility(View.INVISIBLE);
                            owner.feedItemHolder.rightScore.setVisibility(View.INVISIBLE);
                            owner.feedItemHolder.hyphon.setVisibility(View.INVISIBLE);

                            List<String> ids;
                            // The ids list gives the side order: index 0 is matched against the
                            // left medal and index 1 against the right medal.
                            ids = d102ScoreCard.getIds();
                            if (Objects.nonNull(ids)) {
                                if (!ids.isEmpty()) {
                                    String idByTeam= ids.get(0);
                                    String idToTeam= ids.get(1);

                                    // The winner id is compared with both ids independently and
                                    // ignoring case. For example, ids ["a1", "b2"] and winnerId
                                    // "B2" show only the right medal and label. A winnerId that
                                    // matches neither id shows nothing.
                                    if (Objects.nonNull(d102ScoreCard.getWinnerId())) {
                                        if (d102ScoreCard.getWinnerId().equalsIgnoreCase(idByTeam)) {
                                            owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                            owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                        }
                                        if (d102ScoreCard.getWinnerId().equalsIgnoreCase(idToTeam)) {
                                            owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                            owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }

                        // Each side of this card is optional. A missing side leaves that score
                        // text and its winner views as they were.
                        D106ScoreCard d106ScoreCard = challengeScore.getD106ScoreCard();
                        if (Objects.nonNull(d106ScoreCard)) {
                            TeamScoreCard byTeamScoreCard = d106ScoreCard.getByTeamScoreCard();
                            TeamScoreCard toTeamScoreCard = d106ScoreCard.getToTeamScoreCard();

                            if (Objects.nonNull(byTeamScoreCard)) {
                                // Appending "" turns the goal count into text, so 3 goals shows as
                                // "3". Zero is written too, as "0".
                                owner.feedItemHolder.leftScore.setText(byTeamScoreCard.getTeamGoals() + "");

                                // The winner views are only ever switched to VISIBLE in this
                                // class, never hidden. A losing side keeps whatever visibility its
                                // medal and label already had.
                                if (byTeamScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toTeamScoreCard)) {
                                owner.feedItemHolder.rightScore.setText(toTeamScoreCard.getTeamGoals() + "");

                                if (toTeamScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        // Archery keeps one entry per scored shot, and the side's score shown is
                        // the sum of those entries.
                        D107ArcheryScoreCard d107ArcheryScoreCard = challengeScore.getD107ArcheryScoreCard();
                        if (Objects.nonNull(d107ArcheryScoreCard)) {
                            ArcheryScoreCard byArcheryScoreCard = d107ArcheryScoreCard.getByArcheryScoreCard();
                            ArcheryScoreCard toArcheryScoreCard = d107ArcheryScoreCard.getToArcheryScoreCard();

                            if (Objects.nonNull(byArcheryScoreCard)) {
                                // A null or empty points list skips the text update, so the side
                                // keeps its previous text rather than showing 0.
                                List<Integer> points = byArcheryScoreCard.getPoints();
                                if (Objects.nonNull(points)) {
                                    if (points.size() > 0) {
                                        // Sums the entries in list order. For example, points [10,
                                        // 9, 8] give 10, then 19, then 27, so 27 is shown.
                                        int totalPoints = 0;
                                        for (int point : points) {
                                            totalPoints += point;
                                        }
                                        // The empty suffix means the total is shown as the plain
                                        // number, through the same helper other screens use for a
                                        // number followed by text.
                                        UiHelper.showIntPlusString(totalPoints, "", owner.feedItemHolder.leftScore);
                                    }
                                }

                                if (byArcheryScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            // The right side mirrors the left side: its own points list is summed
                            // and written to rightScore, and its own winner flag is checked.
                            if (Objects.nonNull(toArcheryScoreCard)) {
                                List<Integer> points = toArcheryScoreCard.getPoints();
                                if (Objects.nonNull(points)) {
                                    if (points.size() > 0) {
                                        int totalPoints = 0;
                                        for (int point : points) {
                                            totalPoints += point;
                                        }
                                        UiHelper.showIntPlusString(totalPoints, "", owner.feedItemHolder.rightScore);
                                    }
                                }

                                if (toArcheryScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        // Badminton shows the number of sets won, which is the size of the setsWon
                        // list. Unlike the volleyball, tennis, table tennis and squash cards
                        // below, a null list leaves the text unchanged here instead of writing
                        // "0".
                        D107BadmintonScoreCard d107BadmintonScoreCard = challengeScore.getD107BadmintonScoreCard();
                        if (Objects.nonNull(d107BadmintonScoreCard)) {
                            BadmintonScoreCard byBadmintonScoreCard = d107BadmintonScoreCard.getByBadmintonScoreCard();
                            BadmintonScoreCard toBadmintonScoreCard = d107BadmintonScoreCard.getToBadmintonScoreCard();

                            if (Objects.nonNull(byBadmintonScoreCard)) {
                                if (Objects.nonNull(byBadmintonScoreCard.getSetsWon())) {
                                    // For example, a setsWon list with two entries shows "2". An
                                    // empty non-null list shows "0".
                                    owner.feedItemHolder.leftScore.setText(byBadmintonScoreCard.getSetsWon().size() + "");
                                }

                                if (byBadmintonScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            // The right side follows the same rule: a null setsWon list leaves
                            // rightScore unchanged, and its winner flag is checked on its own.
                            if (Objects.nonNull(toBadmintonScoreCard)) {
                                if (Objects.nonNull(toBadmintonScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.rightScore.setText(toBadmintonScoreCard.getSetsWon().size() + "");
                                }

                                if (toBadmintonScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        // Baseball shows total runs only when they are positive.
                        D107BaseBallScoreCard d107BaseBallScoreCard = challengeScore.getD107BaseBallScoreCard();
                        if (Objects.nonNull(d107BaseBallScoreCard)) {
                            BaseballScoreCard byBaseballScoreCard = d107BaseBallScoreCard.getByBaseballScoreCard();
                            BaseballScoreCard toBaseballScoreCard = d107BaseBallScoreCard.getToBaseballScoreCard();

                            if (Objects.nonNull(byBaseballScoreCard)) {
                                // A side with zero runs keeps its previous text instead of showing
                                // "0", because the check is strictly greater than zero.
                                if (byBaseballScoreCard.getTotalRuns() > 0) {
                                    owner.feedItemHolder.leftScore.setText(byBaseballScoreCard.getTotalRuns() + "");
                                }

                                if (byBaseballScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toBaseballScoreCard)) {
                                if (toBaseballScoreCard.getTotalRuns() > 0) {
                                    owner.feedItemHolder.rightScore.setText(toBaseballScoreCard.getTotalRuns() + "");
                                }

                                if (toBaseballScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Cricket text is longer than a single number, so this branch shrinks the
                        // fonts and builds a runs, wickets and overs string for each innings.
                        D107CricketScoreCard d107CricketScoreCard = challengeScore.getD107CricketScoreCard();
                        if (Objects.nonNull(d107CricketScoreCard)) {
                            CricketScoreCard byCricketScoreCard = d107CricketScoreCard.getByCricketScoreCard();
                            CricketScoreCard toCricketScoreCard = d107CricketScoreCard.getToCricketScoreCard();

                            // All three views get the same size so the hyphon stays in line with
                            // the scores. setTextSize(float) takes scaled pixels, and the size
                            // stays in place for any card processed later.
                            owner.feedItemHolder.leftScore.setTextSize(13);
                            owner.feedItemHolder.rightScore.setTextSize(13);
                            owner.feedItemHolder.hyphon.setTextSize(13);

                            // An innings card may be absent, for example before the second innings
                            // has started. Each innings is formatted only when its card exists.
                            FirstInningScoreCard firstInningScoreCard = d107CricketScoreCard.getFirstInningScoreCard();
                            SecondInningScoreCard secondInningScoreCard = d107CricketScoreCard.getSecondInningScoreCard();

                            // runs-wickets (overs.balls), shown on the batting team's side
                            if (Objects.nonNull(firstInningScoreCard)) {
                                // Over numbers are stored one ahead of completed overs, hence the
                                // minus one. For example, totalRun 145, wicketFall 3, currentOver
                                // 18 and ballNo 4 give "145-3 (17.4)".
                                String text = firstInningScoreCard.getTotalRun() + "-" + firstInningScoreCard.getWicketFall() + " (" +(firstInningScoreCard.getCurrentOver() - 1) + "." + firstInningScoreCard.getBallNo() + ")";
                                // The side is chosen by matching team ids, so the innings text is
                                // placed only when both team cards exist. If neither team id
                                // equals the batting team id, the text is built but never shown.
                                if (Objects.nonNull(byCricketScoreCard) && Objects.nonNull(toCricketScoreCard)) {
                                    if (byCricketScoreCard.getTeamId().equals(firstInningScoreCard.getBattingTeamId()))
                                        owner.feedItemHolder.leftScore.setText(text);
                                    else if (toCricketScoreCard.getTeamId().equals(firstInningScoreCard.getBattingTeamId()))
                                        owner.feedItemHolder.rightScore.setText(text);
                                }
                            }

                            // The second innings is written after the first. If both innings name
                            // the same batting team, the second innings text replaces the first on
                            // that side.
                            if (Objects.nonNull(secondInningScoreCard)) {
                                String text = secondInningScoreCard.getTotalRun() + "-" + secondInningScoreCard.getWicketFall() + " (" + (secondInningScoreCard.getCurrentOver() - 1) + "." + secondInningScoreCard.getBallNo() + ")";

                                if (Objects.nonNull(byCricketScoreCard) && Objects.nonNull(toCricketScoreCard)) {
                                    if (byCricketScoreCard.getTeamId().equals(secondInningScoreCard.getBattingTeamId()))
                                        owner.feedItemHolder.leftScore.setText(text);
                                    else if (toCricketScoreCard.getTeamId().equals(secondInningScoreCard.getBattingTeamId()))
                                        owner.feedItemHolder.rightScore.setText(text);
                                }
                            }

                            // Winner views are set outside the innings checks, so a finished match
                            // can show its medal even when neither innings card is present.
                            if (Objects.nonNull(byCricketScoreCard) && byCricketScoreCard.isWinner()) {
                                owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                            }

                            if (Objects.nonNull(toCricketScoreCard) && toCricketScoreCard.isWinner()) {
                                owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                            }

                        }

                        // Kabaddi writes each side's points as plain text, including zero, and
                        // shows the medal for a side flagged as winner.
                        D107KabbadiScoreCard d107KabbadiScoreCard = challengeScore.getD107KabbadiScoreCard();
                        if (Objects.nonNull(d107KabbadiScoreCard)) {
                            KabaddiScoreCard byKabaddiScoreCard = d107KabbadiScoreCard.getByKabaddiScoreCard();
                            KabaddiScoreCard toKabaddiScoreCard = d107KabbadiScoreCard.getToKabaddiScoreCard();

                            if (Objects.nonNull(byKabaddiScoreCard)) {
                                owner.feedItemHolder.leftScore.setText(byKabaddiScoreCard.getPoints() + "");

                                if (byKabaddiScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toKabaddiScoreCard)) {
                                owner.feedItemHolder.rightScore.setText(toKabaddiScoreCard.getPoints() + "");

                                if (toKabaddiScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Basketball uses the same team goals field and layout as the D106 card.
                        // Zero goals are written as "0".
                        D107BasketballScoreCard d107BasketballScoreCard = challengeScore.getD107BasketballScoreCard();
                        if (Objects.nonNull(d107BasketballScoreCard)) {
                            BasketballScoreCard byBasketballScoreCard = d107BasketballScoreCard.getByBasketballScoreCard();
                            BasketballScoreCard toBasketballScoreCard = d107BasketballScoreCard.getToBasketballScoreCard();

                            if (Objects.nonNull(byBasketballScoreCard)) {
                                owner.feedItemHolder.leftScore.setText(byBasketballScoreCard.getTeamGoals() + "");

                                if (byBasketballScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toBasketballScoreCard)) {
                                owner.feedItemHolder.rightScore.setText(toBasketballScoreCard.getTeamGoals() + "");

                                if (toBasketballScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // From here, the set-based sports write "0" when setsWon is null. A side
                        // with a card therefore always gets a text, unlike the badminton branch.
                        D107BeachVolleyballScoreCard d107BeachVolleyballScoreCard = challengeScore.getD107BeachVolleyballScoreCard();
                        if (Objects.nonNull(d107BeachVolleyballScoreCard)) {
                            BeachVolleyballScoreCard byBeachVolleyballScoreCard = d107BeachVolleyballScoreCard.getByBeachVolleyballScoreCard();
                            BeachVolleyballScoreCard toBeachVolleyballScoreCard = d107BeachVolleyballScoreCard.getToBeachVolleyballScoreCard();

                            if (Objects.nonNull(byBeachVolleyballScoreCard)) {
                                if (Objects.nonNull(byBeachVolleyballScoreCard.getSetsWon())) {
                                    // The count is the list size. For example, three entries in
                                    // setsWon show "3", whatever the entries hold.
                                    owner.feedItemHolder.leftScore.setText(byBeachVolleyballScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.leftScore.setText("0");
                                }

                                if (byBeachVolleyballScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toBeachVolleyballScoreCard)) {
                                if (Objects.nonNull(toBeachVolleyballScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.rightScore.setText(toBeachVolleyballScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.rightScore.setText("0");
                                }

                                if (toBeachVolleyballScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        // Volleyball follows the beach volleyball rules exactly: sets won is the
                        // list size, a null list shows "0", and the winner views are shown per
                        // side.
                        D107VolleyballScoreCard d107VolleyballScoreCard = challengeScore.getD107VolleyballScoreCard();
                        if (Objects.nonNull(d107VolleyballScoreCard)) {
                            VolleyballScoreCard byVolleyballScoreCard = d107VolleyballScoreCard.getByVolleyballScoreCard();
                            VolleyballScoreCard toVolleyballScoreCard = d107VolleyballScoreCard.getToVolleyballScoreCard();

                            if (Objects.nonNull(byVolleyballScoreCard)) {
                                if (Objects.nonNull(byVolleyballScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.leftScore.setText(byVolleyballScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.leftScore.setText("0");
                                }

                                if (byVolleyballScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toVolleyballScoreCard)) {
                                if (Objects.nonNull(toVolleyballScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.rightScore.setText(toVolleyballScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.rightScore.setText("0");
                                }

                                if (toVolleyballScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        // Tennis applies the same sets-won rule, so the shown number is the count
                        // of sets won, not games or points.
                        D107TennisScoreCard d107TennisScoreCard = challengeScore.getD107TennisScoreCard();
                        if (Objects.nonNull(d107TennisScoreCard)) {
                            TennisScoreCard byTennisScoreCard = d107TennisScoreCard.getByTennisScoreCard();
                            TennisScoreCard toTennisScoreCard = d107TennisScoreCard.getToTennisScoreCard();

                            if (Objects.nonNull(byTennisScoreCard)) {
                                if (Objects.nonNull(byTennisScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.leftScore.setText(byTennisScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.leftScore.setText("0");
                                }

                                if (byTennisScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toTennisScoreCard)) {
                                if (Objects.nonNull(toTennisScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.rightScore.setText(toTennisScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.rightScore.setText("0");
                                }

                                if (toTennisScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }

                            }

                        }

                        // Table tennis applies the same sets-won rule and falls back to "0" when
                        // the list is null.
                        D107TableTennisScoreCard d107TableTennisScoreCard = challengeScore.getD107TableTennisScoreCard();
                        if (Objects.nonNull(d107TableTennisScoreCard)) {
                            TableTennisScoreCard byTableTennisScoreCard = d107TableTennisScoreCard.getByTableTennisScoreCard();
                            TableTennisScoreCard toTableTennisScoreCard = d107TableTennisScoreCard.getToTableTennisScoreCard();

                            if (Objects.nonNull(byTableTennisScoreCard)) {
                                if (Objects.nonNull(byTableTennisScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.leftScore.setText(byTableTennisScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.leftScore.setText("0");
                                }

                                if (byTableTennisScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toTableTennisScoreCard)) {
                                if (Objects.nonNull(toTableTennisScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.rightScore.setText(toTableTennisScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.rightScore.setText("0");
                                }

                                if (toTableTennisScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        // Squash applies the same sets-won rule with the "0" fallback for a null
                        // list.
                        D107SquashScoreCard d107SquashScoreCard = challengeScore.getD107SquashScoreCard();
                        if (Objects.nonNull(d107SquashScoreCard)) {
                            SquashScoreCard bySquashScoreCard = d107SquashScoreCard.getBySquashScoreCard();
                            SquashScoreCard toSquashScoreCard = d107SquashScoreCard.getToSquashScoreCard();

                            if (Objects.nonNull(bySquashScoreCard)) {
                                if (Objects.nonNull(bySquashScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.leftScore.setText(bySquashScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.leftScore.setText("0");
                                }

                                if (bySquashScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toSquashScoreCard)) {
                                if (Objects.nonNull(toSquashScoreCard.getSetsWon())) {
                                    owner.feedItemHolder.rightScore.setText(toSquashScoreCard.getSetsWon().size() + "");
                                } else {
                                    owner.feedItemHolder.rightScore.setText("0");
                                }

                                if (toSquashScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Rugby writes each side's team goals directly, including zero, like the
                        // basketball and D106 cards.
                        D107RugbyScoreCard d107RugbyScoreCard = challengeScore.getD107RugbyScoreCard();
                        if (Objects.nonNull(d107RugbyScoreCard)) {
                            RugbyScoreCard byRugbyScoreCard = d107RugbyScoreCard.getByRugbyScoreCard();
                            RugbyScoreCard toRugbyScoreCard = d107RugbyScoreCard.getToRugbyScoreCard();

                            if (Objects.nonNull(byRugbyScoreCard)) {
                                owner.feedItemHolder.leftScore.setText(byRugbyScoreCard.getTeamGoals() + "");

                                if (byRugbyScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toRugbyScoreCard)) {
                                owner.feedItemHolder.rightScore.setText(toRugbyScoreCard.getTeamGoals() + "");

                                if (toRugbyScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Carrom writes total points only when they are zero or more. A negative
                        // total leaves that side's previous text in place.
                        D107CarromScoreCard d107CarromScoreCard = challengeScore.getD107CarromScoreCard();
                        if (Objects.nonNull(d107CarromScoreCard)) {
                            CarromScoreCard byCarromScoreCard = d107CarromScoreCard.getByCarromScoreCard();
                            CarromScoreCard toCarromScoreCard = d107CarromScoreCard.getToCarromScoreCard();

                            if (Objects.nonNull(byCarromScoreCard)) {
                                // The check is greater than or equal, so a total of 0 is written
                                // as "0", unlike the baseball branch, which skips zero.
                                if (byCarromScoreCard.getTotalPoints() >= 0) {
                                    owner.feedItemHolder.leftScore.setText(byCarromScoreCard.getTotalPoints() + "");
                                }

                                if (byCarromScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                }
                            }

                            if (Objects.nonNull(toCarromScoreCard)) {
                                if (toCarromScoreCard.getTotalPoints() >= 0) {
                                    owner.feedItemHolder.rightScore.setText(toCarromScoreCard.getTotalPoints() + "");
                                }

                                if (toCarromScoreCard.isWinner()) {
                                    owner.feedItemHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                                    owner.feedItemHolder.winnerLabelRight.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        // with fewer than four cards, use one column per card
                        D101ScoreCard d101ScoreCard = challengeScore.getD101ScoreCard();
                        // The cards from here on fill the tt4ScoreRv list rather than the left and
                        // right score texts. Each one replaces the adapter set by any earlier list
                        // card in the same score.
                        if (Objects.nonNull(d101ScoreCard)) {
                            List<ScoreCardD101> scoreCardD101s = d101ScoreCard.getScoreCardD101s();
                            if (Objects.nonNull(scoreCardD101s)) {
                                // One, two or three entries give a vertical grid with that many
                                // columns, so two entries sit side by side in two columns. Four or
                                // more entries, or an empty or null list, keep whatever layout
                                // manager the RecyclerView already had.
                                if (!scoreCardD101s.isEmpty() && scoreCardD101s.size() < 4) {
                                    owner.feedItemHolder.tt4ScoreRv.setLayoutManager(new GridLayoutManager(owner.context, scoreCardD101s.size(), RecyclerView.VERTICAL, false));
                                }
                            }
                            // The adapter is created with owner.new because it is an inner class
                            // of the controller and is bound to this owner instance. It receives
                            // the list even when that list is null.
                            ChallengeFeedController.WeightScoreAdapter d101Adapter = owner.new WeightScoreAdapter(scoreCardD101s);
                            d101Adapter.notifyDataSetChanged();

                            // Attaching the adapter replaces any adapter set earlier on
                            // tt4ScoreRv, including one set by a previous reply for this feed
                            // item.
                            owner.feedItemHolder.tt4ScoreRv.setAdapter(d101Adapter);
                        }

                        // Same grid rule as above, but the entries are shown through the
                        // controller's PointsAdapter.
                        D103ScoreCard d103ScoreCard = challengeScore.getD103ScoreCard();
                        if (Objects.nonNull(d103ScoreCard)) {
                            List<ScoreCardD103> scoreCardD103s = d103ScoreCard.getScoreCardD103s();
                            if (Objects.nonNull(scoreCardD103s)) {
                                if (!scoreCardD103s.isEmpty() && scoreCardD103s.size() < 4) {
                                    owner.feedItemHolder.tt4ScoreRv.setLayoutManager(new GridLayoutManager(owner.context, scoreCardD103s.size(), RecyclerView.VERTICAL, false));
                                }
                            }
                            ChallengeFeedController.PointsAdapter d103Adapter = owner.new PointsAdapter(scoreCardD103s);
                            d103Adapter.notifyDataSetChanged();

                            owner.feedItemHolder.tt4ScoreRv.setAdapter(d103Adapter);
                        }

                        // Same grid rule, with entries shown through FormattedPointsAdapter.
                        D104ScoreCard d104ScoreCard = challengeScore.getD104ScoreCard();
                        if (Objects.nonNull(d104ScoreCard)) {
                            List<ScoreCardD104> scoreCardD104s = d104ScoreCard.getScoreCardD104s();
                            if (Objects.nonNull(scoreCardD104s)) {
                                if (!scoreCardD104s.isEmpty() && scoreCardD104s.size() < 4) {
                                    owner.feedItemHolder.tt4ScoreRv.setLayoutManager(new GridLayoutManager(owner.context, scoreCardD104s.size(), RecyclerView.VERTICAL, false));
                                }
                            }
                            ChallengeFeedController.FormattedPointsAdapter d104Adapter = owner.new FormattedPointsAdapter(scoreCardD104s);
                            d104Adapter.notifyDataSetChanged();

                            owner.feedItemHolder.tt4ScoreRv.setAdapter(d104Adapter);
                        }

                        // Same grid rule, with entries shown through DistanceScoreAdapter. Since
                        // this branch runs after the D101, D103 and D104 branches, its adapter
                        // wins if several of these cards are present.
                        D105ScoreCard d105ScoreCard = challengeScore.getD105ScoreCard();
                        if (Objects.nonNull(d105ScoreCard)) {
                            List<ScoreCardD105> scoreCardD105s = d105ScoreCard.getScoreCardD105s();
                            if (Objects.nonNull(scoreCardD105s)) {
                                if (!scoreCardD105s.isEmpty() && scoreCardD105s.size() < 4) {
                                    owner.feedItemHolder.tt4ScoreRv.setLayoutManager(new GridLayoutManager(owner.context, scoreCardD105s.size(), RecyclerView.VERTICAL, false));
                                }
                            }
                            ChallengeFeedController.DistanceScoreAdapter d105Adapter = owner.new DistanceScoreAdapter(scoreCardD105s);
                            d105Adapter.notifyDataSetChanged();

                            owner.feedItemHolder.tt4ScoreRv.setAdapter(d105Adapter);
                        }

                        // Golf is the last list card tested, so when present its adapter and
                        // layout manager take precedence over every earlier list card.
                        TT5GolfScoreCard tt5GolfScoreCard = challengeScore.getTt5GolfScoreCard();
                        if (Objects.nonNull(tt5GolfScoreCard)) {
                            List<GolfScoreCard> golfScoreCards = tt5GolfScoreCard.getGolfScoreCards();
                            if (Objects.nonNull(golfScoreCards)) {
                                // The column count comes from the full golfScoreCards list, not
                                // from the list handed to the adapter below. Three entries give
                                // three columns.
                                if (!golfScoreCards.isEmpty() && golfScoreCards.size() < 4) {
                                    owner.feedItemHolder.tt4ScoreRv.setLayoutManager(new GridLayoutManager(owner.context, golfScoreCards.size(), RecyclerView.VERTICAL, false));
                                }
                            }

                            // The adapter receives the list returned by owner.topEightScores and
                            // the flag returned by owner.hasMoreThanEight, both computed from the
                            // full golfScoreCards list. Unlike the other list branches, this one
                            // does not call notifyDataSetChanged before attaching the adapter.
                            ChallengeFeedController.GolfScoreAdapter golfScoreAdapter = owner.new GolfScoreAdapter(owner.topEightScores(golfScoreCards), owner.hasMoreThanEight(golfScoreCards));
                            owner.feedItemHolder.tt4ScoreRv.setAdapter(golfScoreAdapter);
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed request changes nothing: no list or view is touched, and the error is not passed on
     * from here.
     */
    @Override
    public void onFailure(Throwable error) { }
}
