/*
 * Displays a live badminton score for a tournament match, polling the result service every 5
 * seconds with a D107BadmintonScoreCallback bound to this activity. onCreate binds views, takes
 * matchId and tournamentId from the intent and sets broadcastId to the match id. It starts
 * fetching only when a tournament id is present, and onDestroy cancels the queued poll.
 * BadmintonRoundsAdapter draws a horizontal table of one header column and one column per set,
 * reading matchType, users, teams and both score cards from the activity's fields. The header uses
 * contact numbers in buddy matches and team ids otherwise.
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
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.Rounds;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.D107BadmintonScoreCallback;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107BadmintonActivity extends LivePlayerActivity {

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
    public BadmintonRoundsAdapter adapter;
    public Context context;
    public List<Rounds> rounds;
    public List<User> users;
    public List<Team> teams;
    public String matchId;
    /**
     * Unset in this class, yet a header row calls equalsIgnoreCase on it, so it must hold a value
     * before such a row is bound.
     */
    public String matchType;
    public String tournamentId;
    public D107BadmintonScoreCard scoreCard;
    public TournamentScore tournamentScore;
    /**
     * Side score cards whose ids the header resolves to names; either may be null, and that side
     * is then left unwritten.
     */
    public BadmintonScoreCard leftScoreCard;
    public BadmintonScoreCard rightScoreCard;
    public Handler handler = new Handler();
    /**
     * Issues one fetch per run and re-posts itself after 5000 ms. An exception from the fetch is
     * swallowed before the re-post, which ends the polling.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new D107BadmintonScoreCallback(ViewTT1D107BadmintonActivity.this));
                // Repeat this the same runnable code block again another 5 seconds
                handler.postDelayed(refreshRunnable, 5000);

            } catch (Exception ex) {
            }
        }
    };

    /**
     * Takes the activity as a parameter; it shows the waiting panel and hides the result and user
     * cards, and nothing in this class shows them again.
     */
    public static void showMatchNotStarted(ViewTT1D107BadmintonActivity ac) {
        ac._matchNotStarted_rl.setVisibility(View.VISIBLE);
        ac._resultCardView.setVisibility(View.GONE);
        ac._userCardView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Must precede ButterKnife.bind, which resolves the annotated ids inside this layout.
        setContentView(R.layout.activity_view_tt1_d107_badminton);
        ButterKnife.bind(this);
        context = getApplicationContext();
        User user = (User) UiHelper.readStoredPreference(context, "user");
        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Horizontal layout puts the header and each set side by side as columns.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _badmintonRecycleView.setLayoutManager(layoutManager);
        _badmintonRecycleView.setHasFixedSize(true);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Without a tournament id, nothing loads. With one, the direct call and the immediate
            // first run of refreshRunnable send two requests at startup.
            if (tournamentId != null) {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new D107BadmintonScoreCallback(ViewTT1D107BadmintonActivity.this));
                handler.post(refreshRunnable);
            }
        }
    }

    /**
     * Returns the first team whose id equals key, or null for a null or empty list or no match.
     */
    public Team findTeamById(String key) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        for (Team team: teams) {
            if (team.getTeamId().equals(key)) {
                return team;
            }
        }
        return null;
    }

    /**
     * Returns the first user whose contact number equals key, or null; buddy headers pass score
     * card ids here.
     */
    public User findUserByContactNo(String key) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (User user: users) {
            if (user.getContactNo().equals(key)) {
                return user;
            }
        }
        return null;
    }

    public class BadmintonRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public BadmintonRoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only types 1 and 2 create a holder, matching the two values getItemViewType can
            // return.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 1) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_header_view, parent, false);
                viewHolder = new BadmintonHeaderViewHolder(v);
            } else if (viewType == 2) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_data_view, parent, false);
                viewHolder = new BadmintonDataViewHolder(v);
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType( int position) {
            Rounds round = rounds.get(position);
            // A round flagged as table header becomes view type 1; every other round is a set row
            // of type 2, and there is no total row.
            if (round.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);
            int holderType = holder.getItemViewType();
            if (holderType == 1) {
                BadmintonHeaderViewHolder bh = (BadmintonHeaderViewHolder) holder;
                if (matchType.equalsIgnoreCase("buddy")) {
                    // In buddy matches the label text goes to the activity's own _headerLabel,
                    // while the team branch writes the row's headerLabel.
                    _headerLabel.setText("Players");
                    if (leftScoreCard != null) {
                        // The lookup result is passed on even when no user matches, so
                        // UiHelper.showUserName may receive null.
                        UiHelper.showUserName(findUserByContactNo(leftScoreCard.getId()), bh.leftTeam);
                    }
                    if (rightScoreCard != null) {
                        // A right card id that is not in users shows an empty name.
                        User u = findUserByContactNo(rightScoreCard.getId());
                        // No matching user writes an empty string, clearing any name left in a
                        // recycled row.
                        bh.rightTeam.setText(u != null ? AppUtils.capitalizeWords(u.getName()) : "");
                    }
                } else {
                    bh.headerLabel.setText("Teams");
                    if (leftScoreCard != null) {
                        // As with players, a failed team lookup passes null to
                        // UiHelper.showTeamName.
                        UiHelper.showTeamName(findTeamById(leftScoreCard.getId()), bh.leftTeam);
                    }
                    if (rightScoreCard != null) {
                        Team t = findTeamById(rightScoreCard.getId());
                        bh.rightTeam.setText(t != null ? AppUtils.capitalizeWords(t.getTeamName()) : "");
                    }
                }
            } else if (holderType == 2) {
                BadmintonDataViewHolder bp = (BadmintonDataViewHolder) holder;
                // The set number is the adapter position, so with the header at position 0 the
                // first set reads Set 1.
                UiHelper.showStringPlusInt("Set ", position, bp.attemptLabel);
                // The left column shows challenged-by points and the right shows challenged-to
                // points, both formatted by UiHelper from the round.
                UiHelper.showBadmintonChallengedByPoints(round, bp.leftScore);
                UiHelper.showBadmintonChallengedToPoints(round, bp.rightScore);
                // Both per-set action icons are hidden on every bind, so recycled rows never show
                // them.
                bp.leftAction.setVisibility(View.GONE);
                bp.rightAction.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }


        /**
         * Looks up headerLabel, team1 and team2 in the header row layout.
         */
        public class BadmintonHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView leftTeam;
            public TextView rightTeam;

            public BadmintonHeaderViewHolder(final View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                leftTeam = (TextView) view.findViewById(R.id.team1);
                rightTeam = (TextView) view.findViewById(R.id.team2);
            }
        }


        /**
         * Also holds the two side action icons, which onBindViewHolder always hides.
         */
        public class BadmintonDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView leftScore;
            public TextView rightScore;
            public ImageView leftAction;
            public ImageView rightAction;

            public BadmintonDataViewHolder(final View view) {
                super(view);
                attemptLabel = view.findViewById(R.id.attempt);
                leftScore = view.findViewById(R.id.team1Score);
                rightScore = view.findViewById(R.id.team2Score);
                leftAction = view.findViewById(R.id.teamLeftAction);
                rightAction = view.findViewById(R.id.teamRightAction);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the queued poll so the handler stops running it after the activity is gone;
        // requests already sent are not cancelled here.
        handler.removeCallbacks(refreshRunnable);
    }
}
