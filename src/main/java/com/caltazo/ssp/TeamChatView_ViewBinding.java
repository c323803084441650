package com.caltazo.ssp;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.jackandphantom.circularimageview.CircleImage;
import com.caltazo.ssp.models.chats.Conversations;

import de.hdodenhof.circleimageview.CircleImageView;

import e.a.b.g_2;
import e.l.b.d.h.a.l0;
import e.l.b.e.r.d_2;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;

/**
 * Binds TeamChatView's views and installs its click handlers; the handler bodies read and write
 * the target's fields directly.
 */
public class TeamChatView_ViewBinding implements Unbinder {
    public TeamChatView target;

    public View backArrowView;

    public View teamNameView;

    public View teamProfilePicView;

    public View teamMemberView;

    public View chatSendView;

    public View addAttachmentView;

    public TeamChatView_ViewBinding(final TeamChatView target, View source) {
        this.target = target;

        View view;
        // The profile picture, team name and member count all open the same handler,
        // onProfileOrNameClicked.
        view = c_2.c(source, R.id.teamProfilePic, "field '_teamProfilePic' and method 'onProfileOrNameClicked'");
        target._teamProfilePic = c_2.b(view, R.id.teamProfilePic, "field '_teamProfilePic'", CircleImageView.class);
        teamProfilePicView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onProfileOrNameClicked();
            }
        });
        view = c_2.c(source, R.id.teamName, "field '_teamName' and method 'onProfileOrNameClicked'");
        target._teamName = c_2.b(view, R.id.teamName, "field '_teamName'", TextView.class);
        teamNameView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onProfileOrNameClicked();
            }
        });
        view = c_2.c(source, R.id.teamMember, "field '_teamMember' and method 'onProfileOrNameClicked'");
        target._teamMember = c_2.b(view, R.id.teamMember, "field '_teamMember'", TextView.class);
        teamMemberView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onProfileOrNameClicked();
            }
        });
        target._chatText = c_2.d(source, R.id.chatText, "field '_chatText'", EmojiconEditText.class);
        target._chatRecycleView = c_2.d(source, R.id.chatRecycleView, "field '_chatRecycleView'", RecyclerView.class);
        target._chatCab = c_2.d(source, R.id.chatCab, "field '_chatCab'", ViewStub.class);
        target._chatBoxLayout = c_2.d(source, R.id.chatBoxLayout, "field '_chatBoxLayout'", LinearLayout.class);
        target._emojiIcon = c_2.d(source, R.id.emojiIcon, "field '_emojiIcon'", ImageView.class);
        view = c_2.c(source, R.id.backArrow, "method 'onBackArrowPressed'");
        backArrowView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                // The activity is finished before the "close" status is sent, so
                // sendConversationStatus runs while the activity is finishing.
                target.finish();
                target.sendConversationStatus("close");
            }
        });
        view = c_2.c(source, R.id.chatSend, "method 'onChatSend'");
        chatSendView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {

                // With no connectivity, only a dialog is shown and the typed text is kept.
                if (l0.h0(target.appContext)) {
                    // Blank or whitespace-only input is ignored, but the untrimmed text is what
                    // gets sent.
                    if (target._chatText.getText().toString().trim().length() > 0) {
                        // conversations and messages are created lazily on the first send.
                        if (target.conversations == null) {
                            target.conversations = new Conversations();

                        }
                        if (target.messages == null) {
                            target.messages = new ArrayList<>();
                        }
                        target.messages.add(target.createMessage(target._chatText.getText().toString(), "text"));
                        target.conversations.setMessages(target.messages);
                        // A new adapter replaces the old one on every send rather than notifying
                        // the existing one.
                        target.adapter = target.new ChatAdapter(target.appContext, target.messages);
                        target.adapter.notifyDataSetChanged();
                        // Scrolls to the last index, for example index 4 after five messages,
                        // before the new adapter is attached.
                        target._chatRecycleView.l0(target.messages.size() - 1);
                        target._chatRecycleView.setAdapter(target.adapter);
                        // Cleared only after the message is added, so the text is read before it
                        // is erased.
                        target._chatText.setText("");
                    }
                } else {
                    g_2.a_2 dialog = new g_2.a_2(target);
                    dialog.c("No Internet Connection");
                    dialog.m = "Ok";
                    // Both flags are set false, together with the "Ok" button whose callback
                    // dismisses the dialog.
                    dialog.K = false;
                    dialog.L = false;
                    dialog.z = TeamChatView::dismissDialog;
                    dialog.g();
                }
            }
        });
        view = c_2.c(source, R.id.addAttachment, "method 'addAttachment'");
        addAttachmentView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                // The sheet is inflated with no parent, so root layout params are not applied.
                View view = target.activity.getLayoutInflater().inflate(R.layout.challenge_media_bottom_sheet, null);

                d_2 dialog = new d_2(target.appContext, 0);
                dialog.setContentView(view);
                dialog.show();
                CircleImage video = view.findViewById(R.id.video);
                CircleImage Image = view.findViewById(R.id.Image);

                // The dialog is passed on so the picker handler can close the sheet.
                video.setOnClickListener(clicked -> {
                    target.onPickVideoClicked(dialog, clicked);
                });
                Image.setOnClickListener(clicked -> {
                    target.onPickImageClicked(dialog, clicked);
                });
            }
        });
    }
}
