/*
 * Reloads the gully cricket score through the activity's loadScore after the server confirms an
 * update with code 200 and a value of "success", compared without case. Other replies and failed
 * requests leave the shown score unchanged.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class GullyCricketReloadCallback implements ResponseListener {

    public final UpdateD107GullyCricketScoreActivity activity;

    public GullyCricketReloadCallback(final UpdateD107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A missing statusDetails object counts as unconfirmed.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
