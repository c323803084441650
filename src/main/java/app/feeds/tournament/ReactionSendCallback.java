/*
 * Handles the server reply to a sent reaction. A reply whose statusDetails has code 200 and value
 * "success" (in any case) refreshes the feed adapter. It then reports a "reacted" event for the
 * controller's pool and feed ids under the current user's contact number. The report's reply and
 * both failure paths are ignored.
 */
package app.feeds.tournament;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import com.google.gson.JsonObject;

public class ReactionSendCallback implements ResponseListener {

    public final TournamentFeedController holder;

    /**
     * Creates a new instance of the {@link ReactionSendCallback} class.
     * @param holder The main feed controller instance
     */
    public ReactionSendCallback(TournamentFeedController holder){
        this.holder = holder;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply with no statusDetails object gives null here, so nothing is refreshed or
        // reported.
        if (response.getAsJsonObject("statusDetails") != null) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                // Refreshing first means the reaction shows even if the event report that follows
                // fails.
                holder.feedAdapter.notifyDataSetChanged();
                SportsApiCalls.reportMatchEvent(holder.poolId, holder.feedId, "tournamentMatchTT4", holder.currentUser.getContactNo(), "reacted", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
