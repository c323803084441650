/*
 * Shows one tournament match's badminton scorecard on a portrait screen. onCreate binds the views,
 * starts with empty round, user and team lists, and sets up a horizontal round list. It then reads
 * the match and tournament ids from the launching intent and requests the match, giving a score
 * callback a reference to this activity. BadmintonRoundsAdapter draws a header row of player or
 * team names plus one row per set. It reads the activity's public state (matchType, the two side
 * scorecards, users, teams) while binding, so that state must be set before rows are drawn. Names
 * are resolved through findUserByContactNo and findTeamById.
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
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.Rounds;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.tournament.callbacks.D107BadmintonScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107BadmintonActivity extends BroadcastPlayerActivity {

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

    @BindView(R.id.badmintonRecycleView)
    public RecyclerView _badmintonRecycleView;

    @BindView(R.id.resultCardView)
    public CardView _resultCardView;

    @BindView(R.id.userCardView)
    public CardView _userCardView;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * Table rows; each entry is either the header or one set, as decided by its isTableHeader
     * flag.
     */
    public List<Rounds> rounds;

    /**
     * Scorecards of the two sides. Their getId is matched against user contact numbers in buddy
     * matches and against team ids otherwise, when the header row binds.
     */
    public BadmintonScoreCard byScoreCard;
    public BadmintonScoreCard toScoreCard;
    public D107BadmintonScoreCard scoreCard;
    public TournamentScore tournamentScore;
    /**
     * Both lists start empty in onCreate, so the lookups return null rather than throw until they
     * are populated.
     */
    public List<User> users;
    public List<Team> teams;
    public BadmintonRoundsAdapter adapter;
    public String tournamentId;
    /**
     * Read with equalsIgnoreCase while the header binds, so it must be non-null by then. "buddy"
     * in any letter case selects player names; any other value selects team names.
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

        setContentView(R.layout.activity_view_tt1_d107_badminton);
        // Must follow setContentView, because the lookups search the layout that was just set.
        ButterKnife.bind(this);

        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Horizontal layout, so the header and set rows sit side by side and scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DViewTT1D107BadmintonActivity.this, LinearLayoutManager.HORIZONTAL, false);
        _badmintonRecycleView.setLayoutManager(linearLayoutManager);
        _badmintonRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId comes from BroadcastPlayerActivity and takes the match id. It stays
                // as it was when the extra is absent.
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // The fetch runs only when a tournament id was supplied. matchId can still be null
            // here if its extra was missing.
            if (tournamentId != null) {
                SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new D107BadmintonScoreCallback(DViewTT1D107BadmintonActivity.this));
            }

        }
    }

    public class BadmintonRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        /**
         * Keeps a reference to the caller's list, not a copy. Later changes to that list appear
         * once the adapter is notified.
         */
        public BadmintonRoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 1 is the header row and 2 is a set row, matching what getItemViewType returns.
            if (viewType == 1) {

                View view = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_header_view,
                        parent, false);
                return new BadmintonHeaderViewHolder(view);

            } else if (viewType == 2) {

                View view = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_data_view,
                        parent, false);
                return new BadmintonDataViewHolder(view);

            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            Rounds round = rounds.get(position);
            int viewType = holder.getItemViewType();
            switch (viewType) {

                // table header: player or team names
                case 1:
                    BadmintonHeaderViewHolder headerViewHolder = (BadmintonHeaderViewHolder) holder;
                    if (matchType.equalsIgnoreCase("buddy")) {
                        _headerLabel.setText("Players");

                        // Each side is filled on its own. A null first scorecard leaves team1
                        // untouched, and a null second scorecard returns early with team2
                        // untouched.
                        if (byScoreCard != null)
                        UiHelper.showUserName(findUserByContactNo(byScoreCard.getId()),headerViewHolder.team1);

                        if (toScoreCard == null)
                            return;
                        User secUser = findUserByContactNo(toScoreCard.getId());
                        // A second side whose contact number matches no loaded user shows an
                        // empty name.
                        headerViewHolder.team2.setText(secUser != null ? AppUtils.capitalizeWords(secUser.getName()) : "");
                    }
                    else {
                        // Only this branch writes the row's own header label; the buddy branch
                        // writes the activity's label instead.
                        headerViewHolder.headerLabel.setText("Teams");

                        if (byScoreCard != null)
                        UiHelper.showTeamName(findTeamById(byScoreCard.getId()), headerViewHolder.team1);

                        if (toScoreCard == null)
                            return;
                        Team secTeam = findTeamById(toScoreCard.getId());
                        headerViewHolder.team2.setText(secTeam != null ? AppUtils.capitalizeWords(secTeam.getTeamName()) : "");
                    }
                    break;

                // one set's points for both sides
                case 2:
                    BadmintonDataViewHolder itemViewHolder = (BadmintonDataViewHolder) holder;
                    // The label uses the adapter position. With the header at position 0, the set
                    // row at position 1 reads "Set 1".
                    UiHelper.showStringPlusInt("Set ", position, itemViewHolder.attemptView);

                    UiHelper.showBadmintonChallengedByPoints(round, itemViewHolder.team1ScoreView);

                    UiHelper.showBadmintonChallengedToPoints(round, itemViewHolder.team2ScoreView);

                    // Per-set action icons are hidden on every set row in this view.
                    itemViewHolder.teamLeftAction.setVisibility(View.GONE);
                    itemViewHolder.teamRightAction.setVisibility(View.GONE);

                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A round flagged as table header maps to type 1; every other round maps to type 2.
            if (rounds.get(position).isTableHeader()){
                return 1;
            } else {
                return 2;
            }
        }

        public class BadmintonDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView teamLeftAction;
            public ImageView teamRightAction;

            public BadmintonDataViewHolder(@NonNull View itemView) {
                super(itemView);

                attemptView = (TextView) itemView.findViewById(R.id.attempt);
                team1ScoreView = (TextView) itemView.findViewById(R.id.team1Score);
                team2ScoreView = (TextView) itemView.findViewById(R.id.team2Score);
                teamLeftAction = (ImageView) itemView.findViewById(R.id.teamLeftAction);
                teamRightAction = (ImageView) itemView.findViewById(R.id.teamRightAction);
            }
        }
        public class BadmintonHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1;
            public TextView team2;

            public BadmintonHeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                headerLabel = (TextView) itemView.findViewById(R.id.headerLabel);
                team1 = (TextView) itemView.findViewById(R.id.team1);
                team2 = (TextView) itemView.findViewById(R.id.team2);
            }
        }
    }

    /**
     * Linear search that returns the first user whose contact number equals no. It returns null
     * for an empty list or when nothing matches. Every loaded user needs a non-null contact
     * number, since equals is called on it.
     */
    public User findUserByContactNo(final String no) {
        if (users == null || users.isEmpty()) {
            return null;
        }

        for (User user : users) {
            if (user.getContactNo().equals(no)) {
                return user;
            }
        }

        return null;
    }

    /**
     * Returns the first team whose id equals the given one, or null for an empty list or no match.
     * Each loaded team must have a non-null id, because equals is called on it.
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
