/*
 * Receives the response of the challenge live-state request from syncChallenge; success and
 * failure both leave the activity unchanged.
 */
package app.broadcast.player;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class ChallengeSyncCallback implements ResponseListener {
    public final BroadcastActivity owner;

    public ChallengeSyncCallback(BroadcastActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject data) {

    }

    @Override
    public void onFailure(Throwable error) {

    }
}
