/*
 * On a confirmed cricket score update, first refreshes the scoring state through the activity's
 * static refreshScoring and then reloads the score card. Replies without status 200 "success" and
 * transport failures change nothing.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CricketScoreCallback implements ResponseListener {

    public final UpdateD107CricketScoreActivity activity;

    public CricketScoreCallback(UpdateD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // The activity is passed in explicitly because refreshScoring is static, and this
                // call runs before loadScoreCard.
                UpdateD107CricketScoreActivity.refreshScoring(activity);
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
