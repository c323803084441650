/*
 * Records a successful like on the owner's page card, which needs code 200 and "success" in any
 * case. It sets hasReacted, the flag PageStatusCallback shows as "Liked" with the like row
 * disabled. It then redraws just the row at feedPosition.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class LikeStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(JsonObject response) {

        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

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
