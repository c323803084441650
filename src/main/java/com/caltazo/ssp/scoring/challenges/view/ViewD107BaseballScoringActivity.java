/*
 * Polls a challenge's score on a repeating handler task and shows it as a sideways-scrolling table
 * of rounds. onCreate binds the views and reads matchId and challengeId from the intent. If a
 * challenge id is present, it starts refreshTask, which runs on the handler and reposts itself
 * until onDestroy removes it. Each reply goes to a BaseballScoreLoadCallback built with this
 * activity. RoundsAdapter and findTeam read the shared fields matchType, teams, byScoreCard and
 * toScoreCard whenever rows are bound, so rows show whatever those fields hold at bind time.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.Rounds;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.BaseballScoreLoadCallback;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Live view of a baseball (or softball) challenge score: the rounds table of both sides, their
 * totals and the winner, polled from challenges/get-score every 5 seconds. The real-challenge
 * sibling of DViewD107BaseballScoringActivity; it plays the match stream through LivePlayerActivity.
 */
public class ViewD107BaseballScoringActivity extends LivePlayerActivity {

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
     * matchId and challengeId come from intent extras in onCreate; matchId is passed to the fetch
     * as-is, even when null, and matchType is compared with "buddy" and "unknown" when the header
     * row is bound.
     */
    public String matchId, challengeId, matchType;
    public List<User> users;
    public List<Team> teams;
    public List<Rounds> rounds;
    public ChallengeScore challengeScore;
    public D107BaseBallScoreCard scoreCard;
    /**
     * byScoreCard fills the team1 cells and toScoreCard the team2 cells of the header and total
     * rows; while either is null, its cells are left unchanged.
     */
    public BaseballScoreCard byScoreCard, toScoreCard;
    public RoundsAdapter adapter;

    /**
     * A Handler built without a Looper uses the thread that constructs the activity, the main
     * thread, so refreshTask and every repost run there and may touch views.
     */
    public Handler handler = new Handler();

    /** Reloads the score and schedules itself again every 5 seconds until onDestroy. */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new BaseballScoreLoadCallback(ViewD107BaseballScoringActivity.this));
            // The 5000 ms delay counts from the end of this run; the chain of reposts never stops
            // on its own, only removeCallbacks in onDestroy ends it.
            handler.postDelayed(this, 5000);
        }
    };

    /** Shows the "match not started" panel and hides the result and score cards. */
    public static void showNotStarted(ViewD107BaseballScoringActivity activity) {
        // Works only after onCreate has called ButterKnife.bind, because it dereferences the bound
        // views directly.
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // setContentView must come before ButterKnife.bind, which looks the ids up in the inflated
        // layout; binding first would not find the views.
        setContentView(R.layout.activity_view_tt1_d107_baseball_scoring);
        ButterKnife.bind(this);

        // The lists start empty rather than null, so findTeam and any reader before the first
        // reply see no entries instead of failing.
        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Items sit side by side, so the header, each round and the totals form columns scrolling
        // horizontally.
        _baseballRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        _baseballRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The same id is copied into the inherited broadcastId field for
                // LivePlayerActivity.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }
            // Polling starts only with a challenge id; without one, no request is ever made and
            // the layout stays as inflated.
            if (challengeId != null) {
                // post rather than postDelayed runs the first fetch as soon as the main loop is
                // free; after that, the task paces itself.
                handler.post(refreshTask);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task breaks the self-rescheduling chain; otherwise the handler
        // would keep polling and keep the destroyed activity reachable through the anonymous
        // Runnable.
        handler.removeCallbacks(refreshTask);
    }

    /** The team with the given id among the loaded teams, or null. */
    public Team findTeam(String teamId) {
        // Linear scan: on duplicate ids the first team wins, teams with a null id are skipped, and
        // a null teamId never matches because equals(null) is false.
        if (teams != null) {
            for (Team team : teams) {
                if (team.getTeamId() != null && team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * The rounds table: a header row (table view type 0), one row per round (1) and the total
     * rows (any other type; the one at position 10 holds the hits, the others the runs).
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the list passed in, not a copy, so changes to it appear only after the adapter is
         * notified.
         */
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps table type 0 to view type 1 (header), 1 to 2 (round), and any other value, e.g.
            // 2 or 7, to 3 (total); onCreateViewHolder and onBindViewHolder both switch on these
            // results.
            int type = rounds.get(position).getTableViewType();
            return type == 0 ? 1 : type == 1 ? 2 : 3;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new HeaderViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view, parent, false));
            } else if (viewType == 2) {
                return new DataViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_data_view, parent, false));
            }
            return new TotalViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds r = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder header = (HeaderViewHolder) holder;
                    // For buddy or unknown matches, only the label is set, so team1Label and
                    // team2Label keep the text from the layout or from a recycled holder.
                    if ("buddy".equals(matchType) || "unknown".equals(matchType)) {
                        header.headerLabel.setText("Players");
                    } else {
                        header.headerLabel.setText("Teams");
                        // A side whose team is not yet in teams keeps its old label until a later
                        // bind after the teams arrive.
                        if (byScoreCard != null && findTeam(byScoreCard.getTeamId()) != null) {
                            UiHelper.showTeamName(findTeam(byScoreCard.getTeamId()), header.team1Label);
                        }
                        if (toScoreCard != null && findTeam(toScoreCard.getTeamId()) != null) {
                            UiHelper.showTeamName(findTeam(toScoreCard.getTeamId()), header.team2Label);
                        }
                    }
                    break;
                case 2:
                    DataViewHolder data = (DataViewHolder) holder;
                    // The adapter position, not a round index, is the number shown; with the
                    // header at position 0, the first round row shows 1.
                    UiHelper.showStringPlusInt("R ", position, data.attemptLabel);
                    UiHelper.showBaseballChallengedByInningScore(r, data.team1Score);
                    UiHelper.showBaseballChallengedToInningScore(r, data.team2Score);
                    break;
                default:
                    TotalViewHolder total = (TotalViewHolder) holder;
                    // With a header at 0 and rounds at 1 to 9, position 10 is the first total row
                    // and shows hits, while position 11 shows runs.
                    boolean hits = position == 10;
                    total.totalHeader.setText(hits ? "Total Hits" : "Total Runs");
                    if (byScoreCard != null) {
                        total.team1Total.setText(String.valueOf(hits ? byScoreCard.getTotalHits() : byScoreCard.getTotalRuns()));
                    }
                    if (toScoreCard != null) {
                        total.team2Total.setText(String.valueOf(hits ? toScoreCard.getTotalHits() : toScoreCard.getTotalRuns()));
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Every entry counts, header and totals included, so an adapter position indexes
            // straight into rounds.
            return rounds.size();
        }

        /**
         * Each holder resolves its row's ids once when the row is inflated, so binding only sets
         * text; these ids belong to the row layout, not the activity's bound views.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label, team2Label;

            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }

        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel, team1Score, team2Score;

            public DataViewHolder(@NonNull View itemView) {
                super(itemView);
                attemptLabel = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }
        }

        public class TotalViewHolder extends RecyclerView.ViewHolder {
            public TextView totalHeader, team1Total, team2Total;

            public TotalViewHolder(@NonNull View itemView) {
                super(itemView);
                totalHeader = itemView.findViewById(R.id.totalHeader);
                team1Total = itemView.findViewById(R.id.team1Total);
                team2Total = itemView.findViewById(R.id.team2Total);
            }
        }
    }
}
