/*
 * Handles the reply to a carrom score save. When the status is code 200 with value success in any
 * letter case, it asks the activity to reload its score card; any other reply or a failed request
 * leaves the screen unchanged.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;

public class CarromSaveCallback implements ResponseListener {
    public final UpdateTT23D107CarromScoreActivity activity;

    public CarromSaveCallback(UpdateTT23D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // A rejected save therefore never refreshes the shown score.
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
