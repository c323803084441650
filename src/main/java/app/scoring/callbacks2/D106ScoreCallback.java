/*
 * Fills a two-team score screen from a server response by writing into the activity it was built
 * with. It first checks the status block, then stores the mode, appends the parsed users and
 * teams, and reads the challenge score into the activity's score card fields. Each of the two side
 * panels is then filled on its own with goals, a team name, a sorted player list and a winner
 * marker. A missing side skips its panel. Failures reach onFailure, which changes nothing.
 */
package app.scoring.callbacks2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD106Activity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

public class D106ScoreCallback implements ResponseListener {
    /**
     * The activity whose lists, score card fields and views onSuccess writes to; nothing is
     * returned.
     */
    public final DViewD106Activity activity;

    public D106ScoreCallback(DViewD106Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject data) {
        // A response without a statusDetails object is ignored and the activity is left unchanged.
        if (!data.has("statusDetails")) {
            return;
        }
        int statusCode = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
        String statusValue = UiHelper.getNestedJsonString(data, "statusDetails", "value");
        // Only code 200 with the value "success", in any letter case, goes on; for example code
        // 200 with "FAILED" returns here before anything is parsed.
        if (statusCode != 200 || !statusValue.equalsIgnoreCase("success")) {
            return;
        }
        Gson gson = new Gson();

        JsonObject responseBody = data.getAsJsonObject("data");

        activity.scoringType = responseBody.get("mode").getAsString();

        JsonArray usersArray = responseBody.getAsJsonArray("users");
        // Each element is parsed with the one Gson instance and appended to the activity's users
        // list; this method never clears the list first.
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

        // A response with no score key throws a NullPointerException, because throwing null does
        // that. An explicit JSON null score returns quietly instead, with users and teams already
        // loaded.
        JsonElement challengeScoreEl = responseBody.get("score");
        if (challengeScoreEl == null) {
            throw null;
        }
        if (challengeScoreEl instanceof JsonNull) {
            return;
        }

        // If the score converts to null, processing stops after mode, users and teams have already
        // been stored.
        activity.challenge = (ChallengeScore) UiHelper.parseJsonField(responseBody, "score", gson, ChallengeScore.class);
        if (activity.challenge == null) {
            return;
        }

        activity.scoreCard = activity.challenge.getD106ScoreCard();
        if (activity.scoreCard == null) {
            return;
        }

        // The by card feeds the left panel and the to card the right panel; either may be null,
        // which skips that panel entirely.
        activity.leftTeamScoreCard = activity.scoreCard.getByTeamScoreCard();
        activity.rightTeamScoreCard = activity.scoreCard.getToTeamScoreCard();

        if (activity.leftTeamScoreCard != null) {
            // The card's team id is matched against the teams appended above, so teams must be
            // parsed first. An unmatched id leaves both name views as they were, while the goals
            // are still shown.
            Team leftTeam = activity.findTeamById(activity.leftTeamScoreCard.getTeamId());
            TextView leftText = activity._teamLeftGoals;
            UiHelper.showTeamGoals(activity.leftTeamScoreCard, leftText);
            if (leftTeam != null) UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
            if (leftTeam != null) UiHelper.showTeamName(leftTeam, activity._teamLeftLabel);

            List players = activity.leftTeamScoreCard.getPlayerScores();

            if (players != null) {
                // The card's own player list is sorted in place by its natural order before the
                // adapter receives it.
                Collections.sort(players);
                // The left list gets an inner PlayerListAdapter bound to the activity, and nested
                // scrolling is turned off on that list view.
                RecyclerView.Adapter adapter = activity.new PlayerListAdapter(players, activity.context);
                adapter.notifyDataSetChanged();
                activity._leftTeamPlayersScore.setAdapter(adapter);
                activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
            }

            // The marker and its label are shown or hidden together, so a reload that changes the
            // winner also hides a marker shown earlier.
            if (activity.leftTeamScoreCard.isWinner()) {
                activity._teamLeftAction.setVisibility(View.VISIBLE);
                activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
            } else {
                activity._teamLeftAction.setVisibility(View.GONE);
                activity._teamLeftActionLabel.setVisibility(View.GONE);
            }
        }

        // The right panel repeats the left steps with the right-hand views.
        if (activity.rightTeamScoreCard != null) {
            Team rightTeam = activity.findTeamById(activity.rightTeamScoreCard.getTeamId());
            TextView rightText = activity._teamRightGoals;
            UiHelper.showTeamGoals(activity.rightTeamScoreCard, rightText);
            if (rightTeam != null) UiHelper.showTeamName(rightTeam, activity._teamNameRight);
            if (rightTeam != null) UiHelper.showTeamName(rightTeam, activity._teamRightLabel);

            List players = activity.rightTeamScoreCard.getPlayerScores();

            if (players != null) {
                Collections.sort(players);
                // The right list uses PlayerScoreAdapter, not the PlayerListAdapter used on the
                // left.
                RecyclerView.Adapter adapter = activity.new PlayerScoreAdapter(players, activity.context);
                adapter.notifyDataSetChanged();
                activity._rightTeamPlayersScore.setAdapter(adapter);
                activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
            }

            if (activity.rightTeamScoreCard.isWinner()) {
                activity._teamRightAction.setVisibility(View.VISIBLE);
                activity._teamRightActionLabel.setVisibility(View.VISIBLE);
            } else {
                activity._teamRightAction.setVisibility(View.GONE);
                activity._teamRightActionLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failures are dropped, so the views keep whatever they last showed.
     */
    @Override
    public void onFailure(Throwable th) {

    }
}
