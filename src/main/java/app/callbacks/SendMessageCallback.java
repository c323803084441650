/*
 * Completes a chat media send. When the upload returns its result string, the progress bar is
 * hidden, the string becomes the message text, and the message is sent to the current buddy as a
 * "buddy" message. A successful send stores the returned conversation id on the chat view and
 * copies the server's read and delivered flags onto the local message before rebinding its row.
 * Send failures are ignored, and an upload error only hides the progress bar.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.models.chats.Messages;

import app.api.upload.StringListener;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Callback implementation that is called upon uploading a media in chat
 */
public class SendMessageCallback implements StringListener {

  public final BuddyChatView.MessageAdapter.MediaSentHolder holder;
  public final Messages messages;

  public SendMessageCallback(BuddyChatView.MessageAdapter.MediaSentHolder holder, Messages messages) {
    this.holder = holder;
    this.messages = messages;
  }

  @Override
  public void onSuccess(String result) {
    holder.progressBar.setVisibility(View.GONE);
    // The upload's returned string replaces the message body before sending, so that string is
    // what the server receives.
    messages.setMessage(result);

    SportsApiCalls.sendMessage("buddy", null,
        holder.adapter.chatView.currentUser.getContactNo(),
        holder.adapter.chatView.buddyId, messages,
        new ResponseListener() {
          @Override public void onSuccess(JsonObject response) {
            if (response.getAsJsonObject("statusDetails") == null) {
              return;
            }
            int keyCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (keyCode == 200 && status.equalsIgnoreCase("success")) {
              Gson gson = new Gson();
              // The conversation id is overwritten on every successful send, so later code can
              // read the current one from the chat view.
              holder.adapter.chatView.conversationId =
                  response.getAsJsonObject("data").get("conversationId").getAsString();
              Messages responseMessage =
                  gson.fromJson(response.getAsJsonObject("data").getAsJsonObject("message").toString(), Messages.class);
              Log.i("message", "" + responseMessage);
              // Only the two flags are copied from the response; the local object is updated in
              // place rather than replaced, which keeps it findable in the adapter list.
              messages.setRead(responseMessage.isRead());
              messages.setDelivered(responseMessage.isDelivered());
              // The position passed is the message's index in the adapter list, with the message
              // as the payload.
              holder.adapter.notifyItemChanged(holder.adapter.messages.indexOf(messages), messages);
            }
          }

          @Override public void onFailure(Throwable error) {
            // ignore
          }
        });
  }

  @Override public void onError(Throwable error) {
    holder.progressBar.setVisibility(View.GONE);
  }
}
