/*
 * Shows a live basketball match score on a portrait screen. onCreate reads the match and
 * tournament ids from the intent and fetches the result once through SportsApiCalls, handing a
 * BasketballScoreCallback this activity. It then starts a Handler loop that fetches again every
 * five seconds until onDestroy removes it. Two RecyclerView adapters list each side's players with
 * their points, find each player in the users list by contact number, and open a profile screen on
 * tap. The teams and users lists start empty in onCreate, so the lookup helpers return null until
 * those lists hold entries.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.BasketballScoreCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * broadcastId is not declared here, so it is a field inherited from LivePlayerActivity; onCreate
 * sets it to the match id.
 */
public class ViewTT1D107BasketballScoreActivity extends LivePlayerActivity {

    /**
     * Set in onCreate to the application context rather than the activity; it builds the layout
     * managers and the profile intents, while startActivity itself is called on the activity.
     */
    public Context context;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftGoals;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamRightScore)
    public TextView _teamRightGoals;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.goalCardView)
    public CardView _goalCardView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public String matchId;
    public String tournamentId;
    public String matchTitle;
    /**
     * Signed-in user read from stored preferences in onCreate; openProfile calls getContactNo on
     * it, so it must be non-null by the time a row is tapped.
     */
    public User user;
    public D107BasketballScoreCard scoreCard;
    public TournamentScore tournamentScore;
    public List<User> users;
    public BasketballScoreCard leftTeamScoreCard;
    public BasketballScoreCard rightTeamScoreCard;
    public List<Team> teams;

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so posts go to the main looper and refreshRunnable runs on the UI thread.
     */
    public Handler handler = new Handler();

    // Polls the match score every five seconds
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // An exception from the fetch skips the postDelayed below, so after one failure the
            // runnable does not queue itself again and polling ends.
            try {
                SportsApiCalls.fetchMatchResult(

                        matchId,
                        tournamentId, new BasketballScoreCallback(ViewTT1D107BasketballScoreActivity.this));
                // Queues this same runnable again, so each run schedules the next one 5000 ms
                // later; the chain ends only in onDestroy or after an exception.
                handler.postDelayed(refreshRunnable, 5000);
            } catch (Exception ex) {

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_basketball_score);
        // Must follow setContentView, because the required views are looked up in the inflated
        // layout; binding before it fails for every bound field.
        ButterKnife.bind(this);

        context = getApplicationContext();
        // Stays null when no "user" preference is stored, which openProfile does not guard
        // against.
        user = (User) UiHelper.readStoredPreference(context, "user");

        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Each RecyclerView needs its own LinearLayoutManager, since one manager instance cannot
        // be attached to two RecyclerViews at once.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(layoutmanager);
        // Tells RecyclerView that adapter content changes do not change the view's own size, so it
        // can skip a full relayout on item changes.
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager layoutmanager2 = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(layoutmanager2);
        _rightTeamPlayersScore.setHasFixedSize(true);

        // When an extra is missing, matchId or tournamentId stays null.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The live player shares the match id as its broadcast id.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Fetching and polling start only when a tournament id arrived; matchId may still be
            // null at this point and is passed as is.
            if (tournamentId != null) {

                SportsApiCalls.fetchMatchResult(matchId, tournamentId,
                        new BasketballScoreCallback(ViewTT1D107BasketballScoreActivity.this));

                // post with no delay runs refreshRunnable on the next pass of the main loop, so a
                // second fetch follows right after the one above, and later fetches come every
                // five seconds.
                handler.post(refreshRunnable);
            }


        }
    }

    /**
     * Linear scan that returns the first team whose id equals teamId, or null when the list is
     * null, empty or has no match; every stored team needs a non-null id because equals is called
     * on it.
     */
    public Team getTeamById(String teamId) {
        if(teams != null && !teams.isEmpty()) {
            for(Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Same scan keyed on contact number; the adapters pass PlayerScores.getUserId here, so a
     * player's id is compared against each user's contact number, and a player with no such user
     * gets null.
     */
    public User getUserByContactNo(String contactNo) {
        if(users != null && !users.isEmpty()) {
            for(User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Opens the own-profile screen when contactNo equals the signed-in user's number; otherwise it
     * opens the buddy profile with the number in the "contactNo" extra. contactNo and user must be
     * non-null because equals and getContactNo are called on them.
     */
    public void openProfile(String contactNo) {

        if(contactNo.equals(user.getContactNo())) {
            Intent intent = new Intent(context, MyProfileActivity.class);

            startActivity(intent);
        }else {
            Intent intent = new Intent(context, BuddiesProfileActivity.class);
            Bundle b = new Bundle();
            b.putString("contactNo", contactNo);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * Adapter for the left side's player rows; it keeps the list it was given and reads the outer
     * activity's users for each lookup.
     */
    public class LeftTeamScoreAdapter extends RecyclerView.Adapter<LeftTeamScoreAdapter.LeftTeamScoreViewHolder> {

        public List<PlayerScores> scores;
        public Context context;

        public LeftTeamScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        public class LeftTeamScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public CircleImageView profileImage;
            public TextView points;
            public RelativeLayout teamLayout;

            public LeftTeamScoreViewHolder(View inflate) {
                super(inflate);
                playerName = inflate.findViewById(R.id.playerName);
                teamLayout = inflate.findViewById(R.id.teamLayout);
                profileImage = inflate.findViewById(R.id.profile);
                points = inflate.findViewById(R.id.points);
            }
        }

        @Override
        public LeftTeamScoreAdapter.LeftTeamScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = UiHelper.inflateViewNoAttach(parent,R.layout.players_score_d107_rugby, null);
            return new LeftTeamScoreAdapter.LeftTeamScoreViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(LeftTeamScoreAdapter.LeftTeamScoreViewHolder holder, int position) {

            // position always lies within scores, because getItemCount reports that list's size.
            final PlayerScores ps = this.scores.get(position);

            User user = getUserByContactNo(ps.getUserId());
            String playername = user == null ? null : UiHelper.showUserNameAndPic(user, holder.playerName);

            // If no user matches, user is null and the row gets neither name nor avatar.
            if(playername != null && !TextUtils.isEmpty(user.getProfilePic())) {
                UiHelper.requestProfilePicSizedSmall(
                        user, Glide.with(context), R.drawable.male_profile_avator_black_24dp).into(holder.profileImage);
            } else if(user != null && user.getGender() != null) {
                // Reached only when no picture was requested and a user with a gender exists; any
                // gender other than "Male" (case ignored) gets the female avatar, and with a null
                // gender the recycled image view keeps whatever image it showed before.
                if (user.getGender().equalsIgnoreCase("Male")) {

                    holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {

                    holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
            // The "Points: " prefix is handed to UiHelper.showBasketballGoalPoints together with
            // the player's scores and the target TextView.
            StringBuilder points = new StringBuilder().append("Points: ");

            UiHelper.showBasketballGoalPoints(ps, points, holder.points);

            // All three views open the same profile; each bind sets new listeners capturing this
            // row's ps, so a recycled holder never opens the previous player's profile.
            holder.teamLayout.setOnClickListener(view -> openProfile(ps.getUserId()));
            holder.playerName.setOnClickListener(view -> openProfile(ps.getUserId()));
            holder.profileImage.setOnClickListener(view -> openProfile(ps.getUserId()));

        }

        @Override
        public int getItemCount() {
            // scores must be non-null; an empty list shows no rows.
            return this.scores.size();
        }
    }


    /**
     * Same code as LeftTeamScoreAdapter with only the names changed, used for the right side's
     * players.
     */
    public class RightTeamScoreAdapter extends RecyclerView.Adapter<RightTeamScoreAdapter.RightTeamScoreViewHolder> {

        public List<PlayerScores> scores;
        public Context context;

        public RightTeamScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        public class RightTeamScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public CircleImageView profileImage;
            public TextView points;
            public RelativeLayout teamLayout;

            public RightTeamScoreViewHolder(View inflate) {
                super(inflate);
                playerName = inflate.findViewById(R.id.playerName);
                teamLayout = inflate.findViewById(R.id.teamLayout);
                profileImage = inflate.findViewById(R.id.profile);
                points = inflate.findViewById(R.id.points);
            }
        }

        @Override
        public RightTeamScoreAdapter.RightTeamScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = UiHelper.inflateViewNoAttach(parent,R.layout.players_score_d107_rugby, null);
            return new RightTeamScoreAdapter.RightTeamScoreViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RightTeamScoreAdapter.RightTeamScoreViewHolder holder, int position) {

            final PlayerScores ps = this.scores.get(position);


            User user = getUserByContactNo(ps.getUserId());
            String playername = user == null ? null : UiHelper.showUserNameAndPic(user, holder.playerName);

            // Same as the left adapter: an unmatched player id gets neither name nor avatar.
            if(playername != null && !TextUtils.isEmpty(user.getProfilePic())) {
                UiHelper.requestProfilePicSizedSmall(
                        user, Glide.with(context), R.drawable.male_profile_avator_black_24dp).into(holder.profileImage);
            } else if(user != null && user.getGender() != null) {
                if (user.getGender().equalsIgnoreCase("Male")) {

                    holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {

                    holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }


            StringBuilder points = new StringBuilder().append("Points: ");
            UiHelper.showBasketballGoalPoints(ps, points, holder.points);

            holder.teamLayout.setOnClickListener(view -> openProfile(ps.getUserId()));
            holder.playerName.setOnClickListener(view -> openProfile(ps.getUserId()));
            holder.profileImage.setOnClickListener(view -> openProfile(ps.getUserId()));
        }

        @Override
        public int getItemCount() {
            return this.scores.size();
        }
    }

    /**
     * Takes the activity as a parameter instead of using this; it shows the not-started panel and
     * hides the result and goal cards.
     */
    public static void showMatchNotStarted (ViewTT1D107BasketballScoreActivity context) {
        context._matchNotStarted_rl.setVisibility(View.VISIBLE);
        context._resultCardView.setVisibility(View.GONE);
        context._goalCardView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending runs breaks the polling chain; without it the handler would keep
        // fetching and hold a reference to the destroyed activity.
        handler.removeCallbacks(refreshRunnable);
    }
}
