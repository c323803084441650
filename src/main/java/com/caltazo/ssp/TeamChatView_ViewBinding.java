/*
 * Wires TeamChatView's views and click handling. The constructor looks up each view by id, assigns
 * it to the chat screen's fields and attaches debouncing click listeners whose logic runs right
 * here. The back arrow closes the screen. Send appends a text message to the shared message list
 * and rebuilds the adapter. The attachment button opens a sheet offering image or video picking.
 * Views that carry listeners are kept in this object's fields so unbind can detach them after
 * clearing the target's fields.
 */
package com.caltazo.ssp;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class TeamChatView_ViewBinding implements Unbinder {
    public TeamChatView target;

    /**
     * Kept only so unbind can remove the click listener later; the profile, name and member views
     * are also assigned to the target, while the back, send and attachment views are stored solely
     * here.
     */
    public View backArrowView;

    public View teamNameView;

    public View teamProfilePicView;

    public View teamMemberView;

    public View chatSendView;

    public View addAttachmentView;

    public TeamChatView_ViewBinding(final TeamChatView target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message thrown when the view is missing;
        // profile picture, name and member count all open the same handler.
        view = Utils.findRequiredView(source, R.id.teamProfilePic, "field '_teamProfilePic' and method 'onProfileOrNameClicked'");
        target._teamProfilePic = Utils.castView(view, R.id.teamProfilePic, "field '_teamProfilePic'", CircleImageView.class);
        teamProfilePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileOrNameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.teamName, "field '_teamName' and method 'onProfileOrNameClicked'");
        target._teamName = Utils.castView(view, R.id.teamName, "field '_teamName'", TextView.class);
        teamNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileOrNameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.teamMember, "field '_teamMember' and method 'onProfileOrNameClicked'");
        target._teamMember = Utils.castView(view, R.id.teamMember, "field '_teamMember'", TextView.class);
        teamMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileOrNameClicked();
            }
        });
        // These views get no listeners here, so unbind only has to null them.
        target._chatText = Utils.findRequiredViewAsType(source, R.id.chatText, "field '_chatText'", EmojiconEditText.class);
        target._chatRecycleView = Utils.findRequiredViewAsType(source, R.id.chatRecycleView, "field '_chatRecycleView'", RecyclerView.class);
        target._chatCab = Utils.findRequiredViewAsType(source, R.id.chatCab, "field '_chatCab'", ViewStub.class);
        target._chatBoxLayout = Utils.findRequiredViewAsType(source, R.id.chatBoxLayout, "field '_chatBoxLayout'", LinearLayout.class);
        target._emojiIcon = Utils.findRequiredViewAsType(source, R.id.emojiIcon, "field '_emojiIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackArrowPressed'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // finish() only schedules the activity's teardown, so the status call that follows
                // still runs with the activity's fields in place.
                target.finish();
                target.sendConversationStatus("close");
            }
        });
        view = Utils.findRequiredView(source, R.id.chatSend, "method 'onChatSend'");
        chatSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // Connectivity is checked before anything else; when offline nothing is added and
                // a modal dialog appears that can be closed only through its Ok button.
                if (PlaceResultHandler.isNetworkAvailable(target.context)) {
                    // Whitespace-only input is ignored, but the untrimmed text is what gets
                    // stored, so "  hi " is sent with its spaces.
                    if (target._chatText.getText().toString().trim().length() > 0) {
                        // conversations and messages are created lazily on the first send and
                        // reused afterwards.
                        if (target.conversations == null) {
                            target.conversations = new Conversations();

                        }
                        if (target.messages == null) {
                            target.messages = new ArrayList<>();
                        }
                        target.messages.add(target.createMessage(target._chatText.getText().toString(), "text"));
                        target.conversations.setMessages(target.messages);
                        // A new MessagesAdapter over the same messages list is created on every
                        // send; the scroll target is the last index, e.g. position 4 when there
                        // are 5 messages.
                        target.adapter = target.new MessagesAdapter(target.context, target.messages);
                        target.adapter.notifyDataSetChanged();
                        target._chatRecycleView.scrollToPosition(target.messages.size() - 1);
                        target._chatRecycleView.setAdapter(target.adapter);
                        // The box is cleared only after the message was built from its current
                        // text.
                        target._chatText.setText("");
                    }
                } else {
                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(target);
                    dialog.content("No Internet Connection");
                    dialog.positiveText("Ok");
                    dialog.cancelable(false);
                    dialog.canceledOnTouchOutside(false);
                    dialog.onPositive(TeamChatView::dismissDialog);
                    dialog.show();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.addAttachment, "method 'addAttachment'");
        addAttachmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The sheet layout is inflated with no parent, then shown in a BottomSheetDialog
                // using theme 0.
                View view = target.activity.getLayoutInflater().inflate(R.layout.challenge_media_bottom_sheet, null);

                BottomSheetDialog dialog = new BottomSheetDialog(target.context, 0);
                dialog.setContentView(view);
                dialog.show();
                CircleImage video = view.findViewById(R.id.video);
                CircleImage Image = view.findViewById(R.id.Image);

                // Each pick handler receives the sheet dialog along with the clicked view.
                video.setOnClickListener(clicked -> {
                    target.onPickVideoClicked(dialog, clicked);
                });
                Image.setOnClickListener(clicked -> {
                    target.onPickImageClicked(dialog, clicked);
                });
            }
        });
    }

    /**
     * A second call throws, because target is nulled before any field is cleared; listeners are
     * detached afterwards so the stored views stop calling into the released screen.
     */
    @Override
    public void unbind() {
        TeamChatView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._teamProfilePic = null;
        target._teamName = null;
        target._teamMember = null;
        target._chatText = null;
        target._chatRecycleView = null;
        target._chatCab = null;
        target._chatBoxLayout = null;
        target._emojiIcon = null;

        backArrowView.setOnClickListener(null);
        backArrowView = null;
        teamNameView.setOnClickListener(null);
        teamNameView = null;
        teamProfilePicView.setOnClickListener(null);
        teamProfilePicView = null;
        teamMemberView.setOnClickListener(null);
        teamMemberView = null;
        chatSendView.setOnClickListener(null);
        chatSendView = null;
        addAttachmentView.setOnClickListener(null);
        addAttachmentView = null;
    }
}
