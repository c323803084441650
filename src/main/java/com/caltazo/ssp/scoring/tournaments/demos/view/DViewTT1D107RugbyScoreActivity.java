/*
 * Shows a rugby demo match's result in portrait mode, with each side's name, goals and action
 * label and one vertical list of player scores per side. onCreate binds the views, creates empty
 * users and teams lists, gives each player list its own layout manager, reads the ids from the
 * intent and requests the result through SportsApiCalls.fetchDemoMatchResult with a
 * RugbyScoreCallback that holds this activity. Both adapters draw PlayerScores rows the same way:
 * they look the player up in users by contact number, show the name and either the profile picture
 * or a gendered placeholder, then write the points. findTeamById and findUserByContactNo search
 * the lists held in the public fields.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.RugbyScoreCallback;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107RugbyScoreActivity extends BroadcastPlayerActivity {

    public String tournamentId, matchType;
    public TournamentScore tournamentScore;
    public D107RugbyScoreCard d107ScoreCard;
    public RugbyScoreCard leftScoreCard, rightScoreCard;
    public List<User> users;
    public List<Team> teams;
    public String matchId;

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
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
    @BindView(R.id.goalCardView)
    public CardView _goalCardView;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_rugby_score);
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView; the default orientation stacks rows from top to
        // bottom.
        LinearLayoutManager playersLayoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(playersLayoutManager);
        // A fixed size lets each list skip measuring itself again when its items change.
        _leftTeamPlayersScore.setHasFixedSize(true);
        LinearLayoutManager playersLayoutManager2 = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(playersLayoutManager2);
        _rightTeamPlayersScore.setHasFixedSize(true);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId is an inherited field; it takes the match id only when the intent
                // carries one.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // The request is made only when a tournament id arrived; a missing matchId is passed
            // on as null.
            if (tournamentId != null) {
                SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new RugbyScoreCallback(this));
            }
        }
    }

    /**
     * Returns the first team whose id equals the argument, or null for a null or empty list or no
     * match. Each stored team needs a non-null id, since equals is called on it.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(id)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Both adapters pass PlayerScores.getUserId here, so those values must equal a user's contact
     * number for the player to be found. The first match wins, and the result is null when users
     * is null, empty or has no match.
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
     * Binds a list of PlayerScores to player rows. As an inner class it calls the activity's
     * findUserByContactNo directly. It keeps the list reference it is given and uses the given
     * context for Glide loads.
     */
    public class PlayerScoresAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public PlayerScoresAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view;
            // Every row uses the players_score_d107_rugby layout, so the view type argument is not
            // read.
            view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d107_rugby, null);
            return new PlayerScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlayerScoreViewHolder viewHolder = (PlayerScoreViewHolder) holder;
            PlayerScores score = scores.get(position);
            User playerUser;
            // The lookup runs on every bind and scans users from the start, so the cost of each
            // bind grows with the number of users.
            playerUser = findUserByContactNo(score.getUserId());
            // The picture loads only when the name helper returns non-null and the user has a
            // profile picture. Otherwise a gendered placeholder is used. A user missing from users
            // skips the name, the picture and the gendered placeholder.
            if (playerUser != null && UiHelper.showUserNameAndPic(playerUser, viewHolder.playerName) != null
                    && !TextUtils.isEmpty(playerUser.getProfilePic())) {
                Glide.with(context).load(playerUser.getProfilePic()).into(viewHolder.profile);
            } else {
                // Any gender other than a case-insensitive "Male", such as "female", gets the
                // female placeholder; a null gender sets no image at all.
                if (playerUser != null && playerUser.getGender() != null) {
                    if (playerUser.getGender().equalsIgnoreCase("Male")) {
                        viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // A new StringBuilder is made on each bind, so the "Points: " prefix never carries
            // over from an earlier row; the helper receives the prefix, the score and the target
            // view.
            UiHelper.showRugbyGoalPoints(score, new StringBuilder().append("Points: "),viewHolder.points);
        }

        /**
         * The row's name, points, layout and round profile image are found once for each holder.
         */
        public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public PlayerScoreViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profile = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Draws PlayerScores rows exactly as PlayerScoresAdapter does, over the same row layout, but
     * with its own holder type, PlayerScoreAltViewHolder.
     */
    public class PlayerScoresAdapterAlt extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public PlayerScoresAdapterAlt(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view;
            view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d107_rugby, null);
            // As in the other adapter, every row shares one layout and the view type argument is
            // not read.
            return new PlayerScoreAltViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlayerScoreAltViewHolder viewHolder = (PlayerScoreAltViewHolder) holder;
            PlayerScores score = scores.get(position);
            User playerUser;
            playerUser = findUserByContactNo(score.getUserId());
            // Same picture rule as the other adapter: an unknown user skips the name, the picture
            // and the gender fallback.
            if (playerUser != null && UiHelper.showUserNameAndPic(playerUser, viewHolder.playerName) != null
                    && !TextUtils.isEmpty(playerUser.getProfilePic())) {
                Glide.with(context).load(playerUser.getProfilePic()).into(viewHolder.profile);
            } else {
                // Any gender other than a case-insensitive "Male" gets the female placeholder, and
                // a null gender sets no image.
                if (playerUser != null && playerUser.getGender() != null) {
                    if (playerUser.getGender().equalsIgnoreCase("Male")) {
                        viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // A new builder is made on each bind, so the prefix is written once per row.
            UiHelper.showRugbyGoalPoints(score, new StringBuilder().append("Points: "),viewHolder.points);
        }

        /**
         * The row's views are found once for each holder, with the same ids as
         * PlayerScoreViewHolder.
         */
        public class PlayerScoreAltViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public PlayerScoreAltViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profile = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

}
