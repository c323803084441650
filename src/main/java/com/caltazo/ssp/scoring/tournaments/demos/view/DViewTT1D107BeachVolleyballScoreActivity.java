/*
 * Shows a team-versus-team beach volleyball demo match result as a horizontal table of sets.
 * onCreate fixes portrait orientation, binds views and sets a left-to-right layout manager on the
 * rounds list. It then reads match and tournament ids from the intent and, only when a tournament
 * id is present, starts the demo result fetch with a BeachVolleyballScoreCallback holding this
 * activity. RoundsAdapter renders header items and set items, told apart by Rounds.isTableHeader.
 * The header reads the activity's leftScoreCard, rightScoreCard and findTeam, so it shows team
 * names only if those are set by the time it binds.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.BeachVolleyballScoreCallback;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107BeachVolleyballScoreActivity extends BroadcastPlayerActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; onCreate sets its text to "Teams" when the activity
     * has an intent.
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

    /**
     * Of these, only users, teams and rounds get values in this file; the rest are public fields
     * set elsewhere, and leftScoreCard and rightScoreCard supply the header row's team names.
     */
    public BeachVolleyballScoreCard leftScoreCard;
    public BeachVolleyballScoreCard rightScoreCard;
    public String matchId;
    public List<User> users;
    public List<Team> teams;
    public String selectedTeamId;
    public D107BeachVolleyballScoreCard scoreCard;

    public String tournamentId;
    public TournamentScore tournamentScore;

    /**
     * The activity's own list; RoundsAdapter keeps whatever list is passed to its constructor,
     * which need not be this one.
     */
    public List<Rounds> rounds;
    public RoundsAdapter roundsAdapter;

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

        // Horizontal and not reversed, so items run left to right with the first item at the
        // start.
        LinearLayoutManager _lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(_lm);
        _volleyballRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            // Set only inside the intent check, so with no intent the header keeps its layout
            // text.
            _headerLabel.setText("Teams");
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // As in the basketball screen, no request is made without a tournament id, and matchId
            // may still be null when one is made.
            if (tournamentId != null) {
                SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new BeachVolleyballScoreCallback(this));
            }
        }
    }

    /**
     * Returns the first team whose id equals teamId, or null for an empty list, no match, or a
     * null teamId.
     */
    public Team findTeam(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team tm :
                    teams) {
                if (tm.getTeamId().equals(teamId)) {
                    return tm;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Inner class so it can read the activity's score cards and findTeam while binding the header.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        /**
         * Only the list is kept; it is referenced, not copied, so later changes to it appear after
         * a notify call.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType, which yields only 1 or 2, so the final null
            // return is not reached.
            if (viewType == 1) {
                View _view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                return new HeaderViewHolder(_view);
            } else if (viewType == 2) {
                View _view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                return new RoundViewHolder(_view);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        // 1 = table header row, 2 = set score row
        @Override
        public int getItemViewType(int position) {
            // This local rounds shadows the field and holds only the item at position.
            Rounds rounds = this.rounds.get(position);
            if (rounds.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Fetched for both types but used only by set rows.
            final Rounds round = rounds.get(position);

            // Switching on the holder's own type matches how onCreateViewHolder built it, so each
            // cast below holds.
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.headerLabel.setText("Teams");
                    // If a score card has not arrived yet or its team is not found, its team label
                    // is left as laid out.
                    BeachVolleyballScoreCard card = leftScoreCard;
                    // findTeam runs twice per card, once as the guard and once to show the name,
                    // and each call scans the teams list.
                    if (card != null && findTeam(card.getTeamId()) != null) {
                        UiHelper.showTeamName(findTeam(card.getTeamId()), headerViewHolder.team1Label);
                    }
                    card = rightScoreCard;
                    if (card != null && findTeam(card.getTeamId()) != null) {
                        UiHelper.showTeamName(findTeam(card.getTeamId()), headerViewHolder.team2Label);
                    }
                    break;
                case 2:
                    RoundViewHolder roundViewHolder = (RoundViewHolder) holder;
                    // The number is the raw adapter position, which counts any header items before
                    // it: with the list [header, set, set], the set rows read "Set 1" and "Set 2".
                    UiHelper.showStringPlusInt("Set ", position, roundViewHolder.attemptLabel);
                    // Challenged-by points go in the team1 column and challenged-to points in
                    // team2, in line with team1Label for the left card and team2Label for the
                    // right card in the header.
                    UiHelper.showBeachVolleyballChallengedByPoints(round, roundViewHolder.team1Score);
                    UiHelper.showBeachVolleyballChallengedToPoints(round, roundViewHolder.team2Score);
                    // Both action icons are hidden on every bind, so a recycled row never shows
                    // them.
                    roundViewHolder.leftAction.setVisibility(View.GONE);
                    roundViewHolder.rightAction.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Header row holder; the team1 and team2 ids hold the left and right team labels.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;

            public HeaderViewHolder(View _view) {
                super(_view);

                headerLabel = _view.findViewById(R.id.headerLabel);
                team1Label = _view.findViewById(R.id.team1);
                team2Label = _view.findViewById(R.id.team2);
            }
        }

        /**
         * Set row holder; its action ids share names with the activity's teamLeftAction and
         * teamRightAction, but findViewById here searches only within the row's own view.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView leftAction;
            public ImageView rightAction;

            public RoundViewHolder(View _view) {
                super(_view);

                attemptLabel = _view.findViewById(R.id.attempt);
                team1Score = _view.findViewById(R.id.team1Score);
                team2Score = _view.findViewById(R.id.team2Score);
                leftAction = _view.findViewById(R.id.teamLeftAction);
                rightAction = _view.findViewById(R.id.teamRightAction);
            }
        }
    }
}
