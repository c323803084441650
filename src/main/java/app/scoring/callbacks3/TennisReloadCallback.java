/*
 * Reloads the tennis score card through the activity once an update reply carries statusDetails
 * code 200 and a value of "success", compared without case. Unconfirmed replies and failed
 * requests change nothing on screen.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TennisReloadCallback implements ResponseListener {

    public final UpdateD107TennisScoreActivity activity;

    public TennisReloadCallback(final UpdateD107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Both code and value must be present in statusDetails, since each is read before the
        // check.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
