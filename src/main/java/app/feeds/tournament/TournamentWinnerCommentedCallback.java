/*
 * Follows the reaction flow but for comments. On a confirmed success the presenter's feed list is
 * redrawn and a "commented" event of type "tournamentWinner" is sent for the current user's
 * contact number.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class TournamentWinnerCommentedCallback implements ResponseListener {
    public final TournamentFeedPresenter holder;

    public TournamentWinnerCommentedCallback(TournamentFeedPresenter h) {
        holder = h;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        if (responseJson.getAsJsonObject("statusDetails") != null) {

            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The list is refreshed before the event is sent and does not wait for that
                // request.
                holder.feedHolder.notifyDataSetChanged();
                // Uses holder.moduleId as the first key and holder.feedId as the second; the
                // report's reply is ignored either way.
                SportsApiCalls.reportMatchEvent(holder.moduleId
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
