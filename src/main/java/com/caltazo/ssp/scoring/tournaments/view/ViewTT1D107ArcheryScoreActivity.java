/*
 * Displays a live archery score for one tournament match and keeps it current by polling. onCreate
 * binds views, reads matchId and tournamentId from the launching intent and copies matchId into
 * the inherited broadcastId. When a tournament id is present, it requests the match result with a
 * D107ArcheryScoreCallback holding this activity, then starts refreshRunnable, which repeats the
 * request every 5 seconds until onDestroy removes it. The inner ArcheryRoundsAdapter renders a
 * horizontal table of header, per-round and total columns, reading matchType, users, teams and the
 * two score cards directly from the activity's public fields. showMatchNotStarted swaps the score
 * cards for a waiting panel.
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
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.Rounds;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.D107ArcheryScoreCallback;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107ArcheryScoreActivity extends LivePlayerActivity {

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
    @BindView(R.id.archeryRecycleView)
    public RecyclerView _archeryRecycleView;
    @BindView(R.id.scoreCardView)
    public CardView _scoreCardView;
    @BindView(R.id.userCardView)
    public CardView _userCardView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
    public ArcheryRoundsAdapter adapter;
    public Context context;
    /**
     * Rounds list created empty in onCreate; the adapter keeps whatever list reference its
     * constructor receives, which need not be this one.
     */
    public List<Rounds> rounds;
    public List<User> users;
    public List<Team> teams;
    public String matchId;
    /**
     * Not assigned in this class, yet binding a header row calls equalsIgnoreCase on it, so it
     * must be non-null by then.
     */
    public String matchType;
    public String tournamentId;
    public D107ArcheryScoreCard scoreCard;
    /**
     * Score cards for the two sides. Header rows skip a null card, but a total row reads both
     * without a null check, so both must be set before one is bound.
     */
    public ArcheryScoreCard leftScoreCard;
    public ArcheryScoreCard rightScoreCard;
    public TournamentScore tournamentScore;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    public Handler handler = new Handler();
    /**
     * Each run sends one fetch and then schedules itself 5000 ms later, so it keeps running until
     * onDestroy removes it. If the fetch call throws, the empty catch swallows it before
     * postDelayed is reached, and the cycle ends.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new D107ArcheryScoreCallback(ViewTT1D107ArcheryScoreActivity.this));
                // Repeat this the same runnable code block again another 5 seconds
                handler.postDelayed(refreshRunnable, 5000);

            } catch (Exception ex) {
            }
        }
    };

    /**
     * Takes the activity as a parameter; it shows the not-started panel and hides both card views,
     * and nothing in this class makes them visible again.
     */
    public static void showMatchNotStarted(ViewTT1D107ArcheryScoreActivity ac) {
        ac._matchNotStarted_rl.setVisibility(View.VISIBLE);
        ac._scoreCardView.setVisibility(View.GONE);
        ac._userCardView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The layout must be set before ButterKnife.bind, which looks up the annotated ids in that
        // content view.
        setContentView(R.layout.activity_view_tt1_d107_archery_score);
        ButterKnife.bind(this);
        context = getApplicationContext();
        User user = (User) UiHelper.readStoredPreference(context, "user");
        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Horizontal orientation lays the rows out side by side, so each round becomes a column
        // between header and total.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _archeryRecycleView.setLayoutManager(layoutManager);
        _archeryRecycleView.setHasFixedSize(true);
        if (getIntent() != null) {
            // Each extra only overwrites its field when present, so a missing extra leaves the
            // field null.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The match id is the player's broadcastId, so the player plays this match.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // With no tournament id, nothing is fetched and no polling starts. Otherwise
            // handler.post runs refreshRunnable on the next loop turn, so startup issues two
            // fetches back to back: the direct call and the runnable's first run.
            if (tournamentId != null) {
               SportsApiCalls.fetchMatchResult(matchId, tournamentId, new D107ArcheryScoreCallback(ViewTT1D107ArcheryScoreActivity.this));
               handler.post(refreshRunnable);
            }
        }
    }

    /**
     * Linear scan returning the first team whose id equals key; null when the list is null, empty
     * or has no match.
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
     * Same scan keyed on contact number. In buddy matches a score card's id is looked up here, so
     * card ids are treated as contact numbers.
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

    /**
     * Row kinds come from Rounds.getTableViewType: 0 maps to view type 1 (header), 1 to 2 (one
     * round), and any other value to 3 (total). For table types [0, 1, 1, 2] the list shows a
     * header, two rounds and a total.
     */
    public class ArcheryRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public ArcheryRoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only view types 1 to 3 get a holder; getItemViewType returns nothing else, so the
            // null default is never returned from here.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 1) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_header_view, parent, false);
                viewHolder = new ArcheryHeaderViewHolder(v);
            } else if (viewType == 2) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_data_view, parent, false);
                viewHolder = new ArcheryDataViewHolder(v);
            } else if (viewType == 3) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_total_view, parent, false);
                viewHolder = new ArcheryTotalViewHolder(v);
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType( int position) {
            Rounds round = rounds.get(position);
            if (round.getTableViewType() == 0) {
                return 1;
            } else if (round.getTableViewType() == 1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);
            // Branches on the holder's own type, which RecyclerView set from getItemViewType when
            // the holder was created.
            int holderType = holder.getItemViewType();
            if (holderType == 1) {
                ArcheryHeaderViewHolder ah = (ArcheryHeaderViewHolder) holder;
                if (matchType.equalsIgnoreCase("buddy")) {
                    ah.headerLabel.setText("Players");
                    // The left name is written only when the lookup succeeds, so without a match
                    // the view keeps any text it already had. The right side below is overwritten
                    // whenever its card is present, with an empty string when no user matches.
                    if (leftScoreCard != null && findUserByContactNo(leftScoreCard.getId()) != null) {
                        UiHelper.showUserName(findUserByContactNo(leftScoreCard.getId()), ah.leftTeam);
                    }
                    if (rightScoreCard != null) {
                        // An id not in users shows an empty name.
                        User u = findUserByContactNo(rightScoreCard.getId());
                        ah.rightTeam.setText(u != null ? AppUtils.capitalizeWords(u.getName()) : "");
                    }
                } else {
                    ah.headerLabel.setText("Teams");
                    if (leftScoreCard != null && findTeamById(leftScoreCard.getId()) != null) {
                        UiHelper.showTeamName(findTeamById(leftScoreCard.getId()), ah.leftTeam);
                    }
                    if (rightScoreCard != null) {
                        Team t = findTeamById(rightScoreCard.getId());
                        ah.rightTeam.setText(t != null ? AppUtils.capitalizeWords(t.getTeamName()) : "");
                    }
                }
            } else if (holderType == 2) {
                ArcheryDataViewHolder dp = (ArcheryDataViewHolder) holder;
                // The label is the adapter position itself, so with the header at position 0 the
                // first round shows 1.
                dp.attemptLabel.setText(Integer.toString(position));
                dp.leftScore.setText(String.valueOf(round.getChallengedByPoints()));
                dp.rightScore.setText(String.valueOf(round.getChallengedToPoints()));
            } else if (holderType == 3) {
                ArcheryTotalViewHolder rp = (ArcheryTotalViewHolder) holder;
                // Totals ignore the round rows and sum each score card's points list instead;
                // points [10, 9, 8] give 27, and a null list gives 0.
                int sum = 0;
                int sum1 = 0;
                if (leftScoreCard.getPoints() != null) {
                    for (int point : leftScoreCard.getPoints()) {
                        sum += point;
                    }
                }
                if (rightScoreCard.getPoints() != null) {
                    for (int point1 : rightScoreCard.getPoints()) {
                        sum1 += point1;
                    }
                }
                rp.leftTotal.setText(String.valueOf(sum));
                rp.rightTotal.setText(String.valueOf(sum1));
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }


        /**
         * Holds the row's title and the two side names, found by ids headerLabel, team1 and team2
         * in the header row layout.
         */
        public class ArcheryHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView leftTeam;
            public TextView rightTeam;

            public ArcheryHeaderViewHolder(final View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                leftTeam = (TextView) view.findViewById(R.id.team1);
                rightTeam = (TextView) view.findViewById(R.id.team2);
            }
        }


        public class ArcheryDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView leftScore;
            public TextView rightScore;

            public ArcheryDataViewHolder(final View view) {
                super(view);
                attemptLabel = view.findViewById(R.id.attempt);
                leftScore = view.findViewById(R.id.team1Score);
                rightScore = view.findViewById(R.id.team2Score);
            }
        }

        public class ArcheryTotalViewHolder extends RecyclerView.ViewHolder {
            public TextView leftTotal;
            public TextView rightTotal;

            public ArcheryTotalViewHolder(final View view) {
                super(view);
                leftTotal = view.findViewById(R.id.team1Total);
                rightTotal = view.findViewById(R.id.team2Total);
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
        // Removing the callback stops only the queued run; a request already sent is not cancelled
        // here.
        handler.removeCallbacks(refreshRunnable);
    }
}
