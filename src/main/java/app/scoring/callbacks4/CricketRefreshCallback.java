/*
 * Reloads the cricket score card when the server answers with code 200 and a case-insensitive
 * "success"; any other reply, or a failed request, leaves the screen unchanged.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CricketRefreshCallback implements ResponseListener {

    public final UpdateTT1D107CricketScoreActivity activity;

    public CricketRefreshCallback(UpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails is ignored.
        if (response.has("statusDetails")) {
            JsonObject statusDetails = response.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    /**
     * Failures are ignored: nothing is reloaded or re-enabled.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
