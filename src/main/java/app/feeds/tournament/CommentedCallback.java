/*
 * Handles the server reply after a comment is saved: on a success status it redraws the feed list,
 * then reports a "commented" event for the feed with the current user's contact number.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class CommentedCallback implements ResponseListener {

    public final TournamentReactionPresenter presenter;

    public CommentedCallback(TournamentReactionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Failures are ignored, so the comment already shown in the open sheet stays in place.
     */
    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails is dropped, and so is any code other than 200 or any value
        // other than "success" (compared ignoring case).
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                this.presenter.adapter.notifyDataSetChanged();
                SportsApiCalls.reportMatchEvent(presenter.feedId, presenter.feedId, "tournamentCreated", this.presenter.currentUser.getContactNo(), "commented", new ResponseListener() {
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
