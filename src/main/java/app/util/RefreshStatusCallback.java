package app.util;

import app.network.callbacks.ResponseListener;
import e.l.e.l_2;

/**
 * Redraws the whole feed list after a successful reply and changes no state itself.
 */
public class RefreshStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(l_2 response) {
        // A missing statusDetails or any failed status means nothing is redrawn.
        if (response.x("statusDetails") != null) {
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.owner.feedsCallback.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }

    public RefreshStatusCallback(PageFeedCard owner) {
        this.owner = owner;
    }
}
