/*
 * Sends an "unread-conversation-counts" broadcast from the team chat screen once the server
 * confirms with a 200 "success" status, so any receiver registered for that action is notified.
 * Other replies and failures do nothing.
 */
package app.callbacks;

import android.content.Intent;

import com.caltazo.ssp.TeamChatView;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class TeamUnreadBroadcastCallback implements ResponseListener{
        public final TeamChatView chatView;
        public TeamUnreadBroadcastCallback(final TeamChatView chatView) {
            this.chatView = chatView;
        }
        @Override
        public void onSuccess(JsonObject jsonObject) {
            if (jsonObject.getAsJsonObject("statusDetails") != null) {
                int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    // The intent carries only the action and no extras.
                    chatView.sendBroadcast(new Intent("unread-conversation-counts"));
                }
            }
        }
        @Override
        public void onFailure(Throwable throwable) {}
    }
