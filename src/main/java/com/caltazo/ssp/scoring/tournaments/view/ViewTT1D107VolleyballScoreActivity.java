/*
 * Shows a live volleyball tournament match score and keeps it refreshed. onCreate fixes portrait
 * orientation, binds the views, gives the rounds list a horizontal layout, reads matchId and
 * tournamentId from the launching intent and, when a tournament id is present, requests the result
 * with a VolleyballScoreResponseHandler bound to this activity. A handler then repeats that
 * request every 5 seconds until onDestroy removes the runnable. RoundsAdapter draws one row per
 * round, taking team names from the left and right score cards through findTeam, and
 * showMatchNotStarted swaps the score views for a not-started panel.
 */
package com.caltazo.ssp.scoring.tournaments.view;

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

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks5.VolleyballScoreResponseHandler;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107VolleyballScoreActivity extends LivePlayerActivity {
    public String matchType;

    /**
     * Built with the constructing thread's looper, so the refresh runnable runs on the UI thread.
     */
    public Handler handler = new Handler();

    // Reloads the match score and schedules itself again every 5 seconds
    public Runnable refreshRunnable = new Runnable() {
        public void run() {
            // If the request throws, the exception is swallowed and postDelayed is skipped, so the
            // periodic refresh stops after that run.
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new VolleyballScoreResponseHandler(ViewTT1D107VolleyballScoreActivity.this));

                handler.postDelayed(this, 5000);
            }
            catch (Exception ignored){

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_volleyball_score);

        // Must follow setContentView, because binding looks each annotated id up in the layout
        // just set.
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();


        // Rounds scroll side by side; fixed size tells RecyclerView that adapter changes don't
        // change its own dimensions.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(llm);
        _volleyballRecycleView.setHasFixedSize(true);

        if(getIntent() != null) {
            if(getIntent().getStringExtra("matchId") != null) {
                this.matchId = getIntent().getStringExtra("matchId");
                // The match id is reused as broadcastId.
                this.broadcastId = this.matchId;
            }

            if(getIntent().getStringExtra("tournamentId") != null) {
                this.tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // Without a tournament id nothing is fetched or scheduled; matchId is not checked and
            // may still be null here.
            if(this.tournamentId != null) {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new VolleyballScoreResponseHandler(this));

                // The runnable's first run comes right away and issues its own request, so at
                // startup two fetches go out before the 5-second cadence begins.
                handler.post(refreshRunnable);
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

        // Stops the refresh loop; without this the handler would keep running it, and keep the
        // activity referenced, after the screen is gone.
        handler.removeCallbacks(refreshRunnable);
    }

    public String tournamentId;
    public String matchId;
    public List<User> users;
    public List<Team> teams;
    public List<Rounds> rounds;
    /**
     * Linear search of teams by id; returns null for a null or empty list or when no id matches,
     * and a team whose getTeamId is null would throw here.
     */
    public Team findTeam(String teamId){
        if(teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId))
                    return team;
            }
        }

        return null;
    }

    /**
     * Read by the adapter's header row to pick which teams' names go in the left and right
     * columns; a null card leaves that name untouched.
     */
    public VolleyballScoreCard leftScoreCard;
    public VolleyballScoreCard rightScoreCard;
    public String lastMatchId;

    public TournamentScore tournamentScore;

    public D107VolleyballScoreCard d107ScoreCard;

    public RoundsAdapter roundsAdapter;

    /**
     * Shows the not-started panel and hides both the result and the score cards.
     */
    public static void showMatchNotStarted(ViewTT1D107VolleyballScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

    /**
     * Maps each Rounds entry to a row: entries flagged isTableHeader become a header row of view
     * type 1, all others a set row of type 2.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, final Context context) {
            this.rounds = rounds;
        }

        private ViewTT1D107VolleyballScoreActivity getActivity() {
            return ViewTT1D107VolleyballScoreActivity.this;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            // Only types 1 and 2 are built; getItemViewType returns nothing else, so the null
            // fallback is not reached.
            if(viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);

                viewHolder = new HeaderHolder(view);
            }
            else if(viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);

                viewHolder = new DataHolder(view);
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return rounds.get(position).isTableHeader() ? 1 : 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds rounds = this.rounds.get(position);

            int itemViewType = holder.getItemViewType();

            if(itemViewType == 1) {
                HeaderHolder holder1 = (HeaderHolder) holder;

                holder1.headerLabel.setText("Teams");

                ViewTT1D107VolleyballScoreActivity activity = getActivity();
                // Team names come from the activity's score cards, each looked up in teams; the
                // right column is written only when its team is found.
                if(activity.leftScoreCard != null) {
                    UiHelper.showTeamName(activity.findTeam(activity.leftScoreCard.getTeamId()), holder1.team1Name);
                }
                if(activity.rightScoreCard != null) {
                    Team rightTeam = activity.findTeam(activity.rightScoreCard.getTeamId());
                    if (rightTeam != null) UiHelper.showTeamName(rightTeam, holder1.team2Name);
                }
            }
            else if(itemViewType == 2) {
                DataHolder holder1 = (DataHolder) holder;

                // The set number is the raw adapter position, so with a header at position 0 the
                // first data row reads Set 1 and the next Set 2.
                UiHelper.showStringPlusInt("Set ", position, holder1.attemptLabel);
                // The left column gets this round's challenged-by points and the right column its
                // challenged-to points.
                UiHelper.showVolleyballChallengedByPoints(rounds, holder1.team1Score);
                UiHelper.showVolleyballChallengedToPoints(rounds, holder1.team2Score);

                // Hidden on every bind, because recycled holders come back with whatever
                // visibility they had before.
                holder1.leftActionIcon.setVisibility(View.GONE);
                holder1.rightActionIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        public class HeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Name;
            public TextView team2Name;

            /**
             * Child views are looked up once per holder and reused on each bind.
             */
            public HeaderHolder(View view) {
                super(view);

                this.headerLabel = view.findViewById(R.id.headerLabel);
                this.team1Name = view.findViewById(R.id.team1);
                this.team2Name = view.findViewById(R.id.team2);
            }
        }

        public class DataHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView leftActionIcon;
            public ImageView rightActionIcon;

            public DataHolder(View view) {
                super(view);

                this.attemptLabel = view.findViewById(R.id.attempt);
                this.team1Score = view.findViewById(R.id.team1Score);
                this.team2Score = view.findViewById(R.id.team2Score);
                this.leftActionIcon = view.findViewById(R.id.teamLeftAction);
                this.rightActionIcon = view.findViewById(R.id.teamRightAction);
            }
        }
    }

    /**
     * Filled by the generated binding when ButterKnife.bind runs and cleared again on unbind.
     */
    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftTotal)
    public TextView _teamLeftTotal;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightTotal)
    public TextView _teamRightTotal;
    @BindView(R.id.volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
}
