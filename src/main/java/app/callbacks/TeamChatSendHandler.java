package app.callbacks;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.chats.Messages;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.StringListener;

/**
 * After a chat attachment uploads, sends its URL as a team message and copies the read and
 * delivered flags the server returns.
 */
public class TeamChatSendHandler implements StringListener {

    public final Messages messages;
    public final TeamChatView.MessagesAdapter.SendViewHolder holder;

    public TeamChatSendHandler(TeamChatView.MessagesAdapter.SendViewHolder viewHolder, Messages messageData) {

        this.holder = viewHolder;
        this.messages = messageData;
    }

    @Override
    public void onSuccess(String url) {

        holder.progressBar.setVisibility(View.GONE);
        // The uploaded URL becomes the message body.
        messages.setMessage(url);

        SportsApiCalls.sendMessage("team", holder.messagesAdapter.chatView.teamId,
                null, null, messages, new ResponseListener() {
                    @Override
                    public void onSuccess(l_2 json) {

                        if ( json.x("statusDetails") != null ) {
                            int code = json.x("statusDetails").u("code").c();
                            String status = json.x("statusDetails").u("value").l();
                            if ( code == 200 && status.equalsIgnoreCase("success") ) {
                                Gson gson = new Gson();
                                // The chat view keeps the conversation id sent back, so later
                                // messages use the same conversation.
                                holder.messagesAdapter.chatView.conversationId = json.x("data")
                                        .u("conversationId").l();
                                Messages message = gson.d(json.x("data").x("message").toString(), Messages.class);
                                Log.i("message", "" + message);
                                // Only the read and delivered flags are copied onto the local
                                // message object, then the list redraws.
                                messages.setRead( message.isRead() );
                                messages.setDelivered( message.isDelivered() );
                                holder.messagesAdapter.notifyDataSetChanged();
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
