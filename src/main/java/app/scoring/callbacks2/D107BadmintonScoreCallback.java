/*
 * Fills a badminton score screen from a server response by writing into its activity. It checks
 * the status block, stores the mode and sets the header, appends users and teams, then reads the
 * badminton card into sorted set rows and two side panels. In "unknown" or "buddy" mode, side
 * names come from users found by contact number; in other modes they come from teams found by id.
 * Each total counts the sets won. Failures are ignored.
 */
package app.scoring.callbacks2;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BadmintonActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class D107BadmintonScoreCallback implements ResponseListener {
    public final DViewD107BadmintonActivity activity;

    public D107BadmintonScoreCallback(DViewD107BadmintonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject data) {
        if (!data.has("statusDetails")) {
            return;
        }
        int statusCode = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
        String statusValue = UiHelper.getNestedJsonString(data, "statusDetails", "value");
        // Only code 200 with the value "success", in any case, reaches the parsing below.
        if (statusCode != 200 || !statusValue.equalsIgnoreCase("success")) {
            return;
        }
        Gson gson = new Gson();

        JsonObject responseBody = data.getAsJsonObject("data");

        activity.matchType = responseBody.get("mode").getAsString();

        // These mode checks are case-sensitive, so "Buddy" falls through to the Teams header and
        // to the team lookups below.
        if (activity.matchType.equals("unknown") || activity.matchType.equals("buddy")) {
            activity._headerLabel.setText("Players");
        } else {
            activity._headerLabel.setText("Teams");
        }

        // Users and teams are appended first because the side names below are looked up in these
        // lists.
        JsonArray usersArray = responseBody.getAsJsonArray("users");
        if (usersArray.size() > 0) {
            for (JsonElement e : usersArray) {
                UiHelper.parseAndAddToList(e, gson, User.class, activity.users);
            }
        }

        JsonArray teamsArray = responseBody.getAsJsonArray("teams");
        if (teamsArray.size() > 0) {
            for (JsonElement e : teamsArray) {
                UiHelper.parseAndAddToList(e, gson, Team.class, activity.teams);
            }
        }

        JsonElement challengeScoreEl = responseBody.get("score");
        // No score key throws a NullPointerException, while a JSON null score returns after users
        // and teams are stored.
        if (challengeScoreEl == null) {
            throw null;
        }
        if (challengeScoreEl instanceof JsonNull) {
            return;
        }

        activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(responseBody, "score", gson, ChallengeScore.class);
        if (activity.challengeScore == null) {
            return;
        }

        activity.scoreCard = activity.challengeScore.getD107BadmintonScoreCard();
        if (activity.scoreCard == null) {
            return;
        }

        // The by card fills the left panel and the to card the right panel.
        activity.leftScoreCard = activity.scoreCard.getByBadmintonScoreCard();
        activity.rightScoreCard = activity.scoreCard.getToBadmintonScoreCard();

        activity.rounds = activity.scoreCard.getRounds();

        if (activity.rounds != null) {
            // Rows are sorted in place and shown through a new BadmintonRoundsAdapter, then
            // setRecyclerItemCount receives the rounds and -1 for the same list view.
            Collections.sort(activity.rounds);
            activity.adapter = activity.new BadmintonRoundsAdapter(activity.rounds, activity.context);
            activity._badmintonRecycleView.setAdapter(activity.adapter);
            UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._badmintonRecycleView);
        } else {
            // A null rounds list becomes empty without a new adapter, so the refresh below only
            // reaches an adapter kept from an earlier call.
            activity.rounds = new ArrayList<>();
        }

        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }

        if (activity.leftScoreCard != null) {
            // In player modes the card id is looked up as a contact number; in other modes it is
            // looked up as a team id.
            if (activity.matchType.equals("unknown") || activity.matchType.equals("buddy")) {
                User leftUser = activity.findUserByContactNo(activity.leftScoreCard.getId());
                activity._teamNameLeft.setText(AppUtils.capitalizeWords(leftUser.getName()));
            } else {
                Team leftTeam = activity.findTeamById(activity.leftScoreCard.getId());
                activity._teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
            }

            // The total counts the entries in setsWon rather than summing them, so three entries
            // show "3" whatever they hold; null shows "0".
            if (activity.leftScoreCard.getSetsWon() != null) {
                activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
            } else {
                activity._teamLeftTotal.setText("0");
            }
            // A winner gets both marker views shown with " (Winner)"; a non-winner leaves them
            // untouched.
            if (activity.leftScoreCard.isWinner()) {
                activity._teamLeftAction.setVisibility(View.VISIBLE);
                activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                activity._teamLeftActionLabel.setText(" (Winner)");
            }
        }

        if (activity.rightScoreCard != null) {
            if (activity.matchType.equals("unknown") || activity.matchType.equals("buddy")) {
                User rightUser = activity.findUserByContactNo(activity.rightScoreCard.getId());
                // On the right, an unmatched user or team leaves the name view as it was.
                if (rightUser != null) {
                    activity._teamNameRight.setText(AppUtils.capitalizeWords(rightUser.getName()));
                }
            } else {
                Team rightTeam = activity.findTeamById(activity.rightScoreCard.getId());
                if (rightTeam != null) {
                    activity._teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
                }
            }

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

    /**
     * Failures are dropped and the screen keeps its last state.
     */
    @Override
    public void onFailure(Throwable th) {
    }
}
