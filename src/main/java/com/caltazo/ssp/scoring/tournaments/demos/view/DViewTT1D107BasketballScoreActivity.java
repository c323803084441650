/*
 * Shows one team-versus-team basketball demo match result, with a per-player points list for each
 * side. onCreate fixes portrait orientation, binds the layout's views and gives each of the two
 * player lists its own vertical layout manager. It then reads the match and tournament ids from
 * the launching intent. Only when a tournament id is present does it start
 * SportsApiCalls.fetchDemoMatchResult, with a BasketballScoreCallback that holds this activity.
 * The users and teams lists start empty here, so the lookups and both nested adapters see only
 * what is put into those public lists afterwards; the adapters bind player rows the same way.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.BasketballScoreCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107BasketballScoreActivity extends BroadcastPlayerActivity {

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
    /**
     * Apart from users and teams, which onCreate sets to empty lists, none of these fields is
     * assigned in this file; they are public and are left for outside code to set.
     */
    public BasketballScoreCard leftScoreCard;
    public BasketballScoreCard rightScoreCard;
    public String matchId;
    public List<User> users;
    public List<Team> teams;
    public String selectedTeamId;
    public D107BasketballScoreCard scoreCard;

    public String tournamentId;
    public TournamentScore tournamentScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_tt1_d107_basketball_score);
        // ButterKnife.bind looks views up in the content view, so it has to follow setContentView;
        // a missing required id makes it throw here.
        ButterKnife.bind(this);

        // Fresh empty lists, so findTeam and findUserByContactNo return null rather than fail
        // until entries are added.
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // The default LinearLayoutManager is vertical; each RecyclerView gets its own instance
        // because one layout manager cannot be attached to two RecyclerViews.
        LinearLayoutManager _lm = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(_lm);
        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not change the
        // list view's own size, letting it skip re-measuring itself.
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager _lm1 = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(_lm1);
        _rightTeamPlayersScore.setHasFixedSize(true);

        // Each extra is copied only when present, so a missing matchId leaves matchId null on a
        // fresh activity, and the fetch below still runs with that null.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // Without a tournament id no request is made and the screen keeps its laid-out state.
            if (tournamentId != null) {
                SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new BasketballScoreCallback(this));
            }
        }
    }

    /**
     * Linear scan returning the first team whose id equals teamId; returns null for an empty list,
     * no match, or a null teamId, since equals(null) is false.
     */
    public Team findTeam(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team tm :
                    teams) {
                if (tm.getTeamId().equals(teamId)) {
                    return tm;
                }
            }
        }
        return null;
    }

    // Players are stored by contact number, so the score's user id is matched against it
    public User findUserByContactNo(String userId) {
        if (users != null && !users.isEmpty()) {
            for (User user :
                    users) {
                if (user.getContactNo().equals(userId)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Runs the default back handling and then calls finish() to close this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds one row per PlayerScores entry; as an inner class its rows can call the activity's
     * findUserByContactNo, and it keeps the given context for Glide image loads.
     */
    public class PlayerScoresAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public PlayerScoresAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout whatever the viewType, so all rows share one holder
            // class.
            View _view = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new PlayerScoreHolder(_view);
        }

        @Override
        public int getItemCount() {
            // The count is the size of the list passed in; the constructor stores a reference to
            // that list, not a copy.
            return scores.size();
        }

        /**
         * Caches the row's subviews once at creation so binding does not repeat findViewById.
         */
        public class PlayerScoreHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout teamLayout;
            public CircleImageView profile;
            public TextView points;

            public PlayerScoreHolder(View _view) {
                super(_view);

                playerName = _view.findViewById(R.id.playerName);
                teamLayout = _view.findViewById(R.id.teamLayout);
                profile = _view.findViewById(R.id.profile);
                points = _view.findViewById(R.id.points);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder here only creates PlayerScoreHolder.
            PlayerScoreHolder playerScoreHolder = (PlayerScoreHolder) holder;
            PlayerScores scores = this.scores.get(position);
            User user = findUserByContactNo(scores.getUserId());
            // A stock avatar picked by gender is shown when the name/pic helper returns null or
            // the user has no picture. If the user lookup itself returned null, neither name nor
            // avatar is set.
            if (user == null || UiHelper.showUserNameAndPic(user, playerScoreHolder.playerName) == null || TextUtils.isEmpty(user.getProfilePic())) {
                // The gender match ignores case, and any other non-null value takes the female
                // avatar: "MALE" gives the male avatar, "Other" the female one; a null gender sets
                // no avatar.
                if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        playerScoreHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        playerScoreHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            } else {
                // Glide loads the picture asynchronously into the profile view, using the context
                // given to the adapter.
                Glide.with(context).load(user.getProfilePic()).into(playerScoreHolder.profile);
            }

            // A new StringBuilder per bind keeps the "Points: " prefix from piling up across rows.
            UiHelper.showBasketballGoalPoints(scores, new StringBuilder().append("Points: "), playerScoreHolder.points);

        }
    }

    /**
     * Same as PlayerScoresAdapter except for its holder class, so any change to how a player row
     * is shown has to be made in both.
     */
    public class PlayerScoresAdapterAlt extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public PlayerScoresAdapterAlt(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View _view = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new PlayerScoreHolderAlt(_view);
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class PlayerScoreHolderAlt extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout teamLayout;
            public CircleImageView profile;
            public TextView points;

            public PlayerScoreHolderAlt(View _view) {
                super(_view);

                playerName = _view.findViewById(R.id.playerName);
                teamLayout = _view.findViewById(R.id.teamLayout);
                profile = _view.findViewById(R.id.profile);
                points = _view.findViewById(R.id.points);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder here only creates PlayerScoreHolderAlt.
            PlayerScoreHolderAlt playerScoreHolderAlt = (PlayerScoreHolderAlt) holder;
            PlayerScores scores = this.scores.get(position);
            User user = findUserByContactNo(scores.getUserId());
            // Same short-circuit as in PlayerScoresAdapter: no user means no name and no avatar,
            // and the helper's result decides between Glide and a stock avatar.
            if (user == null || UiHelper.showUserNameAndPic(user, playerScoreHolderAlt.playerName) == null || TextUtils.isEmpty(user.getProfilePic())) {
                if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        playerScoreHolderAlt.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        playerScoreHolderAlt.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            } else {
                Glide.with(context).load(user.getProfilePic()).into(playerScoreHolderAlt.profile);
            }

            UiHelper.showBasketballGoalPoints(scores, new StringBuilder().append("Points: "), playerScoreHolderAlt.points);

        }
    }
}
