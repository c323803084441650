/*
 * Fills an archery score screen from a server response by writing into its activity. After the
 * status check it stores the mode and sets the header label, appends users and teams, then reads
 * the archery card into sorted round rows and two side panels. The mode ("unknown" or "buddy", in
 * any case) decides how each side is named. In those modes the name comes from a user found by
 * contact number; otherwise it comes from a team found by id. Each side's total is the sum of its
 * points list, and failures are ignored.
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
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107ArcheryScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class D107ArcheryScoreCallback implements ResponseListener {
    public final DViewD107ArcheryScoreActivity activity;

    public D107ArcheryScoreCallback(DViewD107ArcheryScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject data) {
        if (!data.has("statusDetails")) {
            return;
        }
        int statusCode = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
        String statusValue = UiHelper.getNestedJsonString(data, "statusDetails", "value");
        // Only code 200 with a value equal to "success", ignoring case, goes on.
        if (statusCode != 200 || !statusValue.equalsIgnoreCase("success")) {
            return;
        }
        Gson gson = new Gson();

        JsonObject responseBody = data.getAsJsonObject("data");

        activity.matchType = responseBody.get("mode").getAsString();

        // These mode checks ignore case, so "Buddy" or "UNKNOWN" also switch the header to
        // Players.
        if (activity.matchType.equalsIgnoreCase("unknown") || activity.matchType.equalsIgnoreCase("buddy")) {
            activity._headerLabel.setText("Players");
        } else {
            activity._headerLabel.setText("Teams");
        }

        // Users and teams are appended before the score is read, because the name lookups further
        // down search these lists.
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
        // A missing score key throws a NullPointerException. A JSON null score returns instead,
        // with the header, users and teams already set.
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

        activity.scoreCard = activity.challengeScore.getD107ArcheryScoreCard();
        if (activity.scoreCard == null) {
            return;
        }

        // Left takes the by card and right the to card, and each is optional.
        activity.leftScoreCard = activity.scoreCard.getByArcheryScoreCard();
        activity.rightScoreCard = activity.scoreCard.getToArcheryScoreCard();

        activity.rounds = activity.scoreCard.getRounds();
        if (activity.rounds != null) {
            // Rounds are sorted in place by their natural order and wrapped in a new
            // ArcheryRoundsAdapter set on the round list.
            Collections.sort(activity.rounds);
            activity.adapter = activity.new ArcheryRoundsAdapter(activity.rounds, activity.context);
            activity._archeryRecycleView.setAdapter(activity.adapter);
        } else {
            // A null rounds list is replaced by an empty one, but no new adapter is created in
            // this branch, so the next lines refresh the adapter the activity holds, if any.
            activity.rounds = new ArrayList<>();
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }

        if (activity.leftScoreCard != null) {
            if (activity.matchType.equalsIgnoreCase("unknown") || activity.matchType.equalsIgnoreCase("buddy")) {
                // In player modes the card id is treated as a contact number; an unknown number
                // sets the left name to an empty string.
                User leftUser = activity.findUserByContactNo(activity.leftScoreCard.getId());
                activity._teamNameLeft.setText(leftUser != null ? AppUtils.capitalizeWords(leftUser.getName()) : "");
            } else {
                // In team modes the same id is matched against team ids, and no match also empties
                // the name.
                Team leftTeam = activity.findTeamById(activity.leftScoreCard.getId());
                activity._teamNameLeft.setText(leftTeam != null ? AppUtils.capitalizeWords(leftTeam.getTeamName()) : "");
            }
            // The total is the sum of all points; for example [10, 9, 7] shows "26". A null list,
            // like an empty one, shows "0".
            if (activity.leftScoreCard.getPoints() == null) {
                activity._teamLeftTotal.setText("0");
            } else {
                int total = 0;
                Iterator<Integer> it = activity.leftScoreCard.getPoints().iterator();
                while (it.hasNext()) {
                    total += it.next();
                }
                activity._teamLeftTotal.setText(Integer.toString(total));
            }
            // Only a winner changes the marker views, showing both with the text "Winner". A
            // non-winner leaves them as they were, so their earlier visibility stays.
            if (activity.leftScoreCard.isWinner()) {
                activity._teamLeftAction.setVisibility(View.VISIBLE);
                activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                activity._teamLeftActionLabel.setText("Winner");
            }
        }

        if (activity.rightScoreCard != null) {
            if (activity.matchType.equalsIgnoreCase("unknown") || activity.matchType.equalsIgnoreCase("buddy")) {
                User rightUser = activity.findUserByContactNo(activity.rightScoreCard.getId());
                // A contact number missing from users leaves the name unset.
                if (rightUser != null) {
                    activity._teamNameRight.setText(AppUtils.capitalizeWords(rightUser.getName()));
                }
            } else {
                Team rightTeam = activity.findTeamById(activity.rightScoreCard.getId());
                // In team modes a missing team empties the right name, unlike the player branch
                // above, which leaves it unset.
                activity._teamNameRight.setText(rightTeam != null ? AppUtils.capitalizeWords(rightTeam.getTeamName()) : "");
            }
            if (activity.rightScoreCard.getPoints() == null) {
                activity._teamRightTotal.setText("0");
            } else {
                // This sums the right side the same way; for example [8, 8] shows "16".
                int total2 = 0;
                Iterator<Integer> it2 = activity.rightScoreCard.getPoints().iterator();
                while (it2.hasNext()) {
                    total2 += it2.next();
                }
                activity._teamRightTotal.setText(Integer.toString(total2));
            }
            if (activity.rightScoreCard.isWinner()) {
                activity._teamRightAction.setVisibility(View.VISIBLE);
                activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                activity._teamRightActionLabel.setText("Winner");
            }
        }
    }

    /**
     * Failures are dropped without any view change.
     */
    @Override
    public void onFailure(Throwable th) {
    }
}
