/*
 * Shows a one-to-one chat with another user. It loads the conversation from the server and lists
 * its messages in a RecyclerView. Text messages that are not yet delivered are sent, and new media
 * is uploaded, when their rows are bound. The activity holds the shared state: buddyId,
 * conversationId, the conversation, the message list, the selected row and the set of messages
 * already handed to a send or upload call. The inner MessageAdapter and its four holder types read
 * and change that state. Lifecycle methods register a refresh receiver that reruns
 * loadConversation and a typing receiver that switches the header between "typing..." and the
 * last-seen text; block requests go through sendBlockStatus, and media files are stored under
 * names derived from each message so the adapter can find them again.
 */
package com.caltazo.ssp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.callbacks.BuddyChatCallback;
import app.callbacks.BuddyChatImageCallback;
import app.callbacks.BuddyChatSentVideoListener;
import app.callbacks.BuddyChatSentVideoLoadCallback;
import app.callbacks.BuddyChatMessageCallback;
import app.callbacks.BuddyChatUserHandler;
import app.callbacks.BuddyImageLoadCallback;
import app.callbacks.BuddyInfoCallback;
import app.callbacks.BuddyMessageCallback;
import app.callbacks.BuddyChatReceivedVideoListener;
import app.callbacks.ChatImageCallback;
import app.callbacks.ChatVideoCallback;
import app.callbacks.ChatImageRequestListener;
import app.callbacks.SendMessageCallback;
import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.util.AppUtils;
import com.google.gson.Gson;
import app.ui.util.UiHelper;
import com.caltazo.ssp.models.chats.Conversations;
import com.caltazo.ssp.models.chats.Messages;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * currentUser and context are inherited fields. Most methods call currentUser.getContactNo()
 * without a null check, so a signed-in user must be set before the network replies arrive. Only
 * onResume and onPause check currentUser for null.
 */
public class BuddyChatView extends BaseActivity {
    /**
     * Contact number of the other user, read from the "buddyId" intent extra. It is passed to the
     * profile screen, the conversation and typing requests, block requests and upload paths.
     */
    public String buddyId;
    /**
     * Read by updateLastSeen for the header text. It is not assigned anywhere in this class, so
     * the header status stays as it is until something outside fills this field.
     */
    public User buddyUser;
    /**
     * Null until loadConversation succeeds. Presence calls, unblocking and the conversationId
     * field of block requests depend on it, so presence reported before the first load is dropped.
     */
    public String conversationId;
    public Conversations conversation;
    public hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiKeyboard;
    /**
     * Mirrors the last state passed to updateBlockedState. onUnblockClicked sends an unblock only
     * while this is true.
     */
    public boolean blocked = false;
    /**
     * Replaced, not cleared, on each load: loadConversation first sets a new empty list and later
     * the server's list, which may be null. Both places that build an adapter wrap this same list
     * object, so removing from adapter.messages also removes from here.
     */
    public List<Messages> messages;
    public MessageAdapter adapter;
    /**
     * Holds messages already passed to a send or upload call. Membership is by object identity
     * rather than equals, so a row that is rebound many times starts its request once per message
     * object.
     */
    private final Set<Messages> pendingMessages = Collections.newSetFromMap(new IdentityHashMap<Messages, Boolean>());
    /**
     * Adapter position of the long-pressed row, which onBindViewHolder paints with the selection
     * colour. A value of -1 means no row is selected.
     */
    public int selectedPosition = -1;
    /**
     * The contextual bar started by showMessageActions. Its item handlers finish it before they
     * act on the chosen item.
     */
    public com.afollestad.materialcab.MaterialCab actionMode;
    public ClipboardManager clipboardManager;
    /**
     * Registered in onResume for the "refresh-conversation" action. Each broadcast reloads the
     * whole conversation from the server.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshConversation(BuddyChatView.this); // "this" refers to outer instance
        }
    };
    /**
     * Registered for "toggle-typing". An isTyping extra of true shows "typing...". Anything else,
     * including a missing extra, restores the online or last-seen text through updateLastSeen.
     */
    public BroadcastReceiver typingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("isTyping", false)) {
                _buddyStatus.setText("typing...");
                return;
            }
            updateLastSeen();
        }
    };
    /**
     * ButterKnife.bind in onCreate fills these view fields, so any code that touches them must run
     * after setContentView and the bind call.
     */
    @BindView(R.id.chatRecyclerView)
    public RecyclerView _chatRecycleView;
    @BindView(R.id.chatlayout)
    public LinearLayout _chatBoxLayout;
    @BindView(R.id.chatText)
    public EmojiconEditText _chatText;
    @BindView(R.id.emojiIcon)
    public ImageView _emojiIcon;
    @BindView(R.id.buddyName)
    public TextView _buddyName;
    @BindView(R.id.buddyProfilePic)
    public CircleImageView _buddyProfilePic;
    @BindView(R.id.buddyStatus)
    public TextView _buddyStatus;
    /**
     * Its id is passed to each MaterialCab created in showMessageActions.
     */
    @BindView(R.id.chatCab)
    public ViewStub _chatCab;
    @BindView(R.id.buddyMoreAction)
    public ImageView moreAction;
    /**
     * chatBox and blockingText are always toggled opposite each other by updateBlockedState: one
     * is visible while the other is gone.
     */
    @BindView(R.id.chatBox)
    public LinearLayout chatBox;
    @BindView(R.id.blockingText)
    public TextView blockingText;

    /**
     * Sets blocked, swaps the message box for the notice and, when updateConversation is true and
     * a conversation exists, writes the block pair into the local conversation. loadConversation
     * passes false because the state was just read from the server; sendBlockStatus passes true.
     * Example: a block made from this screen sets blockedBy to the user's own contact number and
     * blockedTo to buddyId.
     */
    public static void updateBlockedState(final BuddyChatView buddyChatView, boolean isBlocked, boolean updateConversation) {
        buddyChatView.blocked = isBlocked;
        if (isBlocked) {
            buddyChatView.chatBox.setVisibility(View.GONE);
            buddyChatView.blockingText.setVisibility(View.VISIBLE);
            if (buddyChatView.conversation != null && updateConversation) {
                buddyChatView.conversation.setBlockedBy(buddyChatView.currentUser.getContactNo());
                buddyChatView.conversation.setBlockedTo(buddyChatView.buddyId);
            }
        } else {
            buddyChatView.chatBox.setVisibility(View.VISIBLE);
            buddyChatView.blockingText.setVisibility(View.GONE);
            if (buddyChatView.conversation != null && updateConversation) {
                buddyChatView.conversation.setBlockedBy(null);
                buddyChatView.conversation.setBlockedTo(null);
            }
        }
        // The notice text depends on blockedBy, compared with the user's own contact number
        // ignoring case. Example: blockedBy equal to the own number gives "You've blocked this
        // user...". After an unblock, blockedBy is null, so the text is left as it was while the
        // notice is hidden.
        if (!(buddyChatView.conversation == null || buddyChatView.conversation.getBlockedBy() == null)) {
            buddyChatView.blockingText.setText(buddyChatView.conversation.getBlockedBy().equalsIgnoreCase(buddyChatView.currentUser.getContactNo()) ? "You've blocked this user. 'Unblock' to restart the conversation." : "This user is not accepting messages from you at the moment.");
        }
    }

    /**
     * Locks the screen to portrait, inflates and binds the views, and sets up the emoji keyboard
     * over the input and a vertical list. It then starts two requests: one for the buddy's profile
     * through BuddyInfoCallback, and one for the conversation through loadConversation. The menu
     * button stays invisible until a load reports the block state or media is added.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_buddy_chat_view);
        ButterKnife.bind(this);
        this.emojiKeyboard = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(this, _chatBoxLayout, _chatText, _emojiIcon, "#389336", "#e8e8e8", "#f4f4f4");
        this.emojiKeyboard.ShowEmojIcon();
        this.emojiKeyboard.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
        this.clipboardManager = (ClipboardManager) getSystemService("clipboard");
        // Tells RecyclerView that adapter changes do not change its own size, so inserts and
        // removals do not force it to measure itself again.
        this._chatRecycleView.setHasFixedSize(true);
        this._chatRecycleView.setLayoutManager(new LinearLayoutManager(this.context));
        this.moreAction.setVisibility(View.INVISIBLE);
        // A list exists before the first load answers, so saveMediaMessage can append to it
        // straight away.
        this.messages = new ArrayList();
        if (getIntent() != null) {
            this.buddyId = getIntent().getStringExtra("buddyId");
            // If the extra is missing, buddyId stays null. Every request then receives null, and
            // sendTypingStatus fails at buddyId.trim() on the first keystroke.
            SportsApiCalls.fetchContactFeed(this.buddyId, new BuddyInfoCallback(this));
        }
        loadConversation();
        // Every text change sends a typing request: true while the box holds text, false once it
        // is empty. Clearing the box sends false twice, once from onTextChanged and once from
        // afterTextChanged.
        this._chatText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() < 1) {
                    BuddyChatView.this.sendTypingStatus(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                BuddyChatView buddyChatView;
                boolean isTyping;
                if (charSequence.length() > 0) {
                    buddyChatView = BuddyChatView.this;
                    isTyping = true;
                } else {
                    buddyChatView = BuddyChatView.this;
                    isTyping = false;
                }
                buddyChatView.sendTypingStatus(isTyping);
            }
        });
    }

    /**
     * Opens BuddiesProfileActivity for the buddy, passing buddyId under the "contactNo" key.
     */
    @OnClick(R.id.buddyProfilePic)
    public void onProfileOrNameClicked() {
        Intent intent = new Intent(this.context, BuddiesProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("contactNo", this.buddyId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Rebuilds the chat from the server. A new empty local list replaces the old one first, so
     * messages only come back through the success callback. It also runs whenever the refresh
     * broadcast arrives.
     */
    public final void loadConversation() {
        this.messages = new ArrayList();
        // The conversation comes back from this call. On code 200 with value "success", the "data"
        // field of the reply is parsed into a Conversations object.
        SportsApiCalls.updateBuddyRelation("buddy", this.currentUser.getContactNo(), this.buddyId, null, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // A reply without statusDetails changes nothing, and the menu button keeps its
                // current visibility.
                if (jsonObject.getAsJsonObject("statusDetails") != null) {
                    int nestedJsonInt = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                    String nestedJsonString = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
                    if (nestedJsonInt == 200 && nestedJsonString.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        BuddyChatView.this.conversation = (Conversations) UiHelper.parseJsonField(jsonObject, "data", gson, Conversations.class);
                        // A null conversation returns here. this.messages stays the new empty
                        // list, while the RecyclerView keeps whatever adapter it already had.
                        if (BuddyChatView.this.conversation == null) {
                            return;
                        }
                        BuddyChatView.this.conversationId = BuddyChatView.this.conversation.getId();
                        BuddyChatView buddyChatView = BuddyChatView.this;
                        // Cancels status bar notifications whose group key contains this
                        // conversation's id. getActiveNotifications needs API 23, which is why the
                        // version check is there.
                        NotificationManager notificationManager = (NotificationManager) buddyChatView.getSystemService("notification");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
                            if (!(activeNotifications == null || activeNotifications.length <= 0 || activeNotifications == null)) {
                                for (int i = 0; i < activeNotifications.length; i++) {
                                    StatusBarNotification statusBarNotification = activeNotifications[i];
                                    if (!(statusBarNotification == null || statusBarNotification.getGroupKey() == null || !statusBarNotification.getGroupKey().contains(buddyChatView.conversation.getId()))) {
                                        notificationManager.cancel(statusBarNotification.getId());
                                    }
                                }
                            }
                        }
                        // The list from the server replaces the empty one set at the start of
                        // loadConversation. It may be null, and then no adapter is built here.
                        BuddyChatView.this.messages = BuddyChatView.this.conversation.getMessages();
                        // Presence can be sent from this point on, because sendPresence needs the
                        // conversationId set above. The call made in onResume before the first
                        // load has no effect.
                        BuddyChatView.this.sendPresence("open");
                        if (BuddyChatView.this.messages != null) {
                            ((SimpleItemAnimator) BuddyChatView.this._chatRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
                            BuddyChatView.this.adapter = BuddyChatView.this.new MessageAdapter(BuddyChatView.this.context, BuddyChatView.this.messages);
                            // The scroll is requested before the adapter is set.
                            // LinearLayoutManager keeps it as a pending position and applies it on
                            // the next layout, so the newest message ends up in view.
                            BuddyChatView.this._chatRecycleView.scrollToPosition(BuddyChatView.this.messages.size() - 1);
                            BuddyChatView.this._chatRecycleView.setAdapter(BuddyChatView.this.adapter);
                        }
                        // Every successful load is followed by this second request.
                        // BuddyChatCallback handles its reply.
                        SportsApiCalls.sendBuddyInvite("buddy", null, BuddyChatView.this.currentUser.getContactNo(), BuddyChatView.this.buddyId, new BuddyChatCallback(BuddyChatView.this));
                        // The menu button is shown when nobody is blocked, or when this user did
                        // the blocking and so can unblock. It is hidden when the buddy did the
                        // blocking, when the status is not success, and when the request fails.
                        if (BuddyChatView.this.conversation.getBlockedBy() == null && BuddyChatView.this.conversation.getBlockedTo() == null) {
                            BuddyChatView.updateBlockedState(BuddyChatView.this, false, false);
                            BuddyChatView.this.moreAction.setVisibility(View.VISIBLE);
                            return;
                        }
                        BuddyChatView.updateBlockedState(BuddyChatView.this, true, false);
                        if (BuddyChatView.this.conversation.getBlockedBy().equalsIgnoreCase(BuddyChatView.this.currentUser.getContactNo())) {
                            BuddyChatView.this.moreAction.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        BuddyChatView.updateBlockedState(BuddyChatView.this, false, false);
                    }
                    BuddyChatView.this.moreAction.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable th) {
                BuddyChatView.this.moreAction.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Registers both receivers on the inherited context, the same one onPause and onDestroy
     * unregister from. It then marks the chat "open" and the user's status "online". An exception
     * at any step skips the rest of the block.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            this.context.registerReceiver(this.refreshReceiver, new IntentFilter("refresh-conversation"));
            this.context.registerReceiver(this.typingReceiver, new IntentFilter("toggle-typing"));
            sendPresence("open");
            if (this.currentUser != null) {
                this.currentUser.setStatus("online");
                // The whole user object is sent with its new status, and BuddyChatUserHandler
                // receives the reply.
                SportsApiCalls.updateUser(this.currentUser, new BuddyChatUserHandler(this));
            }
        } catch (Exception ignored) {
            // failures while registering or updating the status are ignored
        }

    }

    /**
     * Unregisters the receivers first, so no refresh or typing broadcast reaches a paused screen.
     * It then sends "close" and stores the current time as the user's status. String.valueOf gives
     * the plain decimal form that updateLastSeen reads back with Long.parseLong.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            this.context.unregisterReceiver(this.refreshReceiver);
            this.context.unregisterReceiver(this.typingReceiver);
        } catch (Exception ignored) {
            // a receiver that was never registered is ignored
        }
        sendPresence("close");
        String valueOf = String.valueOf(AppUtils.currentTimeMillis());
        if (this.currentUser != null) {
            this.currentUser.setStatus(valueOf);
            SportsApiCalls.updateUser(this.currentUser, new BuddyChatUserHandler(this));
        }
    }

    /**
     * Sends "close" after the default back handling. onPause sends it again when the activity
     * pauses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendPresence("close");
    }

    /**
     * After a normal onPause the receivers are already unregistered. The first unregisterReceiver
     * call then throws IllegalArgumentException, and the catch skips the second call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.context.unregisterReceiver(this.refreshReceiver);
            this.context.unregisterReceiver(this.typingReceiver);
        } catch (Exception ignored) {
            // a receiver that was never registered is ignored
        }
    }

    /**
     * Used by refreshReceiver, and does nothing beyond rerunning loadConversation.
     */
    public static void refreshConversation(BuddyChatView buddyChatView) {
        buddyChatView.loadConversation();
    }

    /**
     * Reports "open" or "close" for this user in the conversation, and skips the call while
     * conversationId is null. Both callbacks are empty, so a failure goes unnoticed and nothing is
     * retried.
     */
    public void sendPresence(String presence) {
        if (this.conversationId != null) {
            SportsApiCalls.updateConversationValue(this.currentUser.getContactNo(), presence, this.conversationId, new ResponseListener() {
                @Override
                public void onFailure(Throwable th) {
                }

                @Override
                public void onSuccess(JsonObject jsonObject) {
                }
            });
        }
    }

    /**
     * Builds {"data": {"buddyId": ..., "isTyping": ...}} and posts it through an ApiService that
     * ApiClient creates anew on each call. The reply is ignored.
     */
    public void sendTypingStatus(boolean isTyping) {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onFailure(Throwable th) {
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
            }
        };
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject data = new JsonObject();
        JsonObject request = new JsonObject();
        data.addProperty("buddyId", buddyId.trim());
        data.addProperty("isTyping", isTyping);
        request.add("data", data);
        apiService.toggleTyping(request).enqueue(new ResponseForwarder(listener));
    }


    /**
     * Writes the header from buddyUser's status, which is treated either as "online" or as a
     * millisecond timestamp string. Example: a timestamp from earlier today at 15:05 gives "Last
     * seen today 03:05 PM". An older day gives "Last seen ", the medium-style date, a space and
     * the time.
     */
    public void updateLastSeen() {
        String lastSeenText = "";
        // With no buddy profile or status yet, the header text is left untouched.
        if (this.buddyUser == null || this.buddyUser.getStatus() == null) {
            return;
        }
        if (this.buddyUser.getStatus().equals("online")) {
            this._buddyStatus.setText("Online");
            return;
        }
        try {
            StringBuilder sb2 = new StringBuilder();
            long parseLong = Long.parseLong(this.buddyUser.getStatus());
            if (DateUtils.isToday(new Date(parseLong).getTime())) {
                sb2.append("Last seen today ");
                // hh is the 12-hour clock and aa is the AM/PM marker. Formatting uses the device's
                // default locale and time zone.
                sb2.append(new SimpleDateFormat("hh:mm aa").format(new Date(parseLong)));
            } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(parseLong))) {
                sb2.append("Last seen yesterday ");
                sb2.append(new SimpleDateFormat("hh:mm aa").format(new Date(parseLong)));
            } else {
                sb2.append("Last seen ");
                sb2.append(com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(parseLong), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM));
                sb2.append(" ");
                sb2.append(new SimpleDateFormat("hh:mm aa").format(new Date(parseLong)));
            }
            lastSeenText = sb2.toString();
        } catch (Exception ignored) {
            // a status that is not a timestamp leaves the text empty
        }

        this._buddyStatus.setText(lastSeenText);
    }

    /**
     * Builds an outgoing message from this user, stamped with the current time. With sent true and
     * delivered and read false, the row shows a single tick. For a text message, these flags also
     * let onBindViewHolder pick it up for sending.
     */
    public Messages createMessage(String text, String messageType) {
        Messages messages2 = new Messages();
        messages2.setDelivered(false);
        messages2.setRead(false);
        messages2.setSent(true);
        messages2.setSentBy(this.currentUser.getContactNo());
        messages2.setTimestamp(AppUtils.currentTimeMillis());
        messages2.setMessage(text);
        messages2.setMessageType(messageType);
        return messages2;
    }

    /**
     * Starts a contextual bar: a media menu (delete, share, forward) for images and videos, or a
     * text menu (copy, delete, forward) for text. Any other type gets no bar. The bar is stored in
     * actionMode so its handler can finish it. file is the message's local copy and only the media
     * menu reads it; text rows pass null.
     */
    public void showMessageActions(final Messages messages2, final File file) {
        if (messages2.getMessageType().equals("video") || messages2.getMessageType().equals("image")) {
            com.afollestad.materialcab.MaterialCab cab = new com.afollestad.materialcab.MaterialCab(this, R.id.chatCab);
            cab.setMenu(R.menu.chat_context_menu_media);
            cab.setPopupMenuTheme(R.style.ThemeOverlay_AppCompat_Light);
            cab.setContentInsetStartRes(R.dimen.mcab_default_content_inset);
            cab.setBackgroundColorRes(R.color.colorPrimaryDark);
            cab.setCloseDrawableRes(R.drawable.mcab_nav_back);
            cab.start(new com.afollestad.materialcab.MaterialCab.Callback() {
                @Override
                public boolean onCabFinished(com.afollestad.materialcab.MaterialCab cabVar) {
                    // notifyItemChanged only schedules a rebind, which runs after selectedPosition
                    // is reset to -1. The old row is therefore repainted transparent.
                    MessageAdapter messageAdapter = BuddyChatView.this.adapter;
                    messageAdapter.notifyItemChanged(BuddyChatView.this.selectedPosition);
                    BuddyChatView.this.selectedPosition = -1;
                    messageAdapter.notifyItemChanged(-1);
                    return true;
                }

                @Override
                public boolean onCabCreated(com.afollestad.materialcab.MaterialCab cabVar, Menu menu) {
                    return true;
                }


                @Override
                public boolean onCabItemClicked(MenuItem menuItem) {
                    // Closing the bar before the action runs also clears the highlighted row
                    // through onCabFinished.
                    BuddyChatView.this.actionMode.finish();
                    switch (menuItem.getItemId()) {
                        case R.id.delete:
                            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(BuddyChatView.this);
                            dialogBuilder.title("Delete Message");
                            dialogBuilder.content("Deleting message will no longer be available.");
                            dialogBuilder.positiveText("Delete");
                            dialogBuilder.negativeText("Cancel");
                            // Deletion runs only after the dialog's positive button; Cancel just
                            // closes the dialog.
                            dialogBuilder.onPositive((dialog, action) -> BuddyChatView.this.deleteMessage(messages2));
                            dialogBuilder.show();
                            break;
                        case R.id.share:
                            BuddyChatView.this.shareFile(file);
                            break;
                        case R.id.forward:
                            // Forwarding passes the content through the clipboard: the local file
                            // path here, the message text in the text menu. The intent carries
                            // only the message type, so ForwardToActivity has to read the
                            // clipboard to get the content.
                            ClipData newPlainText = ClipData.newPlainText("copiedText", file.getAbsolutePath());
                            BuddyChatView.this.clipboardManager.setPrimaryClip(newPlainText);
                            Intent intent = new Intent(BuddyChatView.this, ForwardToActivity.class);
                            intent.putExtra("messageType", messages2.getMessageType());
                            BuddyChatView.this.startActivity(intent);
                            break;
                    }
                    return true;
                }
            });
            this.actionMode = cab;
            return;
        }
        if (messages2.getMessageType().equals("text")) {
            com.afollestad.materialcab.MaterialCab cab2 = new com.afollestad.materialcab.MaterialCab(this, R.id.chatCab);
            cab2.setMenu(R.menu.chat_context_menu_text);
            cab2.setPopupMenuTheme(R.style.ThemeOverlay_AppCompat_Light);
            cab2.setContentInsetStartRes(R.dimen.mcab_default_content_inset);
            cab2.setBackgroundColorRes(R.color.colorPrimaryDark);
            cab2.setCloseDrawableRes(R.drawable.mcab_nav_back);
            cab2.start(new com.afollestad.materialcab.MaterialCab.Callback() {
                @Override
                public boolean onCabFinished(com.afollestad.materialcab.MaterialCab cabVar) {
                    MessageAdapter messageAdapter = BuddyChatView.this.adapter;
                    messageAdapter.notifyItemChanged(BuddyChatView.this.selectedPosition);
                    BuddyChatView.this.selectedPosition = -1;
                    messageAdapter.notifyItemChanged(-1);
                    return true;
                }

                @Override
                public boolean onCabCreated(com.afollestad.materialcab.MaterialCab cabVar, Menu menu) {
                    return true;
                }


                @Override
                public boolean onCabItemClicked(MenuItem menuItem) {
                    BuddyChatView.this.actionMode.finish();
                    switch (menuItem.getItemId()) {
                        case R.id.copy:
                            // Copy places the plain message text on the clipboard under the label
                            // "copiedText", the same label that forward uses.
                            ClipData newPlainText = ClipData.newPlainText("copiedText", messages2.getMessage());
                            BuddyChatView.this.clipboardManager.setPrimaryClip(newPlainText);
                            Toast.makeText(BuddyChatView.this.getApplicationContext(), "Message Copied.", Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.delete:
                            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(BuddyChatView.this);
                            dialogBuilder.title("Delete Message");
                            dialogBuilder.content("Deleting message will no longer be available.");
                            dialogBuilder.positiveText("Delete");
                            dialogBuilder.negativeText("Cancel");
                            dialogBuilder.onPositive((dialog, action) -> BuddyChatView.this.deleteMessage(messages2));
                            dialogBuilder.show();
                            break;
                        case R.id.forward:
                            ClipData newPlainText2 = ClipData.newPlainText("copiedText", messages2.getMessage());
                            BuddyChatView.this.clipboardManager.setPrimaryClip(newPlainText2);
                            Intent intent = new Intent(BuddyChatView.this, ForwardToActivity.class);
                            intent.putExtra("messageType", messages2.getMessageType());
                            BuddyChatView.this.startActivity(intent);
                            break;
                    }
                    return true;
                }
            });
            this.actionMode = cab2;
        }
    }

    // Dismisses the dialog without further action.
    public static void dismissDialog(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        dialog.dismiss();
    }

    /**
     * Needs a loaded conversation, because conversation.getId() is read before the request is
     * made.
     */
    public void deleteMessage(final Messages messages2) {
        // The message only leaves the shown list when the server returns 200/"success", and the
        // adapter is told to refresh at the same time.
        SportsApiCalls.sendConversationMessage(this.conversation.getId(), messages2, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.getAsJsonObject("statusDetails") != null) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // remove(Object) uses Messages.equals and drops the first match.
                        // adapter.messages is the activity's own list, so both change together.
                        BuddyChatView.this.adapter.messages.remove(messages2);
                        BuddyChatView.this.adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable th) {
            }
        });
    }

    /**
     * Shares a local file through the FileProvider authority "com.caltazo.ssp.provider". That
     * authority must match a provider declared for the app, with a path configuration covering the
     * file, or getUriForFile throws IllegalArgumentException. The grant flags let the receiving
     * app open the content URI.
     */
    public void shareFile(File file) {
        Uri uri = androidx.core.content.FileProvider.getUriForFile(this, "com.caltazo.ssp.provider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(intent);
    }

    // Dismisses the bottom sheet without further action.
    public static void dismissBottomSheet(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * An unblock sends null for both fields. It is skipped before the conversation has loaded and
     * while not blocked.
     */
    public void onUnblockClicked(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        if (this.conversationId != null && this.blocked) {
            sendBlockStatus(null, null);
        }
    }

    /**
     * A block sends this user as blockedBy and the buddy as blockedTo, without checking the
     * current state first.
     */
    public void onBlockClicked(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        sendBlockStatus(this.currentUser.getContactNo(), this.buddyId);
    }

    /**
     * Posts the block pair for this conversation. On the reply, it sets the screen and the local
     * conversation through updateBlockedState with updateConversation true. A null blockedBy means
     * unblock.
     */
    public final void sendBlockStatus(final String blockedBy, final String blockedTo) {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onFailure(Throwable th) {
                // A failed request keeps the earlier state: an unblock attempt (blockedBy null)
                // stays blocked, and a block attempt stays unblocked.
                if (null == blockedBy) {
                    BuddyChatView.updateBlockedState(BuddyChatView.this, true, true);
                } else {
                    BuddyChatView.updateBlockedState(BuddyChatView.this, false, true);
                }
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.getAsJsonObject("statusDetails") != null) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    // The ternary binds last, so this reads: on 200 with "success", blocked if a
                    // blockedBy was sent; otherwise blocked if none was sent. Example: a block
                    // request answered 200/"success" shows the notice, while the same request
                    // answered 500 leaves the box open. A reply without statusDetails changes
                    // nothing.
                    if (code == 200 && value.equalsIgnoreCase("success") ? null != blockedBy : null == blockedBy) {
                        BuddyChatView.updateBlockedState(BuddyChatView.this, true, true);
                    } else {
                        BuddyChatView.updateBlockedState(BuddyChatView.this, false, true);
                    }
                }
            }
        };
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject data = new JsonObject();
        // UiHelper.buildJsonPairs returns the outer request object. blockedTo is added to data
        // here, and data is then nested under "data".
        JsonObject request = UiHelper.buildJsonPairs(data, "conversationId", conversationId, "blockedBy", blockedBy);
        data.addProperty("blockedTo", blockedTo);
        request.add("data", data);
        apiService.blockUnblockConversationUser(request).enqueue(new ResponseForwarder(listener));
    }

    /**
     * Handles the results of the two pickers: 8585 comes from onImagePickClicked and 8586 from
     * onVideoPickClicked. Only single selections lead to a saved message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8585 && data != null) {
            if (data.getBooleanExtra("multipleSelection", false)) {
                // multiple selection results are not used
                data.getStringArrayListExtra("resultUri");
            } else {
                String resultUri = data.getStringExtra("resultUri");
                try {
                    Uri uri = Uri.parse(resultUri);
                    // The decoded bitmap is not kept. An IOException from an unreadable image
                    // skips saveMediaMessage and only prints the stack trace.
                    MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    saveMediaMessage(uri, "image");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == 8586 && data != null) {
            if (data.getBooleanExtra("multipleSelection", false)) {
                // multiple selection results are not used
                data.getStringArrayListExtra("resultUri");
            } else {
                // The video picker's "resultUri" is used as a file path and wrapped with
                // Uri.fromFile. A missing extra gives a null path, and File's constructor then
                // throws NullPointerException.
                this.saveMediaMessage(Uri.fromFile(new File(data.getStringExtra("resultUri"))), "video");
            }
        }
    }

    /**
     * Closes the sheet and opens the video picker for one item. The result arrives in
     * onActivityResult with request code 8586.
     */
    public void onVideoPickClicked(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(this.context, VideoPickerActivity.class);
        intent.putExtra("multipleSelection", false);
        startActivityForResult(intent, 8586);
    }

    /**
     * Closes the sheet and opens the image picker for one square image. The result arrives in
     * onActivityResult with request code 8585.
     */
    public void onImagePickClicked(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(this.context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableSquareImage", true);
        startActivityForResult(intent, 8585);
    }



    /**
     * Adds a picked image or video as an outgoing message with no text. It copies the content into
     * the chats folder, sorts the list, attaches the list to the conversation (creating an empty
     * conversation if none was loaded) and rebuilds the adapter. The missing text marks the file
     * as not uploaded yet, so binding the row starts the upload.
     */
    public void saveMediaMessage(Uri uri, String type) {
        Messages messages2 = this.createMessage(null, type);
        String valueOf2;
        if (type.equals("image")) {
            valueOf2 = String.valueOf(this.context.getFilesDir() + AppUtils.chatsPath + File.separator);
            File file = new File(valueOf2);
            if (file.exists()) {
                UiHelper.logWarningConcat("Directory '", valueOf2, "' already exists", "Storage");
            } else {
                file.mkdirs();
            }
            // The copy target is built with the same helper, prefix and extension as in
            // onBindViewHolder: IMG_ and .jpg here, VID_ and .mp4 for video. If only one side
            // changes, the row cannot find its file and shows the error text.
            AppUtils.copyFile(uri, new File(UiHelper.buildMessageTimestamp(messages2, UiHelper.joinTwoStrings(valueOf2, "IMG_"), ".jpg")).getPath());
            if (this.messages == null) {
                this.messages = new ArrayList();
            }
            this.messages.add(messages2);

        } else if (type.equals("video")) {
            String dirPath = this.context.getFilesDir() + AppUtils.chatsPath + File.separator;
            File dir = new File(dirPath);
            if (dir.exists()) {
                UiHelper.logWarningConcat("Directory '", dirPath, "' already exists", "Storage");
            } else {
                dir.mkdirs();
            }
            AppUtils.copyFile(uri, new File(UiHelper.buildMessageTimestamp(messages2, UiHelper.joinTwoStrings(dirPath, "VID_"), ".mp4")).getPath());
            if (this.messages == null) {
                this.messages = new ArrayList();
            }
            this.messages.add(messages2);

        }

        // Collections.sort uses Messages' own compareTo, so the new message lands wherever that
        // ordering puts it. A type other than image or video adds nothing, but the list is still
        // sorted and the adapter rebuilt.
        Collections.sort(this.messages);
        if (this.conversation == null) {
            this.conversation = new Conversations();
        }
        this.moreAction.setVisibility(View.VISIBLE);
        this.conversation.setMessages(this.messages);
        // Each call makes a new adapter rather than notifying the old one. The new adapter wraps
        // the same list object.
        this.adapter = new MessageAdapter(this.context, this.messages);

        UiHelper.setRecyclerItemCount(this.messages, -1, this._chatRecycleView);
        this._chatRecycleView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Binds the message list with four row types: own text (1), own media (11), received text (2)
     * and received media (21). Holders reach the activity's selection and pending set through
     * their outer instances.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Vibrator vibrator;
        public Context context;
        public List<Messages> messages;
        public final BuddyChatView chatView = BuddyChatView.this;

        public class TextSentHolder extends RecyclerView.ViewHolder {
            public final MessageAdapter adapter = MessageAdapter.this;
            public EmojiconTextView messageText;
            public TextView timeText;
            public ImageView statusIcon;
            public RelativeLayout itemLayout;

            public TextSentHolder(View view) {
                super(view);
                this.messageText = (EmojiconTextView) view.findViewById(R.id.message);
                this.timeText = (TextView) view.findViewById(R.id.time);
                this.statusIcon = (ImageView) view.findViewById(R.id.status);
                this.itemLayout = (RelativeLayout) view.findViewById(R.id.messageItemView);
            }

            /**
             * Tapping the message shows or hides its time. A time view in any other state, such as
             * INVISIBLE, is left as it is.
             */
            public void toggleTimeText(View view) {
                if (this.timeText.getVisibility() == View.GONE) {
                    this.timeText.setVisibility(View.VISIBLE);
                } else if (this.timeText.getVisibility() == View.VISIBLE) {
                    this.timeText.setVisibility(View.GONE);
                }
            }

            /**
             * Opens the text menu, then moves the highlight: the old row and the new one are both
             * rebound so their colour follows selectedPosition, followed by a 50 ms vibration. If
             * the holder no longer has an adapter position, only the menu opens.
             */
            public boolean onTextLongClick(Messages messages, View view) {
                BuddyChatView.this.showMessageActions(messages, null);
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return true;
                }
                notifyItemChanged(getBuddyChatView().selectedPosition);
                getBuddyChatView().selectedPosition = getAdapterPosition();
                notifyItemChanged(getBuddyChatView().selectedPosition);
                MessageAdapter.this.vibrator.vibrate(50L);
                return true;
            }

        }

        public class TextReceivedHolder extends RecyclerView.ViewHolder {
            public EmojiconTextView messageText;
            public TextView timeText;
            public RelativeLayout itemLayout;

            public TextReceivedHolder(View view) {
                super(view);
                this.messageText = (EmojiconTextView) view.findViewById(R.id.message);
                this.timeText = (TextView) view.findViewById(R.id.time);
                this.itemLayout = (RelativeLayout) view.findViewById(R.id.messageItemView);
            }

            public void toggleTime(View view) {
                if (this.timeText.getVisibility() == View.GONE) {
                    this.timeText.setVisibility(View.VISIBLE);
                } else if (this.timeText.getVisibility() == View.VISIBLE) {
                    this.timeText.setVisibility(View.GONE);
                }
            }
        }

        public class MediaSentHolder extends RecyclerView.ViewHolder {
            public final MessageAdapter adapter = MessageAdapter.this;
            public ImageView imageView;
            public ImageView statusIcon;
            public TextView timeText;
            public ProgressBar progressBar;
            public ImageView playIcon;
            public TextView errorText;
            public RelativeLayout itemLayout;

            public MediaSentHolder(View view) {
                super(view);
                this.statusIcon = (ImageView) view.findViewById(R.id.status);
                this.imageView = (ImageView) view.findViewById(R.id.imageView);
                this.timeText = (TextView) view.findViewById(R.id.time);
                this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                this.playIcon = (ImageView) view.findViewById(R.id.playVideo);
                this.errorText = (TextView) view.findViewById(R.id.error);
                this.itemLayout = (RelativeLayout) view.findViewById(R.id.messageItemView);
            }


            /**
             * Opens the full-screen viewer with the message text, which holds the remote location,
             * under "url" and the local file under "localPath".
             */
            public void openImageSent(Messages messages, File file, View view) {
                Intent intent = new Intent(BuddyChatView.this.context, ImageViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", messages.getMessage());
                bundle.putString("localPath", file.getAbsolutePath());
                intent.putExtras(bundle);
                BuddyChatView.this.startActivity(intent);
            }

            /**
             * Same flow as the text long press, but with the media menu and the local file, which
             * forward and share need.
             */
            public boolean onImageLongClick(Messages messages, File file, View view) {
                BuddyChatView.this.showMessageActions(messages, file);
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return true;
                }
                notifyItemChanged(getBuddyChatView().selectedPosition);
                getBuddyChatView().selectedPosition = getAdapterPosition();
                notifyItemChanged(getBuddyChatView().selectedPosition);
                MessageAdapter.this.vibrator.vibrate(50L);
                return true;
            }


            /**
             * The image and the play icon both open the video viewer on the local file.
             * UiHelper.putFilePathAndExtras fills the bundle under the "uri" key and attaches it
             * to the intent.
             */
            public void playVideo(File file, View view) {
                Intent intent = new Intent(BuddyChatView.this.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
                BuddyChatView.this.startActivity(intent);
            }

            public void playVideoIcon(File file, View view) {
                Intent intent = new Intent(BuddyChatView.this.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
                BuddyChatView.this.startActivity(intent);
            }

            public boolean onVideoLongClick(Messages messages, File file, View view) {
                BuddyChatView.this.showMessageActions(messages, file);
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return true;
                }
                notifyItemChanged(getBuddyChatView().selectedPosition);
                getBuddyChatView().selectedPosition = getAdapterPosition();
                notifyItemChanged(getBuddyChatView().selectedPosition);
                MessageAdapter.this.vibrator.vibrate(50L);
                return true;
            }
        }

        public class MediaReceivedHolder extends RecyclerView.ViewHolder {
            public final MessageAdapter adapter = MessageAdapter.this;
            public ImageView imageView;
            public TextView timeText;
            public ProgressBar progressBar;
            public TextView errorText;
            public ImageView playIcon;
            public RelativeLayout itemLayout;

            public MediaReceivedHolder(View view) {
                super(view);
                this.imageView = (ImageView) view.findViewById(R.id.imageView);
                this.timeText = (TextView) view.findViewById(R.id.time);
                this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                this.playIcon = (ImageView) view.findViewById(R.id.playVideo);
                this.errorText = (TextView) view.findViewById(R.id.error);
                this.itemLayout = (RelativeLayout) view.findViewById(R.id.messageItemView);
            }


            /**
             * Gives received images the same viewer extras as sent ones: the message text under
             * "url" and the local path under "localPath".
             */
            public void openImage(Messages messages, File file, View view) {
                Intent intent = new Intent(BuddyChatView.this.context, ImageViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", messages.getMessage());
                bundle.putString("localPath", file.getAbsolutePath());
                intent.putExtras(bundle);
                BuddyChatView.this.startActivity(intent);
            }

            public void openVideo(File file, View view) {
                Intent intent = new Intent(BuddyChatView.this.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
                BuddyChatView.this.startActivity(intent);
            }

            public void openVideoAlt(File file, View view) {
                Intent intent = new Intent(BuddyChatView.this.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
                BuddyChatView.this.startActivity(intent);
            }


        }

        /**
         * Keeps the given list by reference, so changes to the activity's list appear after a
         * notify call.
         */
        public MessageAdapter(Context context, List<Messages> list) {
            this.context = context;
            this.messages = list;
            this.vibrator = (Vibrator) context.getSystemService("vibrator");
        }

        /**
         * The sender decides sent or received, by an exact match of sentBy with this user's
         * contact number; the type decides text or media. An unknown type falls back to the text
         * row. Example: an "audio" message from the buddy returns 2 and is drawn as text.
         */
        @Override
        public int getItemViewType(int i) {
            Messages messages2 = this.messages.get(i);
            if (messages2.getSentBy().equals(BuddyChatView.this.currentUser.getContactNo())) {
                if (messages2.getMessageType().equals("text")) {
                    return 1;
                }
                return (messages2.getMessageType().equals("image") || messages2.getMessageType().equals("video")) ? 11 : 1;
            } else if (messages2.getMessageType().equals("text")) {
                return 2;
            } else {
                return (messages2.getMessageType().equals("image") || messages2.getMessageType().equals("video")) ? 21 : 2;
            }
        }

        /**
         * Maps each view type to its layout and holder. getItemViewType only returns 1, 2, 11 or
         * 21, so it never leads to the null branch.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == 1) {
                return new TextSentHolder(UiHelper.inflateViewWithAttach(viewGroup, R.layout.item_text_sent, viewGroup, false));
            } else if (i == 11) {
                return new MediaSentHolder(UiHelper.inflateViewWithAttach(viewGroup, R.layout.item_media_sent, viewGroup, false));
            } else if (i == 21) {
                return new MediaReceivedHolder(UiHelper.inflateViewWithAttach(viewGroup, R.layout.item_media_received, viewGroup, false));
            } else if (i != 2) {
                return null;
            } else {
                return new TextReceivedHolder(UiHelper.inflateViewWithAttach(viewGroup, R.layout.item_text_received, viewGroup, false));
            }
        }

        /**
         * Dispatches on the holder's view type through nested checks. Each row shows "Today",
         * "Yesterday" or a medium-style date, then the time, for example "Yesterday 09:15 AM".
         * Media rows look for their local file under the name derived from the message: sent media
         * without a remote location are uploaded, and media with a remote location but no local
         * file are downloaded.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            String str;
            Messages messages2 = this.messages.get(i);
            // The background is set on every bind, because a recycled view keeps the colour of its
            // previous row. Only the row at selectedPosition gets the selection colour.
            viewHolder.itemView.setBackgroundColor(BuddyChatView.this.selectedPosition == i ? BuddyChatView.this.getResources().getColor(R.color.chat_row_selection) : Color.TRANSPARENT);
            int itemViewType = viewHolder.getItemViewType();
            String videoType = "video";
            String imageType = "image";
            if (itemViewType != 1) {
                if (itemViewType != 2) {
                    if (itemViewType != 11) {
                        if (itemViewType == 21) {
                            MediaReceivedHolder mediaReceivedHolder = (MediaReceivedHolder) viewHolder;

                            if (DateUtils.isToday(new Date(messages2.getTimestamp()).getTime())) {
                                str = "Today";
                            } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(messages2.getTimestamp()))) {
                                str = "Yesterday";
                            } else {
                                str = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(messages2.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                            }
                            TextView textView2 = mediaReceivedHolder.timeText;
                            StringBuilder timeBuilder = UiHelper.joinTwoStrings(str, " ");
                            UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(messages2.getTimestamp()), timeBuilder, textView2);
                            mediaReceivedHolder.timeText.setVisibility(View.VISIBLE);
                            if (messages2.getMessageType().equals(imageType)) {
                                mediaReceivedHolder.playIcon.setVisibility(View.GONE);
                                // The chats folder is created on demand, so the parent of file2
                                // exists before a download targets it.
                                String valueOf2 = String.valueOf(BuddyChatView.this.context.getFilesDir() + AppUtils.chatsPath + File.separator);
                                File file = new File(valueOf2);
                                if (file.exists()) {
                                    UiHelper.logWarningConcat("Directory '", valueOf2, "' already exists", "Storage");
                                } else {
                                    file.mkdirs();
                                }
                                File file2 = new File(UiHelper.buildMessageTimestamp(messages2, UiHelper.joinTwoStrings(valueOf2, "IMG_"), ".jpg"));
                                // A local copy takes priority and is loaded with Glide using the
                                // application context. Without one, a message with no remote
                                // location just hides the spinner and the error. Otherwise the
                                // file is downloaded into file2 and ChatImageCallback updates the
                                // holder.
                                if (file2.exists()) {
                                    com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getBuddyChatView().getApplicationContext()).load(Uri.fromFile(file2));
                                    requestBuilder.listener(new BuddyImageLoadCallback(mediaReceivedHolder));
                                    requestBuilder.into(mediaReceivedHolder.imageView);
                                } else if (messages2.getMessage() == null || TextUtils.isEmpty(messages2.getMessage())) {
                                    mediaReceivedHolder.progressBar.setVisibility(View.GONE);
                                    mediaReceivedHolder.errorText.setVisibility(View.GONE);
                                } else {
                                    FileUploader.downloadFile(messages2.getMessage(), file2, new ChatImageCallback(mediaReceivedHolder, file2, messages2));
                                }
                                mediaReceivedHolder.imageView.setOnClickListener(view1 -> mediaReceivedHolder.openImage(messages2, file2, view1));
                            } else if (!messages2.getMessageType().equals(videoType)) {
                                return;
                            } else {
                                // Received videos follow the same rules as images, using VID_ and
                                // .mp4. A video with neither a file nor a remote location hides
                                // the spinner and play icon and makes the error text INVISIBLE,
                                // which keeps its space.
                                String valueOf = String.valueOf(BuddyChatView.this.context.getFilesDir() + AppUtils.chatsPath + File.separator);
                                File file3 = new File(valueOf);
                                if (file3.exists()) {
                                    UiHelper.logWarningConcat("Directory '", valueOf, "' already exists", "Storage");
                                } else {
                                    file3.mkdirs();
                                }
                                File file4 = new File(UiHelper.buildMessageTimestamp(messages2, UiHelper.joinTwoStrings(valueOf, "VID_"), ".mp4"));
                                if (file4.exists()) {
                                    com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getBuddyChatView().getApplicationContext()).load(Uri.fromFile(file4));
                                    requestBuilder.listener(new BuddyChatReceivedVideoListener(mediaReceivedHolder));
                                    requestBuilder.into(mediaReceivedHolder.imageView);
                                } else if (messages2.getMessage() == null || TextUtils.isEmpty(messages2.getMessage())) {
                                    mediaReceivedHolder.progressBar.setVisibility(View.GONE);
                                    mediaReceivedHolder.playIcon.setVisibility(View.GONE);
                                    mediaReceivedHolder.errorText.setVisibility(View.INVISIBLE);
                                } else {
                                    FileUploader.downloadFile(messages2.getMessage(), file4, new ChatVideoCallback(mediaReceivedHolder, file4, messages2));
                                }
                                // Both the thumbnail and the play icon open the viewer on the
                                // local file path, even before a download has finished.
                                mediaReceivedHolder.imageView.setOnClickListener(view1 -> mediaReceivedHolder.openVideo(file4, view1));
                                mediaReceivedHolder.playIcon.setOnClickListener(view1 -> mediaReceivedHolder.openVideoAlt(file4, view1));
                            }
                            return;
                        }
                        return;
                    }
                    MediaSentHolder mediaSentHolder = (MediaSentHolder) viewHolder;
                    if (DateUtils.isToday(new Date(messages2.getTimestamp()).getTime())) {
                        str = "Today";
                    } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(messages2.getTimestamp()))) {
                        str = "Yesterday";
                    } else {
                        str = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(messages2.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                    }
                    TextView textView3 = mediaSentHolder.timeText;
                    StringBuilder timeBuilder = UiHelper.joinTwoStrings(str, " ");
                    UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(messages2.getTimestamp()), timeBuilder, textView3);
                    mediaSentHolder.timeText.setVisibility(View.VISIBLE);
                    // The tick icons are set in order sent, delivered, read, so the last true one
                    // wins. Example: a read message shows the blue double tick even though sent
                    // and delivered are also true. A message with none of the three true keeps
                    // whatever icon the recycled view had.
                    if (messages2.isSent()) {
                        mediaSentHolder.statusIcon.setImageResource(R.drawable.ic_done_white_24dp);
                    }
                    if (messages2.isDelivered()) {
                        mediaSentHolder.statusIcon.setImageDrawable(getBuddyChatView().getResources().getDrawable(R.drawable.ic_done_all_white_24dp));
                    }
                    if (messages2.isRead()) {
                        mediaSentHolder.statusIcon.setImageDrawable(getBuddyChatView().getResources().getDrawable(R.drawable.ic_done_all_blue_24dp));
                    }
                    if (messages2.getMessageType().equals(imageType)) {
                        mediaSentHolder.playIcon.setVisibility(View.GONE);
                        String valueOf3 = String.valueOf(BuddyChatView.this.context.getFilesDir() + AppUtils.chatsPath + File.separator);
                        // The upload destination is "conversations", a separator and buddyId,
                        // finished by UiHelper.appendContactNo with the current user.
                        StringBuilder pathBuilder = UiHelper.newBuilderWithString("conversations");
                        pathBuilder.append(File.separator);
                        pathBuilder.append(BuddyChatView.this.buddyId);
                        String appendContactNo = UiHelper.appendContactNo(BuddyChatView.this.currentUser, pathBuilder);
                        File file5 = new File(UiHelper.buildMessageTimestamp(messages2, UiHelper.joinTwoStrings(valueOf3, "IMG_"), ".jpg"));
                        // Empty message text means the file is not uploaded yet. If the local copy
                        // exists, the spinner shows and the upload starts once per message object
                        // through pendingMessages; later binds only show the spinner. Without the
                        // local copy the row shows the error text.
                        if (messages2.getMessage() == null || TextUtils.isEmpty(messages2.getMessage())) {
                            if (file5.exists()) {
                                mediaSentHolder.progressBar.setVisibility(View.VISIBLE);
                                if (BuddyChatView.this.pendingMessages.add(messages2)) {
                                    FileUploader.uploadFile(file5, appendContactNo, null, new BuddyMessageCallback(mediaSentHolder, messages2));
                                }
                            } else {
                                mediaSentHolder.progressBar.setVisibility(View.GONE);
                                mediaSentHolder.errorText.setVisibility(View.VISIBLE);
                            }
                        } else if (file5.exists()) {
                            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getBuddyChatView().getApplicationContext()).load(Uri.fromFile(file5));
                            requestBuilder.listener(new ChatImageRequestListener(mediaSentHolder));
                            requestBuilder.into(mediaSentHolder.imageView);
                        } else {
                            File file6 = new File(valueOf3);
                            if (file6.exists()) {
                                UiHelper.logWarningConcat("Directory '", valueOf3, "' already exists", "Storage");
                            } else {
                                file6.mkdirs();
                            }
                            FileUploader.downloadFile(messages2.getMessage(), file5, new BuddyChatImageCallback(mediaSentHolder, file5));
                        }
                        mediaSentHolder.imageView.setOnClickListener(view1 -> mediaSentHolder.openImageSent(messages2, file5, view1));
                        mediaSentHolder.imageView.setOnLongClickListener(view1 -> mediaSentHolder.onImageLongClick(messages2, file5, view1));
                    } else if (!messages2.getMessageType().equalsIgnoreCase(videoType)) {
                        return;
                    } else {
                        mediaSentHolder.playIcon.setVisibility(View.GONE);
                        String valueOf4 = String.valueOf(BuddyChatView.this.context.getFilesDir() + AppUtils.chatsPath + File.separator);
                        StringBuilder pathBuilder2 = UiHelper.newBuilderWithString("conversations");
                        pathBuilder2.append(File.separator);
                        pathBuilder2.append(BuddyChatView.this.buddyId);
                        String appendContactNo2 = UiHelper.appendContactNo(BuddyChatView.this.currentUser, pathBuilder2);
                        File file7 = new File(UiHelper.buildMessageTimestamp(messages2, UiHelper.joinTwoStrings(valueOf4, "VID_"), ".mp4"));
                        if (messages2.getMessage() == null || TextUtils.isEmpty(messages2.getMessage())) {
                            if (file7.exists()) {
                                mediaSentHolder.progressBar.setVisibility(View.VISIBLE);
                                if (BuddyChatView.this.pendingMessages.add(messages2)) {
                                    FileUploader.uploadFile(file7, appendContactNo2, null, new SendMessageCallback(mediaSentHolder, messages2));
                                }
                            } else {
                                mediaSentHolder.progressBar.setVisibility(View.GONE);
                                mediaSentHolder.errorText.setVisibility(View.VISIBLE);
                            }
                        } else if (file7.exists()) {
                            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getBuddyChatView().getApplicationContext()).load(Uri.fromFile(file7));
                            requestBuilder.listener(new BuddyChatSentVideoListener(mediaSentHolder));
                            requestBuilder.into(mediaSentHolder.imageView);
                        } else {
                            File file8 = new File(valueOf4);
                            if (file8.exists()) {
                                UiHelper.logWarningConcat("Directory '", valueOf4, "' already exists", "Storage");
                            } else {
                                file8.mkdirs();
                            }
                            FileUploader.downloadFile(messages2.getMessage(), file7, new BuddyChatSentVideoLoadCallback(mediaSentHolder, file7));
                        }
                        mediaSentHolder.imageView.setOnClickListener(view1 -> mediaSentHolder.playVideo(file7, view1));
                        mediaSentHolder.playIcon.setOnClickListener(view1 -> mediaSentHolder.playVideoIcon(file7, view1));
                        mediaSentHolder.imageView.setOnLongClickListener(view1 -> mediaSentHolder.onVideoLongClick(messages2, file7, view1));
                    }
                } else {
                    // A received text row gets its message, the date label and a tap that toggles
                    // the time. Unlike sent rows, it has no long-press menu and no status icon.
                    TextReceivedHolder textReceivedHolder = (TextReceivedHolder) viewHolder;
                    textReceivedHolder.messageText.setText(messages2.getMessage());
                    if (DateUtils.isToday(new Date(messages2.getTimestamp()).getTime())) {
                        str = "Today";
                    } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(messages2.getTimestamp()))) {
                        str = "Yesterday";
                    } else {
                        str = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(messages2.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                    }
                    TextView textView4 = textReceivedHolder.timeText;
                    StringBuilder timeBuilder = UiHelper.joinTwoStrings(str, " ");
                    UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(messages2.getTimestamp()), timeBuilder, textView4);
                    textReceivedHolder.messageText.setOnClickListener(view1 -> textReceivedHolder.toggleTime(view1));
                }
            } else {
                TextSentHolder textSentHolder = (TextSentHolder) viewHolder;

                textSentHolder.messageText.setText(messages2.getMessage());

                if (messages2.isSent()) {
                    textSentHolder.statusIcon.setImageResource(R.drawable.ic_done_white_24dp);
                }
                // Sent text that is not yet delivered is sent once, when its row is first bound;
                // the callback marks it delivered.
                if (messages2.isDelivered()) {
                    textSentHolder.statusIcon.setImageDrawable(getBuddyChatView().getResources().getDrawable(R.drawable.ic_done_all_white_24dp));
                } else if (BuddyChatView.this.pendingMessages.add(messages2)) {
                    SportsApiCalls.sendMessage("buddy", null, BuddyChatView.this.currentUser.getContactNo(), BuddyChatView.this.buddyId, messages2, new BuddyChatMessageCallback(textSentHolder, messages2));
                }
                if (messages2.isRead()) {
                    textSentHolder.statusIcon.setImageDrawable(getBuddyChatView().getResources().getDrawable(R.drawable.ic_done_all_blue_24dp));
                }

                if (DateUtils.isToday(new Date(messages2.getTimestamp()).getTime())) {
                    str = "Today";
                } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(messages2.getTimestamp()))) {
                    str = "Yesterday";
                } else {
                    str = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(messages2.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                }
                TextView textView5 = textSentHolder.timeText;
                StringBuilder timeBuilder = UiHelper.joinTwoStrings(str, " ");
                UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(messages2.getTimestamp()), timeBuilder, textView5);
                // A tap toggles the time. A long press opens the text menu and highlights the row.
                textSentHolder.messageText.setOnClickListener(view1 -> textSentHolder.toggleTimeText(view1));
                textSentHolder.messageText.setOnLongClickListener(view1 -> textSentHolder.onTextLongClick(messages2, view1));
                return;
            }
        }


        @Override
        public int getItemCount() {
            // The list is never null here: every adapter is built either after loadConversation's
            // null check or over saveMediaMessage's fallback list.
            return this.messages.size();
        }

        private BuddyChatView getBuddyChatView() {
            return BuddyChatView.this;
        }
    }
}
