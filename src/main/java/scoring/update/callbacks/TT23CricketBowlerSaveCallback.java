/*
 * Receives the reply to a cricket bowler save. Only on code 200 with "success" does it call the
 * activity's static afterUndoRefresh and then swapStrike, and any other reply changes nothing.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Handler for the cricket bowler save. A successful response refreshes the screen and then swaps
 * the strike.
 */
public class TT23CricketBowlerSaveCallback implements ResponseListener {

    public final DUpdateTT23D107CricketScoreActivity activity;

    public TT23CricketBowlerSaveCallback(DUpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {

        if (jsonResponse.has("statusDetails")) {
            // A reply that has statusDetails but lacks code or value throws on the chained getter.
            int _code = jsonResponse.getAsJsonObject("statusDetails").get("code").getAsInt();
            String _value = jsonResponse.getAsJsonObject("statusDetails").get("value").getAsString();
            if (_code == 200 && _value.equalsIgnoreCase("success")) {
                // The refresh must run first, so swapStrike acts on the refreshed state.
                DUpdateTT23D107CricketScoreActivity.afterUndoRefresh(activity);
                // This runs once per successful reply, so each accepted bowler save swaps the
                // strike once.
                activity.swapStrike();
            }

        }

    }

    /**
     * Failures are ignored, with no spinner dismissed and no message.
     */
    @Override
    public void onFailure(Throwable e) {

    }
}
