/*
 * After a report request returns 200/success, marks the controller's feed item as reported and
 * refreshes feedViewHolder so the change shows. Other statuses and failures change nothing.
 */
package app.util;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ReportCallback implements ResponseListener {
    public final ChallengeFeedController holder;

    public ReportCallback(ChallengeFeedController holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A response without statusDetails is ignored.
        if (response.getAsJsonObject("statusDetails") != null) {
            final int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String v = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && v.equalsIgnoreCase("success")) {
                holder.newFeed.setReported(true);
                holder.feedViewHolder.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {}
}
