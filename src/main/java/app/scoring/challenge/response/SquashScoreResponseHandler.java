/*
 * Turns a squash challenge score response into state and views on its activity. Once statusDetails
 * gives code 200 and value success, the data object's mode decides the header text and whether
 * each side's id is looked up as a user or a team. Users and teams are added to the activity's
 * lists through UiHelper. A non-null score is parsed into a ChallengeScore whose squash card
 * provides a by side, shown on the left, a to side, shown on the right, and a list of rounds shown
 * sorted in a rounds adapter. Each present side shows its name, its count of sets won and, for the
 * winner, a Winner label. A null score, ChallengeScore or squash card shows the not-started state,
 * and failures are ignored.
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
import com.caltazo.ssp.scoring.challenges.view.ViewD107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SquashScoreResponseHandler implements ResponseListener {

    public final ViewD107SquashScoreActivity activity;

    public SquashScoreResponseHandler(ViewD107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Without statusDetails the response is dropped and the screen is unchanged.
        if (result.has("statusDetails")) {
            int codeData = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String state = UiHelper.getNestedJsonString(result, "statusDetails", "value");

            if (codeData == 200 && state.equalsIgnoreCase("success")) {

                JsonObject mainObject = result.getAsJsonObject("data");

                activity.challengeType = mainObject.get("mode").getAsString();
                // Mode buddy or unknown labels the header Players; any other mode labels it Teams.
                // This match is case-sensitive, unlike the status value check.
                if (activity.challengeType.equals("buddy") || activity.challengeType.equals("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }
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
                    ViewD107SquashScoreActivity.showMatchNotStarted(activity);
                } else {

                    // The helper's result is cast to ChallengeScore; a null result leads to the
                    // not-started branch below.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(mainObject, "score", gson, ChallengeScore.class);

                    if (activity.challengeScore != null) {

                        activity.scoreCard = activity.challengeScore.getD107SquashScoreCard();

                        if (activity.scoreCard != null) {

                            activity.leftCard = activity.scoreCard.getBySquashScoreCard();
                            activity.rightCard = activity.scoreCard.getToSquashScoreCard();

                            // Rounds are sorted in place by their natural ordering before a new
                            // rounds adapter is set on the list.
                            activity.rounds = activity.scoreCard.getRounds();
                            if (activity.rounds != null) {
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new SquashRoundsAdapter(activity.rounds, activity.context);
                                activity._squashRecycleView.setAdapter(activity.adapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._squashRecycleView);
                            } else {
                                // With no rounds, an empty list replaces null. The adapter is not
                                // rebuilt, so the notify below only reaches one made earlier.
                                activity.rounds = new ArrayList<>();
                            }

                            // The adapter may be null when no response so far has carried rounds,
                            // hence the check.
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }

                            // Each side reveals the result and user views on its own. With both
                            // sides null, the not-started panel keeps its earlier visibility.
                            if (activity.leftCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._userCardView.setVisibility(View.VISIBLE);
                                // The same mode test as the header picks the lookup: in buddy or
                                // unknown mode the card id is treated as a user id, otherwise as a
                                // team id.
                                if (activity.challengeType.equals("buddy") || activity.challengeType.equals("unknown")) {
                                    User user = activity.findUser(activity.leftCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team team = activity.findTeam(activity.leftCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                }

                                // The total is the number of entries in setsWon, so a list with
                                // three entries shows 3; a null list shows 0.
                                if (activity.leftCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }
                                // There is no else branch, so for a side that is not the winner
                                // these views keep whatever visibility and text they already had.
                                if (activity.leftCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }

                            }

                            if (activity.rightCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._userCardView.setVisibility(View.VISIBLE);
                                if (activity.challengeType.equals("buddy") || activity.challengeType.equals("unknown")) {
                                    User user = activity.findUser(activity.rightCard.getId());
                                    // When no user or team matches, the right name is set to an
                                    // empty string.
                                    activity._teamNameRight.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                                } else {
                                    Team team = activity.findTeam(activity.rightCard.getId());
                                    activity._teamNameRight.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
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

                            // A ChallengeScore without a squash card counts as not started.
                            ViewD107SquashScoreActivity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD107SquashScoreActivity.showMatchNotStarted(activity);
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
