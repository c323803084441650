/*
 * Fills a baseball score screen from a server response by writing into its activity. It checks the
 * status block, stores the mode as playerType and sets the header, appends users and teams, then
 * reads the baseball card into sorted round rows and two side panels. Each panel gets total runs
 * through UiHelper, a name from the team matching the card's team id, and a winner marker.
 * Failures are ignored.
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
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BaseballScoringActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

public class D107BaseballScoreCallback implements ResponseListener {
    public final DViewD107BaseballScoringActivity activity;

    public D107BaseballScoreCallback(DViewD107BaseballScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject data) {
        if (!data.has("statusDetails")) {
            return;
        }

        int statusCode = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
        String statusValue = UiHelper.getNestedJsonString(data, "statusDetails", "value");

        // Only code 200 with the value "success", in any letter case, goes on.
        if (statusCode != 200 || !statusValue.equalsIgnoreCase("success")) {
            return;
        }

        Gson gson = new Gson();

        JsonObject responseBody = data.getAsJsonObject("data");

        activity.playerType = responseBody.get("mode").getAsString();

        // This check is case-sensitive: only exact "buddy" or "unknown" pick the Players header.
        // The names below come from teams in every mode.
        if (activity.playerType.equals("buddy") || activity.playerType.equals("unknown")) {
            activity._headerLabel.setText("Players");
        } else {
            activity._headerLabel.setText("Teams");
        }

        JsonArray usersArray = responseBody.getAsJsonArray("users");
        if (usersArray.size() > 0) {
            for (JsonElement e : usersArray) {
                UiHelper.parseAndAddToList(e, gson, User.class, activity.users);
            }
        }

        // Teams must be appended before findTeamById runs for the panels.
        JsonArray teamsArray = responseBody.getAsJsonArray("teams");
        if (teamsArray.size() > 0) {
            for (JsonElement e : teamsArray) {
                UiHelper.parseAndAddToList(e, gson, Team.class, activity.teams);
            }
        }

        JsonElement challengeScoreEl = responseBody.get("score");
        // A missing score key throws a NullPointerException, while a JSON null score returns
        // quietly.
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

        // A missing baseball card stops here, after the challenge score has been stored.
        activity.challengeScoreCard = activity.challengeScore.getD107BaseBallScoreCard();
        if (activity.challengeScoreCard == null) {
            return;
        }

        activity.leftScoreCard = activity.challengeScoreCard.getByBaseballScoreCard();
        activity.rightScoreCard = activity.challengeScoreCard.getToBaseballScoreCard();

        activity.rounds = activity.challengeScoreCard.getRounds();

        if (activity.rounds != null) {
            // Rounds are sorted in place, given a new RoundsAdapter, and setRecyclerItemCount is
            // called with -1 for the same list view.
            Collections.sort(activity.rounds);
            activity.roundsAdapter = activity.new RoundsAdapter(activity.rounds, activity.context);
            activity._baseballRecycleView.setAdapter(activity.roundsAdapter);
            UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._baseballRecycleView);
        } else {
            // A null rounds list is replaced by an empty one; only an adapter already held from an
            // earlier call is refreshed below.
            activity.rounds = new ArrayList<>();
        }

        if (activity.roundsAdapter != null) {
            activity.roundsAdapter.notifyDataSetChanged();
        }

        if (activity.leftScoreCard != null) {
            // Runs are shown before the name lookup, so a side with an unknown team id still shows
            // its total.
            UiHelper.showBaseballTotalRuns(activity.leftScoreCard, activity._teamLeftTotal);
            Team leftTeam = activity.findTeamById(activity.leftScoreCard.getTeamId());
            if (leftTeam != null)
                UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
            // Only a winner changes the marker views, showing them with "Winner"; a non-winner
            // leaves them as they were.
            if (activity.leftScoreCard.isWinner()) {
                activity._teamLeftAction.setVisibility(View.VISIBLE);
                activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                activity._teamLeftActionLabel.setText("Winner");
            }
        }

        if (activity.rightScoreCard != null) {
            UiHelper.showBaseballTotalRuns(activity.rightScoreCard, activity._teamRightTotal);
            Team rightTeam = activity.findTeamById(activity.rightScoreCard.getTeamId());
            if (rightTeam != null)
                UiHelper.showTeamName(rightTeam, activity._teamNameRight);
            if (activity.rightScoreCard.isWinner()) {
                activity._teamRightAction.setVisibility(View.VISIBLE);
                activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                activity._teamRightActionLabel.setText("Winner");
            }
        }
    }

    /**
     * Failures are dropped without touching the views.
     */
    @Override
    public void onFailure(Throwable th) {
    }
}
