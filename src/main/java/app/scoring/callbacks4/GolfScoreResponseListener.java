/*
 * Refreshes golf scores after an update. When the reply's statusDetails holds code 200 and value
 * "success" in any letter case, it calls the activity's reloadScores. Every other reply, and any
 * network failure, is dropped without feedback.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;

import app.network.callbacks.ResponseListener;

public class GolfScoreResponseListener implements ResponseListener {
    public final UpdateTT5GolfScoreActivity activity;

    public GolfScoreResponseListener(UpdateTT5GolfScoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JsonObject response) {
        //statusDetails key missing from response
        if (!response.has("statusDetails")) {
            return;
        }


        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        // Code 200 paired with another value, such as "failed", also stops here without reloading.
        if (code != 200 || !value.equalsIgnoreCase("success")) {
            return;
        }

        //reload scores
        activity.reloadScores();
    }

    @Override
    public void onFailure(Throwable t) {
        //leave empty
    }
}
