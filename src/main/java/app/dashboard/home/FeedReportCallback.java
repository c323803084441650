/*
 * Handles the response to a report request for one feed item. Only when statusDetails is present
 * with code 200 and value "success" does onSuccess clear the feed's reported flag and redraw the
 * feed adapter; other statuses and failures leave the item unchanged.
 */
package app.dashboard.home;

import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.newfeeds.NewFeeds;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class FeedReportCallback implements ResponseListener {

    public final NewFeedsFragment fragment;
    public final NewFeeds feed;

    public FeedReportCallback(NewFeedsFragment fragment, NewFeeds feed) {
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        // A missing statusDetails makes getAsJsonObject return null, which this check catches
        // before code and value are read.
        if (responseJson.getAsJsonObject("statusDetails") != null) {

            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                feed.setReported(false);
                fragment.newFeedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
