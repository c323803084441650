/*
 * Reloads the tennis score on the activity when a reply's statusDetails has code 200 and value
 * "success", ignoring case; no dialog is handled here.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TennisStateCallback implements ResponseListener {

    public final DUpdateD107TennisScoreActivity activity;

    public TennisStateCallback(DUpdateD107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }

    /**
     * Failures are ignored and the score is not reloaded.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
