/*
 * Handles the tournament lookup reply for a D106 score screen. On a 200 status whose value is
 * success (case ignored), it parses the data's tournament object into the activity. Only when that
 * yields a non-null object does it request the match result, handled by D106ScoreCallback, and
 * post the activity's refresh runnable to its handler. A failed status or a failed request does
 * nothing.
 */
package app.scoring.callbacks5;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class TournamentCallback implements ResponseListener {

    public final ViewTT1D106ScoreActivity activity;

    public TournamentCallback(ViewTT1D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(final JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String respMes = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && respMes.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObj = jsonObject.getAsJsonObject("data");
                dataObj.getAsJsonArray("users");

                // The tournament JSON is turned back into text and then parsed with Gson into the
                // Tournaments model.
                activity.tournaments = gson.fromJson(dataObj.getAsJsonObject("tournament").toString(), Tournaments.class);
                if (activity.tournaments != null) {
                    SportsApiCalls.fetchMatchResult(activity.matchId, activity.tournamentId, new D106ScoreCallback(activity));
                    activity.handler.post(activity.refreshRunnable);
                }
            }
        }
    }
}
