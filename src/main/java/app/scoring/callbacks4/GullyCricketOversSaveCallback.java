/*
 * Handles the reply to a gully cricket overs save. When statusDetails carries code 200 and the
 * value "success" in any case, it asks the activity to reload the score. Any other reply, and a
 * failed request, leave the screen as it is.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Reloads the gully cricket score on success, without touching the scoring controls.
 */
public class GullyCricketOversSaveCallback implements ResponseListener {
    public final UpdateTT23D107GullyCricketScoreActivity activity;

    public GullyCricketOversSaveCallback(UpdateTT23D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            // Once statusDetails is present, it must hold both code and value; if either key is
            // missing, Gson's get returns null and the getAs call on it throws.
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // Failures and non-success statuses leave the screen unchanged.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // no-op
    }
}
