/*
 * Reads an archery challenge response and writes its contents into the fields and views of the
 * activity that owns the handler. onSuccess goes on only when statusDetails reports code 200 with
 * the value "success" in any case. It then records the mode, fills the activity's user and team
 * lists, and parses the score. A JSON null score, a score that parses to null, or a score without
 * an archery card sends control to the activity's not-started display and stops there. Otherwise
 * it shows the score card views, sorts the rounds into a new table adapter, and fills in each
 * side's name, point total and winner marker.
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
import com.caltazo.ssp.scoring.challenges.view.ViewD107ArcheryScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ArcheryScoreResponseHandler implements ResponseListener {
    /**
     * All results go through this activity's public fields and views; the handler keeps no other
     * state.
     */
    public final ViewD107ArcheryScoreActivity activity;

    public ArcheryScoreResponseHandler(ViewD107ArcheryScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A response without statusDetails is ignored, and every field and view keeps its current
        // value.
        if (!response.has("statusDetails")) return;

        int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
        String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");

        // Any other code or value, such as 200 with "failed", changes nothing, while "SUCCESS"
        // passes because case is ignored.
        if (code == 200 && status.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject data = response.getAsJsonObject("data");
            
            // The mode is stored before anything else because the header text and both name
            // lookups depend on it. Only "unknown" and "buddy", in any case, count as player
            // modes; any other value is treated as a team mode.
            activity.teamMode = data.get("mode").getAsString();
            
            // Set header label based on mode
            if (activity.teamMode.equalsIgnoreCase("unknown") || activity.teamMode.equalsIgnoreCase("buddy")) {
                activity._headerLabel.setText("Players");
            } else {
                activity._headerLabel.setText("Teams");
            }

            // Parse Users
            JsonArray usersJson = data.getAsJsonArray("users");
            // Users and teams are parsed before the score is checked, so the lists are filled even
            // when the match turns out not to have started. Nothing here empties the activity's
            // lists first.
            if (usersJson.size() > 0) {
                for (JsonElement json : usersJson) {
                    UiHelper.parseAndAddToList(json, gson, User.class, activity.users);
                }
            }

            // Parse Teams
            JsonArray teamsJson = data.getAsJsonArray("teams");
            if (teamsJson.size() > 0) {
                for (JsonElement json : teamsJson) {
                    UiHelper.parseAndAddToList(json, gson, Team.class, activity.teams);
                }
            }

            // Parse ChallengeScore
            JsonElement scoreJson = data.get("score");
            // A missing or unparsable score stops processing here, before any score view is shown.
            if (scoreJson.isJsonNull()) {
                ViewD107ArcheryScoreActivity.showMatchNotStarted(activity);
                return;
            }

            activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
            if (activity.challengeScore == null) {
                ViewD107ArcheryScoreActivity.showMatchNotStarted(activity);
                return;
            }

            activity.scoreCard = activity.challengeScore.getD107ArcheryScoreCard();
            if (activity.scoreCard == null) {
                ViewD107ArcheryScoreActivity.showMatchNotStarted(activity);
                return;
            }

            // Show score card view
            activity._matchNotStarted_rl.setVisibility(View.GONE);
            activity._scoreCardView.setVisibility(View.VISIBLE);
            activity._userCardView.setVisibility(View.VISIBLE);

            // Update score card
            activity.leftCard = activity.scoreCard.getByArcheryScoreCard();
            activity.rightCard = activity.scoreCard.getToArcheryScoreCard();
            activity.rounds = activity.scoreCard.getRounds();

            if (activity.rounds != null) {
                // The rounds are sorted in place by their natural order, so their elements must be
                // comparable. The new adapter then receives the list already in that order.
                Collections.sort(activity.rounds);
                activity.tableAdapter = activity.new ArcheryTableAdapter(activity.rounds, activity.appContext);
                activity._archeryRecycleView.setAdapter(activity.tableAdapter);
            } else {
                // No adapter is built on this path, so tableAdapter keeps its previous value. If
                // none was built before, the notifyDataSetChanged call below is skipped.
                activity.rounds = new ArrayList<>();
            }

            if (activity.tableAdapter != null) {
                activity.tableAdapter.notifyDataSetChanged();
            }

            // Update left team/user info
            if (activity.leftCard != null) {
                String name;
                if (!activity.teamMode.equalsIgnoreCase("unknown") && !activity.teamMode.equalsIgnoreCase("buddy")) {
                    // In team modes the card id is looked up as a team id; in other modes it is
                    // looked up as a user contact number. If the lookup finds nothing, no name is
                    // shown.
                    Team team = activity.findTeamById(activity.leftCard.getId());
                    name = team == null ? null : team.getTeamName();
                } else {
                    User user = activity.findUserByContactNo(activity.leftCard.getId());
                    name = user == null ? null : user.getName();
                }
                activity._teamNameLeft.setText(AppUtils.capitalizeWords(name));

                // Each side's total is the sum of its points list. For example, points 10, 9 and 8
                // show "27", and a null list shows "0", as an empty list would.
                if (activity.leftCard.getPoints() == null) {
                    activity._teamLeftTotal.setText("0");
                } else {
                    int totalPoints = 0;
                    for (Integer point : activity.leftCard.getPoints()) {
                        totalPoints += point;
                    }
                    activity._teamLeftTotal.setText(Integer.toString(totalPoints));
                }

                // This code only ever makes the winner marker visible and never hides it, so a
                // card that has not won keeps whatever visibility the views already had.
                if (activity.leftCard.isWinner()) {
                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                    activity._teamLeftActionLabel.setText("Winner");
                }
            }

            // Update right team/user info
            if (activity.rightCard != null) {
                String name;
                if (!activity.teamMode.equalsIgnoreCase("unknown") && !activity.teamMode.equalsIgnoreCase("buddy")) {
                    Team team = activity.findTeamById(activity.rightCard.getId());
                    name = team == null ? null : team.getTeamName();
                } else {
                    User user = activity.findUserByContactNo(activity.rightCard.getId());
                    // A contact number missing from users shows no name.
                    name = user == null ? null : user.getName();
                }
                activity._teamNameRight.setText(AppUtils.capitalizeWords(name));

                if (activity.rightCard.getPoints() == null) {
                    activity._teamRightTotal.setText("0");
                } else {
                    int totalPoints = 0;
                    for (Integer point : activity.rightCard.getPoints()) {
                        totalPoints += point;
                    }
                    activity._teamRightTotal.setText(Integer.toString(totalPoints));
                }

                if (activity.rightCard.isWinner()) {
                    activity._teamRightAction.setVisibility(View.VISIBLE);
                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                    activity._teamRightActionLabel.setText("Winner");
                }
            }
        }
    }

    /**
     * Failures are not handled, so the activity's fields and views stay as they were.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
