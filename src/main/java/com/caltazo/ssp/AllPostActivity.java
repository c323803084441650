/*
 * Shows one buddy's posts, chosen by the "buddyId" intent extra, as a paged feed. The feed
 * supports pull-to-refresh, a local text filter, and per-post actions: cheering, commenting,
 * sharing, deleting and opening media. loadPosts resets paging and fills the shared posts and
 * users lists from the first page. The scroll listener asks SportsApiCalls for further pages
 * through AllPostCallback. PostAdapter binds each Post, resolving creators, tagged buddies and
 * cheerers through findUserByContactNo against users and currentUser. Reactions and viewers live
 * inside each Post; they are changed locally and the whole post is sent back with
 * SportsApiCalls.updatePost.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.AllPostCallback;
import app.callbacks.AllPostDeleteCallback;
import app.callbacks.AllPostImageCallback;
import app.callbacks.AllPostVideoLoadCallback;
import app.callbacks.AllPostReactCallback;
import app.callbacks.PostCommentCallback;
import app.callbacks.VideoThumbnailCallback;
import app.callbacks.YoutubeThumbnailInitListener;
import app.media.picker.ReactedBuddiesAdapter;
import app.api.upload.FileUploader;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.gson.Gson;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Activity holding the feed state. Its static helpers take the activity as a parameter, so code
 * holding only an AllPostActivity reference can drive error display, media viewers and the
 * reactions sheet.
 */
public class AllPostActivity extends AppCompatActivity {

    public Context appContext;
    /**
     * Preference store from which onCreate reads the signed-in user under the "user" key.
     */
    public PreferenceStore preferences;
    /**
     * Signed-in user read in onCreate. It is dereferenced when comparing buddyId, building
     * reactions and marking viewers, so these paths expect it to be present.
     */
    public User currentUser;
    /**
     * True only when the buddyId extra equals the current user's contact number. It shows the plus
     * button and makes each row's more-action menu visible.
     */
    public boolean isOwnProfile = false;
    /**
     * Adapter of the comment bottom sheet currently open, kept here so the sheet's send handler
     * can refresh it after appending a comment.
     */
    public RecyclerView.Adapter commentAdapter;

    @BindView(R.id.plus)
    public TextView plus;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.search)
    public EditText search;
    /**
     * YouTube key passed to YouTubeThumbnailView.initialize for posts with a YouTube id.
     */
    @BindString(R.string.google_player_key)
    public String apiKey;
    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.progressBar)
    public ProgressBar _progress;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    @BindView(R.id.error)
    public RelativeLayout _errorRl;
    /**
     * buddyId comes from the intent extras and is sent with every page request. contactNos gets
     * each loaded user's contact number followed by a comma.
     */
    public String contactNos, buddyId;
    /**
     * Full list of loaded posts. The adapter shares it by reference when no search text is set, so
     * clearing or adding here changes what that adapter shows.
     */
    public List<Post> posts;
    /**
     * Replaced by a new adapter after every successful load and every search text change.
     */
    public PostAdapter postAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Five posts per request. pageOffset is the offset sent to fetchContactItems; loadPosts resets
     * it to 0 and a full first page sets it to 1.
     */
    public int pageSize = 5, pageOffset = 0;
    /**
     * Filled by the scroll listener: firstVisibleItem gets the layout manager's child count and
     * visibleItemCount the first visible position, and their sum is compared with totalItemCount.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Set when a page comes back with fewer than pageSize posts. While true, reaching the bottom
     * only hides the progress bar and requests nothing.
     */
    public Boolean endReached = false;
    /**
     * This activity, used by the row menu to get a layout inflater.
     */
    public AppCompatActivity hostActivity;
    /**
     * Users returned alongside posts, used to name creators, tagged buddies, cheerers and
     * commenters. Lookups take the first user whose contact number matches.
     */
    public List<User> users;
    /**
     * Holds the reaction list of the post being commented on while the new comment is appended to
     * it.
     */
    public List<ReactedBuddies> reactedBuddies;

    /**
     * Sets up the screen: the bound views, the user and profile checks, the list, refresh, search
     * and scroll paging. It then starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_all_post);
        // Must follow setContentView, because ButterKnife looks up the bound views in the inflated
        // layout; called earlier, the @BindView fields would stay null.
        ButterKnife.bind(this);
        appContext = getApplicationContext();
        hostActivity = this;
        preferences = new PreferenceStore(appContext);
        // Cast of the stored "user" entry; the profile check a few lines down already dereferences
        // it.
        currentUser = (User) preferences.get("user");

        posts = new ArrayList<>();
        users = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(appContext);
        // With nested scrolling off, the enclosing NestedScrollView does the scrolling, which is
        // why paging is driven by that view's scroll listener rather than the RecyclerView's.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing is in pixels: 16 above and 16 below each row.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(16));
        // The adapter receives the posts list itself, not a copy.
        postAdapter = new PostAdapter(posts);
        recyclerView.setAdapter(postAdapter);
        // A buddyId equal to the current user's contact number marks the user's own profile. When
        // buddyId is null, isOwnProfile stays false and the plus button keeps its layout
        // visibility.
        if (getIntent() != null) {
            buddyId = getIntent().getExtras().getString("buddyId");
            if (buddyId != null) {
                if (buddyId.equals(currentUser.getContactNo())) {
                    isOwnProfile = true;
                    plus.setVisibility(View.VISIBLE);
                } else {
                    plus.setVisibility(View.GONE);
                    isOwnProfile = false;
                }
            }
        }

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Clearing and notifying first removes the old rows at once, so the list is not shown with
        // stale data while the reload runs.
        _swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    posts.clear();
                    if (postAdapter != null)
                        postAdapter.notifyDataSetChanged();
                    loadPosts();
                }
        );
        // Initial load; further pages come only from the scroll listener.
        loadPosts();
        // Filters only the posts already loaded; the server is not queried again.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query shows the matching subset, and an empty query brings back
                // every loaded post.
                String string = s.toString();
                if (string.length() > 0) {
                    // Wraps the lower-cased query, quoted so punctuation is taken literally, in
                    // ".*" on both sides so that a whole-text match, with dots also matching line
                    // breaks, works as a case-insensitive "contains". For example, "Goal" matches
                    // "what a goal!".
                    String pattern = ".*" + Pattern.quote(string.toLowerCase()) + ".*";
                    // Matches go into a new list, so the posts field is never changed by
                    // searching.
                    List<Post> postList = new ArrayList<>();
                    try {
                        for (Post progressModel : posts) {
                            // Posts without text never match.
                            if (progressModel.getText() != null) {
                                if (Pattern.compile(pattern, Pattern.DOTALL).matcher(progressModel.getText().toLowerCase()).matches()) {
                                    postList.add(progressModel);
                                }
                            }
                        }
                    } catch (PatternSyntaxException e) {
                        // Search text that is not a valid pattern matches no post
                        postList.clear();
                    }
                    // A new adapter over the filtered list replaces the field and is attached to
                    // the RecyclerView at the end of this method. Later loads and deletes then act
                    // on the filtered list.
                    postAdapter = new PostAdapter(postList);
                    postAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // Empty text: a new adapter over the full posts list.
                    postAdapter = new PostAdapter(posts);
                    recyclerView.setVisibility(View.VISIBLE);
                    postAdapter.notifyDataSetChanged();
                }
                recyclerView.setAdapter(postAdapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Paging trigger. It fires when the scroll view reaches its bottom while moving downward.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child of the scroll view is its content, whose height decides where the
                // bottom is.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null) {
                    // Bottom means scrollY is at least the content height minus the viewport
                    // height, and scrollY > oldScrollY limits it to downward moves. For example,
                    // 3000 px of content in an 1800 px view triggers once scrollY reaches 1200
                    // while increasing.
                    if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                        firstVisibleItem = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                        if (endReached) {
                            _progress.setVisibility(View.GONE);
                        } else {
                            // When the sum reaches the adapter's item count, the bottom spinner is
                            // shown and the page at pageOffset is requested. AllPostCallback
                            // receives that response for this activity.
                            if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                                _progress.setVisibility(View.VISIBLE);
                                SportsApiCalls.fetchContactItems(
                                        pageOffset, pageSize, buddyId, new AllPostCallback(AllPostActivity.this)
                                );
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Loads the first page from scratch. Paging state is reset, the list is emptied and the
     * refresh spinner is shown before the request.
     */
    public void loadPosts() {
        endReached = false;
        posts.clear();
        pageOffset = 0;
        _swipeRefreshLayout.setRefreshing(true);
        SportsApiCalls.fetchContactItems(
                pageOffset, pageSize, buddyId,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // Only a statusDetails object with code 200 and value "success" (in any
                        // case) counts as success. A missing statusDetails or any other code or
                        // value falls through to the error state below.
                        if (object.has("statusDetails")) {
                            int statusCode = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = object.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                JsonObject dataObject = object.getAsJsonObject("data");
                                // Each element of data.posts is parsed with Gson into a Post and
                                // appended to the shared posts list.
                                for (JsonElement element : dataObject.get("posts").getAsJsonArray()) {
                                    Post post = new Gson().fromJson(
                                            element.getAsJsonObject().toString(), Post.class);
                                    posts.add(post);
                                }
                                // Users in data.users are appended to users, and their contact
                                // numbers are added to contactNos.
                                for (JsonElement element : dataObject.get("users").getAsJsonArray()) {
                                    User user = new Gson().fromJson(
                                            element.getAsJsonObject().toString(), User.class);
                                    users.add(user);
                                    contactNos += user.getContactNo() + ",";
                                }
                                // A non-empty page gets a new adapter, shows the list and hides
                                // the error view. An empty first page shows the error view
                                // instead.
                                if (posts.size() > 0) {
                                    postAdapter = new PostAdapter(posts);
                                    postAdapter.notifyDataSetChanged();
                                    recyclerView.setAdapter(postAdapter);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    if (_swipeRefreshLayout.isRefreshing()) {
                                        _swipeRefreshLayout.setRefreshing(false);
                                    }
                                    recyclerView.setVisibility(View.VISIBLE);
                                    _errorRl.setVisibility(View.GONE);
                                } else {
                                    showErrorState(AllPostActivity.this);
                                }
                                // A full page means more may follow. For example, with pageSize 5,
                                // five posts set pageOffset to 1, while three posts, or none, set
                                // endReached so scrolling no longer requests pages.
                                if (pageSize == posts.size()) {
                                    pageOffset = 1;
                                } else {
                                    endReached = true;
                                }
                                _progress.setVisibility(View.GONE);
                                // Returning here keeps a successful response from falling through
                                // to showErrorState.
                                return;
                            }
                        }
                        showErrorState(AllPostActivity.this);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Network or parsing failures reported by the listener show the same error
                        // view as a bad status.
                        showErrorState(AllPostActivity.this);
                    }
                });
    }


    /**
     * Shared error display: stops the refresh spinner if it is running, hides the list and shows
     * the error layout. It is static and takes the activity, so any holder of an AllPostActivity
     * can call it.
     */
    public static void showErrorState(AllPostActivity view) {
        if (view._swipeRefreshLayout.isRefreshing()) {
            view._swipeRefreshLayout.setRefreshing(false);
        }
        view.recyclerView.setVisibility(View.GONE);
        view._errorRl.setVisibility(View.VISIBLE);
    }

    /**
     * Starts VideoViewActivity with the given string under the "uri" extra. Callers here pass a
     * local file path.
     */
    public static void openVideo(AllPostActivity activity, String uri) {
        Intent intent = new Intent(activity.appContext, VideoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uri", uri);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Starts ImageViewActivity. The bundle's "url" entry is null, and the file is handed to
     * UiHelper.putFilePathAndExtras together with the "localPath" key and the intent.
     */
    public static void openImage(AllPostActivity activity, File file) {
        Intent intent = new Intent(activity.appContext, ImageViewActivity.class);
        Bundle bundle = UiHelper.createBundle("url", null);
        UiHelper.putFilePathAndExtras(file, bundle, "localPath", intent, bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the cheer list or the comment sheet for a post; other reactionType values do nothing.
     * Cheers resolve only against activity.users, so a cheerer missing from that list is left out,
     * and if no cheerer matches, no screen opens.
     */
    public static void showReactions(AllPostActivity activity, List<ReactedBuddies> reactions, String reactionType, Post post) {
        new GridLayoutManager(activity.appContext, 3);
        if (reactionType.equals("cheer")) {
            // Collects the buddy ids of "cheer" reactions; comments in the same list are skipped.
            List<String> reactedUserIds = new ArrayList<>();
            if (reactions != null && !reactions.isEmpty()) {
                for (ReactedBuddies reactedBuddy : reactions) {
                    if (reactedBuddy.getReactedType().equals("cheer"))
                        reactedUserIds.add(reactedBuddy.getBuddyId());
                }
            }
            List<User> reactedUsers = new ArrayList<>();
            if (activity.users != null && !activity.users.isEmpty()) {
                for (User buddy : activity.users) {
                    if (reactedUserIds.contains(buddy.getContactNo()))
                        reactedUsers.add(buddy);
                }
            }
            if (!reactedUsers.isEmpty()) {
                Intent intent = new Intent(activity.appContext, ReactedBuddiesActivity.class);
                Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                // Matched users travel to ReactedBuddiesActivity as a Gson JSON string under
                // "reactedBuddies".
                bundle.putString("reactedBuddies", new Gson().toJson(reactedUsers));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else if (reactionType.equals("comment")) {
            // Comment sheet. It shows only the post's "comment" reactions and lets the current
            // user add one.
            List<ReactedBuddies> commentList = new ArrayList<>();
            if (reactions != null && !reactions.isEmpty()) {
                for (ReactedBuddies rb : reactions) {
                    if (rb.getReactedType().equals("comment")) {
                        commentList.add(rb);
                    }
                }
            }
            com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.CommentBottomDialogStyle);
            View view = activity.getLayoutInflater().inflate(R.layout.comment_bottom_fragment, null);
            dialog.setContentView(view);
            // The sheet's container exists only after setContentView, so this step must follow it.
            // A peek height equal to the screen height opens the sheet at full height.
            BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            dialog.show();
            LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.chatBoxLayout);
            ImageView smileyIcon = (ImageView) view.findViewById(R.id.emojiIcon);
            RecyclerView commentRecycleView = (RecyclerView) view.findViewById(R.id.commentRecycleView);
            EmojiconEditText editTextEmoji = (EmojiconEditText) view.findViewById(R.id.commentText);
            ImageView sendComment = (ImageView) view.findViewById(R.id.commentSend);
            // Wires the emoji popup to the sheet's root layout, the comment input and the smiley
            // icon, which toggles between the two icons set below.
            hani.momanii.supernova_emoji_library.Actions.EmojIconActions popup = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(activity.appContext, rootLayout, editTextEmoji, smileyIcon, "#389336", "#e8e8e8", "#f4f4f4");
            popup.ShowEmojIcon();
            popup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
            ImageView backImageView = (ImageView) view.findViewById(R.id.backImage);
            backImageView.setOnClickListener(v -> dialog.dismiss());
            TextView commentCount = (TextView) view.findViewById(R.id.commentCount);
            activity.updateCommentCount(commentCount, commentList);
            commentRecycleView.setLayoutManager(new LinearLayoutManager(activity.appContext));
            // Built from all loaded users plus the filtered comments, and kept on the activity so
            // the send handler can notify it.
            activity.commentAdapter = new ReactedBuddiesAdapter(activity.users, commentList, activity.appContext);
            commentRecycleView.setAdapter(activity.commentAdapter);
            activity.commentAdapter.notifyDataSetChanged();
            // Empty input is ignored. Otherwise a comment reaction with the current user's contact
            // number, the text and the current time is built.
            sendComment.setOnClickListener(v -> {
                if (editTextEmoji.getText() != null && !TextUtils.isEmpty(editTextEmoji.getText().toString())) {
                    ReactedBuddies reactedBuddy = new ReactedBuddies();
                    reactedBuddy.setBuddyId(activity.currentUser.getContactNo());
                    reactedBuddy.setReactedType("comment");
                    reactedBuddy.setComment(editTextEmoji.getText().toString());
                    reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());
                    // The new comment is added to the post's own reactions, which are then sent
                    // with the post.
                    activity.reactedBuddies = post.getReactedBuddies();
                    // A post with no reactions yet gets a new list, which is attached to the post
                    // a few lines below.
                    if (activity.reactedBuddies == null) {
                        activity.reactedBuddies = new ArrayList<>();
                    }
                    activity.reactedBuddies.add(reactedBuddy);
                    editTextEmoji.setText("");
                    // commentList is separate from the post's reaction list, so the new comment is
                    // added to both: the post's list for the server, and commentList for the count
                    // and the sheet's list.
                    commentList.add(reactedBuddy);
                    activity.updateCommentCount(commentCount, commentList);
                    activity.commentAdapter.notifyDataSetChanged();
                    post.setReactedBuddies(activity.reactedBuddies);
                    // Sends the whole post with its updated reactions; PostCommentCallback
                    // receives the response together with the activity and the post.
                    SportsApiCalls.updatePost(post,
                            new PostCommentCallback(activity, post)
                    );
                }
            });
        }

    }

    /**
     * Labels a comment count: 1 gives "1 comment" and 3 gives "3 comments". With none, the view
     * becomes INVISIBLE and keeps its space in the layout.
     */
    public void updateCommentCount(TextView textView, List<ReactedBuddies> reactionList) {
        if (reactionList.size() > 0) {
            textView.setVisibility(View.VISIBLE);
            if (reactionList.size() > 1) {
                UiHelper.showAppendedText(new StringBuilder().append(reactionList.size()), " comments", textView);
            } else {
                UiHelper.showAppendedText(new StringBuilder().append(reactionList.size()), " comment", textView);
            }
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds posts to rows. A null entry in the list is drawn as a loading row instead of a post.
     */
    public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_PROGRESS = 2;
        public List<Post> posts;
        /**
         * Activity reference exposed for code that receives the adapter, such as the callbacks
         * built in setMedia.
         */
        public final AllPostActivity activity = AllPostActivity.this;

        public PostAdapter(List<Post> posts) {
            this.posts = posts;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * getItemViewType returns only TYPE_ITEM or TYPE_PROGRESS, so the final null return is not
         * reached through it.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            if (viewType == TYPE_ITEM) {
                v = UiHelper.inflateViewWithAttach(parent, R.layout.post_child_layout, parent, false);
                return new PostViewHolder(v);
            } else if (viewType == TYPE_PROGRESS) {
                v = UiHelper.inflateViewWithAttach(parent, R.layout.progress_item, parent, false);
                return new ProgressViewHolder(v);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return posts.get(position) == null ? TYPE_PROGRESS : TYPE_ITEM;
        }

        /**
         * Rows are recycled, so every bind resets the tag line, reaction texts and click listeners
         * before setting them again; otherwise a row would keep the previous post's state.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Post progressModel = posts.get(position);
            int type = viewHolder.getItemViewType();
            if (type == TYPE_PROGRESS) {
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) viewHolder;
                progressViewHolder.progressBar.setIndeterminate(true);
            } else if (type == TYPE_ITEM) {
                PostViewHolder holder = (PostViewHolder) viewHolder;
                // INVISIBLE rather than GONE keeps the header layout the same on other users'
                // profiles.
                if (getActivity().isOwnProfile)
                    holder.moreAction.setVisibility(View.VISIBLE);
                else
                    holder.moreAction.setVisibility(View.INVISIBLE);
                holder.viewers.setVisibility(View.GONE);
                // user
                User user = getActivity().findUserByContactNo(progressModel.getCreatedBy());
                UiHelper.showUserName(user, holder.userName);
                // Uses the profile picture when there is one, otherwise a male or female avatar by
                // gender. With neither, no image is loaded here.
                if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    UiHelper.requestProfilePicSizedSmall(user,
                            com.bumptech.glide.Glide.with(getActivity().appContext.getApplicationContext())
                            , R.drawable.male_profile_avator_black_24dp).into(holder.profilePic);
                } else if (user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male"))
                        com.bumptech.glide.Glide.with(getActivity().appContext.getApplicationContext())
                                .load(R.drawable.male_profile_avator_black_24dp).into(holder.profilePic);
                    else
                        com.bumptech.glide.Glide.with(getActivity().appContext.getApplicationContext())
                                .load(R.drawable.female_profile_avator_black_24dp).into(holder.profilePic);

                }
                // Set Post Text
                if (progressModel.getText() != null) {
                    // Text longer than 150 characters is collapsed to its first 150 characters
                    // with a " See More" / " See Less" toggle. For example, a 200-character post
                    // first shows 150 characters.
                    if (progressModel.getText().length() > 150) {
                        com.devs.readmoreoption.ReadMoreOption.Builder readMoreOption = new com.devs.readmoreoption.ReadMoreOption.Builder(
                                getActivity().appContext);
                        readMoreOption.textLength(150, com.devs.readmoreoption.ReadMoreOption.TYPE_CHARACTER);
                        String addText = " See More";
                        String lessText = " See Less";
                        readMoreOption.moreLabel(addText);
                        readMoreOption.lessLabel(lessText);
                        readMoreOption.moreLabelColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                        readMoreOption.lessLabelColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                        readMoreOption.labelUnderLine(true);
                        readMoreOption.expandAnimation(true);
                        com.devs.readmoreoption.ReadMoreOption readMoreOptions = readMoreOption.build();
                        readMoreOptions.addReadMoreTo(holder.postText, progressModel.getText());
                    } else {
                        holder.postText.setText(progressModel.getText());
                    }
                } else {
                    holder.postText.setText("");
                }
                String dateValue;
                // The day label is "Today", "Yesterday" or a medium-style date. The time uses
                // pattern "HH:mm aa", which is 24-hour with a marker, so 14:05 formats as "14:05
                // PM".
                if (DateUtils.isToday(new Date(progressModel.getTimestamp()).getTime())) {
                    dateValue = "Today";
                } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(progressModel.getTimestamp()))) {
                    dateValue = "Yesterday";
                } else {
                    dateValue = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(progressModel.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                }
                holder.createdOn.setText(UiHelper.joinTwoStrings(dateValue, " ")
                        .append(new SimpleDateFormat("HH:mm aa").format(new Date(progressModel.getTimestamp()))).toString());
                // Privacy codes: -1 is a suggested post, 0 public, 1 buddies, and any other value
                // shows "Only Me".
                if (progressModel.getPostPrivacy() == -1) {
                    holder.postPrivacy.setText("Suggested Post");
                } else if (progressModel.getPostPrivacy() == 0) {
                    holder.postPrivacy.setText("Public");
                } else if (progressModel.getPostPrivacy() == 1) {
                    holder.postPrivacy.setText("Buddies");
                } else {
                    holder.postPrivacy.setText("Only Me");
                }
                // Prepare Location
                String location = "";
                if (progressModel.getLocation() != null) {
                    location = UiHelper.newBuilderWithString("at ").append(TextUtils.htmlEncode(progressModel.getLocation())).toString();
                }

                // Set Tagged Buddies List
                holder.taggedWith.setText("");
                holder.taggedWith.setOnClickListener(null);
                holder.taggedWith.setVisibility(View.GONE);
                // Tag line. The text is rebuilt for every tagged buddy found in users, so the last
                // match in users order is the one named.
                if (progressModel.getTaggedBuddies() != null) {
                    List<String> taggedBuddies = new ArrayList<>();
                    if (!progressModel.getTaggedBuddies().isEmpty()) {
                        for (TaggedBuddies buddy : progressModel.getTaggedBuddies()) {
                            taggedBuddies.add(buddy.getBuddyId());
                        }
                        List<User> taggedUsers = new ArrayList<>();
                        holder.taggedWith.setVisibility(View.VISIBLE);
                        // The count includes tagged ids with no loaded user. For example, 3 tags
                        // show the number 2 with " others", 2 tags show 1 with " other", and a
                        // single tag shows just the name.
                        int size = progressModel.getTaggedBuddies().size();
                        if (getActivity().users != null && !getActivity().users.isEmpty()) {
                            for (User buddy : getActivity().users) {
                                if (taggedBuddies.contains(buddy.getContactNo())) {
                                    taggedUsers.add(buddy);
                                    String suffix;
                                    StringBuilder userLink;
                                    if (size > 1) {
                                        suffix = size == 2 ? " other" : " others";
                                        userLink = UiHelper.newBuilderWithString("With <font color='#389336'><u>");
                                        userLink.append(TextUtils.htmlEncode(AppUtils.capitalizeWords(buddy.getName())));
                                        userLink.append("</u></font> and <font color='#389336'><u>");
                                        userLink.append(progressModel.getTaggedBuddies().size() - 1);
                                    } else {
                                        userLink = UiHelper.newBuilderWithString("With <font color='#389336'><u>");
                                        suffix = TextUtils.htmlEncode(AppUtils.capitalizeWords(buddy.getName()));
                                    }
                                    String text = UiHelper.appendThreeStrings(
                                            userLink, suffix, "</u></font> ", location);
                                    holder.taggedWith.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
                                    holder.taggedWith.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                        // The click list holds only the tagged buddies found among loaded users.
                        holder.taggedWith.setOnClickListener(v -> holder.openTaggedBuddies(taggedUsers, v));
                    } else if (progressModel.getLocation() != null) {
                        StringBuilder text = new StringBuilder();
                        text.append("at ").append(progressModel.getLocation());
                        holder.taggedWith.setText(text.toString());
                        holder.taggedWith.setVisibility(View.VISIBLE);
                    }
                } else if (progressModel.getLocation() != null) {
                    StringBuilder text = new StringBuilder();
                    text.append("at ").append(progressModel.getLocation());
                    holder.taggedWith.setText(text.toString());
                    holder.taggedWith.setVisibility(View.VISIBLE);
                }

                // The menu captures the position at bind time; confirmDelete relies on it to
                // remove the row.
                holder.moreAction.setOnClickListener(v -> holder.showPostMenu(position, progressModel, v));
                // Set Media Block
                setMedia(holder, progressModel);
                // Tallies reactions: cheers and comments are counted separately. reactionUserId
                // ends as the last cheerer in list order, and cheerReacted is set if any cheer is
                // the current user's.
                int reactionCount = 0;
                // Reactions
                List<ReactedBuddies> reactionList = progressModel.getReactedBuddies();
                String reactionUserId = null;
                int commentReactionCount = 0;
                boolean cheerReacted = false;
                if (reactionList != null && !reactionList.isEmpty()) {
                    for (ReactedBuddies reactedBuddy : reactionList) {
                        if (reactedBuddy.getReactedType().equals("cheer")) {
                            reactionUserId = reactedBuddy.getBuddyId();
                            reactionCount++;
                            if (reactedBuddy.getBuddyId().equals(getActivity().currentUser.getContactNo())) {
                                cheerReacted = true;
                            }
                        } else if (reactedBuddy.getReactedType().equals("comment")) {
                            commentReactionCount++;
                        }
                    }
                }
                // A row already cheered by the current user has its cheer button disabled and
                // highlighted, so the same user cannot add a second cheer from it.
                if (cheerReacted) {
                    holder.cheerRl.setEnabled(false);
                    getActivity().highlightCheer(holder);
                } else {
                    holder.cheerRl.setEnabled(true);
                    getActivity().unHighlightCheer(holder);
                }
                holder.actionDetailsRl.setVisibility(View.GONE);
                holder.cheerTextIcon.setVisibility(View.GONE);
                holder.commentText.setText("");
                holder.commentText.setOnClickListener(null);
                holder.cheerText.setText("");
                holder.cheerText.setOnClickListener(null);
                // Comment summary, e.g. "2 comments". Tapping it opens PostCommentsActivity for
                // the post.
                if (commentReactionCount > 0) {
                    holder.actionDetailsRl.setVisibility(View.VISIBLE);
                    String suffix = " comment";
                    if (commentReactionCount > 1) {
                        suffix = " comments";
                    }
                    UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentReactionCount), suffix, holder.commentText);
                    holder.commentText.setOnClickListener(v -> holder.openComments(progressModel, v));
                }
                if (reactionCount > 0) {
                    holder.actionDetailsRl.setVisibility(View.VISIBLE);
                    holder.cheerTextIcon.setVisibility(View.VISIBLE);
                    // When the named cheerer is neither a loaded user nor the current user, only
                    // the count is shown. For example, with 4 cheers the text reads
                    // "<name> and 3 others".
                    User reactedUser = getActivity().findUserByContactNo(reactionUserId);
                    if (reactedUser == null) {
                        holder.cheerText.setText(String.valueOf(reactionCount));
                    } else if (reactionCount > 1) {
                        holder.cheerText.setText(reactedUser.getName() + " and " + (reactionCount - 1) + " others");
                    } else {
                        holder.cheerText.setText(reactedUser.getName());
                    }
                    holder.cheerText.setOnClickListener(v -> holder.openCheerList(reactionList, progressModel, v));
                }
                // reactionList may be null here; cheerPost and showReactions both handle that
                // case.
                holder.commentRl.setOnClickListener(v -> holder.openCommentList(reactionList, progressModel, v));
                holder.shareRl.setOnClickListener(v -> holder.sharePost(progressModel, v));
                holder.cheerRl.setOnClickListener(v -> holder.cheerPost(holder, reactionList, progressModel, position, v));
            }
        }

        /**
         * Picks one media block. A YouTube id wins; otherwise mediaType "image" or "video" picks
         * the block, and anything else, or no media type, hides the media area.
         */
        private void setMedia(PostViewHolder holder, Post progressModel) {
            if (progressModel.getYoutubeId() != null) {
                holder.mediaRl.setVisibility(View.VISIBLE);
                holder.youtubeRl.setVisibility(View.GONE);
                holder.imageRl.setVisibility(View.GONE);
                holder.videoRl.setVisibility(View.GONE);
                // The loader stays visible while the thumbnail initializes. VideoThumbnailCallback
                // is handed the holder and the post for the result.
                holder.progressLoader.setVisibility(View.VISIBLE);
                holder.youtubeThumbnail.initialize(
                        getActivity().apiKey,
                        new YoutubeThumbnailInitListener(this, progressModel, new VideoThumbnailCallback(this, holder, progressModel)));
            } else if (progressModel.getMediaType() != null) {
                holder.mediaRl.setVisibility(View.VISIBLE);
                holder.youtubeRl.setVisibility(View.GONE);
                holder.imageRl.setVisibility(View.GONE);
                // The helper hides the video layout; its result says whether this is an image post.
                if (UiHelper.setLayoutVisibilityAndMediaType(holder.videoRl, View.GONE,
                        progressModel, "image")) {
                    // Images are cached under the app's files directory plus AppUtils.postsPath,
                    // in a file with prefix "IMG_" and suffix ".jpg" whose name UiHelper builds
                    // from the post. A cached file is shown at once; otherwise the media URL is
                    // downloaded to that path and AllPostImageCallback gets the holder and the
                    // file.
                    File file = new File(UiHelper.buildPostTimestamp(progressModel, UiHelper.joinTwoStrings(getActivity().appContext.getFilesDir() + AppUtils.postsPath + File.separator, "IMG_"),
                            ".jpg"));
                    if (file.exists()) {
                        holder.imageRl.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(getActivity().appContext.getApplicationContext()).load(Uri.fromFile(file)).into(holder.imageThumbnail);
                    } else if (progressModel.getMediaUrl() != null) {
                        holder.progressLoader.setVisibility(View.VISIBLE);
                        FileUploader.downloadFile(progressModel.getMediaUrl(), file,
                                new AllPostImageCallback(this, holder, file));
                    }
                    // Both the layout and the thumbnail open the same local file in the image
                    // viewer.
                    holder.imageRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImage(AllPostActivity.this, file);
                        }
                    });
                    holder.imageThumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImage(AllPostActivity.this, file);
                        }
                    });
                } else if (progressModel.getMediaType().equals("video")) {
                    holder.mediaRl.setVisibility(View.VISIBLE);
                    holder.youtubeRl.setVisibility(View.GONE);
                    holder.imageRl.setVisibility(View.GONE);
                    holder.videoRl.setVisibility(View.GONE);
                    // Videos use the same cache scheme with prefix "VID_" and suffix ".mp4";
                    // AllPostVideoLoadCallback handles the download.
                    File file = new File(UiHelper.buildPostTimestamp(progressModel, UiHelper.joinTwoStrings(getActivity().appContext.getFilesDir() + AppUtils.postsPath + File.separator, "VID_"),
                            ".mp4"));
                    if (file.exists()) {
                        holder.videoRl.setVisibility(View.VISIBLE);
                        holder.videoPlay.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(getActivity().appContext.getApplicationContext()).load(Uri.fromFile(file)).into(holder.videoThumbnail);
                    } else if (progressModel.getMediaUrl() != null) {
                        holder.progressLoader.setVisibility(View.VISIBLE);
                        FileUploader.downloadFile(progressModel.getMediaUrl(),
                                file, new AllPostVideoLoadCallback(this, holder, file));
                    }
                    // A videoRandomCount of 0 hides the view count. Otherwise it is the base,
                    // adjusted by UiHelper.addViewerCount when the post has viewers, and shown
                    // with "  Views".
                    if (progressModel.getVideoRandomCount() != 0) {
                        holder.viewers.setVisibility(View.VISIBLE);
                        // Brought to front so the label draws over the thumbnail.
                        holder.viewers.bringToFront();
                        int randomViewers = progressModel.getVideoRandomCount();
                        if (progressModel.getViewers() != null && !progressModel.getViewers().isEmpty()) {
                            randomViewers = UiHelper.addViewerCount(progressModel, randomViewers);
                            UiHelper.showIntPlusString(randomViewers, "  Views", holder.viewers);
                        } else {
                            UiHelper.showIntPlusString(randomViewers, "  Views", holder.viewers);
                        }
                    } else {
                        holder.viewers.setVisibility(View.GONE);
                    }
                    // All three video tap targets record the view before opening the cached file
                    // path in the video viewer.
                    holder.videoThumbnail.setOnClickListener((View v) -> {
                        markViewed(progressModel);
                        openVideo(AllPostActivity.this, file.getPath());
                    });
                    holder.videoPlay.setOnClickListener(v -> {
                        markViewed(progressModel);
                        openVideo(AllPostActivity.this, file.getPath());
                    });
                    holder.videoRl.setOnClickListener(v -> {
                        markViewed(progressModel);
                        openVideo(AllPostActivity.this, file.getPath());
                    });
                } else {
                    holder.mediaRl.setVisibility(View.GONE);
                }
            } else {
                holder.mediaRl.setVisibility(View.GONE);
            }
        }

        /**
         * Records the current user as a viewer, at most once per post. The post is then sent back,
         * and a successful status rebinds every row so view counts refresh. On failure nothing
         * happens, and the local viewer entry stays.
         */
        public void markViewed(Post progressModel) {
            List<String> viewers;
            if (progressModel.getViewers() == null) {
                viewers = new ArrayList<>();
                viewers.add(currentUser.getContactNo());
            } else {
                viewers = progressModel.getViewers();
                if (!viewers.contains(currentUser.getContactNo()))
                    viewers.add(currentUser.getContactNo());
            }
            progressModel.setViewers(viewers);
            SportsApiCalls.updatePost(progressModel, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject object) {
                    if (object.getAsJsonObject("statusDetails") != null) {
                        int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (code == 200 && status.equalsIgnoreCase("success")) {
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }

        /**
         * Plays the post's YouTube video, if it has one, after recording the view;
         * YoutubePlayerActivity gets the id under "VideoId".
         */
        public void openYoutubeFromComment(Post progressModel, View v) {
            if (progressModel.getYoutubeId() != null) {
                markViewed(progressModel);
                Intent intent = new Intent(AllPostActivity.this, YoutubePlayerActivity.class);
                intent.putExtra("VideoId", progressModel.getYoutubeId());
                startActivity(intent);
            }
        }

        /**
         * Does the same as openYoutubeFromComment for the reaction entry point.
         */
        public void openYoutubeFromReaction(Post progressModel, View v) {
            if (progressModel.getYoutubeId() != null) {
                markViewed(progressModel);
                Intent intent = new Intent(AllPostActivity.this, YoutubePlayerActivity.class);
                intent.putExtra("VideoId", progressModel.getYoutubeId());
                startActivity(intent);
            }
        }

        private AllPostActivity getActivity() {
            return AllPostActivity.this;
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        /**
         * Holds the views of one post row; the adapter's bind resets and fills them each time.
         */
        public class PostViewHolder extends RecyclerView.ViewHolder {
            public TextView userName, createdOn, postPrivacy, cheerText, commentText;
            public CircularProgressIndicator progressLoader;
            public RelativeLayout mediaRl, cheerRl, commentRl, shareRl, actionDetailsRl, youtubeRl, videoRl, imageRl;
            public ImageView imageThumbnail, moreAction, cheerIcon, shareIcon, cheerTextIcon, youtubePlay, videoThumbnail, videoPlay;
            public TextView postText, taggedWith, viewers, cheerButtonText, shareButtonText;
            public CircleImageView profilePic;
            public YouTubeThumbnailView youtubeThumbnail;
            /**
             * Adapter reference exposed for the callbacks given this holder.
             */
            public final PostAdapter adapter = PostAdapter.this;


            public PostViewHolder(View v) {
                super(v);
                userName = (TextView) v.findViewById(R.id.userName);
                mediaRl = (RelativeLayout) v.findViewById(R.id.mediaRl);
                taggedWith = (TextView) v.findViewById(R.id.taggedWith);
                createdOn = (TextView) v.findViewById(R.id.createdOn);
                postPrivacy = (TextView) v.findViewById(R.id.postPrivacy);
                postText = (TextView) v.findViewById(R.id.text);
                profilePic = (CircleImageView) v.findViewById(R.id.profilePic);
                moreAction = (ImageView) v.findViewById(R.id.moreAction);
                cheerButtonText = v.findViewById(R.id.cheer);
                cheerIcon = v.findViewById(R.id.cheerIcon);
                youtubeThumbnail = v.findViewById(R.id.youtubeThumbnail);
                youtubeRl = v.findViewById(R.id.youtubeRl);
                youtubePlay = v.findViewById(R.id.youtubePlay);
                imageRl = v.findViewById(R.id.imageRl);
                imageThumbnail = v.findViewById(R.id.imageThumbnail);
                viewers = v.findViewById(R.id.viewers);
                actionDetailsRl = v.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = v.findViewById(R.id.cheerTextIcon);
                cheerText = v.findViewById(R.id.cheerText);
                commentText = v.findViewById(R.id.commentText);
                videoRl = v.findViewById(R.id.videoRl);
                videoThumbnail = v.findViewById(R.id.videoThumbnail);
                videoPlay = v.findViewById(R.id.videoPlay);
                cheerRl = v.findViewById(R.id.cheerRl);
                commentRl = v.findViewById(R.id.commentRl);
                progressLoader = v.findViewById(R.id.progressLoader);
                shareRl = v.findViewById(R.id.shareRl);
                shareButtonText = v.findViewById(R.id.share);
                shareIcon = v.findViewById(R.id.shareIcon);
            }

            /**
             * Opens ReactedBuddiesActivity titled "Tagged Buddies", with the users serialized as
             * JSON under "reactedBuddies".
             */
            public void openTaggedBuddies(List<User> users, View view) {
                Intent intent = new Intent(appContext, ReactedBuddiesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("reactedBuddies", new Gson().toJson(users));
                bundle.putString("title", "Tagged Buddies");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            /**
             * Opens a bottom sheet with its delete row made visible. A theme id of 0 leaves the
             * dialog's theme to its default.
             */
            public void showPostMenu(int position, Post progressModel, View v) {
                View view = hostActivity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(AllPostActivity.this, 0);
                ConstraintLayout delete_cl = view.findViewById(R.id.delete_cl);
                delete_cl.setVisibility(View.VISIBLE);

                dialog.setContentView(view);
                dialog.show();
                delete_cl.setOnClickListener(v1 -> confirmDelete(position, progressModel, dialog, v1));
            }

            public void openComments(Post post, View view) {
                Intent intent = new Intent(appContext, PostCommentsActivity.class);
                intent.putExtra("postId", post.getPostId());
                startActivity(intent);
            }

            /**
             * Share text is the share_url string followed by "post?id=" and the post id; for id 42
             * it ends in "post?id=42".
             */
            public void sharePost(Post progressModel, View view) {
                String shareText = appContext.getResources().getString(R.string.share_url) + "post?id=" + progressModel.getPostId();
                AppUtils.shareText(appContext, shareText);
            }

            /**
             * Cheers before the server answers: the button is disabled and highlighted first. The
             * cheer is then appended to the post's reaction list, which is created if null and
             * attached to the post, and the whole post is sent. AllPostReactCallback receives the
             * row position and the post.
             */
            public void cheerPost(PostViewHolder holder, List<ReactedBuddies> reactionList, Post progressModel, int position, View view) {
                cheerRl.setEnabled(false);
                highlightCheer(holder);
                ReactedBuddies reactedBuddy = new ReactedBuddies();
                reactedBuddy.setBuddyId(currentUser.getContactNo());
                reactedBuddy.setReactedType("cheer");
                if (reactionList != null) {
                    reactionList.add(reactedBuddy);
                } else {
                    reactionList = new ArrayList<>();
                    reactionList.add(reactedBuddy);
                }
                progressModel.setReactedBuddies(reactionList);
                SportsApiCalls.updatePost(progressModel, new AllPostReactCallback(this, position, progressModel));
            }

            public void openCheerList(List<ReactedBuddies> reactionList, Post progressModel, View view) {
                showReactions(AllPostActivity.this, reactionList, "cheer", progressModel);
            }

            public void openCommentList(List<ReactedBuddies> reactionList, Post progressModel, View view) {
                showReactions(AllPostActivity.this, reactionList, "comment", progressModel);
            }

            /**
             * Asks for confirmation. On Delete, the row is removed from this adapter's list at the
             * captured position. notifyItemRangeChanged rebinds the rows after it so their
             * captured positions are updated, and only then is the server call made and the menu
             * sheet closed.
             */
            public void confirmDelete(int position, Post progressModel, com.google.android.material.bottomsheet.BottomSheetDialog dialog, View v1) {
                com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(AllPostActivity.this);
                builder.title("Delete post");
                builder.content("Deleting post will no longer be available.");
                builder.positiveText("Delete");
                builder.negativeText("Cancel");
                builder.onPositive((materialDialog, dialogAction) -> {
                    posts.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, posts.size());
                    deletePost(AllPostActivity.PostAdapter.this, progressModel);
                    dialog.dismiss();
                });
                builder.show();
            }
        }

        /**
         * Starts the delete flow by fetching the post by id; AllPostDeleteCallback receives the
         * response together with this adapter.
         */
        public void deletePost(AllPostActivity.PostAdapter adapter, Post post) {
            SportsApiCalls.fetchPost(post.getPostId(),
                    new AllPostDeleteCallback(adapter)
            );
        }

        /**
         * Row shown for null list entries, with an indeterminate spinner set at bind time.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public ProgressViewHolder(View v) {
                super(v);
                progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            }
        }
    }

    /**
     * Cheered look: green text and green icon. unHighlightCheer restores the grey look.
     */
    public void highlightCheer(PostAdapter.PostViewHolder holder) {
        holder.cheerButtonText.setTextColor(getResources().getColor(R.color.green));
        holder.cheerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cheer_green_24dp));
    }

    private void unHighlightCheer(PostAdapter.PostViewHolder holder) {
        holder.cheerButtonText.setTextColor(getResources().getColor(R.color.dark_gray));
        holder.cheerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cheer_grey_24dp));
    }

    /**
     * Returns the first loaded user whose contact number equals the argument. If there is none, it
     * returns the current user when the number is theirs, and null otherwise.
     */
    public User findUserByContactNo(String contactNo) {
        User foundUser = null;
        if (users != null && !users.isEmpty()) {
            for (User item : users) {
                if (item.getContactNo().equals(contactNo)) {
                    foundUser = item;
                    break;
                }
            }
        }
        if (foundUser == null && contactNo.equals(currentUser.getContactNo()))
            foundUser = currentUser;

        return foundUser;
    }

    /**
     * Adds spacing pixels above and below each row, so two neighbouring rows end up twice that
     * distance apart.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
            outRect.top = spacing;
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
            int p = vh != null ? vh.getLayoutPosition() : -1;
            if (p == 0) {
                outRect.top = 0;
            }
            outRect.top = spacing;
        }
    }
}
