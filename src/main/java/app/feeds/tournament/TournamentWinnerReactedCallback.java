/*
 * Handles a confirmed reaction on the FeedActionHandler side. Once the reply's statusDetails has
 * code 200 and a value equal to "success" ignoring case, the handler's feed list is redrawn. A
 * "reacted" event of type "tournamentWinner" then goes out with the current user's contact number.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * on tournament winner reacted callback
 */

public class TournamentWinnerReactedCallback implements ResponseListener {
    public final FeedActionHandler holder;

    public TournamentWinnerReactedCallback(FeedActionHandler h) {
        holder = h;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        if (responseJson.getAsJsonObject("statusDetails") != null) {

            // code and value are read without checks, so statusDetails is expected to hold both.
            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The redraw happens before, and independently of, the event report.
                holder.feedHolder.notifyDataSetChanged();
                // This event is keyed by holder.feedId, the tournament's id, as its reactions are; its result is ignored.
                SportsApiCalls.reportMatchEvent(holder.feedId
                        , holder.feedId
                        , "tournamentWinner"
                        , holder.currentUser.getContactNo()
                        , "reacted", new ResponseListener() {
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
