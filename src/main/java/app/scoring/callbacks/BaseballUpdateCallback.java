/*
 * Reloads the baseball challenge score once the server confirms an update with statusDetails code
 * 200 and the value "success", compared ignoring case. Failures and any other reply change nothing
 * and show nothing to the user.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BaseballActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class BaseballUpdateCallback implements ResponseListener {

    public final DUpdateD107BaseballActivity activity;

    public BaseballUpdateCallback(DUpdateD107BaseballActivity dUpdateD107BaseballActivity) {
        this.activity = dUpdateD107BaseballActivity;
    }

    /**
     * Failures are ignored, so the screen keeps the score it showed before the request.
     */
    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadChallengeScore();
            }
        }
    }
}
