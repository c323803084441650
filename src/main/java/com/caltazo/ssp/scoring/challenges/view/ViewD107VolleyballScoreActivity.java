/*
 * Shows a live-updating volleyball challenge scoreboard, set by set, in a horizontal list.
 * onCreate takes the match and challenge ids from the intent. With a challenge id, it fetches the
 * challenge match through a VolleyballScoreCallback given this activity, then starts refreshTask,
 * which fetches again every five seconds until onDestroy removes it. The inner adapter draws a
 * team-name header row and set rows whose points UiHelper writes from each round, reading the
 * activity's score cards, team list and rounds. showNotStarted replaces the score views with a
 * not-started panel.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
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

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.challenge.response.VolleyballScoreCallback;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ViewD107VolleyballScoreActivity extends LivePlayerActivity {

    /**
     * Built while the activity is constructed, so it posts to that thread's looper. refreshTask
     * and onDestroy use this same instance, which lets onDestroy cancel the pending refresh.
     */
    public Handler handler = new Handler();
    public  Context context;
    public  PreferenceStore preferences;
    public  String matchId;
    public  String challengeId;
    public String matchStatus;
    public List<User> users;
    /**
     * Starts empty in onCreate, so findTeamById returns null until the list is filled.
     */
    public List<Team> teams;
    public List<Rounds> rounds;
    public VolleyballScoreAdapter adapter;
    /**
     * Header sides: each card's getTeamId is looked up in teams to name the left and right
     * columns.
     */
    public VolleyballScoreCard rightScoreCard,leftScoreCard;
    public D107VolleyballScoreCard d107Card;
    public ChallengeScore challengeScore;

    @BindView(R.id.headerLabel) public TextView _headerLabel;
    @BindView(R.id.teamNameLeft) public TextView _teamNameLeft;
    @BindView(R.id.teamLeftTotal) public TextView _teamLeftTotal;
    @BindView(R.id.teamLeftAction) public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel) public TextView _teamLeftActionLabel;
    @BindView(R.id.teamRightAction) public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel) public TextView _teamRightActionLabel;
    @BindView(R.id.teamNameRight) public TextView _teamNameRight;
    @BindView(R.id.teamRightTotal) public TextView _teamRightTotal;
    @BindView(R.id.volleyballRecycleView) public RecyclerView _volleyballRecycleView;
    @BindView(R.id.resultCardView) public CardView _resultCardView;
    @BindView(R.id.scoreCard) public CardView _scoreCard;
    @BindView(R.id.matchNotStarted_rl) public RelativeLayout _matchNotStarted_rl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_volleyball_score);
        // Has to run after setContentView so the bound views exist; the RecyclerView setup below
        // depends on it.
        ButterKnife.bind(this);

        String match_id = "";
        context = getApplicationContext();
        preferences = new PreferenceStore(context);
        User user = (User) preferences.get("user");

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        _volleyballRecycleView.setLayoutManager(manager);
        // Horizontal rows left to right, and fixed size so content changes don't make the list
        // measure itself again.
        _volleyballRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                match_id = getIntent().getStringExtra("matchId");
                matchId = match_id;
                // The match id is also stored as the broadcast id inherited from
                // LivePlayerActivity; without the extra, matchId stays null.
                broadcastId = match_id;
            }

            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // Only a present challenge id starts loading. The immediate fetch here and the first
            // refreshTask run, posted with no delay, both go out at start.
            if (challengeId != null) {
                SportsApiCalls.fetchChallengeMatch(matchId,challengeId, new VolleyballScoreCallback(this));

                //START THE HANDLER RUNNING APPLICATION
                handler.post(refreshTask);
            }

        }

    }

    /**
     * Each run makes a new request with a new callback for the same ids, then queues itself again
     * 5 * 1000 = 5000 ms later.
     */
    public Runnable refreshTask = new Runnable() {
        public void run() {
            try {
                SportsApiCalls.fetchChallengeMatch(matchId,challengeId, new VolleyballScoreCallback(ViewD107VolleyballScoreActivity.this));
                handler.postDelayed(this, 5*1000);
            } catch (Exception e) {
                // a failed refresh is ignored and not rescheduled
            }
        }
    };


    public class VolleyballScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public VolleyballScoreAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return (rounds.size());
        }

        /**
         * Header rounds map to 1 and all others to 2; the create and bind methods below expect
         * exactly these two codes.
         */
        @Override
        public int getItemViewType(int p) {
            if (rounds.get(p).isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Left null only for a view type outside 1 and 2, which getItemViewType never yields.
            RecyclerView.ViewHolder holder = null;

            if (viewType == 1) {

                View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);

                holder = new VolleyballHeaderHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                holder = new VolleyballDataHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Rounds round_data = rounds.get(position);

            switch (holder.getItemViewType()) {
                case 1:
                    VolleyballHeaderHolder t = (VolleyballHeaderHolder) holder;
                    // Unlike the tennis screen, the header here always shows team names.
                    t.headerLabel.setText("Teams");

                    if (leftScoreCard != null) {
                        Team team1 = findTeamById(leftScoreCard.getTeamId());
                        UiHelper .showTeamName(team1,t.team1View);

                    }

                    // The right name is written only when the lookup finds a team; otherwise the
                    // view keeps whatever text it already had.
                    if (rightScoreCard != null) {
                        Team team2 = findTeamById(rightScoreCard.getTeamId());
                        if (team2 != null) UiHelper .showTeamName(team2,t.team2View);
                    }

                    break;
                case 2:
                    VolleyballDataHolder dataHolder = (VolleyballDataHolder) holder;

                    // Labels the row with the raw adapter position, so if the header is at
                    // position 0 the first set row carries 1.
                    UiHelper .showStringPlusInt("Set ",position,dataHolder.attemptView);

                    UiHelper .showVolleyballChallengedByPoints(round_data,dataHolder.team1ScoreView);
                    UiHelper .showVolleyballChallengedToPoints(round_data,dataHolder.team2ScoreView);

                    // Both action icons are hidden on every bind, so a recycled row never shows
                    // them.
                    dataHolder.leftActionView.setVisibility(View.GONE);
                    dataHolder.rightActionView.setVisibility(View.GONE);

                    break;
            }
        }

        /**
         * Caches the label, both score views and both action icons of a set row.
         */
        public class VolleyballDataHolder extends RecyclerView.ViewHolder {

            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView leftActionView;
            public ImageView rightActionView;

            public VolleyballDataHolder(View itemView) {
                super(itemView);

                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);

            }
        }

        public class VolleyballHeaderHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1View;
            public TextView team2View;

            public VolleyballHeaderHolder(View itemView) {
                super(itemView);

                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);

            }
        }
    }

    /**
     * Static and given the activity, so any holder of a reference can show the not-started panel.
     * Both cards go GONE and take no layout space.
     */
    public static void showNotStarted(ViewD107VolleyballScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

    /**
     * Returns the first team whose id equals teamId, or null when the list is null or empty, when
     * nothing matches, or when teamId is null.
     */
    public Team findTeamById(String teamId) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the queued refreshTask so polling stops and the handler no longer holds this
        // activity.
        handler.removeCallbacks(refreshTask);
    }
}
