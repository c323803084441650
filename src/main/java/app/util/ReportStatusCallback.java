package app.util;

import app.network.callbacks.ResponseListener;
import e.l.e.l_2;

/**
 * Once the report succeeds, marks the feed as reported and redraws the whole list rather than one
 * item.
 */
public class ReportStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(l_2 response) {
        // Anything but a 200 code with the value success leaves the feed unreported.
        if (response.x("statusDetails") != null) {
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();

            if (code == 200 && value.equalsIgnoreCase("success")) {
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
