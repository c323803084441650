/*
 * Finishes sending a media message in team chat. When the upload reports a result string, it hides
 * the holder's progress bar, stores that string as the message body and sends the message to the
 * team through SportsApiCalls.sendMessage. A successful send records the returned conversation id
 * on the chat view and copies the server's read and delivered flags onto the local message, then
 * refreshes the adapter. An upload error only hides the progress bar.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.chats.Messages;

import app.api.upload.StringListener;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class TeamChatMessageCallback implements StringListener {
    public final TeamChatView.MessagesAdapter.SentMediaViewHolder holder;
    public final Messages message;

    public TeamChatMessageCallback(TeamChatView.MessagesAdapter.SentMediaViewHolder holder, Messages message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onSuccess(String result) {
        holder.progressBar.setVisibility(View.GONE);
        // The upload result replaces the message body before sending, so the sent message carries
        // that result string.
        message.setMessage(result);
        // Sent with type "team" and the chat view's teamId; the two null arguments are passed as
        // given.
        SportsApiCalls.sendMessage("team", holder.adapter.chatView.teamId, null, null, message, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.getAsJsonObject("statusDetails") != null) {
                    int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        // The conversation id is written to the adapter's chat view, not to this
                        // holder.
                        holder.adapter.chatView.conversationId = jsonObject.getAsJsonObject("data").get("conversationId").getAsString();
                        Messages messages = gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("message").toString(), Messages.class);
                        // Only the read and delivered flags are taken from the server's copy. The
                        // local message object keeps its other fields.
                        message.setRead(messages.isRead());
                        message.setDelivered(messages.isDelivered());
                        // A full refresh is used because this holder's position is not tracked
                        // here.
                        holder.adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        holder.progressBar.setVisibility(View.GONE);
    }
}
