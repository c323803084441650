/*
 * On any reply to a golf score update, marks the activity's tournament17 as scheduled and saves it
 * through SportsApiCalls.saveTournament. The reply's content is not read, and the outcome of the
 * save is not acted on.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class GolfUpdateCallback implements ResponseListener {

    public final UpdateTT5GolfScoreActivity activity;

    public GolfUpdateCallback(UpdateTT5GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The flag is set before the save so that the saved tournament carries it.
        activity.tournament17.setScheduledTournament(true);
        SportsApiCalls.saveTournament(activity.tournament17, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
