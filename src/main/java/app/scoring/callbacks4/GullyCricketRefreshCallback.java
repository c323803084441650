/*
 * Reacts to a server reply for UpdateTT1D107GullyCricketScoreActivity by calling loadMatch. It
 * does so only when statusDetails reports code 200 and a case-insensitive "success". Any other
 * reply, and any transport failure, leaves the activity as it is.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;

public class GullyCricketRefreshCallback implements ResponseListener {

    public final UpdateTT1D107GullyCricketScoreActivity activity;

    public GullyCricketRefreshCallback(UpdateTT1D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            // If statusDetails lacks code or value, get returns null and the getter call throws.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                this.activity.loadMatch();
            }
        }
    }
}
