/*
 * Shows the unread notification count on NotificationActivity. A 200/"success" reply passes the
 * "Unread : " label and the integer in data to UiHelper.showStringPlusInt for the unReadCounts
 * view. Any other reply, or a failed request, sets the text to "Unread : 0".
 */
package app.callbacks;

import com.caltazo.ssp.NotificationActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import com.google.gson.JsonObject;

public class NotificationUnreadCallback implements ResponseListener {
    public final NotificationActivity activity;

    public NotificationUnreadCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.unReadCounts.setText("Unread : 0");
    }

    @Override
    public void onSuccess(JsonObject response) {
        int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
        String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");
        if (code == 200 && status.equalsIgnoreCase("success")) {
            String unreadTag = "Unread : ";
            // data holds the count itself as a number, not an object.
            int unread = response.get("data").getAsInt();
            UiHelper.showStringPlusInt(unreadTag, unread, activity.unReadCounts);
        } else {
            activity.unReadCounts.setText("Unread : 0");
        }
    }

}
