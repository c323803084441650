/*
 * Shows one tournament match's baseball scorecard on a portrait screen. onCreate binds the views,
 * starts with empty round, user and team lists, reads the match and tournament ids from the
 * intent, and requests the match with a score callback that holds this activity.
 * BaseballRoundsAdapter draws three kinds of row, chosen by each round's table view type: a header
 * with team names, one row per inning, and totals rows. Each totals row it binds reloads the two
 * side scorecards from scoreCard into the activity's shared fields. Those are the same fields the
 * header row reads through findTeamById.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.Rounds;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.tournament.callbacks.BaseballScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107BaseballScoringActivity extends BroadcastPlayerActivity {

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

    @BindView(R.id.baseballRecycleView)
    public RecyclerView _baseballRecycleView;

    @BindView(R.id.resultCardView)
    public CardView _resultCardView;

    @BindView(R.id.scoreCard)
    public CardView _scoreCard;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * Each round's getTableViewType picks its row: 0 is the header, 1 an inning, and any other
     * value a totals row.
     */
    public List<Rounds> rounds;
    /**
     * Both side scorecards are replaced from scoreCard whenever a totals row binds. A header bound
     * after that sees those values.
     */
    public BaseballScoreCard byScoreCard;
    public BaseballScoreCard toScoreCard;
    /**
     * Must be non-null before any totals row binds, because it is read there without a check.
     */
    public D107BaseBallScoreCard scoreCard;
    public TournamentScore tournamentScore;
    public List<User> users;
    public List<Team> teams;
    public BaseballRoundsAdapter adapter;
    public String tournamentId;
    /**
     * Must be non-null when the header binds, since equalsIgnoreCase is called on it. "buddy" in
     * any case marks a player match.
     */
    public String matchType;
    public String matchId;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_tt1_d107_baseball_scoring);
        // Must come after setContentView so the lookups find the views of this layout.
        ButterKnife.bind(this);

        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Horizontal, so the header, innings and totals sit side by side and scroll sideways.
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(DViewTT1D107BaseballScoringActivity.this, LinearLayoutManager.HORIZONTAL, false);
        _baseballRecycleView.setLayoutManager(linearLayoutManager);
        _baseballRecycleView.setHasFixedSize(true);


        if(getIntent() != null) {
            if(getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // Copies the match id into the inherited broadcastId; without the extra, both keep
                // their previous values.
                broadcastId = matchId;
            }

            if(getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // The request is sent only when a tournament id was supplied; matchId may still be
            // null at this point.
            if(tournamentId != null) {
                SportsApiCalls.fetchTournamentMatch(matchId, tournamentId,
                        new BaseballScoreCallback(DViewTT1D107BaseballScoringActivity.this));

            }

        }

    }

    public class BaseballRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        /**
         * Holds the caller's list by reference; the context argument is not stored.
         */
        public BaseballRoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 1 header, 2 inning row, 3 totals row, matching getItemViewType.
            if (viewType == 1) {

                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view, parent, false);
                return new BaseballRoundsAdapter.BaseballHeaderViewHolder(view);

            } else if (viewType == 2) {

                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_data_view,
                        parent, false);
                return new BaseballRoundsAdapter.BaseballDataViewHolder(view);
            } else if (viewType == 3) {

                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view,
                        parent, false);
                return new BaseballRoundsAdapter.BaseballTotalViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            Rounds round = rounds.get(position);
            int viewType = holder.getItemViewType();
            switch (viewType) {

                // table header: team names
                case 1:
                    BaseballRoundsAdapter.BaseballHeaderViewHolder headerViewHolder = (BaseballRoundsAdapter.BaseballHeaderViewHolder) holder;
                    // In buddy matches only the activity's header label changes; the row's team
                    // cells are left as inflated.
                    if (matchType.equalsIgnoreCase("buddy")) {
                        _headerLabel.setText("Players");
                    }
                    else {
                        headerViewHolder.headerLabel.setText("Teams");

                        // byScoreCard is checked first because the lookup reads its team id; no
                        // scorecard or no matching team leaves team1 unchanged.
                        Team firstTeam = byScoreCard == null ? null : findTeamById(byScoreCard.getTeamId());
                        if (firstTeam != null)
                            UiHelper.showTeamName(firstTeam, headerViewHolder.team1);

                        // A missing second scorecard ends the bind early, leaving team2 as
                        // inflated.
                        if (toScoreCard == null)
                            return;
                        Team secTeam = findTeamById(toScoreCard.getTeamId());
                        // The second team's name is shown only when its id matches a loaded team.
                        if (secTeam != null)
                            headerViewHolder.team2.setText(AppUtils.capitalizeWords(secTeam.getTeamName()));
                    }
                    break;

                // one inning's score for both teams
                case 2:
                    BaseballRoundsAdapter.BaseballDataViewHolder itemViewHolder = (BaseballRoundsAdapter.BaseballDataViewHolder) holder;

                    // Label is "R " plus the adapter position; with the header at position 0, the
                    // inning at position 1 reads "R 1".
                    UiHelper.showStringPlusInt("R ", position, itemViewHolder.attemptView);

                    UiHelper.showBaseballChallengedByInningScore(round, itemViewHolder.team1ScoreView);

                    UiHelper.showBaseballChallengedToInningScore(round, itemViewHolder.team2ScoreView);

                    break;

                // totals row: hits at position 10, runs otherwise
                case 3:
                    BaseballRoundsAdapter.BaseballTotalViewHolder totalViewHolder = (BaseballRoundsAdapter.BaseballTotalViewHolder) holder;

                    // Only position 10 shows hits; any other totals position shows runs. For
                    // example, a totals row at position 11 is labelled "Total Runs".
                    if (position == 10) {
                        totalViewHolder.totalHeader.setText("Total Hits");
                    } else {
                        totalViewHolder.totalHeader.setText("Total Runs");

                    }
                    // Refreshes the shared side scorecards on every totals bind, so they always
                    // match scoreCard at the moment this row binds.
                    byScoreCard = scoreCard.getByBaseballScoreCard();
                    toScoreCard = scoreCard.getToBaseballScoreCard();
                    if (position == 10) {
                        // The first side goes through UiHelper with its scorecard as read; only
                        // the second side is checked for null here.
                        UiHelper.showBaseballTotalHits(byScoreCard, totalViewHolder.team1Total);
                        // The second side's scorecard is read directly, so its total is shown only
                        // once that scorecard exists.
                        if (toScoreCard != null)
                            totalViewHolder.team2Total.setText(String.valueOf(toScoreCard.getTotalHits()));
                    } else {
                        UiHelper.showBaseballTotalRuns(byScoreCard, totalViewHolder.team1Total);
                        if (toScoreCard != null)
                            totalViewHolder.team2Total.setText(String.valueOf(toScoreCard.getTotalRuns()));
                    }

                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // getTableViewType is read once per check. A value of 0 gives a header, 1 an inning,
            // and anything else, such as 2, a totals row.
            if (rounds.get(position).getTableViewType() == 0){
                return 1;
            } else if (rounds.get(position).getTableViewType() == 1) {
                return 2;
            } else  {
                return 3;
            }
        }

        public class BaseballDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;

            public BaseballDataViewHolder(@NonNull View itemView) {
                super(itemView);

                attemptView = (TextView) itemView.findViewById(R.id.attempt);
                team1ScoreView = (TextView) itemView.findViewById(R.id.team1Score);
                team2ScoreView = (TextView) itemView.findViewById(R.id.team2Score);
            }
        }
        public class BaseballHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1;
            public TextView team2;

            public BaseballHeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                headerLabel = (TextView) itemView.findViewById(R.id.headerLabel);
                team1 = (TextView) itemView.findViewById(R.id.team1);
                team2 = (TextView) itemView.findViewById(R.id.team2);
            }
        }
        public class BaseballTotalViewHolder extends RecyclerView.ViewHolder {
            public TextView totalHeader;
            public TextView team1Total;
            public TextView team2Total;

            public BaseballTotalViewHolder(@NonNull View itemView) {
                super(itemView);
                totalHeader = (TextView) itemView.findViewById(R.id.totalHeader);
                team1Total = (TextView) itemView.findViewById(R.id.team1Total);
                team2Total = (TextView) itemView.findViewById(R.id.team2Total);
            }
        }
    }

    /**
     * Returns the first team whose id equals id, or null when the list is empty or nothing
     * matches. Each loaded team needs a non-null id, since equals is called on it.
     */
    public Team findTeamById(final String id)  {
        if(teams == null || teams.isEmpty()) {
            return null;
        }

        for(Team team : teams) {
            if(team.getTeamId().equals(id)) {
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

}
