package app.util;

import app.network.callbacks.ResponseListener;
import e.l.e.l_2;

/**
 * Once the follow request succeeds, sets hasCommented, which this card uses as its followed flag,
 * and redraws its position.
 */
public class FollowStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(l_2 response) {
        // A missing statusDetails or any non-success reply leaves the state as it was.
        if (response.x("statusDetails") != null) {
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.owner.hasCommented = true;
                this.owner.feedsCallback.notifyItemChanged(this.owner.feedPosition);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }

    public FollowStatusCallback(PageFeedCard owner) {
        this.owner = owner;
    }
}
