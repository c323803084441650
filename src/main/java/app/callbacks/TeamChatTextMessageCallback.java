/*
 * Handles the server reply for one sent text message. Only a reply whose statusDetails has code
 * 200 and value "success" takes effect: it stores the returned conversation id on the chat view,
 * copies two flags from the returned message onto the adapter's message, and redraws the list.
 * Failures and other replies change nothing.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.chats.Messages;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Updates a sent chat message with the server's read and delivered flags.
 */
public class TeamChatTextMessageCallback implements ResponseListener {
    public final TeamChatView.MessagesAdapter.SentTextViewHolder holder;
    public final Messages message;

    public TeamChatTextMessageCallback(TeamChatView.MessagesAdapter.SentTextViewHolder messageViewHolder, Messages message) {
        this.holder = messageViewHolder;
        this.message = message;
    }

    /**
     * A failed send is ignored: no flag changes and nothing is shown.
     */
    @Override
    public void onFailure(Throwable ex) {

    }

    @Override
    public void onSuccess(JsonObject result) {
        // getAsJsonObject returns null for a missing key, so a reply without statusDetails is
        // skipped.
        if (result.getAsJsonObject("statusDetails") != null) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // The status value is compared ignoring case, so "Success" also passes.
            if ((code == 200) && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The conversation id is stored on the chat view, so later sends go to the same
                // conversation.
                holder.adapter.chatView.conversationId = result.getAsJsonObject("data").get("conversationId").getAsString();
                Messages tmpMessage = gson.fromJson(result.getAsJsonObject("data").getAsJsonObject("message").toString(), Messages.class);
                // Only these two flags are copied; the local message object stays the one the
                // adapter holds.
                message.setRead(tmpMessage.isRead());
                message.setDelivered(tmpMessage.isDelivered());
                // notifyDataSetChanged rebinds every row, not just this message's.
                holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
