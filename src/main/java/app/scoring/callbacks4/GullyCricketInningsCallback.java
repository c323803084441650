/*
 * Reacts to the gully cricket innings submission reply. Success re-enables all controls and then
 * swaps the striker, while a failed request only re-enables the controls.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;

public class GullyCricketInningsCallback implements ResponseListener {

    public final UpdateTT23D107GullyCricketScoreActivity activity;

    public GullyCricketInningsCallback(UpdateTT23D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply lacking statusDetails or with a non-success status neither re-enables the
        // controls nor swaps the striker.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.enableAllControls();
                activity.swapStriker();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.enableAllControls();
    }
}
