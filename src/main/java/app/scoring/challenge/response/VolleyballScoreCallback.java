/*
 * Applies a volleyball challenge-score response to a ViewD107VolleyballScoreActivity. onSuccess
 * checks the status block, stores the mode in matchStatus to pick the Players or Teams header, and
 * adds the parsed users and teams to the activity's lists. From the score object it takes the D107
 * volleyball card, sorts its rounds and binds them to a new VolleyballScoreAdapter. It then fills
 * the left and right columns from the by and to cards. Unlike the tennis and table tennis
 * callbacks, both columns look up a team by the card's team id, whatever the mode.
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
import com.caltazo.ssp.scoring.challenges.view.ViewD107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

public class VolleyballScoreCallback implements ResponseListener {
    /**
     * Results go straight into this activity's public fields and views; the callback holds no
     * other state.
     */
    public final ViewD107VolleyballScoreActivity activity;

    public VolleyballScoreCallback(ViewD107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Only code 200 paired with a success value, in any letter case, lets parsing go on;
            // otherwise nothing changes.
            if(statusCode == 200 && status.equalsIgnoreCase("success")) {
                final Gson gson = new Gson();
                JsonObject challenge = response.getAsJsonObject("data");
                activity.matchStatus = challenge.get("mode").getAsString();

                // buddy must match exactly while unknown matches in any case; either gives the
                // Players header, and any other value gives Teams. The mode affects only this
                // header, not the lookups below.
                if (activity.matchStatus.equals("buddy") || activity.matchStatus.equalsIgnoreCase("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                JsonArray usersArray = challenge.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement userEl : usersArray) {
                        // The lists are not cleared here, so entries already in them stay.
                        UiHelper.parseAndAddToList(userEl, gson, User.class, activity.users);
                    }
                }
                JsonArray teamsArray = challenge.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamEl : teamsArray) {
                        UiHelper.parseAndAddToList(teamEl, gson, Team.class, activity.teams);
                    }
                }

                // A JSON null score goes to showNotStarted, and no card parsing is tried.
                if (challenge.get("score").isJsonNull()) {
                    ViewD107VolleyballScoreActivity.showNotStarted(activity);
                } else {
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(challenge, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.d107Card = activity.challengeScore.getD107VolleyballScoreCard();
                        if (activity.d107Card != null) {
                            activity.leftScoreCard = activity.d107Card.getByVolleyballScoreCard();
                            activity.rightScoreCard = activity.d107Card.getToVolleyballScoreCard();
                            activity.rounds = activity.d107Card.getRounds();
                            if (activity.rounds != null) {
                                // Sorting reorders the card's round list in place, and the adapter
                                // is built on that same list, so rows follow the rounds' natural
                                // order.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new VolleyballScoreAdapter(activity.rounds, activity.context);
                                activity._volleyballRecycleView.setAdapter(activity.adapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._volleyballRecycleView);
                            } else {
                                // When there are no rounds, no adapter is created, so the notify
                                // call below runs only when one is already set.
                                activity.rounds = new ArrayList<>();
                            }
                            // Refreshes a newly built adapter or one already on the activity; with
                            // neither, nothing is refreshed.
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }

                            // Either card alone hides the not-started panel and shows the result
                            // views; a missing card leaves its column as it was.
                            if (activity.leftScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                //process the team info
                                Team team = activity.findTeamById(activity.leftScoreCard.getTeamId());
                                // The team is found by getTeamId rather than getId, and its name
                                // goes into the left column.
                                UiHelper.showTeamName(team, activity._teamNameLeft);

                                // The total is the count of setsWon entries, so two won sets show
                                // 2; a null list shows 0.
                                if (activity.leftScoreCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // Only a winner card changes the marker views; otherwise they keep
                                // the layout's visibility.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText(" (Winner)");
                                }
                            }
                            if (activity.rightScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                //process the team info
                                Team team = activity.findTeamById(activity.rightScoreCard.getTeamId());
                                // An unmatched team id leaves the right name as it was.
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameRight);

                                if (activity.rightScoreCard.getSetsWon() != null) {
                                    activity._teamRightTotal.setText(String.valueOf(activity.rightScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamRightTotal.setText("0");
                                }

                                // Right-side counterpart of the left winner marker, with the same
                                // text.
                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText(" (Winner)");
                                }
                            }
                        } else {
                            // A score without a volleyball card takes the same showNotStarted path
                            // as a null score.
                            ViewD107VolleyballScoreActivity.showNotStarted(activity);
                        }
                    } else {
                        ViewD107VolleyballScoreActivity.showNotStarted(activity);
                    }
                }
            }
        }
    }

    /**
     * Failures are dropped; neither fields nor views change.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
