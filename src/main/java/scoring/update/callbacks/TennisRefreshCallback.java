/*
 * Reloads the tennis score through the activity's loadScore when a server reply has statusDetails
 * with code 200 and value "success" in any case. Failures and other replies are ignored, leaving
 * the displayed score unchanged.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TennisScoreActivity;

import app.network.callbacks.ResponseListener;

public class TennisRefreshCallback implements ResponseListener {
    public final DUpdateTT1D107TennisScoreActivity activity;

    public TennisRefreshCallback(DUpdateTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // A reply lacking statusDetails is treated the same as a non-success status.
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }
}
