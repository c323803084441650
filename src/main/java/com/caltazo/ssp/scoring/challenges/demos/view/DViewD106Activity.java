/*
 * Shows two teams' player lists on a screen fixed to portrait, with one RecyclerView per side plus
 * team name, label, goals, action and timer views bound by ButterKnife. onCreate starts empty
 * teams and users lists and gives each side a LinearLayoutManager with fixed size. When the intent
 * carries a challengeId, it calls SportsApiCalls.removeChallengeMatch with a D106ScoreCallback
 * holding this activity. findTeamById and findUserByContactNo search those lists in order. Both
 * adapters find each player's user by contact number, then show the name and either a Glide-loaded
 * picture or a gender avatar.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.D106ScoreCallback;
import app.broadcast.player.BroadcastPlayerActivity;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewD106Activity extends BroadcastPlayerActivity {

    /**
     * Left and right player lists; onCreate gives each its own LinearLayoutManager after binding.
     */
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamLeftGoals)
    public TextView _teamLeftGoals;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;

    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamRightGoals)
    public TextView _teamRightGoals;
    @BindView(R.id.matchTimer)
    public TextView _matchTimer;

    // Match specific variables
    public TeamScoreCard leftTeamScoreCard;
    public TeamScoreCard rightTeamScoreCard;
    /**
     * Searched by findTeamById; onCreate starts it empty, so lookups return null until the list is
     * filled.
     */
    public List<Team> teams;
    /**
     * Searched by findUserByContactNo for both adapters; onCreate starts it empty.
     */
    public List<User> users;
    public D106ScoreCard scoreCard;
    public String challengeId;
    public String matchId;
    public ChallengeScore challenge;
    public String scoringType;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d106);
        // Every @BindView field above is required, so binding throws if the layout lacks any of
        // their ids.
        ButterKnife.bind(this);

        teams = new ArrayList<>();
        users = new ArrayList<>();
        LinearLayoutManager leftTeamLayoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(leftTeamLayoutManager);
        // Fixed size tells RecyclerView that changes to the adapter's content do not change the
        // list's own size.
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager rightTeamLayoutManager = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(rightTeamLayoutManager);
        _rightTeamPlayersScore.setHasFixedSize(true);


        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                // One extra value becomes both matchId and the inherited broadcastId; when the
                // extra is absent, both keep their earlier values.
                this.broadcastId = this.matchId = getIntent().getStringExtra("matchId");
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                this.challengeId = getIntent().getStringExtra("challengeId");
            }
            // Only challengeId decides whether the request is sent, so matchId can still be null
            // when it is.
            if (challengeId != null) {
                SportsApiCalls.removeChallengeMatch(matchId, challengeId, new D106ScoreCallback(this));
            }
        }


    }

    /**
     * Returns the first team whose id equals teamId, or null when the list is null, empty or has
     * no match; a null teamId matches nothing, since equals(null) is false.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team t : teams) {
                if (t.getTeamId().equals(teamId)) {
                    return t;
                }

            }

        }
        return null;
    }

    /**
     * Same search as findTeamById over users, keyed by contact number; both adapters use it to
     * turn a player's user id into a User.
     */
    public User findUserByContactNo(String contact) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contact)) {
                    return user;
                }

            }

        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The context given here is the one Glide loads profile pictures with.
     */
    public class PlayerListAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> players;
        public Context context;

        public PlayerListAdapter(List<PlayerScores> players, Context context) {
            this.players = players;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            final PlayerListAdapter.PlayerListViewHolder playerListViewHolder = (PlayerListAdapter.PlayerListViewHolder) holder;
            final PlayerScores playerData = players.get(position);
            User user = findUserByContactNo(playerData.getUserId());
            // A null user is checked first, so no name is read from it. If its picture is empty,
            // this branch sets a gender avatar when the user has a gender; a non-empty picture is
            // loaded with Glide instead.
            if (user == null || UiHelper.showUserNameAndPic(user, playerListViewHolder.playerName) == null || TextUtils.isEmpty(user.getProfilePic())) {
                if (user != null && user.getGender() != null) {
                    // The gender check ignores case, and only Male picks the male avatar; any
                    // other non-null value, such as Female or Other, gets the female one.
                    boolean isMale = user.getGender().equalsIgnoreCase("Male");
                    playerListViewHolder.profileImage.setImageResource(isMale ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                // Reached only for a found user whose showUserNameAndPic call returned non-null
                // and whose profile picture is non-empty.
                Glide.with(context).load(user.getProfilePic()).into(playerListViewHolder.profileImage);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Uses the same players_score_d106 row layout as PlayerScoreAdapter.
            View rootView = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d106, null);
            return new PlayerListAdapter.PlayerListViewHolder(rootView);
        }

        public class PlayerListViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public RelativeLayout playerLayout;
            public CircleImageView profileImage;

            public PlayerListViewHolder(View itemView) {
                super(itemView);

                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerLayout = (RelativeLayout) itemView.findViewById(R.id.playerLayout);
                profileImage = itemView.findViewById(R.id.profile);
            }
        }


    }

    /**
     * Binds rows the same way as PlayerListAdapter, with its own holder class over the same
     * layout.
     */
    public class PlayerScoreAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> players;
        public Context context;

        public PlayerScoreAdapter(List<PlayerScores> players, Context context) {
            this.players = players;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            final PlayerScoreViewHolder playerScoreViewHolder = (PlayerScoreViewHolder) holder;

            final PlayerScores playerData = players.get(position);
            User user = findUserByContactNo(playerData.getUserId());
            // A null user skips the name and the gender avatar below, so a player id need not
            // match a loaded user.
            if (user == null || UiHelper.showUserNameAndPic(user, playerScoreViewHolder.playerName) == null || TextUtils.isEmpty(user.getProfilePic())) {
                if (user != null && user.getGender() != null) {
                    boolean isMale = user.getGender().equalsIgnoreCase("Male");
                    playerScoreViewHolder.profileImage.setImageResource(isMale ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                // Glide loads the picture with the context passed to this adapter's constructor.
                Glide.with(context).load(user.getProfilePic()).into(playerScoreViewHolder.profileImage);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View rootView = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d106, null);
            return new PlayerScoreViewHolder(rootView);
        }

        public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public CircleImageView profileImage;
            public RelativeLayout playerLayout;

            public PlayerScoreViewHolder(View itemView) {
                super(itemView);

                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerLayout = (RelativeLayout) itemView.findViewById(R.id.playerLayout);
                profileImage = itemView.findViewById(R.id.profile);
            }
        }

    }
}
