/*
 * Reloads the golf challenge score through the activity once the server answers with statusDetails
 * code 200 and a value of "success" in any letter case. Any other reply, or a failed request,
 * leaves the current score shown.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class GolfRefreshCallback implements ResponseListener {

    public final UpdateD107GolfScoreActivity activity;

    public GolfRefreshCallback(UpdateD107GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A reply without statusDetails is treated as unconfirmed.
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
