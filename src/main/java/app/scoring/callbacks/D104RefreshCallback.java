/*
 * Reloads the D104 scorecard on the activity after a reply whose statusDetails has code 200 and
 * value "success", ignoring case. Other replies and failures are ignored.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD104Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class D104RefreshCallback implements ResponseListener {

    public final DUpdateD104Activity activity;

    public D104RefreshCallback(DUpdateD104Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    /**
     * Failures leave the activity as it is, and no dialog is closed.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
