/*
 * Reloads the volleyball score card once the server confirms an update with statusDetails code 200
 * and a value of "success" in any letter case. Any other reply and any transport failure leave the
 * card as it is.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class VolleyballReloadCallback implements ResponseListener {

    public final UpdateD107VolleyballScoreActivity activity;

    public VolleyballReloadCallback(final UpdateD107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A reply lacking statusDetails is ignored.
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
