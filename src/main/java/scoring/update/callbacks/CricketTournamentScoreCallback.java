/*
 * On a response with code 200 and value success, runs the cricket activity's afterUndoRefresh step
 * and then reloads the score card; any other response, or a failure, leaves the screen as it is.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class CricketTournamentScoreCallback implements ResponseListener {

    public final DUpdateTT23D107CricketScoreActivity activity;

    public CricketTournamentScoreCallback(DUpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) { // checking if key is present or not
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) { // checking status of the request
                // afterUndoRefresh runs first, so its changes to the activity are made before the
                // reload is requested.
                DUpdateTT23D107CricketScoreActivity.afterUndoRefresh(activity);
                activity.loadScoreCard(); // reload score card
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }

}
