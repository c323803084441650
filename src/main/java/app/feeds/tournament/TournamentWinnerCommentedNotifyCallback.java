package app.feeds.tournament;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Comment counterpart to TournamentWinnerReactedCallback: refreshes the list and logs "commented",
 * keyed by holder.matchId.
 */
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
        if (responseJson.x("statusDetails") != null) {

            // The code and value fields are read without null checks.
            int code = responseJson.x("statusDetails").u("code").c();
            String value = responseJson.x("statusDetails").u("value").l();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                holder.adapter.notifyDataSetChanged();
                // The event's result is ignored on both success and failure.
                SportsApiCalls.reportMatchEvent(holder.matchId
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
