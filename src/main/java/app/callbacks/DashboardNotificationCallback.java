/*
 * Keeps the dashboard's notification button count in step with the server. A 200/"success" reply
 * sets the count to the integer in data, while a failure or any other status resets it to 0.
 */
package app.callbacks;

import com.caltazo.ssp.DashboardActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class DashboardNotificationCallback implements ResponseListener {
    public final DashboardActivity activity;

    public DashboardNotificationCallback(DashboardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable throwable) {
        activity.runOnUiThread(() -> activity._notificationFab.setCount(0));
    }

    @Override
    public void onSuccess(JsonObject response) {
        // There is no has check, so a reply without statusDetails throws here instead of resetting
        // the count.
        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
        if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
            int data = response.get("data").getAsInt();
            // runOnUiThread makes the view change happen on the main thread, whichever thread
            // delivers the callback.
            activity.runOnUiThread(() -> activity._notificationFab.setCount(data));
        }else activity.runOnUiThread(() -> activity._notificationFab.setCount(0));
    }
}
