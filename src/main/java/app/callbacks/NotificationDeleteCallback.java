/*
 * Confirms a notification deletion from the notification list: a 200/"success" reply shows a
 * "Notification deleted" toast, while a failed request or any other reply shows nothing. The field
 * named activity holds the list's adapter, and the toast uses the context of that adapter's
 * notificationActivity.
 */
package app.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.NotificationActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class NotificationDeleteCallback implements ResponseListener {
    public final NotificationActivity.NotificationAdapter activity;

    public NotificationDeleteCallback(NotificationActivity.NotificationAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The status fields are read only when statusDetails is present; otherwise nothing is
        // shown.
        if (result.getAsJsonObject("statusDetails") != null) {
            int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Toast.makeText(activity.notificationActivity.context,
                    "Notification deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
