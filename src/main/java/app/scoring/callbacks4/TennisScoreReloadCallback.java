/*
 * Asks the tennis score activity to reload its score once the server answers with code 200 and
 * value "success" (case ignored); a reply lacking statusDetails, any other status, or a network
 * failure leaves the activity unchanged.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TennisScoreActivity;

import app.network.callbacks.ResponseListener;

public class TennisScoreReloadCallback implements ResponseListener {
    public final UpdateTT1D107TennisScoreActivity activity;

    public TennisScoreReloadCallback(UpdateTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusDetailsCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusDetailsValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success")) {
                this.activity.loadScore();
            }
        }
    }
}
