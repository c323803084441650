/*
 * Shows a two-sided challenge score on a portrait screen whose body is a horizontal list of
 * header, data and total rows. onCreate binds the views, creates empty rounds, users and teams
 * lists, and sets up the list. When the intent carries a challenge id, it requests the score
 * through SportsApiCalls.removeChallengeMatch with a D107ArcheryScoreCallback holding this
 * activity. The nested adapter reads leftScoreCard, rightScoreCard, users, teams and matchType
 * through getActivity() each time it binds a header or total row. This class never assigns the
 * cards or matchType, so they must be set before those rows bind.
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
import app.scoring.callbacks2.D107ArcheryScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.Rounds;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;
import java.util.List;

/**
 * broadcastId, assigned in onCreate, is not declared in this class and so comes from
 * BroadcastPlayerActivity.
 */
public class DViewD107ArcheryScoreActivity extends BroadcastPlayerActivity {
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

    public D107ArcheryScoreCard scoreCard;
    public ChallengeScore challengeScore;
    public List<Rounds> rounds;
    /**
     * Each card's getId() is a team id or a user contact number depending on matchType; the header
     * row looks it up in teams or users, and the total row sums its getPoints().
     */
    public ArcheryScoreCard leftScoreCard, rightScoreCard;
    public ArcheryRoundsAdapter adapter;
    public String matchId, challengeId;
    /**
     * Searched by findUserByContactNo and findTeamById; both lists start empty in onCreate, so
     * lookups return null until entries are added.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Compared case-insensitively with "unknown" and "buddy": either of those makes the header
     * show player names, any other value team names. It must be non-null when a header row is
     * bound, because equalsIgnoreCase is called on it.
     */
    public String matchType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_archery_score);

        // Must follow setContentView: the bindings search the inflated layout, so binding earlier
        // would fail to find archeryRecycleView and the other ids.
        ButterKnife.bind(this);

        // Initiate arraylists
        rounds = new ArrayList<>();
        // Empty rather than null, so the finders take their empty-list path and return null until
        // the lists get entries.
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Set Recycler View
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Horizontal, so the header, data and total rows sit side by side and scroll sideways.
        _archeryRecycleView.setLayoutManager(layoutManager);
        // Tells the RecyclerView its own size does not depend on adapter content changes.
        _archeryRecycleView.setHasFixedSize(true);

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

            // The request is made only when a challenge id arrived; matchId is passed as is, even
            // if its extra was absent and it is still null.
            if (challengeId != null) {
                SportsApiCalls.removeChallengeMatch(matchId, challengeId, new D107ArcheryScoreCallback(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns the first user in list order whose contact number equals contactNo, or null when the
     * list is null, empty or has no match. Each listed user's contact number must be non-null,
     * since equals is called on it; a null contactNo simply never matches. Example: users with
     * numbers "111" and "222" and input "222" return the second user after two comparisons.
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
     * Same scan over teams by team id: the first equal id wins, and null comes back for a null or
     * empty list or no match. Each listed team's id must be non-null.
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
     * Maps each Rounds entry to one of three row layouts and fills the row from the entry or from
     * the enclosing activity's fields.
     */
    public class ArcheryRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the caller's list itself, not a copy, so later edits to that list show once the
         * adapter is notified.
         */
        public List<Rounds> rounds;

        public ArcheryRoundsAdapter(List<Rounds> rounds, Context context) {
            super();
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Translates the entry's table view type: 0 gives 1 (header), 1 gives 2 (data), and 2
            // or any other value gives 3 (total).
            Rounds rounds = this.rounds.get(position);
            if (rounds.getTableViewType() == 0) {
                return 1;
            } else if (rounds.getTableViewType() == 1) {
                return 2;
            }

            return 3;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The final null is reached only for a type outside 1 to 3, which getItemViewType
            // never returns.
            if (viewType == 1) {
                View childView = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_header_view, parent, false);
                return new ArcheryHeaderViewHolder(childView);
            } else if (viewType == 2) {
                View childView = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_data_view, parent, false);
                return new ArcheryDataViewHolder(childView);
            } else if (viewType == 3) {
                View childView = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_total_view, parent, false);
                return new ArcheryTotalViewHolder(childView);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds rounds = this.rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    ArcheryHeaderViewHolder headerViewHolder = (ArcheryHeaderViewHolder) holder;
                    // Any match type other than "unknown" or "buddy" labels the header "Teams" and
                    // resolves card ids against teams; those two label it "Players" and resolve
                    // ids against users by contact number.
                    if (!getActivity().matchType.equalsIgnoreCase("unknown") && !getActivity().matchType.equalsIgnoreCase("buddy")) {
                        headerViewHolder.headerLabel.setText("Teams");
                        // findTeamById runs twice, once to check that the team exists and once to
                        // display it; an id missing from teams leaves the left name unset.
                        if (getActivity().leftScoreCard != null && getActivity().findTeamById(getActivity().leftScoreCard.getId()) != null) {
                            UiHelper.showTeamName(getActivity().findTeamById(getActivity().leftScoreCard.getId()), headerViewHolder.team1Name);
                        }
                        if (getActivity().rightScoreCard != null && getActivity().findTeamById(getActivity().rightScoreCard.getId()) != null) {
                            // A right id missing from teams leaves the name unset.
                            headerViewHolder.team2Name.setText(AppUtils.capitalizeWords(getActivity().findTeamById(getActivity().rightScoreCard.getId()).getTeamName()));
                        }
                    } else {
                        headerViewHolder.headerLabel.setText("Players");
                        // As in the team branch, the left name is set only when the contact number
                        // resolves to a user.
                        if (getActivity().leftScoreCard != null && getActivity().findUserByContactNo(getActivity().leftScoreCard.getId()) != null) {
                            UiHelper.showUserName(getActivity().findUserByContactNo(getActivity().leftScoreCard.getId()), headerViewHolder.team1Name);
                        }
                        if (getActivity().rightScoreCard != null) {
                            // A right contact number missing from users leaves the name unset.
                            User rightUser = getActivity().findUserByContactNo(getActivity().rightScoreCard.getId());
                            if (rightUser != null) {
                                UiHelper.showUserName(rightUser, headerViewHolder.team2Name);
                            }
                        }
                    }
                    break;
                case 2:
                    ArcheryDataViewHolder dataViewHolder = (ArcheryDataViewHolder) holder;
                    // The round label is the adapter position, so with the header at position 0
                    // the first data row reads 1 and the second 2.
                    dataViewHolder.attemptView.setText(Integer.toString(position));
                    // Left column shows the entry's challenged-by points, right column its
                    // challenged-to points.
                    dataViewHolder.team1ScoreView.setText(String.valueOf(rounds.getChallengedByPoints()));
                    dataViewHolder.team2ScoreView.setText(String.valueOf(rounds.getChallengedToPoints()));

                    break;
                case 3:
                    ArcheryTotalViewHolder totalViewHolder = (ArcheryTotalViewHolder) holder;
                    // Totals come from the score cards' point lists, not from the rounds list, and
                    // a null list counts as 0. Example: left points 10, 9 and 8 give 27. Both
                    // cards must be non-null here, since getPoints() is called on them without a
                    // check.
                    int leftScore = 0, rightScore = 0;
                    if (getActivity().leftScoreCard.getPoints() != null) {
                        for (Integer point : getActivity().leftScoreCard.getPoints()) {
                            leftScore += point;
                        }
                    }
                    if (getActivity().rightScoreCard.getPoints() != null) {
                        for (Integer point : getActivity().rightScoreCard.getPoints()) {
                            rightScore += point;
                        }
                    }
                    totalViewHolder.team1Total.setText(String.valueOf(leftScore));
                    totalViewHolder.team2Total.setText(String.valueOf(rightScore));
                    break;
                default:
                    break;
            }

        }

        /**
         * Gives the adapter the enclosing activity whose fields the header and total rows read.
         */
        private DViewD107ArcheryScoreActivity getActivity() {
            return DViewD107ArcheryScoreActivity.this;
        }


        /**
         * Looks up its three text views once at creation, so binding a recycled row needs no
         * further searches.
         */
        public class ArcheryDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptView, team1ScoreView, team2ScoreView;

            public ArcheryDataViewHolder(View view) {
                super(view);
                attemptView = view.findViewById(R.id.attempt);
                team1ScoreView = view.findViewById(R.id.team1Score);
                team2ScoreView = view.findViewById(R.id.team2Score);
            }
        }

        /**
         * Header row: the section label and the two side names.
         */
        public class ArcheryHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Name, team2Name;

            public ArcheryHeaderViewHolder(View view) {
                super(view);
                headerLabel = view.findViewById(R.id.headerLabel);
                team1Name = view.findViewById(R.id.team1);
                team2Name = view.findViewById(R.id.team2);
            }
        }

        /**
         * Total row: the two summed scores.
         */
        public class ArcheryTotalViewHolder extends RecyclerView.ViewHolder {
            public TextView team1Total, team2Total;

            public ArcheryTotalViewHolder(View view) {
                super(view);
                team1Total = view.findViewById(R.id.team1Total);
                team2Total = view.findViewById(R.id.team2Total);
            }
        }
    }


}
