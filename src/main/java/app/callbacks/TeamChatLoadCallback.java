/*
 * Sets up a team chat screen from the server's conversation reply. On a 200 "success" status,
 * "data" is parsed into Conversations. When that parse gives a result, its id becomes the
 * conversation id, active notifications for this team are cleared, the screen reports the
 * conversation as "open", and a MessagesAdapter over its messages is attached to the recycler
 * view. A "team" request is then sent, and its success broadcasts an unread-count refresh. A null
 * parse, another status or a failure leaves the screen unchanged.
 */
package app.callbacks;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.chats.Conversations;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import com.caltazo.ssp.TeamChatView.MessagesAdapter;

public class TeamChatLoadCallback implements ResponseListener{
        public final TeamChatView chatView;
        public TeamChatLoadCallback(final TeamChatView chatView) {
            this.chatView = chatView;
        }
        @Override
        public void onFailure(Throwable throwable) {}
        @Override
        public void onSuccess(JsonObject jsonObject) {
            // A reply without "statusDetails" is skipped; the nested fields are then read through
            // UiHelper.
            if(jsonObject.getAsJsonObject("statusDetails")!=null) {
                int code = UiHelper.getNestedJsonInt(jsonObject,"statusDetails","code");
                String value = UiHelper.getNestedJsonString(jsonObject,"statusDetails","value");
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    // parseJsonField is cast to Conversations here, so the field holds null when
                    // that call gives null.
                    chatView.conversations = (Conversations) UiHelper.parseJsonField(jsonObject,"data", gson, Conversations.class);
                    if(chatView.conversations!=null) {
                        chatView.conversationId = chatView.conversations.getId();
                        NotificationManager mNotificationManager = (NotificationManager) chatView.getSystemService(Context.NOTIFICATION_SERVICE);
                        // getActiveNotifications needs API 23 (M), so on older versions no
                        // notifications are cleared.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            StatusBarNotification[] notifs = mNotificationManager.getActiveNotifications();
                            if (notifs != null && notifs.length > 0) {
                                for (int i = 0; i < notifs.length; i++) {
                                    StatusBarNotification notif = notifs[i];
                                    if (notif != null && notif.getGroupKey() != null) {
                                        // Matching is a substring test, so a notification is
                                        // cancelled whenever its group key contains the team id
                                        // anywhere.
                                        if (notif.getGroupKey().contains(chatView.teamId)) {
                                            // cancel(id) is called with the id only, without a
                                            // tag.
                                            mNotificationManager.cancel(notif.getId());
                                        }
                                    }
                                }
                            }
                        }
                        chatView.messages = chatView.conversations.getMessages();
                        // "open" is sent before the adapter is built, and it is sent even when the
                        // message list is null.
                        chatView.sendConversationStatus("open");
                        if (chatView.messages != null) {
                            ((SimpleItemAnimator) chatView._chatRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
                            // MessagesAdapter is an inner class of TeamChatView, so it is created
                            // through the chatView instance.
                            chatView.adapter = chatView.new MessagesAdapter(chatView.context, chatView.messages);
                            UiHelper.setRecyclerItemCount(chatView.messages,-1,chatView._chatRecycleView);
                            chatView._chatRecycleView.setAdapter(chatView.adapter);
                        }

                        // This request is sent whenever the conversation parsed, even when there
                        // were no messages to show.
                        SportsApiCalls.sendBuddyInvite("team", chatView.teamId, chatView.currentUser.getContactNo(), null, new TeamUnreadBroadcastCallback(chatView));
                    }
                }
            }
        }
    }
