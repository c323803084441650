/*
 * Shows the comments of a post. onCreate locks portrait, sets up the toolbar with an up arrow,
 * attaches an emoji keyboard toggle to the comment box, and prepares a vertical list. If the
 * intent carries a postId, it then asks SportsApiCalls for that post's comments with a
 * PostCommentsCallback on this activity. onCreate does not assign post or adapter, yet the send
 * listener in the binding uses both, so they must be set before a comment is sent.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PostCommentsCallback;
import app.base.BaseActivity;
import app.network.callbacks.SportsApiCalls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

public class PostCommentsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar _toolbar;
    @BindView(R.id.chatBoxLayout)
    public LinearLayout _chatBoxLayout;
    @BindView(R.id.emojiIcon)
    public ImageView _emojiIcon;
    @BindView(R.id.commentRecycleView)
    public RecyclerView _commentRecycleView;
    @BindView(R.id.commentText)
    public EmojiconEditText _commentText;
    public hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiPopup;

    public Post post;
    /**
     * reactedBuddies is the list written back into post when a comment is sent. pendingReactions
     * collects only the comments added on this screen.
     */
    public List<ReactedBuddies> reactedBuddies;
    /**
     * The send listener adds to this list without a null check, so it must stay non-null after
     * onCreate.
     */
    public List<ReactedBuddies> pendingReactions;
    public List<User> users;

    public RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_post_comments);

        // bind must follow setContentView so the ids exist in the layout. It must also come before
        // setSupportActionBar and the emoji setup, which use the bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        users = new ArrayList<>();

        // The emoji actions are given the chat box root, the text field and the icon, plus three
        // colour strings. ShowEmojIcon turns on the toggle, and setIconsIds sets the icons for the
        // keyboard and emoji states.
        emojiPopup = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(this, _chatBoxLayout, _commentText, _emojiIcon,
                "#389336", "#e8e8e8", "#f4f4f4");
        emojiPopup.ShowEmojIcon();
        emojiPopup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_mood_green_24dp);

        // setHasFixedSize says the list's size does not depend on its adapter contents, so content
        // changes do not trigger a relayout of the RecyclerView itself.
        _commentRecycleView.setHasFixedSize(true);
        _commentRecycleView.setLayoutManager(new LinearLayoutManager(context));

        // Both lists start empty before any fetch, so the callback and the send handler have lists
        // to add to.
        reactedBuddies = new ArrayList<>();
        pendingReactions = new ArrayList<>();

        _chatBoxLayout.setVisibility(View.GONE);

        // With no postId extra, no request is made and the list stays as set up here.
        if (getIntent() != null) {
            String postId = getIntent().getStringExtra("postId");
            if (postId != null) {
                SportsApiCalls.fetchPostComments(postId, new PostCommentsCallback(this));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. Returning true for every item marks all menu selections
        // as handled, including ones other than home.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
