/*
 * Refreshes the baseball activity's score once the server confirms an update with code 200 and a
 * value of "success", compared without case. Unconfirmed replies and transport failures leave the
 * screen as it is.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BaseballActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BaseballReloadCallback implements ResponseListener {

    public final UpdateD107BaseballActivity activity;

    public BaseballReloadCallback(UpdateD107BaseballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Both code and value must be present inside statusDetails, since they are read before the
        // test.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.refreshScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
