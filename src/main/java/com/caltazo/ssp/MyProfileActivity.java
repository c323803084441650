/*
 * Shows the signed-in user's own profile screen: header details, horizontal sports, grids of
 * buddies, teams and broadcasts, and a vertical list of posts that can be cheered, commented on,
 * shared and deleted. onCreate binds the views, reads the stored user from PreferenceStore, fills
 * the header and configures every RecyclerView. It then calls SportsApiCalls.fetchBuddyStatus with
 * a MyProfileLoadCallback that holds this activity. The inner adapters and the static helpers
 * share the outer fields user, buddies, reactedBuddies and commentAdapter. Cheers, comments and
 * views change the Post's own lists in place before SportsApiCalls.updatePost sends the whole
 * post.
 */
package com.caltazo.ssp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.gson.Gson;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.upload.FileUploader;
import app.callbacks.MyProfilePostImageLoadCallback;
import app.callbacks.MyProfileLoadCallback;
import app.callbacks.MyProfilePostReactionCallback;
import app.callbacks.MyProfileVideoListener;
import app.callbacks.MyProfileThumbnailInitListener;
import app.callbacks.MyProfilePostCommentCallback;
import app.callbacks.MyProfilePostVideoLoadCallback;
import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyProfileActivity extends AppCompatActivity {

    /**
     * Set in onCreate either through UiHelper's sized profile-picture request or, when the user
     * has no picture, to a gender avatar.
     */
    @BindView(R.id.userPhoto)
    public CircleImageView _userPhoto;

    @BindView(R.id.name)
    public TextView _name;
    @BindView(R.id.userType)
    public TextView _userType;

    @BindView(R.id.email)
    public TextView _email;

    @BindView(R.id.contactNo)
    public TextView _contactNo;

    @BindView(R.id.location)
    public TextView _location;

    @BindView(R.id.viewAllAboutMe)
    public TextView _viewAllAboutMe;

    @BindView(R.id.editFavouriteSport)
    public TextView editFavouriteSport;


    @BindView(R.id.sportsRecycleView)
    public RecyclerView sportsRecycleView;

    @BindView(R.id.buddiesRecycleView)
    public RecyclerView buddiesRecycleView;

    @BindView(R.id.teamRecycleView)
    public RecyclerView teamRecycleView;

    @BindView(R.id.viewAllTeams_tv)
    public TextView viewAllTeams;

    @BindView(R.id.viewAllBuddies)
    public TextView viewAllBuddies;

    @BindView(R.id.broadcastRecycleView)
    public RecyclerView broadcastRecycleView;

    @BindView(R.id.viewAllBroadcasts_tv)
    public TextView viewAllBroadcast;

    @BindView(R.id.postRecycleView)
    public RecyclerView _postRecycleView;

    @BindView(R.id.broadcastsErrorRl)
    public RelativeLayout broadcastsErrorRl;

    @BindView(R.id.broadcastError_tv)
    public TextView _broadcastError;

    @BindView(R.id.teamsErrorRl)
    public RelativeLayout teamsErrorRl;

    @BindView(R.id.buddiesErrorRl)
    public RelativeLayout buddiesErrorRl;

    @BindView(R.id.buddiesError_tv)
    public TextView _buddiesError;


    @BindView(R.id.allPost)
    public Button allPost;

    @BindView(R.id.viewAllPost)
    public TextView viewAllPost;


    @BindView(R.id.PostErrorRl)
    public RelativeLayout postErrorRl;

    /**
     * Web API key string resource, passed to YouTubeThumbnailView.initialize whenever a post with
     * a YouTube id is bound.
     */
    @BindString(R.string.webApiKey)
    public String apiKey;

    /**
     * Count views for followers and following; the followersText and followingText click handlers
     * open the full lists.
     */
    @BindView(R.id.followersCount)
    public TextView _followersCount;

    @BindView(R.id.followingCount)
    public TextView _followingCount;


    /**
     * Activity-wide working list of reactions. It is reassigned on every post bind, by the cheer
     * click, by openReactions and by comment submission, so at any moment it points at the
     * reactions of the post handled most recently.
     */
    public List<ReactedBuddies> reactedBuddies;

    /**
     * Buddies of the user, created empty in onCreate. Tag lines, cheer names, the cheer list and
     * the comment adapter all look up people here by contact number. When it is empty, tagged
     * lines stay blank and cheer text falls back to plain counts.
     */
    public List<User> buddies;

    public PostAdapter postAdapter;

    /**
     * Replaced by openReactions each time the comment sheet opens; a submitted comment notifies
     * this adapter so the sheet shows the new entry.
     */
    public RecyclerView.Adapter commentAdapter;

    /**
     * Preference store opened on this activity; onCreate reads stored objects from it by key.
     */
    public PreferenceStore session;
    /**
     * Signed-in user cast from the "user" preference. onCreate dereferences it at once, so a
     * stored user is a precondition for opening this screen. Its contact number serves as the
     * identity in reactions, viewers, follower queries and buddy clicks.
     */
    public User user;

    public Configurations configurations;

    /**
     * Both set to this activity in onCreate, so the static helpers can reach a Context and an
     * AppCompatActivity through the instance passed to them.
     */
    public Context context;
    public AppCompatActivity activity;


    public ArrayList<String> sportNames;


    @BindView(R.id.backArrow)
    public ImageView _backArrow;


    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_profile);

        // Injects all @BindView fields, the @BindString key and the @OnClick handlers; touching
        // any bound field before this line would find it null.
        ButterKnife.bind(this);
        context = this;
        activity = this;


        /** getting preferences file */
        session = new PreferenceStore(this);
        // Both reads are plain casts of stored objects. A value stored under these keys with a
        // different type would throw ClassCastException here.
        user = (User) session.get("user");
        configurations = (Configurations) session.get("configurations");

        buddies = new ArrayList<>();

        /** for color change in button color = custom stroke Favourite sports */

        ((GradientDrawable) editFavouriteSport.getBackground().getCurrent()).setColor(getResources().getColor(R.color.orange));


        /** Getting user photo from user profile */
        if (user.getProfilePic() == null || user.getProfilePic().isEmpty()) {
            // Reached only when the profile picture is null or empty. "Male" and "female" are
            // matched ignoring case. A null or different gender loads nothing, and the avatar
            // keeps whatever drawable the layout gave it.
            if (user.getGender() != null && user.getGender().equalsIgnoreCase("Male")) {
                _userPhoto.setImageDrawable(getResources().getDrawable(R.drawable.male_profile_avator_black_24dp));
            } else if (user.getGender() != null && user.getGender().equalsIgnoreCase("female")) {
                _userPhoto.setImageDrawable(getResources().getDrawable(R.drawable.female_profile_avator_black_24dp));
            }
        } else {
            (UiHelper.requestProfilePicSizedSmall(user, com.bumptech.glide.Glide.with(context), R.drawable.male_profile_avator_black_24dp))
                    .into(_userPhoto);
        }
        // The user's name is rendered by UiHelper into the header view.
        UiHelper.showUserName(user, _name);

        // The type label is fixed to "Player" whatever the stored user holds.
        _userType.setText("Player");

        /** getting user Email from user profile*/

        _email.setText(user.getEmail());

        /** getting user Contact Number from user profile*/


        _contactNo.setText(user.getContactNo());

        /** getting user location from user profile*/


        _location.setText(user.getAddress()!=null?user.getAddress():"Not available");

        // Starts empty each time the activity is created.
        sportNames = new ArrayList<>();


        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout when items change.
        sportsRecycleView.setHasFixedSize(true);

        RecyclerView.LayoutManager sportsLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        sportsRecycleView.setLayoutManager(sportsLayoutManager);

        // Spacing of 8 between sport chips is added through UiHelper, not through the
        // SpacingItemDecoration defined below.
        UiHelper.addSpacingDecoration(8, sportsRecycleView);


        buddiesRecycleView.setHasFixedSize(true);

        // Buddies fill rows of four; for example, nine buddies take three rows, and the last row
        // holds a single buddy.
        RecyclerView.LayoutManager buddiesLayoutManager = new GridLayoutManager(this, 4);

        buddiesRecycleView.setLayoutManager(buddiesLayoutManager);

        teamRecycleView.setHasFixedSize(true);

        // Teams are shown two per row.
        RecyclerView.LayoutManager teamsLayoutManager = new GridLayoutManager(this, 2);

        teamRecycleView.setLayoutManager(teamsLayoutManager);


        broadcastRecycleView.setHasFixedSize(true);

        // Broadcasts are shown three per row.
        RecyclerView.LayoutManager broadcastLayoutManager = new GridLayoutManager(this, 3);
        broadcastRecycleView.setLayoutManager(broadcastLayoutManager);

        _postRecycleView.setHasFixedSize(true);

        // reverseLayout is true, so item 0 of the post list sits at the bottom and the last post
        // sits at the top.
        LinearLayoutManager postLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);

        _postRecycleView.setLayoutManager(postLayoutManager);

        // Each post gets 16 above and 16 below, so two neighbouring posts end up 32 apart.
        _postRecycleView.addItemDecoration(new SpacingItemDecoration(16));


        // The user's contact number is passed as both arguments. The callback is given this
        // activity, so the reply can reach the bound views and the shared lists.
        SportsApiCalls.fetchBuddyStatus(user.getContactNo(), user.getContactNo(), new MyProfileLoadCallback(this));

    }


    /**
     * Static accessor for the stored context field; the YouTube helpers in PostAdapter use it to
     * build and start their intents.
     */
    public static Context getContext(MyProfileActivity profileActivity) {
        return profileActivity.context;
    }


    /**
     * Renders a JsonArray of sport objects, each showing a "name" and an "icon" URL, into
     * sport_child_layout rows.
     */
    public class SportAdapter extends RecyclerView.Adapter {

        public JsonArray items;

        /**
         * Keeps the given array reference itself, so later changes to that array show up once the
         * adapter is notified.
         */
        public SportAdapter(JsonArray items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.sport_child_layout, null);
            return new SportViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            SportViewHolder holder = (SportViewHolder) viewHolder;

            // Every array element must be a JSON object; Gson's getAsJsonObject throws
            // IllegalStateException for any other element.
            final JsonObject item = items.get(position).getAsJsonObject();

            // The colour is set on every bind because recycled holders would otherwise keep
            // whatever colour they were given before.
            holder.sportName.setTextColor(Color.BLACK);

            // The element this UiHelper call returns decides whether the icon is loaded. A
            // JsonNull result skips the load and leaves the image view as it was.
            JsonElement nameObject = UiHelper.showJsonTextAndGet(item, "name", holder.sportName,"icon");


            if (!(nameObject instanceof JsonNull)) {

                UiHelper.loadUrlFromJson(item, "icon", com.bumptech.glide.Glide.with(context)).into(holder.sportImage);

            }


        } public class SportViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView sportImage;

            public TextView sportName;

            public SportViewHolder(@NonNull View itemView) {

                super(itemView);

                sportImage = itemView.findViewById(R.id.sportImage);
                sportName = itemView.findViewById(R.id.sportName);

            }
        }

        @Override
        public int getItemCount() {



            // The count comes straight from the stored array, so the array must not be null.
            return items.size();


        }
    }


    /**
     * Renders buddy objects, which carry "name", "profilePic", "gender" and "contactNo", into
     * four-column grid cells. A tapped cell opens the matching profile screen.
     */
    public class BuddyAdapter extends RecyclerView.Adapter {

        public JsonArray items;

        public BuddyAdapter(JsonArray items) {

            this.items = items;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = UiHelper.inflateViewNoAttach(parent, R.layout.buddy_child_layout, null);
            return new BuddyViewHolder(v);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

            BuddyViewHolder holder = (BuddyViewHolder) viewHolder;


            final JsonObject item = items.get(position).getAsJsonObject();


            // The name goes into the text view. A non-JsonNull result means the "profilePic"
            // string is loaded, with the male avatar as placeholder.
            JsonElement nameObject = UiHelper.showJsonTextAndGet(item, "name", holder.buddyName, "profilePic");

            if (!(nameObject instanceof JsonNull)) {


                com.bumptech.glide.Glide.with(context).load(item.get("profilePic").getAsString())
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .into(holder.buddyPhoto);


            } else {

                // When there is no picture, gender picks the avatar: "Male", ignoring case, gets
                // the male drawable and any other string gets the female one. A JsonNull gender
                // loads nothing.
                JsonElement genderObject = item.get("gender");

                if (!(genderObject instanceof JsonNull)) {
                    if (item.get("gender").getAsString().equalsIgnoreCase("Male"))
                        com.bumptech.glide.Glide.with(context).load(R.drawable.male_profile_avator_black_24dp).into(holder.buddyPhoto);
                    else
                        com.bumptech.glide.Glide.with(context).load(R.drawable.female_profile_avator_black_24dp)
                                .into(holder.buddyPhoto);

                }
            }


            // The listener is set on every bind, so a recycled cell always acts for the buddy it
            // currently shows.
            holder.buddyLayout.setOnClickListener(v -> {

                    // A cell holding the user's own contact number starts a fresh
                    // MyProfileActivity. Any other contact opens BuddiesProfileActivity, with that
                    // number passed in the "contactNo" extra.
                    if (user.getContactNo().equals(item.get("contactNo").getAsString())){

                        Intent intent = new Intent(MyProfileActivity.this, MyProfileActivity.class);

                        startActivity(intent);


                    } else {
                         Intent intent = new Intent(MyProfileActivity.this, BuddiesProfileActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("contactNo", item.get("contactNo").getAsString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

            });


        }


        public class BuddyViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout buddyLayout;

            public CircleImageView buddyPhoto;


            public TextView buddyName;


            public BuddyViewHolder(@NonNull View itemView) {
                super(itemView);

                buddyLayout = itemView.findViewById(R.id.buddyLayout);

                buddyPhoto = itemView.findViewById(R.id.buddyPhoto);


                buddyName = itemView.findViewById(R.id.buddyName);


            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    /**
     * Renders team objects, which carry "teamName", "sportsName", "type", "teamIcon" and "teamId",
     * into two-column cards. Tapping a card opens the team's profile.
     */
    public class TeamAdapter extends RecyclerView.Adapter {

        public JsonArray items;

        public TeamAdapter(JsonArray items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.teams_child_layout, null);
            return new TeamViewHolder(v);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            TeamViewHolder holder = (TeamViewHolder) viewHolder;

            final JsonObject item = items.get(position).getAsJsonObject();

            // Both names are required string fields, capitalised word by word through
            // AppUtils.capitalizeWords before display.
            holder.teamName.setText(AppUtils.capitalizeWords(item.get("teamName").getAsString()));

            holder.sportName.setText(AppUtils.capitalizeWords(item.get("sportsName").getAsString()));

            // The team's "type" value is shown in the ownerMember view. The returned element
            // decides whether "teamIcon" is loaded as a URL.
            JsonElement nameObject = UiHelper.showJsonTextAndGet(item, "type", holder.ownerMember, "teamIcon");

            if (!(nameObject instanceof JsonNull)) {

                (com.bumptech.glide.Glide.with(context).load(item.get("teamIcon").getAsString())
                ).placeholder(R.drawable.team_icon_black_24dp)
                        .into(holder.teamPic);


            } else {

                // The default team drawable replaces any picture left in a recycled card when this
                // team has no icon.
                com.bumptech.glide.Glide.with(context).load(R.drawable.team_icon_black_24dp)
                        .into(holder.teamPic);

            }

            // Both the card and its picture lead to the same team profile.
            holder.teamLayout.setOnClickListener(v -> openTeamProfile(item.get("teamId").getAsString()));
            holder.teamPic.setOnClickListener(v -> openTeamProfile(item.get("teamId").getAsString()));


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public CardView teamLayout;

            public CircleImageView teamPic;

            public TextView teamName;




            public TextView sportName;


            public TextView ownerMember;

            public TeamViewHolder(@NonNull View itemView) {
                super(itemView);

                teamLayout = itemView.findViewById(R.id.teamLayout);

                teamPic = itemView.findViewById(R.id.teamPic);

                teamName = itemView.findViewById(R.id.name);



                sportName = itemView.findViewById(R.id.sportName);


                ownerMember = itemView.findViewById(R.id.ownerMember);
            }
        }

        /**
         * Starts TeamProfileActivity, with the team id put into the intent's bundle by UiHelper
         * under "teamId".
         */
        public void openTeamProfile(String teamId) {

            Intent intent = new Intent(context, TeamProfileActivity.class);
            UiHelper.putBundleExtra("teamId", teamId, intent);
            startActivity(intent);

        }
    }


    /**
     * Renders broadcast objects, which carry "title", "icon" and "broadcastId", into three-column
     * cells. Both the cell and its play icon open the broadcast viewer.
     */
    public class BroadcastAdapter extends RecyclerView.Adapter {

        public JsonArray items;

        public BroadcastAdapter(JsonArray items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.broadcast_child_layout, null);
            return new BroadcastViewHolder(v);
        }

        @SuppressLint({"ResourceAsColor", "RestrictedApi", "SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            BroadcastViewHolder holder = (BroadcastViewHolder) viewHolder;
            final JsonObject item = items.get(position).getAsJsonObject();
            // The title goes into the name view. The returned element decides whether "icon" is
            // loaded from its URL or default_bg is shown.
            JsonElement nameObject = UiHelper.showJsonTextAndGet(item, "title", holder.broadcastName, "icon");


            if (!(nameObject instanceof JsonNull)) {
                UiHelper.loadUrlFromJson(item, "icon", com.bumptech.glide.Glide.with(context))
                        .into(holder.broadcastPic);


            } else {
                com.bumptech.glide.Glide.with(context).load(R.drawable.default_bg)
                        .into(holder.broadcastPic);
            }

            // openBroadcast and playBroadcast build the same intent, so tapping the cell or the
            // play icon has the same effect.
            holder.broadcastLayout.setOnClickListener(v -> openBroadcast(item, v));
            holder.playIcon.setOnClickListener(v -> playBroadcast(item, v));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The item must carry "broadcastId"; item.get returns null for a missing key, and
         * getAsString would then fail. The id is passed as the "broadcastId" extra to
         * ViewRandomBroadcastActivity.
         */
        public void playBroadcast(JsonObject item, View v) {

            String broadcastId=item.get("broadcastId").getAsString();



            Intent intent = new Intent(context, ViewRandomBroadcastActivity.class);
            intent.putExtra("broadcastId",broadcastId);
            startActivity(intent);




        }

        /**
         * Same intent as playBroadcast: ViewRandomBroadcastActivity with the "broadcastId" extra.
         */
        public void openBroadcast(JsonObject item, View v) {

            String broadcastId=item.get("broadcastId").getAsString();



            Intent intent = new Intent(context,ViewRandomBroadcastActivity.class);
            intent.putExtra("broadcastId",broadcastId);
            startActivity(intent);


        }

        /**
         * Views of one broadcast cell, looked up once when the cell is inflated.
         */
        public class BroadcastViewHolder extends RecyclerView.ViewHolder {


            public LinearLayout broadcastLayout;
            public ImageView broadcastPic;
            public ImageView playIcon;
            public TextView broadcastName;

            public BroadcastViewHolder(@NonNull View itemView) {
                super(itemView);

                broadcastLayout = itemView.findViewById(R.id.broadcastLayout);

                broadcastPic = itemView.findViewById(R.id.broadcastPic);

                playIcon = itemView.findViewById(R.id.play);

                broadcastName = itemView.findViewById(R.id.name);


            }
        }
    }


    /**
     * Binds Post objects into post_child_layout rows. The header of every post always shows the
     * signed-in user, not a per-post author. Each bind resets, then fills, the text, date,
     * privacy, tag line, media area, reaction summary and click listeners.
     */
    public class PostAdapter extends RecyclerView.Adapter {

        public List<Post> posts;
        /**
         * Public final reference to the enclosing activity, so any holder of this adapter can
         * reach it. Inside the adapter it shadows the outer activity field of the same name, and
         * showMoreActions inflates through this one.
         */
        public final MyProfileActivity activity = MyProfileActivity.this;

        /**
         * Keeps the caller's list; confirmDelete removes items from this same list.
         */
        public PostAdapter(List<Post> posts) {
            this.posts = posts;

        }



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.post_child_layout, null);
            return new PostViewHolder(v);

        }



        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

            PostViewHolder holder = (PostViewHolder) viewHolder;
            final Post post = posts.get(position);
            // Hidden first on every bind; only the video branch with a non-zero count shows it
            // again, so a recycled row never keeps another post's view count.
            holder.viewers.setVisibility(View.GONE);


            UiHelper.showUserName(user, holder.userName);

            // A non-empty picture is loaded through UiHelper with the application context.
            // Otherwise a known gender chooses the avatar: "Male", ignoring case, gets the male
            // drawable and any other value gets the female one. A null gender loads nothing.
            if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                UiHelper.requestProfilePicSizedSmall(user,
                        com.bumptech.glide.Glide.with(context.getApplicationContext()), R.drawable.male_profile_avator_black_24dp)
                        .into(holder.profilePic);


            } else {
                if(user.getGender()!=null){


                    if (user.getGender().equalsIgnoreCase("Male"))

                        com.bumptech.glide.Glide.with(context.getApplicationContext())
                                .load(R.drawable.male_profile_avator_black_24dp)
                                .into(holder.profilePic);
                else
                    com.bumptech.glide.Glide.with(context.getApplicationContext())
                            .load(R.drawable.female_profile_avator_black_24dp)
                            .into(holder.profilePic);

                }






            }

            // Text longer than 150 characters is cut at 150 with an underlined " See More" / " See
            // Less" toggle in colorPrimaryDark; a 200-character post, for example, shows its first
            // 150 characters and the toggle. Shorter text is set directly. Null text leaves the
            // view untouched.
            if (post.getText() != null) {
                if (post.getText().length() > 150) {
                    com.devs.readmoreoption.ReadMoreOption.Builder builder = new com.devs.readmoreoption.ReadMoreOption.Builder(context);
                    builder.textLength(150, com.devs.readmoreoption.ReadMoreOption.TYPE_CHARACTER);
                    builder.moreLabel(" See More");
                    builder.lessLabel(" See Less");
                    builder.moreLabelColor(getResources().getColor(R.color.colorPrimaryDark));
                    builder.lessLabelColor(getResources().getColor(R.color.colorPrimaryDark));
                    builder.labelUnderLine(true);
                    builder.expandAnimation(true);
                    builder.build().addReadMoreTo(holder.postText, post.getText());
                } else {
                    holder.postText.setText(post.getText());
                }
            }

            // The day label is "Today", "Yesterday", or the date in MEDIUM style, and the time
            // formatted with "HH:mm aa" is appended. A post from this morning at 09:30 reads
            // "Today 09:30 AM". The timestamp is read as epoch milliseconds by the Date
            // constructor.
            String today;

            if (DateUtils.isToday(new Date(post.getTimestamp()).getTime())) {
                today = "Today";
            } else {
                if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(post.getTimestamp()))) {
                    today = "Yesterday";
                } else {
                    today = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(post.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                }
            }
            holder.createdOn.setText((new StringBuilder()).append(today).append(" ")
                    .append((new SimpleDateFormat("HH:mm aa"))
                            .format(new Date(post.getTimestamp()))).toString());

            /** post privacy */


            if (post.getPostPrivacy() == -1) {
                // Privacy codes: -1 is a suggested post, 0 public, 1 buddies only. Any other
                // value, such as 2, falls through to "Only Me".
                holder.postPrivacy.setText("Suggested Post");
            } else if (post.getPostPrivacy() == 0) {
                holder.postPrivacy.setText("Public");
            } else if (post.getPostPrivacy() == 1) {
                holder.postPrivacy.setText("Buddies");
            } else
                holder.postPrivacy.setText("Only Me");


            // Location suffix used in the tag line. For a location of "Park" it becomes "at Park";
            // without a location it stays empty.
            String locStringContent = "";
            if (post.getLocation() != null)
                locStringContent = UiHelper.newBuilderWithString((String.format("at%s", " "))).append(post.getLocation()).toString();

            /** tagged buddies */
            holder.taggedWith.setText("");
            // The tag line is cleared and hidden first, so a recycled row shows nothing unless the
            // branches below fill it.
            holder.taggedWith.setVisibility(View.GONE);
            // There are three cases. With tags, the line names a matched buddy. With an empty tag
            // list or no list at all, the line shows only "at <location>" when a location exists.
            List<TaggedBuddies> taggedBuddies = post.getTaggedBuddies();
            if (taggedBuddies != null) {
                if (!taggedBuddies.isEmpty()) {
                    // The buddy ids collected here are compared with the contact numbers of the
                    // loaded buddies.
                    List<String> taggedIds = new ArrayList<>();
                    for (TaggedBuddies t : taggedBuddies) {
                        taggedIds.add(t.getBuddyId());
                    }

                    final List<User> taggedUsers = new ArrayList<>();

                    // The line is made visible as soon as tags exist, even if no tagged id matches
                    // a loaded buddy; in that case it stays empty but still clickable.
                    holder.taggedWith.setVisibility(View.VISIBLE);
                    int taggedTotal = taggedBuddies.size();

                    // Every matching buddy rewrites the line, so the buddy named is the last match
                    // in the order of the buddies list. The others count is the total number of
                    // tags minus one: three tags give "With <name> and 2 others at Park".
                    if (buddies != null && !buddies.isEmpty()) {
                        for (User u : buddies) {
                            if (taggedIds.contains(u.getContactNo())) {
                                taggedUsers.add(u);
                                String taggedContent = "";
                                if (taggedTotal > 1) {
                                    // Exactly two tags read " other"; three or more read "
                                    // others". The name is HTML-encoded so characters such as '<'
                                    // in a name cannot break the font and underline tags around
                                    // it.
                                    String othersLabel = taggedTotal == 2 ? " other" : " others";
                                    taggedContent = UiHelper.appendTwoStrings(UiHelper.newBuilderWithString("With <font color='#389336'><u>")
                                                    .append(TextUtils.htmlEncode(AppUtils.capitalizeWords(u.getName())))
                                                    .append("</u></font> and <font color='#389336'><u>")
                                                    .append(taggedBuddies.size() - 1).append(othersLabel),
                                            "</u></font> ", locStringContent);
                                } else {
                                    taggedContent = UiHelper.newBuilderWithString("With <font color='#389336'><u>")
                                            .append(TextUtils.htmlEncode(AppUtils.capitalizeWords(u.getName())))
                                            .append("</u></font> ").append(locStringContent).toString();
                                }
                                // Html.fromHtml turns the font-colour and underline tags into
                                // spans, so the name and the count appear coloured and underlined.
                                holder.taggedWith.setText(Html.fromHtml(taggedContent), TextView.BufferType.SPANNABLE);
                                holder.taggedWith.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    // The tap opens ReactedBuddiesActivity titled "Tagged Buddies", with the
                    // matched users serialised by Gson. Tagged people missing from the buddies
                    // list do not appear there.
                    holder.taggedWith.setOnClickListener(v -> {
                        Intent intent = new Intent(context, ReactedBuddiesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("reactedBuddies", new Gson().toJson(taggedUsers));
                        bundle.putString("title", "Tagged Buddies");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });
                } else {
                    // There are tags in name only (an empty list), so the line shows the location
                    // alone, if one is set.
                    if (post.getLocation() != null) {
                        holder.taggedWith.setText(UiHelper.newBuilderWithString((String.format("at%s", " "))).append(post.getLocation()).toString());
                        holder.taggedWith.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // There is no tag list at all; as above, only the location is shown, if present.
                if (post.getLocation() != null) {
                    holder.taggedWith.setText(UiHelper.newBuilderWithString((String.format("at%s", " "))).append(post.getLocation()).toString());
                    holder.taggedWith.setVisibility(View.VISIBLE);
                }
            }


            // The position captured at bind time is later used by confirmDelete to remove the row.
            holder.moreAction.setOnClickListener(v -> showMoreActions(position, post, v));


            // A YouTube id takes priority over any media type. The other media layouts are hidden
            // and the loader is shown, and the thumbnail is initialised with the API key; the
            // adapter, holder and post are handed to the listener objects.
            if (post.getYoutubeId() != null) {
                holder.mediaLayout.setVisibility(View.VISIBLE);
                holder.youtubeLayout.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.progressLoader.setVisibility(View.VISIBLE);


                MyProfileVideoListener listener = new MyProfileVideoListener(this, holder, post);

                holder.youtubeThumbnail.initialize(apiKey, new MyProfileThumbnailInitListener(this, post, listener));

            } else if (post.getMediaType() != null) {
                holder.mediaLayout.setVisibility(View.VISIBLE);
                holder.youtubeLayout.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.GONE);

                if (UiHelper.setLayoutVisibilityAndMediaType(holder.videoLayout, View.GONE, post, "image")) {

                    // The cached image path is built from the post by UiHelper.buildPostTimestamp.
                    // It lies inside the app's files directory under AppUtils.postsPath, between
                    // the "IMG_" prefix and the ".jpg" extension.
                    File imageFile = new File(UiHelper.buildPostTimestamp(post,
                            UiHelper.joinTwoStrings(context.getFilesDir() + AppUtils.postsPath + File.separator, "IMG_"), ".jpg"));

                    // A cached file is shown at once. Otherwise, when a URL exists, the file is
                    // downloaded to that same path and the callback receives the holder and file.
                    // With neither, the image layout stays hidden.
                    if (imageFile.exists()) {
                        holder.imageLayout.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(context.getApplicationContext()).load(Uri.fromFile(imageFile)).into(holder.imageThumbnail);
                    } else if (post.getMediaUrl() != null) {
                        holder.progressLoader.setVisibility(View.VISIBLE);
                        FileUploader.downloadFile(post.getMediaUrl(), imageFile, new MyProfilePostImageLoadCallback(this, holder, imageFile));
                    }


                    // Tapping opens the local file path, whether or not the download has finished.
                    holder.imageLayout.setOnClickListener(v -> openImage(MyProfileActivity.this, imageFile));
                    holder.imageThumbnail.setOnClickListener(v -> openImage(MyProfileActivity.this, imageFile));
                } else {

                    // Video follows the image pattern with a "VID_" prefix and ".mp4"; Glide takes
                    // its thumbnail from the local file. Any other media type hides the media
                    // area.
                    if (post.getMediaType().equals("video")) {
                        holder.mediaLayout.setVisibility(View.VISIBLE);
                        holder.youtubeLayout.setVisibility(View.GONE);
                        holder.imageLayout.setVisibility(View.GONE);
                        holder.videoLayout.setVisibility(View.GONE);

                        File videoFile = new File(UiHelper.buildPostTimestamp(post,
                                UiHelper.joinTwoStrings(context.getFilesDir() + AppUtils.postsPath + File.separator, "VID_"), ".mp4"));

                        if (videoFile.exists()) {
                            holder.videoLayout.setVisibility(View.VISIBLE);
                            holder.videoPlay.setVisibility(View.VISIBLE);
                            com.bumptech.glide.Glide.with(context.getApplicationContext()).load(Uri.fromFile(videoFile)).into(holder.videoThumbnail);
                        } else if (post.getMediaUrl() != null) {
                            holder.progressLoader.setVisibility(View.VISIBLE);
                            FileUploader.downloadFile(post.getMediaUrl(), videoFile, new MyProfilePostVideoLoadCallback(this, holder, videoFile));
                        }

                        // A zero random count keeps the views label hidden. Otherwise the label
                        // starts from that count, is adjusted by UiHelper.addViewerCount when the
                        // post has viewers, and is shown with the "  Views" suffix.
                        if (post.getVideoRandomCount() != 0) {

                            holder.viewers.setVisibility(View.VISIBLE);
                            holder.viewers.bringToFront();

                            int viewerCount = post.getVideoRandomCount();
                            if (post.getViewers() != null && !post.getViewers().isEmpty()) {
                                viewerCount = UiHelper.addViewerCount(post, viewerCount);
                            }

                            UiHelper.showIntPlusString(viewerCount, "  Views", holder.viewers);

                        } else
                            holder.viewers.setVisibility(View.GONE);

                        // All three tap targets record the user as a viewer, then open
                        // VideoViewActivity on the local file path.
                        holder.videoThumbnail.setOnClickListener(v -> {
                            addViewer(post);
                            openVideo(MyProfileActivity.this, videoFile.getPath());
                        });
                        holder.videoPlay.setOnClickListener(v -> {
                            addViewer(post);
                            openVideo(MyProfileActivity.this, videoFile.getPath());
                        });
                        holder.videoLayout.setOnClickListener(v -> {
                            addViewer(post);
                            openVideo(MyProfileActivity.this, videoFile.getPath());
                        });
                    } else {
                        holder.mediaLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // A post with neither a YouTube id nor a media type shows no media area.
                holder.mediaLayout.setVisibility(View.GONE);
            }

            // This overwrites the activity-wide field on every bind; openReactions and the cheer
            // action reload it from their own post before use.
            reactedBuddies = post.getReactedBuddies();
            // One pass over the reactions counts cheers and comments. currentCheerBuddy ends as
            // the last cheer's buddy, and the flag is set when any cheer comes from the user. For
            // the reactions [cheer by A, comment by B, cheer by the user], this gives 2 cheers, 1
            // comment, the user as last cheerer and the flag true.
            int commentCount = 0;
            int cheerCount = 0;
            String currentCheerBuddy = null;
            boolean currentPlayerCheered = false;

            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies r : reactedBuddies) {
                    if (r.getReactedType().equals("cheer")) {
                        cheerCount++;
                        currentCheerBuddy = r.getBuddyId();
                        if (r.getBuddyId().equals(user.getContactNo())) {
                            currentPlayerCheered = true;
                        }
                    } else if (r.getReactedType().equals("comment")) {
                        commentCount++;
                    }
                }
            }


            // A user who has already cheered gets a disabled, green cheer button. Otherwise the
            // button is enabled again and reset to grey, which clears the state left by a recycled
            // row.
            if (currentPlayerCheered) {
                holder.cheerLayout.setEnabled(false);
                markCheered(holder);
            } else {
                holder.cheerLayout.setEnabled(true);
                holder.cheerLabel.setTextColor(getResources().getColor(R.color.dark_gray));
                holder.cheerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cheer_grey_24dp));
            }



            // The share text is the share_url string followed by "post?id=" and the post id.
            holder.shareLayout.setOnClickListener(v ->
                    AppUtils.shareText(context, UiHelper.newBuilderWithString((getResources().getString(R.string.share_url))).append("post?id=")
                            .append(post.getPostId()).toString()));


            // One comment reads "1 comment"; three read "3 comments". Tapping the label opens the
            // comment sheet for this post.
            if (commentCount > 0) {
                holder.actionDetailsLayout.setVisibility(View.VISIBLE);
                if (commentCount > 1) {
                    UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentCount), " comments",
                            holder.commentLabel);
                } else {
                    UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentCount), " comment",
                            holder.commentLabel);
                }
                holder.commentLabel.setOnClickListener(v -> openReactions(MyProfileActivity.this, "comment", post));
            }

            // The cheer summary names the last cheerer when that contact is a loaded buddy, using
            // the first word of the name.
            if (cheerCount > 0) {
                holder.actionDetailsLayout.setVisibility(View.VISIBLE);
                holder.cheerTextIcon.setVisibility(View.VISIBLE);
                if (cheerCount > 1) {
                    // The lookup returns null when the cheering contact is not among the loaded
                    // users; the cheer count is shown instead.
                    User user = findBuddyByContact(currentCheerBuddy);

                    // The local user here shadows the outer user field inside this block. With
                    // three cheers whose last cheer came from a known buddy, the text reads
                    // "<first name> and 2 others".
                    holder.cheerText.setText(user != null ? AppUtils.firstWord(user.getName()) + " and " + (cheerCount - 1) + " others" : cheerCount + " cheers");
                } else {
                    User user = findBuddyByContact(currentCheerBuddy);
                    holder.cheerText.setText(user != null ? AppUtils.firstWord(user.getName()) : cheerCount + " cheer");
                }
                // Tapping the summary opens the cheering buddies through openReactions.
                holder.cheerText.setOnClickListener(v -> openReactions(MyProfileActivity.this, "cheer", post));
            }

            holder.commentLayout.setOnClickListener(v -> openReactions(MyProfileActivity.this, "comment", post));

            // The button is disabled and turned green before the server replies, so a second tap
            // cannot add another cheer. A new cheer from the user, with the current time, is
            // appended to the post's own list, which is created when absent. The whole post is
            // then sent, and the callback gets the adapter, the position and the post. The counts
            // on screen are not recomputed here.
            holder.cheerLayout.setOnClickListener(v -> {
                holder.cheerLayout.setEnabled(false);
                markCheered(holder);
                ReactedBuddies reactedBuddy = new ReactedBuddies();
                reactedBuddy.setBuddyId(user.getContactNo());
                reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());
                reactedBuddy.setReactedType("cheer");

                reactedBuddies = post.getReactedBuddies();
                if (reactedBuddies != null) {
                    reactedBuddies.add(reactedBuddy);
                } else {
                    reactedBuddies = new ArrayList<>();
                    reactedBuddies.add(reactedBuddy);
                }

                post.setReactedBuddies(reactedBuddies);
                SportsApiCalls.updatePost(post, new MyProfilePostReactionCallback(this, position, post));
            });


        }


        /**
         * When the post has a YouTube id, the user is recorded as a viewer and
         * YoutubePlayerActivity opens with the "VideoId" extra. playYoutube below does the same.
         */
        public void openYoutubePlayer(Post post, View v) {
            if (post.getYoutubeId() != null) {
                addViewer(post);
                Intent intent = new Intent(getContext(MyProfileActivity.this), YoutubePlayerActivity.class);

                intent.putExtra("VideoId", post.getYoutubeId());

                getContext(MyProfileActivity.this).startActivity(intent);
            }
        }

        /**
         * Identical to openYoutubePlayer: records the view, then opens the player with "VideoId".
         */
        public void playYoutube(Post post, View v) {
            if (post.getYoutubeId() != null) {
                addViewer(post);
                Intent intent = new Intent(getContext(MyProfileActivity.this), YoutubePlayerActivity.class);
                intent.putExtra("VideoId", post.getYoutubeId());
                getContext(MyProfileActivity.this).startActivity(intent);
            }
        }

        /**
         * Shows a bottom sheet whose delete row is made visible. Choosing delete closes the sheet
         * first, then asks for confirmation.
         */
        public void showMoreActions(int position, Post post, View view) {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context, 0);
            ConstraintLayout deleteCl = dialogView.findViewById(R.id.delete_cl);
            deleteCl.setVisibility(View.VISIBLE);
            bottomSheetDialog.setContentView(dialogView);
            bottomSheetDialog.show();
            deleteCl.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                confirmDelete(position, post, v);
            });
        }

        /**
         * On "Delete" the row is removed from the local list and the adapter is notified before
         * the server call. The range change makes the later rows rebind, which refreshes the
         * positions their listeners captured. Cancel does nothing.
         */
        public void confirmDelete(int position, Post post, View view) {
            com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(MyProfileActivity.this);
            builder.title("Delete post");
            builder.content("Deleting post will no longer be available.");
            builder.positiveText("Delete");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, which) -> {
                posts.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, posts.size());
                deletePost(post);
            });
            builder.show();
        }

        /**
         * The "Post deleted" toast appears only when statusDetails holds code 200 and the value
         * "success", ignoring case. A failure does nothing, and the row removed in confirmDelete
         * stays removed whatever the reply.
         */
        public final void deletePost(Post post) {
            SportsApiCalls.deletePost(post.getPostId(), new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    if (response.getAsJsonObject("statusDetails") != null) {
                        final int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        final String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                            Toast.makeText(context, "Post deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        @Override
        public long getItemId(int position) {
            // Delegates to RecyclerView.Adapter, which returns NO_ID unless stable ids are set up.
            return super.getItemId(position);
        }

        /**
         * The user's contact number is added to the post's viewers only when missing, so repeated
         * plays never duplicate it; a missing list is created first. After a successful update,
         * every row rebinds so the view counts refresh.
         */
        public void addViewer(Post post) {
            List<String> viewers;
            if (post.getViewers() == null) {
                viewers = new ArrayList<>();
                viewers.add(user.getContactNo());
            } else {
                viewers = post.getViewers();
                if (!viewers.contains(user.getContactNo())) {
                    viewers.add(user.getContactNo());
                }
            }
            post.setViewers(viewers);
            SportsApiCalls.updatePost(post, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    if (response.getAsJsonObject("statusDetails") != null) {
                        final int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        final String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (statusCode == 200 && status.equalsIgnoreCase("success")) {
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
         * Views of one post row, looked up once when the row is inflated and reused on every bind.
         */
        public class PostViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout cheerLayout, commentLayout, shareLayout;
            public RelativeLayout mediaLayout, youtubeLayout, imageLayout, videoLayout, actionDetailsLayout;
            public TextView userName, taggedWith, createdOn, postText, postPrivacy, commentLabel, cheerLabel, shareLabel, cheerText, viewers;
            public ImageView moreAction, cheerIcon, cheerTextIcon, shareIcon, imageThumbnail, videoThumbnail, videoPlay, youtubePlay;
            public CircleImageView profilePic;
            public YouTubeThumbnailView youtubeThumbnail;
            public CircularProgressIndicator progressLoader;

            public PostViewHolder(@NonNull View itemView) {
                super(itemView);
                userName = itemView.findViewById(R.id.userName);
                mediaLayout = itemView.findViewById(R.id.mediaRl);
                taggedWith = itemView.findViewById(R.id.taggedWith);
                createdOn = itemView.findViewById(R.id.createdOn);
                postPrivacy = itemView.findViewById(R.id.postPrivacy);
                postText = itemView.findViewById(R.id.text);
                profilePic = itemView.findViewById(R.id.profilePic);
                moreAction = itemView.findViewById(R.id.moreAction);
                cheerLabel = itemView.findViewById(R.id.cheer);
                cheerIcon = itemView.findViewById(R.id.cheerIcon);
                shareLabel = itemView.findViewById(R.id.share);
                shareIcon = itemView.findViewById(R.id.shareIcon);
                youtubeThumbnail = itemView.findViewById(R.id.youtubeThumbnail);
                youtubeLayout = itemView.findViewById(R.id.youtubeRl);
                youtubePlay = itemView.findViewById(R.id.youtubePlay);
                imageLayout = itemView.findViewById(R.id.imageRl);
                imageThumbnail = itemView.findViewById(R.id.imageThumbnail);
                viewers = itemView.findViewById(R.id.viewers);
                actionDetailsLayout = itemView.findViewById(R.id.actionDetailsRl);
                cheerTextIcon = itemView.findViewById(R.id.cheerTextIcon);
                cheerText = itemView.findViewById(R.id.cheerText);
                commentLabel = itemView.findViewById(R.id.commentText);
                videoLayout = itemView.findViewById(R.id.videoRl);
                videoThumbnail = itemView.findViewById(R.id.videoThumbnail);
                videoPlay = itemView.findViewById(R.id.videoPlay);
                cheerLayout = itemView.findViewById(R.id.cheerRl);
                commentLayout = itemView.findViewById(R.id.commentRl);
                shareLayout = itemView.findViewById(R.id.shareRl);
                progressLoader = itemView.findViewById(R.id.progressLoader);
            }
        }
    }



    /**
     * Opens AllFollowersActivity for the signed-in user, whose contact number is passed as
     * "buddyId".
     */
    @OnClick(R.id.followersText)
    public void followersText(){

        Intent intent =  new Intent(this, AllFollowersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("buddyId", user.getContactNo());
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Opens AllFollowingsActivity, with the user's contact number as "buddyId".
     */
    @OnClick(R.id.followingText)
    public void followingText(){

        Intent intent =  new Intent(this, AllFollowingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("buddyId", user.getContactNo());
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Linear scan returning the first buddy whose contact number equals the argument. It returns
     * null when the list is null or empty or nothing matches; a null argument never matches.
     */
    public User findBuddyByContact(String contactNo) {

        if (buddies != null && !buddies.isEmpty()) {

            for (User u : buddies) {
                if (u.getContactNo().equals(contactNo))
                    return u;
            }
        }
        return null;

    }

    /**
     * The list must not be null. An empty list makes the label INVISIBLE, so it keeps its space in
     * the layout. One entry reads "1 comment"; five read "5 comments".
     */
    public void updateCommentCount(TextView commentCount, List<ReactedBuddies> reactedBuddies) {
        if (reactedBuddies.size() > 0) {
            commentCount.setVisibility(View.VISIBLE);
            if (reactedBuddies.size() > 1) {
                UiHelper.showAppendedText(UiHelper.newBuilderWithInt(reactedBuddies.size()), " comments", commentCount);
            } else {
                UiHelper.showAppendedText(UiHelper.newBuilderWithInt(reactedBuddies.size()), " comment", commentCount);
            }
        } else {
            commentCount.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * "cheer" opens the list of buddies who cheered, and "comment" opens a bottom sheet where
     * comments are listed and added. Any other type does nothing. The shared field is first
     * reloaded from this post, so the later steps use the tapped post rather than the last one
     * bound.
     */
    public static void openReactions(MyProfileActivity profileActivity, String reactionType, final Post post) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(profileActivity.context, 3);
        profileActivity.reactedBuddies = post.getReactedBuddies();
        if (reactionType.equals("cheer")) {
            // The cheer ids are mapped to loaded buddies. The screen opens only if at least one
            // cheerer is a known buddy; otherwise the tap shows nothing.
            List<String> cheerBuddyIds = new ArrayList<>();
            if (profileActivity.reactedBuddies != null && !profileActivity.reactedBuddies.isEmpty()) {
                for (ReactedBuddies r : profileActivity.reactedBuddies) {
                    if (r.getReactedType().equals("cheer")) {
                        cheerBuddyIds.add(r.getBuddyId());
                    }
                }
            }

            List<User> cheerBuddies = new ArrayList<>();
            if (profileActivity.buddies != null && !profileActivity.buddies.isEmpty()) {
                for (User buddy : profileActivity.buddies) {
                    if (cheerBuddyIds.contains(buddy.getContactNo())) {
                        cheerBuddies.add(buddy);
                    }
                }
            }

            if (!cheerBuddies.isEmpty()) {
                Intent intent = new Intent(profileActivity.context, ReactedBuddiesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "Reacted Buddies");
                bundle.putString("reactedBuddies", new Gson().toJson(cheerBuddies));
                intent.putExtras(bundle);
                profileActivity.startActivity(intent);
            }
        } else if (reactionType.equals("comment")) {


            // The comment reactions are copied into a separate list. It feeds the sheet's count
            // and adapter and is appended to as new comments arrive.
            List<ReactedBuddies> commentedBuddyReactions = new ArrayList<>();
            if (profileActivity.reactedBuddies != null && !profileActivity.reactedBuddies.isEmpty()) {
                for (ReactedBuddies r : profileActivity.reactedBuddies) {
                    if (r.getReactedType().equals("comment")) {
                        commentedBuddyReactions.add(r);
                    }
                }
            }

            com.google.android.material.bottomsheet.BottomSheetDialog commentBottomDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(profileActivity.activity, R.style.CommentBottomDialogStyle);
            View bottomView = UiHelper.inflateIntoDialog(profileActivity.activity, R.layout.comment_bottom_fragment, null, commentBottomDialog);

            // The full display height in pixels is passed to UiHelper as the sheet's peek height.
            int peekHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) bottomView.getParent());
            LinearLayout chatBoxLayout = (LinearLayout) UiHelper.setPeekAndFindView(bottomSheetBehavior, peekHeight, commentBottomDialog, bottomView, R.id.chatBoxLayout);

            ImageView emojiImageView = bottomView.findViewById(R.id.emojiIcon);

            RecyclerView recyclerView = bottomView.findViewById(R.id.commentRecycleView);

            final EmojiconEditText emojiconEditText = bottomView.findViewById(R.id.commentText);
            ImageView submitComment = bottomView.findViewById(R.id.commentSend);

            // The emoji keyboard is attached to the chat box, the input field and the emoji icon,
            // with three colour strings, and the icon pair switches between keyboard and emoji.
            hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiconHandler = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(profileActivity.context, chatBoxLayout, emojiconEditText,
                    emojiImageView, "#389336", "#e8e8e8", "#f4f4f4");
            emojiconHandler.ShowEmojIcon();
            emojiconHandler.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);

            TextView commentCount = bottomView.findViewById(R.id.commentCount);
            ImageView backButton = bottomView.findViewById(R.id.backImage);
            backButton.setOnClickListener(v -> commentBottomDialog.dismiss());
            // The count at the top of the sheet starts from the comments already present on the
            // post.
            profileActivity.updateCommentCount(commentCount, commentedBuddyReactions);


            recyclerView.setLayoutManager(new LinearLayoutManager(profileActivity.context));
            // A fresh adapter is created for each sheet, built from the buddies list and this
            // post's comment reactions, and stored in the shared field.
            profileActivity.commentAdapter = new ReactedBuddiesAdapter(profileActivity.buddies, commentedBuddyReactions, profileActivity.context);
            recyclerView.setAdapter(profileActivity.commentAdapter);
            profileActivity.commentAdapter.notifyDataSetChanged();

            // Blank input is ignored. A comment reaction from the user is appended to the post's
            // own list, created if absent, and to the sheet's list. Then the field is cleared, the
            // count and the adapter are refreshed, and the whole post is sent with a comment
            // callback.
            submitComment.setOnClickListener(v -> {

                if (emojiconEditText.getText() != null && !TextUtils.isEmpty(emojiconEditText.getText().toString())) {

                    ReactedBuddies r = new ReactedBuddies();
                    r.setBuddyId(profileActivity.user.getContactNo());
                    r.setReactedType("comment");
                    r.setComment(emojiconEditText.getText().toString());
                    r.setTimestamp(AppUtils.currentTimeMillis());

                    profileActivity.reactedBuddies = post.getReactedBuddies();
                    if (profileActivity.reactedBuddies == null)
                        profileActivity.reactedBuddies = new ArrayList<>();

                    profileActivity.reactedBuddies.add(r);

                    emojiconEditText.setText("");
                    commentedBuddyReactions.add(r);
                    profileActivity.updateCommentCount(commentCount, commentedBuddyReactions);
                    profileActivity.commentAdapter.notifyDataSetChanged();
                    post.setReactedBuddies(profileActivity.reactedBuddies);

                    SportsApiCalls.updatePost(post, new MyProfilePostCommentCallback(profileActivity, post));
                }
            });
        }
    }

    /**
     * Opens ImageViewActivity with a "url" entry of null, and the local file's path added to the
     * bundle by UiHelper under "localPath".
     */
    public static void openImage(MyProfileActivity profileActivity, File path) {

        Intent intent = new Intent(profileActivity.context, ImageViewActivity.class);
        Bundle bundle = UiHelper.createBundle("url", null);
        UiHelper.putFilePathAndExtras(path, bundle, "localPath", intent, bundle);
        profileActivity.startActivity(intent);

    }

    /**
     * The "uri" extra carries the local file path string, not a parsed Uri.
     */
    public static void openVideo(MyProfileActivity profileActivity, String uri) {
        Intent intent = new Intent(profileActivity.context, VideoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uri", uri);
        intent.putExtras(bundle);
        profileActivity.startActivity(intent);
    }

    /**
     * Adds the same spacing above and below every item and leaves the left and right offsets at
     * zero.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;
            outRect.bottom = spacing;

        }
    }

    /**
     * Opens AllPostActivity for the user's contact number, passed as "buddyId".
     */
    @OnClick(R.id.viewAllPost)
    public void viewAllPost() {

        Intent intent = new Intent(this, AllPostActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("buddyId", user.getContactNo());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only recolours the label and the icon green; callers disable the cheer button themselves.
     */
    public void markCheered(PostAdapter.PostViewHolder holder) {
        holder.cheerLabel.setTextColor(getResources().getColor(R.color.green));
        holder.cheerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cheer_green_24dp));
    }
}
