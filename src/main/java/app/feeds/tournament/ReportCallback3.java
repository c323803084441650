package app.feeds.tournament;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Report result handler; on success it marks the feed as reported and redraws the list.
 */
public class ReportCallback3 implements ResponseListener{

    public final NewFeedActions item;

    public ReportCallback3(NewFeedActions gFThis) {
        this.item = gFThis;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response.x("statusDetails") != null){
            // Throws if code or value is missing from statusDetails.
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();
            if(code == 200 && value.equalsIgnoreCase("success")){
                item.newFeed.setReported(true);
                // The whole list is refreshed, not only this row.
                item.feedHolder.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
