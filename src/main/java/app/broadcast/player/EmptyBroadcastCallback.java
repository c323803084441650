/*
 * A response listener bound to a BroadcastActivity that ignores both success and failure, so a
 * request made with it has no visible effect.
 */
package app.broadcast.player;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class EmptyBroadcastCallback implements ResponseListener {

    public final BroadcastActivity owner;

    public EmptyBroadcastCallback(BroadcastActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {

    }
}
