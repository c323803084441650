/*
 * Refreshes the cricket scoreboard after a reply whose statusDetails has code 200 and value
 * "success", ignoring case. Any other reply, or a failure, does nothing.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CricketRefreshCallback implements ResponseListener {

    public final DUpdateD107CricketScoreActivity activity;

    public CricketRefreshCallback(DUpdateD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.refreshScoreboard();
            }
        }
    }

    /**
     * Failures are ignored, so neither a dialog nor the scoreboard is touched here.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
