/*
 * Shows a live beach volleyball score on a portrait screen. It fetches the match result with a
 * BeachVolleyballScoreCallback when a tournament id arrives in the intent, then fetches again
 * every five seconds until onDestroy. Sets are shown in a horizontal RecyclerView by
 * RoundsAdapter, whose header row holds the team names and whose data rows hold per-set points.
 * The header reads the outer leftTeamScoreCard, rightTeamScoreCard and teams fields, so team names
 * appear only once those are set.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.Rounds;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.BeachVolleyballScoreCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * broadcastId is inherited from LivePlayerActivity and set to the match id in onCreate.
 */
public class ViewTT1D107BeachVolleyballScoreActivity extends LivePlayerActivity {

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
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightTotal)
    public TextView _teamRightTotal;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public String matchId;
    public String tournamentId;
    public String matchTitle;
    public D107BeachVolleyballScoreCard scoreCard;
    public TournamentScore tournamentScore;
    public List<User> users;
    public List<Rounds> rounds;
    public RoundsAdapter roundsAdapter;
    public BeachVolleyballScoreCard leftTeamScoreCard;
    public BeachVolleyballScoreCard rightTeamScoreCard;
    public List<Team> teams;

    /**
     * Made on the main thread when the activity is constructed, so refreshRunnable runs on the UI
     * thread.
     */
    public Handler handler = new Handler();

    // Polls the match score every five seconds
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Any exception skips the postDelayed below, so polling stops after the first failed
            // run.
            try {
                SportsApiCalls.fetchMatchResult(
                        matchId,
                        tournamentId, new BeachVolleyballScoreCallback(ViewTT1D107BeachVolleyballScoreActivity.this));
                // Each run queues the next one 5000 ms later; only onDestroy or an exception ends
                // the chain.
                handler.postDelayed(refreshRunnable, 5000);
            } catch (Exception ex) {

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_beach_volleyball_score);
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();

        // HORIZONTAL with reverseLayout false lays the set items out left to right, and the list
        // scrolls sideways.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(layoutmanager);
        _volleyballRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            // The header label reads "Teams" whenever an intent exists, before the ids are
            // checked.
            _headerLabel.setText("Teams");
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Without a tournament id nothing is fetched and no polling starts; matchId may be
            // null here.
            if (tournamentId != null) {

                SportsApiCalls.fetchMatchResult(matchId, tournamentId,
                        new BeachVolleyballScoreCallback(ViewTT1D107BeachVolleyballScoreActivity.this));

                // Runs refreshRunnable on the next main-loop pass, so a second fetch follows the
                // one above at once, then one every five seconds.
                handler.post(refreshRunnable);
            }


        }
    }

    /**
     * Returns the first team whose id equals teamId, or null for a null, empty or non-matching
     * list; each team needs a non-null id because equals is called on it.
     */
    public Team getTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Each Rounds item is either the table header or one set's scores, chosen by isTableHeader;
     * the list passed in is kept, not copied.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            super();
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return this.rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks the header and 2 a set row; for example, a list of header, set, set
            // yields 1, 2, 2.
            Rounds round = rounds.get(position);
            if (round.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v_view = null;
            if (viewType == 1) {
                v_view = UiHelper.inflateViewWithAttach(parent,R.layout.squash_table_header_view, parent, false);
                return new RoundHeaderViewHolder(v_view);
            }
            else if (viewType == 2) {
                v_view = UiHelper.inflateViewWithAttach(parent,R.layout.squash_table_data_view, parent, false);
                return new RoundDataViewHolder(v_view);
            }
            // Reached only for a view type other than 1 or 2, which getItemViewType never returns.
            return  null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final Rounds round = rounds.get(position);
            // The holder's type is the one getItemViewType gave for this position, so each cast
            // below matches the inflated row.
            switch (holder.getItemViewType()) {
                case 1:
                    RoundHeaderViewHolder header = (RoundHeaderViewHolder) holder;
                    header.headerLabel.setText("Teams");
                    // Team names are filled only once the outer scorecards are set and the team is
                    // found; before that the header keeps its previous text.
                    if(leftTeamScoreCard != null && getTeamById(leftTeamScoreCard.getTeamId()) != null) {
                        UiHelper.showTeamName(getTeamById(
                                leftTeamScoreCard.getTeamId()), header.leftTeamName);
                    }
                    if(rightTeamScoreCard != null && getTeamById(rightTeamScoreCard.getTeamId()) != null) {
                        UiHelper.showTeamName(getTeamById(
                                rightTeamScoreCard.getTeamId()), header.rightTeamName);
                    }
                    break;

                case 2:
                    RoundDataViewHolder data = (RoundDataViewHolder) holder;
                    // The set number is the adapter position: with the header at position 0, the
                    // row at position 1 reads "Set 1" and position 2 reads "Set 2".
                    UiHelper.showStringPlusInt("Set ", position, data.attempt);
                    // Challenged-by points fill the left column (team1Score) and challenged-to
                    // points the right one (team2Score).
                    UiHelper.showBeachVolleyballChallengedByPoints(round, data.team1Score);
                    UiHelper.showBeachVolleyballChallengedToPoints(round, data.team2Score);

                    // Action icons are hidden on every data row, so recycled rows never show them.
                    data.teamLeftAction.setVisibility(View.GONE);
                    data.teamRightAction.setVisibility(View.GONE);
                    break;
            }
        }

        public class RoundHeaderViewHolder  extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView leftTeamName;
            public TextView rightTeamName;

            public RoundHeaderViewHolder (View inflate) {
                super(inflate);
                headerLabel = (TextView) inflate.findViewById(R.id.headerLabel);
                leftTeamName = (TextView) inflate.findViewById(R.id.team1);
                rightTeamName= (TextView) inflate.findViewById(R.id.team2);
            }
        }

        public class RoundDataViewHolder  extends RecyclerView.ViewHolder {
            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView teamLeftAction;
            public ImageView teamRightAction;

            public RoundDataViewHolder (View inflate) {
                super(inflate);
                attempt = (TextView) inflate.findViewById(R.id.attempt);
                team1Score = (TextView) inflate.findViewById(R.id.team1Score);
                team2Score = (TextView) inflate.findViewById(R.id.team2Score);
                teamLeftAction = (ImageView) inflate.findViewById(R.id.teamLeftAction);
                teamRightAction = (ImageView) inflate.findViewById(R.id.teamRightAction);
            }
        }
    }

    /**
     * Takes the activity as a parameter; shows the not-started panel and hides the result card and
     * the score card.
     */
    public static void showMatchNotStarted (ViewTT1D107BeachVolleyballScoreActivity context) {
        context._matchNotStarted_rl.setVisibility(View.VISIBLE);
        context._resultCardView.setVisibility(View.GONE);
        context._scoreCard.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending runs ends the polling chain, so no fetch runs for a destroyed activity.
        handler.removeCallbacks(refreshRunnable);
    }
}
