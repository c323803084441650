/*
 * Shows a table tennis match's tournament score on a portrait screen built on the broadcast
 * player. onCreate sets the layout, binds views, starts empty round, user and team lists and
 * configures a horizontal list. When the intent carries a tournament id, it fetches the match
 * through SportsApiCalls with a TableTennisScoreCallback that holds this activity. The public
 * fields are the state shared with that callback and with the inner TableTennisRoundsAdapter. The
 * adapter reads matchMode, both score cards, findUser and findTeam to fill its header item, and
 * shows set scores for the other entries.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.TableTennisScoreCallback;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107TableTennisScoreActivity extends BroadcastPlayerActivity {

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
    @BindView(R.id.tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * Also copied into the inherited broadcastId, so playback and the score fetch refer to the
     * same match.
     */
    public String matchId;
    public String tournamentId;
    /**
     * Start empty in onCreate; findUser and findTeam treat a null or empty list as no match.
     */
    public List<User> users;
    public List<Team> teams;
    public List<Rounds> rounds;
    public TableTennisRoundsAdapter roundsAdapter;
    /**
     * The two sides of the match, whose ids name the header columns through findUser in buddy mode
     * or findTeam otherwise.
     */
    public TableTennisScoreCard firstScoreCard;
    public TableTennisScoreCard secondScoreCard;
    public TournamentScore tournamentScore;
    public D107TableTennisScoreCard d107ScoreCard;
    /**
     * Compared with equals("buddy") in the adapter to choose between player names and team names.
     */
    public String matchMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the screen to portrait before any layout is set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_table_tennis_score);
        // Must come after setContentView so the @BindView ids can be found in the inflated layout.
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Lays out the header and set items side by side with horizontal scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _tableTennisRecycleView.setLayoutManager(linearLayoutManager);
        // Declares that adapter updates do not alter the list view's own size, so RecyclerView can
        // skip relaying out its parent.
        _tableTennisRecycleView.setHasFixedSize(true);
        // Each extra is read only when present; an absent extra leaves its field null.
        if(getIntent() != null){
            if(getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }
            if(getIntent().getStringExtra("tournamentId") != null){
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Only tournamentId gates the fetch, so matchId may still be null when the request is
            // made.
            if(tournamentId != null){
                SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new TableTennisScoreCallback(this));
            }
        }
    }

    @Override
    public void onBackPressed(){
        // Default back handling runs first, then finish closes this activity explicitly.
        super.onBackPressed();
        finish();
    }

    /**
     * Linear scan returning the first team whose id equals id, or null for a null or empty list or
     * when none match; with duplicate ids the earliest entry wins.
     */
    public Team findTeam(String id) {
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

    /**
     * Matches contactNo against each user's contact number and returns the first hit, or null
     * under the same conditions as findTeam.
     */
    public User findUser(String contactNo) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Adapter over round entries: an entry flagged isTableHeader becomes a header item and every
     * other entry becomes a set item.
     */
    public class TableTennisRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public TableTennisRoundsAdapter(List<Rounds> rounds, Context context) {
            // Keeps the caller's list itself, so later changes to it appear once the adapter is
            // notified.
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 1 = table header row, 2 = set data row
            switch (viewType) {
                case 1:
                    View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_header_view, parent, false);
                    return  new TableTennisHeaderViewHolder(headerView);
                case 2:
                    View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_data_view, parent, false);
                    return  new TableTennisDataViewHolder(dataView);
            }
            // getItemViewType returns only 1 or 2, so this null is not reached for types this
            // adapter produces.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Read for every position, though only set items use it.
            Rounds round = rounds.get(position);
            switch (holder.getItemViewType()){
                case 1:
                    TableTennisHeaderViewHolder headerViewHolder = (TableTennisHeaderViewHolder) holder;
                    // A header with no score card on a side leaves that column unset, so a
                    // recycled holder may keep earlier text.
                    if(getActivity().matchMode.equals("buddy")){
                        headerViewHolder.headerLabel.setText("Players");
                        if(getActivity().firstScoreCard != null){
                            // Score card ids are compared against contact numbers here, because
                            // findUser matches on getContactNo.
                            User user = getActivity().findUser(getActivity().firstScoreCard.getId());
                            // A player who is not found is skipped, so the first column is not
                            // updated.
                            if (user != null)
                                UiHelper.showUserName(user, headerViewHolder.team1);
                        }
                        if(getActivity().secondScoreCard != null){
                            User user = getActivity().findUser(getActivity().secondScoreCard.getId());
                            // A second player whose id is not found leaves the name blank.
                            headerViewHolder.team2.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                        }
                    }else{
                        headerViewHolder.headerLabel.setText("Teams");
                        if(getActivity().firstScoreCard != null){
                            // In team mode the same score card ids are looked up as team ids.
                            Team team = getActivity().findTeam(getActivity().firstScoreCard.getId());
                            // A team that is not found is skipped, leaving the first column as it
                            // was.
                            if (team != null)
                                UiHelper.showTeamName(team, headerViewHolder.team1);
                        }
                        if(getActivity().secondScoreCard != null){
                            Team team = getActivity().findTeam(getActivity().secondScoreCard.getId());
                            // A second team whose id is not found leaves the name blank.
                            headerViewHolder.team2.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                        }
                    }
                    break;
                case 2:
                    TableTennisDataViewHolder dataViewHolder = (TableTennisDataViewHolder) holder;
                    // The position counts any header entry before it: with a header at index 0,
                    // the set at index 2 is passed 2.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attempt);
                    // Both sides' points for the set come from the same Rounds entry.
                    UiHelper.showTableTennisChallengedByPoints(round, dataViewHolder.team1Score);
                    UiHelper.showTableTennisChallengedToPoints(round, dataViewHolder.team2Score);
                    // Set items here hold no action icons, so nothing needs hiding.
                    break;
            }
        }

        /**
         * Returns the enclosing activity, whose fields are read fresh at each bind.
         */
        private DViewTT1D107TableTennisScoreActivity getActivity() {
            return DViewTT1D107TableTennisScoreActivity.this;
        }

        @Override
        public int getItemCount() {
            // Header and set entries are counted together.
            return rounds.size();
        }

        @Override
        public int getItemViewType(int pos){
            // The view type is chosen per entry, so a header entry may appear at any index.
            Rounds round = rounds.get(pos);
            if(round.isTableHeader()){
                return 1;
            }else {
                return 2;
            }
        }

        /**
         * Header views are found once here and reused when the holder is recycled.
         */
        public class TableTennisHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1;
            public TextView team2;

            public TableTennisHeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1 = itemView.findViewById(R.id.team1);
                team2 = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds a set item's label and the two side scores that onBindViewHolder fills.
         */
        public class TableTennisDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;

            public TableTennisDataViewHolder(View itemView) {
                super(itemView);
                attempt = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }
        }


    }
}
