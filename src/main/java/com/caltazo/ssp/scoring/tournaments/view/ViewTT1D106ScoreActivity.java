/*
 * Shows a two-team match score inside the live-player activity, with a goal and card list for each
 * side's players. onCreate gives each list its own layout manager, reads the match and tournament
 * ids, and requests the tournament pools through TournamentCallback. refreshRunnable fetches the
 * match result through D106ScoreCallback and re-posts itself every 5 seconds, and onDestroy
 * removes any pending run. mergePlayerScores folds per-event score entries into one entry per
 * player. Both adapters resolve players through findUserByContactNo and open a profile on tap
 * through openProfile.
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

import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.D106ScoreCallback;
import app.scoring.callbacks5.TournamentCallback;
import app.storage.PreferenceStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D106ScoreActivity extends LivePlayerActivity {

    public String matchId, tournamentId;
    public Context appContext;
    public User currentUser;
    public List<User> users;
    public List<Team> teams;
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, which is
     * where the refresh runs.
     */
    public Handler handler = new Handler();
    public TournamentScore tournamentScore;
    public D106ScoreCard scoreCard;
    /**
     * One player-score list for each side of the score card, both started empty in onCreate.
     */
    public List<PlayerScores> leftPlayerScores, rightPlayerScores;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftGoals)
    public TextView _teamLeftGoals;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightGoals)
    public TextView _teamRightGoals;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.goalCardView)
    public CardView _goalCardView;
    @BindView(R.id.matchTimer)
    public TextView _matchTimer;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;
    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public TeamScoreCard leftTeamScoreCard, rightTeamScoreCard;
    public Tournaments tournaments;
    public String tournamentKey;

    /**
     * Each run requests the match result and then re-posts itself after 5000 ms. A thrown
     * exception skips the re-post, so polling ends without notice.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new D106ScoreCallback(ViewTT1D106ScoreActivity.this));
                handler.postDelayed(refreshRunnable, 5000);
            } catch (Exception e) {
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d106_score);

        ButterKnife.bind(this);
        appContext = getApplicationContext();
        PreferenceStore preferenceStore = new PreferenceStore(appContext);
        currentUser = (User) preferenceStore.get("user");
        Configurations configurations = (Configurations) preferenceStore.get("configurations");

        teams = new ArrayList<>();
        users = new ArrayList<>();
        leftPlayerScores = new ArrayList<>();
        rightPlayerScores = new ArrayList<>();

        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager that is already attached to another one.
        LinearLayoutManager leftTeamLayoutManager = new LinearLayoutManager(appContext);
        _leftTeamPlayersScore.setLayoutManager(leftTeamLayoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager rightTeamLayoutManager = new LinearLayoutManager(appContext);
        _rightTeamPlayersScore.setLayoutManager(rightTeamLayoutManager);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if (getIntent() != null) {

            if(getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId, inherited from LivePlayerActivity, is pointed at this match.
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                // Only the pool request starts here. This method neither fetches the match result
                // nor posts refreshRunnable.
                SportsApiCalls.fetchTournamentPools(tournamentId, new TournamentCallback(this));
            }
        }
    }

    /**
     * Collapses repeated entries for the same player into one entry each, keeping first-seen
     * order. The first pass collects the distinct user ids, and the second sums goals and keeps
     * the highest card type for each id. For example, (A, 1 goal, card 0), (B, 0, 1) and (A, 2, 2)
     * give A with 3 goals and card 2, then B with 0 goals and card 1. The cost is the number of
     * ids times the list size.
     */
    public static List mergePlayerScores(ViewTT1D106ScoreActivity viewMatchScoreActivity, List list) {
        List<PlayerScores> mergedScores = new ArrayList<>();
        List<String> usersIds = new ArrayList<>();
        String ids = "";
        for(PlayerScores playerScore : (List<PlayerScores>)list){
            // Seen ids are matched as whole entries of a comma-joined string.
            if(!(","+ids).contains(","+playerScore.getUserId()+",")) {
                usersIds.add(playerScore.getUserId());
                ids += playerScore.getUserId() + ",";
            }
        }

        for(String id : usersIds)
        {
            // A fresh object is filled for each id, so the merged entries are new objects and the
            // input list is left untouched.
            PlayerScores playerScore = new PlayerScores();
            for(PlayerScores playerScores : (List<PlayerScores>)list) {
                // This match ignores case, unlike the case-sensitive check in the first pass.
                if (playerScores.getUserId().equalsIgnoreCase(id)){
                    playerScore.setUserId(playerScores.getUserId());
                    // Goals accumulate onto the merged object's own current value.
                    playerScore.setGoalPoints(playerScore.getGoalPoints() + playerScores.getGoalPoints());
                    // The highest card type is kept. The adapters draw 0 as no card, 1 as yellow
                    // and any other value as red.
                    if(playerScores.getCardType() > playerScore.getCardType())
                        playerScore.setCardType(playerScores.getCardType());
                }
            }
            mergedScores.add(playerScore);
        }
        return mergedScores;
    }

    /**
     * Static so that the score callback can hide both result cards and show the not-started
     * layout.
     */
    public static void showMatchNotStarted(ViewTT1D106ScoreActivity viewMatchScoreActivity)
    {
        viewMatchScoreActivity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        viewMatchScoreActivity._resultCardView.setVisibility(View.GONE);
        viewMatchScoreActivity._goalCardView.setVisibility(View.GONE);
    }

    /**
     * Linear search of the loaded teams. It returns null when the list is null or empty, or when
     * no team id equals teamId.
     */
    public Team findTeamById(String teamId) {
        if(teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId))
                    return team;
            }
        }
        return null;
    }

    /**
     * Matches the given value against each user's contact number, not against a separate user id.
     * It returns null if the users have not been loaded or there is no match.
     */
    public User findUserByContactNo(String userId) {
        if(users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(userId))
                    return user;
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
     * Tapping your own contact number opens MyProfileActivity. Any other number opens
     * BuddiesProfileActivity with the number in the "contactNo" extra.
     */
    public void openProfile(String userId)
    {
        if(userId.equals(currentUser.getContactNo())) {
            Intent intent = new Intent(appContext, MyProfileActivity.class);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(appContext, BuddiesProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contactNo", userId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(refreshRunnable != null)
            handler.removeCallbacks(refreshRunnable);
    }

    /**
     * An inner class rather than a static one, so that binding can call the activity's
     * findUserByContactNo and openProfile.
     */
    public class LeftPlayerScoresAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> scores;
        public Context context;

        public class LeftPlayerScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public RelativeLayout layout;
            public CircleImageView profileImage;
            public TextView goalCountView;
            public ImageView cardImage;

            public LeftPlayerScoreViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.playerName);
                layout = itemView.findViewById(R.id.playerLayout);
                profileImage = itemView.findViewById(R.id.profile);
                goalCountView = itemView.findViewById(R.id.goalCount);
                cardImage = itemView.findViewById(R.id.imgCard);
            }
        }

        public LeftPlayerScoresAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // The row is inflated without attaching, because RecyclerView attaches the returned
            // holder's view itself.
            final View playerScoreView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d106, null);
            final LeftPlayerScoreViewHolder playerScoreViewHolder = new LeftPlayerScoreViewHolder(playerScoreView);
            return playerScoreViewHolder;
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            final LeftPlayerScoreViewHolder playerScoreViewHolder = (LeftPlayerScoreViewHolder) holder;
            final PlayerScores playerScores = scores.get(position);
            // user is null when the users list has no matching contact number. In that case the
            // name and picture views are not set in this call.
            User user = findUserByContactNo(playerScores.getUserId());
            UiHelper.showTeamScoreGoalPoints(playerScores, UiHelper.newBuilderWithString("Goals : "), playerScoreViewHolder.goalCountView);
            if(user!= null) {
                // Falls back to a gender avatar when showUserNameAndPic returns null or the user
                // has no profile picture. A null gender leaves the image as it was.
                if (UiHelper.showUserNameAndPic(user, playerScoreViewHolder.nameView) == null || TextUtils.isEmpty(user.getProfilePic())) {
                    if(user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male"))
                            playerScoreViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);

                        else
                            playerScoreViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                } else {
                    // Loads the profile picture through Glide, with the male avatar resource
                    // passed to the helper.
                    RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                    requestBuilder.into(playerScoreViewHolder.profileImage);
                }
            }
            // Card type 0 hides the card image. Type 1 loads the yellow card and any other value
            // the red one.
            if(playerScores.getCardType() == 0) {
                playerScoreViewHolder.cardImage.setVisibility(View.GONE);
            }
            else {
                RequestBuilder requestBuilder = (RequestBuilder) (playerScores.getCardType() == 1
                        ? UiHelper.requestImageSized(R.drawable.ic_yellow_card, Glide.with(context), R.drawable.ic_yellow_card)
                        : UiHelper.requestImageSized(R.drawable.ic_red_card, Glide.with(context), R.drawable.ic_red_card));

                requestBuilder.into(playerScoreViewHolder.cardImage);
                // Visibility is set in both branches because recycled holders carry over the
                // previous row's state.
                playerScoreViewHolder.cardImage.setVisibility(View.VISIBLE);
            }
            // The row, the name and the picture all open the same player's profile.
            playerScoreViewHolder.layout.setOnClickListener(view -> openProfile(playerScores.getUserId()));
            playerScoreViewHolder.nameView.setOnClickListener(view -> openProfile(playerScores.getUserId()));
            playerScoreViewHolder.profileImage.setOnClickListener(view -> openProfile(playerScores.getUserId()));

        }

        @Override
        public int getItemCount() {
            return scores.size();
        }
    }

    /**
     * Mirrors the left adapter for the right-side list, using the same row layout, lookup, card
     * rules and profile taps.
     */
    public class RightPlayerScoresAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> scores;
        public Context context;

        public class RightPlayerScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public RelativeLayout layout;
            public CircleImageView profileImage;
            public TextView goalCountView;
            public ImageView cardImage;

            public RightPlayerScoreViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.playerName);
                layout = itemView.findViewById(R.id.playerLayout);
                profileImage = itemView.findViewById(R.id.profile);
                goalCountView = itemView.findViewById(R.id.goalCount);
                cardImage = itemView.findViewById(R.id.imgCard);
            }
        }

        public RightPlayerScoresAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            final View playerScoreView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d106, null);
            final RightPlayerScoreViewHolder playerScoreViewHolder = new RightPlayerScoreViewHolder(playerScoreView);
            return playerScoreViewHolder;
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            final RightPlayerScoreViewHolder playerScoreViewHolder = (RightPlayerScoreViewHolder) holder;
            final PlayerScores playerScores = scores.get(position);
            // The same contact-number lookup as the left side, so an unloaded users list leaves
            // this row's name and picture unset here too.
            User user = findUserByContactNo(playerScores.getUserId());

            UiHelper.showTeamScoreGoalPoints(playerScores, UiHelper.newBuilderWithString("Goals : "), playerScoreViewHolder.goalCountView);
            if(user!= null) {
                // A null result from showUserNameAndPic or an empty profile picture falls back to
                // the gender avatar. A null gender leaves the image unchanged.
                if (UiHelper.showUserNameAndPic(user, playerScoreViewHolder.nameView) == null || TextUtils.isEmpty(user.getProfilePic())) {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male"))
                            playerScoreViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);

                        else
                            playerScoreViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);

                    }
                } else {
                    RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                    requestBuilder.into(playerScoreViewHolder.profileImage);
                }
            }
            // 0 hides the card, 1 shows yellow and any other value shows red.
            if(playerScores.getCardType() == 0) {
                playerScoreViewHolder.cardImage.setVisibility(View.GONE);
            }
            else {
                RequestBuilder requestBuilder = (RequestBuilder) (playerScores.getCardType() == 1
                        ? UiHelper.requestImageSized(R.drawable.ic_yellow_card, Glide.with(context), R.drawable.ic_yellow_card)
                        : UiHelper.requestImageSized(R.drawable.ic_red_card, Glide.with(context), R.drawable.ic_red_card));
                requestBuilder.into(playerScoreViewHolder.cardImage);
                // Shown explicitly because a recycled holder may have been hidden for an earlier
                // row with no card.
                playerScoreViewHolder.cardImage.setVisibility(View.VISIBLE);
            }

            // Each tap target opens the profile for this row's user id through the activity's
            // openProfile.
            playerScoreViewHolder.layout.setOnClickListener(view -> openProfile(playerScores.getUserId()));
            playerScoreViewHolder.nameView.setOnClickListener(view -> openProfile(playerScores.getUserId()));
            playerScoreViewHolder.profileImage.setOnClickListener(view -> openProfile(playerScores.getUserId()));
        }

        @Override
        public int getItemCount() {
            // The count comes from the list given to the constructor, so rows change only when
            // that list or the adapter does.
            return scores.size();
        }
    }
}
