/*
 * Shows a tennis match's per-set scores in a horizontal list. onCreate binds the views and reads
 * matchId and tournamentId from the launching intent. When a tournament id is present, it starts a
 * fetch and hands this activity to a TennisScoreCallback. RoundsAdapter draws one header row
 * naming both sides and one row per set with each side's points. While binding, the adapter reads
 * the activity's matchType, leftCard, rightCard, users and teams: in "buddy" matches it resolves
 * names through getUserByContact, otherwise through getTeamById.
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
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.TennisScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107TennisScoreActivity extends BroadcastPlayerActivity {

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

    @BindView(R.id.tennisRecycleView)
    public RecyclerView _tennisRecycleView;

    @BindView(R.id.resultCardView)
    public CardView _resultCardView;

    @BindView(R.id.scoreCard)
    public CardView _scoreCard;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * Starts empty in onCreate. RoundsAdapter keeps its own reference to whatever list it is
     * constructed with, and isTableHeader on each entry picks its row type.
     */
    public List<Rounds>  rounds;
    public D107TennisScoreCard matchCard;
    /**
     * The two sides of the match. In buddy matches their ids are matched against user contact
     * numbers, otherwise against team ids.
     */
    public TennisScoreCard leftCard;
    public TennisScoreCard rightCard;
    public DViewTT1D107TennisScoreActivity.RoundsAdapter adapter;
    /**
     * Only the exact value "buddy" gives player wording and user lookup; any other value gives
     * teams. It is read again on every header bind.
     */
    public String matchType;
    public String tournamentId;
    public String matchId;
    /**
     * Lookup lists for side names, created empty in onCreate; both lookup methods return null for
     * an empty list.
     */
    public List<User> users;
    public List<Team> teams;
    public TournamentScore tournamentScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_tennis_score);

        // Has to follow setContentView, because the bindings search the inflated layout; every
        // @BindView field is null before this call.
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();
        // Sets scroll sideways, one column per round.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        _tennisRecycleView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter the list's own size, so item
        // updates skip a full relayout of it.
        _tennisRecycleView.setHasFixedSize(true);


        if (getIntent() != null) {

            // Each extra is read only if present, so a missing extra leaves its field unchanged,
            // which is null on a fresh activity.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The match id also serves as broadcastId, the field inherited from
                // BroadcastPlayerActivity.
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            if (tournamentId != null) {
                // Only tournamentId gates the request, so matchId can still be null here. onCreate
                // itself never attaches an adapter to the list.
                SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new TennisScoreCallback(this));
            }

        }



    }

    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }


        @Override
        public int getItemCount() {
            // Counts every entry of the list given to the constructor, header rows included.
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // 1 means header and 2 means data. These are the only values returned, and
            // onCreateViewHolder and onBindViewHolder switch on the same numbers.
            if (rounds.get(position).isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;

            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_header_view, parent, false);
                return new HeaderHolder(view);
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_data_view, parent, false);
                return new DataHolder(view);
            }

            return null;
        }

        private DViewTT1D107TennisScoreActivity getActivity() {
            return DViewTT1D107TennisScoreActivity.this;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {



            // Fetched for every position but used only by data rows.
            Rounds round = this.rounds.get(position);

            int viewtype = holder.getItemViewType();
            switch (viewtype) {
                case 1:
                    HeaderHolder headerHolder = (HeaderHolder) holder;
                    // matchType is dereferenced here, so it has to be set before any header row
                    // binds.
                    if(getActivity().matchType.equals("buddy")){
                        headerHolder.headerLabel.setText("Players");
                        if(getActivity().leftCard != null){
                            // In buddy matches a card's id is treated as a contact number and
                            // looked up among users.
                            User leftUser = getActivity().getUserByContact(getActivity().leftCard.getId());
                            if (leftUser != null) {
                                UiHelper.showUserName(leftUser, headerHolder.team1Label);
                            }
                        }
                        // With no right card, returning leaves the right label as inflated; the
                        // left label may already have been set above.
                        if(getActivity().rightCard == null){
                            return ;
                        }
                        User rightUser = getActivity().getUserByContact(getActivity().rightCard.getId());
                        if (rightUser != null) {
                            // The right name is set directly through capitalizeWords rather than
                            // through showUserName as on the left.
                            headerHolder.team2Label.setText(AppUtils.capitalizeWords(rightUser.getName()));
                        }
                    }else{
                        headerHolder.headerLabel.setText("Teams");
                        if(getActivity().leftCard != null){
                            // Outside buddy matches the same card id is looked up as a team id
                            // instead.
                            Team leftTeam = getActivity().getTeamById(getActivity().leftCard.getId());
                            if (leftTeam != null) {
                                UiHelper.showTeamName(leftTeam, headerHolder.team1Label);
                            }
                        }
                        if(getActivity().rightCard == null){
                            return ;
                        }
                        Team rightTeam = getActivity().getTeamById(getActivity().rightCard.getId());
                        if (rightTeam != null) {
                            headerHolder.team2Label.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
                        }
                    }

                    break;
                case 2:
                    DataHolder dataHolder = (DataHolder) holder;

                    // The number comes from the adapter position, not from a count of sets. With
                    // one header row at position 0, the row at position 1 has 1 passed as its
                    // number.
                    UiHelper.showStringPlusInt("Set ", position, dataHolder.attemptLabel);

                    // Challenged-by points fill the team1 column and challenged-to points the
                    // team2 column, matching the header's left and right labels.
                    dataHolder.challengerScore.setText(String.valueOf(round.getChallengedByPoints()));
                    dataHolder.opponentScore.setText(String.valueOf(round.getChallengedToPoints()));

                    break;
            }

        }

        /**
         * Holds the header layout's three labels, found once when the row view is inflated.
         */
        public class HeaderHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1Label;
            public TextView  team2Label;



            public HeaderHolder(@NonNull View headerView) {
                super(headerView);

                headerLabel = (TextView) headerView.findViewById(R.id.headerLabel);

                team1Label = (TextView) headerView.findViewById(R.id.team1);
                team2Label = (TextView) headerView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds the set label and the two score cells of a data row, found once per inflated view.
         */
        public class DataHolder extends RecyclerView.ViewHolder {

            public TextView attemptLabel;
            public TextView challengerScore;
            public TextView opponentScore;

            public DataHolder(@NonNull View dataView) {
                super(dataView);
                attemptLabel = (TextView)dataView.findViewById(R.id.attempt);
                challengerScore = (TextView)dataView.findViewById(R.id.team1Score);
                opponentScore = (TextView)dataView.findViewById(R.id.team2Score);


            }
        }
    }

    /**
     * Linear scan that returns the first team whose id equals the given id. It returns null when
     * the list is null, empty or has no match. equals is called on each stored id, so a null
     * argument simply matches nothing.
     */
    public Team getTeamById(String id) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        for (Team team : teams) {
            if (team.getTeamId().equals(id)) {
                return  team;
            }
        }
        return null;
    }

    /**
     * Same scan over users by contact number. A later user with a duplicate contact number is
     * never returned.
     */
    public User getUserByContact(String contact) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (user.getContactNo().equals(contact)) {
                return  user;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling so that the activity is closed.
        super.onBackPressed();
        finish();
    }
}
