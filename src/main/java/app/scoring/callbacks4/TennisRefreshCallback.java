package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Re-enables tennis actions once the server replies, and reloads the score when it confirms with
 * 200 and "success".
 */
public class TennisRefreshCallback implements ResponseListener {

    /**
     * All actions, score loads and state touched by this callback go through this activity.
     */
    public final UpdateTT1D107TennisScoreActivity activity;

    public TennisRefreshCallback(UpdateTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Actions are re-enabled before any parsing, so they come back even when statusDetails is
        // absent or reports an error.
        activity.enableActions();
        if (response.has("statusDetails")) {
            JsonObject statusDetail = response.getAsJsonObject("statusDetails");
            String statusValue = statusDetail.get("value").getAsString();
            int statusCode = statusDetail.get("code").getAsInt();
            // Both the code and the case-insensitive value must match. For example, code 200 with
            // "SUCCESS" reloads the score, but code 200 with "failed" does not.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failed request re-enables actions without reloading, leaving the current score on
        // screen.
        activity.enableActions();
    }
}
