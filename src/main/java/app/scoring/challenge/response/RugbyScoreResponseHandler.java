/*
 * Turns a rugby challenge score response into state and views on its activity. Once statusDetails
 * gives code 200 and value success, the data object's mode goes into challengeType, and its users
 * and teams are added to the activity's lists through UiHelper. A non-null score is parsed into a
 * ChallengeScore whose rugby card splits into a by side, shown on the left, and a to side, shown
 * on the right. Each present side shows its team name in two views, its goals, a sorted list of
 * player scores in its own adapter, and its winner markers. A null score, ChallengeScore or rugby
 * card shows the not-started state, and failures are ignored.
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
import com.caltazo.ssp.scoring.challenges.view.ViewD107RugbyScoringActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

public class RugbyScoreResponseHandler implements ResponseListener {

    public final ViewD107RugbyScoringActivity activity;

    public RugbyScoreResponseHandler(ViewD107RugbyScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Without statusDetails the response is dropped and nothing on screen changes.
        if (result.has("statusDetails")) {
            int codeData = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String state = UiHelper.getNestedJsonString(result, "statusDetails", "value");
            if (codeData == 200 && state.equalsIgnoreCase("success")) {

                JsonObject mainObject = result.getAsJsonObject("data");
                // Stored before the score check, so challengeType is set even when the match has
                // not started.
                activity.challengeType = mainObject.get("mode").getAsString();
                Gson gson = new Gson();
                JsonArray userArray = mainObject.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for (JsonElement value : userArray) {
                        // Users and teams are appended; these lists are not emptied here first.
                        UiHelper.parseAndAddToList(value, gson, User.class, activity.users);
                    }
                }
                JsonArray teamArray = mainObject.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement value : teamArray) {
                        UiHelper.parseAndAddToList(value, gson, Team.class, activity.teams);
                    }
                }

                JsonElement jsonElement = mainObject.get("score");

                if (jsonElement.isJsonNull()) {
                    ViewD107RugbyScoringActivity.showMatchNotStarted(activity);
                } else {

                    // The helper's result is cast to ChallengeScore; a null result leads to the
                    // not-started branch below.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(mainObject, "score", gson, ChallengeScore.class);

                    if (activity.challengeScore != null) {

                        activity.scoreCard = activity.challengeScore.getD107RugbyScoreCard();

                        if (activity.scoreCard != null) {

                            activity.leftScoreCard = activity.scoreCard.getByRugbyScoreCard();
                            activity.rightScoreCard = activity.scoreCard.getToRugbyScoreCard();

                            // Each side makes the result and goal views visible on its own. With
                            // both sides null, neither branch runs and the not-started panel is
                            // left as it was.
                            if (activity.leftScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                Team team = activity.findTeam(activity.leftScoreCard.getTeamId());
                                // The matched team's name fills both the name view and the label
                                // view; with no match, both keep their old text.
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameLeft);
                                if (team != null) UiHelper.showTeamName(team, activity._teamLeftLabel);

                                UiHelper.showRugbyTeamGoals(activity.leftScoreCard, activity._teamLeftGoals);

                                // The list is raw, so the sort relies on the elements' natural
                                // ordering and throws ClassCastException if they are not
                                // Comparable.
                                final List playerScores = activity.leftScoreCard.getPlayerScores();
                                if (playerScores != null) {
                                    Collections.sort(playerScores);
                                    // A new adapter is built on every response and replaces any
                                    // earlier one once it is set on the list below.
                                    final ViewD107RugbyScoringActivity.LeftTeamScoresAdapter adapter = activity.new LeftTeamScoresAdapter(playerScores, activity.context);
                                    adapter.notifyDataSetChanged();

                                    activity._leftTeamPlayersScore.setAdapter(adapter);
                                    activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                // Both winner views are set in either branch, so markers shown by
                                // an earlier response are hidden when this side is not the winner.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }

                            // Mirrors the left side for the to card, using the right-hand views
                            // and RightTeamScoresAdapter.
                            if (activity.rightScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                Team team = activity.findTeam(activity.rightScoreCard.getTeamId());
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameRight);
                                if (team != null) UiHelper.showTeamName(team, activity._teamRightLabel);

                                UiHelper.showRugbyTeamGoals(activity.rightScoreCard, activity._teamRightGoals);

                                final List playerScores = activity.rightScoreCard.getPlayerScores();
                                if (playerScores != null) {
                                    // Sorted the same way as the left list before being handed to
                                    // its adapter.
                                    Collections.sort(playerScores);
                                    final ViewD107RugbyScoringActivity.RightTeamScoresAdapter adapter = activity.new RightTeamScoresAdapter(playerScores, activity.context);
                                    adapter.notifyDataSetChanged();

                                    activity._rightTeamPlayersScore.setAdapter(adapter);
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

                        } else {

                            // A ChallengeScore without a rugby card counts as not started.
                            ViewD107RugbyScoringActivity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD107RugbyScoringActivity.showMatchNotStarted(activity);
                    }
                }
            }
        }
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onFailure(Throwable throwable) { }
}
