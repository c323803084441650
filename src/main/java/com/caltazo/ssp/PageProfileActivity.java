/*
 * Shows one page's profile screen and lets its owner edit it. onCreate reads the page id from the
 * intent extras, and loadPage fetches everything in one request. The success callback fills the
 * shared lists (followers, teams, challenges, tournaments, posts, users, sports) and the header
 * views, then attaches the inner adapters. Those adapters read the activity's shared state (page,
 * users, challengeTeams, currentUser), so they only work after a successful load. The owner is the
 * user whose contact number matches page.getCreatedBy(), ignoring case; the owner gets create
 * tiles, edit controls and image pickers. The creation launchers set shouldRefresh so that
 * onResume reloads the page.
 */
package com.caltazo.ssp;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.gson.Gson;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.broadcast.Broadcast;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import app.ui.util.UiHelper;
import app.sports.main.ChallengeAcceptCallback;
import app.callbacks.PageProfilePostReactionCallback;
import app.callbacks.PagePostCommentCallback;
import app.callbacks.PageProfilePostImageLoadCallback;
import app.callbacks.PageDescriptionCallback;
import app.sports.main.ThumbnailInitListener;
import app.callbacks.PostThumbnailListener;
import app.media.picker.ReactedBuddiesAdapter;
import app.base.BaseActivity;
import app.api.upload.FileUploader;
import app.api.upload.StringListener;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.client.ApiClient;
import app.ui.search.TeamsSearchDialog;
import app.ui.search.UsersSearchDialog;
import app.util.AppUtils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class PageProfileActivity extends BaseActivity {

    /**
     * Filled by loadPage from the profile response. Each list is replaced wholesale when its JSON
     * array is non-empty; otherwise it stays as the empty list left by the clear at the start of
     * loadPage. updateFollowButton also edits followers in place.
     */
    public List<User> followers;
    public List<Team> teams;
    public List<Broadcast> broadcasts;
    public List<Challenge> challenges;
    public List<Tournaments> tournaments;
    public List<Post> posts;

    /**
     * Reaction list of a post. Binding a post row and openReactedBuddies both overwrite it from
     * their own post, so it holds the list of whichever of those ran last.
     */
    public List<ReactedBuddies> reactedBuddies;
    /**
     * Avatar URLs of users who liked the page, taken from like.profilePics. showLikeDetails draws
     * at most the first five.
     */
    public List<String> profilePics;
    /**
     * Teams referenced by challenges, from the challenge.teams array. findTeamById and
     * getTeamsByIds search it to resolve team ids into display objects.
     */
    public List<Team> challengeTeams;
    /**
     * Holds the challenge users first, then the top-level "users" array is appended to them. It is
     * the lookup table for names and pictures of cheerers, commenters, tagged buddies and
     * challenge sides.
     */
    public List<User> users;

    @BindView(R.id._pageName)
    public TextView _pageName;

    @BindView(R.id._pageName1)
    public TextView _pageName1;

    @BindView(R.id._pageCategory)
    public TextView _pageCategory;

    @BindView(R.id._location)
    public TextView _location;

    @BindView(R.id._pageLike_ll)
    public LinearLayout _pageLike_ll;

    @BindView(R.id._pageChat_ll)
    public LinearLayout _pageChat_ll;

    @BindView(R.id._pagePhoto)
    public CircleImageView _pagePhoto;

    @BindView(R.id._pageTimeline)
    public ImageView _pageTimeline;

    @BindView(R.id._bannerFront)
    public ImageView _bannerFront;

    @BindView(R.id._pagePhoto1)
    public CircleImageView _pagePhoto1;

    @BindView(R.id._sportsList)
    public TextView _sportsList;

    @BindView(R.id._like)
    public TextView _like;

    @BindView(R.id._imgLike)
    public ImageView _imgLike;

    @BindView(R.id._pageFollow)
    public TextView _pageFollow;

    @BindView(R.id._followersRecyclerView)
    public RecyclerView _followersRecyclerView;

    @BindView(R.id._teamRecyclerView)
    public RecyclerView _teamRecyclerView;

    @BindView(R.id._broadcastRecyclerView)
    public RecyclerView _broadcastRecyclerView;

    @BindView(R.id._challengeRecyclerView)
    public RecyclerView _challengeRecyclerView;

    @BindView(R.id._tournamentRecyclerView)
    public RecyclerView _tournamentRecyclerView;

    @BindView(R.id._postRecyclerView)
    public RecyclerView _postRecyclerView;

    @BindView(R.id._viewAll_followers)
    public TextView _viewAll_followers;

    @BindView(R.id._teamsError_rl)
    public RelativeLayout _teamsError_rl;

    @BindView(R.id._viewAll_teams)
    public TextView _viewAll_teams;

    @BindView(R.id._broadcastError_rl)
    public RelativeLayout _broadcastError_rl;

    @BindView(R.id._viewAll_broadcast)
    public TextView _viewAll_broadcast;

    @BindView(R.id._challengeError_rl)
    public RelativeLayout _challengeError_rl;

    @BindView(R.id._viewAll_challenge)
    public TextView _viewAll_challenge;

    @BindView(R.id._tournamentError_rl)
    public RelativeLayout _tournamentError_rl;

    @BindView(R.id._viewAll_tournament)
    public TextView _viewAll_tournament;

    @BindView(R.id._postError_rl)
    public RelativeLayout _postError_rl;

    @BindView(R.id._followerError_rl)
    public RelativeLayout _followerError_rl;

    @BindView(R.id._viewAll_post)
    public TextView _viewAll_post;

    @BindView(R.id._viewAll_aboutUs)
    public TextView _viewAll_aboutUs;

    @BindView(R.id._viewAll_likes)
    public TextView _viewAll_likes;

    @BindView(R.id._moreOption)
    public ImageView _moreOption;

    /**
     * Key passed to each YouTube thumbnail view when a post row with a YouTube id is bound.
     */
    @BindString(R.string.youtubeApiKey)
    public String apiKey;

    /**
     * Both flags are set from the response. They choose the button texts and whether the
     * more-options icon is shown.
     */
    public boolean isLiked = false;
    public boolean isFollowed = false;
    public int followersCount = 0;
    /**
     * Read from like.count. Zero hides the like-detail row entirely.
     */
    public int likeCount = 0;

    /**
     * Deserialized page. It is null until the first successful load, yet the adapters, the owner
     * checks and onResume all dereference it.
     */
    public Pages page;
    public List<Sports> sports;

    @BindView(R.id._likeDetail)
    public TextView _likeDetail;

    @BindView(R.id._likeDetail_rl)
    public RelativeLayout _likeDetail_rl;

    @BindView(R.id._likeUserIcon1)
    public CircleImageView _likeUserIcon1;

    @BindView(R.id._likeUserIcon2)
    public CircleImageView _likeUserIcon2;

    @BindView(R.id._likeUserIcon3)
    public CircleImageView _likeUserIcon3;

    @BindView(R.id._likeUserIcon4)
    public CircleImageView _likeUserIcon4;

    @BindView(R.id._likeUserIcon5)
    public CircleImageView _likeUserIcon5;

    /**
     * pageId comes from the "pageId" intent extra and goes into every page request, including
     * edits and follow or like calls. likeMessage holds the server's summary text for the like
     * row.
     */
    public String pageId, likeMessage;

    /**
     * Adapter of the most recently opened comment sheet. The sheet's send button notifies it after
     * appending a comment.
     */
    public RecyclerView.Adapter commentAdapter;

    @BindView(R.id._createPost_ll)
    public RelativeLayout _createPost_ll;
    @BindView(R.id._editBanner_rl)
    public RelativeLayout _editBanner_rl;
    @BindView(R.id._camera_rl)
    public RelativeLayout _camera_rl;
    @BindView(R.id._notification)
    public ImageView _notification;

    /**
     * Last image picked for the icon or banner. uploadPageImage turns its path into the File that
     * gets uploaded.
     */
    public Uri imageUri;

    /**
     * Set only when the load returns at least one post.
     */
    public PostAdapter postAdapter;

    /**
     * Set by the creation launchers when a section has few items. onResume consumes it by
     * reloading the page once.
     */
    public boolean shouldRefresh = false;

    @BindView(R.id._editDesc)
    public ImageView _editDesc;

    @BindView(R.id._description)
    public TextView _description;

    @BindView(R.id._pageDesc)
    public TextView _pageDesc;

    @BindView(R.id._edit_Desc)
    public EditText _edit_Desc;

    @BindView(R.id._email)
    public TextView _email;
    @BindView(R.id._phoneNo)
    public TextView _phoneNo;

    // 1 = page icon, 2 = page banner
    public int pickerType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window tweak and the layout inflation come after super.onCreate, as the framework
        // expects.
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_page_profile);
        // Must follow setContentView. Every @BindView field stays null until this call resolves it
        // against the inflated layout.
        ButterKnife.bind(this);

        // Every list is created before loadPage runs, because loadPage begins by calling clear()
        // on each of them.
        followers = new ArrayList<>();
        teams = new ArrayList<>();
        broadcasts = new ArrayList<>();
        challenges = new ArrayList<>();
        tournaments = new ArrayList<>();
        posts = new ArrayList<>();
        profilePics = new ArrayList<>();
        challengeTeams = new ArrayList<>();
        users = new ArrayList<>();
        sports = new ArrayList<>();

        _followersRecyclerView.setHasFixedSize(true);
        // Grid column counts: three for followers, teams, broadcasts and tournaments, and two for
        // challenges. The owner-only trimming in loadPage matches these counts.
        _followersRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        UiHelper.addSpacingDecoration(8, _followersRecyclerView);

        _teamRecyclerView.setHasFixedSize(true);
        _teamRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        UiHelper.addSpacingDecoration(5, _followersRecyclerView);

        _broadcastRecyclerView.setHasFixedSize(true);
        _broadcastRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        UiHelper.addSpacingDecoration(5, _followersRecyclerView);

        _challengeRecyclerView.setHasFixedSize(true);
        _challengeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        _tournamentRecyclerView.setHasFixedSize(true);
        _tournamentRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        _postRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the post list does not scroll on its own and moves with its
        // parent instead.
        _postRecyclerView.setNestedScrollingEnabled(false);
        _postRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));

        Intent intent = getIntent();

        // Without extras pageId stays null, and that null is what loadPage sends to the server.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                pageId = bundle.getString("pageId");
            }
        }

        // Keyboard visibility listener registration
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener activityParam = new net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
            }
        };
        // The library rejects adjust-nothing windows (the keyboard listener needs the window to
        // resize) and unregisters the listener when the activity is destroyed.
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, activityParam);
        // Only starts the request. All views are filled later, inside the response callback.
        loadPage(pageId);
    }

    /**
     * Clears every list, then posts {contactNo, pageId} with the params object attached under
     * "data". The callback rebuilds the lists and views only when statusDetails reports code 200
     * with the value "success". The onResume refresh calls this again with the same id.
     */
    public void loadPage(String _pageId) {

        // Clearing first stops a reload from mixing the previous response's items with the new
        // ones. A section whose array comes back empty keeps this empty list.
        followers.clear();
        teams.clear();
        users.clear();
        challengeTeams.clear();
        challenges.clear();
        tournaments.clear();
        broadcasts.clear();
        posts.clear();
        sports.clear();

        // Captured outside the listener so the request carries the contact number current at call
        // time.
        String currentContactNo = currentUser.getContactNo();

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {

                // Any other status leaves every view untouched. The lists are already cleared at
                // this point, though.
                if (response.has("statusDetails")) {

                    int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                    if (code == 200 && value.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();
                        // The data object must contain every key read below. get(...) returns null
                        // for a missing key, so calling getAsBoolean or getAsInt on it would
                        // throw.
                        JsonObject data = response.getAsJsonObject("data");

                        page = gson.fromJson(data.getAsJsonObject("page"), Pages.class);
                        // These flags and counts replace any values from an earlier load.
                        isLiked = data.get("isLiked").getAsBoolean();
                        isFollowed = data.get("isFollowed").getAsBoolean();
                        followersCount = data.get("followers").getAsInt();

                        JsonObject likeObj = data.getAsJsonObject("like");

                        JsonArray pageFollowers = data.getAsJsonArray("pageFollowers");

                        // The same pattern repeats for each array: only a non-empty array replaces
                        // the field, through a TypeToken so Gson builds a List of the right
                        // element type.
                        if (pageFollowers.size() > 0) {
                            Type type = new TypeToken<List<User>>() {
                            }.getType();
                            followers = new Gson().fromJson(pageFollowers.toString(), type);
                        }

                        JsonArray teamsJsonArray = data.getAsJsonArray("teams");

                        if (teamsJsonArray.size() > 0) {
                            Type type = new TypeToken<List<Team>>() {
                            }.getType();
                            teams = new Gson().fromJson(teamsJsonArray.toString(), type);
                        }

                        // The challenge block is optional. When present, its users, teams and
                        // challenges arrays must all exist, because each is sized without a null
                        // check.
                        JsonObject challengeDataObject = data.getAsJsonObject("challenge");

                        if (challengeDataObject != null) {

                            JsonArray challengeUsers = challengeDataObject.getAsJsonArray("users");
                            if (challengeUsers.size() > 0) {
                                Type type = new TypeToken<List<User>>() {
                                }.getType();
                                // This assignment must come before the top-level "users" array is
                                // appended further down; reversing the order would overwrite the
                                // appended users.
                                users = new Gson().fromJson(challengeUsers.toString(), type);
                            }

                            // The local array shares the field's name, so the field is reached
                            // through PageProfileActivity.this.
                            JsonArray challengeTeams = challengeDataObject.getAsJsonArray("teams");
                            if (challengeTeams.size() > 0) {
                                Type type = new TypeToken<List<Team>>() {
                                }.getType();
                                PageProfileActivity.this.challengeTeams = new Gson().fromJson(challengeTeams.toString(), type);
                            }

                            JsonArray challenge_json = challengeDataObject.getAsJsonArray("challenges");
                            if (challenge_json.size() > 0) {
                                Type type = new TypeToken<List<Challenge>>() {
                                }.getType();
                                challenges = new Gson().fromJson(challenge_json.toString(), type);
                            }
                        }

                        JsonArray tournamentsArray = data.getAsJsonArray("tournaments");

                        if (tournamentsArray.size() > 0) {
                            Type type = new TypeToken<List<Tournaments>>() {
                            }.getType();
                            tournaments = new Gson().fromJson(tournamentsArray.toString(), type);
                        }

                        JsonArray broadcastsArray = data.getAsJsonArray("broadcasts");

                        if (broadcastsArray.size() > 0) {
                            Type type = new TypeToken<List<Broadcast>>() {
                            }.getType();
                            broadcasts = new Gson().fromJson(broadcastsArray.toString(), type);
                        }

                        JsonArray postsArray = data.getAsJsonArray("posts");

                        if (postsArray.size() > 0) {
                            Type type = new TypeToken<List<Post>>() {
                            }.getType();
                            posts = new Gson().fromJson(postsArray.toString(), type);
                        }

                        JsonArray otherUsers = data.getAsJsonArray("users");

                        if (otherUsers.size() > 0) {
                            Type type = new TypeToken<List<User>>() {
                            }.getType();
                            // addAll keeps the challenge users already in the list. For example, 2
                            // challenge users plus 3 other users give a lookup list of 5. The cast
                            // is needed because fromJson with a Type returns an inferred generic.
                            users.addAll((List<User>) new Gson().fromJson(otherUsers.toString(), type));
                        }

                        JsonArray sportsArray = data.getAsJsonArray("sports");

                        if (sportsArray.size() > 0) {
                            Type type = new TypeToken<List<Sports>>() {
                            }.getType();
                            sports = new Gson().fromJson(sportsArray.toString(), type);
                        }

                        // Every view update depends on the page object. A response without a page
                        // leaves the screen unfilled.
                        if (page != null) {

                            UiHelper.showPageName(page, _pageName);
                            UiHelper.showPageName(page, _pageName1);
                            _pageCategory.setText(AppUtils.getOrganizationLabel(page.getCategory()));
                            _location.setText(page.getCity() + " " + page.getState());

                            // A null description shows "Not Provided" in both text views but
                            // empties the edit field, so the owner starts editing from blank text
                            // rather than the placeholder.
                            if (page.getDescription() == null) {
                                _description.setText("Not Provided");
                                _pageDesc.setText("Not Provided");
                                _edit_Desc.setText("");
                            } else {
                                _description.setText(page.getDescription());
                                _pageDesc.setText(page.getDescription());
                                _edit_Desc.setText(page.getDescription());
                            }

                            // The header and the second page photo view show the same icon.
                            // Without a URL, both fall back to the bundled shield drawable.
                            if (page.getIcon() != null && !TextUtils.isEmpty(page.getIcon())) {
                                Glide.with(context).load(page.getIcon())
                                        .into(_pagePhoto);

                                Glide.with(context).load(page.getIcon())
                                        .into(_pagePhoto1);

                            } else {
                                Glide.with(context).load(R.drawable.ic_play_shield)
                                        .into(_pagePhoto);

                                Glide.with(context).load(R.drawable.ic_play_shield)
                                        .into(_pagePhoto1);
                            }

                            // The banner overlay is shown only when a timeline image exists, and
                            // is hidden again on reload when it doesn't.
                            if (page.getTimeline() != null && !TextUtils.isEmpty(page.getTimeline())) {

                                Glide.with(context).load(page.getTimeline())
                                        .into(_pageTimeline);
                                _bannerFront.setVisibility(View.VISIBLE);

                            } else {
                                _bannerFront.setVisibility(View.GONE);
                            }

                            // Page owner gets the editing controls, visitors get the chat option
                            if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                _editBanner_rl.setVisibility(View.VISIBLE);
                                _camera_rl.setVisibility(View.VISIBLE);
                                _editDesc.setVisibility(View.VISIBLE);
                                _createPost_ll.setVisibility(View.VISIBLE);
                            } else {
                                _pageChat_ll.setVisibility(View.VISIBLE);
                            }

                            // Rebuilds the follower grid and its link from the freshly parsed
                            // followers.
                            refreshFollowers();

                            // An empty section shows its error layout. For the owner the link
                            // reads "Create Now!", and onTeamViewAllClick compares against exactly
                            // that text to choose creation over browsing.
                            if (teams.size() == 0) {
                                _viewAll_teams.setVisibility(View.GONE);
                                _teamsError_rl.setVisibility(View.VISIBLE);

                                if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _viewAll_teams.setVisibility(View.VISIBLE);
                                    _viewAll_teams.setText("Create Now!");
                                }

                            } else {
                                _viewAll_teams.setVisibility(View.VISIBLE);
                                _viewAll_teams.setText("View All");
                                _teamsError_rl.setVisibility(View.GONE);

                                if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {

                                    // The owner's list gets a blank Team at index 0, which
                                    // TeamAdapter renders as the create tile. Three returned teams
                                    // are cut to two first: [A,B,C] becomes [A,B], then
                                    // [tile,A,B], which fills one 3-column row. Two teams give
                                    // [tile,A,B]; four teams give five items.
                                    if (teams.size() == 3) {
                                        teams.remove(2);
                                    }

                                    teams.add(0, new Team());
                                }

                                TeamAdapter teamAdapter = new TeamAdapter(teams);
                                _teamRecyclerView.setAdapter(teamAdapter);
                            }

                            // Set in both branches, so the click routes by whatever text the link
                            // shows at that moment.
                            _viewAll_teams.setOnClickListener(v -> onTeamViewAllClick(v));

                            if (challenges.size() == 0) {
                                _viewAll_challenge.setVisibility(View.GONE);
                                _challengeError_rl.setVisibility(View.VISIBLE);

                                if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _viewAll_challenge.setVisibility(View.VISIBLE);
                                    _viewAll_challenge.setText("Create Now!");
                                }
                            } else {
                                _viewAll_challenge.setVisibility(View.VISIBLE);
                                _viewAll_challenge.setText("View All");
                                _challengeError_rl.setVisibility(View.GONE);

                                if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {

                                    // The challenge grid has two columns, so the owner's case cuts
                                    // at two. For example, [X,Y] becomes [X], then [tile,X].
                                    if (challenges.size() == 2) {
                                        challenges.remove(1);
                                    }

                                    challenges.add(0, new Challenge());
                                }

                                ChallengeAdapter challengeAdapter = new ChallengeAdapter(challenges);
                                _challengeRecyclerView.setAdapter(challengeAdapter);
                            }

                            _viewAll_challenge.setOnClickListener(v -> onChallengeViewAllClick(v));

                            if (tournaments.size() == 0) {
                                _viewAll_tournament.setVisibility(View.GONE);
                                _tournamentError_rl.setVisibility(View.VISIBLE);

                                if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _viewAll_tournament.setVisibility(View.VISIBLE);
                                    _viewAll_tournament.setText("Create Now!");
                                }
                            } else {
                                _viewAll_tournament.setVisibility(View.VISIBLE);
                                _viewAll_tournament.setText("View All");
                                _tournamentError_rl.setVisibility(View.GONE);

                                if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {

                                    // Same trimming as teams: three tournaments become
                                    // [tile,first,second].
                                    if (tournaments.size() == 3) {
                                        tournaments.remove(2);
                                    }

                                    tournaments.add(0, new Tournaments());
                                }

                                TournamentAdapter tournamentAdapter = new TournamentAdapter(tournaments);
                                _tournamentRecyclerView.setAdapter(tournamentAdapter);
                            }

                            _viewAll_tournament.setOnClickListener(v -> onTournamentViewAllClick(v));

                            if (posts.size() == 0) {
                                _viewAll_post.setVisibility(View.GONE);
                                _postError_rl.setVisibility(View.VISIBLE);

                                if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _viewAll_post.setVisibility(View.VISIBLE);
                                    _viewAll_post.setText("Create Now!");
                                }
                            } else {
                                _viewAll_post.setVisibility(View.VISIBLE);
                                _viewAll_post.setText("View All");
                                _postError_rl.setVisibility(View.GONE);

                                // Posts get no placeholder tile. The adapter wraps the parsed list
                                // directly, so deletions in the adapter also change this field.
                                postAdapter = new PostAdapter(posts);
                                _postRecyclerView.setAdapter(postAdapter);
                            }

                            _viewAll_post.setOnClickListener(v -> onPostViewAllClick(v));

                            // Example: Cricket and Football build "Cricket, Football, ". trim()
                            // gives "Cricket, Football," and dropping the last character leaves
                            // "Cricket, Football".
                            if (sports != null && sports.size() > 0) {
                                String sportsText = "";
                                for (Sports sport : sports) {
                                    sportsText = UiHelper.newBuilderWithString(sportsText).append(sport.getName()).append(", ").toString();
                                }

                                sportsText = sportsText.trim();

                                if (sportsText.length() > 0) {
                                    sportsText = sportsText.substring(0, sportsText.length() - 1);
                                }

                                _sportsList.setText(sportsText);
                            } else {
                                _sportsList.setText("Not provided");
                            }

                            // This shows the more-options icon but never hides it.
                            if (isLiked || isFollowed) {
                                _moreOption.setVisibility(View.VISIBLE);
                            }

                            // fromFollowButton is false here so the follow-button update leaves
                            // the follower list alone; the list was just rebuilt from the server.
                            updateLikeButton(PageProfileActivity.this, isLiked);
                            updateFollowButton(PageProfileActivity.this, isFollowed, false);

                            // A like count of zero hides the row. Otherwise the message and up to
                            // five avatars are shown.
                            if (likeObj != null) {

                                likeCount = likeObj.get("count").getAsInt();

                                if (likeCount == 0) {
                                    _likeDetail_rl.setVisibility(View.GONE);
                                } else {
                                    likeMessage = likeObj.get("message").getAsString();

                                    JsonElement profilePicsElement = likeObj.get("profilePics");
                                    // The JsonNull check covers a profilePics value that is
                                    // explicitly null, on which getAsJsonArray would throw.
                                    if (!(profilePicsElement instanceof JsonNull)) {
                                        JsonArray profilePicsArray = likeObj.get("profilePics").getAsJsonArray();

                                        if (profilePicsArray.size() > 0) {
                                            Type type = new TypeToken<List<String>>() {
                                            }.getType();
                                            profilePics = new Gson().fromJson(profilePicsArray.toString(), type);
                                        }
                                    }

                                    showLikeDetails(PageProfileActivity.this, likeMessage, profilePics);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        };

        // Builds the request body: the contact number and page id are paired by the helper, and
        // the params object is then attached under "data".
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject param = new JsonObject();

        JsonObject finalRequest = UiHelper.buildJsonPairs(param, "contactNo", currentContactNo, "pageId", _pageId);
        finalRequest.add("data", param);

        // Asynchronous. The forwarder hands the parsed JSON to the listener above, which ignores
        // failures.
        apiService.getPageProfile(finalRequest).enqueue(new ResponseForwarder(responseListener));
    }

    /**
     * Sets pickerType to 1 before launching, so onActivityResult knows to update both page photo
     * views. The banner picker uses the same request code, so only pickerType tells the two
     * results apart.
     */
    @OnClick(R.id._pagePhoto)
    public void profileIcon(View view) {
        pickerType = 1;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableSquareImage", true);
        // Request code 8585 is the one value onActivityResult handles.
        this.startActivityForResult(intent, 8585);
    }

    /**
     * Same picker as the icon, but it asks for a rectangular crop and sets pickerType to 2 for the
     * banner.
     */
    @OnClick(R.id._pageTimeline)
    public void bannerPic(View view) {
        pickerType = 2;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableRectangleImage", true);
        this.startActivityForResult(intent, 8585);
    }

    /**
     * Sends editPage for the activity's pageId with the description, icon and timeline. Fields
     * that are not changing are passed as null; for example, an icon upload calls (activity, null,
     * url, null). Gson's addProperty stores a null string as JsonNull.
     */
    public static void updatePageImages(PageProfileActivity activity, String desc, String icon, String timeline) {

        String _pageId = activity.pageId;

        // The callback receives the description it was asked to save.
        PageDescriptionCallback listener = new PageDescriptionCallback(activity, desc);

        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject dataObj = new JsonObject();

        JsonObject params = UiHelper.buildJsonPairs(dataObj, "pageId", _pageId,
                "description", desc);
        dataObj.addProperty("icon", icon);
        dataObj.addProperty("timeline", timeline);

        params.add("data", dataObj);

        apiService.editPage(params).enqueue(new ResponseForwarder(listener));
    }

    /**
     * Makes the like row visible, sets its message and fills up to five avatar slots from the list
     * in order. For example, three URLs fill icons 1 to 3. The other icons are not hidden here, so
     * they keep their layout visibility.
     */
    public static void showLikeDetails(PageProfileActivity activity, String likeMessage, List<String> profilePics) {
        activity._likeDetail_rl.setVisibility(View.VISIBLE);

        activity._likeDetail.setText(likeMessage);

        if (profilePics != null) {
            if (profilePics.size() > 0) {
                // Each avatar shows the default profile drawable until the remote image loads.
                Glide.with(activity).load(profilePics.get(0))
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .into(activity._likeUserIcon1);
                activity._likeUserIcon1.setVisibility(View.VISIBLE);
            }

            if (profilePics.size() > 1) {
                Glide.with(activity).load(profilePics.get(1))
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .into(activity._likeUserIcon2);
                activity._likeUserIcon2.setVisibility(View.VISIBLE);
            }

            if (profilePics.size() > 2) {
                Glide.with(activity).load(profilePics.get(2))
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .into(activity._likeUserIcon3);
                activity._likeUserIcon3.setVisibility(View.VISIBLE);
            }

            if (profilePics.size() > 3) {
                Glide.with(activity).load(profilePics.get(3))
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .into(activity._likeUserIcon4);
                activity._likeUserIcon4.setVisibility(View.VISIBLE);
            }

            if (profilePics.size() > 4) {
                Glide.with(activity).load(profilePics.get(4))
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .into(activity._likeUserIcon5);
                activity._likeUserIcon5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A liked page disables the like layout, so a second like cannot be sent. Undoing the like
     * goes through onUnlikeSelected.
     */
    public static void updateLikeButton(PageProfileActivity activity, Boolean liked) {
        if (liked) {
            activity._like.setText("Liked");
            activity._pageLike_ll.setEnabled(false);
        } else {
            activity._like.setText("Like");
            activity._pageLike_ll.setEnabled(true);
        }
    }

    /**
     * Dismisses the bottom sheet before the request so the sheet does not stay open during the
     * network call.
     */
    public void onUnlikeSelected(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        setPageLike(false);
    }

    public void onUnfollowSelected(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        setPageFollow(false);
    }

    /**
     * Sends the new like state for the current user and this page. LikeStatusCallback receives the
     * same flag.
     */
    public final void setPageLike(boolean isLiked) {
        SportsApiCalls.setPageLike(currentUser.getContactNo(), pageId,
                isLiked, new LikeStatusCallback(this, isLiked));
    }

    /**
     * Sets the follow text and enabled state. When called with fromFollowButton, it also edits the
     * local follower preview: following appends the current user only while fewer than 3 are
     * shown, and unfollowing removes the first entry whose contact number matches, ignoring case.
     */
    public static void updateFollowButton(PageProfileActivity activity, Boolean followed, Boolean fromFollowButton) {
        if (followed) {
            activity._pageFollow.setText("Followed");
            activity._pageFollow.setEnabled(false);
            if (fromFollowButton) {
                // The size cap keeps the preview within one 3-column row. For example, 3 followers
                // shown stay 3 after following.
                if (activity.followers != null && activity.followers.size() < 3) {
                    activity.followers.add(activity.currentUser);
                    activity.refreshFollowers();
                }
            }
        } else {
            activity._pageFollow.setText("Follow");
            activity._pageFollow.setEnabled(true);
            if (fromFollowButton) {
                if (activity.followers != null && activity.followers.size() > 0) {

                    boolean isFound = false;
                    for (User user : activity.followers) {
                        if (user.getContactNo().equalsIgnoreCase(activity.currentUser.getContactNo())) {
                            // The break right after remove() matters, because continuing a
                            // for-each over a list changed inside the loop throws
                            // ConcurrentModificationException.
                            activity.followers.remove(user);
                            isFound = true;
                            break;
                        }
                    }

                    // The grid is rebuilt only when an entry was actually removed.
                    if (isFound) {
                        activity.refreshFollowers();
                    }
                }
            }
        }
    }

    /**
     * Shows the error layout when there are no followers. It attaches a new adapter over the
     * shared followers list each time, and points "View All" at the full follower screen for this
     * pageId.
     */
    public final void refreshFollowers() {

        if (followers.size() == 0) {
            _viewAll_followers.setVisibility(View.GONE);
            _followerError_rl.setVisibility(View.VISIBLE);

        } else {
            _viewAll_followers.setVisibility(View.VISIBLE);
            _viewAll_followers.setText("View All");
            _followerError_rl.setVisibility(View.GONE);
        }
        FollowerAdapter followerAdapter = new FollowerAdapter(followers);
        _followersRecyclerView.setAdapter(followerAdapter);

        _viewAll_followers.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageId", pageId);
            Intent intent = new Intent(PageProfileActivity.this, AllPageFollowersActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * Sends the new follow state. FollowStatusCallback receives the same flag.
     */
    public final void setPageFollow(boolean isFollow) {
        SportsApiCalls.setPageFollow(currentUser.getContactNo(), pageId,
                isFollow, new FollowStatusCallback(this, isFollow));
    }

    /**
     * Examples: 1 comment shows "1 comment", 3 show "3 comments". Zero uses INVISIBLE rather than
     * GONE, so the header keeps its space.
     */
    public void updateCommentCount(TextView count, List<ReactedBuddies> comments) {
        if (comments.size() > 0) {
            count.setVisibility(View.VISIBLE);
            if (comments.size() > 1) {
                UiHelper.showAppendedText(new StringBuilder().append(comments.size()), " comments", count);
            } else {
                UiHelper.showAppendedText(new StringBuilder().append(comments.size()), " comment", count);
            }
        } else {
            count.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the media URL as the "uri" extra to the video screen.
     */
    public static void openVideo(PageProfileActivity activity, String uri) {
        Intent intent = new Intent(activity, VideoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uri", uri);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Starts the image viewer with an empty "url" extra plus the local file path under
     * "localPath".
     */
    public static void openImage(PageProfileActivity activity, File file) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        Bundle bundle = UiHelper.createBundle("url", null);
        UiHelper.putFilePathAndExtras(file, bundle, "localPath", intent, bundle);
        activity.startActivity(intent);
    }

    /**
     * "cheer" collects the ids of cheering buddies, keeps the users whose contact number is among
     * them, and opens the reacted-buddies screen only when at least one matches. "comment" opens a
     * bottom sheet with the post's comments and a box for adding one. Any other value does
     * nothing.
     */
    public static void openReactedBuddies(PageProfileActivity activity, String reactedFor, Post post) {
        // The shared list may belong to whichever post was bound last
        activity.reactedBuddies = post.getReactedBuddies();
        if (reactedFor.equals("cheer")) {
            List<String> cheerBuddies = new ArrayList<>();
            if (activity.reactedBuddies != null) {
                if (!activity.reactedBuddies.isEmpty()) {
                    for (ReactedBuddies reactedBud : activity.reactedBuddies) {
                        if (reactedBud.getReactedType().equals("cheer")) {
                            cheerBuddies.add(reactedBud.getBuddyId());
                        }
                    }
                }
            }

            List<User> reactedUsers = new ArrayList<>();
            if (activity.users != null) {
                if (!activity.users.isEmpty()) {
                    for (User user : activity.users) {
                        // Only users present in the lookup list can be shown. A cheerer missing
                        // from users is dropped silently.
                        if (cheerBuddies.contains(user.getContactNo())) {
                            reactedUsers.add(user);
                        }
                    }
                }
            }

            // With no resolvable cheerer, nothing opens.
            if (!reactedUsers.isEmpty()) {
                Intent intent = new Intent(activity.context, ReactedBuddiesActivity.class);
                Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                bundle.putString("reactedBuddies", new Gson().toJson(reactedUsers));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else if (reactedFor.equals("comment")) {
            List<ReactedBuddies> commentBuddies = new ArrayList<>();
            if (activity.reactedBuddies != null) {
                if (!activity.reactedBuddies.isEmpty()) {
                    for (ReactedBuddies reactedBud : activity.reactedBuddies) {
                        if (reactedBud.getReactedType().equals("comment")) {
                            commentBuddies.add(reactedBud);
                        }
                    }
                }
            }

            final BottomSheetDialog commentDialog = new BottomSheetDialog(activity, R.style.CommentBottomDialogStyle);

            View view = activity.getLayoutInflater().inflate(R.layout.comment_bottom_fragment, null);
            commentDialog.setContentView(view);

            // The bottom sheet behaviour is taken from the parent of the content view, which is
            // where BottomSheetDialog places the content.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
            // Uses the full display height in pixels to set the peek height. The helper also
            // returns the chat box layout that anchors the emoji popup.
            int displayHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            LinearLayout chatBox = (LinearLayout) UiHelper.setPeekAndFindView(bottomSheetBehavior, displayHeight,
                    commentDialog, view, R.id.chatBoxLayout);

            ImageView emojiBtn = view.findViewById(R.id.emojiIcon);
            RecyclerView recyclerView = view.findViewById(R.id.commentRecycleView);
            EmojiconEditText emojiconEditText = view.findViewById(R.id.commentText);
            ImageView commentSendBtn = view.findViewById(R.id.commentSend);

            // Binds an emoji keyboard to the chat box, the comment field and the emoji button. The
            // icon ids set below are what the button switches between.
            hani.momanii.supernova_emoji_library.Actions.EmojIconActions popup = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(activity.context, chatBox, emojiconEditText, emojiBtn, "#389336", "#e8e8e8", "#f4f4f4");
            popup.ShowEmojIcon();
            popup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);

            TextView commentCountText = view.findViewById(R.id.commentCount);
            ImageView backButton = view.findViewById(R.id.backImage);
            backButton.setOnClickListener(v -> {
                commentDialog.dismiss();
            });

            // The count starts from the existing comments; the send handler refreshes it.
            activity.updateCommentCount(commentCountText, commentBuddies);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
            // The adapter holds the same commentBuddies list that the send handler appends to, so
            // notifyDataSetChanged is enough to show a new comment. It resolves names through
            // activity.users.
            activity.commentAdapter = new ReactedBuddiesAdapter(activity.users, commentBuddies, activity.context);
            recyclerView.setAdapter(activity.commentAdapter);

            activity.commentAdapter.notifyDataSetChanged();

            commentSendBtn.setOnClickListener(v -> {

                // Blank input is ignored, so no empty comment reaches the server.
                if (emojiconEditText.getText() != null && !TextUtils.isEmpty(emojiconEditText.getText().toString())) {
                    ReactedBuddies comment = new ReactedBuddies();
                    comment.setBuddyId(activity.currentUser.getContactNo());
                    comment.setReactedType("comment");
                    comment.setComment(emojiconEditText.getText().toString());
                    comment.setTimestamp(AppUtils.currentTimeMillis());
                    // The post's list is created on first use, so the first comment on a post
                    // still gets recorded.
                    List<ReactedBuddies> postReactions = post.getReactedBuddies();
                    if (postReactions == null) {
                        postReactions = new ArrayList<>();
                    }
                    // The comment goes into the post's own list, which is sent to the server, and
                    // also into the sheet's list, which is displayed. The two are separate lists.
                    postReactions.add(comment);
                    emojiconEditText.setText("");
                    commentBuddies.add(comment);
                    activity.updateCommentCount(commentCountText, commentBuddies);
                    activity.commentAdapter.notifyDataSetChanged();

                    // Setting the list back covers the case where it was just created. The whole
                    // post is then sent with updatePost.
                    post.setReactedBuddies(postReactions);
                    SportsApiCalls.updatePost(post, new PagePostCommentCallback(activity, post));
                }
            });
        }
    }

    /**
     * Returns the users whose contact number appears in contacts, ignoring case. The result
     * follows the order of activity.users, and each user appears at most once thanks to the break.
     * For example, users [A,B,C] with contacts [c,a] give [A,C].
     */
    public static List<User> getUsersByContacts(PageProfileActivity activity, List<String> contacts) {
        List<User> matchedUsers = new ArrayList<>();
        if (activity.users != null && activity.users.size() > 0) {
            for (User user : activity.users) {
                for (String contactNo : contacts) {
                    if (user.getContactNo().equalsIgnoreCase(contactNo)) {
                        matchedUsers.add(user);
                        break;
                    }
                }
            }
        }
        return matchedUsers;
    }

    /**
     * Same matching as getUsersByContacts but over challengeTeams by team id, ignoring case. The
     * result follows challengeTeams order.
     */
    public static List<Team> getTeamsByIds(PageProfileActivity activity, List<String> teamIds) {
        List<Team> matchedTeams = new ArrayList<>();
        if (activity.challengeTeams != null && activity.challengeTeams.size() > 0) {
            for (Team team : activity.challengeTeams) {
                for (String teamId : teamIds) {
                    if (team.getTeamId().equalsIgnoreCase(teamId)) {
                        matchedTeams.add(team);
                        break;
                    }
                }
            }
        }
        return matchedTeams;
    }

    /**
     * Marks the page for a reload on return when fewer than 3 posts are loaded, then opens post
     * creation with the page object as a serializable extra. For example, 2 posts set the flag; 5
     * posts don't.
     */
    public final void openPostCreation() {

        if (posts == null || posts.size() < 3) {
            shouldRefresh = true;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);

        Intent intent = new Intent(PageProfileActivity.this, CreatePagePostActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void openTeamCreation() {

        // The count includes the owner's create tile. For example, an owner with 2 teams holds
        // [tile,A,B], size 3, so the flag is not set.
        if (teams == null || teams.size() < 3) {
            shouldRefresh = true;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);

        Intent intent = new Intent(this, CreateNewTeam.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the shared type-selection screen with type "challenge". The flag uses the same
     * threshold of 3 as the other sections.
     */
    public final void openChallengeCreation() {

        if (challenges == null || challenges.size() < 3) {
            shouldRefresh = true;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        bundle.putString("type", "challenge");

        Intent intent = new Intent(this, PageChallengeTypeSelection.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same selection screen as challenges but with type "tournament".
     */
    public final void openTournamentCreation() {

        if (tournaments == null || tournaments.size() < 3) {
            shouldRefresh = true;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        bundle.putString("type", "tournament");

        Intent intent = new Intent(PageProfileActivity.this, PageChallengeTypeSelection.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The link's text decides the action: "Create Now!" (ignoring case) starts creation; anything
     * else opens all posts for this pageId.
     */
    public void onPostViewAllClick(View view) {
        if (UiHelper.textEqualsIgnoreCase(_viewAll_post, "Create Now!")) {
            openPostCreation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageId", pageId);
            Intent intent = new Intent(this, AllPagePostActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Same text-based routing as posts, for teams.
     */
    public void onTeamViewAllClick(View view) {

        if (UiHelper.textEqualsIgnoreCase(_viewAll_teams, "Create Now!")) {
            openTeamCreation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageId", pageId);
            Intent intent = new Intent(this, AllPageTeamsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Same text-based routing as posts, for challenges.
     */
    public void onChallengeViewAllClick(View view) {
        if (UiHelper.textEqualsIgnoreCase(_viewAll_challenge, "Create Now!")) {
            openChallengeCreation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageId", pageId);
            Intent intent = new Intent(this, AllPageChallengeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Same text-based routing as posts, for tournaments.
     */
    public void onTournamentViewAllClick(View view) {
        if (UiHelper.textEqualsIgnoreCase(_viewAll_tournament, "Create Now!")) {
            openTournamentCreation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageId", pageId);
            Intent intent = new Intent(this, AllPageTournamentActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Switches the cheer label and icon to the green cheered look. Both the bind step and the tap
     * handler use it.
     */
    public void updateCheerState(PostAdapter.PostViewHolder holder) {
        UiHelper.setTextColorResource(context, R.color.green, holder.cheer);
        UiHelper.setImageResource(context, R.drawable.ic_cheer_green_new, holder.cheerIcon);
    }

    /**
     * Wraps the list reference it is given rather than a copy, so entries added or removed through
     * updateFollowButton appear once refreshFollowers reattaches an adapter.
     */
    public class FollowerAdapter extends RecyclerView.Adapter {

        public List<User> followerList;

        public class FollowerViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout followerLayout;
            public CircleImageView followerPhoto;
            public TextView followerName;

            public FollowerViewHolder(View view) {
                super(view);

                followerLayout = view.findViewById(R.id.followerLayout);
                followerPhoto = view.findViewById(R.id.followerPhoto);
                followerName = view.findViewById(R.id.followerName);
            }
        }

        public FollowerAdapter(List<User> followers) {
            followerList = followers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.page_profile_follower_item, null);
            return new FollowerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FollowerViewHolder followerViewHolder = (FollowerViewHolder) holder;

            User user = followerList.get(position);

            // The remote picture is requested only when the name helper returns non-null and the
            // user has a non-empty picture URL; otherwise the default avatar is drawn.
            if (UiHelper.showUserNameAndPic(user, followerViewHolder.followerName) != null &&
                    !user.getProfilePic().isEmpty()) {
                UiHelper.requestProfilePicSizedSmall(user, Glide.with(context),
                        R.drawable.male_profile_avator_black_24dp).
                        into(followerViewHolder.followerPhoto);
            } else {
                Glide.with(context)
                        .load(R.drawable.male_profile_avator_black_24dp)
                        .into(followerViewHolder.followerPhoto);
            }

            followerViewHolder.followerLayout.setOnClickListener(v -> {
                // Tapping your own entry opens your own profile. Anyone else opens a buddy profile
                // keyed by contact number.
                if (currentUser.getContactNo().equals(user.getContactNo())) {
                    Intent intent = new Intent(PageProfileActivity.this, MyProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PageProfileActivity.this, BuddiesProfileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("contactNo", user.getContactNo());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return followerList.size();
        }
    }

    /**
     * Renders the owner's placeholder Team at index 0 as a create tile and real teams as
     * icon-and-name tiles that open the team profile.
     */
    public class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int CREATE_TEAM = 1;
        private static final int VIEW_TEAM = 2;

        public List<Team> teamList;

        public class CreateTeamViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout createLayout;

            public CreateTeamViewHolder(View view) {
                super(view);

                createLayout = view.findViewById(R.id.createTeamLayout);
            }

            public void onCreateTeamClick(View view) {
                openTeamCreation();
            }
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView teamPhoto;
            public TextView teamName;
            public RelativeLayout teamLayout;

            public TeamViewHolder(View view) {
                super(view);

                teamLayout = view.findViewById(R.id.teamLayout);
                teamPhoto = view.findViewById(R.id.teamPhoto);
                teamName = view.findViewById(R.id.teamName);
            }

            public void openTeam(Team team, View view) {
                Intent intent = new Intent(context, TeamProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("teamId", team.getTeamId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        public TeamAdapter(List<Team> teams) {
            teamList = teams;
        }

        // The page owner gets a "create" tile as the first item
        @Override
        public int getItemViewType(int position) {
            // Depends on loadPage having inserted the blank Team at index 0 for the owner. Without
            // it, the first real team would render as the create tile.
            if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo()) &&
                    position == 0) {
                return CREATE_TEAM;
            }
            return VIEW_TEAM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == CREATE_TEAM) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.page_profile_team_create_item, parent, false);
                return new CreateTeamViewHolder(view);
            } else if (viewType == VIEW_TEAM) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.page_profile_team_view_item, parent, false);
                return new TeamViewHolder(view);
            }

            // Only the two types above are ever produced by getItemViewType.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The item is fetched before the type check. For the create tile it is the blank
            // placeholder, and it goes unused.
            Team team = teamList.get(position);

            final int viewType = holder.getItemViewType();

            if (viewType == CREATE_TEAM) {

                CreateTeamViewHolder createTeamViewHolder = (CreateTeamViewHolder) holder;
                createTeamViewHolder.createLayout.setOnClickListener(v -> {
                    createTeamViewHolder.onCreateTeamClick(v);
                });
            } else if (viewType == VIEW_TEAM) {

                TeamViewHolder teamViewHolder = (TeamViewHolder) holder;

                if (UiHelper.showTeamNameAndIcon(team, teamViewHolder.teamName) != null &&
                        !team.getTeamIcon().isEmpty()) {
                    UiHelper.requestTeamIconSized(team, Glide.with(context),
                            R.drawable.team_icon_white_24dp).
                            into(teamViewHolder.teamPhoto);
                } else {
                    Glide.with(context)
                            .load(R.drawable.team_icon_white_24dp)
                            .into(teamViewHolder.teamPhoto);
                }

                teamViewHolder.teamLayout.setOnClickListener(v -> {
                    teamViewHolder.openTeam(team, v);
                });
            }
        }

        @Override
        public int getItemCount() {
            return teamList.size();
        }

        /**
         * Ids are the positions, so they change whenever the list is edited.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Uploads the picked image under the path "page/" plus the user's contact number, as appended
     * by the helper, with the name "IMG_" plus the current time in milliseconds. On success, the
     * returned string is stored in page and sent through updatePageImages for only the changed
     * field: type 1 is the icon, type 2 the timeline. Upload errors are ignored.
     */
    public void uploadPageImage(int type) {
        // imageUri must already be set; onActivityResult assigns it right before calling this
        // method.
        File file = new File(imageUri.getPath());
        StringBuilder pathBuilder = UiHelper.newBuilderWithString("page").
                append(File.separator);

        FileUploader.upload(file, UiHelper.appendContactNo(currentUser, pathBuilder),
                UiHelper.newBuilderWithString("IMG_").append(AppUtils.currentTimeMillis()).toString(),
                new StringListener() {
            @Override
            public void onSuccess(String responseString) {

                if (type == 1) {
                    page.setIcon(responseString);
                    updatePageImages(PageProfileActivity.this, null, responseString, null);
                } else if (type == 2) {
                    page.setTimeline(responseString);
                    updatePageImages(PageProfileActivity.this, null, null, responseString);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Same create-tile scheme as TeamAdapter. Tournaments reuse the team layouts, and the create
     * tile is renamed "Create Tournament".
     */
    public class TournamentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int CREATE_TOURNAMENT = 1;
        private static final int VIEW_TOURNAMENT = 2;

        public List<Tournaments> tournamentList;

        public class CreateTournamentViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout createLayout;
            public TextView createName;

            public CreateTournamentViewHolder(View view) {
                super(view);

                createLayout = view.findViewById(R.id.createTeamLayout);
                createName = view.findViewById(R.id.teamName);
            }

            public void onCreateTournamentClick(View view) {
                openTournamentCreation();
            }
        }

        public class TournamentViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView teamPhoto;
            public TextView teamName;
            public RelativeLayout teamLayout;

            public TournamentViewHolder(View view) {
                super(view);

                teamLayout = view.findViewById(R.id.teamLayout);
                teamPhoto = view.findViewById(R.id.teamPhoto);
                teamName = view.findViewById(R.id.teamName);
            }

            public void openTournament(Tournaments tournaments, View view) {

                // The owner's placeholder Tournaments has no id, so a tap on a tile without an id
                // opens nothing.
                if (tournaments.getTournamentId() != null) {
                    Intent intent = new Intent(PageProfileActivity.this, TournamentProfileActivity.class);
                    intent.putExtra("tournamentId", tournaments.getTournamentId());
                    startActivity(intent);
                }
            }
        }

        public TournamentAdapter(List<Tournaments> tournaments) {
            tournamentList = tournaments;
        }

        @Override
        public int getItemViewType(int position) {
            if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo()) &&
                    position == 0) {
                return CREATE_TOURNAMENT;
            }
            return VIEW_TOURNAMENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == CREATE_TOURNAMENT) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.page_profile_team_create_item, parent, false);
                return new CreateTournamentViewHolder(view);
            } else if (viewType == VIEW_TOURNAMENT) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.page_profile_team_view_item, parent, false);
                return new TournamentViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Tournaments tournaments = tournamentList.get(position);
            final int viewType = holder.getItemViewType();

            if (viewType == CREATE_TOURNAMENT) {

                CreateTournamentViewHolder createTournamentViewHolder = (CreateTournamentViewHolder) holder;
                createTournamentViewHolder.createName.setText("Create Tournament");

                createTournamentViewHolder.createLayout.setOnClickListener(v -> {
                    createTournamentViewHolder.onCreateTournamentClick(v);
                });
            } else if (viewType == VIEW_TOURNAMENT) {

                TournamentViewHolder tournamentViewHolder = (TournamentViewHolder) holder;

                tournamentViewHolder.teamName.setText(AppUtils.capitalizeWords(tournaments.getTournamentName()));

                if (tournaments.getTournamentIcon() != null && !tournaments.getTournamentIcon().isEmpty()) {
                    Glide.with(context).
                            load(tournaments.getTournamentIcon()).
                            placeholder(R.drawable.tournament_round_icon).
                            into(tournamentViewHolder.teamPhoto);
                } else {
                    Glide.with(context).
                            load(R.drawable.tournament_round_icon).
                            into(tournamentViewHolder.teamPhoto);
                }

                tournamentViewHolder.teamLayout.setOnClickListener(v -> {
                    tournamentViewHolder.openTournament(tournaments, v);
                });
            }
        }

        @Override
        public int getItemCount() {
            return tournamentList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Renders the owner's create tile plus one card per challenge showing its two sides. A tap
     * either accepts an open challenge by picking an applicant or opens the challenge profile.
     */
    public class ChallengeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int CREATE_CHALLENGE = 1;
        private static final int VIEW_CHALLENGE = 2;

        public List<Challenge> challengeList;

        public class CreateChallengeViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout createLayout;
            public TextView createName;

            public CreateChallengeViewHolder(View view) {
                super(view);

                createLayout = view.findViewById(R.id.createTeamLayout);
                createName = view.findViewById(R.id.teamName);
            }

            public void onCreateChallengeClick(View view) {
                openChallengeCreation();
            }
        }

        public class ChallengeViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView team1Photo, team2Photo;
            public TextView team1Name, team2Name;
            public RelativeLayout teamLayout;

            public ChallengeViewHolder(View view) {
                super(view);

                teamLayout = view.findViewById(R.id.teamLayout);
                team1Photo = view.findViewById(R.id.teamPhoto1);
                team1Name = view.findViewById(R.id.teamName1);
                team2Photo = view.findViewById(R.id.teamPhoto2);
                team2Name = view.findViewById(R.id.teamName2);
            }

            /**
             * Closes the search dialog, then asks for confirmation. Confirming accepts the
             * challenge on behalf of the chosen team id; declining does nothing.
             */
            public void confirmAcceptTeam(Challenge challenge, ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, Team team, int position) {
                dialog.dismiss();

                com.afollestad.materialdialogs.MaterialDialog.Builder alertDialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(PageProfileActivity.this);
                alertDialogBuilder.title("Accept Challenge");
                alertDialogBuilder.content("On accept, challenge will create for given date,time and location.");
                alertDialogBuilder.positiveText("Confirm");
                alertDialogBuilder.negativeText("Decline");
                alertDialogBuilder.onPositive((dialog1, which) -> {
                    acceptChallenge(PageProfileActivity.this, challenge.getChallengeId(), team.getTeamId());
                });
                alertDialogBuilder.onNegative((dialog12, which) -> {
                });
                alertDialogBuilder.show();
            }

            /**
             * Same confirmation as confirmAcceptTeam, but it passes the chosen user's contact
             * number as the accepting entry.
             */
            public void confirmAcceptBuddy(Challenge challenge, ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User user, int position) {
                dialog.dismiss();

                com.afollestad.materialdialogs.MaterialDialog.Builder alertDialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(PageProfileActivity.this);
                alertDialogBuilder.title("Accept Challenge");
                alertDialogBuilder.content("On accept, challenge will create for given date,time and location.");
                alertDialogBuilder.positiveText("Confirm");
                alertDialogBuilder.negativeText("Decline");
                alertDialogBuilder.onPositive((dialog1, which) -> {
                    acceptChallenge(PageProfileActivity.this, challenge.getChallengeId(), user.getContactNo());
                });
                alertDialogBuilder.onNegative((dialog12, which) -> {
                });
                alertDialogBuilder.show();
            }

            /**
             * For an open challenge with oppositions, resolves the applicants. opposedTeams
             * receives users for a "buddy" challenge and opposedBuddies receives teams for a
             * "team" challenge. A "requested" open challenge then shows a picker of those
             * applicants, or an alert when none resolve. Any other challenge opens its profile.
             */
            public void onChallengeClick(Challenge challenge, View view) {

                ArrayList<User> opposedTeams = new ArrayList<>();
                ArrayList<Team> opposedBuddies = new ArrayList<>();
                if (challenge.isOpenChallenge() && challenge.getOppositions() != null &&
                        challenge.getOppositions().size() > 0) {

                    if (challenge.getChallengeType().equalsIgnoreCase("buddy")) {
                        opposedTeams.addAll(getUsersByContacts(PageProfileActivity.this,
                                challenge.getOppositions()));
                    } else if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                        opposedBuddies.addAll(getTeamsByIds(PageProfileActivity.this,
                                challenge.getOppositions()));
                    }
                }

                // The action is checked for null before comparing, but the challenge type is
                // compared without a null check.
                if (challenge.getChallengeAction() != null &&
                        challenge.getChallengeAction().equalsIgnoreCase("requested") &&
                        challenge.isOpenChallenge()) {
                    if (challenge.getChallengeType().equalsIgnoreCase("buddy")) {
                        if (opposedTeams.size() > 0) {
                            Dialog dialog = new UsersSearchDialog<>(PageProfileActivity.this, "Select User",
                                    "Search user...", null, opposedTeams, (dialog1, obj, position) -> {
                                confirmAcceptBuddy(challenge, dialog1, obj, position);
                            });
                            dialog.show();

                        } else {
                            dialogHelper.showAlert("", "No players applied to accept this challenge",
                                    "Okay", null);
                        }
                    } else if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                        if (opposedBuddies.size() > 0) {
                            Dialog dialog = new TeamsSearchDialog<>(PageProfileActivity.this, "Select Your team",
                                    "Search teams...", null, opposedBuddies, (dialog1, obj, position) -> {
                                confirmAcceptTeam(challenge, dialog1, obj, position);
                            });
                            dialog.show();
                        } else {
                            dialogHelper.showAlert("", "No teams applied to accept this challenge",
                                    "Okay", null);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, ChallengeProfileActivity.class);
                    intent.putExtra("challengeId", challenge.getChallengeId());
                    startActivity(intent);
                }
            }
        }

        public ChallengeAdapter(List<Challenge> challenges) {
            challengeList = challenges;
        }

        @Override
        public int getItemViewType(int position) {
            if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo()) &&
                    position == 0) {
                return CREATE_CHALLENGE;
            }
            return VIEW_CHALLENGE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == CREATE_CHALLENGE) {

                View view = UiHelper.inflateViewWithAttach(parent, R.layout.page_profile_team_create_item, parent, false);
                return new CreateChallengeViewHolder(view);
            } else if (viewType == VIEW_CHALLENGE) {

                View view = UiHelper.inflateViewWithAttach(parent, R.layout.page_profile_challenge_view_item, parent, false);
                return new ChallengeViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Challenge challenge = challengeList.get(position);
            final int viewType = holder.getItemViewType();

            if (viewType == CREATE_CHALLENGE) {

                CreateChallengeViewHolder createChallengeViewHolder = (CreateChallengeViewHolder) holder;
                createChallengeViewHolder.createName.setText("Create Challenge");

                createChallengeViewHolder.createLayout.setOnClickListener(v -> {
                    createChallengeViewHolder.onCreateChallengeClick(v);
                });
            } else if (viewType == VIEW_CHALLENGE) {

                ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) holder;

                // Each id is looked up both as a user and as a team, since the type is not checked
                // here; whichever lookup matches draws the side. Example: accepted [A] and invited
                // [A,B] give side one A and side two B.
                if (challenge.getAccepted() != null && challenge.getAccepted().size() > 0) {
                    User team1 = findUserByContact(challenge.getAccepted().get(0));
                    Team team1Obj = findTeamById(challenge.getAccepted().get(0));

                    User team2 = null;
                    Team team2Obj = null;

                    // Opponent: second accepted entry, else the first invited entry that is not the first side
                    if (challenge.getAccepted().size() > 1) {

                        team2 = findUserByContact(challenge.getAccepted().get(1));
                        team2Obj = findTeamById(challenge.getAccepted().get(1));
                    } else if (challenge.getInvited() != null && challenge.getInvited().size() > 0) {
                        if (!challenge.getAccepted().get(0).equalsIgnoreCase(challenge.getInvited().get(0))) {
                            team2 = findUserByContact(challenge.getInvited().get(0));
                            team2Obj = findTeamById(challenge.getInvited().get(0));
                        } else {

                            if (challenge.getInvited().size() > 1) {
                                team2 = findUserByContact(challenge.getInvited().get(1));
                                team2Obj = findTeamById(challenge.getInvited().get(1));
                            }
                        }
                    }

                    // Team lookups are drawn first, then user lookups. If an id matched both, the
                    // user's name and picture would overwrite the team's.
                    if (team1Obj != null) {
                        if (UiHelper.showTeamNameAndIcon(team1Obj, challengeViewHolder.team1Name) != null &&
                                !team1Obj.getTeamIcon().isEmpty()) {
                            UiHelper.requestTeamIconSized(team1Obj, Glide.with(context),
                                    R.drawable.male_profile_avator_black_24dp).
                                    into(challengeViewHolder.team1Photo);
                        } else {
                            Glide.with(context)
                                    .load(R.drawable.male_profile_avator_black_24dp)
                                    .into(challengeViewHolder.team1Photo);
                        }
                    }

                    if (team2Obj != null) {

                        if (UiHelper.showTeamNameAndIcon(team2Obj, challengeViewHolder.team2Name) != null &&
                                !team2Obj.getTeamIcon().isEmpty()) {
                            UiHelper.requestTeamIconSized(team2Obj, Glide.with(context),
                                    R.drawable.male_profile_avator_black_24dp).
                                    into(challengeViewHolder.team2Photo);
                        } else {
                            Glide.with(context)
                                    .load(R.drawable.male_profile_avator_black_24dp)
                                    .into(challengeViewHolder.team2Photo);
                        }
                    }

                    if (team1 != null) {
                        if (UiHelper.showUserNameAndPic(team1, challengeViewHolder.team1Name) != null &&
                                !team1.getProfilePic().isEmpty()) {
                            UiHelper.requestProfilePicSizedSmall(team1, Glide.with(context),
                                    R.drawable.male_profile_avator_black_24dp).
                                    into(challengeViewHolder.team1Photo);
                        } else {
                            Glide.with(context)
                                    .load(R.drawable.male_profile_avator_black_24dp)
                                    .into(challengeViewHolder.team1Photo);
                        }
                    }

                    if (team2 != null) {
                        if (UiHelper.showUserNameAndPic(team2, challengeViewHolder.team2Name) != null &&
                                !team2.getProfilePic().isEmpty()) {
                            UiHelper.requestProfilePicSizedSmall(team2, Glide.with(context),
                                    R.drawable.male_profile_avator_black_24dp).
                                    into(challengeViewHolder.team2Photo);
                        } else {
                            Glide.with(context)
                                    .load(R.drawable.male_profile_avator_black_24dp)
                                    .into(challengeViewHolder.team2Photo);
                        }
                    }
                }

                // The listener is set even when nothing was accepted, so a tap still works on a
                // card with blank sides.
                challengeViewHolder.teamLayout.setOnClickListener(v -> {
                    challengeViewHolder.onChallengeClick(challenge, v);
                });
            }
        }

        @Override
        public int getItemCount() {
            return challengeList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Binds each post as if written by the page: page name and icon, text with read-more, date,
     * privacy, tags, media (YouTube, image or video), and cheer, comment and share actions. Cheers
     * and comments change the Post object and send it with updatePost.
     */
    public class PostAdapter extends RecyclerView.Adapter {
        public final PageProfileActivity activity = PageProfileActivity.this;

        public List<Post> posts;

        /**
         * Looks up every row view once, so binding can reuse the references on recycled rows.
         */
        public class PostViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView profilePic;

            public TextView userName, createdOn, postText, postPrivacy, viewers, checkIn, taggedWith;
            public ImageView moreAction;
            public CircularProgressIndicator progressLoader;

            public RelativeLayout mediaRl, youtubeRl, actionDetailsRl;

            public YouTubeThumbnailView youtubeThumbnail;

            public ImageView youtubePlay;

            public RelativeLayout imageRl;
            public ImageView imageThumbnail;

            public RelativeLayout videoRl;
            public ImageView videoThumbnail, videoPlay;

            public ImageView cheerTextIcon;
            public TextView cheer, cheerText, commentText, share;
            public RelativeLayout cheerRl, commentRl, shareRl, lineRl;
            public ImageView cheerIcon, shareIcon;

            public PostViewHolder(View view) {
                super(view);

                profilePic = view.findViewById(R.id.profilePic);

                userName = view.findViewById(R.id.userName);
                createdOn = view.findViewById(R.id.createdOn);
                postPrivacy = view.findViewById(R.id.postPrivacy);
                moreAction = view.findViewById(R.id.moreAction);

                postText = view.findViewById(R.id.text);
                taggedWith = view.findViewById(R.id.taggedWith);
                checkIn = view.findViewById(R.id.checkIn);

                mediaRl = view.findViewById(R.id.mediaRl);
                progressLoader = view.findViewById(R.id.progressLoader);
                viewers = view.findViewById(R.id.viewers);

                youtubeThumbnail = view.findViewById(R.id.youtubeThumbnail);
                youtubeRl = view.findViewById(R.id.youtubeRl);
                youtubePlay = view.findViewById(R.id.youtubePlay);

                imageRl = view.findViewById(R.id.imageRl);
                imageThumbnail = view.findViewById(R.id.imageThumbnail);

                videoRl = view.findViewById(R.id.videoRl);
                videoThumbnail = view.findViewById(R.id.videoThumbnail);
                videoPlay = view.findViewById(R.id.videoPlay);

                actionDetailsRl = view.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = view.findViewById(R.id.cheerTextIcon);
                cheerText = view.findViewById(R.id.cheerText);
                commentText = view.findViewById(R.id.commentText);

                lineRl = view.findViewById(R.id.lineRl);
                cheer = view.findViewById(R.id.cheer);
                cheerIcon = view.findViewById(R.id.cheerIcon);
                cheerRl = view.findViewById(R.id.cheerRl);
                commentRl = view.findViewById(R.id.commentRl);
                shareRl = view.findViewById(R.id.shareRl);
                share = view.findViewById(R.id.share);
                shareIcon = view.findViewById(R.id.shareIcon);
            }
        }

        public PostAdapter(List<Post> posts) {
            this.posts = posts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.post_child_layout_new, null);
            return new PostViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PostViewHolder postViewHolder = (PostViewHolder) holder;
            Post post = posts.get(position);

            // Per-post options and the view counter start hidden. Only the video branch can show
            // the counter again.
            postViewHolder.moreAction.setVisibility(View.INVISIBLE);
            postViewHolder.viewers.setVisibility(View.GONE);

            UiHelper.showPageName(page, postViewHolder.userName);

            // Loads through the application context, so the request is not tied to this activity's
            // lifecycle.
            if (page.getIcon() != null && !TextUtils.isEmpty(page.getIcon())) {
                Glide.with(context.getApplicationContext())
                        .load(page.getIcon())
                        .placeholder(R.drawable.ic_play_shield)
                        .into(postViewHolder.profilePic);

            } else {
                Glide.with(context.getApplicationContext())
                        .load(R.drawable.ic_play_shield)
                        .into(postViewHolder.profilePic);
            }

            if (post.getText() != null) {
                // Text over 150 characters is cut at 150 characters with a " See More" / " See
                // Less" toggle. Shorter text is set as-is.
                if (post.getText().length() > 150) {
                    com.devs.readmoreoption.ReadMoreOption.Builder readMoreBuilder = new com.devs.readmoreoption.ReadMoreOption.Builder(context);
                    readMoreBuilder.textLength(150, com.devs.readmoreoption.ReadMoreOption.TYPE_CHARACTER);
                    readMoreBuilder.moreLabel(" See More");
                    readMoreBuilder.lessLabel(" See Less");
                    readMoreBuilder.moreLabelColor(getResources().getColor(R.color.colorPrimaryDark));
                    readMoreBuilder.lessLabelColor(getResources().getColor(R.color.colorPrimaryDark));
                    readMoreBuilder.labelUnderLine(true);
                    readMoreBuilder.expandAnimation(true);
                    readMoreBuilder.build().addReadMoreTo(postViewHolder.postText, post.getText());
                } else {
                    postViewHolder.postText.setText(post.getText());
                }
            }

            String dateString = null;

            // Example: a post from this afternoon shows "Today 14:05 PM" in an English locale,
            // because HH gives 24-hour hours and aa adds the AM/PM marker. Older posts show the
            // medium date style in place of "Today".
            if (DateUtils.isToday(new Date(post.getTimestamp()).getTime())) {
                dateString = "Today";
            } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(post.getTimestamp()))) {
                dateString = "Yesterday";
            } else {
                dateString = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(post.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
            }

            postViewHolder.createdOn.setText(UiHelper.joinTwoStrings(dateString, " ").
                    append(new SimpleDateFormat("HH:mm aa").
                            format(new Date(post.getTimestamp()))).toString());

            // Privacy codes: -1 is "Suggested Post", 0 "Public", 1 "Buddies", and any other value
            // "Only Me"; 2, for example, gives "Only Me".
            if (post.getPostPrivacy() == -1) {
                postViewHolder.postPrivacy.setText("Suggested Post");
            } else if (post.getPostPrivacy() == 0) {
                postViewHolder.postPrivacy.setText("Public");
            } else if (post.getPostPrivacy() == 1) {
                postViewHolder.postPrivacy.setText("Buddies");
            } else {
                postViewHolder.postPrivacy.setText("Only Me");
            }

            // Only a non-empty location sets and shows the check-in view.
            if (post.getLocation() != null && post.getLocation().length() > 0) {
                postViewHolder.checkIn.setText(post.getLocation());
                postViewHolder.checkIn.setVisibility(View.VISIBLE);
            }

            List<TaggedBuddies> taggedBuddies = post.getTaggedBuddies();
            List<User> finalTaggedBuddies = new ArrayList<>();
            if (taggedBuddies != null) {
                if (!taggedBuddies.isEmpty()) {
                    List<String> taggedIds = new ArrayList<>();
                    for (TaggedBuddies buddy : taggedBuddies) {
                        taggedIds.add(buddy.getBuddyId());
                    }

                    postViewHolder.taggedWith.setVisibility(View.VISIBLE);
                    // buddiesSize counts every tagged entry, including those not found in users,
                    // so the "others" number can include unresolved buddies.
                    int buddiesSize = taggedBuddies.size();

                    String taggedText = "";

                    if (users != null) {
                        if (!users.isEmpty()) {
                            for (User user : users) {
                                // Each match rewrites taggedText, so the name shown is the last
                                // tagged user in users order. Example: three tagged gives "With
                                // <name> and 2 others"; two tagged gives "with 1 other".
                                if (taggedIds.contains(user.getContactNo())) {
                                    finalTaggedBuddies.add(user);
                                    if (buddiesSize > 1) {

                                        String others = buddiesSize == 2 ? " other" : " others";

                                        taggedText = UiHelper.newBuilderWithString("With <font color='#389336'><u>").
                                                append(AppUtils.capitalizeWords(user.getName())).
                                                append("</u></font> and <font color='#389336'><u>").
                                                append(taggedBuddies.size() - 1).
                                                append(others).append("</u></font> ").toString();
                                    } else {
                                        taggedText = UiHelper.appendUserName(user,
                                                UiHelper.newBuilderWithString("With <font color='#389336'><u>"),
                                                "</u></font> ");
                                    }

                                    postViewHolder.taggedWith.setText(Html.fromHtml(taggedText),
                                            TextView.BufferType.SPANNABLE);
                                    postViewHolder.taggedWith.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    postViewHolder.taggedWith.setOnClickListener(v -> {
                        Intent intent = new Intent(context, ReactedBuddiesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("reactedBuddies", new Gson().toJson(finalTaggedBuddies));
                        bundle.putString("title", "Tagged Buddies");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });
                } else if (post.getLocation() != null) {
                    postViewHolder.taggedWith.setText(UiHelper.newBuilderWithString("at ").append(post.getLocation()).toString());
                    postViewHolder.taggedWith.setVisibility(View.VISIBLE);
                }
            }

            postViewHolder.moreAction.setOnClickListener(v -> {
                showPostOptions(position, post, v);
            });

            // A YouTube post shows the loader and keeps the image, video and YouTube sub-layouts
            // hidden. The thumbnail listener objects receive this adapter, the holder and the post
            // to finish the display.
            if (post.getYoutubeId() != null) {
                postViewHolder.mediaRl.setVisibility(View.VISIBLE);
                postViewHolder.youtubeRl.setVisibility(View.GONE);
                postViewHolder.imageRl.setVisibility(View.GONE);
                postViewHolder.videoRl.setVisibility(View.GONE);
                postViewHolder.progressLoader.setVisibility(View.VISIBLE);

                PostThumbnailListener listener = new PostThumbnailListener(this,
                        postViewHolder, post);

                postViewHolder.youtubeThumbnail.initialize(apiKey,
                        new ThumbnailInitListener(this, post, listener));

            } else if (post.getMediaType() != null) {
                postViewHolder.mediaRl.setVisibility(View.VISIBLE);
                postViewHolder.youtubeRl.setVisibility(View.GONE);
                postViewHolder.imageRl.setVisibility(View.GONE);

                String imageMediaType = "image";
                // Treated as an image when the helper reports a match against "image". The helper
                // also sets the video layout's visibility.
                if (UiHelper.setLayoutVisibilityAndMediaType(postViewHolder.videoRl, View.GONE, post, imageMediaType)) {

                    String directoryPath = context.getFilesDir() + AppUtils.postsPath + File.separator;
                    String catName = "IMG_";

                    // Post images are cached locally by their timestamp
                    File imageFile = new File(UiHelper.buildPostTimestamp(post,
                            UiHelper.joinTwoStrings(directoryPath, catName), ".jpg"));
                    // A cached file is shown directly. Otherwise the media URL is downloaded into
                    // that same file, and the callback updates the row.
                    if (imageFile.exists()) {
                        postViewHolder.imageRl.setVisibility(View.VISIBLE);
                        Glide.with(context.getApplicationContext())
                                .load(Uri.fromFile(imageFile))
                                .into(postViewHolder.imageThumbnail);
                    } else {
                        if (post.getMediaUrl() != null) {
                            postViewHolder.progressLoader.setVisibility(View.VISIBLE);
                            FileUploader.download(post.getMediaUrl(), imageFile, new PageProfilePostImageLoadCallback(this, postViewHolder, imageFile));
                        }
                    }

                    // Both click targets open the file path, which may not exist yet while the
                    // download is still running.
                    postViewHolder.imageRl.setOnClickListener(v -> {
                        openImage(PageProfileActivity.this, imageFile);
                    });

                    postViewHolder.imageThumbnail.setOnClickListener(v -> {
                        openImage(PageProfileActivity.this, imageFile);
                    });

                } else if (post.getMediaType().equals("video")) {
                    postViewHolder.mediaRl.setVisibility(View.VISIBLE);
                    postViewHolder.youtubeRl.setVisibility(View.GONE);
                    postViewHolder.imageRl.setVisibility(View.GONE);
                    postViewHolder.videoRl.setVisibility(View.GONE);

                    // Extract a video frame off the main thread to use as the thumbnail
                    AsyncTask.execute(() -> {
                        try {
                            FFmpegMediaMetadataRetriever med = new FFmpegMediaMetadataRetriever();
                            med.setDataSource(post.getMediaUrl());
                            med.extractMetadata("album");
                            med.extractMetadata("artist");
                            // The time is in microseconds, so 2000000 picks the frame closest to
                            // two seconds in.
                            Bitmap bitmap = med.getFrameAtTime(2000000L, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
                            med.release();

                            // Views are touched only on the UI thread. The bitmap is handed to
                            // Glide, which caches the decoded resource.
                            runOnUiThread(() -> {
                                postViewHolder.videoRl.setVisibility(View.VISIBLE);
                                postViewHolder.videoPlay.setVisibility(View.VISIBLE);
                                postViewHolder.progressLoader.setVisibility(View.GONE);
                                postViewHolder.videoThumbnail.setVisibility(View.VISIBLE);

                                Glide.with(context)
                                        .load(bitmap)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(postViewHolder.videoThumbnail);
                            });

                        } catch (Exception ex) {
                            // On any failure only the loader is hidden, so the video area stays
                            // gone.
                            runOnUiThread(() -> {
                                postViewHolder.progressLoader.setVisibility(View.GONE);
                            });
                        }
                    });

                    // The counter shows only when the post has a non-zero random count. The helper
                    // raises that base from the recorded viewers before it is shown with "
                    // Views".
                    if (post.getVideoRandomCount() != 0) {
                        postViewHolder.viewers.setVisibility(View.VISIBLE);
                        postViewHolder.viewers.bringToFront();
                        int count = post.getVideoRandomCount();
                        if ((post.getViewers() != null) && (!post.getViewers().isEmpty())) {
                            count = UiHelper.addViewerCount(post, count);
                        }
                        UiHelper.showIntPlusString(count, "  Views", postViewHolder.viewers);
                    } else {
                        postViewHolder.viewers.setVisibility(View.GONE);
                    }

                    // All three video targets record the view before opening the player.
                    postViewHolder.videoThumbnail.setOnClickListener(v -> {
                        markViewed(post);
                        openVideo(PageProfileActivity.this, post.getMediaUrl());
                    });

                    postViewHolder.videoPlay.setOnClickListener(v -> {
                        markViewed(post);
                        openVideo(PageProfileActivity.this, post.getMediaUrl());
                    });

                    postViewHolder.videoRl.setOnClickListener(v -> {
                        markViewed(post);
                        openVideo(PageProfileActivity.this, post.getMediaUrl());
                    });
                } else {
                    postViewHolder.mediaRl.setVisibility(View.GONE);
                }
            } else {
                postViewHolder.mediaRl.setVisibility(View.GONE);
            }

            // One pass over the reactions counts cheers and comments, notes whether the current
            // user cheered, and keeps the last cheerer's id for the label.
            int cheersCount = 0, commentsCount = 0;
            boolean alreadyCheered = false;
            String cheeredBy = null;
            // This is a shared field rather than a local one, so it holds the list of whichever
            // post was bound last. openReactedBuddies sets it again from its own post.
            reactedBuddies = post.getReactedBuddies();
            if (reactedBuddies != null) {
                if (!reactedBuddies.isEmpty()) {
                    for (ReactedBuddies reactedBud : reactedBuddies) {
                        if (reactedBud.getReactedType().equals("cheer")) {
                            cheersCount += 1;
                            cheeredBy = reactedBud.getBuddyId();
                            if (reactedBud.getBuddyId().equals(currentUser.getContactNo())) {
                                alreadyCheered = true;
                            }
                        } else if (reactedBud.getReactedType().equals("comment")) {
                            commentsCount += 1;
                        }
                    }
                }
            }

            // A user who already cheered gets a disabled, green cheer button, so the same user
            // cannot send a second cheer.
            if (alreadyCheered) {
                postViewHolder.cheerRl.setEnabled(false);
                updateCheerState(postViewHolder);
            } else {
                postViewHolder.cheerRl.setEnabled(true);
                UiHelper.setTextColorResource(context, R.color.dark_gray, postViewHolder.cheer);
                UiHelper.setImageResource(context, R.drawable.ic_cheer_gray_new, postViewHolder.cheerIcon);
            }

            // Comment and cheer summaries are shown only when their counts are non-zero.
            if (commentsCount > 0) {
                postViewHolder.actionDetailsRl.setVisibility(View.VISIBLE);
                postViewHolder.lineRl.setVisibility(View.VISIBLE);
                UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentsCount), commentsCount > 1 ? " comments" : " comment", postViewHolder.commentText);
                postViewHolder.commentText.setOnClickListener(v -> {
                    openReactedBuddies(PageProfileActivity.this, "comment", post);
                });
            }

            if (cheersCount > 0) {
                postViewHolder.actionDetailsRl.setVisibility(View.VISIBLE);
                postViewHolder.cheerTextIcon.setVisibility(View.VISIBLE);
                postViewHolder.lineRl.setVisibility(View.VISIBLE);
                User user = findUserByContact(cheeredBy);
                // Example: 4 cheers with a resolvable last cheerer show "<first name> and 3
                // others". An unresolved cheerer leaves the text unchanged.
                if (cheersCount > 1) {
                    if (user != null)
                        postViewHolder.cheerText.setText(AppUtils.firstWord(user.getName()) + " and " + (cheersCount - 1) + " others");
                } else {
                    if (user != null)
                        postViewHolder.cheerText.setText(AppUtils.firstWord(user.getName()));
                }
                postViewHolder.cheerText.setOnClickListener(v -> {
                    openReactedBuddies(PageProfileActivity.this, "cheer", post);
                });
            }

            // The shared link is the share_url string resource with "post?id=" and the post id
            // appended.
            postViewHolder.shareRl.setOnClickListener(v -> {
                AppUtils.shareText(context, context.getResources().
                        getString(R.string.share_url) + "post?id=" + post.getPostId());
            });

            postViewHolder.commentRl.setOnClickListener(v -> {
                openReactedBuddies(PageProfileActivity.this, "comment", post);
            });

            // Disables the button and shows the cheered look before the server replies, so a quick
            // second tap cannot add another cheer. The cheer is appended to the post's reactions,
            // and the whole post is sent; the callback receives the position and the post.
            postViewHolder.cheerRl.setOnClickListener(v -> {
                postViewHolder.cheerRl.setEnabled(false);
                updateCheerState(postViewHolder);

                ReactedBuddies reactedBuddy = new ReactedBuddies();
                reactedBuddy.setBuddyId(currentUser.getContactNo());
                reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());
                reactedBuddy.setReactedType("cheer");

                List<ReactedBuddies> postReactions = post.getReactedBuddies();
                if (postReactions != null) {
                    postReactions.add(reactedBuddy);
                } else {
                    postReactions = new ArrayList<>();
                    postReactions.add(reactedBuddy);
                }

                post.setReactedBuddies(postReactions);
                SportsApiCalls.updatePost(post, new PageProfilePostReactionCallback(this, position, post));
            });
        }

        /**
         * Adds the current user to the viewers once, keeping the list a set of contact numbers,
         * then sends the whole post. On a "success" status every row is rebound, so counters
         * refresh. Failures are ignored.
         */
        public void markViewed(Post post) {
            List<String> viewed = null;

            if (post.getViewers() == null) {
                viewed = new ArrayList<>();
                viewed.add(currentUser.getContactNo());
            } else {
                viewed = post.getViewers();

                if (!viewed.contains(currentUser.getContactNo())) {
                    viewed.add(currentUser.getContactNo());
                }
            }

            post.setViewers(viewed);

            SportsApiCalls.updatePost(post, new ResponseListener() {
                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onSuccess(JsonObject responseObj) {
                    if (responseObj.getAsJsonObject("statusDetails") != null) {
                        int code = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        /**
         * Opens the YouTube player for posts that have a YouTube id, recording the view first.
         * openYoutubeVideoAlt below does the same.
         */
        public void openYoutubeVideo(Post post, View view) {
            if (post.getYoutubeId() != null) {
                markViewed(post);
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                intent.putExtra("VideoId", post.getYoutubeId());
                context.startActivity(intent);
            }
        }

        public void openYoutubeVideoAlt(Post post, View view) {

            if (post.getYoutubeId() != null) {
                markViewed(post);
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                intent.putExtra("VideoId", post.getYoutubeId());
                context.startActivity(intent);
            }
        }

        /**
         * The options sheet only offers delete. The position and post captured at bind time are
         * passed through to the confirmation.
         */
        public void showPostOptions(int position, Post post, View view) {
            View viewItem = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
            BottomSheetDialog dialog = new BottomSheetDialog(context, 0);

            ConstraintLayout deleteContainer = viewItem.findViewById(R.id.delete_cl);
            deleteContainer.setVisibility(View.VISIBLE);

            dialog.setContentView(viewItem);
            dialog.show();

            deleteContainer.setOnClickListener(v -> {
                confirmDeletePost(position, post, v);
            });
        }

        /**
         * On confirm the row is removed locally before the server call. notifyItemRangeChanged
         * rebinds the rows after it, because their click lambdas captured the old positions.
         * Example: deleting position 1 of 4 rebinds the remaining rows from position 1 on.
         */
        public void confirmDeletePost(int position, Post post, View view) {
            com.afollestad.materialdialogs.MaterialDialog.Builder delete = new com.afollestad.materialdialogs.MaterialDialog.Builder(PageProfileActivity.this);
            delete.title("Delete post");
            delete.content("Deleting post will no longer be available.");
            delete.positiveText("Delete");
            delete.negativeText("Cancel");
            delete.onPositive((dialog, which) -> {
                posts.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, posts.size());
                deletePost(post);
            });
            delete.show();
        }

        /**
         * Shows "Post deleted" only when the server returns code 200 with "success". Failures are
         * ignored, and the row is already gone.
         */
        public final void deletePost(Post post) {
            SportsApiCalls.deletePost(post.getPostId(), new ResponseListener() {
                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onSuccess(JsonObject responseObj) {
                    if (responseObj.getAsJsonObject("statusDetails") != null) {
                        int code = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            Toast.makeText(context,
                                    "Post deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }

    /**
     * Marks the entry as "accepted" for the challenge. invitedBy is a team id or a contact number,
     * depending on which confirm method called it.
     */
    public static void acceptChallenge(PageProfileActivity activity, String challengeId, String invitedBy) {
        SportsApiCalls.updateChallengeEntry(challengeId, invitedBy, "accepted",
                new ChallengeAcceptCallback(activity, challengeId));
    }

    /**
     * Exact, case-sensitive id match; getTeamsByIds ignores case. Returns null for a null id or no
     * match.
     */
    public Team findTeamById(String teamId) {
        if (teamId != null) {
            if (challengeTeams != null) {
                if (!challengeTeams.isEmpty()) {
                    for (Team team : challengeTeams) {
                        if (team.getTeamId().equals(teamId)) {
                            return team;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches users by exact contact number and falls back to currentUser. That fallback lets the
     * user's own cheers and challenge entries resolve even when the server did not list them.
     */
    public User findUserByContact(String contactNo) {
        User foundUser = null;
        if (contactNo != null) {
            if (users != null && !users.isEmpty()) {
                for (User user : users) {
                    if (user.getContactNo().equals(contactNo)) {
                        foundUser = user;
                        break;
                    }
                }
            }
            if (foundUser == null && currentUser.getContactNo().equals(contactNo)) {
                foundUser = currentUser;
            }
        }
        return foundUser;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads once per flag, and only for the owner. page must already be loaded, because it
        // is dereferenced here.
        if (shouldRefresh) {
            if (page.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                shouldRefresh = false;
                loadPage(pageId);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code is handled. For a single selection, the picked bitmap is
        // shown at once and then uploaded for the field chosen by pickerType.
        if (requestCode == 8585) {
            if (data != null) {

                boolean isMulti = data.getBooleanExtra("multipleSelection", false);
                if (isMulti) {
                    data.getStringArrayListExtra("resultUri");
                } else {
                    // The picker must return "resultUri" as a string, which is parsed here.
                    Uri mImageUri = Uri.parse(data.getStringExtra("resultUri"));
                    // A failed bitmap decode prints the stack trace and skips the upload, leaving
                    // the views cleared.
                    try {
                        Bitmap bmp;
                        if (pickerType == 1) {
                            _pagePhoto.setImageDrawable(null);
                            _pagePhoto1.setImageDrawable(null);
                            bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                            _pagePhoto.setImageBitmap(bmp);
                            _pagePhoto1.setImageBitmap(bmp);
                            // imageUri is set before the upload because uploadPageImage reads the
                            // file path from it.
                            imageUri = mImageUri;
                            uploadPageImage(1);
                        } else if (pickerType == 2) {
                            _pageTimeline.setImageDrawable(null);
                            bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                            _pageTimeline.setImageBitmap(bmp);
                            _bannerFront.setVisibility(View.VISIBLE);
                            imageUri = mImageUri;
                            uploadPageImage(2);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reset after every picker result, even one without data, so a later result not
            // started by a tap updates nothing.
            pickerType = 0;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
