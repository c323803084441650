/*
 * Handles a confirmed comment on the FeedActionHandler side. A status of 200 with value "success"
 * redraws the handler's feed list and sends a "commented" event of type "tournamentWinner" for the
 * current user's contact number. Other replies and failures do nothing.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class TournamentWinnerCommentedNotifyCallback implements ResponseListener {
    public final FeedActionHandler holder;

    public TournamentWinnerCommentedNotifyCallback(FeedActionHandler h) {
        holder = h;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        // getAsJsonObject yields null for a missing statusDetails key, so such replies are
        // skipped.
        if (responseJson.getAsJsonObject("statusDetails") != null) {

            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                holder.feedHolder.notifyDataSetChanged();
                // holder.feedId fills both of the first two arguments here, where the
                // presenter-side comment callback passes moduleId first; the empty listener
                // discards the result.
                SportsApiCalls.reportMatchEvent(holder.feedId
                        , holder.feedId
                        , "tournamentWinner"
                        , holder.currentUser.getContactNo()
                        , "commented", new ResponseListener() {
                            @Override
                            public void onFailure(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(JsonObject responseJson) {

                            }
                        });

            }
        }
    }
}
