/*
 * Shows a carrom demo match's scores in portrait mode, with a header row and a sideways-scrolling
 * row for each board. onCreate binds the views and creates empty users, teams and boards lists. It
 * then reads the match and tournament ids from the launching intent and asks SportsApiCalls for
 * the match, handing a CarromScoreCallback this activity. The public fields hold the score state
 * that BoardsAdapter reads while binding: matchType picks players or teams for the header,
 * leftScoreCard and rightScoreCard give the ids to look up, and findUserByContactNo and
 * findTeamById search users and teams. showMatchNotStarted swaps the score views for the
 * not-started panel.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.CarromScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107CarromScoreActivity extends BroadcastPlayerActivity {

    /**
     * matchType must be non-null by the time any header row binds, because the header calls equals
     * on it to compare it with "buddy".
     */
    public String tournamentId, matchType;
    public TournamentScore tournamentScore;
    public D107CarromScoreCard d107ScoreCard;
    public CarromScoreCard leftScoreCard, rightScoreCard;
    public BoardsAdapter boardsAdapter;
    /**
     * onCreate sets boards, users and teams to new empty lists before the fetch starts, so a
     * lookup made before data arrives finds nothing instead of failing on a null list.
     */
    public List<Boards> boards;
    public List<User> users;
    public List<Team> teams;
    public String matchId;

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
    @BindView(R.id.carromRecycleView)
    public RecyclerView _carromRecycleView;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_carrom_score);
        // Binding must follow setContentView, since it looks the annotated fields up in the
        // inflated layout; every underscore field is null before this call.
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        boards = new ArrayList<>();
        // Horizontal and not reversed, so the header and board rows sit side by side from left to
        // right and scroll sideways.
        LinearLayoutManager playersLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _carromRecycleView.setLayoutManager(playersLayoutManager);
        // A fixed size lets the RecyclerView skip measuring itself again when its items change.
        _carromRecycleView.setHasFixedSize(true);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId is an inherited field; it takes the match id only when the intent
                // carries one.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // The fetch runs only when a tournament id arrived, and matchId is passed as is, so it
            // is null if the intent had none. Without a tournament id nothing is requested and the
            // views keep their layout defaults.
            if (tournamentId != null) {
                SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new CarromScoreCallback(this));
            }
        }
    }

    /**
     * Takes the activity as a parameter instead of using this. It shows the not-started panel and
     * hides both the result card and the score card, so it must run after ButterKnife.bind, while
     * the fields are non-null.
     */
    public static void showMatchNotStarted(DViewTT1D107CarromScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

    /**
     * Linear scan that returns the first team whose id equals the argument, or null when teams is
     * null, empty or has no match; with duplicate ids the earliest team wins. Each stored team
     * needs a non-null id, since equals is called on it.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(id)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Same scan keyed on contact number: the buddy header matches each score card's id against
     * users' contact numbers, so in buddy matches those ids must be contact numbers to find a
     * user.
     */
    public User findUserByContactNo(String contact) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contact)) {
                    return user;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Turns one list of Boards into two row kinds. Entries flagged as table header become a header
     * row naming the two sides, and the rest become board rows with each side's points. It keeps
     * the list reference it is given, so later changes to that list appear once the adapter is
     * notified.
     */
    public class BoardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Boards> boards;

        public BoardsAdapter(List<Boards> boards, Context context) {
            this.boards = boards;
        }

        @Override
        public int getItemCount() {
            return boards.size();
        }

        /**
         * 1 marks a header row and 2 a board row; onCreateViewHolder and onBindViewHolder switch
         * on the same two numbers, so a change here must be made in all three.
         */
        @Override
        public int getItemViewType(int position) {
            Boards board = boards.get(position);
            if (board.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;

            // getItemViewType yields only 1 or 2, so holder is always set before it is returned.
            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.carrom_header_view, viewGroup,false);
                holder = new HeaderViewHolder(view);
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.carrom_childview, viewGroup,false);
                holder = new BoardViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Boards board = boards.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // In a buddy match the header names people found by contact number; any other
                    // match type names teams found by team id.
                    if (getActivity().matchType.equals("buddy")) {
                        headerViewHolder.headerLabel.setText("Players");
                        DViewTT1D107CarromScoreActivity activity = getActivity();
                        if (activity.leftScoreCard != null) {
                            // The lookup result goes to UiHelper.showUserName even when it is
                            // null, so how an unknown contact appears on the left depends on that
                            // helper.
                            UiHelper.showUserName(activity.findUserByContactNo(activity.leftScoreCard.getId()), headerViewHolder.team1);
                        }
                        activity = getActivity();
                        if (activity.rightScoreCard != null) {
                            // The right-side name is read straight from the lookup result. If the
                            // contact number is not in users, the name is left unset.
                            User user = activity.findUserByContactNo(activity.rightScoreCard.getId());
                            if (user != null) {
                                headerViewHolder.team2.setText(AppUtils.capitalizeWords(user.getName()));
                            }
                        }
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        DViewTT1D107CarromScoreActivity activity = getActivity();
                        if (activity.leftScoreCard != null) {
                            // As on the buddy side, a null lookup result is passed on to the
                            // helper.
                            UiHelper.showTeamName(activity.findTeamById(activity.leftScoreCard.getId()), headerViewHolder.team1);
                        }
                        activity = getActivity();
                        if (activity.rightScoreCard != null) {
                            // Same as the buddy branch: an unknown team id leaves the name unset.
                            Team team = activity.findTeamById(activity.rightScoreCard.getId());
                            if (team != null) {
                                headerViewHolder.team2.setText(AppUtils.capitalizeWords(team.getTeamName()));
                            }
                        }
                    }
                    break;
                case 2:
                    BoardViewHolder boardViewHolder = (BoardViewHolder) holder;
                    // The label uses the raw adapter position, which counts header rows before it;
                    // with one header at position 0, the first board row reads "Board 1".
                    UiHelper.showStringPlusInt("Board ", position, boardViewHolder.attempt);
                    // The left points go through a helper that takes the whole board, while the
                    // right points are written directly as a number.
                    UiHelper.showCarromChallengedByPoints(board, boardViewHolder.team1Score);
                    boardViewHolder.team2Score.setText(String.valueOf(board.getChallengedToPoints()));
                    break;
            }
        }

        /**
         * Returns the enclosing activity, which the adapter can reach because it is an inner,
         * non-static class.
         */
        private DViewTT1D107CarromScoreActivity getActivity() {
            return DViewTT1D107CarromScoreActivity.this;
        }

        /**
         * The header row's label and two side names are found once when the holder is created, so
         * binding does not search the view tree again.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1, team2;

            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1 = itemView.findViewById(R.id.team1);
                team2 = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * The board label and both sides' points are found once for each holder.
         */
        public class BoardViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt, team1Score, team2Score;

            public BoardViewHolder(@NonNull View itemView) {
                super(itemView);
                attempt = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }
        }
    }

}
