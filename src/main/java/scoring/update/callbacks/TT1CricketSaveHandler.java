/*
 * Handles the response to saving a cricket score. Only a statusDetails with code 200 and value
 * "success" (any case) re-enables scoring and then reloads the score. Any other response, or a
 * network failure, leaves the activity as it is.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class TT1CricketSaveHandler implements ResponseListener {
    public final DUpdateTT1D107CricketScoreActivity activity;

    public TT1CricketSaveHandler(final DUpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.enableScoring();
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
