/*
 * Finishes sending a media chat message once its upload has returned a URL. On success it hides
 * the holder's progress bar, stores the URL as the message text and sends the message as a "buddy"
 * message from the current user to the chat view's buddy. The server reply then sets the chat
 * view's conversation id and the message's read and delivered flags, and the adapter refreshes
 * that message's row. An upload error only hides the progress bar and sends nothing.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.models.chats.Messages;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.StringListener;

public class BuddyMessageCallback implements StringListener{
        /**
         * Through its adapter, the holder reaches the chat view, which holds the current user, the
         * buddy id and the conversation id, and the adapter's message list.
         */
        public final BuddyChatView.MessageAdapter.MediaSentHolder holder;
        /**
         * This object is changed in place, so the same instance held in the adapter's list sees
         * the new text and flags.
         */
        public final Messages messages;
        public BuddyMessageCallback(BuddyChatView.MessageAdapter.MediaSentHolder holder, Messages messages) {
            this.holder = holder;
            this.messages = messages;
        }
        @Override
        public void onError(Throwable throwable) {
            holder.progressBar.setVisibility(View.GONE);
        }
        @Override
        public void onSuccess(String imageUrl) {
            holder.progressBar.setVisibility(View.GONE);
            // The uploaded URL becomes the message text before sending, so the request carries the
            // link.
            messages.setMessage(imageUrl);
            SportsApiCalls.sendMessage("buddy",null, holder.adapter.chatView.currentUser.getContactNo(),holder.adapter.chatView.buddyId,messages, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    // getAsJsonObject returns null when the key is absent, and then the whole
                    // update is skipped.
                    if(jsonObject.getAsJsonObject("statusDetails")!=null){
                        int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                        if(code==200&&value.equalsIgnoreCase("success")){
                            Gson gson = new Gson();
                            // The conversation id from the reply replaces any value the chat view
                            // already held.
                            holder.adapter.chatView.conversationId = jsonObject.getAsJsonObject("data").get("conversationId").getAsString();
                            Messages serverMsg = gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("message").toString(), Messages.class);
                            Log.i("message",""+serverMsg);
                            // Only the read and delivered flags are copied from the server's copy;
                            // the rest of the local message is kept as it was.
                            messages.setRead(serverMsg.isRead());
                            messages.setDelivered(serverMsg.isDelivered());
                            // The position is looked up from the list, so the row of this message
                            // is the one refreshed.
                            int position = holder.adapter.messages.indexOf(messages);
                            // indexOf compares with Messages.equals and gives -1 when the message
                            // is not in the list; then no row is refreshed.
                            if(position>=0){
                                // Passing the message as payload asks the adapter for a partial
                                // rebind of this one row.
                                holder.adapter.notifyItemChanged(position,messages);
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Throwable throwable) { }
            });
        }
    }
