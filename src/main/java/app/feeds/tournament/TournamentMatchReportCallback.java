/*
 * Handles the server's reply to reporting a feed item. Only a statusDetails code of 200 with the
 * value "success", in any case, marks the held feed as reported and redraws its adapter. Any other
 * reply, or a failure, leaves the feed unchanged.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Report result handler; on success it marks the feed as reported and redraws the list.
 */
public class TournamentMatchReportCallback implements ResponseListener{

    /**
     * Holds both the feed model and its adapter; onSuccess updates the model first, then the
     * adapter.
     */
    public final NewFeedActions item;

    public TournamentMatchReportCallback(NewFeedActions gFThis) {
        this.item = gFThis;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply with no statusDetails object skips every step, so the feed stays unreported.
        if(response.getAsJsonObject("statusDetails") != null){
            // Throws if code or value is missing from statusDetails.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && value.equalsIgnoreCase("success")){
                item.newFeed.setReported(true);
                // The whole list is refreshed, not only this row.
                item.feedHolder.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed request changes nothing, so the feed keeps its unreported state.
     */
    @Override
    public void onFailure(Throwable e) {

    }
}
