/*
 * Handles the server reply to a comment on a broadcast. When the reply's statusDetails carry code
 * 200 and the value "success" (in any letter case), it refreshes the feed list through the shared
 * FeedActionsHelper. It then reports a "commented" action for the broadcast and the current user's
 * contact number, and does nothing with that follow-up call's own reply.
 */
package app.util;

import com.caltazo.ssp.models.broadcast.Broadcast;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class BroadcastCommentCallback implements ResponseListener {
    public final FeedActionsHelper presenter;
    /**
     * Captured at construction, so the action goes out for this broadcast even if the presenter's
     * current broadcast changes before the reply arrives.
     */
    public final Broadcast broadcast;

    public BroadcastCommentCallback(FeedActionsHelper presenter, Broadcast broadcast) {
        this.presenter = presenter;
        this.broadcast = broadcast;
    }

    @Override
    public void onSuccess(JsonObject resObj) {
        // Gson gives null for an absent key, so a reply without statusDetails is ignored; once it
        // exists, both code and value must be present.
        if (resObj.getAsJsonObject("statusDetails") != null) {
            int code = resObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = resObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && status.equalsIgnoreCase("success")) {
                presenter.feedAdapter.notifyDataSetChanged();
                SportsApiCalls.sendBroadcastAction(broadcast.getBroadcastId(), presenter.currentUser.getContactNo(), "commented", new ResponseListener() {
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
