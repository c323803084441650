/*
 * Marks the presenter's current feed entry as reported and redraws its list once the server
 * answers a report request with code 200 and value "success". Failures and any other reply leave
 * the state unchanged.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ReportMessageCallback implements ResponseListener {
    public final TournamentFeedPresenter holder;

    public ReportMessageCallback(TournamentFeedPresenter h) {
        holder = h;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        // getAsJsonObject returns null when the key is absent, so a reply without statusDetails is
        // ignored.
        if (responseJson.getAsJsonObject("statusDetails") != null) {

            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                holder.newFeeds.setReported(true);
                holder.feedHolder.notifyDataSetChanged();
            }
        }
    }
}
