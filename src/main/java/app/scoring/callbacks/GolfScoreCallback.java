/*
 * Reloads the golf scoreboard after the server confirms a score change with statusDetails code 200
 * and the value "success" in any letter case. Failures and any other reply are ignored, and the
 * board stays as it was.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class GolfScoreCallback implements ResponseListener {

    public final DUpdateD107GolfScoreActivity activity;

    public GolfScoreCallback(DUpdateD107GolfScoreActivity dUpdateD107GolfScoreActivity) {
        this.activity = dUpdateD107GolfScoreActivity;
    }

    /**
     * A failure shows no error and makes no retry.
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
                this.activity.loadScoreboard();
            }
        }
    }
}
