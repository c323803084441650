package app.util;

import app.network.callbacks.ResponseListener;
import e.l.e.l_2;

/**
 * Once the like request succeeds, marks the page as liked and redraws only this card's position.
 */
public class LikeStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(l_2 response) {

        // A missing statusDetails or any non-success reply leaves the state as it was.
        if (response.x("statusDetails") != null) {
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.owner.hasReacted = true;
                this.owner.feedsCallback.notifyItemChanged(this.owner.feedPosition);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }

    public LikeStatusCallback(PageFeedCard owner) {
        this.owner = owner;
    }
}
