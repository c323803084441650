package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.caltazo.ssp.NotificationActivity;
import com.caltazo.ssp.models.notifications.ActionableStatus;
import com.caltazo.ssp.models.notifications.Notifications;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Marks a notification as rejected once the server confirms, updating the row and removing the
 * notification from the activity.
 */
public class NotificationRejectCallback implements ResponseListener {
    public final NotificationActivity.NotificationAdapter.NotificationViewHolder holder;
    public final Notifications notification;
    public NotificationRejectCallback(NotificationActivity.NotificationAdapter.NotificationViewHolder holder, Notifications notification) {
        this.holder = holder;
        this.notification = notification;
    }
    @Override
    public void onFailure(Throwable throwable) {
        NotificationActivity.getWaitDialog(holder.adapter.activity).dismiss();
        Toast.makeText(holder.adapter.activity.context, "Error in processing request", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(l_2 response) {
        // The dialog is dismissed before the status is checked, so it closes on every successful
        // call.
        NotificationActivity.getProgressDialog(holder.adapter.activity).dismiss();
        // Set whenever statusDetails is missing or not a success; it drives the single error toast
        // at the end.
        boolean is_data_in_other_struct = false;
        if(response.y("statusDetails")){
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
                ActionableStatus actionableStatus = new ActionableStatus();
                actionableStatus.setText("Rejected");
                actionableStatus.setStatus(false);
                // The model is updated before notifyDataSetChanged so the redraw shows Rejected
                // and read.
                notification.setActionableStatus(actionableStatus);
                notification.setReaded(true);
                holder.actionLayout.setVisibility(View.INVISIBLE);
                holder.adapter.notifyDataSetChanged();
                // Removal runs after the adapter refresh, by notification id.
                holder.adapter.activity.removeNotification(notification.getNotificationId());
            }else {
                is_data_in_other_struct=true;
            }
        }else is_data_in_other_struct=true;

        if(is_data_in_other_struct)Toast.makeText(holder.adapter.activity.context, "Error in processing request", Toast.LENGTH_SHORT).show();
    }
}
