/*
 * Applies the result of rejecting one notification to its list row, and the activity's dialog is
 * dismissed first on every path. On a 200/"success" status, the bound notification is marked
 * rejected and read, the row's action buttons are hidden, the adapter is refreshed and the
 * activity removes the notification by id. A failure, a missing statusDetails or any other status
 * shows an "Error in processing request" toast instead.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.caltazo.ssp.NotificationActivity;
import com.caltazo.ssp.models.notifications.ActionableStatus;
import com.caltazo.ssp.models.notifications.Notifications;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class NotificationRejectCallback implements ResponseListener {
    /**
     * The row holder and the notification are fixed at construction, so the reply updates the row
     * that issued the request.
     */
    public final NotificationActivity.NotificationAdapter.NotificationViewHolder holder;
    public final Notifications notification;
    public NotificationRejectCallback(NotificationActivity.NotificationAdapter.NotificationViewHolder holder, Notifications notification) {
        this.holder = holder;
        this.notification = notification;
    }
    @Override
    public void onFailure(Throwable throwable) {
        holder.adapter.activity.dialogHelper.dismiss();
        Toast.makeText(holder.adapter.activity.context, "Error in processing request", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JsonObject response) {
        holder.adapter.activity.dialogHelper.dismiss();
        // Set when the reply lacks statusDetails or is not a success; it drives the single error
        // toast at the end.
        boolean is_data_in_other_struct = false;
        if(response.has("statusDetails")){
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
                // A fresh status with text "Rejected" and status false replaces whatever the
                // notification had, so the row shows it as rejected.
                ActionableStatus actionableStatus = new ActionableStatus();
                actionableStatus.setText("Rejected");
                actionableStatus.setStatus(false);
                notification.setActionableStatus(actionableStatus);
                notification.setReaded(true);
                // INVISIBLE keeps the buttons' layout space, so the row does not change height.
                holder.actionLayout.setVisibility(View.INVISIBLE);
                holder.adapter.notifyDataSetChanged();
                // This runs after the in-memory update and the adapter refresh, so the row first
                // shows the rejected state.
                holder.adapter.activity.removeNotification(notification.getNotificationId());
            }else {
                is_data_in_other_struct=true;
            }
        }else is_data_in_other_struct=true;

        if(is_data_in_other_struct)Toast.makeText(holder.adapter.activity.context, "Error in processing request", Toast.LENGTH_SHORT).show();
    }
}
