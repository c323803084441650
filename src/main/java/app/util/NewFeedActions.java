/*
 * Handles the taps on one feed post: it opens image, video, player and profile screens, shares a
 * link, records cheers and comments, and runs a two-step report flow through bottom sheets. The
 * reactedBuddies list is the post's shared reaction state. Cheer and comment handlers append to it
 * and send the whole list through SportsApiCalls.updatePost, and showReactions filters it by type
 * to build its screens. The constructor sets only context, the feed, postId, the preference store,
 * the current user and the API key. The activity, holder, post and feedAdapter fields are assigned
 * from outside. selectedReason links the report form's reason listeners to its submit button.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.ImageViewActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ReactedBuddiesActivity;
import com.caltazo.ssp.VideoViewActivity;
import com.caltazo.ssp.YoutubePlayerActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewFeedActions {

    /**
     * Label text of the reason last tapped in a report form. The reason listeners set it and the
     * submit button reads it. It is only overwritten, never cleared, so a reason chosen in an
     * earlier form opened by this object still counts.
     */
    public String selectedReason;
    public NewFeeds newFeeds;
    public Context context;
    /**
     * Cheers and comments together, told apart by their reacted type. It starts as an empty list,
     * so showReactions sees only the entries put here.
     */
    public List<ReactedBuddies> reactedBuddies;
    /**
     * Used to turn reaction contact numbers into users. A reacting number with no match here is
     * left out of the cheer list.
     */
    public List<User> taggedUsers;
    /**
     * Not set by the constructor, like holder, post and feedAdapter. Assign these before calling
     * the handlers that read them, or those calls throw NullPointerException.
     */
    public AppCompatActivity activity;
    public String postId;
    /**
     * Read once from the preference store under the key "user". Cheers, comments, views and
     * reports are recorded under its contact number.
     */
    public User currentUser;
    public PreferenceStore preferences;
    public NewFeedsFragment.FeedAdapter2.FeedViewHolder holder;
    public Post post;
    public String apiKey;
    /**
     * Holds the adapter of the most recent comment sheet. It is replaced each time a comment sheet
     * opens, and the send button refreshes whichever adapter is stored here.
     */
    public RecyclerView.Adapter commentAdapter;
    public Pages page;
    public NewFeedsFragment.FeedAdapter2 feedAdapter;
    public boolean active = true;

    /**
     * The context must give access to resources, since the API key string and the preference store
     * both come from it.
     */
    public NewFeedActions(Context context, NewFeeds newFeeds, String postId) {
        this.context = context;
        taggedUsers = new ArrayList<>();
        this.postId = postId;
        this.newFeeds = newFeeds;
        reactedBuddies = new ArrayList<>();
        preferences = new PreferenceStore(this.context);
        currentUser = (User) preferences.get("user");
        apiKey = this.context.getResources().getString(R.string.apiKey);
    }

    /**
     * A null video id does nothing. Otherwise the view is recorded first, which starts its own
     * server update, and the player opens without waiting for that update.
     */
    public void onYoutubeIconClick(Post post, View e) {
        String youtubeId = post.getYoutubeId();
        if (youtubeId != null) {
            markViewed(post);
            Intent intent = new Intent(context, YoutubePlayerActivity.class);
            intent.putExtra("VideoId", youtubeId);
            context.startActivity(intent);
        }
    }



    public void onImageClick(Post post, View e) {
        openImageViewer(post.getMediaUrl());
    }

    /**
     * Reads the post field rather than a parameter, so post must be set before a creator or avatar
     * tap.
     */
    public void onCreatorClick(View e) {
        String creator = post.getCreatedBy();
        openProfile(creator);
    }

    public void onAvatarClick(View e) {
        String creator = post.getCreatedBy();
        openProfile(creator);
    }

    public void onShareClick(View e) {
        // The path and id are appended straight onto the resource string, so any separator before
        // "post" must already be in that string.
        String url = context.getResources().getString(R.string.share_url) + "post?id=" + postId;
        AppUtils.shareText(context, url);
    }
    public void onCommentIconClick(View e) {
        showReactions("comment", post);
    }

    public void onCommentButtonClick(View e) {
        showReactions("comment", post);
    }

    public void onCheerIconClick(View e) {
        showReactions("cheer", post);
    }

    public void onCheerButtonClick(View e) {
        // The row is disabled first so repeated taps cannot queue more cheers for this post.
        holder.cheerRl.setEnabled(false);
        // The green look is applied at once, before the server answers.
        markCheered(holder);
        ReactedBuddies reactedBuddy = new ReactedBuddies();
        reactedBuddy.setBuddyId(currentUser.getContactNo());
        reactedBuddy.setReactedType("cheer");
        if (this.reactedBuddies == null) {
            this.reactedBuddies = new ArrayList<>();
        }
        this.reactedBuddies.add(reactedBuddy);
        // The whole reaction list, not just the new entry, is put on the post and sent.
        post.setReactedBuddies(this.reactedBuddies);
        SportsApiCalls.updatePost(post, new PostReactionCallback(this));
    }

    public void onMediaClick(Post post, View e) {
        openImageViewer(post.getMediaUrl());
    }

    public void onRecordedVideoClick(File file, View e) {
        openVideoViewer(file.getPath());
    }

    public void onYoutubeClick(Post post, View e) {
        String youtubeId = post.getYoutubeId();
        if (youtubeId != null) {
            markViewed(post);
            Intent intent = new Intent(context, YoutubePlayerActivity.class);
            intent.putExtra("VideoId", youtubeId);
            context.startActivity(intent);
        }
    }

    public void onCachedVideoClick(File file, View e) {
        openVideoViewer(file.getPath());
    }

    public void onLocalVideoClick(File file, View e) {
        openVideoViewer(file.getPath());
    }

    /**
     * Reuses the reacted-buddies screen and its "reactedBuddies" key, only under another title.
     * The list is serialized as given with Gson.
     */
    public void openTaggedBuddies(List users, View e) {
        Intent intent = new Intent(context, ReactedBuddiesActivity.class);
        Bundle b = new Bundle();
        String title = "Tagged Buddies";
        b.putString("reactedBuddies", new Gson().toJson(users));
        b.putString("title", title);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    /**
     * Any type other than "cheer" or "comment" does nothing. The post parameter hides the field,
     * so a comment sent from the sheet updates the post passed in here.
     */
    public final void showReactions(String typeOfReaction, Post post) {
        if (typeOfReaction.equals("cheer")) {
            // Example: reactions A cheer, B comment and C cheer give ids [A, C]. With tagged users
            // [A, B] only A is shown, and C drops out because no tagged user has that number.
            List<String> buddies = new ArrayList<>();
            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies buddy : reactedBuddies) {
                    if (buddy.getReactedType().equals("cheer")) {
                        buddies.add(buddy.getBuddyId());
                    }
                }
            }
            List<User> cheeredBuddies = new ArrayList<>();
            if (taggedUsers != null && !taggedUsers.isEmpty()) {
                for (User user : taggedUsers) {
                    if (buddies.contains(user.getContactNo())) {
                        cheeredBuddies.add(user);
                    }
                }
            }
            // When no user matches, no screen opens.
            if (!cheeredBuddies.isEmpty()) {
                Intent intent = new Intent(context, ReactedBuddiesActivity.class);
                Bundle b = UiHelper.createBundle("title", "Reacted Buddies");
                b.putString("reactedBuddies", new Gson().toJson(cheeredBuddies));
                intent.putExtras(b);
                context.startActivity(intent);
            }
        } else if (typeOfReaction.equals("comment")) {
            // Only comment entries go into this list. It feeds both the count label and the
            // sheet's adapter.
            List<ReactedBuddies> commentedBuddies = new ArrayList<>();
            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies buddy : reactedBuddies) {
                    if (buddy.getReactedType().equals("comment")) {
                        commentedBuddies.add(buddy);
                    }
                }
            }
            // Needs activity to be set, since both the dialog and the inflated layout are built
            // from it.
            BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CommentBottomDialogStyle);
            View view = UiHelper.inflateIntoDialog(activity, R.layout.comment_bottom_fragment, null, dialog);
            // Passes the sheet's behavior and the screen height in pixels. The returned chat box
            // layout then serves as the emoji popup's container.
            LinearLayout container = (LinearLayout) UiHelper.setPeekAndFindView(BottomSheetBehavior.from((View) view.getParent()), Resources.getSystem().getDisplayMetrics().heightPixels, dialog, view, R.id.chatBoxLayout);
            ImageView emoji = (ImageView) view.findViewById(R.id.emojiIcon);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.commentRecycleView);
            EmojiconEditText emojiconEditText = (EmojiconEditText) view.findViewById(R.id.commentText);
            ImageView imageView = (ImageView) view.findViewById(R.id.commentSend);
            EmojIconActions emojiPopup = new EmojIconActions(context, container, emojiconEditText, emoji, "#389336", "#e8e8e8", "#f4f4f4");
            emojiPopup.ShowEmojIcon();
            emojiPopup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
            TextView commentCount = (TextView) view.findViewById(R.id.commentCount);
            updateCommentCount(commentCount, commentedBuddies);
            ((ImageView) view.findViewById(R.id.backImage)).setOnClickListener(new DismissOnClickListener(dialog));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter gets the tagged users and the comment-only list. The send button later
            // adds to this same list object before refreshing.
            ReactedBuddiesAdapter taggedBuddiesAdapter = new ReactedBuddiesAdapter(taggedUsers, commentedBuddies, context);
            commentAdapter = taggedBuddiesAdapter;
            recyclerView.setAdapter(taggedBuddiesAdapter);
            commentAdapter.notifyDataSetChanged();
            imageView.setOnClickListener(pView -> {
                // Empty text is ignored. Text made only of spaces is sent, because it is not
                // trimmed.
                if (emojiconEditText.getText() != null && !TextUtils.isEmpty(emojiconEditText.getText().toString())) {
                    ReactedBuddies buddy = new ReactedBuddies();
                    buddy.setBuddyId(currentUser.getContactNo());
                    buddy.setReactedType("comment");
                    buddy.setComment(emojiconEditText.getText().toString());
                    buddy.setTimestamp(AppUtils.currentTimeMillis());
                    // The list is created here when null, so the comment is still recorded.
                    if (reactedBuddies == null) {
                        reactedBuddies = new ArrayList<>();
                    }
                    // The comment goes into both lists: reactedBuddies for the server, and
                    // commentedBuddies for the adapter and the count.
                    reactedBuddies.add(buddy);
                    emojiconEditText.setText("");
                    commentedBuddies.add(buddy);
                    commentAdapter.notifyDataSetChanged();
                    updateCommentCount(commentCount, commentedBuddies);
                    post.setReactedBuddies(reactedBuddies);
                    // The update is sent after the local list, input and count have changed, so
                    // the comment appears on screen whatever the request's outcome.
                    SportsApiCalls.updatePost(post, new CommentPostCallback(this, post));
                }
            });
        }
    }

    /**
     * The report row starts hidden in the layout, presumably, and is made visible here.
     */
    public void showBottomSheet(View e) {
        // Inflated with the activity's inflater, so activity must be set. The report row's
        // listener is added after the sheet is shown.
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, 0);
        ViewGroup c = (ConstraintLayout) view.findViewById(R.id.report_cl);
        c.setVisibility(View.VISIBLE);
        dialog.setContentView(view);
        dialog.show();
        c.setOnClickListener(v -> showReportDialog(dialog, v));
    }

    /**
     * Closes the options sheet first, then shows the report form in a second sheet.
     */
    public void showReportDialog(BottomSheetDialog dialog, View e) {
        dialog.dismiss();
        View view = activity.getLayoutInflater().inflate(R.layout.report_feed, null);
        BottomSheetDialog dialog2 = new BottomSheetDialog(context, 0);
        dialog2.setContentView(view);
        dialog2.show();
        ImageView closeButton = (ImageView) view.findViewById(R.id.close);
        TextView misleading = (TextView) view.findViewById(R.id.misleading);
        TextView offensive = (TextView) view.findViewById(R.id.offensive);
        TextView violence = (TextView) view.findViewById(R.id.voilence);
        TextView prohibited = (TextView) view.findViewById(R.id.prohibited);
        TextView spam = (TextView) view.findViewById(R.id.spam);
        TextView falseNews = (TextView) view.findViewById(R.id.falseNews);
        TextView reasonOther = (TextView) view.findViewById(R.id.reasonOther);
        TextView submitReport = (TextView) view.findViewById(R.id.submit);
        closeButton.setOnClickListener(new DismissOnClickListener(dialog2));
        // "misleading" goes through PostActionClickListener rather than a lambda. It is expected to
        // call selectReason for the same visual effect.
        misleading.setOnClickListener(new PostActionClickListener(this, misleading, offensive, violence, prohibited, spam, falseNews, reasonOther));
        // Each reason listener runs the same three steps: store its own label, grey out all seven,
        // then highlight itself. Resetting before highlighting is what leaves just one option
        // green.
        offensive.setOnClickListener(v -> {
            selectedReason = offensive.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
            highlightSelected(offensive);
        });
        violence.setOnClickListener(v -> {
            selectedReason = violence.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
            highlightSelected(violence);
        });
        prohibited.setOnClickListener(v -> {
            selectedReason = prohibited.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
            highlightSelected(prohibited);
        });
        spam.setOnClickListener(v -> {
            selectedReason = spam.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
            highlightSelected(spam);
        });
        falseNews.setOnClickListener(v -> {
            selectedReason = falseNews.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
            highlightSelected(falseNews);
        });
        reasonOther.setOnClickListener(v -> {
            selectedReason = reasonOther.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
            highlightSelected(reasonOther);
        });
        // Submitting needs a non-blank reason. Otherwise a short toast is shown and the form
        // stays open.
        submitReport.setOnClickListener(v -> {
            // A reason of only spaces counts as blank, because it is trimmed before the check.
            if (selectedReason == null || selectedReason.trim().isEmpty()) {
                Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
            } else {
                dialog2.dismiss();
                // Sends the reporter's contact number, the feed id from newFeeds rather than
                // postId, the chosen label and the literal true. The form is closed before the
                // request starts.
                SportsApiCalls.reportFeed(currentUser.getContactNo(), newFeeds.getNewFeedsId(), selectedReason, true, new ReportPostCallback(this));
            }
        });
    }

    /**
     * Shows "1 comment" or "N comments". With no comments the view is made INVISIBLE, so it
     * keeps its space in the layout.
     */
    public void updateCommentCount(TextView commentCount, List<ReactedBuddies> commentedBuddies) {
        // Example: three comments show "3 comments", and one shows "1 comment".
        if (commentedBuddies.size() > 0) {
            commentCount.setVisibility(View.VISIBLE);
            if (commentedBuddies.size() > 1) {
                UiHelper.showAppendedText(new StringBuilder().append(commentedBuddies.size()), " comments", commentCount);
            } else {
                UiHelper.showAppendedText(new StringBuilder().append(commentedBuddies.size()), " comment", commentCount);
            }
        } else {
            commentCount.setVisibility(View.INVISIBLE);
        }
    }

    public void openProfile(String contactNo) {
        Intent intent;
        // The comparison with the current user's number picks the screen. The user's own profile
        // opens with no extra, and anyone else's gets "contactNo".
        if (!contactNo.equals(currentUser.getContactNo())) {
            intent = new Intent(context, BuddiesProfileActivity.class);
            UiHelper.putBundleExtra("contactNo", contactNo, intent);
        } else {
            intent = new Intent(context, MyProfileActivity.class);
        }
        context.startActivity(intent);
    }



    /**
     * The image and video viewers take their source under different keys, "url" and "uri".
     */
    public final void openImageViewer(String mediaUrl) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        UiHelper.putBundleExtra("url", mediaUrl, intent);
        context.startActivity(intent);
    }

    public final void openVideoViewer(String path) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        UiHelper.putBundleExtra("uri", path, intent);
        context.startActivity(intent);
    }

    public void markCheered(NewFeedsFragment.FeedAdapter2.FeedViewHolder holder) {
        // Only changes the look of the cheer row; nothing is recorded here.
        UiHelper.setTextColorResource(context, R.color.green, holder.cheerText);
        UiHelper.setImageResource(context, R.drawable.ic_cheer_green_new, holder.cheerIcon);
    }

    public void markViewed(Post post) {
        List<String> viewers;
        // Example: viewers [A, B] with current user C become [A, B, C]. If A is the current user
        // the list stays the same, but the update is still sent.
        if (post.getViewers() == null) {
            viewers = new ArrayList<>();
            viewers.add(currentUser.getContactNo());
        } else {
            viewers = post.getViewers();
            if (!viewers.contains(currentUser.getContactNo())) {
                viewers.add(currentUser.getContactNo());
            }
        }
        post.setViewers(viewers);
        // The feed is redrawn only when statusDetails has code 200 and the value "success" in any
        // letter case. A missing statusDetails or a failed request leaves the screen unchanged.
        SportsApiCalls.updatePost(post, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.getAsJsonObject("statusDetails") != null) {
                    int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        feedAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }


    public void highlightSelected(TextView selectedTextView) {
        // The chosen option becomes green with white text, the opposite of the grey and black set
        // by resetReasonButtons.
        selectedTextView.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
        selectedTextView.setTextColor(Color.WHITE);
    }

    /**
     * Sets all seven options back to grey with black text. The background of reasonOther is set
     * directly rather than through UiHelper.
     */
    public void resetReasonButtons(TextView misleading, TextView offensive, TextView violence, TextView prohibited, TextView spam, TextView falseNews, TextView reasonOther) {
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, misleading);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, offensive);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, violence);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, prohibited);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, spam);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, falseNews);
        reasonOther.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_grey));
        misleading.setTextColor(Color.BLACK);
        offensive.setTextColor(Color.BLACK);
        violence.setTextColor(Color.BLACK);
        prohibited.setTextColor(Color.BLACK);
        spam.setTextColor(Color.BLACK);
        falseNews.setTextColor(Color.BLACK);
        reasonOther.setTextColor(Color.BLACK);
    }

    // Marks the first view as the chosen report reason and greys out the rest.
    public void selectReason(TextView misleading, TextView offensive, TextView violence, TextView prohibited, TextView spam, TextView falseNews, TextView reasonOther, View clicked) {
        selectedReason = misleading.getText().toString();
        resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
        highlightSelected(misleading);
    }

    /**
     * Searches taggedUsers first and takes the first match. Only when nothing matches and the
     * number is the current user's does it return currentUser; otherwise it returns null.
     */
    public User findUserByContact(String contactNo) {
        User bud = null;
        if(taggedUsers != null && !taggedUsers.isEmpty()) {
            for(User buddy : taggedUsers) {
                if(buddy.getContactNo().equals(contactNo)) {
                    bud = buddy;
                    break;
                }
            }
        }
        if(bud == null &&contactNo.equals(currentUser.getContactNo())) {
            bud = currentUser;
        }
        return bud;
    }

    public void fetchReactedBuddies() {
        // The results go to a PostDetailCallback, which is given this object.
        SportsApiCalls.fetchPostComments(postId,new PostDetailCallback(this));
    }

    /**
     * DiskCacheStrategy.RESOURCE caches the decoded image rather than the downloaded data. The
     * image goes to a ThumbnailTarget built with this object, 420, 200 and the holder.
     */
    public void loadMediaImage(Post post, NewFeedsFragment.FeedAdapter2.FeedViewHolder feedViewHolder) {
        ((RequestBuilder) Glide.with(context).load(post.getMediaUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(new ThumbnailTarget(this, 420, 200, feedViewHolder));
    }


    public void loadPlayerThumbnail(NewFeedsFragment.FeedAdapter2.FeedViewHolder holder, Post p) {
        // The loaded listener is built up front and handed to the init listener, so thumbnail
        // loading is handled only after the view initializes with apiKey.
        YouTubeThumbnailLoader.OnThumbnailLoadedListener playListener = new VideoThumbnailListener(this, holder, p);
        // Initialization is posted to the UI thread through activity, so activity must be set, and
        // this method may be called from another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holder.youtubeThumbnail.initialize(apiKey, new YouTubeInitListener(NewFeedActions.this, p, playListener));
            }
        });
    }

}
