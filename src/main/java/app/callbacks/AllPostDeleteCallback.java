/*
 * Handles the server reply to a post deletion started from the all-posts adapter. On success it
 * tells the user with a short toast; any other reply, and any failure, leaves the screen
 * unchanged.
 */
package app.callbacks;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.AllPostActivity;

import app.network.callbacks.ResponseListener;

public class AllPostDeleteCallback implements ResponseListener {
    public final AllPostActivity.PostAdapter holder;

    public AllPostDeleteCallback(AllPostActivity.PostAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Nothing is shown if statusDetails is absent, if its code is anything other than 200, or
        // if its value is anything other than success (compared without regard to case).
        if(jsonObject.getAsJsonObject("statusDetails") != null) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
                // The toast uses the appContext of the activity reached through the adapter.
                Toast.makeText(holder.activity.appContext, "Post deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
