/*
 * Handles the reply to a save on the tournament cricket screen. A 200 "success" reply re-enables
 * scoring and then reloads the score card. A rejected reply or a failure leaves the screen as it
 * was.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * After a cricket save succeeds, refreshes the screen and then updates the non-striker name.
 */
public class CricketBowlerSaveCallback implements ResponseListener {
    public final UpdateTT1D107CricketScoreActivity activity;

    public CricketBowlerSaveCallback(UpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            // A statusDetails missing code or value throws here, so scoring stays disabled.
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Scoring is enabled first, so the controls are usable again before loadScoreCard
                // starts.
                activity.enableScoring();
                // Runs only after refreshAfterSave, so the name reflects the refreshed state.
                activity.loadScoreCard();
            }
        }
    }

    /**
     * A failed request does not call enableScoring, unlike a successful one.
     */
    @Override
    public void onFailure(Throwable t) {
        // no-op
    }
}
