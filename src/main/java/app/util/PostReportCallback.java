package app.util;

import app.network.callbacks.ResponseListener;
import e.l.e.JsonObject;

/**
 * Marks the item reported and refreshes the list after the server accepts a report.
 */
public class PostReportCallback implements ResponseListener {
    public final FeedActionsHelper presenter;

    public PostReportCallback(FeedActionsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonObject resObj) {
        if (resObj.x("statusDetails") != null) {
            int code = resObj.x("statusDetails").u("code").c();
            String status = resObj.x("statusDetails").u("value").l();

            if (code == 200 && status.equalsIgnoreCase("success")) {
                // The flag is set only on the success response, so a failed report leaves the item
                // reportable.
                presenter.newFeed.setReported(true);
                presenter.feedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
