/*
 * Handles the reply to a gully cricket openers save. A reply whose statusDetails has code 200 and
 * the value "success" re-enables the controls and then reloads the match. A failed request only
 * re-enables the controls.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * After a successful request, resumes input on the gully cricket screen and reloads the match.
 */
public class TT1GullyCricketOpenersSaveCallback implements ResponseListener {

    public final UpdateTT1D107GullyCricketScoreActivity activity;

    public TT1GullyCricketOpenersSaveCallback(UpdateTT1D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // A reply with another status, or with no statusDetails, leaves the controls as they were,
        // unlike this failure path.
        activity.enableControls();
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Input is resumed before loadMatch; a non-success status does nothing, and a failed
            // request only resumes input.
            if (code == 200 && value.equalsIgnoreCase("success")) {

                activity.enableControls();

                this.activity.loadMatch();
            }
        }
    }
}
