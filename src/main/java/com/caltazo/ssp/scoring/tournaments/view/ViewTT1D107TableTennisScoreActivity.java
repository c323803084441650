/*
 * Shows the live score of a table tennis match in a tournament. onCreate reads matchId and
 * tournamentId from the launching intent and requests the match result through SportsApiCalls,
 * handing a TableTennisScoreCallback this activity. It then starts a handler loop that repeats the
 * request every five seconds until onDestroy removes it. The nested TableTennisRoundsAdapter reads
 * the public score-card, matchType, team and user fields when binding rows, and resolves a card's
 * id to a name through getTeamById or getUserByContactNo. showMatchNotStarted replaces the result
 * and score cards with a not-started panel.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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

import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.TableTennisScoreCallback;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107TableTennisScoreActivity extends LivePlayerActivity {
    public D107TableTennisScoreCard d107ScoreCard;
    public Context mContext;
    public TableTennisRoundsAdapter mTableTennisRoundsAdapter;
    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
    @BindView(R.id.tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;
    @BindView(R.id.teamLeftTotal)
    public TextView _teamLeftTotal;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.teamRightTotal)
    public TextView _teamRightTotal;
    public TournamentScore liveScoreCard;
    /**
     * The header row feeds each card's getId value to getUserByContactNo or getTeamById. Either
     * card may be null, and the adapter checks for that before using it.
     */
    public TableTennisScoreCard leftScoreCard;
    public TableTennisScoreCard rightScoreCard;
    public List<Rounds> rounds;
    public List<Team> teams;
    public List<User> users;
    public String tournamentId;
    public String matchId;
    /**
     * matchType must be non-null before any header row binds, because the adapter calls equals on
     * it. A value of "buddy" selects player lookups, and any other value selects team lookups.
     */
    public String matchType;

    /**
     * This handler is created while the activity is constructed, so its callbacks run on that
     * thread's looper. The same instance schedules refreshRunnable and removes it in onDestroy,
     * which is what ends the loop.
     */
    public Handler handler = new Handler();
    // Re-fetches the match result every five seconds.
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new TableTennisScoreCallback(ViewTT1D107TableTennisScoreActivity.this));
                // Queuing from inside run keeps one pending refresh per chain. The 5000 ms delay
                // is measured from this point.
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                // Polling stops if a refresh fails.
            }

        }
    };

    /**
     * This method is static and takes the activity explicitly. It touches bound views, so it can
     * only run after onCreate has called ButterKnife.bind.
     */
    public static void showMatchNotStarted(ViewTT1D107TableTennisScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(ViewTT1D107TableTennisScoreActivity.this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_table_tennis_score);
        // This call must follow setContentView. ButterKnife.bind resolves every @BindView id in
        // the window's view tree, and each required lookup throws if its view is not present yet.
        ButterKnife.bind(ViewTT1D107TableTennisScoreActivity.this);

        mContext = getApplicationContext();
        User loginUser = (User) UiHelper.readStoredPreference(mContext, "user");

        // The lists start empty, so the two lookup methods return null instead of matching
        // anything until the lists are filled.
        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Round columns are laid out side by side and scroll horizontally. setHasFixedSize lets
        // RecyclerView skip resizing itself when the adapter's contents change.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ViewTT1D107TableTennisScoreActivity.this, LinearLayoutManager.HORIZONTAL, false);
        _tableTennisRecycleView.setLayoutManager(linearLayoutManager);
        _tableTennisRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId is inherited from LivePlayerActivity, and here the match id doubles
                // as the broadcast id.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Without a tournament id, nothing is fetched and no polling starts. matchId may still
            // be null at this point and is passed along as it is.
            if (tournamentId != null) {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new TableTennisScoreCallback(ViewTT1D107TableTennisScoreActivity.this));
                // handler.post runs refreshRunnable on the next turn of the message loop. That run
                // fetches once more right after the call above, then begins the five-second cycle.
                handler.post(refreshRunnable);
            }
        }
    }

    /**
     * Scans the list in order and returns the first team whose id equals teamId, so duplicate ids
     * resolve to the earliest entry. A null or empty list, or no match, gives null. A null teamId
     * never matches, but a team whose own id is null throws NullPointerException.
     */
    public Team getTeamById(String teamId) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team;
            }
        }

        return null;
    }

    /**
     * Scans the list in order and returns the first user whose contact number equals contactNo. In
     * buddy matches the adapter passes a score card's id here. A null or empty list, or no match,
     * gives null.
     */
    public User getUserByContactNo(String contactNo) {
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
     * Renders one column per entry in the list it was given. Entries whose isTableHeader is true
     * get view type 1 and the header layout, and all others get type 2 and the data layout. The
     * list is held by reference, so changes to it appear only after the adapter is notified.
     */
    public class TableTennisRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public class TableTennisHeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1Text;
            public TextView team2Text;

            public TableTennisHeaderViewHolder(View view) {
                super(view);
                headerLabel = view.findViewById(R.id.headerLabel);
                team1Text = view.findViewById(R.id.team1);
                team2Text = view.findViewById(R.id.team2);
            }
        }

        public class TableTennisDataViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptText;
            public TextView team1ScoreText;
            public TextView team2ScoreText;

            public TableTennisDataViewHolder(View view) {
                super(view);
                attemptText = view.findViewById(R.id.attempt);
                team1ScoreText = view.findViewById(R.id.team1Score);
                team2ScoreText = view.findViewById(R.id.team2Score);
            }
        }

        public TableTennisRoundsAdapter(List<Rounds> rounds, Context mContext) {
            this.rounds = rounds;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType only ever returns 1 or 2, so this null fallback is not reached for
            // the adapter's own items.
            RecyclerView.ViewHolder holder = null;
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_header_view, parent, false);
                holder = new TableTennisHeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_data_view, parent, false);
                holder = new TableTennisDataViewHolder(view);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            if (round.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    TableTennisHeaderViewHolder viewHolder = (TableTennisHeaderViewHolder) holder;
                    // In "buddy" matches both sides are players found by contact number; otherwise
                    // they are teams found by id. When a lookup finds nothing, the TextView keeps
                    // its existing text, which on a recycled holder is whatever it showed before.
                    if (getActivity().matchType.equals("buddy")) {
                        viewHolder.headerLabel.setText("Players");
                        if (getActivity().leftScoreCard != null) {
                            User leftUser = getActivity().getUserByContactNo(getActivity().leftScoreCard.getId());
                            if (leftUser != null)
                                UiHelper.showUserName(leftUser, viewHolder.team1Text);
                        }
                        // If the right card is missing, the method returns before the right name
                        // is set. The left name has already been filled in by this point.
                        if (getActivity().rightScoreCard == null)
                            return;
                        User user = getActivity().getUserByContactNo(getActivity().rightScoreCard.getId());
                        // The right name is capitalized here directly, while the left name goes
                        // through UiHelper.showUserName.
                        if (user != null)
                            viewHolder.team2Text.setText(AppUtils.capitalizeWords(user.getName()));
                    } else {
                        viewHolder.headerLabel.setText("Teams");
                        if (getActivity().leftScoreCard != null) {
                            Team leftTeam = getActivity().getTeamById(getActivity().leftScoreCard.getId());
                            if (leftTeam != null)
                                UiHelper.showTeamName(leftTeam, viewHolder.team1Text);
                        }
                        if (getActivity().rightScoreCard == null)
                            return;
                        Team team = getActivity().getTeamById(getActivity().rightScoreCard.getId());
                        if (team != null)
                            viewHolder.team2Text.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    }
                    break;
                case 2:
                    TableTennisDataViewHolder dataViewHolder = (TableTennisDataViewHolder) holder;
                    // The raw adapter position is passed, so the count includes the header. With
                    // the header at position 0, the first set row receives 1 and the second
                    // receives 2.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attemptText);
                    UiHelper.showTableTennisChallengedByPoints(round, dataViewHolder.team1ScoreText);
                    UiHelper.showTableTennisChallengedToPoints(round, dataViewHolder.team2ScoreText);
                    break;
            }
        }

        /**
         * Gives the inner adapter access to the enclosing activity's shared fields and lookup
         * methods.
         */
        private ViewTT1D107TableTennisScoreActivity getActivity() {
            return ViewTT1D107TableTennisScoreActivity.this;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable ends the refresh loop. Without this, the queued runnable
        // would keep fetching and keep a reference to this activity after it is destroyed.
        handler.removeCallbacks(refreshRunnable);
    }
}
