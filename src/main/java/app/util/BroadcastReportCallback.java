/*
 * Handles the server reply to reporting a feed item. On a 200 "success" status it marks the
 * presenter's newFeed as reported and tells feedAdapter to redraw. It acts on whatever item
 * newFeed refers to when the reply arrives.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Marks the item reported and refreshes the list after the server accepts a report.
 */
public class BroadcastReportCallback implements ResponseListener {
    public final FeedActionsHelper presenter;

    public BroadcastReportCallback(FeedActionsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonObject resObj) {
        // Gson's getAsJsonObject gives null when statusDetails is absent, so that reply is skipped
        // and the item is unchanged.
        if (resObj.getAsJsonObject("statusDetails") != null) {
            int code = resObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = resObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && status.equalsIgnoreCase("success")) {
                // The flag is set only on the success response, so a failed report leaves the item
                // reportable.
                presenter.newFeed.setReported(true);
                presenter.feedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed request is ignored; the item keeps its reported flag and nothing is shown.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
