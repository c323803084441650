package app.callbacks;

import com.caltazo.ssp.DashboardActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Updates the notification badge count on the UI thread.
 */
public class DashboardNotificationCallback implements ResponseListener {
    public final DashboardActivity activity;

    public DashboardNotificationCallback(DashboardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable throwable) {
        // A failure resets the badge to 0 instead of leaving a stale count.
        activity.runOnUiThread(() -> activity._notificationFab.setCount(0));
    }

    @Override
    public void onSuccess(l_2 response) {
        // statusDetails is read without a presence check, so a response without it throws here.
        int statusCode = response.x("statusDetails").u("code").c();
        String statusValue = response.x("statusDetails").u("value").l();
        if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
            // data must be a number; it is captured before being posted to the UI thread.
            int data = response.u("data").c();
            activity.runOnUiThread(() -> activity._notificationFab.setCount(data));
        }else activity.runOnUiThread(() -> activity._notificationFab.setCount(0));
    }
}
