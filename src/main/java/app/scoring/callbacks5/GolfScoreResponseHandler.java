/*
 * Fills the golf scoring activity from a match-result response. It appends the users, wraps the
 * golf score cards in a PlayerTotalsAdapter on the scoreboard list, rebuilds the hole score groups
 * and reveals the result views. It depends on the holes that GolfCourseResponseHandler stores
 * before requesting this response. With no holes, the not-started state is shown even when score
 * cards exist. A JSON null score or a null parsed score also ends in showNotStarted.
 */
package app.scoring.callbacks5;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT5GolfScoringActivity;

import app.network.callbacks.ResponseListener;

/**
 * Handles golf score data responses.
 */
public class GolfScoreResponseHandler implements ResponseListener {

    public final ViewTT5GolfScoringActivity golfScoringActivity;

    public GolfScoreResponseHandler(ViewTT5GolfScoringActivity activity) {
        this.golfScoringActivity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (!jsonObject.has("statusDetails")) return;

        JsonObject statusObj = jsonObject.getAsJsonObject("statusDetails");
        int statusCode = statusObj.get("code").getAsInt();
        String statusString = statusObj.get("value").getAsString();

        // Any status other than code 200 with value "success", case ignored, leaves the screen as
        // it was.
        if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject data = jsonObject.getAsJsonObject("data");

            JsonElement scoreElement = data.get("score");
            // Returning here skips the user list, so users are only added once a score exists.
            if (scoreElement.isJsonNull()) {
                ViewTT5GolfScoringActivity.showNotStarted(golfScoringActivity);
                return;
            }

            // Users are appended to the activity's list, not put in place of it.
            for (JsonElement e : data.getAsJsonArray("users")) {
                User u = gson.fromJson(e.getAsJsonObject().toString(), User.class);
                golfScoringActivity.users.add(u);
            }

            TournamentScore score = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
            if (score != null) {
                golfScoringActivity.scoreCard = score.getTt5GolfScoreCard();
                if (golfScoringActivity.scoreCard != null) {
                    golfScoringActivity.scoreCards = golfScoringActivity.scoreCard.getGolfScoreCards();
                    // Without score cards the scoreboard adapter is left as it was, but the hole
                    // groups below are still rebuilt.
                    if (golfScoringActivity.scoreCards != null && !golfScoringActivity.scoreCards.isEmpty()) {
                        golfScoringActivity.rowAdapter = golfScoringActivity.new PlayerTotalsAdapter(golfScoringActivity.scoreCards,
                                golfScoringActivity.context);
                        golfScoringActivity._golfScoreBoardRecycleView.setAdapter(golfScoringActivity.rowAdapter);
                        golfScoringActivity._golfScoreBoardRecycleView.setNestedScrollingEnabled(false);

                        golfScoringActivity.rowAdapter.notifyDataSetChanged();
                    }
                }

                if (golfScoringActivity.holes.size() > 0) {
                    // Clearing first makes buildScoreGroups rebuild the groups from an empty list
                    // for this score.
                    golfScoringActivity.rowGroups.clear();
                    golfScoringActivity.buildScoreGroups();

                    golfScoringActivity.groupAdapter.notifyDataSetChanged();

                    // The result views become visible only on this branch, when holes were loaded.
                    golfScoringActivity._matchNotStarted_rl.setVisibility(View.GONE);
                    golfScoringActivity._resultCardView.setVisibility(View.VISIBLE);
                    golfScoringActivity._scoreCard.setVisibility(View.VISIBLE);
                } else {
                    ViewTT5GolfScoringActivity.showNotStarted(golfScoringActivity);
                }

            } else {
                ViewTT5GolfScoringActivity.showNotStarted(golfScoringActivity);
            }
        }
    }

    /**
     * Failures are ignored and leave the screen unchanged.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }
}
