/*
 * Shows a two-sided challenge score on a portrait screen whose body is a horizontal list of header
 * and data rows. onCreate binds the views, creates empty rounds, users and teams lists, and sets
 * up the list. When the intent carries a challenge id, it calls loadScore, which hands a
 * D107BadmintonScoreCallback holding this activity to SportsApiCalls. The nested adapter reads
 * leftScoreCard, rightScoreCard, users, teams and matchType through getActivity() while binding a
 * header row. This class never assigns the cards or matchType, so they must be set before that row
 * binds.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.D107BadmintonScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.Rounds;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;
import java.util.List;

/**
 * broadcastId, assigned in onCreate, is not declared here and so comes from
 * BroadcastPlayerActivity.
 */
public class DViewD107BadmintonActivity extends BroadcastPlayerActivity {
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

    public D107BadmintonScoreCard scoreCard;
    public ChallengeScore challengeScore;
    public List<Rounds> rounds;
    /**
     * Each card's getId() is a team id or a user contact number depending on matchType; the header
     * row resolves it against teams or users.
     */
    public BadmintonScoreCard leftScoreCard, rightScoreCard;
    public BadmintonRoundsAdapter adapter;
    public String matchId, challengeId;

    public List<User> users;
    public List<Team> teams;
    /**
     * "buddy" or "unknown", compared case-insensitively, select player names in the header, and
     * any other value selects team names. It must be non-null when a header row binds, since
     * equalsIgnoreCase is called on it.
     */
    public String matchType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_badminton);

        // Must follow setContentView, because the bindings search the inflated layout for
        // badmintonRecycleView and the other ids.
        ButterKnife.bind(this);

        // Initiate arraylists
        rounds = new ArrayList<>();
        // Empty rather than null, so lookups return null until the lists get entries.
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Set Recycler View
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Horizontal, so header and data rows sit side by side and scroll sideways.
        _badmintonRecycleView.setLayoutManager(layoutManager);
        _badmintonRecycleView.setHasFixedSize(true);

        // Each extra is copied only when present; a missing one leaves its field null.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The match id doubles as the broadcast id.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // Loads only when a challenge id arrived; matchId is passed even if its extra was
            // absent.
            if (challengeId != null) {
                loadScore();
            }
        }
    }

    /**
     * Reads the score of this demo challenge (demo-challenges/get-score). The real-challenge
     * screen, ViewD107BadmintonActivity, reads challenges/get-score.
     */
    public void loadScore() {
        SportsApiCalls.removeChallengeMatch(matchId, challengeId, new D107BadmintonScoreCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns the first user in list order whose contact number equals the argument, or null for a
     * null or empty list or no match. Listed contact numbers must be non-null, since equals is
     * called on them.
     */
    public User findUserByContactNo(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Same scan over teams: the first equal team id wins, and null comes back for a null or empty
     * list or no match.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
            return null;
        }
        return null;
    }


    /**
     * Uses two row layouts, header and data, chosen per entry; unlike a total row, no summed
     * scores are shown by the list.
     */
    public class BadmintonRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the caller's list itself, not a copy, so edits to it show once the adapter is
         * notified.
         */
        public List<Rounds> rounds;

        public BadmintonRoundsAdapter(List<Rounds> rounds, Context context) {
            super();
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            Rounds rounds = this.rounds.get(position);
            // Entries flagged as table header get type 1 and all others type 2. Example: header,
            // entry, entry yields 1, 2, 2.
            if (rounds.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View childView = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_header_view, parent, false);
                return new BadmintonHeaderViewHolder(childView);
            } else if (viewType == 2) {
                View childView = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_data_view, parent, false);
                return new BadmintonDataViewHolder(childView);
            }
            // Reached only for a type other than 1 or 2, which getItemViewType never returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds rounds = this.rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    BadmintonHeaderViewHolder headerViewHolder = (BadmintonHeaderViewHolder) holder;
                    // Team names unless the match type is "buddy" or "unknown", in which case
                    // player names are found by contact number.
                    if (!getActivity().matchType.equalsIgnoreCase("buddy") && !getActivity().matchType.equalsIgnoreCase("unknown")) {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (getActivity().leftScoreCard != null) {
                            // Whatever findTeamById returns, null included, goes to showTeamName;
                            // the right side below checks first.
                            UiHelper.showTeamName(getActivity().findTeamById(getActivity().leftScoreCard.getId()), headerViewHolder.team1Name);
                        }
                        if (getActivity().rightScoreCard != null) {
                            // The right name is set only when the id resolves to a team, and goes
                            // through AppUtils.capitalizeWords.
                            Team rightTeam = getActivity().findTeamById(getActivity().rightScoreCard.getId());
                            if (rightTeam != null) {
                                headerViewHolder.team2Name.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
                            }
                        }
                    } else {
                        getActivity()._headerLabel.setText("Players");
                        if (getActivity().leftScoreCard != null) {
                            UiHelper.showUserName(getActivity().findUserByContactNo(getActivity().leftScoreCard.getId()), headerViewHolder.team1Name);
                        }
                        if (getActivity().rightScoreCard != null) {
                            // The right user's getName() is shown only when the contact number
                            // resolves, after AppUtils.capitalizeWords.
                            User rightUser = getActivity().findUserByContactNo(getActivity().rightScoreCard.getId());
                            if (rightUser != null) {
                                headerViewHolder.team2Name.setText(AppUtils.capitalizeWords(rightUser.getName()));
                            }
                        }
                    }
                    break;
                case 2:
                    BadmintonDataViewHolder dataViewHolder = (BadmintonDataViewHolder) holder;
                    // Passes "Set " and the adapter position; with the header at position 0 the
                    // first data row passes 1.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attemptView);
                    // Both scores are rendered by UiHelper from the entry.
                    UiHelper.showBadmintonChallengedByPoints(rounds, dataViewHolder.team1ScoreView);
                    UiHelper.showBadmintonChallengedToPoints(rounds, dataViewHolder.team2ScoreView);
                    // Both action icons are hidden on every data row.
                    dataViewHolder.leftActionView.setVisibility(View.GONE);
                    dataViewHolder.rightActionView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }

        /**
         * Gives the adapter the enclosing activity whose fields the header row reads.
         */
        private DViewD107BadmintonActivity getActivity() {
            return DViewD107BadmintonActivity.this;
        }


        /**
         * Looks up the three labels and two icons once at creation, so recycled rows need no
         * further searches.
         */
        public class BadmintonDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptView, team1ScoreView, team2ScoreView;
            public ImageView leftActionView, rightActionView;

            public BadmintonDataViewHolder(View view) {
                super(view);
                attemptView = view.findViewById(R.id.attempt);
                team1ScoreView = view.findViewById(R.id.team1Score);
                team2ScoreView = view.findViewById(R.id.team2Score);
                leftActionView = view.findViewById(R.id.teamLeftAction);
                rightActionView = view.findViewById(R.id.teamRightAction);
            }
        }

        /**
         * Header row: the section label and the two side names.
         */
        public class BadmintonHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Name, team2Name;

            public BadmintonHeaderViewHolder(View view) {
                super(view);
                headerLabel = view.findViewById(R.id.headerLabel);
                team1Name = view.findViewById(R.id.team1);
                team2Name = view.findViewById(R.id.team2);
            }
        }

    }


}
