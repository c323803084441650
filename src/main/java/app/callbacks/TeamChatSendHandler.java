/*
 * Finishes sending a team chat media message after its file upload. The upload URL becomes the
 * message text, and the message is sent to the team conversation through sendMessage. On a 200
 * "success" reply, the chat view stores the returned conversationId. The local message then copies
 * the server's read and delivered flags before the adapter refreshes. The row's progress bar is
 * hidden on both upload success and upload error.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.chats.Messages;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.StringListener;

public class TeamChatSendHandler implements StringListener {

    /**
     * Updated in place: first with the uploaded URL, later with the server's read and delivered
     * flags.
     */
    public final Messages messages;
    public final TeamChatView.MessagesAdapter.SentMediaViewHolder holder;

    public TeamChatSendHandler(TeamChatView.MessagesAdapter.SentMediaViewHolder viewHolder, Messages messageData) {

        this.holder = viewHolder;
        this.messages = messageData;
    }

    @Override
    public void onSuccess(String url) {

        holder.progressBar.setVisibility(View.GONE);
        // The URL has to be stored before sendMessage so that the sent message carries it.
        messages.setMessage(url);

        SportsApiCalls.sendMessage("team", holder.adapter.chatView.teamId,
                null, null, messages, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject json) {

                        if ( json.getAsJsonObject("statusDetails") != null ) {
                            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status = json.getAsJsonObject("statusDetails").get("value").getAsString();
                            if ( code == 200 && status.equalsIgnoreCase("success") ) {
                                Gson gson = new Gson();
                                // The reply's conversationId overwrites the chat view's field
                                // before the flags are copied.
                                holder.adapter.chatView.conversationId = json.getAsJsonObject("data")
                                        .get("conversationId").getAsString();
                                Messages message = gson.fromJson(json.getAsJsonObject("data").getAsJsonObject("message").toString(), Messages.class);
                                Log.i("message", "" + message);
                                messages.setRead( message.isRead() );
                                messages.setDelivered( message.isDelivered() );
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
