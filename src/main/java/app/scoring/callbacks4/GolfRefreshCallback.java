/*
 * On a confirmed 200 "success" reply, reloads the golf scores and then has the activity's
 * scoreSubmitter request the match; failures and any other reply do nothing.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class GolfRefreshCallback implements ResponseListener {

    public final UpdateTT5GolfScoreActivity activity;

    public GolfRefreshCallback(UpdateTT5GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Replies without statusDetails are ignored.
        if (response.has("statusDetails")) {
            JsonObject statusDetails = response.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Scores are reloaded before scoreSubmitter.requestMatch(), keeping this order.
                activity.reloadScores();
                activity.scoreSubmitter.requestMatch();
            }
        }
    }

    /**
     * A failed request leaves the current scores on screen and starts no retry.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
