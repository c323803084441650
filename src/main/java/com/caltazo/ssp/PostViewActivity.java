/*
 * Shows one post in a RecyclerView and handles cheering it, commenting on it, opening its media,
 * sharing it and deleting it. onCreate reads the post id from an opened link or from the "postId"
 * extra, then asks SportsApiCalls.getPostById, passing a PostViewCallback that receives this
 * activity. The inner PostAdapter fills each row and wires its taps to the static helpers
 * openReactions, launchImage and launchVideo, and to markViewed and the delete flow. The activity
 * fields reactedBuddies, users and commentAdapter are state shared by the adapter, the comment
 * sheet and sendComment. Cheers and comments are added to reactedBuddies, set on the Post and sent
 * back through SportsApiCalls.updatePost, while taps that need an account show showSignInPrompt
 * when currentUser is null.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import app.ui.util.UiHelper;
import app.callbacks.PostViewCommentCallback;
import app.callbacks.PostImageLoadCallback;
import app.callbacks.PostViewReactionCallback;
import app.callbacks.PostVideoThumbnailListener;
import app.callbacks.PostViewCallback;
import app.callbacks.PostViewVideoLoadCallback;
import app.callbacks.PostViewThumbnailCallback;
import app.media.picker.ReactedBuddiesAdapter;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.util.AppUtils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * context and currentUser are inherited fields used throughout; a null currentUser is how the code
 * tells that nobody is signed in.
 */
public class PostViewActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.postViewRecycleView)
    public RecyclerView recyclerView;
    public PostAdapter postAdapter;
    public Post post;
    /**
     * Set in onCreate from the link or the "postId" extra, and appended to the share link built in
     * onBindViewHolder; it stays null when neither source supplies an id.
     */
    public String postId;
    /**
     * Injected from the string resource during ButterKnife.bind, and passed to
     * YouTubeThumbnailView.initialize when a row holds a YouTube post.
     */
    @BindString(R.string.google_api_key)
    public String apiKey;
    /**
     * Typed as AppCompatActivity and used as the host that inflates the post's bottom sheet.
     */
    public AppCompatActivity hostActivity = this;
    /**
     * Created only in the comment branch of openReactions, and notified by sendComment, so
     * sendComment depends on that sheet having been opened first.
     */
    public RecyclerView.Adapter commentAdapter;
    /**
     * True when the activity was started by a VIEW intent from a link; onBackPressed then opens
     * DashboardActivity and finishes instead of doing the default back navigation.
     */
    public boolean fromIntentView = false;
    /**
     * Reassigned to the bound post's reaction list on every onBindViewHolder. The cheer tap and
     * sendComment append to it and set it back on the post, and openReactions filters it by type.
     */
    public List<ReactedBuddies> reactedBuddies;
    /**
     * Starts as an empty list in onCreate. Creator names, avatars, tagged names, cheer names and
     * the reacted lists all come from contact number lookups in it, and every lookup comes back
     * empty while it has no entries.
     */
    public List<User> users;



    /**
     * Puts the local video path in a Bundle under the key "uri" and starts VideoViewActivity with
     * it. The three video click targets in onBindViewHolder call this after markViewed.
     */
    public static void launchVideo(PostViewActivity postViewActivity, String path) {
        String key = "uri";
        Bundle bundle = new Bundle();
        bundle.putString(key, path);
        Intent intent = new Intent(postViewActivity.context, VideoViewActivity.class);
        intent.putExtras(bundle);
        postViewActivity.startActivity(intent);
    }

    /**
     * Starts ImageViewActivity for a cached image file. The bundle is created with a "url" key and
     * a null value, and UiHelper hands over the file together with the "localPath" key.
     */
    public static void launchImage(PostViewActivity postViewActivity, File path) {
        Intent intent = new Intent(postViewActivity.context, ImageViewActivity.class);
        Bundle localBundle = UiHelper.createBundle("url", null);
        UiHelper.putFilePathAndExtras(path, localBundle, "localPath", intent, localBundle);
        postViewActivity.startActivity(intent);
    }

    /**
     * Handles taps on the cheer text, the comment text and the comment button. A signed-out user
     * gets the sign-in prompt. "cheer" opens a list of the matching users, "comment" opens a
     * bottom sheet with the comments and an input box, and any other type does nothing.
     */
    public static void openReactions(PostViewActivity postViewActivity, String type, Post post) {

        User eUser = postViewActivity.currentUser;

        if (eUser == null) {
            postViewActivity.showSignInPrompt();
        } else {
            GridLayoutManager recyclerLayoutManager = new GridLayoutManager(postViewActivity.context, 3); // number of columns- 3

            List<String> reactedBuddiesList;
            List<ReactedBuddies> comments;
            BottomSheetDialog bottomSheetDialog;
            View contentView;
            ImageView sendImageView;
            ImageView emojiIcon;
            RecyclerView commentRecyclerView;
            EmojiconEditText emojiconEditText;

            if (type.equals("cheer")) {

                // Collects the buddy ids of cheer reactions only. For example, [A cheer, B
                // comment, C cheer] gives [A, C].
                reactedBuddiesList = new ArrayList<>();
                comments = postViewActivity.reactedBuddies;
                if (comments != null && !comments.isEmpty()) {
                    for (ReactedBuddies reactedBuddies : postViewActivity.reactedBuddies) {
                        if (reactedBuddies.getReactedType().equals("cheer")) {
                            reactedBuddiesList.add(reactedBuddies.getBuddyId());
                        }
                    }
                }
                List<User> users = new ArrayList<>();
                List<User> userList = postViewActivity.users;
                if (userList != null && !userList.isEmpty()) {
                    for (User user : postViewActivity.users) {
                        // Buddy ids are compared with contact numbers. With cheer ids [A, C] and
                        // users [A, B], only A is listed.
                        if (reactedBuddiesList.contains(user.getContactNo())) {
                            users.add(user);
                        }
                    }
                }
                // When no cheerer is found in users, for example while users is still empty, the
                // tap does nothing.
                if (!users.isEmpty()) {
                    Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                    // Users are sent as a Gson JSON string under "reactedBuddies". The
                    // tagged-buddies tap uses the same key with the title "Tagged Buddies", so
                    // ReactedBuddiesActivity shows both kinds of list.
                    bundle.putString("reactedBuddies", new Gson().toJson(users));
                    Intent intent = new Intent(postViewActivity.context, ReactedBuddiesActivity.class);
                    intent.putExtras(bundle);
                    postViewActivity.startActivity(intent);
                }

            }  else if (type.equals("comment")) {

                // A new list that holds only the comment reactions. This same list object is given
                // to the adapter and captured by the send button, and sendComment adds to it
                // before notifying the adapter.
                comments = new ArrayList<>();
                if (postViewActivity.reactedBuddies != null && !postViewActivity.reactedBuddies.isEmpty()) {
                    for (ReactedBuddies reactedBuddies : postViewActivity.reactedBuddies) {
                        if (reactedBuddies.getReactedType().equals("comment")) {
                            comments.add(reactedBuddies);
                        }
                    }
                }

                bottomSheetDialog = new BottomSheetDialog(postViewActivity, R.style.CommentBottomDialogStyle);
                contentView = postViewActivity.getLayoutInflater().inflate(R.layout.comment_bottom_fragment, null);
                bottomSheetDialog.setContentView(contentView);

                // The BottomSheetDialog wraps the content view in its sheet container during
                // setContentView, so the parent only exists after that call, and
                // BottomSheetBehavior.from must be given that parent.
                Object parent = contentView.getParent();
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) parent);

                // Full screen height in pixels from the system display metrics, handed to UiHelper
                // together with the behavior and the dialog. The LinearLayout it returns for
                // R.id.chatBoxLayout becomes the root view that the emoji keyboard attaches to.
                int height = Resources.getSystem().getDisplayMetrics().heightPixels;
                LinearLayout linearLayout = (LinearLayout) UiHelper.setPeekAndFindView(bottomSheetBehavior, height, bottomSheetDialog, contentView, R.id.chatBoxLayout);

                emojiIcon = contentView.findViewById(R.id.emojiIcon);
                commentRecyclerView = contentView.findViewById(R.id.commentRecycleView);
                emojiconEditText = contentView.findViewById(R.id.commentText);
                sendImageView = contentView.findViewById(R.id.commentSend);
                // Connects the emoji button to the comment input, so tapping emojiIcon switches
                // between the emoji panel and the soft keyboard, using the given hex colors.
                hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiActions = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(postViewActivity.context, linearLayout, emojiconEditText, emojiIcon, "#389336", "#e8e8e8", "#f4f4f4");
                emojiActions.ShowEmojIcon();

                // Icons the emoji button swaps between: the keyboard icon and the emoji icon.
                emojiActions.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
                TextView commentCountTextView = contentView.findViewById(R.id.commentCount);

                ImageView backButton = contentView.findViewById(R.id.backImage);
                backButton.setOnClickListener(v -> bottomSheetDialog.dismiss());
                // Sets the count label from the filtered comments before any new comment is added.
                // sendComment calls the same method again after each send.
                postViewActivity.updateCommentCount(commentCountTextView, comments);

                commentRecyclerView.setLayoutManager(new LinearLayoutManager(postViewActivity.context));
                postViewActivity.commentAdapter = new ReactedBuddiesAdapter(postViewActivity.users, comments, postViewActivity.context);
                commentRecyclerView.setAdapter(postViewActivity.commentAdapter);
                postViewActivity.commentAdapter.notifyDataSetChanged();
                // Wired last, so the lambda captures the finished comments list, the count view
                // and the post, which sendComment needs in order to update the sheet and the
                // server.
                sendImageView.setOnClickListener(v -> postViewActivity.sendComment(emojiconEditText, comments, commentCountTextView, post, v));

            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        int color = R.color.colorPrimaryDark;
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, color));
        setContentView(R.layout.activity_post_view);
        // Must run before recyclerView is touched on the next line, because the bound fields are
        // null until then.
        ButterKnife.bind(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Creates users before any request, so lookups against it never see a null list.
        users = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // A VIEW action means a link opened the app, which also changes what back does (see
            // onBackPressed).
            if (action != null && action.equalsIgnoreCase("android.intent.action.VIEW")) {
                fromIntentView = true;
                // Opened from a link: the post id follows the '=' in the link
                Uri data = intent.getData();
                // For a link ending in "post?id=abc", split("=") gives ["...post?id", "abc"] and
                // postId becomes "abc". A link with no '=' gives one piece, leaves postId null and
                // no fetch is made; with several '=' only the text between the first two is used.
                String[] splits = data.toString().split("=");
                if (splits.length > 1) {
                    String id = splits[1];
                    this.postId = id;
                }
            } else {
                // getStringExtra returns null when the extra is absent, which skips the fetch
                // below.
                String id = intent.getStringExtra("postId");
                this.postId = id;
            }

            // The post is requested only when an id was found. The reply goes to PostViewCallback,
            // which is handed this activity.
            if (postId != null) {
                users.clear();
                SportsApiCalls.getPostById(postId, new PostViewCallback(this));
            }
        }
    }

    /**
     * Dialog for signed-out users. Both buttons open SignInActivity, and the "type" extra (1 for
     * Create Account, 2 for Sign In) tells it which path was chosen.
     */
    public final void showSignInPrompt() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("Playdiator");
        String splitText = "Cheer, comment\nOnly logged in users can perform this action.";
        dialogBuilder.content(splitText);

        dialogBuilder.positiveText("Create Account");
        dialogBuilder.negativeText("Sign In");

        // The positive button sends type 1. The dialog is dismissed before the next activity
        // starts.
        dialogBuilder.onPositive((dialog, which) -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            int first = 1;
            String key = "type";
            bundle.putInt(key, first);
            Intent intent = new Intent(this, SignInActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // The negative button sends type 2 and otherwise matches the positive handler.
        dialogBuilder.onNegative((dialog, which) -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            int first = 2;
            String key = "type";
            bundle.putInt(key, first);
            Intent intent = new Intent(this, SignInActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        dialogBuilder.show();
    }


    /**
     * Returns the inherited context. The ten static ...Context accessors from here through
     * getCommentsContext have identical bodies, whatever their names say.
     */
    public static Context getCheerContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getDeleteContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getOpenContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getYoutubeContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getShareContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getLikeContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getVideoContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getCommentContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getPostContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    public static Context getCommentsContext(PostViewActivity postViewActivity) {
        return postViewActivity.context;
    }

    /**
     * Returns the inherited currentUser, which is null when signed out. getSessionUser and
     * getAccountUser below return the same field.
     */
    public static User getCurrentUser(PostViewActivity postViewActivity) {
        return postViewActivity.currentUser;
    }

    public static User getSessionUser(PostViewActivity postViewActivity) {
        return postViewActivity.currentUser;
    }

    public static User getAccountUser(PostViewActivity postViewActivity) {
        return postViewActivity.currentUser;
    }

    // Escapes user-supplied text before it is placed into HTML markup.
    private static String escapeHtml(String text) {
        // Null passes through as null. Otherwise TextUtils.htmlEncode turns characters such as < >
        // & and quotes into entities, so a name like "A<b>" is shown as text and does not become
        // markup when passed to Html.fromHtml.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Inner, non-static adapter, so its methods read and write the activity's fields (users,
     * reactedBuddies, currentUser, postId) directly. The rows come from the list given to the
     * constructor.
     */
    public class PostAdapter extends RecyclerView.Adapter {
        public List<Post> posts;
        public final PostViewActivity activity = PostViewActivity.this;

        public PostAdapter(List<Post> posts) {
            this.posts = posts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int res = R.layout.post_child_layout;
            // Inflates post_child_layout without attaching it to the parent; RecyclerView attaches
            // the row itself.
            View view = UiHelper.inflateViewNoAttach(parent, res,  null);
            return new PostViewHolder(view);
        }

        /**
         * Asks for confirmation before deleting. Only the positive button calls deletePost and
         * closes the options sheet that opened this dialog; Cancel just closes the dialog.
         */
        public void confirmDeletePost(Post post, BottomSheetDialog bottomSheetDialog, View v) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(PostViewActivity.this);
            builder.title("Delete post");
            String message = "Deleting post will no longer be available.";
            builder.content(message);
            String deleteLabel = "Delete";
            builder.positiveText(deleteLabel);
            String cancelLabel = "Cancel";
            builder.negativeText(cancelLabel);

            builder.onPositive((materialDialog, which) -> {
                deletePost(post);
                bottomSheetDialog.dismiss();
            });

            builder.show();
        }

        /**
         * Sends the delete request for the post's id. A toast is shown only when the reply reports
         * code 200 with the value "success"; the rows in posts are not changed here.
         */
        public final void deletePost(Post post) {
            SportsApiCalls.deletePost(post.getPostId(), new ResponseListener() {
                @Override
                public void onFailure(Throwable th) {
                }

                @Override
                public void onSuccess(JsonObject res) {
                    // The expected reply looks like
                    // {"statusDetails":{"code":200,"value":"success"}}. A reply without
                    // statusDetails is ignored.
                    if (res.getAsJsonObject("statusDetails") != null) {
                        int statusCode = res.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String statusValue = res.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                            Context c = getCheerContext(PostViewActivity.this);
                            Toast.makeText(c, "Post deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        /**
         * Does nothing for a post without a YouTube id. Otherwise it records the view through
         * markViewed and starts YoutubePlayerActivity with the id under "VideoId".
         * playYoutubeThumbnail below has the same behavior.
         */
        public void playYoutube(Post post, View view) {
            if (post.getYoutubeId() != null) {
                markViewed(post);
                Intent intent = new Intent(getOpenContext(PostViewActivity.this), YoutubePlayerActivity.class);
                intent.putExtra("VideoId", post.getYoutubeId());
                getDeleteContext(PostViewActivity.this).startActivity(intent);
            }
        }

        public void playYoutubeThumbnail(Post post, View view) {
            if (post.getYoutubeId() != null) {
                markViewed(post);
                Intent intent = new Intent(getShareContext(PostViewActivity.this), YoutubePlayerActivity.class);
                intent.putExtra("VideoId", post.getYoutubeId());
                getYoutubeContext(PostViewActivity.this).startActivity(intent);
            }
        }

        /**
         * Shows the owner's options sheet with the delete row made visible. moreAction, the view
         * that opens it, is only visible to the post's creator.
         */
        public void showMoreMenu(Post post, View v) {
            // Inflated through hostActivity. Theme 0 makes BottomSheetDialog use the theme's
            // default bottom sheet style.
            View postBottomSheet = hostActivity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PostViewActivity.this.context, 0);
            ConstraintLayout deleteLayout = postBottomSheet.findViewById(R.id.delete_cl);
            deleteLayout.setVisibility(View.VISIBLE);
            bottomSheetDialog.setContentView(postBottomSheet);
            bottomSheetDialog.show();
            // The delete row's listener is attached after show, and it passes this sheet on so
            // that the confirm dialog can close it after deleting.
            deleteLayout.setOnClickListener(v1 -> confirmDeletePost(post, bottomSheetDialog, v1));
        }

        /**
         * Adds the signed-in user's contact number to the post's viewers once, stores the list on
         * the post and sends the whole post through updatePost. Signed out, nothing happens. For
         * example, viewers [X] viewed again by X are sent unchanged, and viewed by Y become [X,
         * Y].
         */
        public void markViewed(Post post) {
            if (getCurrentUser(PostViewActivity.this) != null) {
                List<String> viewers;
                // A post with no viewers list gets a new one that contains just this user.
                if (post.getViewers() == null) {
                    viewers = new ArrayList<>();
                    viewers.add(PostViewActivity.this.currentUser.getContactNo());
                } else {
                    viewers = post.getViewers();
                    if (!viewers.contains(PostViewActivity.this.currentUser.getContactNo())) {
                        viewers.add(PostViewActivity.this.currentUser.getContactNo());
                    }
                }
                post.setViewers(viewers);

                SportsApiCalls.updatePost(post, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject res) {
                        if (res.getAsJsonObject("statusDetails") != null) {
                            int statusCode = res.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = res.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                // Rebinds every row after the server accepts the update, so the
                                // video view count is worked out again from the new viewers list.
                                PostAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable th) {
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            // Rows are matched to posts by adapter position.
            Post post = posts.get(position);
            // Rows are reused, so reset first; the branches below only switch views back on.
            postViewHolder.viewersText.setVisibility(View.GONE);
            postViewHolder.moreAction.setVisibility(View.INVISIBLE);
            // Looks up the post's creator in users by contact number; the result is null when
            // users has no match.
            User user = findUserByContact(post.getCreatedBy());
            // bindUserName returning non-null means the creator is known. When the creator is not
            // in users, user is null and neither name nor picture is loaded.
            if (user != null && UiHelper.showUserNameAndPic(user, postViewHolder.userName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                // Uses the application context, so Glide's request is not tied to this activity's
                // lifecycle.
                RequestManager requestManager = com.bumptech.glide.Glide.with(PostViewActivity.this.context.getApplicationContext());
                com.bumptech.glide.RequestBuilder profileRequest = (com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, requestManager, R.drawable.male_profile_avator_black_24dp);
                profileRequest.into(postViewHolder.profilePic);
            } else if (user != null && user.getGender() != null) {
                String maleGender = "Male";
                com.bumptech.glide.RequestBuilder rb;
                if (user.getGender().equalsIgnoreCase(maleGender)) {
                    rb = com.bumptech.glide.Glide.with(PostViewActivity.this.context.getApplicationContext()).load(R.drawable.male_profile_avator_black_24dp);
                } else {
                    rb = com.bumptech.glide.Glide.with(PostViewActivity.this.context.getApplicationContext()).load(R.drawable.female_profile_avator_black_24dp);
                }
                rb.into(postViewHolder.profilePic);
            }

            // A null text leaves postText as it was. Text of 150 characters or fewer is set
            // directly.
            if (post.getText() != null) {
                if (post.getText().length() > 150) {
                    // Longer text is cut at 150 characters with a " See More" link, and " See
                    // Less" collapses it again. For example, a 200-character post first shows 150
                    // characters plus " See More".
                    com.devs.readmoreoption.ReadMoreOption.Builder readMoreBuilder = new com.devs.readmoreoption.ReadMoreOption.Builder(PostViewActivity.this.context);
                    readMoreBuilder.textLength(150, com.devs.readmoreoption.ReadMoreOption.TYPE_CHARACTER);
                    readMoreBuilder.moreLabel(" See More");
                    readMoreBuilder.lessLabel(" See Less");
                    readMoreBuilder.moreLabelColor(PostViewActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                    readMoreBuilder.lessLabelColor(PostViewActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                    readMoreBuilder.labelUnderLine(true);
                    readMoreBuilder.expandAnimation(true);
                    TextView tv = postViewHolder.postText;
                    readMoreBuilder.build().addReadMoreTo(tv, post.getText());
                } else {
                    postViewHolder.postText.setText(post.getText());
                }
            }

            // The post timestamp is read as epoch milliseconds.
            Date millis = new Date(post.getTimestamp());
            boolean isToday = DateUtils.isToday(millis.getTime());

            String postedOn;
            // Date label: "Today", then "Yesterday", otherwise the date formatted in MEDIUM style
            // by DateTimeUtils.
            if (isToday) {
                postedOn = "Today";
            } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(post.getTimestamp()))) {
                postedOn = "Yesterday";
            } else {
                Date datePart = new Date(post.getTimestamp());
                com.github.thunder413.datetimeutils.DateTimeStyle mediumStyle = com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM;
                postedOn = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(datePart, mediumStyle);
            }
            // The time is formatted with "HH:mm aa", a 24-hour hour followed by the AM/PM marker,
            // so 14:05 shows as "14:05 PM" in an English locale.
            String aboutTime = UiHelper.joinTwoStrings(postedOn, " ").append(new SimpleDateFormat("HH:mm aa").format(new Date(post.getTimestamp()))).toString();

            postViewHolder.createdOnText.setText(aboutTime);

            // Privacy codes: -1 Suggested Post, 0 Public, 1 Buddies, and any other value Only Me.
            if (post.getPostPrivacy() == -1) {
                postViewHolder.postPrivacyText.setText("Suggested Post");
            } else if (post.getPostPrivacy() == 0) {
                postViewHolder.postPrivacyText.setText("Public");
            } else if (post.getPostPrivacy() == 1) {
                postViewHolder.postPrivacyText.setText("Buddies");
            } else {
                postViewHolder.postPrivacyText.setText("Only Me");
            }

            // Either "at <location>" or empty. It is used only inside the tagged-buddies text,
            // where it is HTML-escaped.
            String locationStr = "";
            if (post.getLocation() != null) {
                locationStr = UiHelper.newBuilderWithString("at ").append(post.getLocation()).toString();
            }
            if (post.getTaggedBuddies() != null) {
                if (!post.getTaggedBuddies().isEmpty()) {
                    // Buddy ids of every tag, compared below with contact numbers in users.
                    ArrayList<String> taggedBuddyIds = new ArrayList<>();

                    ArrayList<User> taggedUsers = new ArrayList<>();

                    for (TaggedBuddies tagged : post.getTaggedBuddies()) {
                        taggedBuddyIds.add(tagged.getBuddyId());
                    }

                    // Shown as soon as the post has tags, even if none of the tagged buddies are
                    // found in users.
                    postViewHolder.taggedWithText.setVisibility(View.VISIBLE);

                    // The count comes from the tags themselves, not from how many tagged buddies
                    // were found in users.
                    int taggedCount = post.getTaggedBuddies().size();

                    List<User> userList = PostViewActivity.this.users;
                    if (userList != null && !userList.isEmpty()) {
                        // Each matching user overwrites the text, so the last match in users order
                        // is the one named. For tags [A, B, C] with A and C in users and location
                        // "Park", the text becomes "With C and 2 others at Park".
                        for (User taggedUser : PostViewActivity.this.users) {
                            if (taggedBuddyIds.contains(taggedUser.getContactNo())) {
                                taggedUsers.add(taggedUser);
                                Spanned spanned = null;
                                if (taggedCount > 1) {
                                    String otherLabel = " others";
                                    // With exactly two tags the single form is used, for example
                                    // "With A and 1 other".
                                    if (taggedCount == 2) {
                                        otherLabel = " other";
                                    }
                                    StringBuilder builder = UiHelper.newBuilderWithString("With <font color='#389336'><u>")
                                            .append(escapeHtml(AppUtils.capitalizeWords(taggedUser.getName())))
                                            .append("</u></font> and <font color='#389336'><u>")
                                            .append(post.getTaggedBuddies().size() - 1)
                                            .append(otherLabel);
                                    spanned =  Html.fromHtml(UiHelper.appendTwoStrings(builder, "</u></font> ", escapeHtml(locationStr)));
                                } else {
                                    spanned = Html.fromHtml(UiHelper.newBuilderWithString("With <font color='#389336'><u>").append(escapeHtml(AppUtils.capitalizeWords(taggedUser.getName()))).append("</u></font> ").append(escapeHtml(locationStr)).toString());
                                }
                                postViewHolder.taggedWithText.setText(spanned, TextView.BufferType.SPANNABLE);
                                postViewHolder.taggedWithText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Opens ReactedBuddiesActivity with only the tagged users found in users, or
                    // the sign-in prompt when signed out.
                    postViewHolder.taggedWithText.setOnClickListener(v -> {
                        if (getAccountUser(PostViewActivity.this) == null) {
                            showSignInPrompt();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("reactedBuddies", new Gson().toJson(taggedUsers));
                            bundle.putString("title", "Tagged Buddies");
                            Intent intent = new Intent(PostViewActivity.this.context, ReactedBuddiesActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else if (post.getLocation() != null) {
                    postViewHolder.taggedWithText.setText(new StringBuilder().append("at ").append(post.getLocation()).toString());
                    postViewHolder.taggedWithText.setVisibility(View.VISIBLE);
                }
            } else if (post.getLocation() != null) {
                postViewHolder.taggedWithText.setText(new StringBuilder().append("at ").append(post.getLocation()).toString());
                postViewHolder.taggedWithText.setVisibility(View.VISIBLE);
            }

            // The options button is visible only to the signed-in creator; identity is compared by
            // contact number.
            if (PostViewActivity.this.currentUser != null && post.getCreatedBy().equals(PostViewActivity.this.currentUser.getContactNo())) {
                postViewHolder.moreAction.setVisibility(View.VISIBLE);
            } else {
                postViewHolder.moreAction.setVisibility(View.INVISIBLE);
            }

            // The listener is set for every row; it only matters for rows where moreAction is
            // visible.
            postViewHolder.moreAction.setOnClickListener(v -> showMoreMenu(post, v));

            // YouTube posts show the media area with its image, video and YouTube layouts hidden
            // and the spinner on. The thumbnail view is then initialised with apiKey, and the
            // listener and callback are given this adapter, the row and the post.
            if (post.getYoutubeId() != null) {
                postViewHolder.mediaLayout.setVisibility(View.VISIBLE);
                postViewHolder.youtubeLayout.setVisibility(View.GONE);
                postViewHolder.imageLayout.setVisibility(View.GONE);
                postViewHolder.videoLayout.setVisibility(View.GONE);
                postViewHolder.progressLoader.setVisibility(View.VISIBLE);

                PostViewThumbnailCallback videoThumbnailCallback = new PostViewThumbnailCallback(this, postViewHolder, post);

                YouTubeThumbnailView thumbnailView = postViewHolder.youtubeThumbnail;
                thumbnailView.initialize(apiKey, new PostVideoThumbnailListener(this,
                        post, videoThumbnailCallback));
            } else if (post.getMediaType() != null) {

                // Media type set: the YouTube and image layouts start hidden, and the helper call
                // below hides the video layout too.
                postViewHolder.mediaLayout.setVisibility(View.VISIBLE);
                postViewHolder.youtubeLayout.setVisibility(View.GONE);
                postViewHolder.imageLayout.setVisibility(View.GONE);

                // The helper hides the video layout and reports whether the media type is "image".
                if (UiHelper.setLayoutVisibilityAndMediaType(postViewHolder.videoLayout, View.GONE, post, "image")) {
                    getPostContext(PostViewActivity.this);
                    File filesDir = PostViewActivity.this.context.getFilesDir();
                    // Local cache path under filesDir and AppUtils.postsPath. UiHelper builds the
                    // full file name from the "IMG_" prefix, the post and ".jpg", so the same post
                    // always maps to the same file.
                    String path = filesDir + AppUtils.postsPath + File.separator;
                    StringBuilder prefix = UiHelper.joinTwoStrings(path, "IMG_");
                    String file_ext = ".jpg";
                    String imagePath = UiHelper.buildPostTimestamp(post, prefix,  file_ext);
                    File file = new File(imagePath);
                    // A cached file is loaded straight into the thumbnail. Otherwise the media is
                    // downloaded into that same file, and PostImageLoadCallback receives the row
                    // and the file. With no media URL nothing is loaded.
                    if (file.exists()) {

                        postViewHolder.imageLayout.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(PostViewActivity.this.context.getApplicationContext()).load(Uri.fromFile(file)).into(postViewHolder.imageThumbnail);


                    } else if (post.getMediaUrl() != null) {
                        postViewHolder.progressLoader.setVisibility(View.VISIBLE);
                        FileUploader.downloadFile(post.getMediaUrl(), file, new PostImageLoadCallback(this, postViewHolder, file));
                    }
                    // Both click targets open the target file, whether or not it exists yet.
                    postViewHolder.imageLayout.setOnClickListener(v -> launchImage(PostViewActivity.this, file));
                    postViewHolder.imageThumbnail.setOnClickListener(v -> launchImage(PostViewActivity.this, file));
                } else if (post.getMediaType().equals("video")) {
                    postViewHolder.mediaLayout.setVisibility(View.VISIBLE);
                    postViewHolder.youtubeLayout.setVisibility(View.GONE);
                    postViewHolder.imageLayout.setVisibility(View.GONE);
                    postViewHolder.videoLayout.setVisibility(View.GONE);
                    getVideoContext(PostViewActivity.this);
                    File filesDir = PostViewActivity.this.context.getFilesDir();
                    String path = filesDir + AppUtils.postsPath + File.separator;
                    StringBuilder prefix = UiHelper.joinTwoStrings(path, "VID_");
                    String videoExt = ".mp4";
                    String videoPath = UiHelper.buildPostTimestamp(post, prefix,  videoExt);

                    File videoFile = new File(videoPath);
                    if (videoFile.exists()) {
                        postViewHolder.videoLayout.setVisibility(View.VISIBLE);
                        postViewHolder.videoPlayButton.setVisibility(View.VISIBLE);
                        // Glide loads a frame from the local video file as the thumbnail.
                        com.bumptech.glide.Glide.with(PostViewActivity.this.context.getApplicationContext()).load(Uri.fromFile(videoFile)).into(postViewHolder.videoThumbnail);


                    } else if (post.getMediaUrl() != null) {
                        postViewHolder.progressLoader.setVisibility(View.VISIBLE);
                        FileUploader.downloadFile(post.getMediaUrl(), videoFile, new PostViewVideoLoadCallback(this, postViewHolder, videoFile));

                    }

                    // A random count of zero hides the label, whatever the viewers list holds.
                    // Otherwise it is the base count, combined by UiHelper with the viewers when
                    // there are any.
                    if (post.getVideoRandomCount() != 0) {
                        postViewHolder.viewersText.setVisibility(View.VISIBLE);
                        postViewHolder.viewersText.bringToFront();
                        int views = post.getVideoRandomCount();
                        if (post.getViewers() != null && !post.getViewers().isEmpty()) {
                            views = UiHelper.addViewerCount(post, views);
                        }
                        UiHelper.showIntPlusString(views, "  Views", postViewHolder.viewersText);
                    } else {
                        postViewHolder.viewersText.setVisibility(View.GONE);
                    }

                    // All three video targets do the same thing: record the view and play the
                    // local file path.
                    postViewHolder.videoThumbnail.setOnClickListener(v -> {
                        markViewed(post);
                        launchVideo(PostViewActivity.this, videoFile.getPath());
                    });

                    postViewHolder.videoPlayButton.setOnClickListener(v -> {

                        markViewed(post);
                        launchVideo(PostViewActivity.this, videoFile.getPath());
                    });

                    postViewHolder.videoLayout.setOnClickListener(v -> {
                        markViewed(post);
                        launchVideo(PostViewActivity.this, videoFile.getPath());
                    });
                } else {
                    // A media type that is neither "image" nor "video" hides the media area.
                    postViewHolder.mediaLayout.setVisibility(View.GONE);
                }
            } else {
                postViewHolder.mediaLayout.setVisibility(View.GONE);
            }

            // Overwrites the activity-wide list with this post's reactions. The cheer tap,
            // sendComment and openReactions all work on this list afterwards.
            reactedBuddies = post.getReactedBuddies();

            // size counts all cheers, cheerCount counts cheers by the signed-in user, likedId is
            // the buddy of the last cheer in list order, and commentCount counts comments. For [A
            // cheer, me cheer, B comment] these are 2, 1, "me" and 1.
            int size = 0;
            int cheerCount = 0;
            int commentCount = 0;
            String likedId = null;

            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies reactedBuddy : reactedBuddies) {
                    if (reactedBuddy.getReactedType().equals("cheer")) {
                        size++;
                        likedId = reactedBuddy.getBuddyId();
                        if (PostViewActivity.this.currentUser != null && reactedBuddy.getBuddyId().equals(PostViewActivity.this.currentUser.getContactNo())) {
                            cheerCount++;
                        }
                    } else if (reactedBuddy.getReactedType().equals("comment")) {
                        commentCount++;
                    }
                }
            }

            // When the signed-in user has already cheered, the button is disabled and shown green;
            // otherwise it is enabled and reset to grey, which also clears the state of a reused
            // row.
            if (cheerCount != 0) {
                postViewHolder.cheerLayout.setEnabled(false);
                markCheered(postViewHolder);
            } else {
                postViewHolder.cheerLayout.setEnabled(true);

                Resources colorResources = PostViewActivity.this.getResources();
                int color = R.color.dark_gray;
                postViewHolder.cheerLabel.setTextColor(colorResources.getColor(color));

                Resources resources = PostViewActivity.this.getResources();
                int drawable = R.drawable.ic_cheer_grey_24dp;
                Drawable cheerIconBackground = resources.getDrawable(drawable);
                postViewHolder.cheerIcon.setImageDrawable(cheerIconBackground);
            }

            // Shows "1 comment" or, for example, "3 comments". With no comments the details layout
            // is not touched here.
            if (commentCount > 0) {
                postViewHolder.actionDetailsLayout.setVisibility(View.VISIBLE);

                if (commentCount > 1) {
                    UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentCount), " comments", postViewHolder.commentText);
                } else {
                    UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentCount), " comment", postViewHolder.commentText);
                }

                postViewHolder.commentText.setOnClickListener(v -> openReactions(PostViewActivity.this, "comment", post));
            }

            String cheerLabelText;

            StringBuilder builder;
            if (size > 0) {
                postViewHolder.actionDetailsLayout.setVisibility(View.VISIBLE);
                postViewHolder.cheerTextIcon.setVisibility(View.VISIBLE);
                TextView cheerTextView;
                // For example, with 4 cheers the text reads "Sam and 3 others". A cheerer missing
                // from users shows the cheer count instead.
                if (size > 1) {
                    cheerTextView = postViewHolder.cheerText;
                    builder = new StringBuilder();
                    // Names the last cheerer found by likedId, using only the first word of the
                    // name.
                    User cheeredUser = findUserByContact(likedId);
                    if (cheeredUser != null) {
                        builder.append(AppUtils.firstWord(cheeredUser.getName())).append(" and ").append(size - 1).append(" others");
                    } else {
                        builder.append(size).append(" cheers");
                    }

                    cheerLabelText = builder.toString();
                    cheerTextView.setText(cheerLabelText);
                } else {
                    cheerTextView = postViewHolder.cheerText;
                    builder = new StringBuilder();
                    User cheeredUser = findUserByContact(likedId);
                    if (cheeredUser != null) {
                        builder.append(AppUtils.firstWord(cheeredUser.getName()));
                    } else {
                        builder.append(size).append(" cheer");
                    }

                    cheerLabelText = builder.toString();
                    cheerTextView.setText(cheerLabelText);
                }
                postViewHolder.cheerText.setOnClickListener(v -> openReactions(PostViewActivity.this, "cheer", post));
            }

            // The comment button always opens the comment sheet; the sign-in check happens inside
            // openReactions.
            postViewHolder.commentLayout.setOnClickListener(v -> openReactions(PostViewActivity.this, "comment", post));

            // Cheering disables the button and turns it green before the server replies. It then
            // appends a cheer reaction to the shared list, sets the list on the post and sends it,
            // and PostViewReactionCallback gets this adapter and the row position.
            postViewHolder.cheerLayout.setOnClickListener(v -> {
                User sessionUser = getSessionUser(PostViewActivity.this);
                if (sessionUser == null) {
                    showSignInPrompt();
                } else {
                    postViewHolder.cheerLayout.setEnabled(false);
                    markCheered(postViewHolder);
                    ReactedBuddies reactedBuddies = new ReactedBuddies();
                    reactedBuddies.setBuddyId(PostViewActivity.this.currentUser.getContactNo());
                    reactedBuddies.setTimestamp(AppUtils.currentTimeMillis());
                    reactedBuddies.setReactedType("cheer");

                    if (PostViewActivity.this.reactedBuddies != null) {
                        PostViewActivity.this.reactedBuddies.add(reactedBuddies);
                    } else {
                        PostViewActivity.this.reactedBuddies = new ArrayList<>();
                        PostViewActivity.this.reactedBuddies.add(reactedBuddies);
                    }

                    post.setReactedBuddies(PostViewActivity.this.reactedBuddies);


                    SportsApiCalls.updatePost(post, new PostViewReactionCallback(this, position));
                }
            });

            // Builds share_url + "post?id=" + postId. For postId "abc" the link ends in
            // post?id=abc, which onCreate splits at '=' to get "abc" back.
            postViewHolder.shareLayout.setOnClickListener(v -> {

                Context context = getCommentsContext(PostViewActivity.this);
                Resources resources = context.getResources();
                String format = resources.getString(R.string.share_url) + "post?id=";
                StringBuilder url = new StringBuilder(format);
                url.append(PostViewActivity.this.postId);
                AppUtils.shareText(PostViewActivity.this, url.toString());
            });
        }

        @Override
        public long getItemId(int p) {
            return super.getItemId(p);
        }

        @Override
        public int getItemCount() {
            // posts must not be null, because its size is read directly.
            return posts.size();
        }

        /**
         * Holds one row's views so onBindViewHolder does not search for them again on every bind.
         */
        public class PostViewHolder extends RecyclerView.ViewHolder {
            public TextView cheerLabel;

            public ImageView cheerIcon;

            public CircularProgressIndicator progressLoader;
            public RelativeLayout youtubeLayout;

            public ImageView youtubePlayButton;

            public YouTubeThumbnailView youtubeThumbnail;

            public RelativeLayout imageLayout;

            public ImageView imageThumbnail;

            public RelativeLayout videoLayout;

            public CircleImageView profilePic;

            public TextView userName;

            public TextView postText;

            public TextView postPrivacyText;

            public TextView createdOnText;

            public ImageView moreAction;

            public RelativeLayout mediaLayout;

            public RelativeLayout actionDetailsLayout;

            public TextView cheerText;

            public ImageView cheerTextIcon;

            public TextView commentText;

            public RelativeLayout cheerLayout;
            public RelativeLayout commentLayout;
            public RelativeLayout shareLayout;
            public ImageView videoThumbnail;

            public ImageView videoPlayButton;

            public TextView taggedWithText;

            public TextView viewersText;

            /**
             * Each field is found by id in post_child_layout. findViewById returns null for an id
             * that is not in the layout, and the binding code then fails on that field.
             */
            public PostViewHolder(View v) {
                super(v);
                this.userName = (TextView) v.findViewById(R.id.userName);
                this.mediaLayout = (RelativeLayout) v.findViewById(R.id.mediaRl);
                this.taggedWithText = (TextView) v.findViewById(R.id.taggedWith);
                this.createdOnText = (TextView) v.findViewById(R.id.createdOn);
                this.postPrivacyText = (TextView) v.findViewById(R.id.postPrivacy);
                this.postText = (TextView) v.findViewById(R.id.text);

                this.profilePic = (CircleImageView) v.findViewById(R.id.profilePic);
                this.moreAction = (ImageView) v.findViewById(R.id.moreAction);

                this.cheerLabel = (TextView) v.findViewById(R.id.cheer);
                this.cheerIcon = (ImageView) v.findViewById(R.id.cheerIcon);

                this.youtubeThumbnail = (YouTubeThumbnailView) v.findViewById(R.id.youtubeThumbnail);
                this.youtubeLayout = (RelativeLayout) v.findViewById(R.id.youtubeRl);
                this.youtubePlayButton = (ImageView) v.findViewById(R.id.youtubePlay);

                this.imageLayout = (RelativeLayout) v.findViewById(R.id.imageRl);
                this.imageThumbnail = (ImageView) v.findViewById(R.id.imageThumbnail);

                this.viewersText = (TextView) v.findViewById(R.id.viewers);
                this.actionDetailsLayout = (RelativeLayout) v.findViewById(R.id.actionDetailsRl);

                this.cheerTextIcon = (ImageView) v.findViewById(R.id.cheerTextIcon);
                this.cheerText = (TextView) v.findViewById(R.id.cheerText);
                this.commentText = (TextView) v.findViewById(R.id.commentText);
                this.videoLayout = (RelativeLayout) v.findViewById(R.id.videoRl);
                this.videoThumbnail = (ImageView) v.findViewById(R.id.videoThumbnail);
                this.videoPlayButton = (ImageView) v.findViewById(R.id.videoPlay);
                this.cheerLayout = (RelativeLayout) v.findViewById(R.id.cheerRl);
                this.commentLayout = (RelativeLayout) v.findViewById(R.id.commentRl);
                this.shareLayout = (RelativeLayout) v.findViewById(R.id.shareRl);

                this.progressLoader = (CircularProgressIndicator) v.findViewById(R.id.progressLoader);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a link, back goes to DashboardActivity and closes this screen instead of
        // returning to the previous app.
        if (fromIntentView) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For example, one comment shows "1 comment" and two show "2 comments". An empty list makes
     * the label INVISIBLE, so it keeps its space in the layout.
     */
    public void updateCommentCount(TextView commentCount, List<ReactedBuddies> comments) {
        if (comments.size() > 0) {
            commentCount.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(comments.size());
            if (comments.size() > 1) {
                UiHelper.showAppendedText(builder, " comments", commentCount);
            } else {
                UiHelper.showAppendedText(builder, " comment", commentCount);
            }
        } else {
            commentCount.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns the first user whose contact number equals contact, or null when users is null,
     * empty or has no match.
     */
    public User findUserByContact(String contact) {
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (u.getContactNo().equals(contact)) {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * Blank input is ignored. Otherwise a comment reaction from the signed-in user is added to
     * both the shared reactedBuddies and the sheet's comments list, the input is cleared, the
     * count and the adapter are refreshed, and the post is sent through updatePost. It needs a
     * non-null currentUser and commentAdapter, which openReactions provides before wiring the send
     * button.
     */
    public void sendComment(EmojiconEditText commentText, List<ReactedBuddies> comments, TextView commentCount, Post post, View view) {
        if (commentText.getText() != null && !TextUtils.isEmpty(commentText.getText().toString())) {
            ReactedBuddies reactedBuddy = new ReactedBuddies();
            String contactNo = currentUser.getContactNo();
            reactedBuddy.setBuddyId(contactNo);
            String reactedType = "comment";
            reactedBuddy.setReactedType(reactedType);
            String commentBody = commentText.getText().toString();
            reactedBuddy.setComment(commentBody);
            reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());
            // A post that had no reactions leaves this list null, so a new one is started.
            if (reactedBuddies == null) {
                reactedBuddies = new ArrayList<>();
            }
            reactedBuddies.add(reactedBuddy);
            // The input is cleared only after its text has been copied into the reaction.
            commentText.setText("");
            comments.add(reactedBuddy);
            updateCommentCount(commentCount, comments);
            commentAdapter.notifyDataSetChanged();

            post.setReactedBuddies(reactedBuddies);

            SportsApiCalls.updatePost(post, new PostViewCommentCallback(this));
        }
    }

    /**
     * Turns the cheer label and icon green. It does not disable the button; both callers do that
     * themselves.
     */
    public void markCheered(PostAdapter.PostViewHolder postViewHolder) {
        Resources colorResources = getResources();
        int color = R.color.green;
        int greenColor = colorResources.getColor(color);
        postViewHolder.cheerLabel.setTextColor(greenColor);
        Resources drawableResources = getResources();
        int drawable = R.drawable.ic_cheer_green_24dp;

        Drawable cheerIcon = drawableResources.getDrawable(drawable);
        postViewHolder.cheerIcon.setImageDrawable(cheerIcon);
    }
}
