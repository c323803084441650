/*
 * Marks the owner's page card as followed after a successful reply, meaning code 200 and "success"
 * in any case. It sets hasCommented, the flag PageStatusCallback turns into the "Followed" label.
 * It then redraws only the card's own row at feedPosition; failures are ignored.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class FollowStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(JsonObject response) {
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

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
