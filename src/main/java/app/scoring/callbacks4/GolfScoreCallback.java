/*
 * Refreshes the golf scores on the activity when a score submission reply reports code 200 with
 * the value "success" in any letter case. Any other reply, and any failed request, leaves the
 * screen as it is.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;

import app.network.callbacks.ResponseListener;

public class GolfScoreCallback implements ResponseListener {

    public final UpdateTT5GolfScoreActivity activity;

    public GolfScoreCallback(UpdateTT5GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.reloadScores();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
