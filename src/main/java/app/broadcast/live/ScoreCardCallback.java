/*
 * Listener for the table score card branch of sendTournamentStatus; it keeps the activity but does
 * nothing on either outcome.
 */
package app.broadcast.live;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;


public class ScoreCardCallback implements ResponseListener {

    public final BroadcastActivity activity;

    public ScoreCardCallback(BroadcastActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onSuccess(JsonObject jsonObject) {

    }

    @Override
    public void onFailure(Throwable errorMessage) {

    }
}
