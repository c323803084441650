/*
 * After a successful report, meaning code 200 and "success" in any case, flags the owner's feed
 * item as reported. It then redraws the whole list so the flag is picked up. Failures are ignored.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class ReportStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(JsonObject response) {
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The flag is set before the refresh so the redrawn rows already see it.
                this.owner.feed.setReported(true);
                this.owner.feedsCallback.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }

    public ReportStatusCallback(PageFeedCard owner) {
        this.owner = owner;
    }
}
