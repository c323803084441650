/*
 * Marks the host's current feed item as reported and refreshes the feed list once a report request
 * returns statusDetails with code 200 and value success; any other response changes nothing.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class ReportPostCallback implements ResponseListener {
    public final NewFeedActions host;

    public ReportPostCallback(NewFeedActions host) {
        this.host = host;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                host.newFeeds.setReported(true);
                // Rebinding every visible row lets the reported flag just set take effect on
                // screen.
                host.feedAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
