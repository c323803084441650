package app.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.NotificationActivity;

import app.network.callbacks.ResponseListener;
import e.l.e.JsonObject;

/**
 * Confirms a notification deletion with a toast; the list itself is not changed here.
 */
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
        if (result.x("statusDetails") != null) {
            int statusCode = result.x("statusDetails").u("code").c();
            String status = result.x("statusDetails").u("value").l();
            // Only a success code and status produce the toast.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Toast.makeText(NotificationActivity.getContext(activity.notificationActivity),
                    "Notification deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
