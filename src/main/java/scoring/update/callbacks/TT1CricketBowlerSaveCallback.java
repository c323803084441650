/*
 * Handles the reply to a bowler save on DUpdateTT1D107CricketScoreActivity. Without statusDetails,
 * or with any status other than 200 and "success", it does nothing. The screen stays as the
 * activity left it.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * After a successful bowler save, refreshes the activity's controls and swaps the batsmen;
 * the refresh comes first.
 */
public class TT1CricketBowlerSaveCallback implements ResponseListener {

    /**
     * The activity whose scoring controls and batsmen are changed.
     */
    public final DUpdateTT1D107CricketScoreActivity activity;

    public TT1CricketBowlerSaveCallback(final DUpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        // The reply is read without a null check, so this listener expects a non-null JsonObject.
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();


            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.enableScoring();
                activity.swapBatsmen();
            }
        }
    }

    /**
     * Failures are ignored; the screen keeps its current state.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
