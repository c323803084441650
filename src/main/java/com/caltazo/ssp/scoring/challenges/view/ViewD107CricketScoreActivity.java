/*
 * Shows a live cricket challenge scorecard for two teams and keeps it fresh by polling. onCreate
 * sets up four vertical lists, reads the match and challenge ids from the intent, fetches the
 * match once, and starts a handler loop that fetches every five seconds through a
 * CricketScoreCallback bound to this activity; onDestroy stops the loop. Two inner adapters draw
 * the rows: BatsmanAdapter fills one batting row per batsman, with an out detail or "(not out)",
 * and BowlerAdapter reuses the batting row layout for bowlers. showNotStartedState hides the main
 * score block behind a not-started panel.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.models.scores.d107.cricket.Bowler;
import com.caltazo.ssp.models.scores.d107.cricket.CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.D107CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.FirstInningScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.SecondInningScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.CricketScoreCallback;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewD107CricketScoreActivity extends LivePlayerActivity {
    @BindView(R.id.team2Name)
    public TextView _team2Name;
    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;
    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;
    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;
    @BindView(R.id.team1Name)
    public TextView _team1Name;
    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;
    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;
    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;
    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;
    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;
    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;
    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;
    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;
    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;
    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;
    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;
    @BindView(R.id.relativeLayout1)
    public LinearLayout _relativeLayout1;
    @BindView(R.id.main_heading_text)
    public TextView _mainHeadingText;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public PreferenceStore sessionManager;
    public Context context;
    /**
     * Per-innings player lists; an adapter keeps whatever list reference it is given, so updating
     * a list in place and notifying its adapter refreshes the rows.
     */
    public List<Batsman> firstInningBatsmen;
    public List<Bowler> firstInningBowlers;
    public List<Batsman> secondInningBatsmen;
    public List<Bowler> secondInningBowlers;
    public String selectedTeamId;
    public ChallengeScore challengeScore;
    public D107CricketScoreCard scoreCard;
    public int inningNumber;
    public CricketScoreCard firstCard;
    public CricketScoreCard secondCard;
    public FirstInningScoreCard firstInningCard;
    public SecondInningScoreCard secondInningCard;
    public String matchId;
    public String challengeId;
    /**
     * Both start empty in onCreate, so findTeamById returns null until they hold data.
     */
    public List<Team> teams;
    public List<User> users;
    public BatsmanAdapter firstInningBatsmenAdapter;
    public BatsmanAdapter secondInningBatsmenAdapter;
    public BowlerAdapter firstInningBowlersAdapter;
    public BowlerAdapter secondInningBowlersAdapter;
    public Handler handler = new Handler();
    /**
     * Each run creates a fresh CricketScoreCallback bound to this activity, so every fetch reports
     * back to this screen.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // called every 5 sec to get match data from API and update views
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new CricketScoreCallback(ViewD107CricketScoreActivity.this));
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                // a failure ends the polling silently
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait only, so turning the device does not recreate the activity and start a second
        // loop.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_cricket_score);
        // Must follow setContentView, because each annotated view is looked up in that layout.
        ButterKnife.bind(this);
        context = getApplicationContext();
        sessionManager = new PreferenceStore(context);
        User user = (User) sessionManager.get("user");
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Each of the four lists gets its own layout manager, because a RecyclerView layout
        // manager can serve only one list.
        LinearLayoutManager linearLayoutManagerTeam1Batting = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(linearLayoutManagerTeam1Batting);
        _team1BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManagerTeam1Bowling = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(linearLayoutManagerTeam1Bowling);
        _team1BowlingRecycleView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManagerTeam2Batting = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(linearLayoutManagerTeam2Batting);
        _team2BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManagerTeam2Bowling = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(linearLayoutManagerTeam2Bowling);
        _team2BowlingRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {

            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId is inherited from LivePlayerActivity and takes the match id too.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");

            // With no challenge id, neither the first fetch nor the polling happens; matchId is
            // passed even if it is still null.
            if (challengeId != null) {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new CricketScoreCallback(ViewD107CricketScoreActivity.this));
                //refresh data
                handler.post(refreshRunnable);

            }
        }

    }

    /**
     * Returns the first team whose id equals teamId. It gives null for a null or empty list, for
     * no match, or for a null teamId. Example: ids "x" and "y" with "y" returns the second team.
     */
    public Team findTeamById(String teamId) {
        Team team;
        if (teams == null || teams.isEmpty()) return null;
        for (Iterator iterator = teams.iterator(); iterator.hasNext(); ) {
            if (!((team = (Team) iterator.next()).getTeamId().equals(teamId))) continue;
            return team;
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
        // Removing the pending run is the only thing that stops the self-posting loop after the
        // screen is destroyed.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * One row per batsman, all of a single view type; the given list is kept by reference.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Batsman> batsmen;

        public BatsmanAdapter(List<Batsman> batsmen, Context context) {
            this.batsmen = batsmen;
        }


        @Override
        public int getItemCount() {
            return batsmen.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);
            return new BatsmanViewHolder(dataView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Batsman player = batsmen.get(position);

            BatsmanViewHolder batsmanViewHolder = (BatsmanViewHolder) holder;

            UiHelper.showBatsmanName(player,batsmanViewHolder.nameView);
            UiHelper.showBatsmanRuns(player,batsmanViewHolder.runsView);
            UiHelper.showBatsmanBalls(player,batsmanViewHolder.ballsView);
            UiHelper.showBatsmanBoundaries(player,batsmanViewHolder.foursView);
            // The helper's return value picks the out detail. Non-null fills it through
            // showBatsmanFallOfWicket, starting from a builder that holds "(" and passing ")" as
            // the closing text; null writes "(not out)".
            Object outDetail = UiHelper.showBatsmanSixesAndFallOfWicket(player,batsmanViewHolder.sixesView);
            if (outDetail != null){
                UiHelper.showBatsmanFallOfWicket(player,UiHelper.newBuilderWithString("("),")",batsmanViewHolder.outDetailView);
            } else {
                batsmanViewHolder.outDetailView.setText("(not out)");
            }

            // Made visible on every bind, whichever branch ran.
            batsmanViewHolder.outDetailView.setVisibility(View.VISIBLE);
        }

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView runsView;
            public TextView ballsView;
            public TextView foursView;
            public TextView sixesView;
            public TextView outDetailView;

            public BatsmanViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.batsmanName);
                runsView = itemView.findViewById(R.id.batsmanRuns);
                ballsView = itemView.findViewById(R.id.batsmanBalls);
                foursView = itemView.findViewById(R.id.batsmanFours);
                sixesView = itemView.findViewById(R.id.batsmanSixes);
                outDetailView = itemView.findViewById(R.id.outDetail);
            }
        }
    }

    /**
     * Draws bowlers into the batting row layout, so each value sits under a batting id: overs in
     * the runs column, a fixed maidens value in the balls column, runs in the fours column and
     * wickets in the sixes column.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Bowler> bowlers;

        public BowlerAdapter(List<Bowler> bowlers, Context context) {
            this.bowlers = bowlers;
        }

        @Override
        public int getItemCount() {
            return bowlers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);
            return new BowlerViewHolder(dataView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Bowler bowler = bowlers.get(position);

            BowlerViewHolder bowlerViewHolder = (BowlerViewHolder) holder;

            UiHelper.showBowlerName(bowler,bowlerViewHolder.nameView);
            // A new builder is created on each bind, with "." passed alongside it.
            UiHelper.showBowlerOversAndBalls(bowler,new StringBuilder(),".",bowlerViewHolder.oversView);
            // Maidens are not read from the bowler; every row shows 0.
            bowlerViewHolder.maidensView.setText("0");
            // Runs go into the view held as wicketsView, and on the next line wickets go into
            // economyView; the holder names follow the layout slot, not the value written.
            UiHelper.showBowlerRuns(bowler,bowlerViewHolder.wicketsView);
            UiHelper.showBowlerWickets(bowler,bowlerViewHolder.economyView);
        }

        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView oversView;
            public TextView maidensView;
            public TextView wicketsView;
            public TextView economyView;

            /**
             * These ids come from cricket_batsman_layout, the same layout onCreateViewHolder
             * inflates for bowlers.
             */
            public BowlerViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.batsmanName);
                oversView = itemView.findViewById(R.id.batsmanRuns);
                maidensView = itemView.findViewById(R.id.batsmanBalls);
                wicketsView = itemView.findViewById(R.id.batsmanFours);
                economyView = itemView.findViewById(R.id.batsmanSixes);
            }
        }
    }

    /**
     * Static, so the activity is passed in. It reveals the not-started panel and hides the block
     * bound to relativeLayout1, which is a LinearLayout.
     */
    public static void showNotStartedState(ViewD107CricketScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._relativeLayout1.setVisibility(View.GONE);
    }
}
