/*
 * Shows a live table tennis challenge score in portrait. onCreate binds the views with ButterKnife
 * and reads matchId and challengeId from the intent. When a challenge id exists, it calls
 * SportsApiCalls.fetchChallengeMatch with a new TableTennisScoreCallback and repeats that call
 * every 5000 ms through a Handler until onDestroy removes the task. TableTennisRoundsAdapter maps
 * Rounds to a horizontal table whose header row names the two sides and whose data rows show each
 * set's points. findUser and findTeam supply the names, and showMatchNotStarted replaces the score
 * cards with a not-started panel.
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
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.challenge.response.TableTennisScoreCallback;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LivePlayerActivity and sets its inherited broadcastId to the match id used for the score
 * requests. Polling task, adapter and lookups share the public fields below.
 */
public class ViewD107TableTennisScoreActivity extends LivePlayerActivity {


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
    /**
     * Set-by-set table, given a horizontal layout manager in onCreate.
     */
    @BindView(R.id.tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    /**
     * Hidden, together with the result card, by showMatchNotStarted.
     */
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
    /**
     * Made visible only by showMatchNotStarted.
     */
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    //region Object declarations
    public Context context;
    /**
     * Searched by findUser on contact number. It starts empty in onCreate, so lookups give null
     * until filled.
     */
    public List<User> users;
    /**
     * Searched by findTeam on team id. It starts empty in onCreate.
     */
    public List<Team> teams;
    public ChallengeScore challengeScore;
    /**
     * Created empty in onCreate. The adapter keeps a reference to the list it is built with.
     */
    public List<Rounds> rounds;
    /**
     * "unknown" or "buddy" makes the header show players, and any other value shows teams. It must
     * be non-null when a header row is bound.
     */
    public String challengeType;
    /**
     * Sides of the score whose ids name the header columns. A null rightCard ends header binding
     * after the left name.
     */
    public TableTennisScoreCard leftCard, rightCard;
    public D107TableTennisScoreCard scoreCard;
    //endregion

    //region Adapter Declaration
    public TableTennisRoundsAdapter adapter;
    //endregion
    public String challengeId;
    /**
     * Taken from the "matchId" extra and copied into broadcastId. It stays null when the extra is
     * missing.
     */
    public String matchId;

    //region Handler Declaration
    public Handler handler = new Handler();
    /**
     * Each run requests the score and then reposts itself 5000 ms later, until onDestroy removes
     * it. An exception from the request skips postDelayed, so no further run is scheduled.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                //API Call
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new TableTennisScoreCallback(ViewD107TableTennisScoreActivity.this));
                //Schedule the next poll in 5 seconds
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                //Polling errors are ignored
            }
        }
    };
    //endregion

    public ViewD107TableTennisScoreActivity() {
    }

    //region Life Cycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The layout must exist before ButterKnife.bind looks up the bound ids.
        setContentView(R.layout.activity_view_d107_table_tennis_score);

        //region Binding View
        ButterKnife.bind(this);
        //endregion

        //region Object initializations
        context = getApplicationContext();
        // The stored "user" entry is read through UiHelper with the application context.
        User user = (User) UiHelper.readStoredPreference(context, "user");
        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        //endregion


        //region Setup LayoutManagers and Adapters
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Rows run left to right in list order. setHasFixedSize declares that content changes do
        // not resize the view.
        _tableTennisRecycleView.setLayoutManager(layoutManager);
        _tableTennisRecycleView.setHasFixedSize(true);

        //endregion

        //region get Challenge Data
        if (getIntent() != null) {
            // A missing extra leaves the corresponding id null. broadcastId receives the same
            // value as matchId.
            if (getIntent().getStringExtra("matchId") != null) {
                broadcastId = matchId = getIntent().getStringExtra("matchId");
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // Without a challenge id, nothing is requested and polling never starts. Otherwise one
            // request goes out at once, and handler.post runs pollTask on the next loop turn,
            // which sends another before the 5000 ms repeats.
            if (challengeId != null) {
                //API Call
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new TableTennisScoreCallback(ViewD107TableTennisScoreActivity.this));
                //Start polling
                handler.post(pollTask);
            }
        }
        //endregion

    }
    //endregion

//region Adapter
    public class TableTennisRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A reference to the caller's list, not a copy. Edits appear only after the adapter is
         * notified.
         */
        public List<Rounds> rounds;

        public TableTennisRoundsAdapter(List<Rounds> _rounds, Context _context) {
            super();
            rounds = _rounds;
        }


        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            Rounds _roundData = this.rounds.get(position);

            // Types 1 and 2 are the only values returned, and the two methods below switch on the
            // same numbers.
            if (_roundData.isTableHeader())
                return 1; //To Show Header
            else
                return 2; //To Show Data
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Header rows use table_tennis_table_header_view and data rows use
            // table_tennis_table_data_view.
            if (viewType == 1) { //Header View
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_header_view, parent, false);

                return new TableTennisHeaderHolder(v);
            } else if (viewType == 2) //Data View
            {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_data_view, parent, false);

                return new TableTennisDataHolder(v);
            }



            // Reached only for a type other than 1 or 2, which getItemViewType never yields.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Rounds _roundData = rounds.get(position);
            TableTennisHeaderHolder _teamHeader;
            TableTennisDataHolder _dataHolder;
            String _teamName;

            // The holder's recorded type selects the cast, so recycled holders keep their class.
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 1: //Header
                     _teamHeader = (TableTennisHeaderHolder) holder;
                    // These two challenge types label the header "Players" and resolve through
                    // findUser. All others label it "Teams" and use findTeam.
                    if (challengeType.equals("unknown") || challengeType.equals("buddy")) {
                        _teamHeader.headerLabel.setText("Players");
                        if (leftCard != null) {
                            User user = findUser(leftCard.getId());
                            // When findUser finds no contact number match, the left label keeps
                            // its previous text.
                            if (user != null)
                                UiHelper.showUserName(user, _teamHeader.team1Label);
                        }

                        // Without a right card, binding stops and team2Label is not touched.
                        if (rightCard == null) {
                            return;
                        } else {
                            User user = findUser(rightCard.getId());
                            // A right-side id not found in users leaves the right name blank.
                            _teamName = user == null ? null : user.getName();
                            _teamHeader.team2Label.setText(AppUtils.capitalizeWords(_teamName));

                        }
                    } else {
                        _teamHeader.headerLabel.setText("Teams");
                        if (leftCard != null) {
                            Team _team = findTeam(leftCard.getId());
                            // An unmatched left team id leaves team1Label unchanged.
                            if (_team != null)
                                UiHelper.showTeamName(_team, _teamHeader.team1Label);
                        }
                        if (rightCard == null) {
                            return;
                        } else {
                            Team _team = findTeam(rightCard.getId());
                            // A right-side id not found in teams leaves the right name blank.
                            _teamName = _team == null ? null : _team.getTeamName();
                            _teamHeader.team2Label.setText(AppUtils.capitalizeWords(_teamName));
                        }
                    }


                    break;
                case 2:
                    _dataHolder = (TableTennisDataHolder) holder;
                    // The label is "Set " plus the adapter position. With the header at position
                    // 0, the first data row reads "Set 1".
                    UiHelper.showStringPlusInt("Set ", position, _dataHolder.attemptLabel);
                    // team1Score takes the round's challenged-by points and team2Score its
                    // challenged-to points.
                    UiHelper.showTableTennisChallengedByPoints(_roundData, _dataHolder.team1Score);
                    UiHelper.showTableTennisChallengedToPoints(_roundData, _dataHolder.team2Score);
            }

        }

        //region View Holders
        public class TableTennisHeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label,team2Label;

            public TableTennisHeaderHolder(View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel); //Players or Teams
                team1Label = (TextView) view.findViewById(R.id.team1); // Team1 Name
                team2Label= (TextView) view.findViewById(R.id.team2); // Team 2 Name

            }
        }

        /**
         * Caches the three data-row views once per inflated row so each bind skips the view
         * search.
         */
        public class TableTennisDataHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;

            public TableTennisDataHolder(View view) {
                super(view);
                attemptLabel = (TextView) view.findViewById(R.id.attempt);
                team1Score = (TextView) view.findViewById(R.id.team1Score);
                team2Score = (TextView) view.findViewById(R.id.team2Score);
            }
        }
        //endregion
    }
    //endregion

    //region auxiliary methods
    public Team findTeam(String teamId) {
        // No teams gives null at once. Otherwise the first team whose id equals teamId is
        // returned, so duplicates resolve to the earliest entry and a null teamId matches nothing.
        if (teams == null || teams.isEmpty()) {
            return null;
        }

        for (Team _team : teams) {
            if (_team.getTeamId().equals(teamId)) {
                return _team;
            }
        }

        return null;
    }

    /**
     * Linear scan on contact number: the first equal entry wins, and an empty list or no match
     * gives null.
     */
    public User findUser(String contactNo) {
        if (users == null || users.isEmpty())
            return null;

        for (User _user : users) {
            if (_user.getContactNo().equals(contactNo))
                return _user;
        }

        return null;
    }
    //endregion

    //region Menu Key Override
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    //endregion

    //region Activity lifecycle methods
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending pollTask. Without this, the self-reposting task would keep
        // requesting scores every 5000 ms and keep the destroyed activity reachable through the
        // anonymous Runnable.
        handler.removeCallbacks(pollTask);
    }
    //endregion

    public static void showMatchNotStarted(ViewD107TableTennisScoreActivity _activity) {
        // Static and given the activity, so its views must already be bound. No shown code
        // restores the two hidden cards.
        _activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        _activity._resultCardView.setVisibility(View.GONE);
        _activity._scoreCard.setVisibility(View.GONE);
    }
}
