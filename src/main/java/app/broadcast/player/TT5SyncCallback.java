/*
 * Receives the response of the syncTournament score card branch, which sends the tournament name;
 * both handlers leave the activity unchanged.
 */
package app.broadcast.player;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class TT5SyncCallback implements ResponseListener {
    public final BroadcastActivity owner;

    public TT5SyncCallback(BroadcastActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject data) {

    }

    @Override
    public void onFailure(Throwable error) {

    }
}
