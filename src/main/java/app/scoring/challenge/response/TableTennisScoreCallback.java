/*
 * Fills a ViewD107TableTennisScoreActivity from a table tennis challenge-score response. After the
 * status check, onSuccess stores the mode, sets the header to Players or Teams from it, and adds
 * the parsed users and teams to the activity's lists. The score object then yields the D107 table
 * tennis card, whose two side cards and round list drive the rest. The rounds are sorted and bound
 * to a new adapter, and each side card that is present fills its name, sets total and winner
 * marker. Name lookups search the users and teams added earlier in the same call, so that parsing
 * has to stay ahead of the score handling.
 */
package app.scoring.challenge.response;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class TableTennisScoreCallback implements ResponseListener {
    /**
     * All results are written into this activity's public fields and views; the callback keeps
     * nothing else.
     */
    public final ViewD107TableTennisScoreActivity activity;

    public TableTennisScoreCallback(ViewD107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Any status other than code 200 with a value of success, in any letter case, leaves
            // the activity as it was.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                final Gson gson = new Gson();
                JsonObject challenge = response.getAsJsonObject("data");
                activity.challengeType = challenge.get("mode").getAsString();

                // Mode buddy or unknown means individual players; every other mode value is
                // treated as teams, both for this header and for the name lookups below.
                if (activity.challengeType.equals("buddy") || activity.challengeType.equals("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                JsonArray usersArray = challenge.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement userEl : usersArray) {
                        // activity.users and activity.teams are passed in as they are and not
                        // cleared here, so whatever they already hold stays.
                        UiHelper.parseAndAddToList(userEl, gson, User.class, activity.users);
                    }
                }
                JsonArray teamsArray = challenge.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamEl : teamsArray) {
                        UiHelper.parseAndAddToList(teamEl, gson, Team.class, activity.teams);
                    }
                }

                // A JSON null score leads to showMatchNotStarted, and no card parsing is tried.
                if (challenge.get("score").isJsonNull()) {
                    ViewD107TableTennisScoreActivity.showMatchNotStarted(activity);
                } else {
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(challenge, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107TableTennisScoreCard();
                        if (activity.scoreCard != null) {
                            // The by card fills the left column and the to card the right one.
                            activity.leftCard = activity.scoreCard.getByTableTennisScoreCard();
                            activity.rightCard = activity.scoreCard.getToTableTennisScoreCard();
                            activity.rounds = activity.scoreCard.getRounds();
                            if (activity.rounds != null) {
                                // Sorting in place reorders the card's own round list by the
                                // rounds' natural order, and the adapter is given that same sorted
                                // list, so rows appear in that order.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new TableTennisRoundsAdapter(activity.rounds, activity.context);
                                activity._tableTennisRecycleView.setAdapter(activity.adapter);
                            } else {
                                // With no rounds no adapter is created here, so the
                                // notifyDataSetChanged call below runs only if the activity
                                // already set one.
                                activity.rounds = new ArrayList<>();
                            }
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }

                            // Left and right are handled apart: either card being present is
                            // enough to hide the not-started panel and show the result views, and
                            // a missing card leaves its column as it was.
                            if (activity.leftCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                //process the team info
                                if (activity.challengeType.equals("unknown") || activity.challengeType.equals("buddy")) {
                                    // An id that is not among the parsed users or teams leaves
                                    // the name unset.
                                    User user = activity.findUser(activity.leftCard.getId());
                                    if (user != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team team = activity.findTeam(activity.leftCard.getId());
                                    if (team != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                }
                                // The total shown is the number of entries in setsWon, not a point
                                // sum; for example a list of three won sets shows 3, and a null
                                // list shows 0.
                                if (activity.leftCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // Only a winner changes these views; for a non-winner the marker
                                // keeps whatever visibility the layout gave it.
                                if (activity.leftCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }
                            // Mirrors the left-card block for the right column, with the same
                            // player-or-team lookup, set count and winner marker.
                            if (activity.rightCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                //process the team info
                                if (activity.challengeType.equals("unknown") || activity.challengeType.equals("buddy")) {
                                    User user = activity.findUser(activity.rightCard.getId());
                                    if (user != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team team = activity.findTeam(activity.rightCard.getId());
                                    if (team != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                }
                                if (activity.rightCard.getSetsWon() != null) {
                                    activity._teamRightTotal.setText(String.valueOf(activity.rightCard.getSetsWon().size()));
                                } else {
                                    activity._teamRightTotal.setText("0");
                                }
                                if (activity.rightCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Winner");
                                }
                            }
                        } else {
                            // A score with no table tennis card takes the same showMatchNotStarted
                            // path as a null score.
                            ViewD107TableTennisScoreActivity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD107TableTennisScoreActivity.showMatchNotStarted(activity);
                    }
                }
            }
        }
    }

    /**
     * A failed request does nothing, so the screen keeps whatever state it had before.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
