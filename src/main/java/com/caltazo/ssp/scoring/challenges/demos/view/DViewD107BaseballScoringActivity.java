/*
 * Shows a baseball challenge score table in a portrait activity that also plays the match
 * broadcast through its parent class. onCreate binds the views, prepares empty lists and a
 * horizontal RecyclerView, and then, if the intent carries a challenge id, requests the score with
 * a D107BaseballScoreCallback that is handed this activity. RoundsAdapter turns each Rounds entry
 * into a header, data or total column. It reads its values straight from the activity: playerType,
 * teams, challengeScoreCard and the left and right score cards. Total rows reassign the left and
 * right cards that header rows read, so the team names in a header appear only if those fields are
 * already set when the header binds.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.D107BaseballScoreCallback;
import app.broadcast.player.BroadcastPlayerActivity;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewD107BaseballScoringActivity extends BroadcastPlayerActivity {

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

    /**
     * Rows for the table, empty after onCreate; the table view type of each entry chooses a
     * header, data or total layout in RoundsAdapter.
     */
    public List<Rounds> rounds;
    public List<User> users;
    public List<Team> teams;
    /**
     * matchId is also copied into the inherited broadcastId. playerType must be non-null before a
     * header row binds, because equals is called on it there.
     */
    public String matchId, challengeId, playerType;

    public ChallengeScore challengeScore;
    /**
     * Both total rows pull the by and to baseball cards from this object, so it must be set before
     * any total row binds.
     */
    public D107BaseBallScoreCard challengeScoreCard;

    /**
     * Left holds the by side and right the to side of challengeScoreCard; header rows look up each
     * side's team name from the team id on its card.
     */
    public BaseballScoreCard leftScoreCard, rightScoreCard;
    public RoundsAdapter roundsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_baseball_scoring);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Horizontal, so the header, round and total entries sit side by side as columns;
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the view itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _baseballRecycleView.setLayoutManager(layoutManager);
        _baseballRecycleView.setHasFixedSize(true);

        // Both extras are optional, and a missing one leaves its field unchanged.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");

            // The request is made only when a challenge id is present; matchId is passed as read
            // and is null if its extra was absent.
            if (challengeId != null) {
                SportsApiCalls.removeChallengeMatch(matchId, challengeId, new D107BaseballScoreCallback(DViewD107BaseballScoringActivity.this));
            }
        }
    }

    /**
     * Binds each Rounds entry to one of three layouts and fills them from the enclosing activity's
     * fields rather than from state of its own.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemViewType(int position) {
            Rounds r = rounds.get(position);
            if (r.getTableViewType() == 0) {
                return 1;
            } else if (r.getTableViewType() == 1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View countView;

            // getItemViewType yields only 1, 2 or 3, and each has a branch here; the trailing null
            // is reached only for some other type.
            if (viewType == 1) { // header
                countView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view, parent, false);
                return new HeaderViewHolder(countView);
            } else if (viewType == 2) {
                countView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_data_view, parent, false);
                return new DataViewHolder(countView);
            } else if (viewType == 3) {
                countView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view, parent, false);
                return new TotalViewHolder(countView);
            }
            return null;
        }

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

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            Rounds r = rounds.get(position);
            // The holder's type is the one onCreateViewHolder matched to a holder class, so each
            // cast below fits its case.
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // For buddy or unknown play, the activity's own header label changes to
                    // Players and the row's team labels stay as inflated. Otherwise the row's
                    // label reads Teams and each side's team name is filled in when it is found.
                    if (playerType.equals("buddy") || playerType.equals("unknown")) {
                        _headerLabel.setText("Players");
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");

                        if (leftScoreCard != null) {
                            // findTeamById returns null when no team matches; each side's name is
                            // shown only when its team is found.
                            Team t = findTeamById(leftScoreCard.getTeamId());
                            if (t != null)
                                UiHelper.showTeamName(t, headerViewHolder.team1Label);
                        }

                        if (rightScoreCard != null) {
                            Team t = findTeamById(rightScoreCard.getTeamId());
                            if (t != null)
                                headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(t.getTeamName()));
                        }
                    }
                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) holder;
                    // The adapter position serves as the round number, so with a header at
                    // position 0 the first data row reads R 1.
                    UiHelper.showStringPlusInt("R ", position, dataViewHolder.attemptLabel);
                    // The left column shows the challenging side's inning score and the right
                    // column the challenged side's, both read from the same Rounds entry.
                    UiHelper.showBaseballChallengedByInningScore(r, dataViewHolder.team1Score);
                    UiHelper.showBaseballChallengedToInningScore(r, dataViewHolder.team2Score);
                    break;
                case 3:
                    TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
                    // Position 10 is the hits total, and a total row at any other position is the
                    // runs total; for example, a total row at position 11 shows Total Runs.
                    if (position == 10) {
                        totalViewHolder.totalHeader.setText("Total Hits");
                    } else {
                        totalViewHolder.totalHeader.setText("Total Runs");
                    }

                    // Both cards are refreshed from challengeScoreCard on every total bind; these
                    // are the same fields that header rows read for team names.
                    leftScoreCard = challengeScoreCard.getByBaseballScoreCard();
                    rightScoreCard = challengeScoreCard.getToBaseballScoreCard();
                    if (position == 10) {
                        UiHelper.showBaseballTotalHits(leftScoreCard, totalViewHolder.team1Total);
                        // The left card goes to UiHelper as is, while the right card is checked
                        // here, and its total is left unset when the to side is absent.
                        if (rightScoreCard != null)
                            totalViewHolder.team2Total.setText(String.valueOf(rightScoreCard.getTotalHits()));
                    } else {
                        UiHelper.showBaseballTotalRuns(leftScoreCard, totalViewHolder.team1Total);
                        if (rightScoreCard != null)
                            totalViewHolder.team2Total.setText(String.valueOf(rightScoreCard.getTotalRuns()));
                    }

                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Scans the list in order and returns the first team whose id equals teamId. It returns null
     * for a null or empty list, for no match, or for a null teamId.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team :
                    teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }
}
