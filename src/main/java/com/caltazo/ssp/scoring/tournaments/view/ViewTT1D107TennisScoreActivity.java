/*
 * Shows the live score of a tennis match in a tournament. It reads matchId and tournamentId from
 * the intent, requests the result through SportsApiCalls with a TennisScoreResponseHandler given
 * this activity, and repeats that request every five seconds on a Handler until onDestroy. The
 * nested TennisRoundsAdapter lays out one header column and one column per set. It reads the
 * activity's public matchType, score-card, team and user fields through getTeamById and
 * getUserByContactNo. showMatchNotStarted switches the screen to its not-started panel.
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
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.TennisScoreResponseHandler;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107TennisScoreActivity extends LivePlayerActivity {
    public D107TennisScoreCard d107ScoreCard;
    public Context mContext;
    public TennisRoundsAdapter mTennisRoundsAdapter;
    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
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
    @BindView(R.id.tennisRecycleView)
    public RecyclerView _tennisRecycleView;
    public TournamentScore liveScoreCard;
    public TennisScoreCard leftScoreCard;
    /**
     * The adapter resolves each card's getId to a player or a team for the header. A null right
     * card stops the header after the left name is filled.
     */
    public TennisScoreCard rightScoreCard;
    public List<Rounds> rounds;
    public List<Team> teams;
    public List<User> users;
    public String tournamentId;
    public String matchId;
    /**
     * The adapter calls equals on this field when a header row binds, so it must be set before
     * that. "buddy" means player names; any other value means team names.
     */
    public String matchType;

    /**
     * Built during activity construction, so posted runnables run on that thread's looper.
     * onDestroy uses this same instance to cancel refreshRunnable.
     */
    public Handler handler = new Handler();
    // Re-fetches the match result every five seconds.
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new TennisScoreResponseHandler(ViewTT1D107TennisScoreActivity.this));
                // The runnable requeues itself, so one pending refresh exists per chain. The
                // five-second delay counts from this call.
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                // Polling stops if a refresh fails.
            }

        }
    };

    /**
     * Hides the result and score cards and shows the not-started panel. It uses bound views, so it
     * is only valid after onCreate has bound them.
     */
    public static void showMatchNotStarted(ViewTT1D107TennisScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(ViewTT1D107TennisScoreActivity.this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_tennis_score);
        // ButterKnife.bind runs after setContentView because each @BindView lookup throws if its
        // id is not yet in the view tree.
        ButterKnife.bind(ViewTT1D107TennisScoreActivity.this);

        mContext = getApplicationContext();
        User loginUser = (User) UiHelper.readStoredPreference(mContext, "user");

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();

        // Set columns are placed side by side in a horizontal list. Fixed size lets RecyclerView
        // skip resizing itself on adapter changes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ViewTT1D107TennisScoreActivity.this, LinearLayoutManager.HORIZONTAL, false);
        _tennisRecycleView.setLayoutManager(linearLayoutManager);
        _tennisRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The inherited broadcastId takes the match id as its value.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Nothing is fetched or polled unless a tournament id arrived. A null matchId is
            // passed through unchanged.
            if (tournamentId != null) {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new TennisScoreResponseHandler(ViewTT1D107TennisScoreActivity.this));
                // The runnable posted here runs on the next loop turn and fetches again right
                // after the call above. After that, it repeats every five seconds.
                handler.post(refreshRunnable);
            }
        }
    }

    /**
     * Returns the first team in list order whose id equals teamId, or null for a null or empty
     * list or no match. A team with a null id throws NullPointerException during the scan.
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
     * Returns the first user in list order whose contact number equals contactNo, or null when
     * there is none. Buddy-match headers pass a score card's id as the contact number.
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
     * Header entries, those with isTableHeader true, become type 1 and all others type 2. This
     * adapter reuses the table tennis header and data row layouts. It keeps the caller's list by
     * reference, so the caller must notify it after changing that list.
     */
    public class TennisRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public class TennisHeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1Text;
            public TextView team2Text;

            public TennisHeaderViewHolder(View view) {
                super(view);
                headerLabel = view.findViewById(R.id.headerLabel);
                team1Text = view.findViewById(R.id.team1);
                team2Text = view.findViewById(R.id.team2);
            }
        }

        public class TennisDataViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptText;
            public TextView team1ScoreText;
            public TextView team2ScoreText;

            public TennisDataViewHolder(View view) {
                super(view);
                attemptText = view.findViewById(R.id.attempt);
                team1ScoreText = view.findViewById(R.id.team1Score);
                team2ScoreText = view.findViewById(R.id.team2Score);
            }
        }

        public TennisRoundsAdapter(List<Rounds> rounds, Context mContext) {
            this.rounds = rounds;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType yields only 1 or 2, so the null holder is not returned for this
            // adapter's own items.
            RecyclerView.ViewHolder holder = null;
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_header_view, parent, false);
                holder = new TennisHeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_data_view, parent, false);
                holder = new TennisDataViewHolder(view);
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
                    TennisHeaderViewHolder viewHolder = (TennisHeaderViewHolder) holder;
                    // The header shows players for "buddy" matches and teams otherwise. A lookup
                    // that returns null leaves the TextView's earlier text, including text from a
                    // recycled holder.
                    if (getActivity().matchType.equals("buddy")) {
                        viewHolder.headerLabel.setText("Players");
                        if (getActivity().leftScoreCard != null) {
                            User leftUser = getActivity().getUserByContactNo(getActivity().leftScoreCard.getId());
                            if (leftUser != null)
                                UiHelper.showUserName(leftUser, viewHolder.team1Text);
                        }
                        if (getActivity().rightScoreCard == null)
                            return;
                        User user = getActivity().getUserByContactNo(getActivity().rightScoreCard.getId());
                        if (user != null)
                            viewHolder.team2Text.setText(AppUtils.capitalizeWords(user.getName()));
                    } else {
                        viewHolder.headerLabel.setText("Teams");
                        if (getActivity().leftScoreCard != null) {
                            Team leftTeam = getActivity().getTeamById(getActivity().leftScoreCard.getId());
                            if (leftTeam != null)
                                UiHelper.showTeamName(leftTeam, viewHolder.team1Text);
                        }
                        // Returning here skips only the right name. The left name has already been
                        // set.
                        if (getActivity().rightScoreCard == null)
                            return;
                        Team team = getActivity().getTeamById(getActivity().rightScoreCard.getId());
                        if (team != null)
                            viewHolder.team2Text.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    }
                    break;
                case 2:
                    TennisDataViewHolder dataViewHolder = (TennisDataViewHolder) holder;
                    // Because the position includes the header row, a header at position 0 makes
                    // the first set row receive 1.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attemptText);
                    // Points are shown as plain numbers through String.valueOf, one TextView per
                    // side.
                    dataViewHolder.team1ScoreText.setText(String.valueOf(round.getChallengedByPoints()));
                    dataViewHolder.team2ScoreText.setText(String.valueOf(round.getChallengedToPoints()));
                    break;
            }
        }

        /**
         * Gives the inner adapter access to the enclosing activity's fields and lookup methods.
         */
        private ViewTT1D107TennisScoreActivity getActivity() {
            return ViewTT1D107TennisScoreActivity.this;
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
        // Cancelling the queued runnable stops polling. Otherwise the loop would keep fetching and
        // keep this activity referenced after it is destroyed.
        handler.removeCallbacks(refreshRunnable);
    }
}
