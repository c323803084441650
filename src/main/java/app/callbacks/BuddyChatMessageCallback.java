/*
 * Completes a sent chat message once the server accepts it. The conversation id from the reply's
 * data is stored on the chat view. A server copy of the message is parsed, and its read and
 * delivered flags are copied onto the local message. The adapter row showing that local message is
 * then redrawn, with the message passed as the change payload.
 */
package app.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.models.chats.Messages;

import app.network.callbacks.ResponseListener;

public class BuddyChatMessageCallback implements ResponseListener {
    public final BuddyChatView.MessageAdapter.TextSentHolder holder;
    public final Messages messages;

    public BuddyChatMessageCallback(BuddyChatView.MessageAdapter.TextSentHolder holder, Messages messages) {
        this.holder = holder;
        this.messages = messages;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        Log.i("jsonObject", "" + jsonObject);
        if (jsonObject.has("statusDetails")) {
            if (jsonObject.getAsJsonObject("statusDetails") != null) {
                int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                String statusString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    // The conversation id from the reply replaces whatever the chat view held
                    // before, and this happens on every successful send.
                    holder.adapter.chatView.conversationId = jsonObject.getAsJsonObject("data").get("conversationId").getAsString();
                    Messages message = gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("message").toString(), Messages.class);
                    // Only the two status flags are taken from the server copy. The local object
                    // is updated in place rather than replaced, so the indexOf lookup below still
                    // searches for the same object the list was given.
                    messages.setRead(message.isRead());
                    messages.setDelivered(message.isDelivered());
                    // Uses the local message's index in the list as the position, with the local
                    // message as payload.
                    int position = holder.adapter.messages.indexOf(this.messages);
                    // If the message is not in the list, indexOf returns -1 and no row is
                    // refreshed.
                    if (position >= 0) {
                        holder.adapter.notifyItemChanged(position, this.messages);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
