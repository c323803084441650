/*
 * On a reply of code 200 with "success", turns scoring back on for
 * UpdateD107GullyCricketScoreActivity and reloads its score. A failed call, or any other reply,
 * leaves scoring as it was.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class GullyCricketEndCallback implements ResponseListener {
    public final UpdateD107GullyCricketScoreActivity activity;

    public GullyCricketEndCallback(UpdateD107GullyCricketScoreActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // enableScoring runs before loadScore, so scoring is already back on when the
                // reload starts.
                activity.enableScoring();
                activity.loadScore();
            }
        }
    }
}
