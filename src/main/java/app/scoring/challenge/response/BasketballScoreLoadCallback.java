/*
 * Turns a basketball challenge score response into the fields and views of a
 * ViewD107BasketballActivity. After the status check it reads data.mode, data.users, data.teams
 * and data.score, filling the activity's lists before getTeamById resolves the score cards' team
 * ids. A present basketball score card shows the result and goal views, then for each side its
 * team name, goals, a sorted player score list and winner marks, and finally a "Draw" label when
 * neither side won. A JSON null score, a score that parses to null or a missing basketball card
 * lead to showMatchNotStarted; failures are ignored.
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
import com.caltazo.ssp.scoring.challenges.view.ViewD107BasketballActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

public class BasketballScoreLoadCallback implements ResponseListener {

    /**
     * Activity whose public fields and views are written directly; the callback keeps no state of
     * its own.
     */
    public final ViewD107BasketballActivity activity;

    public BasketballScoreLoadCallback(ViewD107BasketballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseJsonObj) {
        // getting status details
        if (responseJsonObj.has("statusDetails")) {
            final int statusCode = UiHelper.getNestedJsonInt(responseJsonObj, "statusDetails", "code");
            final String statusValue = UiHelper.getNestedJsonString(responseJsonObj, "statusDetails", "value");

            // Any other code or value drops the response and leaves the screen as it was.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = responseJsonObj.getAsJsonObject("data");

                // The mode string is kept in title; no header label is changed in this callback.
                activity.title = data.get("mode").getAsString();

                // populate fields
                JsonArray usersArray = data.getAsJsonArray("users");
                // Each element goes to UiHelper.parseAndAddToList with the activity's list, which
                // is not cleared here first.
                if (usersArray.size() > 0) {
                    for (JsonElement user : usersArray) {
                        UiHelper.parseAndAddToList(user, gson, User.class, activity.users);
                    }
                }

                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement team : teamsArray) {
                        UiHelper.parseAndAddToList(team, gson, Team.class, activity.teams);
                    }
                }

                JsonElement score = data.get("score");
                // A JSON null score shows the not-started state while keeping the users and teams
                // just read.
                if (!score.isJsonNull()) {
                    ChallengeScore challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);

                    activity.challengeScore = challengeScore;
                    if (activity.challengeScore != null) {

                        // Only the basketball card of the parsed score is used; without it the
                        // screen shows the not-started state.
                        activity.scoreCard = activity.challengeScore.getD107BasketballScoreCard();
                        if (activity.scoreCard != null) {
                            // The by card fills the left column and the to card fills the right
                            // column.
                            activity.leftScoreCard = activity.scoreCard.getByBasketballScoreCard();
                            activity.rightScoreCard = activity.scoreCard.getToBasketballScoreCard();

                            // The result views are revealed before either side is checked, so a
                            // card whose two sides are both null still shows these views, left
                            // unfilled.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._goalCardView.setVisibility(View.VISIBLE);

                            if (activity.leftScoreCard != null) {
                                // The team name goes into two views, the name header and the side
                                // label, and only when a team with that id is found.
                                final Team myTeam = activity.getTeamById(activity.leftScoreCard.getTeamId());
                                if (myTeam != null) {
                                    UiHelper.showTeamName(myTeam, activity._teamNameLeft);
                                    UiHelper.showTeamName(myTeam, activity._teamLeftLabel);
                                }

                                UiHelper.showBasketballTeamGoals(activity.leftScoreCard, activity._teamLeftGoals);

                                List leftPlayerScores = activity.leftScoreCard.getPlayerScores();
                                if (leftPlayerScores != null) {
                                    // Collections.sort needs the player score elements to be
                                    // mutually comparable; a new adapter is built on each load,
                                    // and nested scrolling is turned off for the list.
                                    Collections.sort(leftPlayerScores);
                                    ViewD107BasketballActivity.LeftPlayerScoresAdapter playerScoresAdapter = activity.new LeftPlayerScoresAdapter(leftPlayerScores, activity.context);
                                    playerScoresAdapter.notifyDataSetChanged();
                                    activity._leftTeamPlayersScore.setAdapter(playerScoresAdapter);
                                    activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                // Unlike the winner-only reveal, a non-winning side has its action
                                // views set to GONE, so stale marks from an earlier load are
                                // cleared.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }
                            // Same steps for the right side, using the right card and the
                            // right-hand views.
                            if (activity.rightScoreCard != null) {
                                final Team toTeam = activity.getTeamById(activity.rightScoreCard.getTeamId());
                                if (toTeam != null) {
                                    UiHelper.showTeamName(toTeam, activity._teamNameRight);
                                    UiHelper.showTeamName(toTeam, activity._teamRightLabel);
                                }

                                UiHelper.showBasketballTeamGoals(activity.rightScoreCard, activity._teamRightGoals);

                                List rightPlayerScores = activity.rightScoreCard.getPlayerScores();
                                if (rightPlayerScores != null) {
                                    Collections.sort(rightPlayerScores);
                                    ViewD107BasketballActivity.RightPlayerScoresAdapter playerScoresAdapter = activity.new RightPlayerScoresAdapter(rightPlayerScores, activity.context);
                                    playerScoresAdapter.notifyDataSetChanged();
                                    activity._rightTeamPlayersScore.setAdapter(playerScoresAdapter);
                                    activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamRightAction.setVisibility(View.GONE);
                                    activity._teamRightActionLabel.setVisibility(View.GONE);
                                }
                            }
                            // A draw needs both cards present and neither marked winner: with
                            // isWinner false and false, both labels become visible with "Draw"
                            // while the action views stay GONE from the steps above. When exactly
                            // one side won, its label is visible but its text is not set here.
                            if (activity.leftScoreCard != null && activity.rightScoreCard != null) {
                                if (!activity.leftScoreCard.isWinner() && !activity.rightScoreCard.isWinner()) {
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Draw");
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Draw");
                                }
                            }
                        } else {
                            ViewD107BasketballActivity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD107BasketballActivity.showMatchNotStarted(activity);
                    }
                } else {
                    ViewD107BasketballActivity.showMatchNotStarted(activity);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Do nothing
    }
}
