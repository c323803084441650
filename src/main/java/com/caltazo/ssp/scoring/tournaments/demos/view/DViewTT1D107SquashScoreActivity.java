/*
 * Shows a squash match's tournament score on a portrait screen built on the broadcast player.
 * onCreate inflates the layout, binds views, starts empty user, team and round lists and sets up a
 * horizontal list. When the launching intent carries a tournament id, it asks SportsApiCalls for
 * the match and passes a SquashScoreCallback holding this activity. The public fields are the
 * state that callback and the inner SquashRoundsAdapter share. The adapter reads matchMode, the
 * two score cards, findUser and findTeam to label its header item, and shows one item per set for
 * the other entries.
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
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.Rounds;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.SquashScoreCallback;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107SquashScoreActivity extends BroadcastPlayerActivity {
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
    @BindView(R.id.squashRecycleView)
    public RecyclerView _squashRecycleView;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.userCardView)
    public CardView _userCardView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * Also copied into the inherited broadcastId, so the broadcast player and the score fetch use
     * the same match id.
     */
    public String matchId;
    public String tournamentId;
    /**
     * These start as empty lists in onCreate; findUser and findTeam return null for a null or
     * empty list, so a lookup before data arrives yields null.
     */
    public List<User> users;
    public List<Team> teams;
    public List<Rounds> rounds;
    public SquashRoundsAdapter roundsAdapter;
    /**
     * The two sides of the match. Their ids are matched against contact numbers in buddy mode and
     * against team ids otherwise, to name the header columns.
     */
    public SquashScoreCard firstScoreCard;
    public SquashScoreCard secondScoreCard;
    public TournamentScore tournamentScore;
    public D107SquashScoreCard d107ScoreCard;
    /**
     * The adapter compares this with equals("buddy"): that value selects player names and any
     * other value selects team names.
     */
    public String matchMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_squash_score);
        // Must follow setContentView so the bound ids exist in the inflated layout; the generated
        // _ViewBinding class then fills the @BindView fields.
        ButterKnife.bind(this);
        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();
        // Lays items out side by side with horizontal scrolling, with the header and each set as
        // separate items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _squashRecycleView.setLayoutManager(linearLayoutManager);
        // Declares that adapter changes do not alter the list view's own size, so RecyclerView can
        // skip relaying out its parent on updates.
        _squashRecycleView.setHasFixedSize(true);
        // Each extra is read only when present, so a missing extra leaves its field null.
        if(getIntent() != null){
            if(getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }
            if(getIntent().getStringExtra("tournamentId") != null){
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // The fetch is gated on tournamentId alone; if the matchId extra was absent, the call
            // still goes out with a null match id.
            if(tournamentId != null){
                SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new SquashScoreCallback(this));
            }
        }
    }

    /**
     * Adapter over the round entries: entries flagged isTableHeader become header items and all
     * others become set items, with names taken from the outer activity.
     */
    public class SquashRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public SquashRoundsAdapter(List<Rounds> rounds, Context context) {
            // Keeps the given list itself, not a copy, so later changes to that list appear once
            // the adapter is notified.
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 1 = table header row, 2 = set data row
            switch (viewType) {
                case 1:
                    View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                    return  new SquashHeaderViewHolder(headerView);
                case 2:
                    View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                    return  new SquashDataViewHolder(dataView);
            }
            // getItemViewType yields only 1 or 2, so this null is not reached for types produced
            // by this adapter.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Fetched for both view types but read only by set items.
            Rounds round = rounds.get(position);
            switch (holder.getItemViewType()){
                case 1:
                    SquashHeaderViewHolder headerViewHolder = (SquashHeaderViewHolder) holder;
                    // Both the header text and the lookup that runs depend on matchMode. A side
                    // with no score card leaves that column's text as it was, which on a recycled
                    // holder may be earlier text.
                    if(getActivity().matchMode.equals("buddy")){
                        headerViewHolder.headerLabel.setText("Players");
                        if(getActivity().firstScoreCard != null){
                            // Score card ids are compared against contact numbers here, because
                            // findUser matches on getContactNo.
                            User user = getActivity().findUser(getActivity().firstScoreCard.getId());
                            UiHelper.showUserName(user, headerViewHolder.team1);
                        }
                        if(getActivity().secondScoreCard != null){
                            User user = getActivity().findUser(getActivity().secondScoreCard.getId());
                            // An unknown id leaves this name blank.
                            headerViewHolder.team2.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                        }
                    }else{
                        headerViewHolder.headerLabel.setText("Teams");
                        if(getActivity().firstScoreCard != null){
                            // In team mode the same score card ids are matched against team ids
                            // instead.
                            Team team = getActivity().findTeam(getActivity().firstScoreCard.getId());
                            UiHelper.showTeamName(team, headerViewHolder.team1);
                        }
                        if(getActivity().secondScoreCard != null){
                            Team team = getActivity().findTeam(getActivity().secondScoreCard.getId());
                            // An unknown team id leaves the name blank here in the same way.
                            headerViewHolder.team2.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                        }
                    }
                    break;
                case 2:
                    SquashDataViewHolder dataViewHolder = (SquashDataViewHolder) holder;
                    // The position passed counts any header entry before it: with one header at
                    // index 0, the set at index 1 is passed 1 and the set at index 3 is passed 3.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attempt);
                    // Both sides' points for this set come from the same Rounds entry.
                    UiHelper.showSquashChallengedByPoints(round, dataViewHolder.team1Score);
                    UiHelper.showSquashChallengedToPoints(round, dataViewHolder.team2Score);
                    // Both action icons are hidden on every set item, including recycled holders
                    // that may have shown them.
                    dataViewHolder.leftAction.setVisibility(View.GONE);
                    dataViewHolder.rightAction.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Gives the adapter the enclosing activity, whose fields it reads at bind time rather than
         * copying them.
         */
        private DViewTT1D107SquashScoreActivity getActivity() {
            return DViewTT1D107SquashScoreActivity.this;
        }

        @Override
        public int getItemCount() {
            // Counts header and set entries together.
            return rounds.size();
        }

        @Override
        public int getItemViewType(int pos){
            // The type is decided per entry, so a header entry may sit at any index, not only
            // first.
            Rounds round = rounds.get(pos);
            if(round.isTableHeader()){
                return 1;
            }else {
                return 2;
            }
        }

        /**
         * The header item's views are looked up once here and reused whenever RecyclerView
         * recycles this holder.
         */
        public class SquashHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1;
            public TextView team2;

            public SquashHeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1 = itemView.findViewById(R.id.team1);
                team2 = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds a set item's label, both scores and the two action icons that onBindViewHolder
         * hides.
         */
        public class SquashDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView leftAction;
            public ImageView rightAction;

            public SquashDataViewHolder(View itemView) {
                super(itemView);
                attempt = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
                leftAction = itemView.findViewById(R.id.teamLeftAction);
                rightAction = itemView.findViewById(R.id.teamRightAction);
            }
        }


    }

    /**
     * Linear scan that returns the first team whose id equals id. It returns null for a null or
     * empty list or when nothing matches, and duplicate ids resolve to the earliest entry.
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
     * Same scan as findTeam, but it matches contactNo against each user's contact number; the
     * first match wins and null means not found.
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

}
