/*
 * Reacts to the reply to a cricket score update by reloading the scorecard on the activity, but
 * only when statusDetails carries code 200 and the value "success" in any letter case. Other
 * replies, replies without statusDetails and failed requests change nothing.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class CricketScoreRefreshCallback implements ResponseListener{

    public final UpdateTT23D107CricketScoreActivity activity;

    public CricketScoreRefreshCallback(UpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScorecard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
