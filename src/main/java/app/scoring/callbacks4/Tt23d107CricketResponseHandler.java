/*
 * Handles the reply to a cricket score request. On a status of code 200 and value success, it
 * re-enables the activity's controls and swaps the strikers; a failure only re-enables the
 * controls.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;

public class Tt23d107CricketResponseHandler implements ResponseListener {
    private final UpdateTT23D107CricketScoreActivity activity;

    public Tt23d107CricketResponseHandler(final UpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails, or with a status other than a 200 success, calls neither
        // enableAllControls nor swapStrikers.
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.enableAllControls();
                // The swap follows the unlock and only runs on a confirmed success. A failed
                // request only unlocks and leaves the strikers unchanged.
                activity.swapStrikers();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.enableAllControls();
    }
}
