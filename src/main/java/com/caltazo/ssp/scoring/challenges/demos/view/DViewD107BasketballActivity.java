/*
 * Shows a basketball challenge score in a portrait activity that also plays the match broadcast
 * through its parent class. onCreate binds the views and gives each of the two player-score
 * RecyclerViews its own vertical layout manager. It then reads the match and challenge ids from
 * the intent and calls loadScore only when a challenge id exists; loadScore hands this activity to
 * a BasketballScoreCallback. Two adapters with the same behaviour render PlayerScores rows. Each
 * finds the row's user by matching the score's user id against contact numbers, shows a name and
 * photo or a gender avatar, and writes the points line.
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

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.BasketballScoreCallback;
import app.broadcast.player.BroadcastPlayerActivity;
import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DViewD107BasketballActivity extends BroadcastPlayerActivity {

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

    /**
     * Whole-match basketball card for the challenge; the per-side cards are held separately in
     * leftScoreCard and rightScoreCard.
     */
    public D107BasketballScoreCard scoreCard;

    /**
     * Searched by findUserByContactNo for each bound player row; while it is empty, no row gets a
     * name or avatar, though points are still written.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * contactNo is a field, while findUserByContactNo uses its own parameter with the same name.
     */
    public String matchId, challengeId, contactNo;

    public ChallengeScore challengeScore;

    public BasketballScoreCard leftScoreCard, rightScoreCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_basketball);
        ButterKnife.bind(this);
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Each list needs its own manager because a LayoutManager can be attached to only one
        // RecyclerView at a time; the no-argument orientation is vertical.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(layoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(layoutManager1);
        _rightTeamPlayersScore.setHasFixedSize(true);

        // Both extras are optional; matchId is also copied into the inherited broadcastId.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");

            // Without a challenge id no score is requested, and both lists stay without data.
            if (challengeId != null) {
                loadScore();
            }
        }
    }

    /** Reads the demo challenge's score; the real challenge screen reads it from the challenge routes. */
    public void loadScore() {
        // matchId is passed as read from the intent and is null if its extra was absent.
        SportsApiCalls.removeChallengeMatch(matchId, challengeId, new BasketballScoreCallback(DViewD107BasketballActivity.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Adapter for one side's player scores; it keeps the context so Glide can load profile photos.
     */
    public class PlayerScoreListAdapter extends RecyclerView.Adapter<PlayerScoreListAdapter.PlayerScoreListViewHolder> {

        public List<PlayerScores> scores;
        public Context context;

        public PlayerScoreListAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @NonNull
        @Override
        public PlayerScoreListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View countView;
            // The row is inflated without being attached to a parent, because RecyclerView adds it
            // itself; PlayerScoreAdapter uses the same layout.
            countView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new PlayerScoreListViewHolder(countView);
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerScoreListViewHolder viewHolder, int position) {
            PlayerScores s = scores.get(position);
            // The score's user id is compared with the users' contact numbers, so a row resolves
            // only when the id is a contact number in the users list.
            User user = findUserByContactNo(s.getUserId());

            // Glide loads the photo only when UiHelper returns non-null and a profile picture
            // exists. Otherwise the avatar is chosen by gender. A null user gets neither name nor
            // avatar.
            if (user != null && UiHelper.showUserNameAndPic(user, viewHolder.playerName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(context).load(user.getProfilePic()).into(viewHolder.profileImage);
            } else {
                // Fallback avatar: a gender equal to Male in any letter case picks the male icon,
                // and any other non-null gender picks the female one. A null user or a null gender
                // leaves the image view unchanged.
                if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        viewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        viewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            // Points are written for every row, even when no user matched; the builder is passed
            // in already holding the Points: prefix.
            UiHelper.showBasketballGoalPoints(s, new StringBuilder().append("Points: "), viewHolder.points);
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class PlayerScoreListViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, points;
            public CircleImageView profileImage;
            public RelativeLayout teamLayout;
            public PlayerScoreListViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profileImage = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Binds rows exactly like PlayerScoreListAdapter, with its own holder class, so the rules
     * there for the user, photo and points apply here too.
     */
    public class PlayerScoreAdapter extends RecyclerView.Adapter<DViewD107BasketballActivity.PlayerScoreAdapter.PlayerScoreViewHolder> {

        public List<PlayerScores> scores;
        public Context context;

        public PlayerScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public PlayerScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View countView;
            countView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new DViewD107BasketballActivity.PlayerScoreAdapter.PlayerScoreViewHolder(countView);
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerScoreViewHolder viewHolder, int position) {
            PlayerScores s = scores.get(position);
            User user = findUserByContactNo(s.getUserId());

            if (user != null && UiHelper.showUserNameAndPic(user, viewHolder.playerName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(context).load(user.getProfilePic()).into(viewHolder.profileImage);
            } else {
                if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        viewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        viewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            UiHelper.showBasketballGoalPoints(s, new StringBuilder().append("Points: "), viewHolder.points);
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, points;
            public CircleImageView profileImage;
            public RelativeLayout teamLayout;

            public PlayerScoreViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profileImage = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Scans users in order and returns the first whose contact number equals contactNo. It returns
     * null when the list is null or empty or when nothing matches.
     */
    public User findUserByContactNo(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Same scan over teams by team id; it returns null when the list is null or empty or when no
     * id matches.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team :
                    teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }
}
