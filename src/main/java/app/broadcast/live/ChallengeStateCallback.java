/*
 * Listener that ResponseForwarder calls for the challenge live-state request; it keeps the
 * activity but does nothing on either outcome.
 */
package app.broadcast.live;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;


public class ChallengeStateCallback implements ResponseListener {

    public final BroadcastActivity activity;

    public ChallengeStateCallback(BroadcastActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject data) {

    }

    @Override
    public void onFailure(Throwable errorMessage) {

    }
}
