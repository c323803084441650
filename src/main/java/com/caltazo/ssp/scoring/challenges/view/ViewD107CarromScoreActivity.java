/*
 * Shows a live carrom challenge score and keeps it current by polling. onCreate reads the match
 * and challenge ids from the intent, fetches the match once, and starts a handler loop that
 * fetches again every five seconds, giving a new CarromScoreCallback bound to this activity on
 * each run; onDestroy ends that loop. The inner adapter draws a horizontal list of boards: a
 * header item names both sides, found in the users or teams lists depending on matchType, and each
 * other item shows one board's points for both sides. showNotStartedState swaps the score cards
 * for a not-started panel.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.CarromScoreCallback;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewD107CarromScoreActivity extends LivePlayerActivity {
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


    public PreferenceStore sessionManager;
    public Context context;
    public D107CarromScoreCard scoreCard;
    public ChallengeScore challengeScore;
    public String challengeId;


    /**
     * Chooses how the header names the sides. "buddy" or "unknown" means the score card ids are
     * contact numbers looked up in users, and any other value means team ids looked up in teams.
     * The header binding calls equals on it, so it must be set before a header row is drawn.
     */
    public String matchType;

    /**
     * Left and right sides of the board list; their getId values are the keys handed to
     * findUserByContactNo or findTeamById.
     */
    public CarromScoreCard firstScoreCard, secondScoreCard;
    public String matchId;
    /**
     * Both lists start empty in onCreate, so every lookup returns null until they hold data.
     */
    public List<Team> teams;
    public List<User> users;
    public List<Boards> boards;
    public CarromBoardAdapter boardAdapter;
    /**
     * Created while the activity is being built on the main thread, so the refresh runs on that
     * thread too.
     */
    public Handler handler = new Handler();
    /**
     * A self-rescheduling loop: each run fetches and then posts itself again 5000 ms later, so a
     * single post in onCreate keeps one pending run at a time.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // called every 5 sec to get match data from API and update views
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new CarromScoreCallback(ViewD107CarromScoreActivity.this));
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                // a failure ends the polling silently
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait means turning the device does not recreate the activity and start a
        // second polling loop.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_carrom_score);
        // Binding has to follow setContentView, because every annotated view is looked up in the
        // layout set just above.
        ButterKnife.bind(this);
        context = getApplicationContext();
        sessionManager = new PreferenceStore(context);
        User user = (User) sessionManager.get("user");
        users = new ArrayList<>();
        teams = new ArrayList<>();

        boards = new ArrayList<>();
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ViewD107CarromScoreActivity.this, LinearLayoutManager.HORIZONTAL, false);
        _carromRecycleView.setLayoutManager(horizontalLayoutManager);
        // Item changes do not resize the list itself, so RecyclerView can skip relaying out its
        // parent when boards change.
        _carromRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {

            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId comes from LivePlayerActivity and also takes the match id.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");

            // Without a challenge id nothing is fetched and no polling starts; matchId may still
            // be null here and is passed on as it is.
            if (challengeId != null) {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new CarromScoreCallback(ViewD107CarromScoreActivity.this));
                //refresh data
                handler.post(refreshRunnable);

            }
        }


    }

    /**
     * Linear search for the first team whose id equals teamId. It returns null for a null or empty
     * list, when nothing matches, or for a null teamId, since equals(null) is false. Example: with
     * ids "a" and "b", asking for "b" returns the second team after two comparisons.
     */
    public Team findTeamById(String teamId) {
        Team team;
        if (teams == null || teams.isEmpty()) return null;
        for (Iterator iterator = teams.iterator(); iterator.hasNext(); ) {
            if (!((team = (Team) iterator.next()).getTeamId().equals(teamId))) continue;
            return team;
        }
        return null;
    }

    /**
     * The same first-match search over users, keyed by contact number, with the same null results.
     */
    public User findUserByContactNo(String contactNo) {
        User user;
        if (users == null || users.isEmpty()) return null;
        for (Iterator iterator = users.iterator(); iterator.hasNext(); ) {
            if (!((user = (User) iterator.next()).getContactNo().equals(contactNo))) continue;
            return user;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The runnable posts itself forever, so removing its pending run is what stops the polling
        // once the screen is gone.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Draws the board list: a board flagged as a table header becomes the names row, and every
     * other board becomes a points row. It reads matchType, both score cards and the lookup lists
     * directly from the outer activity.
     */
    public class CarromBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Boards> boards;
        private static final int MATCH_HEADER = 1;
        private static final int MATCH_LIST_CHILD = 2;

        public CarromBoardAdapter(List<Boards> boards, Context context) {

            // Keeps the caller's list reference rather than a copy, so changes to that list appear
            // once the adapter is notified.
            this.boards = boards;


        }

        @Override
        public int getItemViewType(int position) {
            Boards board = boards.get(position);
            if (board.isTableHeader()) return MATCH_HEADER;
            else return MATCH_LIST_CHILD;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only ever returns 1 or 2, so the null default is not reached.
            switch (viewType) {
                case MATCH_HEADER:
                    View headerViewForHeader = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_header_view, parent, false);
                    return new CarromHeaderViewHolder(headerViewForHeader);
                case MATCH_LIST_CHILD:
                    View headerViewForChild = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_childview, parent, false);
                    return new CarromChildViewHolder(headerViewForChild);
                default:
                    return null;
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Boards board = boards.get(position);

            switch (holder.getItemViewType()) {

                case MATCH_HEADER:
                    CarromHeaderViewHolder matchHeader = (CarromHeaderViewHolder) holder;
                    // Each side is looked up only when its score card is present; a missing first
                    // card leaves the left name untouched.
                    if (getActivity().matchType.equals("buddy") || getActivity().matchType.equals("unknown")) {

                        matchHeader.headerLabel.setText("Players");
                        if (getActivity().firstScoreCard != null) {
                            User user = getActivity().findUserByContactNo(getActivity().firstScoreCard.getId());
                            UiHelper.showUserName(user, matchHeader.team1Name);
                        }

                        // Returning here skips only the right-hand name, because nothing else
                        // follows inside this case.
                        if (getActivity().secondScoreCard == null) return;
                        User user = getActivity().findUserByContactNo(getActivity().secondScoreCard.getId());
                        // A contact number not found in users leaves the right name unset.
                        if (user != null)
                            matchHeader.team2Name.setText(AppUtils.capitalizeWords(user.getName()));



                    } else {

                        matchHeader.headerLabel.setText("Teams");

                        if (getActivity().firstScoreCard != null) {


                            Team team = getActivity().findTeamById(getActivity().firstScoreCard.getId());
                            UiHelper.showTeamName(team, matchHeader.team1Name);

                        }

                        if (getActivity().secondScoreCard == null) return;
                        Team team = getActivity().findTeamById(getActivity().secondScoreCard.getId());
                        // An id missing from teams leaves the right name unset.
                        if (team != null)
                            matchHeader.team2Name.setText(AppUtils.capitalizeWords(team.getTeamName()));


                    }


                    break;


                case MATCH_LIST_CHILD:

                    CarromChildViewHolder childViewHolder = (CarromChildViewHolder) holder;


                    // The adapter position is passed here, so any header rows placed before this
                    // board are counted in the number.
                    UiHelper.showStringPlusInt("Board ",position,childViewHolder.attemptText);
                    UiHelper.showCarromChallengedByPoints(board, childViewHolder.team1ScoreText );
                    // Right-hand points are written directly; for example, getChallengedToPoints()
                    // of 7 shows "7".
                    childViewHolder.team2ScoreText.setText(String.valueOf(board.getChallengedToPoints()));


                    break;
            }

        }

        @Override
        public int getItemCount() {
            return boards.size();
        }


        /**
         * Holds the header row's views, found once for each inflated row and reused on every
         * rebind.
         */
        public class CarromHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Name;
            public TextView team2Name;;

            public CarromHeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = (TextView) itemView.findViewById(R.id.headerLabel);
                team1Name = (TextView) itemView.findViewById(R.id.team1);
                team2Name = (TextView) itemView.findViewById(R.id.team2);




            }
        }

        public class CarromChildViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptText;
            public TextView team1ScoreText;
            public TextView team2ScoreText;


            public CarromChildViewHolder(View itemView) {
                super(itemView);
                attemptText = (TextView) itemView.findViewById(R.id.attempt);
                team1ScoreText = (TextView) itemView.findViewById(R.id.team1Score);
                team2ScoreText = (TextView) itemView.findViewById(R.id.team2Score);


            }
        }

        /**
         * Gives the nested code one named path to the outer activity's fields and lookups.
         */
        private ViewD107CarromScoreActivity getActivity(){
            return ViewD107CarromScoreActivity.this;
        }
    }

    /**
     * Static, so the activity to change is passed in. It shows the not-started panel and hides
     * both the result and score cards.
     */
    public static void showNotStartedState(ViewD107CarromScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

}
