/*
 * Calls loadChallengeScore on the golf activity after a reply whose statusDetails carry code 200
 * and a value equal to "success", ignoring case. Other replies and transport failures trigger no
 * reload.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class GolfReloadCallback implements ResponseListener {

    public final UpdateD107GolfScoreActivity activity;

    public GolfReloadCallback(UpdateD107GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Inside statusDetails, code is read as an int and value as a string, so both must be
        // present and of those kinds.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadChallengeScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
