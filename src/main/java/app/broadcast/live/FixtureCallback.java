/*
 * Listener for the fixture-pair branch of sendTournamentStatus; it keeps the activity but does
 * nothing on success or failure.
 */
package app.broadcast.live;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;


public class FixtureCallback implements ResponseListener {

    public final BroadcastActivity activity;

    public FixtureCallback(BroadcastActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onSuccess(JsonObject jsonObject) {

    }

    @Override
    public void onFailure(Throwable errorMessage) {

    }
}
