/*
 * For a gully cricket innings reply on UpdateD107GullyCricketScoreActivity, only a status of code
 * 200 and "success" has an effect: scoring is enabled again and the score reloaded. Failures and
 * other replies are ignored.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class GullyCricketInningsCallback implements ResponseListener {
    public final UpdateD107GullyCricketScoreActivity activity;

    public GullyCricketInningsCallback(UpdateD107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // The order matters to the caller: controls come back first, then the score is
                // fetched again.
                activity.enableScoring();
                activity.loadScore();
            }
        }
    }
}
