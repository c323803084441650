/*
 * Shows a live scoreboard for one challenge match, picked by the matchId and challengeId intent
 * extras, and reloads it every five seconds. onCreate binds the layout and sets up two vertical
 * player lists. When a challengeId is present, it fetches once and starts refreshTask, which
 * fetches again and reschedules itself through handler until onDestroy removes it. Each fetch gets
 * a new D106ScoreResponseHandler built around this activity. The shared teams and users lists feed
 * findTeamById and findUserByContactNo. The two inner adapters use findUserByContactNo to label
 * player rows and openProfile to handle taps, and showMatchNotStarted swaps the score cards for a
 * placeholder panel.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.challenge.response.D106ScoreResponseHandler;
import app.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ViewD106Activity extends LivePlayerActivity {

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamLeftGoals)
    public TextView _teamLeftGoals;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamRightGoals)
    public TextView _teamRightGoals;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.matchTimer)
    public TextView _matchTimer;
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

    public Context appContext;
    public PreferenceStore preferences;
    public User currentUser;
    public D106ScoreCard scoreCard;
    public TeamScoreCard leftTeamScoreCard;
    public TeamScoreCard rightTeamScoreCard;
    public String teamMode;
    /**
     * teams and users start as empty lists in onCreate; the lookups scan them, and a team or
     * player not in them resolves to null.
     */
    public List<Team> teams;
    public List<User> users;
    public ChallengeScore challengeScore;
    /**
     * challengeId gates all loading: without a challengeId extra no fetch is made, while matchId
     * may still be null when passed to the fetch if its extra is absent.
     */
    public String challengeId = null;
    public String matchId = null;

    /**
     * Built while the activity is constructed on the main thread, so its posts, and with them
     * refreshTask, run on the main looper.
     */
    public Handler handler = new Handler();
    /**
     * Each run starts one fetch and then queues itself again 5 * 1000 ms later, giving a fetch
     * every 5 seconds; if the fetch throws, the repost is skipped and the cycle stops.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new D106ScoreResponseHandler(ViewD106Activity.this));
                handler.postDelayed(this, 5 * 1000);
            }catch (Exception exp){

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // to disable app rotation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // ButterKnife.bind must follow setContentView, since it looks up the @BindView ids in the
        // inflated layout; the list setup below uses those fields.
        setContentView(R.layout.activity_view_d106);
        ButterKnife.bind(this);
        appContext = getApplicationContext();
        preferences = new PreferenceStore(appContext);
        // The signed-in user stored under the "user" key; openProfile compares tapped ids with its
        // contact number.
        currentUser = (User) preferences.get("user");

        teams = new ArrayList<>();
        users = new ArrayList<>();

        // Each list gets its own LinearLayoutManager, since one layout manager can serve only one
        // RecyclerView; the default orientation is vertical.
        LinearLayoutManager layoutLeftManager = new LinearLayoutManager(appContext);
        _leftTeamPlayersScore.setLayoutManager(layoutLeftManager);
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager layoutRightManager = new LinearLayoutManager(appContext);
        _rightTeamPlayersScore.setLayoutManager(layoutRightManager);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if( getIntent() != null ) {
            if( getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The match id is also stored in the inherited broadcastId field.
                broadcastId = matchId;
            }
            if( getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }
            // One fetch runs right away, then post runs refreshTask on the next loop turn, which
            // fetches again and starts the five-second cycle.
            if( challengeId != null ){
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new D106ScoreResponseHandler(ViewD106Activity.this));
                handler.post(refreshTask);
            }
        }
    }

    /**
     * Linear scan returning the first team whose id equals teamId; an empty list or no match
     * returns null.
     */
    public Team findTeamById( String teamId ) {
        if( teams != null && !teams.isEmpty() ) {
            for( Team team : teams )  {
                if( team.getTeamId().equals( teamId ) ) {
                    return team;
                }
            }
        }

        return null;
    }
    /**
     * Same scan over users keyed by contact number; the adapters pass a player's user id here, so
     * the two are matched as the same value.
     */
    public User findUserByContactNo( String contactNo ) {
        if( users != null && !users.isEmpty() ) {
            for( User user : users )  {
                if( user.getContactNo().equals( contactNo ) ) {
                    return user;
                }
            }
        }

        return null;
    }

    /**
     * userId is treated as a contact number: if it equals the signed-in user's, MyProfileActivity
     * opens, and any other value opens BuddiesProfileActivity with it under the "contactNo" extra.
     */
    public void openProfile(String userId) {
        if( userId.equals( currentUser.getContactNo() ) ) {
            Intent intent = new Intent(appContext, MyProfileActivity.class);
            startActivity(intent);
        } else {
            Bundle activityBundle = new Bundle();
            activityBundle.putString("contactNo", userId);
            Intent intent = new Intent(appContext, BuddiesProfileActivity.class);
            intent.putExtras(activityBundle);
            startActivity(intent);
        }
    }

    /**
     * Static and given the activity explicitly, so any holder of a reference can switch the screen
     * to the not-started state; the cards are set GONE, so they take no layout space.
     */
    public static void showMatchNotStarted(ViewD106Activity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._goalCardView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Stop the periodic score refresh
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each run of refreshTask queues the next, so dropping the queued post here ends the
        // cycle.
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Adapter for the left team's player rows. It keeps the given list itself, so getItemCount
     * follows that list's current size. As an inner class, it calls the activity's
     * findUserByContactNo and openProfile directly.
     */
    public class LeftTeamScoreAdapter extends RecyclerView.Adapter<LeftTeamScoreAdapter.LeftTeamScoreViewHolder> {
        public List<PlayerScores> scores;
        public Context context;

        /**
         * Caches the three views of one row so that binding does not search the row layout again.
         */
        public class LeftTeamScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public RelativeLayout layoutView;
            public CircleImageView profileImage;

            public LeftTeamScoreViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                layoutView = itemView.findViewById(R.id.playerLayout);
                profileImage = itemView.findViewById(R.id.profile);
            }
        }


        public LeftTeamScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public ViewD106Activity.LeftTeamScoreAdapter.LeftTeamScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Rows use players_score_d106, the same layout as the right adapter.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.players_score_d106, null);
            LeftTeamScoreViewHolder tsf = new LeftTeamScoreViewHolder(v);
            return tsf;
        }

        @Override
        public void onBindViewHolder(ViewD106Activity.LeftTeamScoreAdapter.LeftTeamScoreViewHolder holder, int position) {
            PlayerScores player = scores.get(position);
            // A player with no entry in users gives null here; the row then shows no name.
            User currentUser = findUserByContactNo(player.getUserId());
            holder.nameView.setText(currentUser == null ? "" : currentUser.getName());
            // No picture falls back to a gendered default; null gender, or no user, leaves whatever
            // image the recycled view held.
            if (currentUser != null && currentUser.getProfilePic() != null && !TextUtils.isEmpty(currentUser.getProfilePic())) {
                Glide.with(context).load(currentUser.getProfilePic())
                        .placeholder(R.drawable.male_profile_avator_black_24dp).into(holder.profileImage);
            } else {
                if(currentUser != null && currentUser.getGender() != null){
                    if (currentUser.getGender().equalsIgnoreCase("Male")) {
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // Listeners are set again on every bind, so a recycled row opens the profile of the
            // player it now shows; all three views lead to the same profile.
            holder.layoutView.setOnClickListener(v -> openProfile(player.getUserId()));
            holder.nameView.setOnClickListener(v -> openProfile(player.getUserId()));
            holder.profileImage.setOnClickListener(v -> openProfile(player.getUserId()));
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

    }

    /**
     * Mirror of LeftTeamScoreAdapter for the right team's list, with the same row layout, lookup
     * and tap handling.
     */
    public class RightTeamScoreAdapter extends RecyclerView.Adapter<RightTeamScoreAdapter.RightTeamScoreViewHolder> {
        public List<PlayerScores> scores;
        public Context context;

        public class RightTeamScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public RelativeLayout layoutView;
            public CircleImageView profileImage;

            public RightTeamScoreViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                layoutView = itemView.findViewById(R.id.playerLayout);
                profileImage = itemView.findViewById(R.id.profile);
            }
        }


        public RightTeamScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public ViewD106Activity.RightTeamScoreAdapter.RightTeamScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.players_score_d106, null);
            RightTeamScoreViewHolder tsf = new RightTeamScoreViewHolder(v);
            return tsf;
        }

        @Override
        public void onBindViewHolder(ViewD106Activity.RightTeamScoreAdapter.RightTeamScoreViewHolder holder, int position) {
            PlayerScores player = scores.get(position);
            // A player not in users gives null here; the row then shows no name.
            User currentUser = findUserByContactNo(player.getUserId());
            holder.nameView.setText(currentUser == null ? "" : currentUser.getName());
            // A non-empty picture URL loads through Glide, with the male default avatar shown
            // until the load completes.
            if (currentUser != null && currentUser.getProfilePic() != null && !TextUtils.isEmpty(currentUser.getProfilePic())) {
                Glide.with(context).load(currentUser.getProfilePic())
                        .placeholder(R.drawable.male_profile_avator_black_24dp).into(holder.profileImage);
            } else {
                // Null gender, or no user, leaves the previous image in a reused row.
                if(currentUser != null && currentUser.getGender() != null) {
                    if (currentUser.getGender().equalsIgnoreCase("Male")) {
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // Reset on each bind so that a reused row points at its current player.
            holder.layoutView.setOnClickListener(v -> openProfile(player.getUserId()));
            holder.nameView.setOnClickListener(v -> openProfile(player.getUserId()));
            holder.profileImage.setOnClickListener(v -> openProfile(player.getUserId()));
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

    }
}
