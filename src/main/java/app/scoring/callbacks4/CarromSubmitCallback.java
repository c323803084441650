/*
 * Handles the reply to a carrom score submission by reloading the activity's score card once the
 * status is code 200 with value success, compared ignoring case.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;

public class CarromSubmitCallback implements ResponseListener {
    public final UpdateTT23D107CarromScoreActivity activity;

    public CarromSubmitCallback(UpdateTT23D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    /**
     * A failed request does nothing here, so the shown score card stays as it was before
     * submitting.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
