/*
 * Shows the per-player goal and card tally of a tournament match for two sides on a portrait
 * screen, built on a broadcast player activity. onCreate binds the views, gives each side's list
 * its own vertical layout manager, uses the match id from the intent as the broadcast id, and
 * starts a tournament schedule fetch whose callback is handed this activity. The teams, users and
 * per-side score lists are public fields that start empty in onCreate; findTeam and findUser
 * search whatever they hold, and both adapters resolve each row's player through findUser while
 * binding. mergeScoresByUser collapses repeated score entries into one per user.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.tournament.callbacks.TournamentCallback;
import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D106ScoreActivity extends BroadcastPlayerActivity {

    @BindView(R.id.resultCardView)
    public CardView _resultCardView;

    @BindView(R.id.goalCardView)
    public CardView _goalCardView;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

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

    /**
     * Searched by findTeam on team id; set to an empty list in onCreate.
     */
    public List<Team> teams;

    /**
     * Searched by findUser on contact number; the adapters look players up here with their score's
     * user id.
     */
    public List<User> users;

    public List<PlayerScores> team1Scores;

    public List<PlayerScores> team2Scores;

    public Tournaments tournaments;

    public String matchType;

    public String tournamentId;
    public String matchId;
    public TournamentScore tournamentScore;
    public D106ScoreCard scoreCard;
    public TeamScoreCard team1Card, team2Card;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d106_score);
        // Must run after setContentView, because the bindings look up views in the inflated
        // layout; before this call every @BindView field is still null.
        ButterKnife.bind(this);
        teams = new ArrayList<>();
        users = new ArrayList<>();
        team1Scores = new ArrayList<>();
        team2Scores = new ArrayList<>();

        // Each RecyclerView needs its own LayoutManager, since one manager cannot be attached to
        // two lists at once. The context passed here is the field inherited from the parent
        // activity.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(linearLayoutManager1);
        // Fixed size lets the list skip re-measuring itself when its items change.
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(linearLayoutManager2);
        _rightTeamPlayersScore.setHasFixedSize(true);


        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The match id doubles as the inherited broadcast id, so the player and the score
                // view refer to the same match.
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                // The fetch starts only when a tournament id arrives; without one nothing is
                // requested and the lists stay empty.
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TournamentCallback(this));
            }

        }

    }

    /*
    view score
     */

    public static List<PlayerScores> mergeScoresByUser(DViewTT1D106ScoreActivity d106ScoreActivity, List<PlayerScores> playerScores) {
        // Works in two passes: first it collects each distinct user id in first-seen order, then
        // for each id it builds one new PlayerScores that adds up the goals of every matching
        // entry and keeps the highest card type. Example: entries (A, 1 goal, card 0), (B, 2, 1),
        // (A, 3, 2) give A with 1 + 3 goals added and card 2, then B with 2 goals added and card
        // 1. Empty input gives an empty list. User ids must be non-null, because the second pass
        // calls equalsIgnoreCase on each.
        List<PlayerScores> scores = new ArrayList<>();
        ArrayList<String> userIds = new ArrayList<>();
        String tempUserId = "";

        for (PlayerScores score : playerScores) {
            // A user id is added only if it is not already a whole entry of the comma-joined list
            // built so far.
            if (!("," + tempUserId).contains("," + score.getUserId() + ",")) {
                userIds.add(score.getUserId());

                // Every id is stored followed by a comma, and the check prefixes a comma as well,
                // so only whole ids match. Example: with "12,3," stored, id 2 is searched as ",2,"
                // inside ",12,3," and is not found, so it is added.
                tempUserId = tempUserId + score.getUserId() + ",";
            }
        }


        //now find total of score against each user
        for (String userId : userIds) {
            PlayerScores singlePlayerScore = new PlayerScores();
            for (PlayerScores score : playerScores) {
                // This match ignores case but the first pass does not, so ids differing only in
                // case become separate entries, and each of those entries sums the rows of both.
                if (score.getUserId().equalsIgnoreCase(userId)) {
                    singlePlayerScore.setUserId(score.getUserId());
                    int goal = singlePlayerScore.getGoalPoints();
                    singlePlayerScore.setGoalPoints(goal + score.getGoalPoints());
                    //card
                    if (score.getCardType() > singlePlayerScore.getCardType()) {
                        singlePlayerScore.setCardType(score.getCardType());
                    }

                }
            }
            scores.add(singlePlayerScore);
        }

        return scores;
    }


    /**
     * Linear search that returns the first team whose id matches, or null when the list is null,
     * empty or has no match.
     */
    public Team findTeam(String teamId) {
        if (teams == null || teams.isEmpty()) return null;
        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team;
            }
        }
        return null;
    }

    /**
     * Compares contact numbers, so callers that pass a player's user id rely on user ids being
     * contact numbers.
     */
    public User findUser(String contactNo) {
        if (users == null || users.isEmpty()) return null;
        for (User user : users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }
        }
        return null;
    }

    /*
    RECYCLER View
     */

    public class PlayerScoreAdapter extends RecyclerView.Adapter {
        /**
         * Binds one side's merged PlayerScores into rows. The list is kept by reference, so the
         * rows reflect changes to it only after the adapter is notified.
         */
        public List<PlayerScores> scores;
        public Context context;

        public PlayerScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching; RecyclerView adds the row to the list itself.
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d106, null);
            return new PlayerScoreViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlayerScoreViewHolder playerScoreViewHolder = (PlayerScoreViewHolder) holder;
            PlayerScores playerScore = scores.get(position);
            //show user name and profile
            User user = findUser(playerScore.getUserId());

            UiHelper.showTeamScoreGoalPoints(playerScore, UiHelper.newBuilderWithString("Goals : "), playerScoreViewHolder.goalCount);

            if (user != null) {
                String name = UiHelper.showUserNameAndPic(user, playerScoreViewHolder.playerName);

                // Falls back to a gender avatar when no display name came back or the user has no
                // profile picture. "Male" in any case picks the male drawable, any other non-null
                // gender picks the female one, and a null gender leaves the image untouched.
                if (name == null || TextUtils.isEmpty(user.getProfilePic())) {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            playerScoreViewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            playerScoreViewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                } else {
                    // Glide loads the profile picture URL using the adapter's own context.
                    Glide.with(context).load(user.getProfilePic()).into(playerScoreViewHolder.profile);
                }

            }

            // Type 0 hides the card, 1 shows yellow, and any other value shows red.
            if (playerScore.getCardType() == 0) {
                playerScoreViewHolder.cardImage.setVisibility(View.GONE);
            } else {
                if (playerScore.getCardType() == 1) {
                    //yellow card
                    ((RequestBuilder) UiHelper.requestImageSized(R.drawable.ic_yellow_card ,Glide.with(context), R.drawable.ic_yellow_card)).into(playerScoreViewHolder.cardImage);

                } else {
                    //red card
                    ((RequestBuilder) UiHelper.requestImageSized(R.drawable.ic_red_card , Glide.with(context), R.drawable.ic_red_card)).into(playerScoreViewHolder.cardImage);
                }
                // Visibility is set again here because rows are recycled: a row that was hidden
                // for card type 0 would otherwise stay hidden when reused for a carded player.
                playerScoreViewHolder.cardImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout playerLayout;
            public CircleImageView profile;
            public TextView goalCount;
            public ImageView cardImage;

            /**
             * The child views are looked up once per holder, not on every bind.
             */
            public PlayerScoreViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerLayout = itemView.findViewById(R.id.playerLayout);
                profile = itemView.findViewById(R.id.profile);
                goalCount = itemView.findViewById(R.id.goalCount);
                cardImage = itemView.findViewById(R.id.imgCard);
            }
        }
    }


    /*
    Device back press button press.
     */

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds rows exactly as PlayerScoreAdapter does, with the same layout but its own holder type;
     * a change to the row layout or the binding rules has to be made in both adapters.
     */
    public class PlayerScoreListAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public PlayerScoreListAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d106, null);
            return new PlayerScoreListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlayerScoreListViewHolder playerScoreViewHolder = (PlayerScoreListViewHolder) holder;
            PlayerScores playerScore = scores.get(position);
            //show user name and profile
            User user = findUser(playerScore.getUserId());

            UiHelper.showTeamScoreGoalPoints(playerScore, UiHelper.newBuilderWithString("Goals : "), playerScoreViewHolder.goalCount);

            if (user != null) {
                String name = UiHelper.showUserNameAndPic(user, playerScoreViewHolder.playerName);

                if (name == null || TextUtils.isEmpty(user.getProfilePic())) {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            playerScoreViewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            playerScoreViewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                } else {
                    Glide.with(context).load(user.getProfilePic()).into(playerScoreViewHolder.profile);
                }

            }

            if (playerScore.getCardType() == 0) {
                playerScoreViewHolder.cardImage.setVisibility(View.GONE);
            } else {
                if (playerScore.getCardType() == 1) {
                    //yellow card
                    ((RequestBuilder) UiHelper.requestImageSized(R.drawable.ic_yellow_card ,Glide.with(context), R.drawable.ic_yellow_card)).into(playerScoreViewHolder.cardImage);

                } else {
                    //red card
                    ((RequestBuilder) UiHelper.requestImageSized(R.drawable.ic_red_card , Glide.with(context), R.drawable.ic_red_card)).into(playerScoreViewHolder.cardImage);
                }
                playerScoreViewHolder.cardImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class PlayerScoreListViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout playerLayout;
            public CircleImageView profile;
            public TextView goalCount;
            public ImageView cardImage;

            public PlayerScoreListViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerLayout = itemView.findViewById(R.id.playerLayout);
                profile = itemView.findViewById(R.id.profile);
                goalCount = itemView.findViewById(R.id.goalCount);
                cardImage = itemView.findViewById(R.id.imgCard);
            }
        }
    }
}
