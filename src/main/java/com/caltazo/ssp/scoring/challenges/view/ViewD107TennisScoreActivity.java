/*
 * Shows a live-updating scoreboard for one tennis challenge, set by set, in a horizontal list.
 * onCreate reads the match and challenge ids from the launching intent. When a challenge id is
 * present, it fetches the challenge match through a TennisScoreCallback that is given this
 * activity, then starts refreshTask, which repeats the same fetch every five seconds until
 * onDestroy removes it. The inner adapter draws header rows with names looked up through
 * findUserByContact or findTeamById, and set rows with each side's points. It reads the activity's
 * score cards, user and team lists, rounds and userType. showNotStarted swaps the score views for
 * a not-started panel.
 */
package com.caltazo.ssp.scoring.challenges.view;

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
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.challenge.response.TennisScoreCallback;
import app.storage.PreferenceStore;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ViewD107TennisScoreActivity extends LivePlayerActivity {

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to that
     * thread's looper. refreshTask and onDestroy share this one instance, which is what lets
     * removeCallbacks stop the polling.
     */
    public Handler handler = new Handler();
    public Context context;
    public PreferenceStore preferences;
    public String matchId;
    public String challengeId;
    /**
     * Lookup lists for header names. onCreate starts them empty, so until something fills them the
     * finders return null and the header names stay unset.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Rows for the adapter: an entry whose isTableHeader is true renders as the name header, any
     * other entry as a set row.
     */
    public List<Rounds> rounds;
    public TennisScoreAdapter adapter;
    /**
     * The two sides named in the header row: the left card's id feeds the left name and the right
     * card's id the right name. Either may be null, and then that name is not written.
     */
    public TennisScoreCard rightScoreCard, leftScoreCard;
    public D107TennisScoreCard d107Card;
    public ChallengeScore challengeScore;
    @BindView(R.id.headerLabel) public TextView _headerLabel;
    @BindView(R.id.teamNameLeft) public TextView _teamNameLeft;
    @BindView(R.id.teamLeftTotal) public TextView _teamLeftTotal;
    @BindView(R.id.teamLeftAction) public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel) public TextView _teamLeftActionLabel;
    @BindView(R.id.teamRightAction) public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel) public TextView _teamRightActionLabel;
    @BindView(R.id.teamNameRight) public TextView _teamNameRight;
    @BindView(R.id.teamRightTotal) public TextView _teamRightTotal;
    @BindView(R.id.tennisRecycleView) public RecyclerView _tennisRecycleView;
    @BindView(R.id.resultCardView) public CardView _resultCardView;
    @BindView(R.id.scoreCard) public CardView _scoreCard;
    @BindView(R.id.matchNotStarted_rl) public RelativeLayout _matchNotStarted_rl;
    /**
     * Picks the header mode in the adapter: "unknown" or "buddy" shows player names matched by
     * contact number, and any other value shows team names.
     */
    public String userType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_tennis_score);
        // Must follow setContentView, because the binding looks up views in the layout that was
        // just set; every @BindView field is null before this call.
        ButterKnife.bind(this);

        String match_id = "";
        context = getApplicationContext();
        preferences = new PreferenceStore(context);
        User user = (User) preferences.get("user");

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();
        // Horizontal and not reversed, so rows run left to right in list order.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        _tennisRecycleView.setLayoutManager(manager);
        // Lets the RecyclerView skip measuring itself again when the adapter contents change.
        _tennisRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                match_id = getIntent().getStringExtra("matchId");
                matchId = match_id;
                // broadcastId is inherited from LivePlayerActivity; the match id doubles as the
                // broadcast id. Without the extra, matchId stays null.
                broadcastId = matchId;

            }

            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // Without a challenge id nothing is fetched and no polling starts. With one, this
            // fetch and the first run of refreshTask, posted with no delay, both fire at start, so
            // two requests go out before the five-second rhythm begins.
            if (challengeId != null) {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new TennisScoreCallback(this));
                //START THE HANDLER RUNNING APPLICATION
                handler.post(refreshTask);
            }

        }
    }

    /**
     * Each run makes a new callback for the same match and challenge ids, then reposts itself 5 *
     * 1000 = 5000 ms later on the shared handler.
     */
    public Runnable refreshTask = new Runnable() {
        public void run() {
            try {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new TennisScoreCallback(ViewD107TennisScoreActivity.this));
                handler.postDelayed(this, 5 * 1000);
            } catch (Exception e) {
                // a failed refresh is ignored and not rescheduled
            }
        }
    };

    public class TennisScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public TennisScoreAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /**
         * Returns 1 for header rows and 2 for set rows. onCreateViewHolder and onBindViewHolder
         * branch on the same two codes, so adding a row type means changing all three.
         */
        @Override
        public int getItemViewType(int p) {
            if (rounds.get(p).isTableHeader()) {
                return 1;
            }
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null only for a view type other than 1 or 2, which getItemViewType never
            // returns.
            RecyclerView.ViewHolder holder = null;

            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_header_view, parent, false);

                holder = new TennisHeaderHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_data_view, parent, false);
                holder = new TennisDataHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round_data = rounds.get(position);

            // The holder's view type matches the isTableHeader flag of the row at this position,
            // so each cast below fits its case.
            switch (holder.getItemViewType()) {
                case 1:
                    TennisHeaderHolder t = (TennisHeaderHolder) holder;
                    if (userType.equals("unknown") || userType.equals("buddy")) {
                        t.headerLabel.setText("Players");

                        if (leftScoreCard != null) {
                            User user1 = findUserByContact(leftScoreCard.getId());
                            if (user1 != null)
                                UiHelper.showUserName(user1, t.team1View);
                        }

                        // Returning here skips only the right-hand name, since nothing else
                        // follows in the header case.
                        if (rightScoreCard == null) {
                            return;
                        }
                        User user2 = findUserByContact(rightScoreCard.getId());
                        // findUserByContact returns null when there is no match, which leaves the
                        // right name unset.
                        if (user2 != null)
                            t.team2View.setText(AppUtils.capitalizeWords(user2.getName()));
                    } else {
                        t.headerLabel.setText("Teams");

                        if (leftScoreCard != null) {
                            Team team1 = findTeamById(leftScoreCard.getId());
                            if (team1 != null)
                                UiHelper.showTeamName(team1, t.team1View);

                        }

                        if (rightScoreCard == null) {
                            return;
                        }
                        Team team2 = findTeamById(rightScoreCard.getId());
                        // findTeamById returns null when there is no match, which leaves the right
                        // name unset.
                        if (team2 != null)
                            t.team2View.setText(AppUtils.capitalizeWords(team2.getTeamName()));
                    }
                    break;
                case 2:
                    TennisDataHolder dataHolder = (TennisDataHolder) holder;

                    // Passes the raw adapter position with the "Set " prefix. If the header sits
                    // at position 0, the row at position 3 is the third set and is shown with 3.
                    UiHelper.showStringPlusInt("Set ", position, dataHolder.attemptView);

                    // Each side's points for this round are written as plain numbers through
                    // String.valueOf.
                    dataHolder.team1ScoreView.setText(String.valueOf(round_data.getChallengedByPoints()));
                    dataHolder.team2ScoreView.setText(String.valueOf(round_data.getChallengedToPoints()));

                    break;
            }
        }

        /**
         * Holds the three views of a set row so that binding does no view lookups.
         */
        public class TennisDataHolder extends RecyclerView.ViewHolder {

            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;

            public TennisDataHolder(View itemView) {
                super(itemView);

                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
            }
        }

        /**
         * Holds the label and both name views of the header row.
         */
        public class TennisHeaderHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1View;
            public TextView team2View;

            public TennisHeaderHolder(View itemView) {
                super(itemView);

                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);
            }
        }
    }

    /**
     * Static and given the activity explicitly, so code holding only a reference can switch the
     * screen to the not-started panel. The result and score cards are set to GONE, so they take no
     * space in the layout.
     */
    public static void showNotStarted(ViewD107TennisScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

    /**
     * A linear scan that returns the first team whose id equals teamId. It returns null for an
     * empty list, for no match, or for a null teamId, because equals(null) is false.
     */
    public Team findTeamById(String teamId) {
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
     * The same scan as findTeamById, but it matches contact numbers; the tennis header passes a
     * score card's id here.
     */
    public User findUserByContact(String contactNo) {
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending refreshTask stops the five-second polling. Without it the handler
        // would keep fetching and keep a reference to this activity after it is destroyed.
        handler.removeCallbacks(refreshTask);
    }
}
