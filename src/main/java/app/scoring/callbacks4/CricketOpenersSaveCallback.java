/*
 * Handles the reply to a save on the tournament cricket screen. A 200 "success" reply enables all
 * controls and reloads the scorecard, while a transport failure only enables the controls. A reply
 * without statusDetails, or with any other status, changes nothing, so the controls stay in
 * whatever state they were.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * After a cricket score save succeeds, scoring is enabled again and the scorecard is reloaded.
 */
public class CricketOpenersSaveCallback implements ResponseListener{

    /**
     * The screen whose controls and scorecard this callback updates.
     */
    public final UpdateTT23D107CricketScoreActivity activity;

    public CricketOpenersSaveCallback(UpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            // A statusDetails missing code or value throws here, before any control is enabled.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && status.equalsIgnoreCase("success")) {
                // Scoring is enabled before the reload so the controls work once fresh data
                // arrives.
                activity.enableAllControls();
                // The reload runs only after a confirmed save, so a rejected save never refreshes
                // the scorecard.
                activity.loadScorecard();
            }
        }
    }

    /**
     * A failed request only enables scoring again.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.enableAllControls();
    }
}
