/*
 * Refreshes every row of the owner's feed list after a successful reply. A success needs
 * statusDetails to hold code 200 and the value "success" in any case.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class DataChangeStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(JsonObject response) {
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Any other code or value, or a missing statusDetails, leaves the list unchanged;
            // failures are ignored too.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.owner.feedsCallback.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }

    public DataChangeStatusCallback(PageFeedCard owner) {
        this.owner = owner;
    }
}
