/*
 * Handles the reply to rejecting one notification. Both outcomes first dismiss the activity's
 * progress dialog; only a code 200 "success" reply then marks the notification read, gives it a
 * "Rejected" actionable status, reports its id to the activity as handled, and refreshes the list.
 * The field named adapter holds the row holder and reaches the list adapter and activity through
 * outerAdapter.
 */
package app.callbacks;

import com.caltazo.ssp.NotificationActivity;
import com.caltazo.ssp.models.notifications.ActionableStatus;
import com.caltazo.ssp.models.notifications.Notifications;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

/**
 * Marks an actionable notification as rejected once the server confirms, then redraws the list.
 */
public class TeamNotificationRejectCallback implements ResponseListener {

    public final NotificationActivity.NotificationAdapter.NotificationHolder adapter;
    public final Notifications notification;

    public TeamNotificationRejectCallback(NotificationActivity.NotificationAdapter.NotificationHolder notificationHolder, Notifications notification) {
        adapter = notificationHolder;
        this.notification = notification;
    }

    @Override
    public void onFailure(Throwable throwable) {
        adapter.outerAdapter.activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject result) {
        adapter.outerAdapter.activity.dialogHelper.dismiss();

        // statusDetails is read without a presence check, so the reply must carry it.
        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = result.getAsJsonObject("statusDetails").get("value").getAsString();

        if(code == 200 && status.equalsIgnoreCase("success")){
            notification.setReaded(true);
            ActionableStatus actionableStatus = new ActionableStatus();
            actionableStatus.setText("Rejected");
            // false pairs with "Rejected", as opposed to true with "Accepted".
            actionableStatus.setStatus(false);
            notification.setActionableStatus(actionableStatus);
            adapter.outerAdapter.activity.markNotificationHandled(notification.getNotificationId());
            adapter.outerAdapter.notifyDataSetChanged();
        }
    }
}
