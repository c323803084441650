/*
 * Asks the baseball activity it holds to reload its score, but only when the server answers with
 * status code 200 and value "success" (case ignored); a reply without statusDetails, any other
 * status, or a network failure leaves the activity as it is.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BaseballActivity;

import app.network.callbacks.ResponseListener;

public class BaseballRefreshCallback implements ResponseListener {
    public final UpdateTT1D107BaseballActivity activity;

    public BaseballRefreshCallback(UpdateTT1D107BaseballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusDetailsCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusDetailValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusDetailsCode == 200 && statusDetailValue.equalsIgnoreCase("success")) {
                this.activity.loadScore();
            }
        }
    }
}
