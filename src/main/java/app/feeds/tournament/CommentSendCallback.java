/*
 * Handles the server reply to a posted comment. A reply whose statusDetails has code 200 and value
 * "success" (in any case) refreshes the feed adapter. It then reports a "commented" event for the
 * controller's pool and feed ids under the current user's contact number. Replies from that
 * report, and failures of either call, are ignored.
 */
package app.feeds.tournament;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import com.google.gson.JsonObject;

public class CommentSendCallback implements ResponseListener {

    /**
     * The main feed controller instance
     */
    public final TournamentFeedController holder;

    /**
     * Creates a new instance
     * of the {@link CommentSendCallback} class.
     * @param holder The main feed controller
     */
    public CommentSendCallback(TournamentFeedController holder) {
        this.holder = holder;
    }


    @Override
    public void onSuccess(JsonObject response) {
        // getAsJsonObject gives null when the key is absent, so a reply without statusDetails
        // changes nothing.
        if (response.getAsJsonObject("statusDetails") != null) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                // The refresh runs before the report call, so the list updates even if the report
                // later fails.
                holder.feedAdapter.notifyDataSetChanged();
                SportsApiCalls.reportMatchEvent(holder.poolId, holder.feedId, "tournamentMatchTT4", holder.currentUser.getContactNo(), "commented", new ResponseListener() {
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
