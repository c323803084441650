/*
 * Report-reply handler that acts only through the FeedActionHandler given at construction. That
 * handler's feed and feedHolder must exist when the reply arrives.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Marks the handler's message as reported after a confirmed report and refreshes the adapter to
 * show it.
 */
public class TournamentBestReportCallback implements ResponseListener {
    public final FeedActionHandler holder;

    public TournamentBestReportCallback(FeedActionHandler h) {
        holder = h;
    }

    /**
     * Failures leave the message state unchanged.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        // A missing statusDetails is skipped, but one lacking code or value throws on the get
        // calls below.
        if (responseJson.getAsJsonObject("statusDetails") != null) {

            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                holder.feed.setReported(true);
                // notifyDataSetChanged rebinds every row, not only this card.
                holder.feedHolder.notifyDataSetChanged();
            }
        }
    }
}
