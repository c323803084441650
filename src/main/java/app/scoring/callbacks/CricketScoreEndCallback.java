/*
 * Reacts to a cricket scoring reply: a statusDetails of code 200 and value "success" (any case)
 * resumes scoring on the activity and then swaps its batsmen, while other replies and failures
 * change nothing.
 */
package app.scoring.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

import app.network.callbacks.ResponseListener;

public class CricketScoreEndCallback implements ResponseListener {

    public final DUpdateD107CricketScoreActivity activity;

    public CricketScoreEndCallback(DUpdateD107CricketScoreActivity dUpdateD107CricketScoreActivity) {
        this.activity = dUpdateD107CricketScoreActivity;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Resuming and swapping happen only after the server has accepted the update.
                DUpdateD107CricketScoreActivity.resumeScoring(this.activity);
                this.activity.swapBatsmen();
            }
        }
    }
}
