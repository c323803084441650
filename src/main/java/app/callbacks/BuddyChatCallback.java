/*
 * Reacts to a successful chat request by broadcasting the "unread-conversation-counts" action from
 * the chat view, so receivers registered for that action can refresh; failures and other statuses
 * do nothing.
 */
package app.callbacks;

import android.content.Intent;

import com.caltazo.ssp.BuddyChatView;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BuddyChatCallback implements ResponseListener {
    public final BuddyChatView view;

    public BuddyChatCallback(BuddyChatView view) {
        this.view = view;
    }
    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        // getAsJsonObject returns null when the key is absent, so replies without statusDetails
        // are skipped here.
        if(response.getAsJsonObject("statusDetails") != null) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                view
                        .sendBroadcast(new Intent("unread-conversation-counts"));
            }
        }
    }
}
