package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Re-enables tennis scoring and reloads the score card after a success status.
 */
public class TennisRefreshCallback implements ResponseListener {
    public final UpdateD107TennisScoreActivity activity;

    public TennisRefreshCallback(UpdateD107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            // Both checks are required; otherwise the buttons stay as they were.
            if (code == 200 && value.equalsIgnoreCase("success")){
                activity.enableScoringButtons();
                activity.loadScoreCard();
            }
        }
    }

    /**
     * Failures are ignored, so the buttons are not re-enabled after a failed request.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
