package app.util;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Marks the feed item as reported once the report call succeeds, then redraws the feed.
 */
public class ReportCallback implements ResponseListener {
    public final ChallengeFeedController holder;

    public ReportCallback(ChallengeFeedController holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.x("statusDetails") != null) {
            final int code = response.x("statusDetails").u("code").c();
            final String v = response.x("statusDetails").u("value").l();
            // The reported flag is set only on a 200 "success"; failures leave it unchanged.
            if (code == 200 && v.equalsIgnoreCase("success")) {
                holder.newFeed.setReported(true);
                holder.feedViewHolder.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {}
}
