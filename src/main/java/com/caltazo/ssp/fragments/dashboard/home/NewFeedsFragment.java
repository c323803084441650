/*
 * Shows the dashboard home feed in a RecyclerView and picks one of two data sources by whether the
 * current user's profile is complete. Complete profiles get mixed module feeds (NewFeeds) shown by
 * FeedAdapter2; other profiles get plain posts shown by FeedAdapter. refresh resets the paging
 * state and fetches the first page on a background thread, passing this fragment to its callback
 * objects. The static helpers here, such as addHeaderFeed, setupAdapter and stopRefreshing, take
 * the fragment as a parameter and work on its lists and views. Binding turns items into card types
 * through sentinel ids or module names, and most cards are handed to helper objects that load
 * their content off the main thread.
 */
package com.caltazo.ssp.fragments.dashboard.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.CreatePostActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.ads.MobileAds;

import app.base.AccountFragment;
import app.dashboard.home.EmptyFeedsListener;
import app.dashboard.home.FeedReportCallback;
import app.dashboard.home.NewFeedsLoadMoreCallback;
import app.dashboard.home.NewFeedsPostsCallback;
import app.dashboard.home.NewFeedsPostsLoadMoreCallback;
import app.dashboard.home.NewFeedsRefreshCallback;
import app.feeds.scroll.EndlessScrollListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.util.ChallengeFeedController;
import app.util.FeedActionsHelper;
import app.util.FeedPostActions;
import app.util.NewFeedActions;
import app.util.PageFeedCard;
import app.feeds.tournament.FeedActionHandler;
import app.feeds.tournament.TournamentFeedController;
import app.feeds.tournament.TournamentFeedPresenter;
import app.feeds.tournament.TournamentReactionPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Home-feed fragment. Its public fields are shared state: the callback objects that receive this
 * fragment can reach them, and the nested adapters read them as well.
 */
public class NewFeedsFragment extends AccountFragment {
    /**
     * Bound by ButterKnife.bind in onCreateView. This field and swipeRefreshLayout stay null until
     * then, so nothing that touches them may run before the view exists.
     */
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Serves as the size of every page request and as the threshold given to the endless-scroll
     * listener. With 15, each fetch asks for 15 items starting at the request's offset.
     */
    public int pageSize = 15;
    /**
     * Start index sent by loadMoreFeeds and loadMorePosts. refresh puts it back to 0, and no
     * method in this class increases it.
     */
    public int offset = 0;
    /**
     * Reset to 0 together with offset on every refresh; this class does nothing else with it.
     */
    public int totalLoaded = 0;
    /**
     * Cleared on both refresh paths, so the first load-more after a pull-to-refresh starts with
     * the flag down.
     */
    public boolean loadingMore = false;
    public boolean hasLoaded = false;
    public String pageToken;

    /**
     * Rows for the complete-profile path. setupAdapter may replace this reference with a copy that
     * includes ad rows, and FeedAdapter2 keeps whichever list it was built with.
     */
    public List<NewFeeds> feeds;
    /**
     * Adapter for feeds. FeedAdapter2's bind also hands it to every card helper it creates.
     */
    public FeedAdapter2 newFeedAdapter;
    /**
     * Filled from a string resource by ButterKnife. It is passed to MobileAds.initialize each time
     * an ad row in FeedAdapter2 binds.
     */
    @BindString(R.string.feed_banner_unit_id)
    public String addMobId;
    /**
     * The same instance drives the RecyclerView and the endless-scroll listener, so the listener
     * reads the list's real scroll positions.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Drops everything loaded and asks for the first page again. Both branches reset loadingMore,
     * offset and totalLoaded and clear users, but each clears only its own item list: the feeds
     * branch clears feeds and the other branch clears posts. Both requests go through
     * AsyncTask.execute, which runs them on the shared serial background executor. Both always
     * request offset 0, not the offset field.
     */
    public final void refresh() {
        // setupAdapter repeats this check to choose between FeedAdapter2 and FeedAdapter. The list
        // cleared here therefore matches the adapter built later, as long as the profile state
        // hasn't changed in between.
        if (AppUtils.isProfileComplete(currentUser)) {
            loadingMore = false;
            // feeds is cleared in place. The adapter built by setupAdapter holds this same list
            // object, so it sees the list empty from now on.
            feeds.clear();
            users.clear();
            offset = 0;
            totalLoaded = 0;
            // The user's contact number goes with the request. NewFeedsRefreshCallback receives
            // this fragment.
            AsyncTask.execute(
                    () -> SportsApiCalls.fetchNewFeedsPage(currentUser.getContactNo(), 0, pageSize, new NewFeedsRefreshCallback(this)));
        } else {
            loadingMore = false;
            posts.clear();
            users.clear();
            offset = 0;
            totalLoaded = 0;
            // Unlike the feeds branch, no contact number is sent, only offset 0 and pageSize.
            // NewFeedsPostsCallback receives this fragment.
            AsyncTask.execute(
                    () -> SportsApiCalls.fetchPosts(0, pageSize, new NewFeedsPostsCallback(this)));
        }
    }

    /**
     * Adapter for posts. It is used in place of newFeedAdapter when the profile isn't complete.
     */
    public FeedAdapter postAdapter;
    /**
     * Rows for the incomplete-profile path. Like feeds, setupAdapter may swap it for a copy that
     * contains ad rows.
     */
    public List<Post> posts;
    /**
     * Searched by contact number when a post row binds, to find the post's creator and the buddy
     * who cheered. Cleared on every refresh.
     */
    public List<User> users;
    /** Contact numbers of the users loaded so far, comma separated (filled by the posts callbacks). */
    public String contactNumbers = "";

    /** Stops the pull-to-refresh spinner once a page has come back. */
    public static void hideLoader(NewFeedsFragment fragment) {
        // Unlike stopRefreshing, this calls setRefreshing(false) without first checking
        // isRefreshing.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    /** The endless-scroll listener of this fragment: EndlessScrollListener reads the fragment from it. */
    public class FeedsScrollListener extends EndlessScrollListener {
        /**
         * Captures the enclosing fragment at the moment onCreateView creates the listener.
         */
        public final NewFeedsFragment fragment = NewFeedsFragment.this;

        /**
         * threshold goes straight to EndlessScrollListener; onCreateView passes pageSize for it.
         */
        public FeedsScrollListener(LinearLayoutManager layoutManager, int threshold) {
            super(layoutManager, threshold);
        }
    }

    /**
     * Inflates the layout, binds the views, creates the three lists, configures the list and the
     * refresh spinner, and then starts the first load. The lists must exist before refresh runs,
     * because refresh clears them and its callbacks receive this fragment. The scroll listener is
     * attached after refresh, so the first page request is already queued before any scroll can
     * ask for more.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dashboard_fragment, container, false);
        // Fills every @BindView and @BindString field. It must run before any use of recycleView,
        // swipeRefreshLayout or addMobId.
        ButterKnife.bind(this, rootView);
        feeds = new ArrayList<>();
        posts = new ArrayList<>();
        users = new ArrayList<>();
        // Tells RecyclerView that item changes don't change the list's own size, so it can skip
        // relaying out the list itself.
        recycleView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        // Adds UiHelper's spacing decoration with a value of 16 between rows.
        UiHelper.addSpacingDecoration(16, recycleView);
        // Nested scrolling is turned off. On the next line, change animations are disabled, so
        // notifyItemChanged redraws a row in place instead of cross-fading old and new holders.
        // The cast relies on the default item animator being a SimpleItemAnimator.
        recycleView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The pull-to-refresh spinner cycles through the three listed colour resources.
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.googleLogoGreen),
                getResources().getColor(R.color.googleLogoYellow),
                getResources().getColor(R.color.googleLogoRed));
        // A pull calls refresh, which discards all loaded rows and starts again at offset 0.
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        // The first load starts as soon as the view is created, so every recreation of the view
        // fetches page one again.
        refresh();
        // The scroll listener's threshold is pageSize, which is 15.
        recycleView.addOnScrollListener(new FeedsScrollListener(layoutManager, pageSize));
        return rootView;
    }

    /**
     * Builds a fresh adapter for the list the profile state selects and attaches it, replacing any
     * earlier adapter. Before building, the list goes through the ad inserter and the field is
     * reassigned to the result. After this, the fragment and the adapter share one list object.
     */
    public static void setupAdapter(NewFeedsFragment fragment) {
        RecyclerView.Adapter adapter;
        if (AppUtils.isProfileComplete(fragment.currentUser)) {
            // Example: 25 feed rows become 27, with ads at positions 10 and 21. A list of 10 or
            // fewer rows comes back as the same list object.
            fragment.feeds = fragment.insertAdsIntoFeeds(fragment.feeds);
            // fragment.new creates the inner adapter bound to this fragment instance. The adapter
            // later reaches the fragment through getFragment().
            fragment.newFeedAdapter = fragment.new FeedAdapter2(fragment.feeds, fragment.context);
            adapter = fragment.newFeedAdapter;
        } else {
            // Example: 7 posts become 9 rows, with ads at positions 3 and 7. A list of 3 or fewer
            // comes back unchanged.
            fragment.posts = fragment.insertAdsIntoPosts(fragment.posts);
            fragment.postAdapter = fragment.new FeedAdapter(fragment.posts, fragment.context);
            adapter = fragment.postAdapter;
        }
        // setAdapter replaces any adapter from an earlier page, so the whole list is redrawn.
        fragment.recycleView.setAdapter(adapter);
    }

    /**
     * Adds a header sentinel, with module name feedHeader, only when feeds is empty. Called before
     * page items arrive, it leaves exactly one header at position 0. FeedAdapter2 maps that name
     * to the create-post header row.
     */
    public static void addHeaderFeed(NewFeedsFragment fragment) {
        // The test is the list's size, not its content, so one header is added at most each time
        // the list is emptied.
        if (fragment.feeds.size() == 0) {
            NewFeeds feed = new NewFeeds();
            feed.setModuleName("feedHeader");
            fragment.feeds.add(feed);
        }
    }

    /**
     * Same rule for posts. The sentinel's postId is feedHeader, and FeedAdapter matches that id
     * ignoring case.
     */
    public static void addHeaderPost(NewFeedsFragment fragment) {
        if (fragment.posts.size() == 0) {
            Post post = new Post();
            post.setPostId("feedHeader");
            fragment.posts.add(post);
        }
    }

    /**
     * Starts CreatePostActivity from the host activity. Both adapters' header rows route every tap
     * to this method.
     */
    public void openCreatePost() {
        Intent i = new Intent(host, CreatePostActivity.class);
        startActivity(i);
    }

    /**
     * Requests the page at the current offset. Unlike refresh, it calls SportsApiCalls on the
     * caller's own thread, with no AsyncTask, so the caller decides which thread the request
     * starts on.
     */
    public void loadMoreFeeds() {
        SportsApiCalls.fetchNewFeedsPage(currentUser.getContactNo(), offset, pageSize, new NewFeedsLoadMoreCallback(this));
    }

    /**
     * The posts counterpart of loadMoreFeeds. It uses the same offset and pageSize, also on the
     * caller's thread, with NewFeedsPostsLoadMoreCallback.
     */
    public void loadMorePosts() {
        SportsApiCalls.fetchPosts(offset, pageSize, new NewFeedsPostsLoadMoreCallback(this));
    }

    /**
     * Returns a list with an ad sentinel (module name ads) placed between groups of items. It
     * copies the input and then walks up to the target length, inserting the ad at every index i
     * where (i + 1) is divisible by 11. Each insertion shifts later items right. For 25 items, the
     * target is 27 and i = 10 and i = 21 match, giving items 0–9, ad, items 10–19, ad, items
     * 20–24. A single NewFeeds object fills every ad slot.
     */
    public final List<NewFeeds> insertAdsIntoFeeds(List<NewFeeds> feeds) {
        NewFeeds adsFeed = new NewFeeds();
        adsFeed.setModuleName("ads");
        List<NewFeeds> newFeeds = new ArrayList<NewFeeds>();
        // Items are copied one by one into a new ArrayList, so inserting ads leaves the caller's
        // list as it was.
        for (NewFeeds postsItem : feeds) {
            newFeeds.add(postsItem);
        }

        // add an ad after every 10 feed items
        int itemAfterEveryItem = 10;
        // With exactly 10 items the input is returned unchanged. With 11, one ad goes at index 10
        // and the 11th item follows it.
        if (feeds.size() > itemAfterEveryItem) {
            // Final length is one extra slot for each full group of 10, by integer division. So 29
            // items also give 31 rows and two ads.
            int numberOfArrayElements = feeds.size() + (feeds.size() / itemAfterEveryItem);
            for (int i = 0; i < numberOfArrayElements; i++) {
                // (i + 1) % 11 == 0 selects indexes 10, 21, 32 and so on. Inserting at i lands in
                // the right place because every earlier ad is already there, so i is already the
                // final index.
                if (((i + 1) % (itemAfterEveryItem + 1)) == 0) {
                    newFeeds.add(i, adsFeed);
                }
            }
            // A new list comes back only when ads were inserted.
            return newFeeds;
        } else {
            // The caller's own list object is returned here, not a copy.
            return feeds;
        }
    }

    /**
     * Same scheme as insertAdsIntoFeeds, with groups of 3 and an ad sentinel whose postId is ads.
     * For 7 posts, the target length is 7 + 2 = 9 and indexes 3 and 7 match, giving p0 p1 p2 ad p3
     * p4 p5 ad p6.
     */
    public final List<Post> insertAdsIntoPosts(List<Post> posts) {
        Post adsPost = new Post();
        adsPost.setPostId("ads");
        // The copy is again a fresh ArrayList, so the caller's posts list gains no ads.
        List<Post> newPosts = new ArrayList<Post>();
        for (Post postsItem : posts) {
            newPosts.add(postsItem);
        }

        // add an ad after every 3 posts
        int itemAfterEveryItem = 3;
        // Exactly 3 posts come back unchanged. 4 posts give 5 rows, p0 p1 p2 ad p3.
        if (posts.size() > itemAfterEveryItem) {
            int numberOfArrayElements = posts.size() + (posts.size() / itemAfterEveryItem);
            for (int i = 0; i < numberOfArrayElements; i++) {
                // The test (i + 1) % 4 == 0 selects indexes 3, 7, 11 and so on.
                if (((i + 1) % (itemAfterEveryItem + 1)) == 0) {
                    newPosts.add(i, adsPost);
                }
            }
            return newPosts;
        } else {
            return posts;
        }
    }

    /**
     * Adapter for the incomplete-profile path. It tells rows apart by postId sentinels: a null
     * entry shows a loading row, feedHeader the create-post header, ads a banner, and any other id
     * a full post card.
     */
    public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Post> posts;
        public Context context;

        public FeedAdapter(List<Post> posts, Context context) {
            this.posts = posts;
            this.context = context;
            // Stable ids are on, and getItemId returns the position, so a row's id is its index,
            // not anything taken from the post.
            setHasStableIds(true);
        }

        /**
         * Matches the sentinels ignoring case, so an id of FEEDHEADER is also treated as a header.
         * A non-null post needs a non-null postId here.
         */
        @Override
        public int getItemViewType(int position) {
            Post post;
            post = posts.get(position);
            if (post == null) {
                // A null entry stands for a loading placeholder. It is checked first because the
                // id tests below would dereference it.
                return ProgressViewHolder.NEWSFEED_ITEM_LOADING;
            }
            if (post.getPostId().equalsIgnoreCase("feedHeader"))
                return HeaderViewHolder.HEADER_ITEM;
            else if (post.getPostId().equalsIgnoreCase("ads"))
                return AdViewHolder.EMPTY_LISTENER_ITEM;
            else return PostViewHolder.FEED_ITEM;
        }

        @Override
        public int getItemCount() {
            // The count includes ads, the header and loading placeholders, since all of them are
            // entries of the same list.
            return posts.size();
        }

        /**
         * Holds the three views of the create-post header; 1 is its view-type code. All three
         * click methods call openCreatePost, so tapping the row, the avatar or the prompt text
         * behaves the same.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public static final int HEADER_ITEM = 1;
            public ConstraintLayout feedHeader;
            public CircleImageView postImage;
            public TextView postText;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                feedHeader = (ConstraintLayout) itemView.findViewById(R.id.feedHeader);
                postImage = (CircleImageView) itemView.findViewById(R.id.postImage);
                postText = (TextView) itemView.findViewById(R.id.postText);
            }

            public void onHeaderClick(View view) {
                openCreatePost();
            }

            public void onPostImageClick(View view) {
                openCreatePost();
            }

            public void onPostTextClick(View view) {
                openCreatePost();
            }
        }

        /**
         * Inflates one layout for each view-type code, using the parent's layout params without
         * attaching the view (false). Every code that getItemViewType returns has a case here; any
         * other code would leave viewHolder null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            switch (viewType) {
                case HeaderViewHolder.HEADER_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newfeed_header, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case AdViewHolder.EMPTY_LISTENER_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads_layout, parent, false);
                    viewHolder = new AdViewHolder(view);
                    break;
                case PostViewHolder.FEED_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_child_layout, parent, false);
                    viewHolder = new PostViewHolder(view);
                    break;
                // Loading rows use the progress_item layout, which FeedAdapter2 uses as well.
                case ProgressViewHolder.NEWSFEED_ITEM_LOADING:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
                    viewHolder = new ProgressViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        /**
         * Reads the item at position first, then switches on the holder's view type instead of
         * working the type out again. The loading type has no case, so nothing is bound to it.
         * Each post bind builds a new FeedPostActions, which carries the host activity, holder,
         * post and users list to the loaders and click handlers.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Post post = posts.get(position);
            switch (holder.getItemViewType()) {
                case HeaderViewHolder.HEADER_ITEM:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                    // With no current user, the header keeps whatever image the recycled view
                    // already shows; only the click listeners are set.
                    if (currentUserOf(getFragment()) != null) {
                        // A non-empty profile picture takes priority over the gender avatars.
                        if (getFragment().currentUser.getProfilePic() != null && !getFragment().currentUser.getProfilePic().isEmpty()) {
                            // The request skips Glide's memory cache and stores only the
                            // transformed resource on disk (DiskCacheStrategy.RESOURCE), showing
                            // the male avatar while it loads. The 0.25F, 120 and 120 arguments are
                            // passed to UiHelper.requestProfilePicSized unchanged.
                            RequestManager requestManager = Glide.with(context);
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) UiHelper.requestProfilePicSized(
                                    getFragment().currentUser, requestManager, 0.25F, 120, 120))
                                    .placeholder(R.drawable.male_profile_avator_black_24dp))
                                    .skipMemoryCache(true))
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                                    .into(headerViewHolder.postImage);
                        } else {
                            // Without a picture, gender picks the avatar: Male, in any letter
                            // case, gives the male drawable and any other value the female one. A
                            // null gender leaves the image untouched.
                            if (getFragment().currentUser.getGender() != null) {
                                if (getFragment().currentUser.getGender().equalsIgnoreCase("Male")) {
                                    headerViewHolder.postImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                } else {
                                    headerViewHolder.postImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                }
                            }
                        }
                    }

                    // The listeners are set again on every bind, so a recycled header always opens
                    // the create-post screen.
                    headerViewHolder.feedHeader.setOnClickListener(headerViewHolder::onHeaderClick);
                    headerViewHolder.postImage.setOnClickListener(headerViewHolder::onPostImageClick);
                    headerViewHolder.postText.setOnClickListener(headerViewHolder::onPostTextClick);
                    break;

                case AdViewHolder.EMPTY_LISTENER_ITEM:
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                    // MobileAds.initialize runs on every ad bind with an empty completion
                    // listener. The ad request below is built straight away, without waiting for
                    // that listener.
                    MobileAds.initialize(context, initializationStatus -> {
                    });
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    // Every bind of an ad row loads a fresh ad into the holder's AdView, including
                    // when the same row scrolls back into view.
                    adViewHolder.adView.loadAd(adRequestBuilder.build());
                    break;

                case PostViewHolder.FEED_ITEM:
                    PostViewHolder postViewHolder = (PostViewHolder) holder;
                    // Every field the post's handlers need is set on this fresh object before any
                    // loader or listener uses it.
                    FeedPostActions feedPostActions = new FeedPostActions(context);
                    feedPostActions.activity = getFragment().host;
                    feedPostActions.holder = postViewHolder;
                    feedPostActions.post = post;
                    feedPostActions.users = getFragment().users;
                    // Post rows normally hold non-null items, since null maps to the loading type;
                    // this check keeps the bind from dereferencing a null post anyway.
                    if (post != null) {
                        // A recycled holder is reset first: the view counter is hidden and the
                        // YouTube thumbnail cleared, so a previous post's media doesn't show while
                        // the new one loads.
                        postViewHolder.viewers.setVisibility(View.GONE);
                        feedPostActions.holder.youtubeThumbnail.setImageDrawable(null);
                        // The creator is looked up among the loaded users by the post's createdBy
                        // contact. A creator missing from users leaves the name and avatar as the
                        // recycled view had them.
                        User creator = feedPostActions.findUserByContact(feedPostActions.post.getCreatedBy());
                        if (creator != null) {
                            RequestBuilder profileRequest;
                            // showUserNameAndPic runs first and fills in the name. The small
                            // profile picture is requested only when that call returns non-null
                            // and the creator has a picture. Otherwise gender decides: any
                            // non-Male gender loads the female drawable, Male goes through the
                            // sized request with the male placeholder, and a null gender sets no
                            // avatar.
                            if (UiHelper.showUserNameAndPic(creator, feedPostActions.holder.userName) != null
                                    && !TextUtils.isEmpty(creator.getProfilePic())) {
                                profileRequest = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(creator,
                                        Glide.with(feedPostActions.context.getApplicationContext()),
                                        R.drawable.male_profile_avator_black_24dp);
                                // into() binds the request to the avatar view, so a later request
                                // on the same view replaces this one when the holder is reused.
                                profileRequest.into(feedPostActions.holder.profilePic);
                            } else if (creator.getGender() != null) {
                                if (!creator.getGender().equalsIgnoreCase("Male")) {
                                    profileRequest = Glide.with(feedPostActions.context.getApplicationContext())
                                            .load(R.drawable.female_profile_avator_black_24dp);
                                } else {
                                    profileRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) UiHelper.requestProfilePicSized(
                                            creator, Glide.with(feedPostActions.context.getApplicationContext()), 0.25F, 120, 120))
                                            .placeholder(R.drawable.male_profile_avator_black_24dp))
                                            .skipMemoryCache(true))
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                                }
                                profileRequest.into(feedPostActions.holder.profilePic);
                            }
                        }
                        // A null text leaves the text view as it was. Text over 150 characters
                        // gets a collapsible view; shorter text is set directly.
                        if (feedPostActions.post.getText() != null) {
                            // Example: a 200-character text shows its first 150 characters
                            // followed by the See More label. Tapping it expands the text in place
                            // with an animation and the label turns into See Less. The limit
                            // counts characters (TYPE_CHARACTER), not words.
                            if (feedPostActions.post.getText().length() > 150) {
                                com.devs.readmoreoption.ReadMoreOption.Builder readMoreBuilder = new com.devs.readmoreoption.ReadMoreOption.Builder(feedPostActions.context);
                                readMoreBuilder.textLength(150, com.devs.readmoreoption.ReadMoreOption.TYPE_CHARACTER);
                                readMoreBuilder.moreLabel(" See More");
                                readMoreBuilder.lessLabel(" See Less");
                                readMoreBuilder.moreLabelColor(feedPostActions.context.getResources().getColor(R.color.colorPrimaryDark));
                                readMoreBuilder.lessLabelColor(feedPostActions.context.getResources().getColor(R.color.colorPrimaryDark));
                                readMoreBuilder.labelUnderLine(true);
                                readMoreBuilder.expandAnimation(true);
                                readMoreBuilder.build().addReadMoreTo(feedPostActions.holder.text, feedPostActions.post.getText());
                            } else {
                                // Text of up to 150 characters is set as it is, with no label.
                                feedPostActions.holder.text.setText(feedPostActions.post.getText());
                            }
                        }
                        // Label rule: a timestamp on today's date gives Today, on yesterday's date
                        // Yesterday, and anything older the MEDIUM date style.
                        String createdLabel = DateUtils.isToday(new Date(feedPostActions.post.getTimestamp()).getTime()) ? "Today"
                                : com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(feedPostActions.post.getTimestamp())) ? "Yesterday"
                                : com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(feedPostActions.post.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                        // The label and a trailing space go into a builder. showFormattedDate then
                        // receives that builder, an HH:mm aa formatter and the timestamp, and
                        // fills createdOn.
                        StringBuilder createdOnBuilder = UiHelper.joinTwoStrings(createdLabel, " ");
                        UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm aa"),
                                new Date(feedPostActions.post.getTimestamp()), createdOnBuilder, feedPostActions.holder.createdOn);
                        // Privacy codes: -1 shows Suggested Post, 0 Public and 1 Buddies. Every
                        // other value, such as 2 or -5, shows Only Me.
                        if (feedPostActions.post.getPostPrivacy() == -1) {
                            feedPostActions.holder.postPrivacy.setText("Suggested Post");
                        } else if (feedPostActions.post.getPostPrivacy() == 0) {
                            feedPostActions.holder.postPrivacy.setText("Public");
                        } else if (feedPostActions.post.getPostPrivacy() == 1) {
                            feedPostActions.holder.postPrivacy.setText("Buddies");
                        } else {
                            feedPostActions.holder.postPrivacy.setText("Only Me");
                        }
                        if (feedPostActions.post.getLocation() != null) {
                            feedPostActions.post.getLocation();
                        }
                        // A location is shown as "at" followed by the location. With no location,
                        // taggedWith keeps its previous text and visibility.
                        if (feedPostActions.post.getLocation() != null) {
                            feedPostActions.holder.taggedWith.setText(
                                    UiHelper.newBuilderWithString("at ").append(feedPostActions.post.getLocation()).toString());
                            feedPostActions.holder.taggedWith.setVisibility(View.VISIBLE);
                        }
                        // The more-actions icon is hidden but still takes up its space (INVISIBLE
                        // rather than GONE).
                        feedPostActions.holder.moreAction.setVisibility(View.INVISIBLE);
                        Post mediaPost = feedPostActions.post;
                        PostViewHolder mediaHolder = feedPostActions.holder;
                        // Media order: a YouTube id wins over mediaType. Among media types, only
                        // image and video show content; any other type, or none, hides the whole
                        // media area.
                        if (mediaPost.getYoutubeId() != null) {
                            // the YouTube thumbnail is only requested on the first bind
                            if (feedPostActions.enabled) {
                                // The flag on this actions object is cleared before the background
                                // load is queued.
                                feedPostActions.enabled = false;
                                // All three media panels start hidden with the progress indicator
                                // visible; loadAvatar then receives the holder and the post on a
                                // background thread.
                                mediaHolder.mediaRl.setVisibility(View.VISIBLE);
                                mediaHolder.youtubeRl.setVisibility(View.GONE);
                                mediaHolder.imageRl.setVisibility(View.GONE);
                                mediaHolder.videoRl.setVisibility(View.GONE);
                                mediaHolder.progressLoader.setVisibility(View.VISIBLE);
                                AsyncTask.execute(() -> feedPostActions.loadAvatar(mediaHolder, mediaPost));
                            }
                        } else if (mediaPost.getMediaType() != null) {
                            mediaHolder.mediaRl.setVisibility(View.VISIBLE);
                            mediaHolder.youtubeRl.setVisibility(View.GONE);
                            mediaHolder.imageRl.setVisibility(View.GONE);
                            mediaHolder.videoRl.setVisibility(View.GONE);
                            mediaHolder.progressLoader.setVisibility(View.VISIBLE);
                            // equals is case-sensitive here, so a mediaType of Image falls to the
                            // last branch and hides the media area.
                            if (mediaPost.getMediaType().equals("image")) {
                                // The image loads on a background thread. The panel and the
                                // thumbnail are separate click targets and go to different
                                // FeedPostActions handlers.
                                AsyncTask.execute(() -> feedPostActions.loadPostImage(mediaPost, mediaHolder));
                                mediaHolder.imageRl.setOnClickListener(view -> feedPostActions.onImageClick(mediaPost, view));
                                mediaHolder.imageThumbnail.setOnClickListener(view -> feedPostActions.onImageTap(mediaPost, view));
                            } else if (mediaPost.getMediaType().equals("video")) {
                                mediaHolder.mediaRl.setVisibility(View.VISIBLE);
                                mediaHolder.youtubeRl.setVisibility(View.GONE);
                                mediaHolder.imageRl.setVisibility(View.GONE);
                                mediaHolder.videoRl.setVisibility(View.GONE);
                                // The thumbnail loads in the background, while the view count
                                // below is set on this thread.
                                AsyncTask.execute(() -> feedPostActions.loadVideoThumbnail(mediaPost, mediaHolder));
                                // A videoRandomCount of zero hides the counter, whatever the real
                                // viewers list holds.
                                if (mediaPost.getVideoRandomCount() != 0) {
                                    mediaHolder.viewers.setVisibility(View.VISIBLE);
                                    // bringToFront raises the counter above its sibling views, so
                                    // the thumbnail loaded behind it doesn't cover it.
                                    mediaHolder.viewers.bringToFront();
                                    int videoRandomCount = mediaPost.getVideoRandomCount();
                                    // With a non-empty viewers list, the number shown comes from
                                    // UiHelper.addViewerCount(post, count); otherwise it is
                                    // videoRandomCount alone. The suffix starts with two spaces.
                                    UiHelper.showIntPlusString(mediaPost.getViewers() != null && !mediaPost.getViewers().isEmpty()
                                            ? UiHelper.addViewerCount(mediaPost, videoRandomCount) : videoRandomCount, "  Views", mediaHolder.viewers);
                                } else {
                                    mediaHolder.viewers.setVisibility(View.GONE);
                                }
                                // Tapping the thumbnail goes to onVideoThumbClick; the play icon
                                // and the whole video panel both go to onVideoPlayClick.
                                mediaHolder.videoThumbnail.setOnClickListener(view -> feedPostActions.onVideoThumbClick(mediaPost, view));
                                mediaHolder.videoPlay.setOnClickListener(view -> feedPostActions.onVideoPlayClick(mediaPost, view));
                                mediaHolder.videoRl.setOnClickListener(view -> feedPostActions.onVideoPlayClick(mediaPost, view));
                            } else {
                                // A mediaType other than image or video hides the media area.
                                mediaHolder.mediaRl.setVisibility(View.GONE);
                            }
                        } else {
                            mediaHolder.mediaRl.setVisibility(View.GONE);
                        }
                        // The reaction list is also stored on the actions object, where its
                        // handlers can read it.
                        List<ReactedBuddies> reactedBuddies = feedPostActions.post.getReactedBuddies();
                        feedPostActions.reactedBuddies = reactedBuddies;
                        int commentCount = 0;
                        int cheerCount = 0;
                        String cheerBuddyId = null;
                        // Tally: each cheer adds to cheerCount and overwrites cheerBuddyId, so the
                        // named buddy is the last cheer in list order. Comments are counted and
                        // other types ignored. Example: cheer by A, a comment, cheer by B gives 2
                        // cheers, 1 comment and B as the named buddy. Each reaction needs a
                        // non-null type.
                        if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                            for (ReactedBuddies buddies : feedPostActions.reactedBuddies) {
                                if (buddies.getReactedType().equals("cheer")) {
                                    cheerBuddyId = buddies.getBuddyId();
                                    cheerCount++;
                                } else if (buddies.getReactedType().equals("comment")) {
                                    commentCount++;
                                }
                            }
                        }
                        // The stats row is cleared before it is filled, so a recycled holder
                        // doesn't keep the counts of the post it showed before.
                        feedPostActions.holder.actionDetailsRl.setVisibility(View.GONE);
                        feedPostActions.holder.commentText.setText("");
                        feedPostActions.holder.cheerTextIcon.setVisibility(View.GONE);
                        feedPostActions.holder.cheerText.setText("");
                        // Comment count text: 1 gives "1 comment" and 3 gives "3 comments".
                        if (commentCount > 0) {
                            feedPostActions.holder.actionDetailsRl.setVisibility(View.VISIBLE);
                            UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentCount),
                                    commentCount > 1 ? " comments" : " comment", feedPostActions.holder.commentText);
                            // Tapping the comment count goes to onStatsClick. This listener is set
                            // only when there is at least one comment.
                            feedPostActions.holder.commentText.setOnClickListener(feedPostActions::onStatsClick);
                        }
                        if (cheerCount > 0) {
                            feedPostActions.holder.actionDetailsRl.setVisibility(View.VISIBLE);
                            feedPostActions.holder.cheerTextIcon.setVisibility(View.VISIBLE);
                            // The cheering buddy must be in users to be named. If not, cheerText
                            // stays empty while the cheer icon still shows.
                            User cheeredBy = feedPostActions.findUserByContact(cheerBuddyId);
                            // Example: 4 cheers with B as the last one shows B's name, capitalized
                            // by AppUtils.capitalizeWords, followed by "and 3 others".
                            if (cheerCount > 1) {
                                if (cheeredBy != null) {
                                    feedPostActions.holder.cheerText.setText(
                                            AppUtils.capitalizeWords(cheeredBy.getName()) + " and " + (cheerCount - 1) + " others");
                                }
                            } else if (cheeredBy != null) {
                                feedPostActions.holder.cheerText.setText(AppUtils.capitalizeWords(cheeredBy.getName()));
                            }
                            // Tapping the cheer text goes to onNameClick.
                            feedPostActions.holder.cheerText.setOnClickListener(feedPostActions::onNameClick);
                        }
                        // All three action bars are wired on every bind: the comment bar to
                        // onProfileClick, the cheer bar to onAvatarClick and the share bar to
                        // sharePost.
                        feedPostActions.holder.commentRl.setOnClickListener(feedPostActions::onProfileClick);
                        feedPostActions.holder.cheerRl.setOnClickListener(feedPostActions::onAvatarClick);
                        feedPostActions.holder.shareRl.setOnClickListener(feedPostActions::sharePost);
                    }
                    break;
            }
        }

        /**
         * Returns the adapter position as the id, so an id belongs to a slot in the list, not to a
         * particular post.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * View references for a post card, looked up once when the holder is created so each bind
         * only updates content. 2 is its view-type code.
         */
        public class PostViewHolder extends RecyclerView.ViewHolder {
            public static final int FEED_ITEM = 2;

            public TextView userName;
            public RelativeLayout mediaRl;
            public TextView taggedWith;
            public TextView createdOn;
            public TextView postPrivacy;
            public TextView text;
            public CircleImageView profilePic;
            public ImageView moreAction;
            public TextView cheer;
            public ImageView cheerIcon;
            public YouTubeThumbnailView youtubeThumbnail;
            public RelativeLayout youtubeRl;
            public ImageView youtubePlay;
            public RelativeLayout imageRl;
            public ImageView imageThumbnail;
            public TextView viewers;
            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView cheerText;
            public TextView commentText;
            public RelativeLayout videoRl;
            public ImageView videoThumbnail;
            public ImageView videoPlay;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout shareRl;
            public CircularProgressIndicator progressLoader;

            /**
             * Each id is looked up in post_child_layout, the layout inflated for this type. An id
             * the layout lacks leaves its field null.
             */
            public PostViewHolder(View itemView) {
                super(itemView);
                userName = itemView.findViewById(R.id.userName);
                mediaRl = itemView.findViewById(R.id.mediaRl);
                taggedWith = itemView.findViewById(R.id.taggedWith);
                createdOn = itemView.findViewById(R.id.createdOn);
                postPrivacy = itemView.findViewById(R.id.postPrivacy);
                text = itemView.findViewById(R.id.text);
                profilePic = itemView.findViewById(R.id.profilePic);
                moreAction = itemView.findViewById(R.id.moreAction);
                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);
                youtubeThumbnail = itemView.findViewById(R.id.youtubeThumbnail);
                youtubeRl = itemView.findViewById(R.id.youtubeRl);
                youtubePlay = itemView.findViewById(R.id.youtubePlay);
                imageRl = itemView.findViewById(R.id.imageRl);
                imageThumbnail = itemView.findViewById(R.id.imageThumbnail);
                viewers = itemView.findViewById(R.id.viewers);
                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                cheerText = itemView.findViewById(R.id.cheerText);
                commentText = itemView.findViewById(R.id.commentText);
                videoRl = itemView.findViewById(R.id.videoRl);
                videoThumbnail = itemView.findViewById(R.id.videoThumbnail);
                videoPlay = itemView.findViewById(R.id.videoPlay);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                shareRl = itemView.findViewById(R.id.shareRl);
                // progressLoader is the indicator that the media branches in onBindViewHolder show
                // while a thumbnail loads.
                progressLoader = itemView.findViewById(R.id.progressLoader);
            }
        }

        /**
         * Banner row with view-type code 12; adView comes from banner_ads_layout.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public static final int EMPTY_LISTENER_ITEM = 12;

            public AdView adView;

            public AdViewHolder(View itemView) {
                super(itemView);
                adView = itemView.findViewById(R.id.adView);
            }
        }

        /**
         * Returns the outer fragment. The bind code reaches currentUser, users and host through
         * it.
         */
        private NewFeedsFragment getFragment() {
            return NewFeedsFragment.this;
        }

        /**
         * Loading row for null list entries, with code 0. onBindViewHolder binds nothing to it.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public static final int NEWSFEED_ITEM_LOADING = 0;

            public ProgressBar progressBar;

            public ProgressViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);

            }
        }
    }

    /**
     * Adapter for the complete-profile path. Each NewFeeds row is mapped to a card type by its
     * module name and, for tournaments, by its sub-module name. Binding then builds a
     * module-specific helper that receives the feed, the holder and the fragment's newFeedAdapter,
     * and loads the card's content in the background.
     */
    public class FeedAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<NewFeeds> feeds;
        public Context context;

        public FeedAdapter2(List<NewFeeds> feeds, Context context) {
            this.feeds = feeds;
            this.context = context;
            // As in FeedAdapter, stable ids are on and getItemId returns the position.
            setHasStableIds(true);
        }

        /**
         * Checks run in this order: null, header, ads, reported, then module names. Because the
         * reported test comes before the module tests, a reported item of any module shows the
         * reported card. Header and ads match ignoring case; posts, challenges, broadcast,
         * tournaments and page must match exactly. liveCricket, news and any unknown module all
         * get the update-app card (code 10). A non-null feed needs a non-null module name.
         */
        @Override
        public int getItemViewType(int position) {
            NewFeeds feed;
            // A null entry is a loading placeholder, as in FeedAdapter.
            feed = feeds.get(position);
            if (feed == null) {
                return ProgressViewHolder.NEWSFEED_ITEM_LOADING;
            }
            if (feed.getModuleName().equalsIgnoreCase("feedHeader"))
                return HeaderViewHolder.HEADER_ITEM;
            else if (feed.getModuleName().equalsIgnoreCase("ads"))
                return NewsFeedListenerHolder.NEWS_FEED_AD;
            else if (feed.isReported())
                return ReportedFeedViewHolder.REPORTED_ITEM;
            else if (feed.getModuleName().equals("posts"))
                return FeedViewHolder.FEED_ITEM_WITH_IMAGE;
            else if (feed.getModuleName().equals("challenges"))
                return ChallengeViewHolder.CHALLENGED_MODULE;
            else if (feed.getModuleName().equals("broadcast"))
                return BroadcastViewHolder.BROADCAST_ITEM;
            else if (feed.getModuleName().equals("tournaments")) {
                // Sub-modules: tournamentCreated and tournamentMatch must match exactly;
                // tournamentWinner, tournamentMatchTT4 and the four best-player names match
                // ignoring case. equals compares whole strings, so tournamentMatchTT4 doesn't
                // match the tournamentMatch test. A tournaments feed needs a non-null sub-module
                // name.
                if (feed.getSubModuleName().equals("tournamentCreated"))
                    return TournamentCreatedViewHolder.TOURNAMENT_CREATED_ITEM;
                else if (feed.getSubModuleName().equals("tournamentMatch"))
                    return MatchItemHolder.TOURNAMENT_MATCH_ITEM;
                else if (feed.getSubModuleName().equalsIgnoreCase("tournamentWinner"))
                    return ReactionBarHolder.TOURNAMENT_WINNER;
                else if (feed.getSubModuleName().equalsIgnoreCase("tournamentMatchTT4"))
                    return NewFeedViewHolder.TOURNAMENT_MATCH_SCORE_TT4;
                else if (feed.getSubModuleName().equalsIgnoreCase("tournamentMos") ||
                        feed.getSubModuleName().equalsIgnoreCase("tournamentBestBatsman") ||
                        feed.getSubModuleName().equalsIgnoreCase("tournamentBestBowler") ||
                        feed.getSubModuleName().equalsIgnoreCase("tournamentBestFielder"))
                    return TournamentBestViewHolder.TOURNAMENT_BEST;
            } else if (feed.getModuleName().equals("page"))
                return PageFeedViewHolder.SPORTS_PAGE_ITEM;
            else if (feed.getModuleName().equals("liveCricket"))
                return UpdateAppViewHolder.UPDATE_APP;
            else if (feed.getModuleName().equals("news"))
                return UpdateAppViewHolder.UPDATE_APP;
            else return UpdateAppViewHolder.UPDATE_APP;
            // Reached only when a tournaments feed matches none of the listed sub-modules; the
            // update-app card is then shown.
            return UpdateAppViewHolder.UPDATE_APP;
        }

        @Override
        public int getItemCount() {
            return feeds.size();
        }

        /**
         * A separate copy of FeedAdapter's header holder. Its code 1 only has to be unique within
         * this adapter.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public static final int HEADER_ITEM = 1;
            public ConstraintLayout feedHeader;
            public CircleImageView postImage;
            public TextView postText;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                feedHeader = (ConstraintLayout) itemView.findViewById(R.id.feedHeader);
                postImage = (CircleImageView) itemView.findViewById(R.id.postImage);
                postText = (TextView) itemView.findViewById(R.id.postText);
            }

            public void onHeaderClick(View view) {
                openCreatePost();
            }

            public void onPostImageClick(View view) {
                openCreatePost();
            }

            public void onPostTextClick(View view) {
                openCreatePost();
            }
        }

        /**
         * Maps each code to a layout: header, banner, reported, post, broadcast, challenge, the
         * four tournament layouts, TT4 matches, sports page, feed_error_item for update-app, and
         * progress_item. Every code that getItemViewType returns has a case; any other code leaves
         * viewHolder null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            switch (viewType) {
                case HeaderViewHolder.HEADER_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newfeed_header, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case NewsFeedListenerHolder.NEWS_FEED_AD:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads_layout, parent, false);
                    viewHolder = new NewsFeedListenerHolder(view);
                    break;
                case ReportedFeedViewHolder.REPORTED_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reported_feed_layout, parent, false);
                    viewHolder = new ReportedFeedViewHolder(view);
                    break;
                case FeedViewHolder.FEED_ITEM_WITH_IMAGE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_child_layout_new, parent, false);
                    viewHolder = new FeedViewHolder(view);
                    break;
                case BroadcastViewHolder.BROADCAST_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.random_broadcast_view, parent, false);
                    viewHolder = new BroadcastViewHolder(view);
                    break;
                case ChallengeViewHolder.CHALLENGED_MODULE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_view, parent, false);
                    viewHolder = new ChallengeViewHolder(view);
                    break;
                case TournamentCreatedViewHolder.TOURNAMENT_CREATED_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_feeds_tournament_created, parent, false);
                    viewHolder = new TournamentCreatedViewHolder(view);
                    break;
                case MatchItemHolder.TOURNAMENT_MATCH_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_feeds_tournament_matches, parent, false);
                    viewHolder = new MatchItemHolder(view);
                    break;
                case ReactionBarHolder.TOURNAMENT_WINNER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_feeds_tournament_winner, parent, false);
                    viewHolder = new ReactionBarHolder(view);
                    break;
                case TournamentBestViewHolder.TOURNAMENT_BEST:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_feeds_tournament_best, parent, false);
                    viewHolder = new TournamentBestViewHolder(view);
                    break;
                case NewFeedViewHolder.TOURNAMENT_MATCH_SCORE_TT4:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_feeds_tournament_matches_tt4, parent, false);
                    viewHolder = new NewFeedViewHolder(view);
                    break;
                case PageFeedViewHolder.SPORTS_PAGE_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_feeds_sports_page_created, parent, false);
                    viewHolder = new PageFeedViewHolder(view);
                    break;
                case UpdateAppViewHolder.UPDATE_APP:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_error_item, parent, false);
                    viewHolder = new UpdateAppViewHolder(view);
                    break;
                case ProgressViewHolder.NEWSFEED_ITEM_LOADING:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
                    viewHolder = new ProgressViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        /**
         * As in FeedAdapter, the switch uses the holder's view type. Header, ad, reported and
         * update-app rows are bound directly here. Every other card type gets a new helper object
         * on each bind, holding the host activity, the holder and this fragment's newFeedAdapter,
         * which then runs its load method through AsyncTask.execute. Card content therefore
         * arrives after onBindViewHolder returns.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The feed at this position is read once and captured by the listeners and helpers set
            // up below.
            NewFeeds feed = feeds.get(position);
            switch (holder.getItemViewType()) {
                case HeaderViewHolder.HEADER_ITEM:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                    // Same header logic as FeedAdapter, reached through loggedInUserOf, which
                    // returns the same currentUser field as currentUserOf.
                    if (loggedInUserOf(getFragment()) != null) {
                        String profilePic = getFragment().currentUser.getProfilePic();
                        if (profilePic != null && !getFragment().currentUser.getProfilePic().isEmpty()) {
                            RequestManager requestManager = Glide.with(context);
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) UiHelper.requestProfilePicSized(
                                    getFragment().currentUser, requestManager, 0.25F, 120, 120))
                                    .placeholder(R.drawable.male_profile_avator_black_24dp))
                                    .skipMemoryCache(true))
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                                    .into(headerViewHolder.postImage);
                        } else {
                            if (getFragment().currentUser.getGender() != null) {
                                if (getFragment().currentUser.getGender().equalsIgnoreCase("Male")) {
                                    headerViewHolder.postImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                } else {
                                    headerViewHolder.postImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                }
                            }
                        }
                    }

                    headerViewHolder.feedHeader.setOnClickListener(headerViewHolder::onHeaderClick);
                    headerViewHolder.postImage.setOnClickListener(headerViewHolder::onPostImageClick);
                    headerViewHolder.postText.setOnClickListener(headerViewHolder::onPostTextClick);
                    break;

                case NewsFeedListenerHolder.NEWS_FEED_AD:
                    NewsFeedListenerHolder newsFeedListenerHolder = (NewsFeedListenerHolder) holder;
                    // initialize, loadAd and setAdListener all sit in one try block, so an
                    // exception from any of them is swallowed and the row stays as inflated. The
                    // listener is attached after loadAd has already been called.
                    try {
                        // The two-argument initialize form takes the id string read into addMobId.
                        MobileAds.initialize(context, getFragment().addMobId);
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        newsFeedListenerHolder.adView.loadAd(adRequestBuilder.build());
                        // EmptyFeedsListener is built around this row's holder.
                        newsFeedListenerHolder.adView.setAdListener(new EmptyFeedsListener(newsFeedListenerHolder));
                    } catch (Exception ignored) {
                    }
                    break;

                case ReportedFeedViewHolder.REPORTED_ITEM:
                    ReportedFeedViewHolder reportedFeedViewHolder = (ReportedFeedViewHolder) holder;
                    // The lambda captures this bind's feed, so undo acts on the item the row
                    // showed when it was bound.
                    reportedFeedViewHolder.undoReport.setOnClickListener(view -> reportedFeedViewHolder.onUndoClick(feed, view));
                    break;

                case FeedViewHolder.FEED_ITEM_WITH_IMAGE:
                    FeedViewHolder feedViewHolder = (FeedViewHolder) holder;
                    // Built from the feed and its module id. The adapter given below is the
                    // fragment's newFeedAdapter field, which holds this adapter once setupAdapter
                    // has run.
                    NewFeedActions newFeedActions = new NewFeedActions(context, feed, feed.getModuleId());
                    newFeedActions.activity = getFragment().host;
                    newFeedActions.holder = feedViewHolder;
                    newFeedActions.feedAdapter = getFragment().newFeedAdapter;

                    // The YouTube thumbnail is cleared before the background fetch, so a recycled
                    // card doesn't show the previous post's video.
                    feedViewHolder.youtubeThumbnail.setImageDrawable(null);
                    // fetchReactedBuddies runs on AsyncTask's serial executor. Every load queued
                    // from these binds and from refresh shares that executor, so they run one at a
                    // time in the order queued.
                    AsyncTask.execute(newFeedActions::fetchReactedBuddies);
                    break;

                case BroadcastViewHolder.BROADCAST_ITEM:
                    BroadcastViewHolder broadcastViewHolder = (BroadcastViewHolder) holder;
                    // Broadcast cards load their reactions in the background through
                    // FeedActionsHelper.
                    FeedActionsHelper feedActionsHelper = new FeedActionsHelper(context, feed, feed.getModuleId());
                    feedActionsHelper.activity = getFragment().host;
                    feedActionsHelper.holder = broadcastViewHolder;
                    feedActionsHelper.feedAdapter = getFragment().newFeedAdapter;
                    AsyncTask.execute(feedActionsHelper::loadReactions);
                    break;

                case ChallengeViewHolder.CHALLENGED_MODULE:
                    ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) holder;
                    // The challenge controller also gets the fragment's dialogHelper, and the feed
                    // is passed both to its constructor and as feedModel.
                    ChallengeFeedController challengeFeedController = new ChallengeFeedController(context, feed, feed.getModuleId());
                    challengeFeedController.alertDialog = getFragment().dialogHelper;
                    // The adapter goes into the controller's feedViewHolder field, and the holder
                    // into feedItemHolder.
                    challengeFeedController.feedViewHolder = getFragment().newFeedAdapter;
                    challengeFeedController.activity = getFragment().host;
                    challengeFeedController.feedItemHolder = challengeViewHolder;
                    challengeFeedController.feedModel = feed;
                    AsyncTask.execute(challengeFeedController::loadChallenge);
                    break;

                case TournamentCreatedViewHolder.TOURNAMENT_CREATED_ITEM:
                    TournamentCreatedViewHolder tournamentCreated = (TournamentCreatedViewHolder) holder;
                    // Built with the module id only; the tournament helpers below also receive the
                    // sub-module id.
                    TournamentReactionPresenter tournamentReactionPresenter = new TournamentReactionPresenter(context, feed, feed.getModuleId());
                    tournamentReactionPresenter.viewHolder = tournamentCreated;
                    tournamentReactionPresenter.adapter = getFragment().newFeedAdapter;
                    tournamentReactionPresenter.activity = getFragment().host;
                    AsyncTask.execute(tournamentReactionPresenter::fetchReactions);
                    break;

                case MatchItemHolder.TOURNAMENT_MATCH_ITEM:
                    MatchItemHolder matchItemHolder = (MatchItemHolder) holder;
                    // This NewFeedActions is the one from app.feeds.tournament. It is written with
                    // its full package because the app.util class of the same name is imported.
                    app.feeds.tournament.NewFeedActions tournamentMatchPresenter = new app.feeds.tournament.NewFeedActions(context, feed,
                            feed.getModuleId(), feed.getSubModuleId());
                    tournamentMatchPresenter.feedHolder = getFragment().newFeedAdapter;
                    tournamentMatchPresenter.activity = getFragment().host;
                    tournamentMatchPresenter.itemHolder = matchItemHolder;
                    AsyncTask.execute(tournamentMatchPresenter::refreshFeed);
                    break;

                case ReactionBarHolder.TOURNAMENT_WINNER:
                    ReactionBarHolder reactionBarHolder = (ReactionBarHolder) holder;
                    // Winner cards use TournamentFeedPresenter and get the module and sub-module
                    // ids; the holder goes in as reactionBar.
                    TournamentFeedPresenter tournamentFeedPresenter = new TournamentFeedPresenter(context, feed,
                            feed.getModuleId(), feed.getSubModuleId());
                    tournamentFeedPresenter.feedHolder = getFragment().newFeedAdapter;
                    tournamentFeedPresenter.activity = getFragment().host;
                    tournamentFeedPresenter.reactionBar = reactionBarHolder;
                    AsyncTask.execute(tournamentFeedPresenter::loadTournamentFeed);
                    break;

                case NewFeedViewHolder.TOURNAMENT_MATCH_SCORE_TT4:
                    NewFeedViewHolder newFeedViewHolder = (NewFeedViewHolder) holder;
                    // TT4 match-score cards use TournamentFeedController, which loads through
                    // fetchFeedDetails.
                    TournamentFeedController tournamentFeedController = new TournamentFeedController(context, feed,
                            feed.getModuleId(), feed.getSubModuleId());
                    tournamentFeedController.feedAdapter = getFragment().newFeedAdapter;
                    tournamentFeedController.activity = getFragment().host;
                    tournamentFeedController.feedHolder = newFeedViewHolder;
                    AsyncTask.execute(tournamentFeedController::fetchFeedDetails);
                    break;

                case TournamentBestViewHolder.TOURNAMENT_BEST:
                    TournamentBestViewHolder tournamentBestViewHolder = (TournamentBestViewHolder) holder;
                    // All four best-player sub-modules share this card and FeedActionHandler.
                    FeedActionHandler tournamentActionHandler = new FeedActionHandler(context, feed,
                            feed.getModuleId(), feed.getSubModuleId());
                    tournamentActionHandler.feedHolder = getFragment().newFeedAdapter;
                    tournamentActionHandler.activity = getFragment().host;
                    tournamentActionHandler.holder = tournamentBestViewHolder;
                    AsyncTask.execute(tournamentActionHandler::fetchFeedDetails);
                    break;

                case PageFeedViewHolder.SPORTS_PAGE_ITEM:
                    PageFeedViewHolder pageFeedViewHolder = (PageFeedViewHolder) holder;
                    // The page card is the only helper that receives the row's position, as it was
                    // at this bind.
                    PageFeedCard pageFeedCard = new PageFeedCard(context, feed, feed.getModuleId(), position);
                    pageFeedCard.activity = getFragment().host;
                    pageFeedCard.holder = pageFeedViewHolder;
                    pageFeedCard.feedsCallback = getFragment().newFeedAdapter;
                    AsyncTask.execute(pageFeedCard::loadPage);
                    break;

                case UpdateAppViewHolder.UPDATE_APP:
                    UpdateAppViewHolder errorViewHolder = (UpdateAppViewHolder) holder;
                    // The update-app card's only binding is its click listener.
                    errorViewHolder.updateApp.setOnClickListener(errorViewHolder::onUpdateClick);
                    break;
            }
        }

        /**
         * Same position-as-id scheme as FeedAdapter.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Card for reported items, code 6. Only its undo text is wired.
         */
        public class ReportedFeedViewHolder extends RecyclerView.ViewHolder {
            public static final int REPORTED_ITEM = 6;
            public TextView undoReport;

            public ReportedFeedViewHolder(View itemView) {
                super(itemView);
                undoReport = itemView.findViewById(R.id.undoReport);
            }

            /**
             * Hands the feed bound at that time to the static undoReport, which sends the request
             * on a background thread.
             */
            public void onUndoClick(NewFeeds feeds, View view) {
                undoReport(NewFeedsFragment.this, feeds);
            }
        }

        /**
         * Post card for the posts module, code 2, inflated from post_child_layout_new.
         * NewFeedActions receives this holder at bind time.
         */
        public class FeedViewHolder extends RecyclerView.ViewHolder {
            public static final int FEED_ITEM_WITH_IMAGE = 2;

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
            public TextView cheer;
            public ImageView cheerIcon;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout shareRl;
            public TextView share;
            public ImageView shareIcon;

            public FeedViewHolder(View itemView) {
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
        }

        /**
         * Broadcast card, code 4, from random_broadcast_view. Besides the author header, it has a
         * snapshot, play button, live marker, title, description and location, plus the shared
         * reaction bar.
         */
        public class BroadcastViewHolder extends RecyclerView.ViewHolder {
            public static final int BROADCAST_ITEM = 4;

            public CircleImageView profilePic;
            public TextView userName;
            public TextView createdOn;
            public TextView label;
            public ImageView moreAction;
            public ImageView broadcastError;
            public RelativeLayout broadcastRl;
            public ImageView snapshotView;
            public ImageView playVideo;
            public TextView live;
            public TextView title;
            public TextView description;
            public TextView location;

            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView cheerText;
            public TextView commentText;
            public RelativeLayout lineRl;
            public TextView cheer;
            public ImageView cheerIcon;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout shareRl;
            public TextView share;
            public ImageView shareIcon;

            public BroadcastViewHolder(View itemView) {
                super(itemView);
                profilePic = itemView.findViewById(R.id.profilePic);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                label = itemView.findViewById(R.id.label);
                moreAction = itemView.findViewById(R.id.moreAction);
                broadcastError = itemView.findViewById(R.id.broadcastError);
                broadcastRl = itemView.findViewById(R.id.broadcastRl);
                snapshotView = itemView.findViewById(R.id.snapshotView);
                playVideo = itemView.findViewById(R.id.playVideo);
                live = itemView.findViewById(R.id.live);
                title = itemView.findViewById(R.id.title);
                description = itemView.findViewById(R.id.description);
                location = itemView.findViewById(R.id.location);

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
        }

        /**
         * Challenge card, code 3, from challenge_view. It carries a versus layout with two sides,
         * scores and winner marks, a second open content area (contentRl_open with sport, date,
         * time, text, location and apply), and nested RecyclerViews for TT4 scores and media.
         */
        public class ChallengeViewHolder extends RecyclerView.ViewHolder {
            public static final int CHALLENGED_MODULE = 3;
            public CardView cardView;
            public TextView userName;
            public TextView createdOn;
            public CircleImageView profilePic;
            public TextView share;
            public ImageView shareIcon;
            public RelativeLayout shareRl;

            public TextView cheer;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView commentText;
            public TextView cheerText;
            public ImageView cheerIcon;
            public CircleImageView iconLeft;
            public CircleImageView iconRight;
            public TextView nameRight;
            public TextView nameLeft;
            public TextView label;
            public TextView dateTimeValue;
            public TextView location;
            public TextView winnerLabelLeft;
            public TextView winnerLabelRight;
            public ImageView winnerMedalLeft;
            public ImageView winnerMedalRight;
            public TextView leftScore;
            public TextView rightScore;
            public TextView viewScore;
            public TextView hyphon;
            public RelativeLayout onlyVsRl;
            public RelativeLayout multipleViewRl;
            public RecyclerView tt4ScoreRv;
            public RelativeLayout mediaViewRl;
            public RecyclerView mediaRecyclerView;
            public ImageView moreAction;
            public RelativeLayout contentRl;
            public RelativeLayout contentRl_open;
            public TextView sportsName;
            public TextView date;
            public TextView time;
            public TextView text;
            public TextView location_open;
            public TextView apply;

            public ChallengeViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                profilePic = itemView.findViewById(R.id.profilePic);
                share = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);
                shareRl = itemView.findViewById(R.id.shareRl);
                cheer = itemView.findViewById(R.id.cheer);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                commentText = itemView.findViewById(R.id.commentText);
                cheerText = itemView.findViewById(R.id.cheerText);
                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);
                iconLeft = itemView.findViewById(R.id.iconLeft);
                iconRight = itemView.findViewById(R.id.iconRight);
                nameRight = itemView.findViewById(R.id.nameRight);
                nameLeft = itemView.findViewById(R.id.nameLeft);
                label = itemView.findViewById(R.id.label);
                dateTimeValue = itemView.findViewById(R.id.dateTimeValue);
                location = itemView.findViewById(R.id.location);
                winnerLabelLeft = itemView.findViewById(R.id.winnerLabelLeft);
                winnerLabelRight = itemView.findViewById(R.id.winnerLabelRight);
                winnerMedalLeft = itemView.findViewById(R.id.winnerMedalLeft);
                winnerMedalRight = itemView.findViewById(R.id.winnerMedalRight);
                leftScore = itemView.findViewById(R.id.leftScore);
                rightScore = itemView.findViewById(R.id.rightScore);
                viewScore = itemView.findViewById(R.id.viewScore);
                hyphon = itemView.findViewById(R.id.hyphon);
                onlyVsRl = itemView.findViewById(R.id.onlyVsRl);
                multipleViewRl = itemView.findViewById(R.id.multipleViewRl);
                tt4ScoreRv = itemView.findViewById(R.id.tt4ScoreRv);
                mediaViewRl = itemView.findViewById(R.id.mediaViewRl);
                mediaRecyclerView = itemView.findViewById(R.id.mediaRecyclerView);
                moreAction = itemView.findViewById(R.id.moreAction);

                contentRl = itemView.findViewById(R.id.contentRl);
                contentRl_open = itemView.findViewById(R.id.contentRl_open);
                sportsName = itemView.findViewById(R.id.sportsName);
                date = itemView.findViewById(R.id.date);
                time = itemView.findViewById(R.id.time);
                text = itemView.findViewById(R.id.text);
                location_open = itemView.findViewById(R.id.location_open);
                apply = itemView.findViewById(R.id.apply);
            }
        }

        /**
         * Tournament match card, code 52, from new_feeds_tournament_matches. Like the challenge
         * card, it has two sides with names, icons, scores and winner marks, plus four extra
         * views: two hidden views and two overlays.
         */
        public class MatchItemHolder extends RecyclerView.ViewHolder {
            public static final int TOURNAMENT_MATCH_ITEM = 52;

            public CardView cardView;
            public TextView userName;
            public TextView createdOn;
            public CircleImageView profilePic;
            public TextView share;
            public ImageView shareIcon;
            public RelativeLayout shareRl;

            public TextView cheer;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView commentText;
            public TextView cheerText;
            public ImageView cheerIcon;

            public TextView tournamentName;
            public CircleImageView iconLeft;
            public CircleImageView iconRight;
            public TextView nameRight;
            public TextView nameLeft;
            public TextView label;
            public TextView dateTimeValue;
            public TextView location;
            public TextView winnerLabelLeft;
            public TextView winnerLabelRight;
            public ImageView winnerMedalLeft;
            public ImageView winnerMedalRight;
            public TextView leftScore;
            public TextView rightScore;
            public TextView viewScore;
            public TextView hyphon;
            public ImageView moreAction;
            public View firstHiddenView, secondHiddenView, firstOverlay, secondOverlay;

            /**
             * The hidden views and overlays are looked up first; the rest follow the same order as
             * the other tournament holders.
             */
            public MatchItemHolder(View itemView) {
                super(itemView);
                firstHiddenView = itemView.findViewById(R.id.firstHiddenView);
                secondHiddenView = itemView.findViewById(R.id.secondHiddenView);
                firstOverlay = itemView.findViewById(R.id.firstOverlay);
                secondOverlay = itemView.findViewById(R.id.secondOverlay);
                cardView = itemView.findViewById(R.id.cardView);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                profilePic = itemView.findViewById(R.id.profilePic);
                share = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);
                shareRl = itemView.findViewById(R.id.shareRl);
                cheer = itemView.findViewById(R.id.cheer);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                commentText = itemView.findViewById(R.id.commentText);
                cheerText = itemView.findViewById(R.id.cheerText);
                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);
                tournamentName = itemView.findViewById(R.id.tournamentName);
                iconLeft = itemView.findViewById(R.id.iconLeft);
                iconRight = itemView.findViewById(R.id.iconRight);
                nameRight = itemView.findViewById(R.id.nameRight);
                nameLeft = itemView.findViewById(R.id.nameLeft);
                label = itemView.findViewById(R.id.label);
                dateTimeValue = itemView.findViewById(R.id.dateTimeValue);
                location = itemView.findViewById(R.id.location);
                winnerLabelLeft = itemView.findViewById(R.id.winnerLabelLeft);
                winnerLabelRight = itemView.findViewById(R.id.winnerLabelRight);
                winnerMedalLeft = itemView.findViewById(R.id.winnerMedalLeft);
                winnerMedalRight = itemView.findViewById(R.id.winnerMedalRight);
                leftScore = itemView.findViewById(R.id.leftScore);
                rightScore = itemView.findViewById(R.id.rightScore);
                viewScore = itemView.findViewById(R.id.viewScore);
                hyphon = itemView.findViewById(R.id.hyphon);
                moreAction = itemView.findViewById(R.id.moreAction);
            }
        }

        /**
         * Tournament winner card, code 53, from new_feeds_tournament_winner. It shows one side
         * only (iconLeft, nameLeft, the winner medal and label) under a tournament name.
         */
        public class ReactionBarHolder extends RecyclerView.ViewHolder {
            public static final int TOURNAMENT_WINNER = 53;

            public CardView cardView;
            public TextView userName;
            public TextView createdOn;
            public CircleImageView profilePic;
            public TextView share;
            public ImageView shareIcon;
            public RelativeLayout shareRl;

            public TextView cheer;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView commentText;
            public TextView cheerText;
            public ImageView cheerIcon;

            public TextView tournamentName;
            public CircleImageView iconLeft;
            public TextView text;
            public TextView nameLeft;
            public TextView label;
            public TextView location;
            public ImageView winnerMedalLeft;
            public TextView winnerLabelLeft;
            public TextView viewScore;
            public ImageView moreAction;

            public ReactionBarHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                profilePic = itemView.findViewById(R.id.profilePic);
                share = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);
                shareRl = itemView.findViewById(R.id.shareRl);

                cheer = itemView.findViewById(R.id.cheer);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                commentText = itemView.findViewById(R.id.commentText);
                cheerText = itemView.findViewById(R.id.cheerText);
                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);

                tournamentName = itemView.findViewById(R.id.tournamentName);
                iconLeft = itemView.findViewById(R.id.iconLeft);
                text = itemView.findViewById(R.id.text);
                nameLeft = itemView.findViewById(R.id.nameLeft);
                label = itemView.findViewById(R.id.label);
                location = itemView.findViewById(R.id.location);
                winnerLabelLeft = itemView.findViewById(R.id.winnerLabelLeft);
                winnerMedalLeft = itemView.findViewById(R.id.winnerMedalLeft);
                viewScore = itemView.findViewById(R.id.viewScore);
                moreAction = itemView.findViewById(R.id.moreAction);
            }
        }

        /**
         * Best-player card, code 55, shared by the four best-player sub-modules. Its one-sided
         * layout matches the winner card, but with sportsName in place of tournamentName.
         */
        public class TournamentBestViewHolder extends RecyclerView.ViewHolder {
            public static final int TOURNAMENT_BEST = 55;

            public CardView cardView;
            public TextView userName;
            public TextView createdOn;
            public CircleImageView profilePic;
            public TextView share;
            public ImageView shareIcon;
            public RelativeLayout shareRl;

            public TextView cheer;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView commentText;
            public TextView cheerText;
            public ImageView cheerIcon;

            public TextView sportsName;
            public CircleImageView iconLeft;
            public TextView text;
            public TextView nameLeft;
            public TextView label;
            public TextView location;
            public ImageView winnerMedalLeft;
            public TextView winnerLabelLeft;
            public TextView viewScore;
            public ImageView moreAction;

            public TournamentBestViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                profilePic = itemView.findViewById(R.id.profilePic);
                share = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);
                shareRl = itemView.findViewById(R.id.shareRl);

                cheer = itemView.findViewById(R.id.cheer);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                commentText = itemView.findViewById(R.id.commentText);
                cheerText = itemView.findViewById(R.id.cheerText);
                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);

                sportsName = itemView.findViewById(R.id.sportsName);
                iconLeft = itemView.findViewById(R.id.iconLeft);
                text = itemView.findViewById(R.id.text);
                nameLeft = itemView.findViewById(R.id.nameLeft);
                label = itemView.findViewById(R.id.label);
                location = itemView.findViewById(R.id.location);
                winnerLabelLeft = itemView.findViewById(R.id.winnerLabelLeft);
                winnerMedalLeft = itemView.findViewById(R.id.winnerMedalLeft);
                viewScore = itemView.findViewById(R.id.viewScore);
                moreAction = itemView.findViewById(R.id.moreAction);
            }
        }

        /**
         * Tournament-created card, code 51. It adds an icon, chat and schedule links, and
         * registration, start and end dates to the shared header and reaction bar.
         */
        public class TournamentCreatedViewHolder extends RecyclerView.ViewHolder {
            public static final int TOURNAMENT_CREATED_ITEM = 51;

            public CardView cardView;
            public TextView userName;
            public TextView createdOn;
            public CircleImageView profilePic;
            public CircleImageView icon;
            public TextView chatNow;
            public TextView viewSchedule;

            public TextView text;
            public TextView endDate;
            public TextView startDate;
            public TextView regDate;

            public TextView share;
            public ImageView shareIcon;
            public RelativeLayout shareRl;

            public TextView cheer;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView commentText;
            public TextView cheerText;
            public ImageView cheerIcon;
            public ImageView moreAction;

            public TournamentCreatedViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                profilePic = itemView.findViewById(R.id.profilePic);
                icon = itemView.findViewById(R.id.icon);
                chatNow = itemView.findViewById(R.id.chatNow);
                viewSchedule = itemView.findViewById(R.id.viewSchedule);
                text = itemView.findViewById(R.id.text);
                endDate = itemView.findViewById(R.id.endDate);
                startDate = itemView.findViewById(R.id.startDate);
                regDate = itemView.findViewById(R.id.regDate);
                share = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);
                shareRl = itemView.findViewById(R.id.shareRl);

                cheer = itemView.findViewById(R.id.cheer);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                commentText = itemView.findViewById(R.id.commentText);
                cheerText = itemView.findViewById(R.id.cheerText);
                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);
                moreAction = itemView.findViewById(R.id.moreAction);
            }
        }

        /**
         * Sports page card, code 71, with like and follow controls for the page.
         */
        public class PageFeedViewHolder extends RecyclerView.ViewHolder {
            public static final int SPORTS_PAGE_ITEM = 71;

            public TextView userName;
            public TextView createdOn;
            public TextView postPrivacy;
            public CircleImageView profilePic;
            public ImageView moreAction;

            public RelativeLayout pageContentRl;
            public CircleImageView pageIcon;
            public TextView pageName;
            public TextView detail1;
            public TextView detail2;
            public RelativeLayout likeRl;
            public ImageView likeImg;
            public TextView like;
            public RelativeLayout followRl;
            public TextView follow;
            public ImageView followImg;

            public TextView cheer;
            public ImageView cheerIcon;
            public TextView share;
            public ImageView shareIcon;

            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView cheerText;
            public TextView commentText;
            public RelativeLayout lineRl;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;
            public RelativeLayout shareRl;

            public PageFeedViewHolder(View itemView) {
                super(itemView);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                postPrivacy = itemView.findViewById(R.id.postPrivacy);
                profilePic = itemView.findViewById(R.id.profilePic);
                moreAction = itemView.findViewById(R.id.moreAction);

                // Three ids differ from their field names: pageContent_rl here, and like_rl and
                // follow_rl below.
                pageContentRl = itemView.findViewById(R.id.pageContent_rl);
                pageIcon = itemView.findViewById(R.id.pageIcon);
                pageName = itemView.findViewById(R.id.pageName);
                detail1 = itemView.findViewById(R.id.detail1);
                detail2 = itemView.findViewById(R.id.detail2);
                likeRl = itemView.findViewById(R.id.like_rl);
                likeImg = itemView.findViewById(R.id.likeImg);
                like = itemView.findViewById(R.id.like);
                followRl = itemView.findViewById(R.id.follow_rl);
                follow = itemView.findViewById(R.id.follow);
                followImg = itemView.findViewById(R.id.followImg);

                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);
                share = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);

                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                cheerText = itemView.findViewById(R.id.cheerText);
                commentText = itemView.findViewById(R.id.commentText);
                lineRl = itemView.findViewById(R.id.lineRl);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                shareRl = itemView.findViewById(R.id.shareRl);
            }
        }

        /**
         * Fallback card, code 10, used for liveCricket, news and any unknown module. Its button
         * opens this app's store listing.
         */
        public class UpdateAppViewHolder extends RecyclerView.ViewHolder {
            public static final int UPDATE_APP = 10;
            public TextView updateApp;

            public UpdateAppViewHolder(View itemView) {
                super(itemView);
                updateApp = itemView.findViewById(R.id.updateApp);
            }

            public void onUpdateClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + hostOf(NewFeedsFragment.this).getPackageName())));
                } catch (ActivityNotFoundException ignored) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + activityOf(NewFeedsFragment.this).getPackageName())));
                }
            }
        }

        /**
         * Loading row for null feed entries, code 0. Nothing is bound to it.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public static final int NEWSFEED_ITEM_LOADING = 0;

            public ProgressBar progressBar;

            public ProgressViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }

        /**
         * Returns the outer fragment, for the bind code to read currentUser, host, dialogHelper
         * and newFeedAdapter.
         */
        private NewFeedsFragment getFragment() {
            return NewFeedsFragment.this;
        }

        /**
         * Banner row for ads sentinels, code 555. The EmptyFeedsListener attached at bind time is
         * built around this holder.
         */
        public class NewsFeedListenerHolder extends RecyclerView.ViewHolder {
            public static final int NEWS_FEED_AD = 555;
            public AdView adView;

            public NewsFeedListenerHolder(View itemView) {
                super(itemView);
                adView = itemView.findViewById(R.id.adView);
            }
        }

        /**
         * TT4 match-score card, code 54, from new_feeds_tournament_matches_tt4. It holds a nested
         * RecyclerView for scores, a show-more link, and separate date, time and location rows.
         */
        public class NewFeedViewHolder extends RecyclerView.ViewHolder {
            public static final int TOURNAMENT_MATCH_SCORE_TT4 = 54;

            public CardView cardView;
            public TextView userName;
            public TextView createdOn;
            public CircleImageView profilePic;
            public TextView cheer;
            public RelativeLayout cheerRl;
            public RelativeLayout commentRl;

            public RelativeLayout actionDetailsRl;
            public ImageView cheerTextIcon;
            public TextView commentText;
            public TextView cheerText;
            public ImageView cheerIcon;

            public TextView tournamentName;
            public TextView sportsName;
            public TextView label;
            public TextView showMore;
            public RecyclerView tt4ScoreRv;
            public RelativeLayout dateTimeRl;
            public RelativeLayout locationRl;
            public TextView dateValue;
            public TextView timeValue;
            public TextView location;
            public TextView viewScore;
            public TextView labelValue;
            public ImageView moreAction;

            public TextView share;
            public ImageView shareIcon;
            public RelativeLayout shareRl;

            public NewFeedViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                userName = itemView.findViewById(R.id.userName);
                createdOn = itemView.findViewById(R.id.createdOn);
                profilePic = itemView.findViewById(R.id.profilePic);
                cheer = itemView.findViewById(R.id.cheer);
                cheerRl = itemView.findViewById(R.id.cheerRl);
                commentRl = itemView.findViewById(R.id.commentRl);
                actionDetailsRl = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                commentText = itemView.findViewById(R.id.commentText);
                cheerText = itemView.findViewById(R.id.cheerText);
                cheer = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);
                tournamentName = itemView.findViewById(R.id.tournamentName);
                sportsName = itemView.findViewById(R.id.sportsName);
                label = itemView.findViewById(R.id.label);
                showMore = itemView.findViewById(R.id.showMore);
                tt4ScoreRv = itemView.findViewById(R.id.tt4ScoreRv);
                dateTimeRl = itemView.findViewById(R.id.dateTimeRl);
                locationRl = itemView.findViewById(R.id.locationRl);
                dateValue = itemView.findViewById(R.id.dateValue);
                timeValue = itemView.findViewById(R.id.timeValue);
                location = itemView.findViewById(R.id.location);
                viewScore = itemView.findViewById(R.id.viewScore);
                labelValue = itemView.findViewById(R.id.labelValue);
                moreAction = itemView.findViewById(R.id.moreAction);
                share = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);
                shareRl = itemView.findViewById(R.id.shareRl);
            }
        }

    }

    /**
     * Stops the pull-to-refresh spinner only if it is running; hideLoader does the same without
     * the check.
     */
    public static void stopRefreshing(NewFeedsFragment fragment) {
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Calls reportFeed on AsyncTask's background executor with the user's contact number, the
     * feed's id, an empty string and false. FeedReportCallback receives both the fragment and the
     * feed.
     */
    public static void undoReport(NewFeedsFragment fragment, NewFeeds feeds) {
        AsyncTask.execute(() -> SportsApiCalls.reportFeed(fragment.currentUser.getContactNo(), feeds.getNewFeedsId(),
                "", false, new FeedReportCallback(fragment, feeds)));
    }

    /**
     * hostOf and activityOf both return the fragment's host field; onUpdateClick uses one for each
     * store link.
     */
    public static androidx.appcompat.app.AppCompatActivity hostOf(NewFeedsFragment fragment) {
        return fragment.host;
    }

    public static androidx.appcompat.app.AppCompatActivity activityOf(NewFeedsFragment fragment) {
        return fragment.host;
    }

    /**
     * currentUserOf and loggedInUserOf both return currentUser, which the header binds test for
     * null before they read the profile.
     */
    public static User currentUserOf(NewFeedsFragment fragment) {
        return fragment.currentUser;
    }

    public static User loggedInUserOf(NewFeedsFragment fragment) {
        return fragment.currentUser;
    }
}
