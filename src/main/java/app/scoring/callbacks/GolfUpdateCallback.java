/*
 * Reloads the golf scoreboard once the server confirms an update with statusDetails code 200 and
 * the value "success", compared ignoring case. Failures are dropped without any message to the
 * user.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class GolfUpdateCallback implements ResponseListener {

    public final DUpdateD107GolfScoreActivity activity;

    public GolfUpdateCallback(DUpdateD107GolfScoreActivity dUpdateD107GolfScoreActivity) {
        this.activity = dUpdateD107GolfScoreActivity;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only a confirmed success reloads. Code 200 with another value, or a reply with no
            // statusDetails, leaves the scoreboard unchanged.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadScoreboard();
            }
        }
    }
}
