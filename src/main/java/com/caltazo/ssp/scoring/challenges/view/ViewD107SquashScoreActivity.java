/*
 * Shows a live squash challenge score in portrait. onCreate binds the views with ButterKnife and
 * reads matchId and challengeId from the launching intent. When a challenge id is present, it
 * requests the score through SportsApiCalls with a SquashScoreResponseHandler, then repeats that
 * request every 5000 ms through a Handler until onDestroy removes the task. The inner
 * SquashRoundsAdapter turns a list of Rounds into a horizontal table: a header row names both
 * sides from challengeType, leftCard, rightCard, users and teams, and data rows show each set's
 * points. findUser and findTeam resolve card ids to names, and showMatchNotStarted swaps the score
 * cards for a not-started panel.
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
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.Rounds;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.challenge.response.SquashScoreResponseHandler;
import app.storage.PreferenceStore;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on LivePlayerActivity. onCreate sets the inherited broadcastId to the same match id that
 * every score request uses. The polling task, the adapter and the lookups all share state through
 * the public fields below.
 */
public class ViewD107SquashScoreActivity extends LivePlayerActivity {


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
     * Set-by-set table; onCreate gives it a horizontal layout manager.
     */
    @BindView(R.id.squashRecycleView)
    public RecyclerView _squashRecycleView;
    /**
     * Hidden, together with the user card, by showMatchNotStarted.
     */
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.userCardView)
    public CardView _userCardView;
    /**
     * Made visible only by showMatchNotStarted.
     */
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    //region Object declarations
    public Context context;
    /**
     * Built on the application context in onCreate and read there once for the stored "user"
     * entry.
     */
    public PreferenceStore prefStore;
    /**
     * Searched by findUser on contact number. onCreate starts it empty, so lookups give null until
     * entries are added.
     */
    public List<User> users;
    /**
     * Searched by findTeam on team id. It starts empty in onCreate.
     */
    public List<Team> teams;
    public ChallengeScore challengeScore;
    /**
     * Created empty in onCreate. SquashRoundsAdapter keeps a reference to whichever list it is
     * built with.
     */
    public List<Rounds> rounds;
    /**
     * Chooses the header style in the adapter: "buddy" or "unknown" show players, and any other
     * value shows teams. It must be non-null whenever a header row is bound.
     */
    public String challengeType;
    /**
     * The two sides of the score. Their ids are looked up for the header names, and a null
     * rightCard ends header binding after the left name.
     */
    public SquashScoreCard leftCard, rightCard;
    public D107SquashScoreCard scoreCard;
    //endregion

    //region Adapter Declaration
    public SquashRoundsAdapter adapter;
    //endregion
    public String challengeId;
    /**
     * Filled from the "matchId" extra and copied into broadcastId. It is passed to every score
     * request, and stays null if the extra is absent.
     */
    public String matchId;

    //region Handler Declaration
    public Handler handler = new Handler();
    /**
     * Each run calls loadScore and then reposts itself 5000 ms later, so polling continues until
     * onDestroy removes it. If loadScore throws, the catch is entered before postDelayed, so no
     * further run is scheduled.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                //API Call
                loadScore();
                //Schedule the next poll in 5 seconds
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                //Polling errors are ignored
            }
        }
    };
    //endregion

    public ViewD107SquashScoreActivity() {
    }

    /**
     * Reads the score of this challenge (challenges/get-score). The demo screen,
     * DViewD107SquashScoreActivity, reads demo-challenges/get-score.
     */
    public void loadScore() {
        // Each call builds a new SquashScoreResponseHandler holding this activity, so every poll
        // gets its own callback for the current matchId and challengeId.
        SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new SquashScoreResponseHandler(ViewD107SquashScoreActivity.this));
    }

    //region Life Cycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The layout must be set before ButterKnife.bind, because binding looks the @BindView ids
        // up in the inflated views.
        setContentView(R.layout.activity_view_d107_squash_score);

        //region Binding View
        ButterKnife.bind(this);
        //endregion

        //region Object initializations
        context = getApplicationContext();
        prefStore = new PreferenceStore(context);
        User user = (User) prefStore.get("user");
        // Starting the lists empty rather than null makes findUser and findTeam return null at
        // once until data arrives.
        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();
        //endregion


        //region Setup LayoutManagers and Adapters
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Horizontal and not reversed, so table rows are laid out left to right in list order.
        // setHasFixedSize declares that content changes do not resize the RecyclerView itself.
        _squashRecycleView.setLayoutManager(layoutManager);
        _squashRecycleView.setHasFixedSize(true);

        //endregion

        //region get Challenge Data
        if (getIntent() != null) {
            // Only non-null extras overwrite the ids, so a missing extra leaves the field null.
            if (getIntent().getStringExtra("matchId") != null) {
                broadcastId = matchId = getIntent().getStringExtra("matchId");
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // With no challenge id, nothing is fetched and polling never starts. With one,
            // loadScore runs at once and handler.post queues pollTask for the next message-loop
            // turn. That run calls loadScore again before the 5000 ms cycle begins, so two
            // requests go out close together at start.
            if (challengeId != null) {
                //API Call
                loadScore();
                //Start polling
                handler.post(pollTask);
            }
        }
        //endregion

    }
    //endregion

//region Adapter
    public class SquashRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the list passed in, not a copy. Changes to that list reach the table only after
         * the adapter is notified.
         */
        public List<Rounds> rounds;

        public SquashRoundsAdapter(List<Rounds> _rounds, Context _context) {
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

            // Type 1 marks a round flagged as table header and 2 marks every other round.
            // onCreateViewHolder and onBindViewHolder switch on these same numbers, so all three
            // must change together.
            if (_roundData.isTableHeader())
                return 1; //To Show Header
            else
                return 2; //To Show Data
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Header rows use squash_table_header_view and data rows use squash_table_data_view.
            if (viewType == 1) { //Header View
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);

                return new SquashHeaderHolder(v);
            } else if (viewType == 2) //Data View
            {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);

                return new SquashDataHolder(v);
            }



            // Reached only for a type other than 1 or 2, which getItemViewType never returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Rounds _roundData = rounds.get(position);
            SquashHeaderHolder _teamHeader;
            SquashDataHolder _dataHolder;
            String _teamName;

            // The type recorded when the holder was created decides the cast, so a recycled holder
            // is always cast to its own class.
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case 1: //Header
                     _teamHeader = (SquashHeaderHolder) holder;
                    // Buddy and unknown challenges label the header "Players" and resolve ids
                    // through findUser. Every other challenge type labels it "Teams" and uses
                    // findTeam.
                    if (challengeType.equals("buddy")|| challengeType.equals("unknown")) {
                        _teamHeader.headerLabel.setText("Players");
                        if (leftCard != null) {
                            // findUser compares the card id against each user's contact number.
                            User user = findUser(leftCard.getId());
                            UiHelper.showUserName(user, _teamHeader.team1Label);
                        }

                        // Without a right card, binding ends here and team2Label keeps its
                        // previous text.
                        if (rightCard == null) {
                            return;
                        } else {
                            User user = findUser(rightCard.getId());
                            // findUser returns null when the id is not in users, so an empty name
                            // is shown here; the left side hands a possibly null user to the helper
                            // instead.
                            _teamName = user != null ? user.getName() : "";
                            _teamHeader.team2Label.setText(AppUtils.capitalizeWords(_teamName));

                        }
                    } else {
                        _teamHeader.headerLabel.setText("Teams");
                        if (leftCard != null) {
                            // Team cards are matched on team id. A miss passes null to
                            // showTeamName.
                            Team _team = findTeam(leftCard.getId());
                            UiHelper.showTeamName(_team, _teamHeader.team1Label);
                        }
                        if (rightCard == null) {
                            return;
                        } else {
                            Team _team = findTeam(rightCard.getId());
                            // Same as for players: a team id missing from teams gives null and
                            // an empty name is shown.
                            _teamName = _team != null ? _team.getTeamName() : "";
                            _teamHeader.team2Label.setText(AppUtils.capitalizeWords(_teamName));
                        }
                    }


                    break;
                case 2:
                    _dataHolder = (SquashDataHolder) holder;
                    // The label is "Set " followed by the adapter position. With the header at
                    // position 0, the first data row reads "Set 1".
                    UiHelper.showStringPlusInt("Set ", position, _dataHolder.attemptLabel);
                    // Both score columns are filled from the same round: team1Score from the
                    // challenged-by points, team2Score from the challenged-to points.
                    UiHelper.showSquashChallengedByPoints(_roundData, _dataHolder.team1Score);
                    UiHelper.showSquashChallengedToPoints(_roundData, _dataHolder.team2Score);
                    // Both action icons are hidden on every bind, so a reused data row never shows
                    // them.
                    _dataHolder.leftAction.setVisibility(View.GONE);
                    _dataHolder.rightAction.setVisibility(View.GONE);
            }

        }

        //region View Holders
        public class SquashHeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label,team2Label;

            public SquashHeaderHolder(View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel); //Players or Teams
                team1Label = (TextView) view.findViewById(R.id.team1); // Team1 Name
                team2Label= (TextView) view.findViewById(R.id.team2); // Team 2 Name

            }
        }

        /**
         * Finds the five row views once per inflated row, so later binds do not search the view
         * tree again.
         */
        public class SquashDataHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView leftAction;
            public ImageView rightAction;

            public SquashDataHolder(View view) {
                super(view);
                attemptLabel = (TextView) view.findViewById(R.id.attempt);
                team1Score = (TextView) view.findViewById(R.id.team1Score);
                team2Score = (TextView) view.findViewById(R.id.team2Score);
                // These ids are looked up inside the row view, so they resolve to the row's own
                // icons and not to the activity's views with the same ids.
                leftAction = (ImageView) view.findViewById(R.id.teamLeftAction);
                rightAction = (ImageView) view.findViewById(R.id.teamRightAction);

            }
        }
        //endregion
    }
    //endregion

    //region auxiliary methods
    public Team findTeam(String teamId) {
        // Returns null at once when there are no teams. Otherwise it scans in order and returns
        // the first match, so duplicate ids resolve to the earliest entry and a null teamId
        // matches nothing.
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
     * Same linear scan as findTeam, keyed by contact number: the first user whose contact number
     * equals contactNo wins, and no match gives null.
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
        // Drops any pending pollTask post. Without this, the task would keep reposting every 5000
        // ms after destruction, and because the anonymous Runnable holds the activity, the
        // activity would stay reachable.
        handler.removeCallbacks(pollTask);
    }
    //endregion

    public static void showMatchNotStarted(ViewD107SquashScoreActivity _activity) {
        // Static and given the activity explicitly, so it needs views already bound in onCreate.
        // Nothing shown here makes the two cards visible again.
        _activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        _activity._resultCardView.setVisibility(View.GONE);
        _activity._userCardView.setVisibility(View.GONE);
    }
}
