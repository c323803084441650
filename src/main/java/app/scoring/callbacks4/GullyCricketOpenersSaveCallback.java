/*
 * Handles the reply to a gully cricket save on the tournament screen. Only a 200 status whose
 * value is "success", compared ignoring case, enables all controls and reloads the score. Failures
 * and rejected replies change nothing here.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * After a gully cricket save succeeds, re-enables the scoring controls and then reloads the score.
 */
public class GullyCricketOpenersSaveCallback implements ResponseListener {
    /**
     * The screen whose controls and score this callback updates.
     */
    public final UpdateTT23D107GullyCricketScoreActivity activity;

    public GullyCricketOpenersSaveCallback(UpdateTT23D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            // A statusDetails lacking code or value throws here, before the controls are enabled.
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Controls are enabled before the reload; on failure or a non-success status they
                // stay as they were.
                activity.enableAllControls();
                activity.loadScore();
            }
        }
    }

    /**
     * Unlike CricketOpenersSaveCallback, a failure here does not enable the controls.
     */
    @Override
    public void onFailure(Throwable t) {
        // no-op
    }
}
