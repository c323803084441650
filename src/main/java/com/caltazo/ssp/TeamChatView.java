/*
 * Runs one team's chat screen and its message list. onCreate binds the views, reads the team id
 * from the launching intent and asks for the team's members; the refresh broadcast calls
 * reloadMessages, which asks for the messages with a TeamChatLoadCallback. Picked images and
 * videos are copied into app storage under a name built from the new message, added to the shared
 * messages list, sorted and shown through a fresh MessagesAdapter. While binding rows, the adapter
 * starts network work: it sends undelivered text, uploads or downloads media, and fetches senders
 * not in the member list. The pendingMessages set limits sends and uploads to one per message
 * object. The receiver is registered on resume and unregistered on pause, and "open"/"close"
 * statuses go out only once a conversation id is set.
 */
package com.caltazo.ssp;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltazo.ssp.models.chats.Conversations;
import com.caltazo.ssp.models.chats.Messages;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.TeamChatSentImageListener;
import app.callbacks.TeamChatSentVideoListener;
import app.callbacks.TeamChatSentImageLoadCallback;
import app.callbacks.ProfilePicLoadHandler;
import app.callbacks.TeamChatCallback;
import app.callbacks.TeamChatImageCallback;
import app.callbacks.TeamChatReceivedVideoListener;
import app.callbacks.TeamChatImageLoadCallback;
import app.callbacks.TeamChatSentVideoLoadCallback;
import app.callbacks.TeamChatReceivedVideoLoadCallback;
import app.callbacks.TeamChatLoadCallback;
import app.callbacks.TeamChatMessageCallback;
import app.callbacks.TeamChatTextMessageCallback;
import app.callbacks.TeamChatSendHandler;
import app.callbacks.TeamChatUserCallback;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.util.AppUtils;
import app.ui.util.UiHelper;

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
 * Activity that holds the chat state: the messages list, the member list, the current adapter and
 * the selected row. The inner adapter and its holders read and change this state directly.
 */
public class TeamChatView extends BaseActivity {

    /**
     * ButterKnife fills these fields in onCreate. Until then they are null, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.chatBoxLayout)       public LinearLayout _chatBoxLayout;
    @BindView(R.id.teamName)            public TextView _teamName;
    @BindView(R.id.teamMember)          public TextView _teamMember;
    @BindView(R.id.chatRecycleView)     public RecyclerView _chatRecycleView;
    @BindView(R.id.teamProfilePic)      public CircleImageView _teamProfilePic;
    @BindView(R.id.chatText)            public EmojiconEditText _chatText;
    @BindView(R.id.emojiIcon)           public ImageView _emojiIcon;
    /**
     * The contextual bar in showMessageContextMenu is built from this stub's id.
     */
    @BindView(R.id.chatCab)             public ViewStub _chatCab;

    /**
     * Working list that addMediaMessage appends to and sorts. reloadMessages swaps in a new list
     * object, so adapter.messages can point to an older list until a new adapter is made.
     */
    public List<Messages> messages;
    public MessagesAdapter adapter;
    /**
     * Holds messages by identity, not equals(). add returns false for an object already present,
     * and bind code uses that to send or upload each object only once. This class never removes
     * entries, so rebinding the same object does not send it again. An equal but separate object,
     * such as one rebuilt by a reload, counts as new.
     */
    private final Set<Messages> pendingMessages = Collections.newSetFromMap(new IdentityHashMap<Messages, Boolean>());
    public Team team;
    public List<User> users;
    public Conversations conversations;
    /**
     * Replaced by a new MaterialCab on every long press that reaches showMessageContextMenu.
     */
    public com.afollestad.materialcab.MaterialCab actionMode;
    public ClipboardManager clipboardManager;
    /**
     * sendConversationStatus returns at once while conversationId is null, so no status goes out
     * until something assigns it.
     */
    public String conversationId,teamId;
    /**
     * Position of the highlighted row, or -1 for none. onBindViewHolder paints the row at this
     * position, and the long-click handlers and onCabFinished move it.
     */
    public int selectedPosition = -1;
    /**
     * Created in onCreate over the chat box, input field and emoji icon.
     */
    public hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiPopup;

    /**
     * Replaces the in-memory list with a new empty one before the request; the adapter keeps the
     * old list until the callback rebuilds it from the response.
     */
    public static void reloadMessages(TeamChatView context) {
        context.messages = new ArrayList<>();
        // Request for the team relation with the current user's contact number and the team id.
        // The callback gets the activity and is left to fill the new list and the adapter.
        SportsApiCalls.updateBuddyRelation("team",context.currentUser.getContactNo(),null,context.teamId,
                new TeamChatLoadCallback(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait. The layout is set before ButterKnife.bind because
        // binding looks the ids up in the inflated views.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_team_chat_view);
        ButterKnife.bind(this);

        // emoji keyboard actions for the chat input
        emojiPopup = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(this, _chatBoxLayout, _chatText, _emojiIcon, "#389336", "#e8e8e8", "#f4f4f4");

        // ShowEmojIcon hooks the popup to the icon. The two icon ids are what the icon shows for
        // keyboard mode and emoji mode.
        emojiPopup.ShowEmojIcon();
        emojiPopup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);

        // clip board manager
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Both lists start empty, so code that reads them before any response sees zero items
        // rather than null. No adapter is set at this point.
        messages = new ArrayList<>();
        users = new ArrayList<>();

        // setHasFixedSize tells RecyclerView that content changes do not resize the view itself.
        _chatRecycleView.setHasFixedSize(true);
        _chatRecycleView.setLayoutManager(new LinearLayoutManager(context));

        // check if object is not null
        if (getIntent() != null){
            // teamId is null if the extra is missing, and the member fetch still runs with it.
            teamId = getIntent().getStringExtra("teamId");
            SportsApiCalls.fetchTeamMembers(teamId, new TeamChatCallback(this));
        }
    }

    // adding selected image or video to the messages list and showing it
    public void addMediaMessage(Uri uri, String fileType) {
        // A null text marks media that has not been uploaded. In onBindViewHolder an empty text
        // leads to an upload, and a non-empty one is treated as the remote address.
        Messages message = createMessage(null, fileType);

        // Types other than "image" and "video" add nothing, but the list is still sorted and the
        // adapter rebuilt below.
        if (fileType.equals("image")){
            // device image folder path
            String filepath = context.getFilesDir() + AppUtils.chatsPath + File.separator;

            // mkdirs creates any missing parent folders. If the folder already exists, only a
            // warning is logged.
            File imageFolder = new File(filepath);
            if(imageFolder.exists()) {
                UiHelper.logWarningConcat("Directory '", filepath, "' already exists", "Storage");
            } else {
                imageFolder.mkdirs();
            }
            // onBindViewHolder rebuilds this path with the same call on the same message, prefix
            // and extension; that is how a row finds the copied file. Both places must stay in
            // step.
            String filename = UiHelper.buildMessageTimestamp(message, UiHelper.joinTwoStrings(filepath, "IMG_"), ".jpg");
            // The picked content is copied to the path the row later checks with file.exists()
            // before it uploads.
            AppUtils.copyFile(uri, new File(filename).getPath());
            // Guards against the list having been set to null elsewhere, so the add cannot fail on
            // a null list.
            if (messages == null){
                messages = new ArrayList<>();
            }
            messages.add(message);
        }
        else if (fileType.equals("video")){
            // device video folder path
            String filepath = context.getFilesDir() + AppUtils.chatsPath + File.separator;

            File videoFolder = new File(filepath);
            if(videoFolder.exists()) {
                UiHelper.logWarningConcat("Directory '", filepath, "' already exists", "Storage");
            } else {
                videoFolder.mkdirs();
            }
            String filename = UiHelper.buildMessageTimestamp(message, UiHelper.joinTwoStrings(filepath, "VID_"), ".mp4");
            // Same flow as the image branch, with the "VID_" prefix and ".mp4", matching the video
            // branch in onBindViewHolder.
            AppUtils.copyFile(uri, new File(filename).getPath());
            if (messages == null){
                messages = new ArrayList<>();
            }
            messages.add(message);
        }

        // Uses the natural ordering of Messages, so Messages must implement Comparable. The new
        // message lands wherever its compareTo places it.
        Collections.sort(messages);

        // Creates an empty Conversations when none has been loaded, so it can hold the list.
        // deleteMessage later reads its id.
        if (conversations == null) {
            conversations = new Conversations();
        }

        conversations.setMessages(messages);

        // A new adapter wraps the same list object, so later removals through adapter.messages
        // also change messages.
        adapter = new MessagesAdapter(context, messages);
        UiHelper.setRecyclerItemCount(messages,-1,_chatRecycleView);
        _chatRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // dialog button callback that only closes the dialog
    public static void dismissDialog(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Matches the MaterialDialog button-callback shape, so it can be passed as a method
        // reference for buttons that only close.
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 8585 comes from onPickImageClicked and 8586 from onPickVideoClicked. A null
        // intent skips both branches.
        super.onActivityResult(requestCode, resultCode, intent);
        // image picker result
        if (requestCode == 8585 && intent != null) {
            // Both pickers are started with multipleSelection false, so the single-selection
            // branch is the one normally reached.
            boolean isMultiFile = intent.getBooleanExtra("multipleSelection", false);
            Uri uri;
            if (isMultiFile) {
                // multiple selection results are read but not used
                intent.getStringArrayListExtra("resultUri");
            } else {
                // Get a single picked image
                String path = intent.getStringExtra("resultUri");
                // If getBitmap throws IOException for the parsed uri, the catch skips
                // addMediaMessage, so an unreadable pick adds no message.
                try {
                    // creating bitmap of the selected image
                    uri = Uri.parse(path);
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // adding selected image and sending it as message
                    addMediaMessage(uri, "image");

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // video picker result
        if (requestCode == 8586 && intent != null) {
            // The video result is read as a plain file path and wrapped with Uri.fromFile, unlike
            // the image result, which is parsed as a uri string.
            boolean isMultiFile = intent.getBooleanExtra("multipleSelection", false);

            if (isMultiFile) {
                // multiple selection results are read but not used
                intent.getStringArrayListExtra("resultUri");
            } else {
                // Get a single picked video
                String path = intent.getStringExtra("resultUri");
                // adding selected video and sending it as message
                addMediaMessage(Uri.fromFile(new File(path)), "video");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after super.onBackPressed. Finishing also runs onPause, which sends "close" again.
        sendConversationStatus("close");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister broadcasts
        try {
            // onPause usually unregisters first, and unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered. The empty catch
            // absorbs that here.
            context.unregisterReceiver(refreshReceiver);
        }catch (Exception e){}
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pairs with the registration in onResume, so broadcasts only reach a screen that is
            // in front.
            context.unregisterReceiver(refreshReceiver);
        }catch (Exception e){}
        // Tells the server the user left the conversation. It does nothing until conversationId is
        // set.
        sendConversationStatus("close");
    }

    @OnClick(value={R.id.teamProfilePic, R.id.teamName})
    public void onProfileOrNameClicked() {
        // Opens the team profile with the same teamId the chat was started with.
        Intent intent = new Intent(context, TeamProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // register broadcasts
        try {
            // Only the "refresh-team-conversation" action triggers a reload.
            IntentFilter filter = new IntentFilter();
            filter.addAction("refresh-team-conversation");
            // The receiver is registered on every resume and unregistered on pause. Any exception
            // here is swallowed, which also skips the "open" status.
            context.registerReceiver(refreshReceiver, filter);
            sendConversationStatus("open");
        }catch (Exception e){}
    }

    /**
     * Without a handler argument, registerReceiver runs onReceive on the main thread. Each
     * broadcast reloads the whole message list for this team.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadMessages(TeamChatView.this);
        }
    };

    /**
     * Sends the message to the conversation endpoint with conversations.getId(), so conversations
     * must be non-null before a delete.
     */
    public void deleteMessage(Messages message) {
        // The message leaves the shown list only on a success reply, together with the redraw.
        SportsApiCalls.sendConversationMessage(conversations.getId(), message, new ResponseListener() {
            @Override
            public void onSuccess(com.google.gson.JsonObject response) {
                // Gson's getAsJsonObject returns null for a missing member, so a reply without
                // statusDetails changes nothing.
                if (response.getAsJsonObject("statusDetails") != null) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Both parts must hold: code 200 and a value of "success" in any letter case.
                    // Any other reply, and onFailure, leave the row in place.
                    if (code == 200 && value.equalsIgnoreCase("success")){
                        // remove(Object) takes out the first element that equals the message,
                        // using Messages.equals.
                        adapter.messages.remove(message);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Linear scan of the member list by contact number. It returns null for an empty or null list
     * or when there is no match, and callers then fetch the sender's contact feed.
     */
    public User findUserByContactNo(String contactNo) {
        if (users == null || users.isEmpty()){
            return null;
        }
        for (User user: users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }
        }
        return null;
    }

    /**
     * file is null for text messages. Media messages get the forward, share and delete menu; text
     * messages get forward, copy and delete. Any other type opens no bar.
     */
    public void showMessageContextMenu(Messages message, File file) {
        if (message.getMessageType().equals("video") || message.getMessageType().equals("image")) {
            // Each long press builds a new bar attached through the chatCab stub id and replaces
            // the previous actionMode.
            actionMode = new com.afollestad.materialcab.MaterialCab(this, R.id.chatCab);
            actionMode.setMenu(R.menu.chat_context_menu_media);
            actionMode.setPopupMenuTheme(R.style.ThemeOverlay_AppCompat_Light);
            actionMode.setContentInsetStartRes(R.dimen.mcab_default_content_inset);
            actionMode.setBackgroundColorRes(R.color.colorPrimaryDark);
            actionMode.setCloseDrawableRes(R.drawable.mcab_nav_back);
            actionMode.start(new com.afollestad.materialcab.MaterialCab.Callback() {
                @Override
                public boolean onCabItemClicked(MenuItem item) {
                    // The bar is closed first, which runs onCabFinished and clears the highlight
                    // before the chosen action runs.
                    actionMode.finish();

                    switch (item.getItemId()) {
                        case R.id.forward:
                            // Forwarding passes the media file's absolute path through the
                            // clipboard. ForwardToActivity gets only the message type in its
                            // extras.
                            ClipData clipData = ClipData.newPlainText("copiedText", file.getAbsolutePath());
                            clipboardManager.setPrimaryClip(clipData);
                            Intent intent = new Intent(TeamChatView.this, ForwardToActivity.class);
                            intent.putExtra("messageType", message.getMessageType());
                            startActivity(intent);
                            break;
                        case R.id.share:
                            // file comes from the row's rebuilt local path; shareFile turns it
                            // into a content uri.
                            shareFile(file);
                            break;
                        case R.id.delete:
                            com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(TeamChatView.this);
                            builder.title("Delete Message");
                            builder.content("Deleting message will no longer be available.");
                            builder.positiveText("Delete");
                            builder.negativeText("Cancel");
                            // The delete request goes out only if the user presses the positive
                            // button. Cancel just closes the dialog.
                            builder.onPositive((dialog, which) -> deleteMessage(message));
                            builder.show();
                            break;
                    }
                    return true;
                }

                @Override
                public boolean onCabCreated(com.afollestad.materialcab.MaterialCab cab, Menu menu) {
                    return true;
                }

                @Override
                public boolean onCabFinished(com.afollestad.materialcab.MaterialCab cab) {
                    // Redraws the old highlighted row, then resets the selection to -1, so no row
                    // keeps the selection color.
                    adapter.notifyItemChanged(selectedPosition);
                    selectedPosition = -1;
                    adapter.notifyItemChanged(selectedPosition);
                    return true;
                }
            });
        } else if (message.getMessageType().equals("text")) {
            actionMode = new com.afollestad.materialcab.MaterialCab(this, R.id.chatCab);
            actionMode.setMenu(R.menu.chat_context_menu_text);
            actionMode.setPopupMenuTheme(R.style.ThemeOverlay_AppCompat_Light);
            actionMode.setContentInsetStartRes(R.dimen.mcab_default_content_inset);
            actionMode.setBackgroundColorRes(R.color.colorPrimaryDark);
            actionMode.setCloseDrawableRes(R.drawable.mcab_nav_back);
            actionMode.start(new com.afollestad.materialcab.MaterialCab.Callback() {
                @Override
                public boolean onCabItemClicked(MenuItem item) {
                    actionMode.finish();
                    switch (item.getItemId()) {
                        case R.id.forward:
                            // Text forwarding puts the message text on the clipboard instead of a
                            // file path.
                            ClipData clipData = ClipData.newPlainText("copiedText", message.getMessage());
                            clipboardManager.setPrimaryClip(clipData);
                            Intent intent = new Intent(TeamChatView.this, ForwardToActivity.class);
                            intent.putExtra("messageType", message.getMessageType());
                            startActivity(intent);
                            break;
                        case R.id.copy:
                            // Reuses the clipData variable declared in the forward case, then
                            // confirms with a short toast.
                            clipData = ClipData.newPlainText("copiedText", message.getMessage());
                            clipboardManager.setPrimaryClip(clipData);
                            Toast.makeText(getApplicationContext(), "Message Copied.", Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.delete:
                            com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(TeamChatView.this);
                            builder.title("Delete Message");
                            builder.content("Deleting message will no longer be available.");
                            builder.positiveText("Delete");
                            builder.negativeText("Cancel");
                            builder.onPositive((dialog, which) -> deleteMessage(message));
                            builder.show();
                            break;
                    }
                    return true;
                }

                @Override
                public boolean onCabCreated(com.afollestad.materialcab.MaterialCab cab, Menu menu) {
                    return true;
                }

                @Override
                public boolean onCabFinished(com.afollestad.materialcab.MaterialCab cab) {
                    adapter.notifyItemChanged(selectedPosition);
                    selectedPosition = -1;
                    adapter.notifyItemChanged(selectedPosition);
                    return true;
                }
            });
        }
    }

    /**
     * A new outgoing message is marked sent but neither delivered nor read, with the current user
     * as sender and the current time. Media messages pass null text. The sent row's status-icon
     * logic and the one-time send depend on these flags.
     */
    public Messages createMessage(String message, String messageType) {
        Messages messageObj = new Messages();
        messageObj.setDelivered(false);
        messageObj.setRead(false);
        messageObj.setSent(true);
        messageObj.setSentBy(currentUser.getContactNo());
        messageObj.setTimestamp(AppUtils.currentTimeMillis());
        messageObj.setMessage(message);
        messageObj.setMessageType(messageType);
        return messageObj;
    }

    // message adapter class
    public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TeamChatView chatView = TeamChatView.this;

        public List<Messages> messages;
        public Context context;
        public Vibrator vibrator;

        /**
         * Keeps the caller's list reference rather than a copy, so outside changes to that list
         * show after a notify call.
         */
        public MessagesAdapter(Context context, List<Messages> messages){
            this.context = context;
            this.messages = messages;
            // Used for the 50 ms buzz on long press.
            this.vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            Messages message = messages.get(position);
            if (message.isDefaultInfo()){
                //item default info
                return 22;
            }
            // returning 1 for sent, 2 for received
            if (message.getSentBy().equals(currentUser.getContactNo())){
                if (message.getMessageType().equals("text")){
                    //item_text_sent
                    return 1;
                } else if (message.getMessageType().equals("image") || message.getMessageType().equals("video")){
                    //item_media_sent
                    return 11;
                }
                return 1;
            } else {
                if (message.getMessageType().equals("text")){
                    //item_text_received
                    return 2;
                } else if (message.getMessageType().equals("image") || message.getMessageType().equals("video")){
                    //item_media_received
                    return 21;
                }
                return 2;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType only returns the five codes handled here, so the final null return
            // is not reached from it.
            if (viewType == 1){
                View row = UiHelper.inflateViewWithAttach(parent, R.layout.item_text_sent, parent, false);
                return new SentTextViewHolder(row);
            } else if (viewType == 11){
                View row = UiHelper.inflateViewWithAttach(parent, R.layout.item_media_sent, parent, false);
                return new SentMediaViewHolder(row);
            } else if (viewType == 21){
                View row = UiHelper.inflateViewWithAttach(parent, R.layout.item_media_received, parent, false);
                return new ReceivedMediaViewHolder(row);
            } else if (viewType == 2){
                View row = UiHelper.inflateViewWithAttach(parent, R.layout.item_text_received, parent, false);
                return new ReceivedTextViewHolder(row);
            } else if (viewType == 22){
                View row = UiHelper.inflateViewWithAttach(parent, R.layout.item_text_default, parent, false);
                return new DefaultInfoViewHolder(row);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Messages message = messages.get(position);

            // Sets a background on every bind, so a recycled row does not keep another row's
            // highlight.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.chat_row_selection));
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            switch (holder.getItemViewType()) {
                case 1:
                    SentTextViewHolder sentTextHolder = (SentTextViewHolder) holder;
                    sentTextHolder.messageText.setText(message.getMessage());

                    // setting message sent icon
                    if (message.isSent()){
                        sentTextHolder.statusIcon.setImageResource(R.drawable.ic_done_white_24dp);
                    }
                    // setting message delivered icon
                    if (message.isDelivered()){
                        // The else branch below runs only for undelivered messages whose object is
                        // not yet in pendingMessages.
                        sentTextHolder.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_all_white_24dp));
                    } else if (pendingMessages.add(message)) {
                        // Undelivered sent text is sent once, when its row is first bound.
                        SportsApiCalls.sendMessage("team", teamId, null, null, message, new TeamChatTextMessageCallback(sentTextHolder, message));
                    }

                    // setting message read icon
                    if (message.isRead()){
                        sentTextHolder.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_all_blue_24dp));
                    }

                    // Label is "Today", "Yesterday" or a medium-style date. Joined with a space,
                    // it goes with a 12-hour "hh:mm aa" time into the time view.
                    String dateStr = DateUtils.isToday(new Date(message.getTimestamp()).getTime()) ? "Today"
                            : com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(message.getTimestamp())) ? "Yesterday" : com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(message.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);

                    UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(message.getTimestamp()), UiHelper.joinTwoStrings(dateStr, " "), sentTextHolder.timeText);

                    // A tap toggles the time line, and a long press opens the context bar and
                    // highlights the row.
                    sentTextHolder.messageText.setOnClickListener(view -> sentTextHolder.toggleTimeVisibility(view));
                    sentTextHolder.messageText.setOnLongClickListener(view -> sentTextHolder.onMessageLongClicked(message, view));
                    break;

                case 11:
                    SentMediaViewHolder sentMediaHolder = (SentMediaViewHolder) holder;
                    String dateStr2 = DateUtils.isToday(new Date(message.getTimestamp()).getTime()) ? "Today"
                            : com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(message.getTimestamp())) ? "Yesterday" : com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(message.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                    UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(message.getTimestamp()), UiHelper.joinTwoStrings(dateStr2, " "),sentMediaHolder.timeText);
                    // Media rows always show their time, unlike text rows, where a tap toggles it.
                    sentMediaHolder.timeText.setVisibility(View.VISIBLE);

                    // setting message sent icon
                    if (message.isSent()){
                        sentMediaHolder.statusIcon.setImageResource(R.drawable.ic_done_white_24dp);
                    }
                    // setting message delivered icon
                    if (message.isDelivered()){
                        sentMediaHolder.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_all_white_24dp));
                    }
                    // setting message read icon
                    if (message.isRead()){
                        sentMediaHolder.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_all_blue_24dp));
                    }

                    // A non-empty text means the media was uploaded: the local copy is shown if
                    // present, otherwise it is downloaded to the same path. An empty text means it
                    // still needs uploading.
                    if (message.getMessageType().equals("image")){
                        sentMediaHolder.playButton.setVisibility(View.GONE);
                        // device image folder path
                        getApplicationContext();
                        String filePath = TeamChatView.this.context.getFilesDir() + AppUtils.chatsPath + File.separator;
                        // Remote folder for uploads, "conversations" plus the separator and the
                        // team id.
                        String serverUrl = "conversations"+ File.separator + teamId;
                        // create image file object
                        StringBuilder partialFilePath = UiHelper.joinTwoStrings(filePath, "IMG_");
                        // Same path as the copy made in addMediaMessage, so a freshly picked image
                        // is found here.
                        File file = new File(UiHelper.buildMessageTimestamp(message, partialFilePath, ".jpg"));

                        if (message.getMessage() != null && !TextUtils.isEmpty(message.getMessage())) {
                            if (file.exists()) {
                                // setting image thumbnail
                                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.fromFile(file));
                                requestBuilder.listener(new TeamChatSentImageListener(sentMediaHolder));
                                requestBuilder.into(sentMediaHolder.imageView);
                            } else {
                                // creating file folder
                                File imageFolder = new File(filePath);
                                if(imageFolder.exists()) {
                                    UiHelper.logWarningConcat("Directory '", filePath, "' already exists", "Storage");
                                } else {
                                    // The folder must exist before the download writes into it.
                                    // The callback gets the holder and the target file.
                                    imageFolder.mkdirs();
                                }
                                // downloading file from remote url
                                FileUploader.downloadFile(message.getMessage(), file, new TeamChatSentImageLoadCallback(sentMediaHolder, file));
                            }
                        } else {
                            // Upload starts on the first bind while the text is empty.
                            if (file.exists()) {
                                // The spinner shows on every bind while the text is empty, but the
                                // upload itself starts only for an object not yet in
                                // pendingMessages.
                                sentMediaHolder.progressBar.setVisibility(View.VISIBLE);
                                // uploading file from local path
                                if (pendingMessages.add(message))
                                    FileUploader.uploadFile(file, serverUrl, null, new TeamChatSendHandler(sentMediaHolder, message));
                            } else {
                                // The file is gone and there is nothing to upload, so the spinner
                                // hides and an error shows.
                                sentMediaHolder.progressBar.setVisibility(View.GONE);
                                sentMediaHolder.errorText.setVisibility(View.VISIBLE);
                            }
                        }

                        // The viewer gets both the message text and the local path; see
                        // onImageClicked.
                        sentMediaHolder.imageView.setOnClickListener(view -> sentMediaHolder.onImageClicked(message, file, view));

                        sentMediaHolder.imageView.setOnLongClickListener(view -> sentMediaHolder.onImageLongClicked(message, file, view));
                    } else if (message.getMessageType().equalsIgnoreCase("video")){
                        // Uses the same download/upload rules as the image branch, with the "VID_"
                        // prefix, ".mp4" and their own callbacks.
                        sentMediaHolder.playButton.setVisibility(View.GONE);
                        // device video folder path
                        getApplicationContext();
                        String filePath = TeamChatView.this.context.getFilesDir() + AppUtils.chatsPath + File.separator;
                        String serverUrl = "conversations"+ File.separator + teamId;
                        // create video file object
                        StringBuilder partialFilePath = UiHelper.joinTwoStrings(filePath, "VID_");
                        File file = new File(UiHelper.buildMessageTimestamp(message, partialFilePath, ".mp4"));

                        if (message.getMessage() != null && !TextUtils.isEmpty(message.getMessage())) {
                            if (file.exists()) {
                                // setting video thumbnail
                                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.fromFile(file));
                                requestBuilder.listener(new TeamChatSentVideoListener(sentMediaHolder));
                                requestBuilder.into(sentMediaHolder.imageView);
                            } else {
                                // creating file folder
                                File imageFolder = new File(filePath);
                                if(imageFolder.exists()) {
                                    UiHelper.logWarningConcat("Directory '", filePath, "' already exists", "Storage");
                                } else {
                                    imageFolder.mkdirs();
                                }
                                // downloading file from remote url
                                FileUploader.downloadFile(message.getMessage(), file, new TeamChatSentVideoLoadCallback(sentMediaHolder, file));
                            }
                        } else {
                            if (file.exists()) {
                                // The upload result goes to a TeamChatMessageCallback with this
                                // holder and message.
                                sentMediaHolder.progressBar.setVisibility(View.VISIBLE);
                                // uploading file from local path
                                if (pendingMessages.add(message))
                                    FileUploader.uploadFile(file, serverUrl, null, new TeamChatMessageCallback(sentMediaHolder, message));
                            } else {
                                sentMediaHolder.progressBar.setVisibility(View.GONE);
                                sentMediaHolder.errorText.setVisibility(View.VISIBLE);
                            }
                        }

                        // Tapping the thumbnail or the play button both open the video viewer on
                        // the local file.
                        sentMediaHolder.imageView.setOnClickListener(view -> sentMediaHolder.onVideoClicked(file, view));
                        sentMediaHolder.playButton.setOnClickListener(view -> sentMediaHolder.onPlayButtonClicked(file, view));
                        sentMediaHolder.imageView.setOnLongClickListener(view -> sentMediaHolder.onVideoLongClicked(message, file, view));
                    }

                    break;

                case 21:
                    // Received media always tries the local copy first, then downloads from the
                    // message text. It never uploads.
                    ReceivedMediaViewHolder receivedMediaHolder = (ReceivedMediaViewHolder) holder;
                    String dateStr3 = DateUtils.isToday(new Date(message.getTimestamp()).getTime()) ? "Today"
                            : com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(message.getTimestamp())) ? "Yesterday" : com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(message.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                    UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(message.getTimestamp()), UiHelper.joinTwoStrings(dateStr3, " "),receivedMediaHolder.timeText);

                    receivedMediaHolder.timeText.setVisibility(View.VISIBLE);

                    if (message.getMessageType().equals("image")){
                        // video play button gone for image message type
                        receivedMediaHolder.playButton.setVisibility(View.GONE);

                        // device image folder path
                        getApplicationContext();
                        String filePath = TeamChatView.this.context.getFilesDir() + AppUtils.chatsPath + File.separator;

                        // create image file object
                        File imageFolder = new File(filePath);
                        // The folder is created before the path is built, so a download into it
                        // can write the file.
                        if(imageFolder.exists()) {
                            UiHelper.logWarningConcat("Directory '", filePath, "' already exists", "Storage");
                        } else {
                            imageFolder.mkdirs();
                        }

                        File file = new File(UiHelper.buildMessageTimestamp(message, UiHelper.joinTwoStrings(filePath, "IMG_"), ".jpg"));

                        // An existing local file is loaded by Glide; otherwise the message text,
                        // when present, is the download source.
                        if (file.exists()) {
                            // setting image thumbnail
                            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.fromFile(file));
                            requestBuilder.listener(new TeamChatImageCallback(receivedMediaHolder));
                            requestBuilder.into(receivedMediaHolder.imageView);
                        } else if (message.getMessage() != null && !TextUtils.isEmpty(message.getMessage())) {
                            FileUploader.downloadFile(message.getMessage(), file, new TeamChatImageLoadCallback(receivedMediaHolder, file, message));
                        } else {
                            // No local file and no remote address leave the thumbnail without a
                            // spinner or an error.
                            receivedMediaHolder.progressBar.setVisibility(View.GONE);
                            receivedMediaHolder.errorText.setVisibility(View.GONE);
                        }

                        receivedMediaHolder.imageView.setOnClickListener(view -> receivedMediaHolder.onImageClicked(message, file, view));
                    } else if (message.getMessageType().equals("video")){

                        // device video folder path
                        getApplicationContext();
                        String filePath = TeamChatView.this.context.getFilesDir() + AppUtils.chatsPath + File.separator;
                        // create video file object
                        File videoFolder = new File(filePath);
                        if(videoFolder.exists()) {
                            UiHelper.logWarningConcat("Directory '", filePath, "' already exists", "Storage");
                        } else {
                            videoFolder.mkdirs();
                        }

                        File file = new File(UiHelper.buildMessageTimestamp(message, UiHelper.joinTwoStrings(filePath, "VID_"), ".mp4"));

                        if (file.exists()) {
                            // setting video thumbnail
                            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.fromFile(file));
                            requestBuilder.listener(new TeamChatReceivedVideoListener(receivedMediaHolder));
                            requestBuilder.into(receivedMediaHolder.imageView);
                        } else if (message.getMessage() != null && !TextUtils.isEmpty(message.getMessage())) {
                            FileUploader.downloadFile(message.getMessage(), file, new TeamChatReceivedVideoLoadCallback(receivedMediaHolder, file, message));
                        } else {
                            // INVISIBLE hides the error text but keeps its space in the layout,
                            // unlike GONE in the image branch.
                            receivedMediaHolder.progressBar.setVisibility(View.GONE);
                            receivedMediaHolder.playButton.setVisibility(View.GONE);
                            receivedMediaHolder.errorText.setVisibility(View.INVISIBLE);
                        }

                        // video thumb click and play button click to open full screen video
                        receivedMediaHolder.imageView.setOnClickListener(view -> receivedMediaHolder.onVideoThumbClicked(file, view));
                        receivedMediaHolder.playButton.setOnClickListener(view -> receivedMediaHolder.onPlayButtonClicked(file, view));
                    }

                    // finding user by contact number from list
                    User user = findUserByContactNo(message.getSentBy());
                    // Known members get name and picture at once. Unknown senders trigger a
                    // contact-feed fetch on every bind of such a row, and the holder is passed to
                    // the callback.
                    if (user != null){
                        UiHelper.showUserName(user, receivedMediaHolder.userName);
                        // changing received view username visibility visible
                        receivedMediaHolder.userName.setVisibility(View.VISIBLE);
                        receivedMediaHolder.profilePic.setVisibility(View.VISIBLE);

                        // A non-empty picture loads through Glide with the male avatar as
                        // placeholder. Otherwise gender "Male", in any letter case, gives the male
                        // avatar and any other non-null gender the female one. A null gender
                        // leaves the image view as it was.
                        if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                            com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, com.bumptech.glide.Glide.with(TeamChatView.this.context), R.drawable.male_profile_avator_black_24dp);
                            requestBuilder.into(receivedMediaHolder.profilePic);
                        } else {
                            // if profile pic is not available load avatar drawable for profile
                            if (user.getGender() != null) {
                                if (user.getGender().equalsIgnoreCase("Male")){
                                    receivedMediaHolder.profilePic.setImageDrawable(getResources().getDrawable(R.drawable.male_profile_avator_black_24dp));
                                } else {
                                    receivedMediaHolder.profilePic.setImageDrawable(getResources().getDrawable(R.drawable.female_profile_avator_black_24dp));
                                }
                            }
                        }
                    } else {
                        SportsApiCalls.fetchContactFeed(message.getSentBy(), new TeamChatUserCallback(receivedMediaHolder));
                    }
                    break;

                case 2:
                    // Received text rows have no status icon and start no send, unlike sent text.
                    ReceivedTextViewHolder receivedTextHolder = (ReceivedTextViewHolder) holder;
                    receivedTextHolder.messageText.setText(message.getMessage());
                    String dateStr2a = DateUtils.isToday(new Date(message.getTimestamp()).getTime()) ? "Today"
                            : com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(message.getTimestamp())) ? "Yesterday" : com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(message.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                    UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(message.getTimestamp()), UiHelper.joinTwoStrings(dateStr2a, " "),receivedTextHolder.timeText);
                    // setting onClick listener to show message delivered time when clicking on message bubble
                    receivedTextHolder.messageText.setOnClickListener(view -> receivedTextHolder.toggleTimeVisibility(view));

                    // finding user by contact number from list
                    User user2 = findUserByContactNo(message.getSentBy());
                    // Same member lookup as received media, but an unknown sender's fetch goes to
                    // a ProfilePicLoadHandler.
                    if (user2 != null){
                        UiHelper.showUserName(user2, receivedTextHolder.userName);
                        // changing received view username visibility visible
                        receivedTextHolder.userName.setVisibility(View.VISIBLE);
                        receivedTextHolder.profilePic.setVisibility(View.VISIBLE);
                        if (user2.getProfilePic() != null && !user2.getProfilePic().isEmpty()) {
                            com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(user2, com.bumptech.glide.Glide.with(TeamChatView.this.context), R.drawable.male_profile_avator_black_24dp);
                            requestBuilder.into(receivedTextHolder.profilePic);
                        } else {
                            // if profile pic is not available load avatar drawable for profile
                            if (user2.getGender() != null) {
                                if (user2.getGender().equalsIgnoreCase("Male")){
                                    receivedTextHolder.profilePic.setImageDrawable(getResources().getDrawable(R.drawable.male_profile_avator_black_24dp));
                                } else {
                                    receivedTextHolder.profilePic.setImageDrawable(getResources().getDrawable(R.drawable.female_profile_avator_black_24dp));
                                }
                            }
                        }
                    } else {
                        SportsApiCalls.fetchContactFeed(message.getSentBy(), new ProfilePicLoadHandler(receivedTextHolder));
                    }

                    break;

                case 22:
                    // Info rows show only text and time, with no sender lookup and no click
                    // handling.
                    DefaultInfoViewHolder defaultInfoHolder = (DefaultInfoViewHolder) holder;
                    defaultInfoHolder.messageText.setText(message.getMessage());
                    String dateStr2b = DateUtils.isToday(new Date(message.getTimestamp()).getTime()) ? "Today"
                            : com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(message.getTimestamp())) ? "Yesterday" : com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(message.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                    UiHelper.showFormattedDate(new SimpleDateFormat("hh:mm aa"), new Date(message.getTimestamp()), UiHelper.joinTwoStrings(dateStr2b, " "),defaultInfoHolder.timeText);

                    break;
            }
        }

        /**
         * Holder for sent text rows. Views are looked up in the constructor by id from
         * item_text_sent.
         */
        public class SentTextViewHolder extends RecyclerView.ViewHolder {
            public final MessagesAdapter adapter = MessagesAdapter.this;
            public EmojiconTextView messageText;
            public TextView timeText;
            public ImageView statusIcon;
            public RelativeLayout messageItemView;

            public SentTextViewHolder(View view) {
                super(view);
                messageText = view.findViewById(R.id.message);
                timeText = view.findViewById(R.id.time);
                statusIcon = view.findViewById(R.id.status);
                messageItemView = view.findViewById(R.id.messageItemView);
            }

            /**
             * Switches only between VISIBLE and GONE. A time view that is INVISIBLE stays as it
             * is.
             */
            public void toggleTimeVisibility(View view) {
                if (timeText.getVisibility() == View.VISIBLE){
                    timeText.setVisibility(View.GONE);
                } else if (timeText.getVisibility() == View.GONE) {
                    timeText.setVisibility(View.VISIBLE);
                }
            }

            /**
             * The bar opens before the position check. When the holder has no adapter position,
             * the bar still opens but the highlight and vibration are skipped.
             */
            public boolean onMessageLongClicked(Messages message, View view) {
                showMessageContextMenu(message, null);
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return true;
                }
                // Redraws the old row before moving the selection, so exactly one row ends up
                // highlighted.
                MessagesAdapter.this.notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
                MessagesAdapter.this.notifyItemChanged(selectedPosition);
                vibrator.vibrate(50);
                return true;
            }
        }

        /**
         * Holder for received text rows. It adds the sender's name and picture views.
         */
        public class  ReceivedTextViewHolder extends RecyclerView.ViewHolder {
            public final MessagesAdapter adapter = MessagesAdapter.this;
            public EmojiconTextView messageText;
            public TextView timeText, userName;
            public CircleImageView profilePic;
            public RelativeLayout messageItemView;

            public ReceivedTextViewHolder(View view) {
                super(view);
                messageText = view.findViewById(R.id.message);
                timeText = view.findViewById(R.id.time);
                messageItemView = view.findViewById(R.id.messageItemView);
                profilePic = view.findViewById(R.id.profilePic);
                userName = view.findViewById(R.id.userName);
            }

            /**
             * Same VISIBLE and GONE toggle as on sent text rows.
             */
            public void toggleTimeVisibility(View view) {
                if (timeText.getVisibility() == View.VISIBLE){
                    timeText.setVisibility(View.GONE);
                } else if (timeText.getVisibility() == View.GONE) {
                    timeText.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Holder for info rows. It has only text, time and container views.
         */
        public class DefaultInfoViewHolder extends RecyclerView.ViewHolder {
            public TextView messageText, timeText;
            public RelativeLayout messageItemView;

            public DefaultInfoViewHolder(View view) {
                super(view);
                messageText = view.findViewById(R.id.message);
                timeText = view.findViewById(R.id.time);
                messageItemView = view.findViewById(R.id.messageItemView);
            }
        }

        /**
         * Holder for sent image and video rows. It has the status icon, progress spinner, error
         * text and play button used by the upload and download paths.
         */
        public class SentMediaViewHolder extends RecyclerView.ViewHolder {
            public final MessagesAdapter adapter = MessagesAdapter.this;
            public ImageView statusIcon, imageView;
            public TextView timeText, errorText;
            public ProgressBar progressBar;
            public ImageView playButton;
            public RelativeLayout messageItemView;

            public SentMediaViewHolder(View view) {
                super(view);
                statusIcon = view.findViewById(R.id.status);
                imageView = view.findViewById(R.id.imageView);
                timeText = view.findViewById(R.id.time);
                progressBar = view.findViewById(R.id.progressBar);
                playButton = view.findViewById(R.id.playVideo);
                errorText = view.findViewById(R.id.error);
                messageItemView = view.findViewById(R.id.messageItemView);
            }

            /**
             * url may be null or empty for media not yet uploaded. localPath always holds the
             * rebuilt local file path.
             */
            public void onImageClicked(Messages message, File file, View view) {
                Intent intent = new Intent(TeamChatView.this.context, ImageViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", message.getMessage()); // get local/remote image url
                bundle.putString("localPath", file.getAbsolutePath()); // get local path
                intent.putExtras(bundle);
                startActivity(intent);
            }

            /**
             * Opens the player with the local file put under the "uri" key by the helper.
             */
            public void onVideoClicked(File file, View view) {
                Intent intent = new Intent(TeamChatView.this.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
                startActivity(intent);
            }

            public void onPlayButtonClicked(File file, View view) {
                Intent intent = new Intent(TeamChatView.this.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
                startActivity(intent);
            }

            /**
             * Same selection flow as the text long press, but passes the file so share and forward
             * can use it.
             */
            public boolean onImageLongClicked(Messages message, File file, View v2) {
                showMessageContextMenu(message, file);
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return true;
                }
                MessagesAdapter.this.notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
                MessagesAdapter.this.notifyItemChanged(selectedPosition);
                vibrator.vibrate(50);
                return true;
            }

            /**
             * Matches onImageLongClicked, so images and videos behave the same in the context bar.
             */
            public boolean onVideoLongClicked(Messages message, File file, View v2) {
                showMessageContextMenu(message, file);
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return true;
                }
                MessagesAdapter.this.notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
                MessagesAdapter.this.notifyItemChanged(selectedPosition);
                vibrator.vibrate(50);
                return true;
            }
        }

        /**
         * Holder for received media rows. It has sender name and picture views, and no status
         * icon.
         */
        public class ReceivedMediaViewHolder extends RecyclerView.ViewHolder {
            public final MessagesAdapter adapter = MessagesAdapter.this;
            public ImageView imageView;
            public TextView timeText, userName, errorText;
            public ProgressBar progressBar;
            public ImageView playButton;
            public CircleImageView profilePic;
            public RelativeLayout messageItemView;

            public ReceivedMediaViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
                timeText = view.findViewById(R.id.time);
                progressBar = view.findViewById(R.id.progressBar);
                playButton = view.findViewById(R.id.playVideo);
                profilePic = view.findViewById(R.id.profilePic);
                userName = view.findViewById(R.id.userName);
                errorText = view.findViewById(R.id.error);
                messageItemView = view.findViewById(R.id.messageItemView);
            }

            /**
             * Same extras as the sent-image viewer, so ImageViewActivity can use either the local
             * file or the remote url.
             */
            public void onImageClicked(Messages message, File file, View view) {
                Intent intent = new Intent(TeamChatView.this.context, ImageViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", message.getMessage()); // get local/remote image url
                bundle.putString("localPath", file.getAbsolutePath()); // get local path
                intent.putExtras(bundle);
                startActivity(intent);
            }

            /**
             * Thumbnail tap and play button share the same launch code.
             */
            public void onVideoThumbClicked(File file, View view) {
                Intent intent = new Intent(TeamChatView.this.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
                startActivity(intent);
            }

            public void onPlayButtonClicked(File file, View view) {
                Intent intent = new Intent(TeamChatView.this.context, VideoViewActivity.class);
                Bundle bundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
                startActivity(intent);
            }

        }
    }

    /**
     * The request code matches the video branch of onActivityResult. Single selection makes the
     * picker return one "resultUri" string.
     */
    public void onPickVideoClicked(com.google.android.material.bottomsheet.BottomSheetDialog dialog, View view) {
        // close bottom sheet dialog
        dialog.dismiss();
        // start video picker activity
        Intent intent = new Intent(context, VideoPickerActivity.class);
        intent.putExtra("multipleSelection", false);
        startActivityForResult(intent, 8586);
    }

    /**
     * Request code 8585 matches the image branch of onActivityResult. enableSquareImage is passed
     * through to the picker.
     */
    public void onPickImageClicked(com.google.android.material.bottomsheet.BottomSheetDialog dialog, View view) {
        dialog.dismiss(); // close bottom sheet dialog
        // start image picker activity
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableSquareImage", true);
        startActivityForResult(intent, 8585);
    }

    // allow user to share file with other apps
    public void shareFile(File file) {
        // FileProvider uri under the "com.caltazo.ssp.provider" authority. The file must lie in
        // a path that provider exposes, otherwise it throws.
        Uri contentUri = androidx.core.content.FileProvider.getUriForFile(this,
                "com.caltazo.ssp.provider", file);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(shareIntent);
    }

    /**
     * Sends a status for the current user and conversation without waiting for the reply. Both
     * callbacks are empty, so success and failure look the same here.
     */
    public void sendConversationStatus(String status) {
        if (conversationId == null) {
            return;
        }
        SportsApiCalls.updateConversationValue(currentUser.getContactNo(), status, conversationId, new ResponseListener() {
            @Override
            public void onSuccess(com.google.gson.JsonObject response) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }
}
