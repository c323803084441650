package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Re-enables tennis scoring once the save returns and reloads the score card after a success
 * status.
 */
public class TennisRefreshCallback implements ResponseListener {
    public final UpdateD107TennisScoreActivity activity;

    public TennisRefreshCallback(UpdateD107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        activity.enableScoringButtons();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            // Both checks are required before the score card is reloaded.
            if (code == 200 && value.equalsIgnoreCase("success")){
                activity.loadScoreCard();
            }
        }
    }

    /**
     * A failure re-enables the buttons so scoring can go on.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.enableScoringButtons();
    }
}
