/*
 * Binds the chat screen's views into fields of BuddyChatView and attaches click handlers that
 * drive the screen. Tapping the picture or the name calls the profile callback. The more-action
 * and attachment icons each inflate a new bottom sheet. The back arrow finishes the screen and
 * sends a "close" presence, and the send button appends a text message and rebuilds the list. The
 * handlers read and write the view's shared state (blocked, conversation, messages, adapter,
 * _chatText) and use its context and activity fields, so these must be set before the first click.
 * unbind clears the fields and the six listeners, and it may run only once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jackandphantom.circularimageview.CircleImage;
import com.caltazo.ssp.models.chats.Conversations;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;

public class BuddyChatView_ViewBinding implements Unbinder {
    public BuddyChatView target;
    /**
     * These six views are kept only so that unbind can remove their click listeners.
     */
    public View profilePicView;
    public View nameView;
    public View moreActionView;
    public View backArrowView;
    public View chatSendView;
    public View addAttachmentView;

    /**
     * Views that get both a field and a handler are found once with findRequiredView and then
     * cast, so the field and the listener belong to the same view object. A view of the wrong type
     * makes castView throw.
     */
    public BuddyChatView_ViewBinding(final BuddyChatView buddyChatView, View view) {
        this.target = buddyChatView;
        View profilePic = Utils.findRequiredView(view, R.id.buddyProfilePic, "field '_buddyProfilePic' and method 'onProfileOrNameClicked'");
        buddyChatView._buddyProfilePic = Utils.castView(profilePic, R.id.buddyProfilePic, "field '_buddyProfilePic'", CircleImageView.class);
        this.profilePicView = profilePic;
        profilePic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buddyChatView.onProfileOrNameClicked();
            }
        });
        // The name shares the picture's callback, so tapping either one has the same effect.
        View name = Utils.findRequiredView(view, R.id.buddyName, "field '_buddyName' and method 'onProfileOrNameClicked'");
        buddyChatView._buddyName = Utils.castView(name, R.id.buddyName, "field '_buddyName'", TextView.class);
        this.nameView = name;
        name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buddyChatView.onProfileOrNameClicked();
            }
        });
        // The icon is also kept in the moreAction field, because the send handler makes it visible
        // after a message is added.
        View moreAction = Utils.findRequiredView(view, R.id.moreAction, "field 'moreAction' and method 'moreActionClicked'");
        buddyChatView.moreAction = Utils.castView(moreAction, R.id.moreAction, "field 'moreAction'", ImageView.class);
        this.moreActionView = moreAction;
        moreAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Each click inflates a new sheet. The block and unblock rows are shown or hidden
                // from blocked as it is at the moment the sheet opens.
                View sheetView = buddyChatView.activity.getLayoutInflater().inflate(R.layout.chat_more_option, null);
                BottomSheetDialog sheet = new BottomSheetDialog(buddyChatView.context, 0);
                sheet.setContentView(sheetView);
                RelativeLayout unblockLayout = (RelativeLayout) sheetView.findViewById(R.id.unblock_rl);
                RelativeLayout blockLayout = (RelativeLayout) sheetView.findViewById(R.id.block_rl);
                ((ImageView) sheetView.findViewById(R.id.close)).setOnClickListener(v -> BuddyChatView.dismissBottomSheet(sheet, v));
                if (buddyChatView.blocked) {
                    unblockLayout.setVisibility(View.VISIBLE);
                    blockLayout.setVisibility(View.GONE);
                } else {
                    unblockLayout.setVisibility(View.GONE);
                    blockLayout.setVisibility(View.VISIBLE);
                }
                // Both rows get listeners even though one is hidden. Each handler receives the
                // sheet so that it can dismiss it.
                unblockLayout.setOnClickListener(v -> buddyChatView.onUnblockClicked(sheet, v));
                blockLayout.setOnClickListener(v -> buddyChatView.onBlockClicked(sheet, v));
                sheet.show();
            }
        });
        // These views are bound as fields only and get no handler here.
        buddyChatView._chatRecycleView = Utils.findRequiredViewAsType(view, R.id.chatRecycleView, "field '_chatRecycleView'", RecyclerView.class);
        buddyChatView._chatCab = Utils.findRequiredViewAsType(view, R.id.chatCab, "field '_chatCab'", ViewStub.class);
        buddyChatView._chatBoxLayout = Utils.findRequiredViewAsType(view, R.id.chatBoxLayout, "field '_chatBoxLayout'", LinearLayout.class);
        buddyChatView._emojiIcon = Utils.findRequiredViewAsType(view, R.id.emojiIcon, "field '_emojiIcon'", ImageView.class);
        buddyChatView._buddyStatus = Utils.findRequiredViewAsType(view, R.id.buddyStatus, "field '_buddyStatus'", TextView.class);
        buddyChatView._chatText = Utils.findRequiredViewAsType(view, R.id.chatText, "field '_chatText'", EmojiconEditText.class);
        buddyChatView.chatBox = Utils.findRequiredViewAsType(view, R.id.chatBox, "field 'chatBox'", LinearLayout.class);
        buddyChatView.blockingText = Utils.findRequiredViewAsType(view, R.id.blockingText, "field 'blockingText'", TextView.class);
        // One view serves both the back-press and back-arrow bindings named in the description
        // string.
        View backArrow = Utils.findRequiredView(view, R.id.backArrow, "method 'backPressed' and method 'onBackArrowPressed'");
        this.backArrowView = backArrow;
        backArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buddyChatView.finish();
                buddyChatView.finish();
                // The "close" presence is sent after finish has been requested, within the same
                // click.
                buddyChatView.sendPresence("close");
            }
        });
        View chatSend = Utils.findRequiredView(view, R.id.chatSend, "method 'onChatSend'");
        this.chatSendView = chatSend;
        chatSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // true when a network connection is available
                if (PlaceResultHandler.isNetworkAvailable(buddyChatView.context)) {
                    // Whitespace-only input is ignored, because "   " trims to length 0. For text
                    // such as " hi ", the untrimmed string is what goes into the message.
                    if (buddyChatView._chatText.getText().toString().trim().length() > 0) {
                        // conversation and messages are created lazily, so the first message sent
                        // works even when no earlier chat was loaded.
                        if (buddyChatView.conversation == null) {
                            buddyChatView.conversation = new Conversations();
                        }
                        // The more-action icon is shown once the chat holds at least one message.
                        buddyChatView.moreAction.setVisibility(View.VISIBLE);
                        if (buddyChatView.messages == null) {
                            buddyChatView.messages = new ArrayList<>();
                        }
                        // The message is built with type "text", and the conversation is given the
                        // same list object that the adapter is built on.
                        buddyChatView.messages.add(buddyChatView.createMessage(buddyChatView._chatText.getText().toString(), "text"));
                        buddyChatView.conversation.setMessages(buddyChatView.messages);
                        // Every send builds a new adapter over the whole list and replaces the
                        // previous one on the RecyclerView.
                        buddyChatView.adapter = buddyChatView.new MessageAdapter(buddyChatView.context, buddyChatView.messages);
                        // scroll to the newest message
                        buddyChatView._chatRecycleView.scrollToPosition(buddyChatView.messages.size() - 1);
                        buddyChatView._chatRecycleView.setAdapter(buddyChatView.adapter);
                        buddyChatView.adapter.notifyDataSetChanged();
                        // The box is cleared only after the text was read into the message, so the
                        // next send starts empty.
                        buddyChatView._chatText.setText("");
                    }
                } else {
                    // When offline, nothing is appended and the typed text stays in the box. The
                    // dialog cannot be cancelled by back or by an outside touch, so only Ok closes
                    // it.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(buddyChatView);
                    builder.content("No Internet Connection");
                    builder.positiveText("Ok");
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.onPositive(BuddyChatView::dismissDialog);
                    builder.show();
                }
            }
        });
        View addAttachment = Utils.findRequiredView(view, R.id.addAttachment, "method 'addAttachment'");
        this.addAttachmentView = addAttachment;
        addAttachment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Each tap inflates a new media sheet with video and image pick options.
                View sheetView = buddyChatView.activity.getLayoutInflater().inflate(R.layout.challenge_media_bottom_sheet, null);
                BottomSheetDialog sheet = new BottomSheetDialog(buddyChatView.context, 0);
                sheet.setContentView(sheetView);
                // The sheet is shown before its listeners are attached. Because the attaching
                // happens in the same main-thread pass, no click can arrive before it.
                sheet.show();
                // Both ids must resolve to CircleImage views, or the casts throw. Each pick
                // handler receives the sheet so that it can dismiss it.
                ImageView video = (CircleImage) sheetView.findViewById(R.id.video);
                ImageView image = (CircleImage) sheetView.findViewById(R.id.Image);
                video.setOnClickListener(v -> buddyChatView.onVideoPickClicked(sheet, v));
                image.setOnClickListener(v -> buddyChatView.onImagePickClicked(sheet, v));
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BuddyChatView buddyChatView = this.target;
        if (buddyChatView != null) {
            this.target = null;
            buddyChatView._buddyProfilePic = null;
            buddyChatView._buddyName = null;
            buddyChatView.moreAction = null;
            buddyChatView._chatRecycleView = null;
            buddyChatView._chatCab = null;
            buddyChatView._chatBoxLayout = null;
            buddyChatView._emojiIcon = null;
            buddyChatView._buddyStatus = null;
            buddyChatView._chatText = null;
            buddyChatView.chatBox = null;
            buddyChatView.blockingText = null;
            this.profilePicView.setOnClickListener(null);
            this.profilePicView = null;
            this.nameView.setOnClickListener(null);
            this.nameView = null;
            this.moreActionView.setOnClickListener(null);
            this.moreActionView = null;
            this.backArrowView.setOnClickListener(null);
            this.backArrowView = null;
            this.chatSendView.setOnClickListener(null);
            this.chatSendView = null;
            this.addAttachmentView.setOnClickListener(null);
            this.addAttachmentView = null;
            return;
        }
        // Reached on any call after the first successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
