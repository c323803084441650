/*
 * Reloads the cricket score card when a request returns code 200 with value success, by calling
 * the activity's loadScoreCard.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class CricketRefreshCallback implements ResponseListener {

    public final DUpdateTT23D107CricketScoreActivity activity;

    public CricketRefreshCallback(DUpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) { // checking if key is present or not
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) { // checking status of the request
                // reload score card
                activity.loadScoreCard();
            }
        }
    }

    /**
     * Failures, like non-success responses, do nothing, so the score card on screen is not
     * reloaded.
     */
    @Override
    public void onFailure(Throwable error) {
    }

}
