/*
 * After the server confirms a cricket score change with code 200 and the value "success", scoring
 * is resumed through the activity's static resumeScoring and the scoreboard is refreshed. Failures
 * and any other reply are ignored.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class CricketScoreCallback implements ResponseListener {

    public final DUpdateD107CricketScoreActivity activity;

    public CricketScoreCallback(DUpdateD107CricketScoreActivity dUpdateD107CricketScoreActivity) {
        this.activity = dUpdateD107CricketScoreActivity;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // resumeScoring runs before refreshScoreboard, so the refresh follows whatever
                // state resuming sets up.
                DUpdateD107CricketScoreActivity.resumeScoring(this.activity);
                this.activity.refreshScoreboard();
            }
        }
    }
}
