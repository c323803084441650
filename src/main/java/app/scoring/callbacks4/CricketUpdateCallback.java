/*
 * Handles the reply to a cricket score update. A confirmed 200 "success" re-enables scoring and
 * reloads the score card, and a failed request only re-enables scoring.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CricketUpdateCallback implements ResponseListener {

    public final UpdateTT1D107CricketScoreActivity activity;

    public CricketUpdateCallback(UpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            JsonObject statusDetails = response.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            // enableScoring runs only on a confirmed reply; a reply without statusDetails, or with
            // another code or value, calls neither method.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.enableScoring();
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.enableScoring();
    }
}
