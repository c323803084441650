/*
 * Shows a volleyball match's per-set scores in a horizontal list. onCreate binds the views and
 * reads matchId and tournamentId from the intent. With a tournament id, it requests the demo match
 * result through fetchDemoMatchResult, using a VolleyballScoreCallback that holds this activity.
 * RoundsAdapter draws one header row naming both teams and one row per set, reusing the squash
 * table layouts and hiding their action images. Side names always come from teams, looked up
 * through getTeamById by each card's team id.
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
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.VolleyballScoreCallback;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107VolleyballScoreActivity extends BroadcastPlayerActivity {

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

    /**
     * Also copied into the inherited broadcastId in onCreate.
     */
    public String matchId;
    public List<Rounds>  rounds;
    public D107VolleyballScoreCard d107Card;
    /**
     * The two sides of the match. Each card's getTeamId is looked up in teams to fill the header
     * labels.
     */
    public VolleyballScoreCard leftCard;
    public VolleyballScoreCard rightCard;
    public DViewTT1D107VolleyballScoreActivity.RoundsAdapter adapter;
    public String matchType;
    public String tournamentId;
    public TournamentScore tournamentScore;
    public List<User> users;
    /**
     * Starts empty in onCreate, so getTeamById returns null until entries are present.
     */
    public List<Team> teams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_volleyball_score);

        // Has to follow setContentView, because the bindings search the inflated layout for each
        // annotated id.
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();
        // Sets are laid out side by side.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        _volleyballRecycleView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not change the list's own size, so item
        // updates avoid relaying out the whole list.
        _volleyballRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {

            // Extras are read only when present, so a missing one leaves its field null on a fresh
            // activity.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            if (tournamentId != null) {
                // Only tournamentId gates the request, so matchId may be null here. onCreate never
                // attaches an adapter itself.
                SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new VolleyballScoreCallback(this));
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
            // Counts every entry of the constructor's list, header rows included.
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // 1 marks a header row and 2 a data row; the other two adapter methods switch on the
            // same two numbers.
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
                // Both row kinds reuse the squash table layouts, so data rows carry action images
                // that this screen hides when binding.
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                return new HeaderHolder(view);
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                return new DataHolder(view);
            }

            return null;
        }

        private DViewTT1D107VolleyballScoreActivity getActivity() {
            return DViewTT1D107VolleyballScoreActivity.this;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {



            // Read for every position but used only by data rows.
            Rounds round = this.rounds.get(position);

            int viewtype = holder.getItemViewType();

            switch (viewtype) {
                case 1:
                    HeaderHolder headerHolder = (HeaderHolder) holder;
                    // The header always reads "Teams"; matchType is not consulted on this screen.
                    headerHolder.headerLabel.setText("Teams");

                    if(getActivity().leftCard != null){
                        // Each side is named from its card's team id looked up in teams, not from
                        // the card's own id.
                        UiHelper.showTeamName(getActivity().getTeamById(getActivity().leftCard.getTeamId()), headerHolder.team1Label);
                    }
                    if(getActivity().rightCard != null){
                        Team rightTeam = getActivity().getTeamById(getActivity().rightCard.getTeamId());
                        // The right label is set only when a team matches; otherwise it keeps its
                        // inflated text.
                        if (rightTeam != null) UiHelper.showTeamName(rightTeam, headerHolder.team2Label);
                    }


                    break;
                case 2:
                    DataHolder dataHolder = (DataHolder) holder;

                    // The number comes from the adapter position. With a header row at position 0,
                    // the first data row has 1 passed as its number.
                    UiHelper.showStringPlusInt("Set ", position, dataHolder.attemptLabel);

                    // UiHelper formats each score from the whole round: challenged-by points go in
                    // team1's column and challenged-to points in team2's.
                    UiHelper.showVolleyballChallengedByPoints(round, dataHolder.team1Score);
                    UiHelper.showVolleyballChallengedToPoints(round, dataHolder.team2Score);
                    // Hidden on every bind, so a recycled row never shows the action images from
                    // the shared layout.
                    dataHolder.leftAction.setVisibility(View.GONE);
                    dataHolder.rightAction.setVisibility(View.GONE);

                    break;
            }

        }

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
         * Finds the data row's views once per inflated layout, including the two action images
         * that binding hides.
         */
        public class DataHolder extends RecyclerView.ViewHolder {

            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView leftAction;
            public ImageView rightAction;

            public DataHolder(@NonNull View dataView) {
                super(dataView);
                attemptLabel = (TextView)dataView.findViewById(R.id.attempt);
                team1Score = (TextView)dataView.findViewById(R.id.team1Score);
                team2Score = (TextView)dataView.findViewById(R.id.team2Score);
                leftAction = dataView.findViewById(R.id.teamLeftAction);
                rightAction = dataView.findViewById(R.id.teamRightAction);


            }
        }
    }

    /**
     * Returns the first team whose stored id equals the argument, or null for a null or empty list
     * or when nothing matches. equals is called on the stored id, so a null argument finds
     * nothing.
     */
    public Team getTeamById(String id) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        for (Team team : teams) {
            if (team.getTeamId().equals(id)) {
                return team;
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
