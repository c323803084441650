/*
 * Shows an archery match as a horizontal table of rows: a header naming the two sides, one row per
 * round with each side's points, and a totals row. onCreate binds the views, sets a horizontal
 * layout manager, uses the match id from the intent as the broadcast id, and fetches the
 * tournament match with a callback that is handed this activity. The adapter chooses a row type
 * from each round's table view type. The header names the sides as users for a "buddy" match and
 * as teams otherwise, through findUser and findTeam. The totals row adds up the point lists held
 * on the two score cards.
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
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.Rounds;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.tournament.callbacks.D107ArcheryScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107ArcheryScoreActivity extends BroadcastPlayerActivity {

    /**
     * Read by the adapter: the header row tolerates null cards, but the totals row calls getPoints
     * on both, so both must be set before a totals row is bound.
     */
    public ArcheryScoreCard team1Card, team2Card;
    public D107ArcheryScoreCard archeryScoreCard;
    public TournamentScore tournamentScore;

    @BindView(R.id.scoreCardView)
    public CardView _scoreCardView;

    @BindView(R.id.userCardView)
    public CardView _userCardView;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;

    @BindView(R.id.teamLeftTotal)
    public TextView _teamLeftTotal;

    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;

    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;

    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;

    @BindView(R.id.teamRightTotal)
    public TextView _teamRightTotal;

    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;

    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;

    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    /**
     * Compared case-insensitively with "buddy" when the header row binds, so it must be non-null
     * by then.
     */
    public String matchType;
    /**
     * Created empty in onCreate; the adapter keeps its own reference to whichever list it is
     * given.
     */
    public List<Rounds> rounds;

    @BindView(R.id.archeryRecycleView)
    public RecyclerView _archeryRecycleView;

    public ArcheryRoundsAdapter roundsAdapter;

    public List<User> users;
    public List<Team> teams;


    public String tournamentId;
    public String matchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_archery_score);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Horizontal, so the header, round and total rows run side by side as table columns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _archeryRecycleView.setLayoutManager(linearLayoutManager);
        _archeryRecycleView.setHasFixedSize(true);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // The fetch depends only on the tournament id; the match id is passed as is, even when
            // the intent had none.
            if (tournamentId != null) {
                SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new D107ArcheryScoreCallback(this));
            }
        }

    }


    /**
     * Returns the first team with a matching id, or null for a null or empty list or when nothing
     * matches.
     */
    public Team findTeam(String teamId) {
        if (teams == null || teams.isEmpty()) return null;
        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team;
            }
        }
        return null;
    }

    /**
     * Matches on contact number; the header looks up the score card ids here, so a buddy card id
     * is expected to be a contact number.
     */
    public User findUser(String contactNo) {
        if (users == null || users.isEmpty()) return null;
        for (User user : users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /*
    RECYCLER VIEW ADAPTER
     */

    public class ArcheryRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The context argument is accepted but not stored; only the rounds list is kept.
         */
        public List<Rounds> rounds;

        public ArcheryRoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        /**
         * Maps table view type 0 to header, 1 to round and anything else to total. Example: a type
         * of 5 is shown as a totals row.
         */
        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            //based on round type
            if (round.getTableViewType() == 0)
                return 1;   //HEADER VIEW
            else if (round.getTableViewType() == 1)
                return 2;   //Rounds
            else
                return 3;   //total
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //if view type archery_header_table_view
            if (viewType == 1) {
                // The parent is passed for layout parameters only; RecyclerView attaches the row
                // itself.
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_header_view, parent, false);
                return new ArcheryHeaderViewHolder(v);
            } else if (viewType == 2) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_data_view, parent, false);
                return new ArcheryDataViewHolder(v);
            } else if (viewType == 3) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.archeryview_table_total_view, parent, false);
                return new ArcheryTotalViewHolder(v);
            }
            return null;

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    ArcheryHeaderViewHolder viewHolder = (ArcheryHeaderViewHolder) holder;
                    //if buddy
                    if (matchType.equalsIgnoreCase("buddy")) {
                        viewHolder.headerLabel.setText("Players");
                        if (team1Card != null) {
                            User user1 = findUser(team1Card.getId());
                            if (user1 != null) UiHelper.showUserName(user1, viewHolder.team1Header);
                        }
                        // Returning early leaves the second header untouched when there is no
                        // second card; the first side is still shown if present.
                        if (team2Card == null) return;
                        User user2 = findUser(team2Card.getId());
                        // A missing second user clears the text to empty, whereas a missing first
                        // user leaves its header as it was.
                        viewHolder.team2Header.setText(user2 != null ? AppUtils.capitalizeWords(user2.getName()) : "");
                    } else {
                        //Team
                        viewHolder.headerLabel.setText("Teams");
                        if (team1Card != null) {
                            Team team1 = findTeam(team1Card.getId());
                            if (team1 != null) UiHelper.showTeamName(team1, viewHolder.team1Header);
                        }

                        // Same early return as the buddy branch when there is no second card.
                        if (team2Card == null) return;
                        Team team2 = findTeam(team2Card.getId());
                        viewHolder.team2Header.setText(team2 != null ? AppUtils.capitalizeWords(team2.getTeamName()) : "");

                    }
                    break;
                case 2:
                    ArcheryDataViewHolder archeryDataViewHolder = (ArcheryDataViewHolder) holder;
                    // Shows the adapter position, not a round number stored on the round. If the
                    // header sits at position 0, the first round reads 1.
                    archeryDataViewHolder.attempt.setText(Integer.toString(position));
                    // Challenged-by points fill the left column and challenged-to points fill the
                    // right, matching team1 and team2.
                    archeryDataViewHolder.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                    archeryDataViewHolder.team2Score.setText(String.valueOf(round.getChallengedToPoints()));
                    break;

                case 3:
                    ArcheryTotalViewHolder archeryTotalViewHolder = (ArcheryTotalViewHolder) holder;
                    // Totals come from the cards' point lists, not from the round rows above.
                    // Example: points [8, 9, 10] show 27, and a null list shows 0. Elements must
                    // be non-null, since each is unboxed when added.
                    int total1 = 0, total2 = 0;
                    List<Integer> points = team1Card.getPoints();
                    if (points != null) {
                        for (Integer point : points) {
                            total1 += point;
                        }
                    }

                    points = team2Card.getPoints();
                    if (points != null) {
                        for (Integer point : points) {
                            total2 += point;
                        }
                    }
                    archeryTotalViewHolder.team1Total.setText(String.valueOf(total1));
                    archeryTotalViewHolder.team2Total.setText(String.valueOf(total2));

                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Counts header and total rows as well as rounds, since all of them live in the same
            // list.
            return rounds.size();
        }

        /**
         * Holds the label text ("Players" or "Teams") and the two side names.
         */
        public class ArcheryHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Header, team2Header;

            public ArcheryHeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Header = itemView.findViewById(R.id.team1);
                team2Header = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds one round's number and the two sides' points.
         */
        public class ArcheryDataViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt, team1Score, team2Score;

            public ArcheryDataViewHolder(View itemView) {
                super(itemView);
                attempt = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }
        }

        /**
         * Holds the two summed totals.
         */
        public class ArcheryTotalViewHolder extends RecyclerView.ViewHolder {
            public TextView team1Total, team2Total;

            public ArcheryTotalViewHolder(View itemView) {
                super(itemView);
                team1Total = itemView.findViewById(R.id.team1Total);
                team2Total = itemView.findViewById(R.id.team2Total);
            }
        }
    }


}
