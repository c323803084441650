/*
 * Shows a live-updating squash score screen for one tournament match, with the sets laid out in a
 * horizontal list. onCreate reads matchId and tournamentId from the intent and fetches the match
 * result with a SquashScoreCallback that is given this activity. It then starts refreshTask, which
 * repeats the fetch every 5000 ms until onDestroy removes it. RoundsAdapter renders its rounds
 * list as a header row naming both sides, followed by one row per set. The header resolves names
 * through findUser or findTeam depending on userType, which must be non-null before any header row
 * binds.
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

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks5.SquashScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107SquashScoreActivity extends LivePlayerActivity {
    public String tournamentId, matchId, userType;
    public Context context;
    public List<User> users;
    public List<Team> teams;
    /**
     * Starts empty. RoundsAdapter keeps whatever list reference it is constructed with, not this
     * field.
     */
    public List<Rounds> rounds;
    public D107SquashScoreCard scoreCard;
    /**
     * The two sides whose ids the header row resolves. Either may be null, and the header checks
     * each one before use.
     */
    public SquashScoreCard leftCard, rightCard;
    public TournamentScore tournamentScore;
    @BindView(R.id.headerLabel) public TextView _headerLabel;
    @BindView(R.id.teamNameLeft) public TextView _teamNameLeft;
    @BindView(R.id.teamLeftTotal) public TextView _teamLeftTotal;
    @BindView(R.id.teamLeftAction) public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel) public TextView _teamLeftActionLabel;
    @BindView(R.id.teamNameRight) public TextView _teamNameRight;
    @BindView(R.id.teamRightTotal) public TextView _teamRightTotal;
    @BindView(R.id.teamRightAction) public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel) public TextView _teamRightActionLabel;
    @BindView(R.id.squashRecycleView) public RecyclerView _squashRecycleView;
    @BindView(R.id.resultCardView) public CardView _resultCardView;
    @BindView(R.id.userCardView) public CardView _userCardView;
    @BindView(R.id.matchNotStarted_rl) public RelativeLayout _matchNotStarted_rl;
    public RoundsAdapter roundsAdapter;
    public Handler refreshHandler = new Handler();
    // Polls the match result every five seconds until the activity is destroyed.
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                // As in the rugby screen, an exception before postDelayed ends the cycle, since
                // nothing re-posts the task.
                int DELAY = 5000;
                SportsApiCalls.fetchMatchResult(matchId, tournamentId,
                        new SquashScoreCallback(ViewTT1D107SquashScoreActivity.this));
                refreshHandler.postDelayed(this, DELAY);
            } catch (Exception ignored) {}
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_squash_score);
        // Must follow setContentView so the annotated views can be found in the inflated layout.
        ButterKnife.bind(this);

        context = getApplicationContext();
        User currentUser = (User) UiHelper.readStoredPreference(context, "user");
        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();
        // Horizontal orientation lays the header and set rows side by side instead of stacking
        // them.
        LinearLayoutManager lLayout = new LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false);
        _squashRecycleView.setLayoutManager(lLayout);
        _squashRecycleView.setHasFixedSize(true);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null)
                tournamentId = getIntent().getStringExtra("tournamentId");
            // The first fetch and the polling start only when a tournament id arrived in the
            // intent.
            if (tournamentId != null) {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new SquashScoreCallback(this));
                refreshHandler.post(refreshTask);
            }
        }
    }

    /**
     * Matches on contact number. In buddy mode, the header passes the left and right cards' ids
     * here.
     */
    public User findUser(String id) {
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (u.getContactNo().equals(id))
                    return u;
            }
        }
        return null;
    }

    /**
     * In team mode, the header resolves card ids here against teamId. The first match wins, and an
     * empty list or no match gives null.
     */
    public Team findTeam(String id) {
        if (this.teams != null && !this.teams.isEmpty())
            for (Team t : teams) if (t.getTeamId().equals(id)) return t;
        return null;
    }

    /**
     * An inner class, so binds can read the activity's userType, leftCard, rightCard, users and
     * teams. The context argument is not stored.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;
        public RoundsAdapter(List<Rounds> rounds, Context context) { this.rounds = rounds; }
        // View type 1 is the table header row, 2 a data row.
        @Override
        public int getItemViewType(int position) {
            Rounds m = rounds.get(position);
            if (m.isTableHeader()) return 1;
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view = null;
            // getItemViewType only ever returns 1 or 2, so these are the only cases reached. Each
            // inflates its layout against the parent with attach set to false, and RecyclerView
            // adds the view itself.
            switch (viewType) {
                case 1:
                    view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view,
                            parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case 2:
                    view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view,
                            parent, false);
                    viewHolder = new DataViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            Rounds m = rounds.get(pos);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // "buddy" resolves both sides as users by contact number, and any other value
                    // resolves them as teams. A null userType throws at this equals call.
                    if (userType.equals("buddy")) {
                        headerViewHolder.headerLabel.setText("Players");
                        if (leftCard != null) {
                            User leftUser = findUser(leftCard.getId());
                            UiHelper.showUserName(leftUser, headerViewHolder.team1);
                        }
                        // With no right card, the bind returns early and leaves team2 holding
                        // whatever the recycled header last showed.
                        if (rightCard == null) return;
                        User rightUser = findUser(rightCard.getId());
                        // An unknown right player id leaves this name blank.
                        headerViewHolder.team2.setText(rightUser != null ? AppUtils.capitalizeWords(rightUser.getName()) : "");
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (leftCard != null) {
                            Team leftTeam = findTeam(leftCard.getId());
                            UiHelper.showTeamName(leftTeam, headerViewHolder.team1);
                        }
                        if (rightCard == null) return;
                        Team rightTeam = findTeam(rightCard.getId());
                        // Team names are capitalized with capitalizeWords. An unknown right team
                        // id leaves the name blank.
                        headerViewHolder.team2.setText(rightTeam != null ? AppUtils.capitalizeWords(rightTeam.getTeamName()) : "");
                    }
                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) holder;
                    // pos is the adapter position. So with the header at position 0, the row at
                    // position 1 is labelled with 1 and the row at position 3 with 3.
                    UiHelper.showStringPlusInt("Set ", pos, dataViewHolder.attempt);
                    UiHelper.showSquashChallengedByPoints(m, dataViewHolder.team1Score);
                    UiHelper.showSquashChallengedToPoints(m, dataViewHolder.team2Score);
                    // Both action icons in set rows are hidden on every bind.
                    dataViewHolder.leftAction.setVisibility(View.GONE);
                    dataViewHolder.rightAction.setVisibility(View.GONE);
                    break;
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1, team2;
            public HeaderViewHolder(View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                team1 = (TextView) view.findViewById(R.id.team1);
                team2 = (TextView) view.findViewById(R.id.team2);
            }
        }

        public class DataViewHolder extends RecyclerView.ViewHolder{
            public TextView attempt, team1Score, team2Score;
            public ImageView leftAction, rightAction;
            public DataViewHolder(View v){
                super(v);
                attempt = (TextView) v.findViewById(R.id.attempt);
                team1Score = (TextView) v.findViewById(R.id.team1Score);
                team2Score = (TextView) v.findViewById(R.id.team2Score);
                leftAction = (ImageView) v.findViewById(R.id.teamLeftAction);
                rightAction = (ImageView) v.findViewById(R.id.teamRightAction);
            }
        }

        @Override
        public int getItemCount() { return rounds.size(); }
    }
    /**
     * Static, so it takes the activity explicitly. It shows the not-started layout and hides the
     * result card and the user card.
     */
    public static void showNotStarted(ViewTT1D107SquashScoreActivity self) {
        self._matchNotStarted_rl.setVisibility(View.VISIBLE);
        self._resultCardView.setVisibility(View.GONE);
        self._userCardView.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending refreshTask runs so the five-second fetches stop once the activity is
        // destroyed.
        refreshHandler.removeCallbacks(refreshTask);
    }
}
