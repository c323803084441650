/*
 * Shows a read-only points table for one pool of a TT4 tournament scored under D103. onCreate
 * decodes the tournament, users, teams and match data from JSON intent extras, selects the pool by
 * matchType and poolNo, sorts its matches by scorecard points and gives them to
 * PlayerPointsAdapter. Each row shows a match's points and a name, taken from users in buddy mode
 * and from teams otherwise, so the adapter reads the activity's tournament, users and teams
 * fields. When the match data or the pool is missing, the not-started panel replaces the table.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d103.D103ScoreCard;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DViewTT4D103ScoreActivity extends BroadcastPlayerActivity {

    /**
     * users, tournament and teams are kept as fields because the adapter reads them for every row
     * it binds.
     */
    public List<User> users;
    public String poolId;
    public int poolNo;
    @BindView(R.id.d103RecycleView)
    public RecyclerView _d103RecycleView;
    @BindView(R.id.horizontalScrollView)
    public RelativeLayout _horizontalScrollView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public Pool pool;

    public List<Matches> matchesList;

    public int matchType;

    public OrganizedMatches organizedMatches;
    public Tournaments tournament;
    public List<Team> teams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_view_tt4_d103_score);
        ButterKnife.bind(this);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        _d103RecycleView.setLayoutManager(llm);

        _d103RecycleView.setHasFixedSize(true);
        // Starts empty so the field is non-null until the selected pool's list replaces it.
        matchesList = new ArrayList<>();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Gson gson = new Gson();

                tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                users = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                teams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
                organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
                // A missing matchType or poolNo reads as 0. matchType 0 takes no branch, so the
                // not-started panel shows.
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                poolNo = bundle.getInt("poolNo");
                broadcastId = poolId;

                if (organizedMatches != null) {
                    // matchType selects the stage: -2 searches the pool list, 1 the quarter
                    // finals, 2 the semi finals, and -3 takes the finals pool. Other values leave
                    // pool null.
                    if (matchType == -2) {
                        List<Pool> poolList = organizedMatches.getTt4Matches();
                        if (poolList != null) {
                            // Stops at the first pool whose number equals poolNo. For example,
                            // poolNo 3 over pools numbered 1 to 4 stops at the third.
                            for (int i = 0; i < poolList.size(); i++) {
                                pool = poolList.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 1) {
                        List<Pool> quarterFinal = organizedMatches.getQuarterFinalList();
                        if (quarterFinal != null) {
                            for (int i = 0; i < quarterFinal.size(); i++) {
                                pool = quarterFinal.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 2) {
                        List<Pool> semiFinal = organizedMatches.getSemiFinalList();
                        if (semiFinal != null) {
                            for (int i = 0; i < semiFinal.size(); i++) {
                                pool = semiFinal.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == -3) {
                        pool = organizedMatches.getFinals();
                    }
                    // Any pool that is found shows the table, whether or not its matches have
                    // scores yet.
                    if (pool != null) {
                        matchesList = pool.getMatchesList();
                        // Orders by the D103 scorecard's points, highest first. Matches without
                        // a D103 scorecard go after scored ones and compare as equal among themselves.
                        Collections.sort(matchesList, (matches1, matches2) -> {
                            // Both scored: for example, points 12, 30 and 18 sort as 30, 18, 12.
                            // Ties return 0 and keep their order, because Collections.sort is
                            // stable.
                            if (matches1.getD103ScoreCard() != null && matches2.getD103ScoreCard() != null) {

                                if (matches1.getD103ScoreCard().getPoints() > matches2.getD103ScoreCard().getPoints()) {
                                    return -1;
                                } else if (matches1.getD103ScoreCard().getPoints() < matches2.getD103ScoreCard().getPoints()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                            if (matches1.getD103ScoreCard() != null) {
                                return -1;
                            }
                            if (matches2.getD103ScoreCard() != null) {
                                return 1;
                            }
                            return 0;
                        });
                        _d103RecycleView.setVisibility(View.VISIBLE);

                        // The adapter holds the sorted list object itself, so its rows follow this
                        // order.
                        PlayerPointsAdapter scoreTableAdapter = new PlayerPointsAdapter(matchesList);
                        scoreTableAdapter.notifyDataSetChanged();
                        _d103RecycleView.setNestedScrollingEnabled(false);
                        _d103RecycleView.setAdapter(scoreTableAdapter);
                        // The table container and the not-started panel are always toggled as a
                        // pair, so only one of them is visible.
                        _matchNotStarted_rl.setVisibility(View.GONE);
                        _horizontalScrollView.setVisibility(View.VISIBLE);
                    } else {
                        _matchNotStarted_rl.setVisibility(View.VISIBLE);
                        _horizontalScrollView.setVisibility(View.GONE);
                    }
                } else {
                    _matchNotStarted_rl.setVisibility(View.VISIBLE);
                    _horizontalScrollView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One row type and no header: position n shows matchesList.get(n).
     */
    public class PlayerPointsAdapter extends RecyclerView.Adapter {

        public List<Matches> matchesList;

        public PlayerPointsAdapter(List<Matches> mList) {
            this.matchesList = mList;
        }

        /**
         * Holds one row's views. Of these, onBindViewHolder writes only the points field and the
         * name label.
         */
        public class PlayerPointsHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rowLayout;
            public TextView name, userId;
            public EditText points;

            public PlayerPointsHolder(View view) {
                super(view);
                rowLayout = view.findViewById(R.id.relativeLayout);
                points = view.findViewById(R.id.points);
                name = view.findViewById(R.id.name);
                userId = view.findViewById(R.id.userId);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tt4_d103_data_adapter_view, null);
            return new PlayerPointsHolder(view);

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            PlayerPointsHolder holderRow = (PlayerPointsHolder) holder;
            final Matches matches = matchesList.get(position);
            D103ScoreCard scoreCard = matches.getD103ScoreCard();

            // Without a key listener the points field takes no keyboard input and acts as a
            // display.
            holderRow.points.setKeyListener(null);
            // With no scorecard the points field is cleared.
            if (scoreCard != null) {
                holderRow.points.setText(String.valueOf(scoreCard.getPoints()));
            } else {
                holderRow.points.setText("");
            }
            // Clears any click listener a reused holder could carry.
            holderRow.points.setOnClickListener(null);
            String playerId = matches.getPlayerId();
            // Mode buddy, compared ignoring case, names the row from users by contact number. Any
            // other mode treats playerId as a team id and names the row from teams.
            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                // look up the player by contact number
                User user = null;
                if (users != null && !users.isEmpty()) {
                    for (User candidate : users) {
                        if (candidate.getContactNo().equals(playerId)) {
                            user = candidate;
                            break;
                        }
                    }
                }
                // With no matching user the method returns before the name is written.
                if(user == null){
                    return;
                }
                // The name is padded with one space on each side.
                holderRow.name.setText(" " + user.getName() + " ");
            }else{
                // look up the team by team id
                Team team = null;
                if (teams != null && !teams.isEmpty()) {
                    for (Team candidate : teams) {
                        if (candidate.getTeamId().equals(playerId)) {
                            team = candidate;
                            break;
                        }
                    }
                }
                // With no matching team the method returns before the name is written.
                if(team == null){
                    return;
                }
                holderRow.name.setText(" " + team.getTeamName() + " ");
            }

        }


        @Override
        public int getItemCount() {
            // There is no header row here, so the count equals the number of matches.
            return matchesList.size();
        }


    }

}
