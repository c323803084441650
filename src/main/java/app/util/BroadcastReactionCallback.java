/*
 * Handles the reply to a reaction on a broadcast. On code 200 with value "success" it refreshes
 * the feed list and reports a "reacted" action for the presenter's broadcast and the current
 * user's contact number.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class BroadcastReactionCallback implements ResponseListener {
    public final FeedActionsHelper presenter;

    public BroadcastReactionCallback(FeedActionsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonObject resObj) {
        if (resObj.getAsJsonObject("statusDetails") != null) {
            int code = resObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = resObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && status.equalsIgnoreCase("success")) {
                presenter.feedAdapter.notifyDataSetChanged();
                // The broadcast id is read from the presenter when the reply arrives, not when the
                // request was made, so the presenter must still hold the reacted broadcast then.
                SportsApiCalls.sendBroadcastAction(presenter.broadcast.getBroadcastId(), presenter.currentUser.getContactNo(), "reacted", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject resObj) {

                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
