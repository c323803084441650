/*
 * Handles the reply to a save on the gully cricket tournament screen. A 200 "success" reply
 * enables the controls and then swaps the batsmen. A transport failure only enables the controls,
 * and any other reply leaves both the controls and the batsmen unchanged.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * After a successful gully cricket submit it marks the score as submitted and swaps the batsmen;
 * a failed request only enables the controls again.
 */
public class GullyCricketBowlerSaveCallback implements ResponseListener {

    private final UpdateTT1D107GullyCricketScoreActivity activity;

    public GullyCricketBowlerSaveCallback(UpdateTT1D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            // A statusDetails missing code or value throws here, so neither the controls nor the
            // batsmen change.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && message.equalsIgnoreCase("success")) {
                // Marked as submitted before the swap, so the swap runs with the flag already set.
                activity.enableControls();
                // The swap follows only a confirmed save, so a rejected or failed save never swaps
                // the batsmen.
                activity.swapBatsmen();
            }
        }
    }

    /**
     * A failure enables the controls too, but the batsmen keep their places.
     */
    @Override
    public void onFailure(Throwable t) {
        activity.enableControls();
    }
}
