/*
 * Reacts to the reply to a carrom score update by reloading the score on the activity, but only
 * when statusDetails holds code 200 and the value "success" in any letter case. Any other reply,
 * or a failed request, leaves the screen as it is.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class CarromScoreRefreshCallback implements ResponseListener{

    public final UpdateTT1D107CarromScoreActivity activity;

    public CarromScoreRefreshCallback(UpdateTT1D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
