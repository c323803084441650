package app.callbacks;

import com.caltazo.ssp.NotificationActivity;
import com.caltazo.ssp.models.notifications.ActionableStatus;
import com.caltazo.ssp.models.notifications.Notifications;

import app.network.callbacks.ResponseListener;

import e.l.e.JsonObject;

/**
 * Marks an actionable notification as rejected once the server confirms, then redraws the list.
 */
public class NotificationRejectCallback2 implements ResponseListener {

    public final NotificationActivity.NotificationAdapter.NotificationHolder adapter;
    public final Notifications notification;

    public NotificationRejectCallback2(NotificationActivity.NotificationAdapter.NotificationHolder notificationHolder, Notifications notification) {
        adapter = notificationHolder;
        this.notification = notification;
    }

    @Override
    public void onFailure(Throwable throwable) {
        NotificationActivity.getRejectErrorProgress(adapter.outerAdapter.activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject result) {
        NotificationActivity.getRejectProgress(adapter.outerAdapter.activity).dismiss();

        int code = result.getAsJsonObject("statusDetails").u("code").getAsInt();
        String status = result.getAsJsonObject("statusDetails").u("value").getAsString();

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
