/*
 * After the server confirms a reaction with code 200 and value "success", redraws the presenter's
 * feed list. It then reports a "reacted" event of type "tournamentWinner" for the current user's
 * contact number. Failures and other statuses do nothing.
 */
package app.feeds.tournament;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class TournamentReactedCallback implements ResponseListener {
    public final TournamentFeedPresenter holder;

    public TournamentReactedCallback(TournamentFeedPresenter h) {
        holder = h;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        // A null check is enough here because getAsJsonObject returns null for an absent key.
        if (responseJson.getAsJsonObject("statusDetails") != null) {

            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                holder.feedHolder.notifyDataSetChanged();
                // The event is keyed by holder.moduleId and holder.feedId; both listener methods
                // are empty, so the outcome of this report is discarded.
                SportsApiCalls.reportMatchEvent(holder.moduleId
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
