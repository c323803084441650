/*
 * Shows the carrom score for one tournament match and keeps it current by polling. onCreate binds
 * the views, reads the match and tournament ids from the intent and sets up a horizontal board
 * list. When a tournament id is present, it requests the result and starts a task that repeats the
 * request every five seconds until onDestroy removes it. The request is given a callback holding
 * this activity. The nested BoardAdapter reads matchType, the two score cards and the user and
 * team lists when it draws a header row of names and one row of points per board.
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
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.CarromScoreCallback;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewTT1D107CarromScoreActivity extends LivePlayerActivity {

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

    /**
     * Set to the application context in onCreate and used to read the stored "user" preference.
     */
    public Context context;
    public BoardAdapter boardAdapter;
    public D107CarromScoreCard d107ScoreCard;
    public String matchId;
    public String tournamentId;
    /**
     * These start as empty lists in onCreate, so the lookup methods return null until the lists
     * are filled.
     */
    public List<User> users;
    public List<Team> teams;
    public List<Boards> boards;
    public TournamentScore tournamentScore;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * refreshTask runs on the main thread.
     */
    public Handler handler = new Handler();
    /**
     * In buddy matches the adapter treats each card's id as a user contact number; otherwise it
     * treats the id as a team id.
     */
    public CarromScoreCard leftScoreCard;
    public CarromScoreCard rightScoreCard;
    public String matchType;
    /**
     * Each run issues one result request and then schedules itself again, which makes a repeating
     * cycle on the handler.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new CarromScoreCallback(ViewTT1D107CarromScoreActivity.this));
                // If the fetch throws, control jumps past this line to the catch, so no further
                // run is scheduled and polling stops.
                handler.postDelayed(this, 5000L); // Refresh every 5 seconds
            } catch (Exception e) {
                //ignore it, fail silently
            }
        }
    };

    /**
     * Static and given the activity explicitly, so it can switch to the not-started layout by
     * hiding both score cards and showing the placeholder.
     */
    public static void showNotStarted(ViewTT1D107CarromScoreActivity context) {
        context._matchNotStarted_rl.setVisibility(View.VISIBLE);
        context._resultCardView.setVisibility(View.GONE);
        context._scoreCard.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_tt1_d107_carrom_score);
        // This must follow setContentView, because the bound fields are looked up in the layout
        // that has just been set.
        ButterKnife.bind(this);

        context = this.getApplicationContext();
        User user = (User) UiHelper.readStoredPreference(context, "user");

        this.users = new ArrayList<>();
        this.teams = new ArrayList<>();
        this.boards = new ArrayList<>();

        // The boards scroll sideways, one column per row of the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _carromRecycleView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so content
        // changes do not trigger a relayout of the list itself.
        _carromRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                // The match id also becomes the broadcastId inherited from LivePlayerActivity.
                this.matchId = this.broadcastId = getIntent().getStringExtra("matchId");
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                this.tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // Without a tournament id, no request is made and no polling starts.
            if (tournamentId != null) {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new CarromScoreCallback(this));
                // The direct call above requests at once. This post then runs refreshTask on a
                // later handler pass, which makes its own request and begins the five-second
                // cycle.
                handler.post(refreshTask); // Start refresh
            }

        }
    }


    /**
     * Scans the team list in order and returns the first team whose id equals teamId. It returns
     * null when the list is null or empty, or when nothing matches.
     */
    public Team findTeamById(String teamId) {
        if (teams == null || teams.isEmpty()) {
            return null; // Return null if no teams are available
        }

        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team; // Return the matching team
            }
        }

        return null; // Return null if no team with the specified ID found
    }

    /**
     * Works like findTeamById, but matches users on their contact number.
     */
    public User findUserByContact(String contactNo) {
        if (users == null || users.isEmpty()) {
            return null; // Return null if no users are available
        }

        for (User user : users) {
            if (user.getContactNo().equals(contactNo)) {
                return user; // Return the matching user
            }
        }

        return null; // Return null if no user with the specified contact number is found
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Renders a mixed list in which each Boards entry flagged as a table header becomes a name row
     * and every other entry becomes a points row.
     */
    public class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int ITEM_VIEW_TYPE_HEADER = 1;
        public static final int ITEM_VIEW_TYPE_ITEM = 2;

        public List<Boards> boardList;

        public BoardAdapter(List<Boards> boardList, Context context) {
            this.boardList = boardList;
        }

        @Override
        public int getItemCount() {
            return boardList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes only from isTableHeader, so only these two constants are ever
            // produced.
            return boardList.get(position).isTableHeader() ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            RecyclerView.ViewHolder holder = null;
            // Any view type other than the two constants would return a null holder.
            // getItemViewType never yields one.
            if (viewType == ITEM_VIEW_TYPE_HEADER) {
                v = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_header_view, parent, false);
                holder = new HeaderViewHolder(v);
            } else if (viewType == ITEM_VIEW_TYPE_ITEM) {
                v = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_childview, parent, false);
                holder = new ScoreViewHolder(v);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderItem, final int position) {
            Boards boardItem = boardList.get(position);
            int type = holderItem.getItemViewType();
            switch (type) {
                case ITEM_VIEW_TYPE_HEADER:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holderItem;

                    // Buddy matches label the row "Players" and look up names by contact number.
                    // All other types label it "Teams" and look up names by team id.
                    if (matchType.equals("buddy")) {
                        headerViewHolder.headerText.setText("Players");
                        if (leftScoreCard != null) {
                            User user = findUserByContact(leftScoreCard.getId());
                            UiHelper.showUserName(user, headerViewHolder.team1Text);
                        }

                        // Returning here ends the bind early, leaving the right-hand name as the
                        // recycled view last showed it.
                        if (rightScoreCard == null) {
                            return;
                        }

                        User user = findUserByContact(rightScoreCard.getId());
                        // No user matching the right card's id leaves the name unset.
                        if (user != null)
                            headerViewHolder.team2Text.setText(AppUtils.capitalizeWords(user.getName()));
                    } else {
                        headerViewHolder.headerText.setText("Teams");
                        if (leftScoreCard != null) {
                            Team team = findTeamById(leftScoreCard.getId());
                            UiHelper.showTeamName(team, headerViewHolder.team1Text);
                        }

                        if (rightScoreCard == null) {
                            return;
                        }

                        Team team = findTeamById(rightScoreCard.getId());
                        // No matching team leaves the name unset.
                        if (team != null)
                            headerViewHolder.team2Text.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    }
                    break;
                case ITEM_VIEW_TYPE_ITEM:
                    ScoreViewHolder scoreViewHolder = (ScoreViewHolder) holderItem;
                    // This passes the raw adapter position, counting the header. With the header
                    // at position 0, the first points row reads "Board 1".
                    UiHelper.showStringPlusInt("Board ", position, scoreViewHolder.attemptText);
                    // The left score goes through UiHelper, while the right score is the plain
                    // integer from getChallengedToPoints.
                    UiHelper.showCarromChallengedByPoints(boardItem, scoreViewHolder.team1ScoreText);
                    scoreViewHolder.team2ScoreText.setText(String.valueOf(boardItem.getChallengedToPoints()));
                    break;
            }
        }

        /**
         * Caches the three header TextViews so binding does not repeat findViewById.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerText;
            public TextView team1Text;
            public TextView team2Text;

            public HeaderViewHolder(View itemView) {
                super(itemView);

                headerText = (TextView) itemView.findViewById(R.id.headerLabel);
                team1Text = (TextView) itemView.findViewById(R.id.team1);
                team2Text = (TextView) itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Caches the board label and the two score TextViews for a points row.
         */
        public class ScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptText;
            public TextView team1ScoreText;
            public TextView team2ScoreText;

            public ScoreViewHolder(View itemView) {
                super(itemView);

                attemptText = (TextView) itemView.findViewById(R.id.attempt);
                team1ScoreText = (TextView) itemView.findViewById(R.id.team1Score);
                team2ScoreText = (TextView) itemView.findViewById(R.id.team2Score);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending refreshTask stops the self-rescheduling cycle, which would
        // otherwise keep requesting results after the screen is gone.
        handler.removeCallbacks(refreshTask); // Stop refresh when activity is destroyed
    }

}
