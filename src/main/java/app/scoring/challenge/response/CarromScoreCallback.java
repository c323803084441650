/*
 * Turns a challenge-score response into the carrom score screen of the given activity. onSuccess
 * checks the status block, then stores the mode, users and teams on the activity. It then walks
 * from the challenge score down to its carrom score card, board list and two side cards, and fills
 * the left and right panels from them. Every step writes straight into the activity's public
 * fields and views, so the activity and this callback share that state. A missing link anywhere in
 * the score chain falls back to the activity's not-started state.
 */
package app.scoring.challenge.response;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class CarromScoreCallback implements ResponseListener {

    public final ViewD107CarromScoreActivity activity;

    public CarromScoreCallback(ViewD107CarromScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing unless the response has a statusDetails block whose code is 200 and whose value
     * is "success" in any letter case; in every other case the screen is left as it was.
     */
    @Override
    public void onSuccess(JsonObject data1) {
        if (data1.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(data1, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(data1, "statusDetails", "value");
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject object = data1.getAsJsonObject("data");
                // The mode decides two things below: the header label, and whether side ids are
                // looked up as users or as teams. "buddy" must match exactly while "unknown"
                // matches in any case, so "Buddy" takes the team path.
                activity.matchType = object.get("mode").getAsString();
                if (activity.matchType.equals("buddy") || activity.matchType.equalsIgnoreCase("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }
                // Parsed users and teams are appended to the activity's lists without clearing
                // them first, and the name lookups further down search those lists.
                JsonArray usersArray = object.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement e : usersArray) {
                        UiHelper.parseAndAddToList(e, gson, User.class, activity.users);
                    }
                }
                JsonArray teamsArray = object.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement e2 : teamsArray) {
                        UiHelper.parseAndAddToList(e2, gson, Team.class, activity.teams);
                    }
                }
                // A missing score, or a score element of type JsonNull, counts as no score and shows
                // the not-started state.
                JsonElement scoreElement = object.get("score");
                boolean isNull = scoreElement == null || scoreElement instanceof JsonNull;
                if (!isNull) {
                    // A null result from parsing is caught by the check below and also leads to
                    // the not-started state.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(object, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107CarromScoreCard();
                        if (activity.scoreCard != null) {
                            // The by card fills the left panel and the to card fills the right
                            // panel. Each is handled on its own, so either side may be shown
                            // without the other.
                            activity.firstScoreCard = activity.scoreCard.getByCarromScoreCard();
                            activity.secondScoreCard = activity.scoreCard.getToCarromScoreCard();
                            activity.boards = activity.scoreCard.getBoards();
                            // Adapter for the boards list in the recycler view
                            if (activity.boards != null) {
                                // The adapter is rebuilt over the response's boards, or over
                                // an empty list when the response carries none.
                                activity.boardAdapter = activity.new CarromBoardAdapter(activity.boards, activity.context);
                                activity._carromRecycleView.setAdapter(activity.boardAdapter);
                            } else {
                                activity.boards = new ArrayList<>();
                                activity.boardAdapter = activity.new CarromBoardAdapter(activity.boards, activity.context);
                                activity._carromRecycleView.setAdapter(activity.boardAdapter);
                            }
                            // Runs on both adapter paths right after setAdapter, so the list is
                            // drawn from the response's boards or from the empty fallback.
                            activity.boardAdapter.notifyDataSetChanged();
                            // Setting the CarromScoreCard to view
                            if (activity.firstScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);
                                String itemName;
                                if (activity.matchType.equals("buddy") || activity.matchType.equalsIgnoreCase("unknown")) {
                                    // In player modes the card id is a contact number matched
                                    // against users; in team modes it is a team id matched against
                                    // teams.
                                    User first_team = activity.findUserByContactNo(activity.firstScoreCard.getId());
                                    itemName = first_team.getName();
                                } else {
                                    Team first_team = activity.findTeamById(activity.firstScoreCard.getId());
                                    itemName = first_team.getTeamName();
                                }
                                activity._teamNameLeft.setText(AppUtils.capitalizeWords(itemName));
                                UiHelper.showCarromTotalPoints(activity.firstScoreCard, activity._teamLeftTotal);
                                // The winner views are only ever made visible here; when isWinner
                                // is false they keep whatever visibility they already had.
                                if (activity.firstScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }

                            } else {
                                // Setting the empty state of the scorescrad.
                                ViewD107CarromScoreActivity.showNotStartedState(activity);
                            }
                            // This block runs after the first side's block. If the first card was
                            // missing, its showNotStartedState call happens first, and the
                            // visibility settings here are applied after it.
                            if (activity.secondScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);
                                String itemName;
                                if (activity.matchType.equals("buddy") || activity.matchType.equalsIgnoreCase("unknown")) {
                                    User second_team = activity.findUserByContactNo(activity.secondScoreCard.getId());
                                    // A lookup with no match gives a null name, and that null is
                                    // what gets passed to capitalizeWords.
                                    itemName = second_team == null ? null : second_team.getName();
                                } else {
                                    Team second_team = activity.findTeamById(activity.secondScoreCard.getId());
                                    itemName = second_team == null ? null : second_team.getTeamName();
                                }
                                activity._teamNameRight.setText(AppUtils.capitalizeWords(itemName));
                                UiHelper.showCarromTotalPoints(activity.secondScoreCard, activity._teamRightTotal);
                                if (activity.secondScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Winner");
                                }
                            } else {
                                // Setting the empty state of the scorescrad.
                                ViewD107CarromScoreActivity.showNotStartedState(activity);
                            }

                        } else {
                            // Setting the empty state of the scorescrad.
                            ViewD107CarromScoreActivity.showNotStartedState(activity);
                        }
                    } else {
                        // Setting the empty state of the scorescrad.
                        ViewD107CarromScoreActivity.showNotStartedState(activity);
                    }
                } else {
                    // Setting the empty state of the scorescrad.
                    ViewD107CarromScoreActivity.showNotStartedState(activity);
                }
            }
        }
    }

    /**
     * Failed requests are ignored here, and the screen keeps its current state.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
