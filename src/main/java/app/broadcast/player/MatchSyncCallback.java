/*
 * Receives the response of the syncTournament match branch, which sends both team ids; its
 * handlers leave the activity unchanged, and the owner is only stored.
 */
package app.broadcast.player;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class MatchSyncCallback implements ResponseListener {
    public final BroadcastActivity owner;

    public MatchSyncCallback(BroadcastActivity broadcastActivity) {
        this.owner = broadcastActivity;
    }

    @Override
    public void onSuccess(JsonObject data) {

    }

    @Override
    public void onFailure(Throwable error) {

    }
}
