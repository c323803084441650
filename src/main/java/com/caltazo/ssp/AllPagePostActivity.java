/*
 * Shows the posts of one page, given by a "pageId" extra, in a paged RecyclerView with a text
 * filter on top. onCreate asks SportsApiCalls for the first page through AllPagePostCallback, and
 * scrolling down asks for more through AllPagePostLoadMoreCallback, showing a null loading row
 * meanwhile. PostAdapter binds each post's author, date, privacy, tags, media and reaction counts.
 * Its view holder turns taps on cheer, comment, share, delete and media into post updates sent
 * back with SportsApiCalls.updatePost or deletePost. The posts list is shared by the activity and
 * the unfiltered adapter, so both see every insert and removal.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.gson.Gson;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.AllPagePostCallback;
import app.callbacks.AllPagePostLoadMoreCallback;
import app.callbacks.AllPagePostDeleteHandler;
import app.callbacks.PostCommentResponseListener;
import app.callbacks.PostImageCallback;
import app.callbacks.PostReactionCallback;
import app.callbacks.YouTubeThumbnailInitListener;
import app.callbacks.YouTubeThumbnailListener;
import app.media.picker.ReactedBuddiesAdapter;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.base.BaseActivity;
import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * The users, currentUser, context and activity members used throughout come from BaseActivity;
 * names and avatars resolve only for creators found in users, or for the current user.
 */
public class AllPagePostActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id._postRecyclerView)
    public RecyclerView _postRecyclerView;

    /**
     * Shown in place of the list when there are no posts or a search matches nothing.
     */
    @BindView(R.id._postError_rl)
    public RelativeLayout _postError_rl;

    @BindView(R.id._errorText)
    public TextView _errorText;

    @BindView(R.id._search)
    public EditText _search;

    /**
     * Passed to the YouTube thumbnail view in loadPostMedia when a post carries a YouTube id.
     */
    @BindString(R.string.google_api_key)
    public String apiKey;

    /**
     * The adapter now attached to the RecyclerView; onTextChanged swaps it for a filtered one, so
     * addLoadingItem and notify calls reach whichever list is current.
     */
    public PostAdapter postAdapter;

    /**
     * Master list of loaded posts, handed by reference to the unfiltered PostAdapter, so the
     * adapter's null loading row is inserted here as well.
     */
    public List<Post> posts;
    /**
     * Looked up by contact number for names, avatars, tagged buddies and cheer lists; a creator
     * missing from it shows no name unless it is the current user.
     */
    public List<User> users;
    /**
     * Scratch reference used when a comment is sent; it ends up pointing at the commented post's
     * own reaction list.
     */
    public List<ReactedBuddies> reactedBuddies;

    public LinearLayoutManager layoutManager;

    /**
     * Adapter of the comment sheet, kept on the activity so the send button can refresh it after
     * adding a comment.
     */
    public RecyclerView.Adapter buddiesAdapter;

    public String searchQuery;
    /**
     * Read from the launching intent's extras; if they are absent it stays null and is still
     * passed to fetchPagePosts.
     */
    public String pageId;

    /**
     * While true the scroll listener sends no load-more requests, because the list on screen is a
     * filtered copy.
     */
    public boolean isSearching = false;
    /**
     * Posts requested per page; each fetch asks for this many starting at pageOffset.
     */
    public int pageSize = 18;
    public int pageOffset = 0;
    /**
     * Only lastRequestedOffset gets the initializer; the other three hold the latest scroll
     * measurements and start at 0 as fields.
     */
    public int firstVisibleItem, visibleItemCount, lastVisibleItem, lastRequestedOffset = 0;
    /**
     * Declared as a Boolean object; it is read in the scroll listener while this file never sets
     * it true.
     */
    public Boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_all_page_post);

        ButterKnife.bind(this);

        // Both lists must exist before the first fetch and before any bind looks up users.
        posts = new ArrayList<>();
        users = new ArrayList<>();

        // The row size doesn't depend on the item count, so the RecyclerView can skip full
        // relayouts when items are inserted or removed.
        _postRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        _postRecyclerView.setLayoutManager(layoutManager);
        // Adds spacing of 8 between post rows through the app's own decoration.
        _postRecyclerView.addItemDecoration(new SpacingItemDecoration(8));

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null )
                 pageId = bundle.getString("pageId");

        }

        // Drives pagination: each downward scroll checks whether the last row is on screen and, if
        // so, asks for the next page.
        _postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward or horizontal scrolls (dy <= 0) never trigger a load.
                if (dy > 0) {
                    // Despite their names, the three fields get the child count, the total item
                    // count and the first visible position, in that order.
                    firstVisibleItem = layoutManager.getChildCount();
                    lastVisibleItem = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                    // Request the next page once the end of the list is reached
                    if (!(isSearching || isLoading)) {
                        // Child count plus first visible position reaching the item count means
                        // the last row is visible; for example 5 children from position 13 against
                        // 18 items gives 18 >= 18.
                        if (firstVisibleItem + visibleItemCount >= lastVisibleItem){
                            // Only one request per offset
                            if(lastRequestedOffset < pageOffset) {
                                // Recording the offset before the call keeps further scroll events
                                // from asking for the same page while it loads; with both values
                                // at 0 nothing is sent until pageOffset rises.
                                lastRequestedOffset = pageOffset;
                                // The null row is added before the request so a progress row shows
                                // at the bottom until the callback removes it.
                                postAdapter.addLoadingItem();
                                // The scroll path uses AllPagePostLoadMoreCallback, while the first load
                                // in onCreate uses AllPagePostCallback.
                                SportsApiCalls.fetchPagePosts(pageId, pageOffset, pageSize, new AllPagePostLoadMoreCallback(AllPagePostActivity.this));
                            }
                        }
                    }
                }
            }
        });


        // Resets paging state before the first request so it starts at offset 0 and the first
        // scroll load is gated on a raised pageOffset.
        posts.clear();
        pageOffset = 0;
        lastRequestedOffset = 0;
        // The first page goes through AllPagePostCallback, which receives the activity to fill the
        // list.
        SportsApiCalls.fetchPagePosts(pageId, pageOffset, pageSize, new AllPagePostCallback(this));

    }

    /**
     * Static so callbacks holding the activity can switch the screen from the list to the error
     * panel.
     */
    public static void showNoPosts(AllPagePostActivity activity) {
        activity._postRecyclerView.setVisibility(View.GONE);
        activity._postError_rl.setVisibility(View.VISIBLE);
        activity._errorText.setText("You don&apos;t have posts!");
    }

    @OnTextChanged(value = R.id._search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {

        // The trimmed text is used, so a query of spaces alone counts as empty and restores the
        // full list.
        String query = UiHelper.readTrimmedText(_search);

        // With no posts loaded the filter does nothing at all, leaving the current view as it is.
        if (posts.size() > 0) {

            if (query.length() > 0) {
                // Builds ".*" + quoted lowercased query + ".*". For example, "Run" matches
                // "a long run". A whole-text match needs the wildcards on both sides, and dots
                // also match line breaks. The query is quoted, so characters such as '.', '(' or
                // '*' are matched literally.
                Pattern pattern = Pattern.compile(".*" + Pattern.quote(query.toLowerCase()) + ".*", Pattern.DOTALL);
                // Only posts with non-null text can match; posts without text are dropped from any
                // filtered result.
                List<Post> filteredPostList = new ArrayList<>();
                PostAdapter filterAdapter;
                for (Post post : posts) {
                    if (post.getText() != null && pattern.matcher(post.getText().toLowerCase()).matches())
                        filteredPostList.add(post);
                }

                // A non-empty result switches to search mode, which blocks scroll paging on the
                // filtered list.
                if (filteredPostList.size() > 0) {
                    isSearching = true;
                    filterAdapter = new PostAdapter(filteredPostList);
                }
                else {
                    // With no match the list is hidden and postAdapter keeps its previous adapter;
                    // isSearching keeps its previous value too.
                    _postRecyclerView.setVisibility(View.GONE);
                    _errorText.setText("No post found for matching ' " + query + " '");
                    _postError_rl.setVisibility(View.VISIBLE);
                    return;
                }

                // The filtered adapter holds its own list, so deletions or loading rows in it do
                // not touch posts.
                postAdapter = filterAdapter;
            }
            else {
                // An empty query leaves search mode and rebuilds an adapter over the shared posts
                // list, which resumes paging.
                isSearching = false;
                postAdapter = new PostAdapter(posts);
            }

            postAdapter.notifyDataSetChanged();
            // Setting the adapter anew makes the RecyclerView rebind every row from the new list.
            _postRecyclerView.setAdapter(postAdapter);
            // Hides the error panel a previous empty search may have left visible.
            showPostList();

        }

    }

    public final void showPostList() {
        _postRecyclerView.setVisibility(View.VISIBLE);
        _postError_rl.setVisibility(View.GONE);
    }

    /**
     * Inner class, so each adapter reaches the activity's users, currentUser and posts; items may
     * hold null entries, which stand for the loading row.
     */
    public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Post> items;
        public final AllPagePostActivity activity = AllPagePostActivity.this;

        public PostAdapter(List<Post> posts) {
            // Stores the caller's list by reference; changes made through the adapter change that
            // list too.
            items = posts;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it moves when items are inserted or removed.
            return position;
        }

        // A null item is the loading row at the end of the list
        @Override
        public int getItemViewType(int position) {
            // View type 0 is the progress row, 1 a normal post; onCreateViewHolder relies on
            // exactly these two values.
            return (items.get(position) == null) ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Type 1 inflates the full post row with its media and reaction views.
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.post_child_layout_new, parent, false);
                return new PostViewHolder(view);
            }
            else if (viewType == 0) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.progress_item, parent, false);
                return new ProgressViewHolder(view);
            }
            // Reached only for a type other than 0 or 1, which getItemViewType never returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderParam, int position) {

            // For the loading row this is null, but it is only used inside the type-1 branch.
            Post post  = items.get(position);

            if (holderParam.getItemViewType() == 1) {
                PostViewHolder holder = (PostViewHolder) holderParam;
                // The more-actions button is hidden on every row here, although its delete
                // listener is still set below.
                holder.moreAction.setVisibility(View.INVISIBLE);
                holder.viewers.setVisibility(View.GONE);
                // The creator is found by contact number in users, falling back to the current
                // user.
                User user = outerActivity().findUserByContact(post.getCreatedBy());
                if (user != null)
                    UiHelper.showUserName(user, holder.userName);

                // A stored profile picture wins; otherwise a male or female default avatar is
                // chosen from gender, and with neither the view is left as it was.
                if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic()))
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(outerActivity().context.getApplicationContext()), R.drawable.male_profile_avator_black_24dp)).into(holder.profilePic);
                else if (user != null && user.getGender() != null) {
                    // Any gender other than "Male", ignoring case, gets the female avatar.
                    if (user.getGender().equalsIgnoreCase("Male"))
                        Glide.with(outerActivity().context.getApplicationContext()).load(R.drawable.male_profile_avator_black_24dp).into(holder.profilePic);
                    else Glide.with(outerActivity().context.getApplicationContext()).load(R.drawable.female_profile_avator_black_24dp).into(holder.profilePic);
                }

                if (post.getText() != null) {
                    // Texts over 150 characters are cut to 150 with a "See More"/"See Less"
                    // toggle; shorter texts are set as they are.
                    if (post.getText().length() > 150) {

                        com.devs.readmoreoption.ReadMoreOption.Builder rmb = new com.devs.readmoreoption.ReadMoreOption.Builder(outerActivity().context);
                        rmb.textLength(150, com.devs.readmoreoption.ReadMoreOption.TYPE_CHARACTER);
                        rmb.moreLabel(" See More");
                        rmb.lessLabel(" See Less");
                        rmb.moreLabelColor(outerActivity().getResources().getColor(R.color.colorPrimaryDark));
                        rmb.lessLabelColor(outerActivity().getResources().getColor(R.color.colorPrimaryDark));
                        rmb.labelUnderLine(true);
                        rmb.expandAnimation(true);

                        com.devs.readmoreoption.ReadMoreOption rm = rmb.build();


                        rm.addReadMoreTo(holder.text, post.getText());
                    }
                    else
                        holder.text.setText(post.getText());
                }


                String formattedDate = "";
                // The timestamp is epoch milliseconds; today and yesterday get words, other days a
                // medium-style date.
                if (DateUtils.isToday(new Date(post.getTimestamp()).getTime())) {
                    formattedDate = "Today";
                } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(post.getTimestamp()))) {
                    formattedDate = "Yesterday";
                } else {
                    formattedDate = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(post.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                }

                // Appends a space and the clock time, so a post at 09:30 today reads "Today 09:30
                // AM".
                formattedDate = UiHelper.joinTwoStrings(formattedDate, " ").append(new SimpleDateFormat("HH:mm aa").format(new Date(post.getTimestamp()))).toString();


                holder.createdOn.setText(formattedDate);

                // Privacy codes: -1 suggested, 0 public, 1 buddies; any other value shows "Only
                // Me".
                if (post.getPostPrivacy() == -1)
                    holder.postPrivacy.setText("Suggested Post");
                else if (post.getPostPrivacy() == 0) // 0 = Public
                    holder.postPrivacy.setText("Public");
                else if (post.getPostPrivacy() == 1) // 1 = Buddies
                    holder.postPrivacy.setText("Buddies");
                else
                    holder.postPrivacy.setText("Only Me");

                if (post.getLocation() != null) {
                    holder.checkIn.setText(post.getLocation());
                    holder.checkIn.setVisibility(View.VISIBLE);
                } else
                    holder.checkIn.setVisibility(View.GONE);

                // Hidden by default, so a recycled row never keeps a previous post's tag text.
                holder.taggedWith.setVisibility(View.GONE);
                List<TaggedBuddies> taggedBuddiesList = post.getTaggedBuddies();

                // The location fallback below applies only when the tag list exists but is empty;
                // a null list leaves the label hidden.
                if (taggedBuddiesList != null) {
                    if (!taggedBuddiesList.isEmpty()) {
                        List<String> taggedBuddies = new ArrayList<>();
                        for (TaggedBuddies b : taggedBuddiesList) {
                            taggedBuddies.add(b.getBuddyId());
                        }

                        List<User> taggedBuddyList = new ArrayList<>();

                        // The label is made visible even if none of the tagged ids is found in
                        // users, in which case it keeps whatever text it had.
                        holder.taggedWith.setVisibility(View.VISIBLE);
                        int taggedBuddiesCount = taggedBuddiesList.size();
                        if (outerActivity().users != null && !outerActivity().users.isEmpty()) {
                            for (User buddy : outerActivity().users) {
                                // Each matched buddy overwrites the label, so the last match in
                                // users order is the one named.
                                if (taggedBuddies.contains(buddy.getContactNo())) {
                                    taggedBuddyList.add(buddy);
                                    String suffix;
                                    StringBuilder builder;
                                    // With several tags the label names one buddy plus the rest as
                                    // a count; three tags with "sam" matched gives "With Sam and 2
                                    // others".
                                    if (taggedBuddiesCount > 1) {
                                        suffix = taggedBuddiesCount == 2 ? " other" : " others";
                                        builder = UiHelper.newBuilderWithString("With <font color='#389336'><u>");
                                        builder.append(AppUtils.capitalizeWords(buddy.getName()));
                                        builder.append("</u></font> and <font color='#389336'><u>");
                                        // The count comes from the full tag list, not from how
                                        // many buddies were matched.
                                        builder.append(taggedBuddiesList.size() - 1);
                                    } else {
                                        builder = UiHelper.newBuilderWithString("With <font color='#389336'><u>");
                                        suffix = AppUtils.capitalizeWords(buddy.getName());
                                    }
                                    String taggerText = UiHelper.appendTwoStrings(builder, suffix, "</u></font> ");

                                    // Html.fromHtml turns the font and underline tags into
                                    // colored, underlined spans.
                                    holder.taggedWith.setText(Html.fromHtml(taggerText), TextView.BufferType.SPANNABLE);
                                    holder.taggedWith.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Taps open the list of matched buddies only, which may be shorter than
                        // the tag list.
                        holder.taggedWith.setOnClickListener(view -> holder.openTaggedBuddies(taggedBuddyList, view));
                    } else if(post.getLocation() != null) {
                        String postIn =  UiHelper.newBuilderWithString("at ").append(post.getLocation()).toString();
                        holder.taggedWith.setText(postIn);
                        holder.taggedWith.setVisibility(View.VISIBLE);
                    }
                }

                // The position is captured at bind time and later used to remove the post from
                // posts.
                holder.moreAction.setOnClickListener(view -> holder.showDeleteSheet(position, post, view));

                // Media binding lives on the activity because some of it finishes in callbacks and
                // background work.
                loadPostMedia(holder, post);


                int isSelfCheered = 0, commentCount = 0, cheerCount = 0;
                String cheeredUser = null;
                List<ReactedBuddies> reactedBuddies = post.getReactedBuddies();
                if (reactedBuddies != null && !reactedBuddies.isEmpty()) {

                    // A single pass counts cheers and comments; cheeredUser ends as the last
                    // cheering buddy, and a cheer from the current user marks the post as
                    // self-cheered.
                    for (ReactedBuddies buddy : reactedBuddies) {
                        if (buddy.getReactedType().equals("cheer")) {
                            cheeredUser = buddy.getBuddyId();
                            cheerCount++;
                            if (buddy.getBuddyId().equals(outerActivity().currentUser.getContactNo()))
                                isSelfCheered = 1;
                        } else if (buddy.getReactedType().equals("comment"))
                            commentCount++;
                    }
                }

                // A post the user already cheered gets a disabled, green cheer button so it can't
                // be cheered twice from this row.
                if (isSelfCheered != 0) {
                    holder.cheerRl.setEnabled(false);
                    highlightCheer(holder);
                } else {
                    holder.cheerRl.setEnabled(true);
                    UiHelper.setTextColorResource(outerActivity().context, R.color.dark_gray, holder.cheer);
                    UiHelper.setImageResource(outerActivity().context, R.drawable.ic_cheer_gray_new, holder.cheerIcon);
                }

                // The summary views are reset first so a recycled row does not show counts from
                // another post.
                holder.actionDetailsRl.setVisibility(View.GONE);
                holder.lineRl.setVisibility(View.GONE);
                holder.cheerTextIcon.setVisibility(View.GONE);
                holder.commentText.setText("");
                holder.cheerText.setText("");
                if (commentCount > 0) {
                    holder.actionDetailsRl.setVisibility(View.VISIBLE);
                    holder.lineRl.setVisibility(View.VISIBLE);
                    // Singular for one comment, plural otherwise: 1 gives "1 comment", 4 gives "4
                    // comments".
                    UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentCount), commentCount > 1 ? " comments" : " comment", holder.commentText);
                    holder.commentText.setOnClickListener(view -> holder.openComments(post, view));
                }

                if (cheerCount > 0) {
                    holder.actionDetailsRl.setVisibility(View.VISIBLE);
                    holder.cheerTextIcon.setVisibility(View.VISIBLE);
                    holder.lineRl.setVisibility(View.VISIBLE);
                    User cheeredUserInfo = outerActivity().findUserByContact(cheeredUser);
                    // Several cheers read as a first name plus the rest, so 3 cheers from Alex
                    // first read "Alex and 2 others"; an unknown cheerer leaves the text empty.
                    if (cheerCount > 1)  {
                        if (cheeredUserInfo != null)
                            holder.cheerText.setText(AppUtils.firstWord(cheeredUserInfo.getName()) + " and " + (cheerCount - 1) + " others");
                    }
                    else {
                        if (cheeredUserInfo != null)
                            holder.cheerText.setText(AppUtils.firstWord(cheeredUserInfo.getName()));
                    }
                    // Opens the screen of cheering buddies built from the same reaction list.
                    holder.cheerText.setOnClickListener(view -> holder.openCheerList(reactedBuddies, post, view));
                }

                holder.commentRl.setOnClickListener(view -> holder.openCommentList(reactedBuddies, post, view));
                holder.shareRl.setOnClickListener(view -> holder.sharePost(post, view));
                // The holder is passed so the click handler can recolor this row at once, before
                // the server answers.
                holder.cheerRl.setOnClickListener(view -> holder.onCheerClick(holder, reactedBuddies, post, position, view));

            }

        }

        public void addLoadingItem() {
            // The null entry becomes a type-0 progress row at the end of the list.
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }

        public void removeLoadingItem() {
            // Expects a non-empty list; it removes the last entry only when it is the null loading
            // row, so a real post there is kept.
            int position = items.size() - 1;
            Post newsFeedDto = items.get(position);
            if (newsFeedDto == null) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * Inner class of the adapter, so its handlers reach both the adapter's notify methods and
         * the activity's state.
         */
        public class PostViewHolder extends RecyclerView.ViewHolder {
            public final PostAdapter adapter = PostAdapter.this;

            public CircleImageView profilePic;

            public TextView userName;

            public TextView createdOn;

            public TextView postPrivacy;

            public ImageView moreAction;

            public TextView text;

            public TextView taggedWith;

            public TextView checkIn;

            public RelativeLayout mediaRl;

            public CircularProgressIndicator progressLoader;

            public TextView viewers;

            public YouTubeThumbnailView youtubeThumbnail;

            public RelativeLayout youtubeRl;

            public ImageView youtubePlay;

            public RelativeLayout imageRl;

            public ImageView imageThumbnail;

            public RelativeLayout videoRl;

            public ImageView videoThumbnail;

            public ImageView videoPlay;

            public RelativeLayout actionDetailsRl;

            public ImageView cheerTextIcon;

            public TextView cheerText;

            public TextView commentText;

            public RelativeLayout lineRl;

            public RelativeLayout cheerRl;

            public TextView cheer;

            public ImageView cheerIcon;

            public RelativeLayout commentRl;

            public RelativeLayout shareRl;

            public TextView share;

            public ImageView shareIcon;

            /**
             * Looks up every child view once per holder so binding doesn't search the view tree
             * again.
             */
            public PostViewHolder(View itemView) {
                super(itemView);
                profilePic = itemView.findViewById(R.id.profilePic);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                postPrivacy = itemView.findViewById(R.id.postPrivacy);
                moreAction = itemView.findViewById(R.id.moreAction);
                text = itemView.findViewById(R.id.text);
                taggedWith = itemView.findViewById(R.id.taggedWith);
                checkIn = itemView.findViewById(R.id.checkIn);
                mediaRl = itemView.findViewById(R.id.mediaRl);
                progressLoader = itemView.findViewById(R.id.progressLoader);
                viewers = itemView.findViewById(R.id.viewers);
                youtubeThumbnail = itemView.findViewById(R.id.youtubeThumbnail);
                youtubeRl = itemView.findViewById(R.id.youtubeRl);
                youtubePlay = itemView.findViewById(R.id.youtubePlay);
                imageRl = itemView.findViewById(R.id.imageRl);
                imageThumbnail = itemView.findViewById(R.id.imageThumbnail);
                videoRl = itemView.findViewById(R.id.videoRl);
                videoThumbnail = itemView.findViewById(R.id.videoThumbnail);
                videoPlay = itemView.findViewById(R.id.videoPlay);
                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                cheerText = itemView.findViewById(R.id.cheerText);
                commentText = itemView.findViewById(R.id.commentText);
                lineRl = itemView.findViewById(R.id.lineRl);
                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                shareRl = itemView.findViewById(R.id.shareRl);
                share = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);
            }

            public void showDeleteSheet(int position, Post post, View v) {
                // The sheet view is inflated with no parent because the BottomSheetDialog supplies
                // its own container.
                View sheetView = getSupportActivity(AllPagePostActivity.this).getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(AllPagePostActivity.this.context, 0);
                ConstraintLayout deleteCL = sheetView.findViewById(R.id.delete_cl);

                // The delete row is made visible before the sheet is shown.
                deleteCL.setVisibility(View.VISIBLE);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();

                // Deletion goes through a confirmation dialog instead of acting on the first tap.
                deleteCL.setOnClickListener(view -> confirmDelete(position, post, view));
            }

            public void sharePost(Post post, View v) {
                // Shares a link made of the share_url resource, "post?id=" and the post id.
                AppUtils.shareText(getShareContext(AllPagePostActivity.this), AllPagePostActivity.this.context.getResources().getString(R.string.share_url) + "post?id=" + post.getPostId());
            }

            public void onCheerClick(PostViewHolder holder, List<ReactedBuddies> reactedBuddies, Post post, int position, View v) {
                // The UI changes before the server call, so a second tap can't add another cheer
                // while the update is pending.
                cheerRl.setEnabled(false);
                AllPagePostActivity.this.highlightCheer(holder);

                ReactedBuddies cheerBuddy = new ReactedBuddies();
                cheerBuddy.setBuddyId(AllPagePostActivity.this.currentUser.getContactNo());
                cheerBuddy.setReactedType("cheer");
                // When the post already has reactions, the new cheer is appended to that same
                // list; otherwise a new list is made and set on the post.
                if (reactedBuddies != null)
                    reactedBuddies.add(cheerBuddy);
                else {
                    reactedBuddies = new ArrayList<>();
                    reactedBuddies.add(cheerBuddy);
                }

                post.setReactedBuddies(reactedBuddies);
                // Sends the whole post with its new reaction list; PostReactionCallback receives
                // the holder, position and post.
                SportsApiCalls.updatePost(post, new PostReactionCallback(this, position, post));
            }

            public void confirmDelete(int position, Post post, View v) {

                com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(AllPagePostActivity.this);
                builder.title("Delete post");
                builder.content("Deleting post will no longer be available.");
                builder.positiveText("Delete");
                builder.negativeText("Cancel");
                builder.onPositive((dialog, which) -> {
                    // Removes the item at the bound position from the activity's posts list and
                    // tells the adapter, then sends the server delete.
                    posts.remove(position);
                    notifyItemRemoved(position);
                    // Rebinds the rows from this position on, so their captured positions match
                    // again.
                    notifyItemRangeChanged(position, outerActivity().posts.size());
                    deletePost(AllPagePostActivity.this, post);
                });
                builder.show();
            }

            public void openTaggedBuddies(List<User> taggedBuddies, View v) {
                Intent intent = new Intent(getTaggedContext(AllPagePostActivity.this), ReactedBuddiesActivity.class);
                Bundle bundle = new Bundle();
                // The buddies are passed as a Gson JSON string because a Bundle can't hold the
                // list of User objects directly.
                bundle.putString("reactedBuddies", new Gson().toJson(taggedBuddies));
                bundle.putString("title", "Tagged Buddies");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            public void openComments(Post post, View v) {
                Intent intent = new Intent(getCommentContext(AllPagePostActivity.this), PostCommentsActivity.class);
                // Only the post id is passed; the comments screen works from that id.
                intent.putExtra("postId", post.getPostId());
                startActivity(intent);
            }

            public void openCheerList(List<ReactedBuddies> reactedBuddies, Post post, View view) {
                // Both list handlers go through showReactionDetails, which picks cheers or
                // comments by the type string.
                showReactionDetails(AllPagePostActivity.this, reactedBuddies, "cheer", post);
            }

            public void openCommentList(List<ReactedBuddies> reactedBuddies, Post post, View view) {
                showReactionDetails(AllPagePostActivity.this, reactedBuddies, "comment", post);
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public ProgressViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }

        /**
         * Gives the adapter's bind code one accessor for the enclosing activity.
         */
        private AllPagePostActivity outerActivity() {
            return AllPagePostActivity.this;
        }
    }

    /**
     * Picks one media kind per post: a YouTube id wins over mediaType, and a post with neither
     * hides the media area.
     */
    private void loadPostMedia(PostAdapter.PostViewHolder holder, Post post) {

        if (post.getYoutubeId() != null) {

            // Sub-layouts are hidden and the spinner shown until the thumbnail listeners report
            // back.
            holder.mediaRl.setVisibility(View.VISIBLE);
            holder.youtubeRl.setVisibility(View.GONE);
            holder.imageRl.setVisibility(View.GONE);
            holder.videoRl.setVisibility(View.GONE);
            holder.progressLoader.setVisibility(View.VISIBLE);

            YouTubeThumbnailListener onThumbnailLoadedListener = new YouTubeThumbnailListener(this, holder, post);

            // The init listener carries the load listener, so loading starts only after the
            // thumbnail view has initialized with the API key.
            holder.youtubeThumbnail.initialize(apiKey, new YouTubeThumbnailInitListener(this, post, onThumbnailLoadedListener));

        } else if (post.getMediaType() != null) {
            holder.mediaRl.setVisibility(View.VISIBLE);
            holder.youtubeRl.setVisibility(View.GONE);
            holder.imageRl.setVisibility(View.GONE);

            // The helper's boolean result selects the image branch, and the video layout is hidden
            // through the same call.
            if (UiHelper.setLayoutVisibilityAndMediaType(holder.videoRl, View.GONE, post, "image")) {

                // The cached image path sits under the app's files directory, built from the post
                // with an "IMG_" prefix and ".jpg" suffix.
                String postFolderPath = context.getFilesDir() + AppUtils.postsPath + File.separator;
                String filePath = UiHelper.buildPostTimestamp(post,UiHelper.joinTwoStrings(postFolderPath,"IMG_"),".jpg");
                File file = new File(filePath);
                // A cached copy is shown straight away; otherwise the file is downloaded to that
                // path and PostImageCallback handles the result.
                if (file.exists()) {
                    holder.imageRl.setVisibility(View.VISIBLE);
                    Glide.with(context.getApplicationContext()).load(Uri.fromFile(file)).into(holder.imageThumbnail);
                }
                else {
                    if (post.getMediaUrl() != null) {
                        holder.progressLoader.setVisibility(View.VISIBLE);
                        FileUploader.downloadFile(post.getMediaUrl(), file, new PostImageCallback(this, holder, file));
                    }
                }

                // Both the frame and the image open the same viewer on the local file, which
                // exists only once cached or downloaded.
                holder.imageRl.setOnClickListener(view -> onImageThumbnailClick(file, view));
                holder.imageThumbnail.setOnClickListener(view -> onImageClick(file, view));

            } else if (post.getMediaType().equals("video")) {
                holder.mediaRl.setVisibility(View.VISIBLE);
                holder.youtubeRl.setVisibility(View.GONE);
                holder.imageRl.setVisibility(View.GONE);
                holder.videoRl.setVisibility(View.GONE);

                // Frame extraction reads the remote video, so it runs off the main thread;
                // loadVideoThumbnail posts the result back.
                AsyncTask.execute(() -> loadVideoThumbnail(post, holder));

                // A zero random count hides the views label even if real viewers exist.
                if (post.getVideoRandomCount() != 0) {
                    holder.viewers.setVisibility(View.VISIBLE);
                    holder.viewers.bringToFront();

                    int viewers = post.getVideoRandomCount();
                    if (post.getViewers() != null && !post.getViewers().isEmpty())
                        viewers = UiHelper.addViewerCount(post, viewers);

                    UiHelper.showIntPlusString(viewers, "  Views", holder.viewers);

                }
                else
                    holder.viewers.setVisibility(View.GONE);

                // All three video views record a view and open the same player.
                holder.videoThumbnail.setOnClickListener(view -> onVideoTap(post, view));
                holder.videoPlay.setOnClickListener(view -> onVideoThumbnailTap(post, view));
                holder.videoRl.setOnClickListener(view -> onVideoPlayTap(post, view));

            } else {
                // A mediaType other than "image" or "video" shows no media.
                holder.mediaRl.setVisibility(View.GONE);
            }
        } else {
            holder.mediaRl.setVisibility(View.GONE);
        }
    }

    /**
     * Static so the YouTube thumbnail listeners can bind the views count and play taps once a
     * thumbnail has loaded.
     */
    public static void bindYoutubeViews(AllPagePostActivity activity, Post post, PostAdapter.PostViewHolder holder) {
        if (post.getVideoRandomCount() != 0) {
            holder.viewers.setVisibility(View.VISIBLE);
            holder.viewers.bringToFront();

            int viewers = post.getVideoRandomCount();
            if (post.getViewers() != null && !post.getViewers().isEmpty())
                viewers = UiHelper.addViewerCount(post, viewers);

            UiHelper.showIntPlusString(viewers, "  Views", holder.viewers);
        }
        else
            holder.viewers.setVisibility(View.GONE);

        // Both the play button and the thumbnail record a view and then start
        // YoutubePlayerActivity with the "VideoId" extra.
        holder.youtubePlay.setOnClickListener(view -> {
            if (post.getYoutubeId() != null) {
                activity.addViewer(post);
                Intent intent = new Intent(activity, YoutubePlayerActivity.class);
                intent.putExtra("VideoId", post.getYoutubeId());
                activity.startActivity(intent);
            }
        });
        holder.youtubeThumbnail.setOnClickListener(view -> {
            if (post.getYoutubeId() != null) {
                activity.addViewer(post);
                Intent intent = new Intent(activity, YoutubePlayerActivity.class);
                intent.putExtra("VideoId", post.getYoutubeId());
                activity.startActivity(intent);
            }
        });
    }

    public void onImageThumbnailClick(File file, View view) {
        openImageViewer(file);
    }

    /**
     * Passes a null "url" and the file's local path, so the viewer opens the cached file.
     */
    public final void openImageViewer(File file) {
        Intent intent = new Intent(context, ImageViewActivity.class);

        Bundle bundle = UiHelper.createBundle("url", null);
        UiHelper.putFilePathAndExtras(file, bundle, "localPath", intent, bundle);

        startActivity(intent);
    }

    public void onImageClick(File file, View view) {
        openImageViewer(file);
    }


    /**
     * Runs on a background thread, so every view change is posted to the UI thread.
     */
    public void loadVideoThumbnail(Post post, PostAdapter.PostViewHolder holder) {
        try {
            FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
            mmr.setDataSource(post.getMediaUrl());
            mmr.extractMetadata("album");
            mmr.extractMetadata("artist");
            // Grabs the frame nearest to 2,000,000 microseconds, that is 2 seconds into the video.
            Bitmap bitmap = mmr.getFrameAtTime(2000000L, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            // Releases the retriever before handing the bitmap on.
            mmr.release();
            activity.runOnUiThread(() -> {

                holder.videoRl.setVisibility(View.VISIBLE);
                holder.videoPlay.setVisibility(View.VISIBLE);
                holder.progressLoader.setVisibility(View.GONE);
                holder.videoThumbnail.setVisibility(View.VISIBLE);
                // The frame is loaded through Glide so it fits the thumbnail view like the other
                // images.
                Glide.with(context)
                        .load(bitmap)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.videoThumbnail);
            });
        } catch (Exception ex) {
            // Any failure, such as an unreadable URL, only hides the spinner and leaves the video
            // layout hidden.
            activity.runOnUiThread(() -> holder.progressLoader.setVisibility(View.GONE));
        }
    }


    public void onVideoTap(Post post, View view) {
        // The view is recorded before the player opens, so the server update runs while the video
        // plays.
        addViewer(post);
        openVideoViewer(post.getMediaUrl());
    }

    public void onVideoThumbnailTap(Post post, View view) {
        addViewer(post);
        openVideoViewer(post.getMediaUrl());
    }

    public void onVideoPlayTap(Post post, View view) {
        addViewer(post);
        openVideoViewer(post.getMediaUrl());
    }

    public final void openVideoViewer(String mediaUrl) {
        // The player receives the remote media URL under the "uri" extra.
        Intent intent = new Intent(context, VideoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uri", mediaUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void addViewer(Post post) {
        List<String> viewers;

        // Each user counts once: the contact is added only when missing, and a post with no list
        // gets a new one.
        if (post.getViewers() == null) {
            viewers = new ArrayList<>();
            viewers.add(currentUser.getContactNo());
        } else {
            viewers = post.getViewers();
            if (!viewers.contains(currentUser.getContactNo()))
                viewers.add(currentUser.getContactNo());
        }

        post.setViewers(viewers);
        // The list is sent with the post; a reply with statusDetails code 200 and value "success"
        // in any case rebinds every row.
        SportsApiCalls.updatePost(post, new ResponseListener() {
            @Override
            public void onSuccess(com.google.gson.JsonObject statusObject) {
                if (statusObject.getAsJsonObject("statusDetails") != null) {
                    int statusCode = statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = statusObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                        postAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /**
     * Green text and icon mark a cheered post; the default gray style is set back in
     * onBindViewHolder.
     */
    public void highlightCheer(PostAdapter.PostViewHolder holder) {
        UiHelper.setTextColorResource(context, R.color.green, holder.cheer);
        UiHelper.setImageResource(context, R.drawable.ic_cheer_green_new, holder.cheerIcon);
    }

    /**
     * Static so view-holder handlers can call it with the activity; reactionType "cheer" opens a
     * buddies screen and "comment" opens a comment sheet, while any other value does nothing.
     */
    public static void showReactionDetails(AllPagePostActivity context, List<ReactedBuddies> reactedBuddies, String reactionType, Post post) {

        GridLayoutManager layoutManager = new GridLayoutManager(context.context, 3);


        if (reactionType.equals("cheer")) {
            List<String> cheeredBuddyIds = new ArrayList<>();
            // The cheer branch keeps only the ids of cheer reactions and matches them against
            // users by contact number.
            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies buddy : reactedBuddies) {
                    if (buddy.getReactedType().equals("cheer"))
                        cheeredBuddyIds.add(buddy.getBuddyId());
                }
            }

            List<User> cheeredBuddies = new ArrayList<>();
            if (context.users != null && !context.users.isEmpty()) {
                for (User buddy : context.users) {
                    if (cheeredBuddyIds.contains(buddy.getContactNo()))
                        cheeredBuddies.add(buddy);
                }
            }

            // Nothing opens when no cheerer is found in users.
            if (!cheeredBuddies.isEmpty()) {
                Intent intent = new Intent(context.context, ReactedBuddiesActivity.class);
                Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                Gson gson = new Gson();
                bundle.putString("reactedBuddies", gson.toJson(cheeredBuddies));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        } else if (reactionType.equals("comment")) {
            // Comment reactions are copied into a new list, so adding to it doesn't change the
            // post's own list.
            List<ReactedBuddies> commentedBuddies = new ArrayList<>();

            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies buddy : reactedBuddies) {
                    if (buddy.getReactedType().equals("comment"))
                        commentedBuddies.add(buddy);
                }
            }

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.CommentBottomDialogStyle);

            View view = context.getLayoutInflater().inflate(R.layout.comment_bottom_fragment, null);
            bottomSheetDialog.setContentView(view);

            // The whole screen height goes to the helper to set the sheet's peek height before the
            // chat box is found.
            int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            // The sheet behavior is attached to the parent the dialog wraps around the content, so
            // this must follow setContentView.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());


            LinearLayout chatLayout = (LinearLayout) UiHelper.setPeekAndFindView(behavior, deviceHeight, bottomSheetDialog, view, R.id.chatBoxLayout);

            ImageView emojiButton = view.findViewById(R.id.emojiIcon);
            RecyclerView commentRecyclerView = view.findViewById(R.id.commentRecycleView);
            EmojiconEditText commentText = view.findViewById(R.id.commentText);
            ImageView commentSend = view.findViewById(R.id.commentSend);

            // Hooks the emoji keyboard toggle to the chat layout, input and button, using the
            // given colors and icons.
            hani.momanii.supernova_emoji_library.Actions.EmojIconActions popup = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(context.context, chatLayout, commentText, emojiButton, "#389336", "#e8e8e8", "#f4f4f4");
            popup.ShowEmojIcon();
            popup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);


            ImageView backImage = view.findViewById(R.id.backImage);
            backImage.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
            TextView commentCount = view.findViewById(R.id.commentCount);
            context.updateCommentCount(commentCount, commentedBuddies);

            commentRecyclerView.setLayoutManager(new LinearLayoutManager(context.context));

            // The adapter is kept on the activity so the send handler below can refresh the same
            // instance.
            context.buddiesAdapter = new ReactedBuddiesAdapter(context.users, commentedBuddies, context.context);
            commentRecyclerView.setAdapter(context.buddiesAdapter);
            context.buddiesAdapter.notifyDataSetChanged();


            commentSend.setOnClickListener(view1 -> {
                // Empty input is ignored, so no blank comment is sent.
                if (commentText.getText() != null && !TextUtils.isEmpty(commentText.getText().toString())) {
                    ReactedBuddies buddy = new ReactedBuddies();
                    buddy.setBuddyId(context.currentUser.getContactNo());
                    buddy.setReactedType("comment");
                    buddy.setComment(commentText.getText().toString());
                    buddy.setTimestamp(AppUtils.currentTimeMillis());

                    // The new comment is added to the post's own reactions, which are then sent
                    // with the post.
                    context.reactedBuddies = post.getReactedBuddies();
                    if (context.reactedBuddies == null)
                        context.reactedBuddies = new ArrayList<>();

                    context.reactedBuddies.add(buddy);
                    commentText.setText("");

                    // The comment is added both to the post's reactions and to the sheet's own
                    // list, since the two are separate lists.
                    commentedBuddies.add(buddy);
                    context.updateCommentCount(commentCount, commentedBuddies);

                    context.buddiesAdapter.notifyDataSetChanged();

                    post.setReactedBuddies(context.reactedBuddies);
                    // The whole post is sent with its new comment; PostCommentResponseListener
                    // handles the reply.
                    SportsApiCalls.updatePost(post, new PostCommentResponseListener(context, post));
                }
            });
        }
    }

    public void updateCommentCount(TextView commentCount, List<ReactedBuddies> commentedBuddies) {
        // Zero comments hide the label with INVISIBLE, which keeps its space in the sheet layout.
        if (commentedBuddies.size() > 0) {
            commentCount.setVisibility(View.VISIBLE);
            UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentedBuddies.size()), commentedBuddies.size() > 1 ? " comments" : " comment", commentCount);
        } else
            commentCount.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the first user in users whose contact number equals userId, else the current user
     * when the ids match, else null.
     */
    public User findUserByContact(String userId) {
        User creator = null;
        if (this.users != null && !this.users.isEmpty()) {
            for (User user : this.users) {
                if (user.getContactNo().equals(userId)) {
                    creator = user;
                    break;
                }
            }
        }

        // A null userId reaches this comparison and throws.
        if (creator == null && userId.equals(this.currentUser.getContactNo()))
            creator = this.currentUser;

        return creator;
    }

    /**
     * Asks the server to delete by post id; AllPagePostDeleteHandler handles the reply after the
     * row is already gone.
     */
    public static void deletePost(AllPagePostActivity context, Post post) {
        SportsApiCalls.deletePost(post.getPostId(), new AllPagePostDeleteHandler(context));
    }

    /**
     * Static accessors hand the view holder the activity and context fields from BaseActivity.
     */
    public static AppCompatActivity getSupportActivity(AllPagePostActivity self) {
        return self.activity;
    }

    /**
     * The share, tagged and comment accessors all return the same context field.
     */
    public static Context getShareContext(AllPagePostActivity self) {
        return self.context;
    }

    public static Context getTaggedContext(AllPagePostActivity self) {
        return self.context;
    }


    public static Context getCommentContext(AllPagePostActivity self) {
        return self.context;
    }
}
