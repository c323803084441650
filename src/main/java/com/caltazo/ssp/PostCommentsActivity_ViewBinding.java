/*
 * Binds the toolbar, chat box, emoji icon, comment list and text field of PostCommentsActivity,
 * and wires the send button. A send with text builds a comment reaction from the current user. It
 * appends the reaction to both of the activity's reaction lists, stores the full list on post,
 * refreshes the adapter, and passes post to SportsApiCalls.updatePost with a PostCommentHandler.
 * unbind clears the five fields once and throws on a second call.
 */
package com.caltazo.ssp;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PostCommentHandler;
import app.network.callbacks.SportsApiCalls;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.core.ReactedBuddies;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;

public class PostCommentsActivity_ViewBinding implements Unbinder {
    public PostCommentsActivity target;

    public View commentSendView;

    public PostCommentsActivity_ViewBinding(PostCommentsActivity target, View source) {
        this.target = target;

        View view;
        target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
        target._chatBoxLayout = Utils.findRequiredViewAsType(source, R.id.chatBoxLayout, "field '_chatBoxLayout'", LinearLayout.class);
        target._emojiIcon = Utils.findRequiredViewAsType(source, R.id.emojiIcon, "field '_emojiIcon'", ImageView.class);
        target._commentRecycleView = Utils.findRequiredViewAsType(source, R.id.commentRecycleView, "field '_commentRecycleView'", RecyclerView.class);
        target._commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field '_commentText'", EmojiconEditText.class);
        // commentSend has no field on the activity. Its view is kept only in commentSendView.
        view = Utils.findRequiredView(source, R.id.commentSend, "method 'onCommentSend'");
        commentSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Null or empty text sends nothing. TextUtils.isEmpty checks only for zero length,
                // so text made only of spaces is still sent.
                if (target._commentText.getText() != null
                        && !TextUtils.isEmpty(target._commentText.getText().toString())) {
                    ReactedBuddies buddies = new ReactedBuddies();
                    buddies.setBuddyId(target.currentUser.getContactNo());
                    buddies.setReactedType("comment");
                    buddies.setComment(target._commentText.getText().toString());
                    // The text is copied into the comment before the field is cleared, so the next
                    // send starts from an empty box.
                    target._commentText.setText("");
                    // Only reactedBuddies is recreated when null. pendingReactions, post, adapter
                    // and currentUser are used as they are, so they must be non-null when send is
                    // pressed.
                    if (target.reactedBuddies == null) {
                        target.reactedBuddies = new ArrayList<>();
                    }
                    target.reactedBuddies.add(buddies);
                    target.pendingReactions.add(buddies);
                    // post gets the list with the new comment already appended, so the post passed
                    // to updatePost includes it.
                    target.post.setReactedBuddies(target.reactedBuddies);
                    // The list is refreshed before the update is requested, so the new comment
                    // appears without waiting for the handler.
                    target.adapter.notifyDataSetChanged();
                    SportsApiCalls.updatePost(target.post, new PostCommentHandler(target));
                }
            }
        });
    }

  @Override
  public void unbind() {
    PostCommentsActivity target = this.target;
    // A null target means unbind already ran, and a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._toolbar = null;
    target._chatBoxLayout = null;
    target._emojiIcon = null;
    target._commentRecycleView = null;
    target._commentText = null;
  }
}
