/*
 * Shows a live-updating rugby score screen for one tournament match. onCreate reads matchId and
 * tournamentId from the launching intent, binds the views, and fetches the match result once
 * through SportsApiCalls with a RugbyScoreCallback that is handed this activity. It then starts
 * refreshTask, which repeats the fetch every 5000 ms on refreshHandler until onDestroy removes it.
 * The users and teams lists, searched by findUser and findTeam, feed the two player adapters,
 * which show each player's name, avatar and points and send taps to openProfile. Player ids are
 * matched against users' contact numbers, and openProfile compares that same id with the signed-in
 * user.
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
import com.bumptech.glide.RequestBuilder;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks5.RugbyScoreCallback;
import app.ui.util.UiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LivePlayerActivity, whose inherited broadcastId is set to the match id in onCreate.
 */
public class ViewTT1D107RugbyScoreActivity extends LivePlayerActivity {
    public String currentTeamId;
    public String tournamentId, matchId;
    public Context context;
    public User currentUser;
    /**
     * Both lists start empty in onCreate. While empty, findUser and findTeam return null for every
     * id, so rows get no name or avatar from them.
     */
    public List<User> users;
    public List<Team> teams;
    public String userType;
    public D107RugbyScoreCard scoreCard;
    public RugbyScoreCard leftCard, rightCard;
    public TournamentScore tournamentScore;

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
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity. refreshTask runs there, and onDestroy clears its pending runs.
     */
    public Handler refreshHandler = new Handler();
    /**
     * Static, so it takes the activity explicitly. It shows the not-started layout and hides both
     * the goal card and the result card.
     */
    public static void showNotStarted(ViewTT1D107RugbyScoreActivity self) {
        self._matchNotStarted_rl.setVisibility(View.VISIBLE);
        self._goalCardView.setVisibility(View.GONE);
        self._resultCardView.setVisibility(View.GONE);
    }
    // Polls the match result every five seconds until the activity is destroyed.
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Each run fetches once and then re-posts itself 5000 ms later. If the fetch
                // throws, the catch swallows the exception before postDelayed is reached, and the
                // chain ends because nothing else re-posts the task.
                int DELAY = 5000;
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new RugbyScoreCallback(ViewTT1D107RugbyScoreActivity.this));
                refreshHandler.postDelayed(this, DELAY);
            } catch (Exception ignored) {}
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_rugby_score);
        // Must follow setContentView, because binding looks up the annotated views in the layout
        // that was just set. Every later use of the underscore fields depends on it.
        ButterKnife.bind(this);

        context = getApplicationContext();
        // The signed-in user from stored preferences. openProfile compares its contact number with
        // the tapped player's id.
        currentUser = (User) UiHelper.readStoredPreference(context, "user");
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Each list gets its own LinearLayoutManager, because one manager instance cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager lLayout = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(lLayout);
        _leftTeamPlayersScore.setHasFixedSize(true);
        LinearLayoutManager rLayout = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(rLayout);
        _rightTeamPlayersScore.setHasFixedSize(true);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null)
                tournamentId = getIntent().getStringExtra("tournamentId");
            // The first fetch and the polling start only when a tournament id arrived. Without
            // one, the screen stays as inflated.
            if (tournamentId != null) {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new RugbyScoreCallback(this));
                // post queues refreshTask without delay, which starts the repeating five-second
                // cycle.
                refreshHandler.post(refreshTask);
            }
        }
    }

    /**
     * Linear scan that returns the first team whose teamId equals id. It returns null for an empty
     * list or when nothing matches.
     */
    public Team findTeam(String id) {
        if (teams != null && !teams.isEmpty())
            for (Team t : teams) if (t.getTeamId().equals(id)) return t;
        return null;
    }


    /**
     * Matches on contact number. The PlayerScores.getUserId values are looked up here and are also
     * passed to openProfile as contact numbers.
     */
    public User findUser(String id) {
        if (this.users != null && !this.users.isEmpty())
            for (User u : this.users) if (u.getContactNo().equals(id)) return u;
        return null;
    }

    /**
     * An inner, non-static class, so each bind can call the activity's findUser and openProfile.
     * It keeps the list it was given, and changes to that list appear only after the adapter is
     * notified.
     */
    public class LeftTeamScoreAdapter extends RecyclerView.Adapter<LeftTeamScoreAdapter.LeftPlayerViewHolder> {

        public Context context;
        public List<PlayerScores> players;
        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder{
            public TextView name, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public LeftPlayerViewHolder(View v){
                super(v);
                name = (TextView) v.findViewById(R.id.playerName);
                teamLayout = (RelativeLayout) v.findViewById(R.id.teamLayout);
                profile = (CircleImageView) v.findViewById(R.id.profile);
                points = (TextView) v.findViewById(R.id.points);
            }
        }
        public LeftTeamScoreAdapter(List<PlayerScores> players, Context context){
            this.players = players;
            this.context = context;
        }
        @Override
        public LeftPlayerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates the rugby player row layout, the same one RightTeamScoreAdapter uses.
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d107_rugby, null);
            LeftPlayerViewHolder rp = new LeftPlayerViewHolder(v);
            return rp;
        }

        @Override
        public void onBindViewHolder(LeftPlayerViewHolder userViewHolder, int i) {
            PlayerScores m = players.get(i);
            User user = findUser(m.getUserId());
            // For a known user showUserNameAndPic sets the name; the remote picture is loaded only
            // when it returns non-null and the user has a non-empty picture URL.
            if (user != null && UiHelper.showUserNameAndPic(user, userViewHolder.name) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp))
                        .into(userViewHolder.profile);
            } else {
                // A player whose id is not in users gets no avatar here. A null gender leaves
                // whatever image the recycled view held before.
                if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        userViewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        userViewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            TextView t = userViewHolder.points;
            // The "Points: " prefix is passed in a StringBuilder to showRugbyGoalPoints, together
            // with this player's scores and the target view.
            UiHelper.showRugbyGoalPoints(m, new StringBuilder().append("Points: "), t);
            // Row, name and avatar all open the same profile. The listeners are replaced on every
            // bind, so a recycled row never keeps the previous player's id.
            userViewHolder.teamLayout.setOnClickListener(v -> {
                openProfile(m.getUserId());
            });
            userViewHolder.name.setOnClickListener(v -> {
                openProfile(m.getUserId());
            });
            userViewHolder.profile.setOnClickListener(v -> {
                openProfile(m.getUserId());
            });
        }
        @Override
        public int getItemCount() {
            return players.size();
        }
    }

    /**
     * Renders the right team's list the same way LeftTeamScoreAdapter renders the left. When no
     * remote picture is loaded, a known user with a non-null gender gets the male avatar for
     * "Male" in any letter case and the female avatar otherwise.
     */
    public class RightTeamScoreAdapter extends RecyclerView.Adapter<RightTeamScoreAdapter.RightPlayerViewHolder> {

        public Context context;
        public List<PlayerScores> players;
        public class RightPlayerViewHolder extends RecyclerView.ViewHolder{
            public TextView name, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public RightPlayerViewHolder(View v){
                super(v);
                name = (TextView) v.findViewById(R.id.playerName);
                teamLayout = (RelativeLayout) v.findViewById(R.id.teamLayout);
                profile = (CircleImageView) v.findViewById(R.id.profile);
                points = (TextView) v.findViewById(R.id.points);
            }
        }
        public RightTeamScoreAdapter(List<PlayerScores> players, Context context){
            this.players = players;
            this.context = context;
        }
        @Override
        public RightPlayerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d107_rugby, null);
            RightPlayerViewHolder rp = new RightPlayerViewHolder(v);
            return rp;
        }

        @Override
        public void onBindViewHolder(RightPlayerViewHolder userViewHolder, int i) {
            PlayerScores m = players.get(i);
            User user = findUser(m.getUserId());
            if (user != null && UiHelper.showUserNameAndPic(user, userViewHolder.name) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp))
                        .into(userViewHolder.profile);
            } else {
                if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        userViewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        userViewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            TextView t = userViewHolder.points;
            UiHelper.showRugbyGoalPoints(m, new StringBuilder().append("Points: "), t);

            userViewHolder.teamLayout.setOnClickListener(v -> {
                openProfile(m.getUserId());
            });
            userViewHolder.name.setOnClickListener(v -> {
                openProfile(m.getUserId());
            });
            userViewHolder.profile.setOnClickListener(v -> {
                openProfile(m.getUserId());
            });
        }
        @Override
        public int getItemCount() {
            return players.size();
        }
    }

    /**
     * Example: if the tapped id equals currentUser's contact number, MyProfileActivity opens with
     * no extras. Any other number opens BuddiesProfileActivity, with the number put under the key
     * "contactNo".
     */
    public void openProfile(String contactNo) {
        if (contactNo.equals(currentUser.getContactNo())) {
            Intent goToMyProfile = new Intent(context, MyProfileActivity.class);
            startActivity(goToMyProfile);
        } else {
            Intent goToBuddiesProfile = new Intent(context, BuddiesProfileActivity.class);
            Bundle b = new Bundle();
            b.putString("contactNo", contactNo);
            goToBuddiesProfile.putExtras(b);
            startActivity(goToBuddiesProfile);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing refreshTask stops the polling. Otherwise the handler queue would keep fetching
        // and keep referencing this activity after it is destroyed.
        refreshHandler.removeCallbacks(refreshTask);
    }
}
