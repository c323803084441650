/*
 * Receives the response of the syncTournament golf branch, which sends the name extended with the
 * user; both handlers leave the activity unchanged.
 */
package app.broadcast.player;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class TournamentSyncCallback implements ResponseListener {
    public final BroadcastActivity owner;

    public TournamentSyncCallback(BroadcastActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject data) {

    }

    @Override
    public void onFailure(Throwable error) {

    }
}
