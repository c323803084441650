/*
 * Handles the server reply to acting on one notification row in NotificationActivity. Every path
 * first dismisses the activity's progress dialog. A reply with code 200 and value "success" marks
 * the notification as accepted and read, redraws the adapter and asks the activity to remove the
 * notification by id. A missing statusDetails, any other status and a transport failure all show
 * the same error toast.
 */
package app.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;

import com.caltazo.ssp.NotificationActivity;
import com.caltazo.ssp.models.notifications.ActionableStatus;
import com.caltazo.ssp.models.notifications.Notifications;

import com.google.gson.JsonObject;

public class NotificationActionListener implements ResponseListener {

    /**
     * Through the holder this listener reaches the adapter and the owning activity, whose dialog,
     * context and removal method it uses.
     */
    public final NotificationActivity.NotificationAdapter.NotificationViewHolder holder;
    public final Notifications notifications;

    public NotificationActionListener(NotificationActivity.NotificationAdapter.NotificationViewHolder holder, Notifications notications) {
        this.holder = holder;
        this.notifications = notications;
    }

    @Override
    public void onFailure(Throwable throwable) {
        holder.adapter.activity.dialogHelper.dismiss();
        Toast.makeText(holder.adapter.activity.context,"Error in processing request",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JsonObject response) {
        holder.adapter.activity.dialogHelper.dismiss();
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {

                // A new ActionableStatus with text "Accepted" and status true replaces any earlier
                // status on the notification model itself, so the adapter renders the change from
                // shared data.
                ActionableStatus actionableStatus = new ActionableStatus();
                actionableStatus.setText("Accepted");
                actionableStatus.setStatus(true);
                notifications.setActionableStatus(actionableStatus);
                notifications.setReaded(true);
                // notifyDataSetChanged redraws every row, not only this holder's.
                holder.adapter.notifyDataSetChanged();
                holder.adapter.activity.removeNotification(notifications.getNotificationId());

            }else{
                Toast.makeText(holder.adapter.activity.context,"Error in processing request",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(holder.adapter.activity.context,"Error in processing request",Toast.LENGTH_SHORT).show();
        }
    }
}
