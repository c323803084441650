/*
 * Handles the server reply after a cheer is saved: a success status redraws the feed list, then
 * reports a "reacted" event for the feed with the current user's contact number.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class ReactedCallback implements ResponseListener {

    public final TournamentReactionPresenter presenter;

    public ReactedCallback(TournamentReactionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Only a statusDetails with code 200 and value "success" (any case) counts. Every other
        // reply, and every failure, leaves the card as the cheer tap already set it.
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                this.presenter.adapter.notifyDataSetChanged();
                SportsApiCalls.reportMatchEvent(presenter.feedId, presenter.feedId, "tournamentCreated", this.presenter.currentUser.getContactNo(), "reacted", new ResponseListener() {
                    @Override
                    public void onFailure(Throwable error) {
                    }

                    @Override
                    public void onSuccess(JsonObject result) {
                    }
                });
            }
        }

    }
}
