/*
 * Handles the reply to a save on the cricket scoring screen. On a 200 "success" reply, it first
 * refreshes the screen through the activity's static refreshScoring and then swaps the strike. Any
 * other reply leaves the screen unchanged.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Refreshes cricket scoring and then swaps the strike after a success status.
 */
public class CricketBowlerSaveCallback implements ResponseListener {
    /**
     * The static refresh gets this activity as its argument, and the strike swap runs on the same
     * activity.
     */
    public final UpdateD107CricketScoreActivity activity;

    public CricketBowlerSaveCallback(UpdateD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            // A statusDetails that lacks code or value throws here, before any refresh or swap.
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                // The refresh runs before the strike swap.
                UpdateD107CricketScoreActivity.refreshScoring(activity);
                activity.swapStrike();
            }
        }
    }

    /**
     * Failures are ignored, so the strike is not swapped after a failed request.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
