/*
 * Shows a self-refreshing list of points, one row per participant, for one D103 challenge match on
 * the inherited live player screen. onCreate reads the match and challenge ids from the intent,
 * mirrors the match id into broadcastId and, when a challenge id exists, fetches with a
 * D103ScoreResponseHandler and starts refreshTask to repeat the fetch every 5000 ms until
 * onDestroy. ScoreAdapterD103 binds each ScoreCardD103 to a read-only points field and a name.
 * Whether the name comes from the teams list or the users list depends on challengeType.
 * showMatchNotStarted swaps the scores area for the not-started notice.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.D103ScoreResponseHandler;
import app.broadcast.live.LivePlayerActivity;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ViewD103Activity extends LivePlayerActivity {
    public Context context;
    public PreferenceStore session;

    public String matchId, challengeId;
    public List<User> users;
    public List<Team> teams;


    @BindView(R.id.matchNotStarted_rl) public RelativeLayout _matchNotStarted_rl;
    @BindView(R.id.d103RecycleView) public RecyclerView _d103RecycleView;
    @BindView(R.id.horizontalScrollView) public RelativeLayout _horizontalScrollView;

    /**
     * Starts as an empty list in onCreate, not null.
     */
    public List<ScoreCardD103> scoreCards;
    public ChallengeScore challengeScore;
    /**
     * Read on every row bind and dereferenced there, so it must be set before the adapter binds
     * any row.
     */
    public String challengeType;

    public Handler handler = new Handler();

    // Reloads the score every five seconds until the activity is destroyed.
    public Runnable refreshTask = new Runnable() {
        public void run() {
            try {
                SportsApiCalls.fetchChallengeMatch(matchId,challengeId, new D103ScoreResponseHandler(ViewD103Activity.this));
                // An exception from the fetch is caught before postDelayed runs, so polling stops
                // after that run.
                handler.postDelayed(refreshTask,5000);

            }catch (Exception e){

            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // The layout must be set before ButterKnife.bind, which finds the annotated views in it;
        // the RecyclerView setup below needs those views.
        setContentView(R.layout.activity_view_d103);
        context = getApplicationContext();
        ButterKnife.bind(this);

        session = new PreferenceStore(context);
        User user = (User) session.get("user");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _d103RecycleView.setLayoutManager(layoutManager);
        // users receives whatever UiHelper.setRecyclerFixedSize returns for the RecyclerView; the
        // adapter later searches this list for player names.
        users  = UiHelper.setRecyclerFixedSize(_d103RecycleView,true);

        teams = new ArrayList<>();
        scoreCards = new ArrayList<>();



        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId is inherited from LivePlayerActivity and is set to the match id.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }
            // Fetching and polling start only when a challenge id was given; the direct fetch plus
            // handler.post sends two requests at start.
            if(challengeId != null){
               SportsApiCalls.fetchChallengeMatch(matchId,challengeId, new D103ScoreResponseHandler(this));
               handler.post(refreshTask);
            }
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
        // Removing the pending post stops the polling chain after destruction.
        handler.removeCallbacks(refreshTask);
    }


    /**
     * One row per scorecard with no header row, so position maps directly to the list index;
     * getItemCount needs scoreCards to be non-null.
     */
    public class ScoreAdapterD103 extends RecyclerView.Adapter {

        public List<ScoreCardD103> scoreCards;

        public ScoreAdapterD103(List<ScoreCardD103> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public int getItemCount() {
            return this.scoreCards.size();
        }

        @Override
        @androidx.annotation.NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_d103_data_adapter_view,null);
            return new PlayerViewHolderD103(view);

        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            PlayerViewHolderD103 viewHolder = (PlayerViewHolderD103) holder;
            ScoreCardD103 scoreCard = scoreCards.get(position);

            // Removing the key listener makes the points field read-only, and clearing the click
            // listener means taps do nothing on it.
            viewHolder.pointsInput.setKeyListener(null);

            // The points value is shown as its String.valueOf text, replacing any text left on a
            // recycled row.
            viewHolder.pointsInput.setText(String.valueOf(scoreCard.getPoints()));
            viewHolder.pointsInput.setOnClickListener(null);


            Team team = null;
            User user = null;

            // Team challenges show the team name, buddy challenges the player name.
            if (!challengeType.equalsIgnoreCase("buddy") && !challengeType.equalsIgnoreCase("unknown")) {

                // Any challengeType other than buddy or unknown, compared ignoring case, matches
                // team ids against the scorecard's user id; the first match wins.
                if (teams != null && !teams.isEmpty()) {
                    for (Team searchTeam : teams) {
                        if (searchTeam.getTeamId().equals(scoreCard.getUserId())) {
                            team = searchTeam;
                            break;
                        }
                    }

                }

                if(team == null){
                    // With no match the method returns before setting nameLabel, so a recycled row
                    // keeps its earlier name while its points were already updated.
                    return;
                }

                UiHelper.showTrimmedText(team.getTeamName(),UiHelper.newBuilderWithString(" "),
                        " ",viewHolder.nameLabel);


            } else {

                    // For buddy or unknown challenges, users are matched by contact number against
                    // the scorecard's user id, first match winning.
                    if (users != null && !users.isEmpty()) {
                        for (User searchUser : users) {
                            if (searchUser.getContactNo().equals(scoreCard.getUserId())) {
                                user = searchUser;
                                break;
                            }
                        }
                    }


                if(user == null){
                    return;
                }

                UiHelper.showTrimmedText(user.getName(),UiHelper.newBuilderWithString(" "),
                        " ",viewHolder.nameLabel);
            }

        }

        public class PlayerViewHolderD103 extends RecyclerView.ViewHolder {
            public RelativeLayout root;
            public EditText pointsInput;
            public TextView nameLabel, userIdLabel;


            /**
             * Caches the row views of tt4_d103_data_adapter_view; only pointsInput and nameLabel
             * are written during binding.
             */
            public PlayerViewHolderD103(View view) {
                super(view);
                root = (RelativeLayout) view.findViewById(R.id.relativeLayout);
                pointsInput = (EditText) view.findViewById(R.id.points);
                nameLabel = (TextView) view.findViewById(R.id.name);
                userIdLabel = (TextView) view.findViewById(R.id.userId);


            }
        }

    }

    /**
     * Static and given the activity, so it can be called from a response handler; it needs
     * ButterKnife.bind to have run.
     */
    public static void showMatchNotStarted(ViewD103Activity d103) {
        d103._matchNotStarted_rl.setVisibility(View.VISIBLE);
        d103._horizontalScrollView.setVisibility(View.GONE);
    }
}
