/*
 * Reads a badminton challenge response and writes its contents into the fields and views of the
 * activity that owns the handler. onSuccess goes on only when statusDetails reports code 200 with
 * the value "success" in any case. It then records the mode, fills the activity's user and team
 * lists, and parses the score. A JSON null score, a score that parses to null, or a score without
 * a badminton card sends control to the activity's not-started display. Otherwise it shows the
 * result views, sorts the rounds into a new adapter, and sets each side's name, count of sets won
 * and winner label.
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
import com.caltazo.ssp.scoring.challenges.view.ViewD107BadmintonActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class BadmintonScoreResponseHandler implements ResponseListener {
    /**
     * All results go through this activity's public fields and views; the handler keeps no other
     * state.
     */
    public final ViewD107BadmintonActivity activity;

    public BadmintonScoreResponseHandler(ViewD107BadmintonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (!response.has("statusDetails")) return;

        int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
        String msg = UiHelper.getNestedJsonString(response, "statusDetails", "value");

        // Any status other than code 200 with "success", compared without regard to case, leaves
        // the activity unchanged.
        if (code == 200 && msg.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject data = response.getAsJsonObject("data");
            
            // Unlike the status check, the mode is compared here with case-sensitive equals. So
            // "Buddy" is not taken as a player mode and gets the "Teams" header.
            activity.matchType = data.get("mode").getAsString();
            
            if (activity.matchType.equals("unknown") || activity.matchType.equals("buddy")) {
                activity._headerLabel.setText("Players");
            } else {
                activity._headerLabel.setText("Teams");
            }

            // Parse users
            JsonArray usersJson = data.getAsJsonArray("users");
            // Users and teams are filled before the score is checked, so they are present even on
            // the not-started path. Nothing here empties the lists first.
            if (usersJson.size() > 0) {
                for (JsonElement json : usersJson) {
                    UiHelper.parseAndAddToList(json, gson, User.class, activity.users);
                }
            }

            // Parse teams
            JsonArray teamsJson = data.getAsJsonArray("teams");
            if (teamsJson.size() > 0) {
                for (JsonElement json : teamsJson) {
                    UiHelper.parseAndAddToList(json, gson, Team.class, activity.teams);
                }
            }

            // Parse score
            JsonElement scoreJson = data.get("score");
            // A null score, a score that parses to null, or a score without a badminton card all
            // lead to the same not-started display and stop processing.
            if (scoreJson.isJsonNull()) {
                ViewD107BadmintonActivity.showNotStarted(activity);
                return;
            }

            activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
            if (activity.challengeScore == null) {
                ViewD107BadmintonActivity.showNotStarted(activity);
                return;
            }

            activity.scoreCard = activity.challengeScore.getD107BadmintonScoreCard();
            if (activity.scoreCard == null) {
                ViewD107BadmintonActivity.showNotStarted(activity);
                return;
            }

            // Update score card UI
            activity._matchNotStarted_rl.setVisibility(View.GONE);
            activity._resultCardView.setVisibility(View.VISIBLE);
            activity._userCardView.setVisibility(View.VISIBLE);

            activity.leftScoreCard = activity.scoreCard.getByBadmintonScoreCard();
            activity.rightScoreCard = activity.scoreCard.getToBadmintonScoreCard();
            activity.rounds = activity.scoreCard.getRounds();

            if (activity.rounds != null) {
                // The rounds are sorted in place by their natural order before the adapter and the
                // recycler view receive them.
                Collections.sort(activity.rounds);
                activity.adapter = activity.new BadmintonRoundsAdapter(activity.rounds, activity.context);
                activity._badmintonRecycleView.setAdapter(activity.adapter);
                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._badmintonRecycleView);
            } else {
                // No adapter is built on this path, so the adapter call below only reaches an
                // adapter created earlier.
                activity.rounds = new ArrayList<>();
            }

            // Whenever the activity already holds an adapter, notifyDataSetChanged runs here,
            // including right after a new one was set.
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }

            // Update left team/user info
            if (activity.leftScoreCard != null) {
                // In team modes the card id is looked up as a team id; in the other modes it is
                // looked up as a user contact number.
                String teamName;
                if (!activity.matchType.equals("unknown") && !activity.matchType.equals("buddy")) {
                    Team team = activity.findTeamById(activity.leftScoreCard.getId());
                    teamName = team.getTeamName();
                } else {
                    User user = activity.findUserByContactNo(activity.leftScoreCard.getId());
                    teamName = user.getName();
                }
                activity._teamNameLeft.setText(AppUtils.capitalizeWords(teamName));

                // The total shown is the number of entries in setsWon, not a sum. A list with two
                // entries shows "2", and a null list shows "0".
                if (activity.leftScoreCard.getSetsWon() != null) {
                    activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
                } else {
                    activity._teamLeftTotal.setText("0");
                }

                // The label text begins with a space and is only ever made visible here, so a card
                // that has not won keeps the label's existing state.
                if (activity.leftScoreCard.isWinner()) {
                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                    activity._teamLeftActionLabel.setText(" (Winner)");
                }
            }

            // Update right team/user info
            if (activity.rightScoreCard != null) {
                String teamName;
                if (!activity.matchType.equals("unknown") && !activity.matchType.equals("buddy")) {
                    Team team = activity.findTeamById(activity.rightScoreCard.getId());
                    // A lookup that finds no team or user leaves the name null, and that null is
                    // passed on to capitalizeWords.
                    teamName = team == null ? null : team.getTeamName();
                } else {
                    User user = activity.findUserByContactNo(activity.rightScoreCard.getId());
                    teamName = user == null ? null : user.getName();
                }
                activity._teamNameRight.setText(AppUtils.capitalizeWords(teamName));

                if (activity.rightScoreCard.getSetsWon() != null) {
                    activity._teamRightTotal.setText(String.valueOf(activity.rightScoreCard.getSetsWon().size()));
                } else {
                    activity._teamRightTotal.setText("0");
                }

                if (activity.rightScoreCard.isWinner()) {
                    activity._teamRightAction.setVisibility(View.VISIBLE);
                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                    activity._teamRightActionLabel.setText(" (Winner)");
                }
            }
        }
    }

    /**
     * Failures are not handled, so the activity's fields and views stay as they were.
     */
    @Override
    public void onFailure(Throwable error) {}
}
