/*
 * Shows a portrait-only scorecard for a two-team cricket challenge match on top of a broadcast
 * player screen. onCreate loads the layout, binds the views with ButterKnife, and gives each of
 * the four batting and bowling RecyclerViews a vertical list layout. It then reads matchId and
 * challengeId from the launching intent and, only when a challenge id came in, calls
 * SportsApiCalls.removeChallengeMatch with a CricketScoreCallback that holds this activity. The
 * nested BatsmanAdapter and BowlerAdapter turn lists of Batsman and Bowler objects into rows
 * through UiHelper. The public score card, team and list fields are not filled in this class, so
 * other code holding the activity reaches them directly.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.callbacks2.CricketScoreCallback;
import app.ui.util.UiHelper;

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

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class DViewD107CricketScoreActivity extends BroadcastPlayerActivity {

    @BindView(R.id.mainHeadingText) public TextView _mainHeadingText;
    @BindView(R.id.team1HeaderText) public LinearLayout _team1HeaderText;
    @BindView(R.id.team1Name) public TextView _team1Name;
    @BindView(R.id.team1TotalScore) public TextView _team1TotalScore;
    @BindView(R.id.team1BattingHeader) public LinearLayout _team1BattingHeader;
    @BindView(R.id.team1BattingRecycleView) public RecyclerView _team1BattingRecycleView;
    @BindView(R.id.team1BowlingHeader) public LinearLayout _team1BowlingHeader;
    @BindView(R.id.team1BowlingRecycleView) public RecyclerView _team1BowlingRecycleView;
    @BindView(R.id.team2HeaderText) public LinearLayout _team2HeaderText;
    @BindView(R.id.team2Name) public TextView _team2Name;
    @BindView(R.id.team2TotalScore) public TextView _team2TotalScore;
    @BindView(R.id.team2BattingHeader) public LinearLayout _team2BattingHeader;
    @BindView(R.id.team2BattingRecycleView) public RecyclerView _team2BattingRecycleView;
    @BindView(R.id.team2BowlingHeader) public LinearLayout _team2BowlingHeader;
    @BindView(R.id.team2BowlingRecycleView) public RecyclerView _team2BowlingRecycleView;
    @BindView(R.id.requiredRunRate) public TextView _requiredRunRate;
    @BindView(R.id.team1CurrentRunRate) public TextView _team1CurrentRunRate;
    @BindView(R.id.team2CurrentRunRate) public TextView _team2CurrentRunRate;

    /**
     * Both ids stay null unless the intent carries them, and the network call in onCreate only
     * runs when challengeId is set.
     */
    public String challengeId, matchId;
    public D107CricketScoreCard d107ScoreCard;
    public ChallengeScore challengeScore;
    public CricketScoreCard cricketScoreCard;
    public FirstInningScoreCard firstInningScoreCard;
    public SecondInningScoreCard secondInningScoreCard;
    public CricketScoreCard inningsScoreCard;

    public List<User> users;
    public List<Team> teams;
    /**
     * The per-team batsman and bowler lists and their adapters are declared here but not created
     * or attached in this class.
     */
    public int inningsIndex;

    public List<Batsman> team1Batsmen;
    public List<Batsman> team2Batsmen;

    public BatsmanAdapter team1BattingAdapter;
    public BatsmanAdapter team2BattingAdapter;

    public List<Bowler> team1Bowlers;
    public List<Bowler> team2Bowlers;

    public BowlerAdapter team1BowlingAdapter;
    public BowlerAdapter team2BowlingAdapter;
    public String matchName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is locked before the layout is set, so the screen is always shown in
        // portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_cricket_score);

        // Binding must follow setContentView, because the generated binding looks each field's
        // view up in the content just set and fails if a required view is absent.
        ButterKnife.bind(this);

        // Starts both lists empty rather than null, so findTeamById returns null instead of
        // scanning until teams are added.
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Each RecyclerView needs its own layout manager, since one manager cannot be attached to
        // two views; fixed size tells the view that adapter content changes do not resize it.
        LinearLayoutManager team1BattingLayoutManager = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(team1BattingLayoutManager);
        _team1BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager team1BowlingLayoutManager = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(team1BowlingLayoutManager);
        _team1BowlingRecycleView.setHasFixedSize(true);

        LinearLayoutManager team2BattingLayoutManager = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(team2BattingLayoutManager);
        _team2BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager team2BowlingLayoutManager = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(team2BowlingLayoutManager);
        _team2BowlingRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId is set to the match id here, so whatever broadcastId drives in the
                // parent activity refers to this match.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }
            // The call is made only when a challenge id was supplied; matchId may still be null
            // here if the intent lacked it.
            if (challengeId != null) {
                SportsApiCalls.removeChallengeMatch(matchId, challengeId,
                        new CricketScoreCallback(DViewD107CricketScoreActivity.this));
            }
        }
    }


    /**
     * Linear search of teams by id; returns null for a null or empty list or when no team matches,
     * and the first match wins when ids repeat. Each stored team must have a non-null id, because
     * equals is called on it, while teamId itself may be null and then matches nothing.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team t : teams) {
                if (t.getTeamId().equals(teamId))
                    return t;
            }
            return null;

        } else {
            return null;
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // finish() runs after the default back handling so the activity is closed either way.
        finish();
    }


    /**
     * Adapter over a caller-supplied batsman list; the list is held by reference, so changes to it
     * show only after the adapter is notified.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Batsman> batsmen;

        /**
         * The Context argument is accepted but not stored or used.
         */
        public BatsmanAdapter(List<Batsman> m, Context c) {
            batsmen = m;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);

            return new BatsmanViewHolder(v);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Row order follows the list order; position is always within getItemCount, so the
            // list must not shrink between a notify and a bind.
            Batsman batsman = batsmen.get(position);

            BatsmanViewHolder batsmanHolder = (BatsmanViewHolder) holder;

            UiHelper.showBatsmanName(batsman, batsmanHolder.nameText);

            UiHelper.showBatsmanRuns(batsman, batsmanHolder.runsText);

            UiHelper.showBatsmanBalls(batsman, batsmanHolder.ballsText);

            UiHelper.showBatsmanBoundaries(batsman, batsmanHolder.foursText);


            // A non-null result from the sixes helper selects the dismissal line, built as "(" +
            // details + ")"; a null result labels the batsman "(not out)".
            if (UiHelper.showBatsmanSixesAndFallOfWicket(batsman, batsmanHolder.sixesText) != null) {
                UiHelper.showBatsmanFallOfWicket(batsman,
                        UiHelper.newBuilderWithString("("), ")", batsmanHolder.outDetailText);

            } else {
                batsmanHolder.outDetailText.setText("(not out)");
            }

            // Set visible on every bind because holders are recycled, and a row reused from
            // another state must still show its out detail.
            batsmanHolder.outDetailText.setVisibility(View.VISIBLE);

        }


        @Override
        public int getItemCount() {
            return batsmen.size();
        }


        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText, runsText, ballsText, foursText, sixesText, outDetailText;


            public BatsmanViewHolder(View v) {
                super(v);
                nameText = (TextView) v.findViewById(R.id.batsmanName);
                runsText = (TextView) v.findViewById(R.id.batsmanRuns);
                ballsText = (TextView) v.findViewById(R.id.batsmanBalls);
                foursText = (TextView) v.findViewById(R.id.batsmanFours);
                sixesText = (TextView) v.findViewById(R.id.batsmanSixes);
                outDetailText = (TextView) v.findViewById(R.id.outDetail);
            }
        }

    }


    /**
     * Renders bowlers with the batsman row layout and ids, so each column is reused with a bowling
     * meaning.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Bowler> bowlers;

        public BowlerAdapter(List<Bowler> m, Context c) {
            bowlers = m;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the same row layout as BatsmanAdapter, so the bowling list lines up with
            // the batting columns.
            View v = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);

            return new BowlerViewHolder(v);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Bowler bowler = bowlers.get(position);

            BowlerViewHolder bowlerHolder = (BowlerViewHolder) holder;

            UiHelper.showBowlerName(bowler, bowlerHolder.nameText);

            // Overs and balls are joined with "." and written into the runs column, the first stat
            // column of the shared layout.
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", bowlerHolder.runsText);

            // The balls column is always filled with the fixed text "0" for bowlers.
            bowlerHolder.ballsText.setText("0");

            // Bowler runs go into the fours column and wickets into the sixes column of the shared
            // layout.
            UiHelper.showBowlerRuns(bowler, bowlerHolder.foursText);

            UiHelper.showBowlerWickets(bowler, bowlerHolder.sixesText);

        }


        @Override
        public int getItemCount() {
            return bowlers.size();
        }


        /**
         * Holds the same five text views as BatsmanViewHolder, found by the batsman ids; the
         * out-detail view is not looked up and stays as laid out.
         */
        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText, runsText, ballsText, foursText, sixesText;


            public BowlerViewHolder(View v) {
                super(v);
                nameText = (TextView) v.findViewById(R.id.batsmanName);
                runsText = (TextView) v.findViewById(R.id.batsmanRuns);
                ballsText = (TextView) v.findViewById(R.id.batsmanBalls);
                foursText = (TextView) v.findViewById(R.id.batsmanFours);
                sixesText = (TextView) v.findViewById(R.id.batsmanSixes);
            }
        }

    }
}
