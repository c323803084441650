/*
 * Shows a read-only points table for one pool: one row per match with the player or team name and
 * the points from its scorecard. onCreate decodes the JSON extras, finds the pool by match type
 * and pool number, sorts its matches by points and hands the list to D103ScoreAdapter. The adapter
 * reads the activity's tournament, users and teams to name each row. Any pool that is found shows
 * the table; only a missing pool or missing match data shows the not-started panel.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

import app.ui.util.UiHelper;
import app.broadcast.live.LivePlayerActivity;

import java.util.Collections;
import java.util.List;

public class ViewTT4D103ScoreActivity extends LivePlayerActivity {

    @BindView(R.id.d103RecycleView)
    public RecyclerView _d103RecycleView;

    @BindView(R.id.horizontalScrollView)
    public RelativeLayout _horizontalScrollView;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * tournament, users and teams are kept as fields because the adapter reads them on every bind
     * to name its rows.
     */
    public Tournaments tournament;
    public int matchType, poolNo;
    public List<Matches> matches;
    public List<User> users;
    public List<Team> teams;
    public OrganizedMatches organizedMatches;
    public Pool pool;
    public String poolId, currentPoolId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt4_d103_score);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _d103RecycleView.setLayoutManager(linearLayoutManager);
        // matches holds whatever setRecyclerFixedSize returns until a found pool's list replaces
        // it.
        matches = UiHelper.setRecyclerFixedSize(_d103RecycleView, true);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Each extra is a JSON string; a missing key yields null from getString, which
                // Gson turns into a null field.
                Gson gson = new Gson();
                tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                users = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                teams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
                organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                currentPoolId = broadcastId = poolId;
                poolNo = bundle.getInt("poolNo");

                if (organizedMatches != null) {
                    // matchType -2, 1 and 2 search the tt4, quarter final and semi final lists for
                    // poolNo, with pool assigned before each comparison so it ends on the last
                    // entry when none matches; -3 takes the finals, and any other value leaves
                    // pool null.
                    if (matchType == -2) {
                        List<Pool> poolList = organizedMatches.getTt4Matches();
                        if (poolList != null) {
                            for (int i = 0; i < poolList.size(); i++) {
                                pool = poolList.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 1) {
                        List<Pool> poolList = organizedMatches.getQuarterFinalList();
                        if (poolList != null) {
                            for (int i = 0; i < poolList.size(); i++) {
                                pool = poolList.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 2) {
                        List<Pool> poolList = organizedMatches.getSemiFinalList();
                        if (poolList != null) {
                            for (int i = 0; i < poolList.size(); i++) {
                                pool = poolList.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == -3) {
                        pool = organizedMatches.getFinals();
                    }

                    if (pool != null) {
                        matches = pool.getMatchesList();
                        // Highest points first; matches without a scorecard go last
                        Collections.sort(matches, (matches1, matches2) -> {
                            // Both have scorecards, so higher points sort first. Example: 12
                            // against 9 returns -1 and the 12 row is listed first; equal points
                            // return 0 and keep their order, as Collections.sort is stable.
                            if (matches1.getD103ScoreCard() != null && matches2.getD103ScoreCard() != null) {
                                if (matches1.getD103ScoreCard().getPoints() > matches2.getD103ScoreCard().getPoints()) {
                                    return -1;
                                } else if (matches1.getD103ScoreCard().getPoints() < matches2.getD103ScoreCard().getPoints()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                            // Only one side has a scorecard here; it sorts ahead, and two matches
                            // without one compare equal.
                            if (matches1.getD103ScoreCard() != null) {
                                return -1;
                            }
                            if (matches2.getD103ScoreCard() != null) {
                                return 1;
                            }
                            return 0;
                        });
                        _d103RecycleView.setVisibility(View.VISIBLE);
                        D103ScoreAdapter d103ScoreAdapter = new D103ScoreAdapter(matches);
                        d103ScoreAdapter.notifyDataSetChanged();
                        _d103RecycleView.setNestedScrollingEnabled(false);
                        _d103RecycleView.setAdapter(d103ScoreAdapter);
                        // A found pool always shows the table and returns, even when its match
                        // list is empty.
                        _matchNotStarted_rl.setVisibility(View.GONE);
                        _horizontalScrollView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached when organizedMatches or pool is null; a missing bundle leaves the
                // layout as inflated.
                _matchNotStarted_rl.setVisibility(View.VISIBLE);
                _horizontalScrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One row per match and no header, so a position indexes matches directly.
     */
    public class D103ScoreAdapter extends RecyclerView.Adapter {

        public List<Matches> matches;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PlayerRowHolder holder = (PlayerRowHolder) viewHolder;
            Matches match = matches.get(position);
            D103ScoreCard scoreCard = match.getD103ScoreCard();
            // A null key listener stops keyboard input on the points field, which is set again on
            // every bind because holders are reused.
            holder.pointsField.setKeyListener(null);
            // With no scorecard the points field is cleared.
            if (scoreCard != null) {
                holder.pointsField.setText(String.valueOf(scoreCard.getPoints()));
            } else {
                holder.pointsField.setText("");
            }
            // Clears any click listener a reused holder may carry.
            holder.pointsField.setOnClickListener(null);
            // Buddy tournaments list individual players, others list teams
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                // playerId is compared with each user's contact number here and with each team's
                // id in the other branch; the mode check ignores case.
                String playerId = match.getPlayerId();
                User thisUser = null;
                if (users != null && !users.isEmpty()) {
                    for (User user : users) {
                        if (user.getContactNo().equals(playerId)) {
                            thisUser = user;
                            break;
                        }
                    }
                }
                // With no matching user the method returns early and nameView keeps whatever text
                // it already had.
                if (thisUser == null) return;
                UiHelper.showTrimmedText(thisUser.getName(), UiHelper.newBuilderWithString(" "), " ", holder.nameView);
            } else {
                String playerId = match.getPlayerId();
                Team thisTeam = null;
                if (teams != null && !teams.isEmpty()) {
                    for (Team team : teams) {
                        if (team.getTeamId().equals(playerId)) {
                            thisTeam = team;
                            break;
                        }
                    }
                }
                // Same early return when no team matches the id.
                if (thisTeam == null) return;
                UiHelper.showTrimmedText(thisTeam.getTeamName(), UiHelper.newBuilderWithString(" "), " ", holder.nameView);
            }


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Only one view type exists, so every holder is a PlayerRowHolder, as onBindViewHolder
            // assumes when it casts.
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_d103_data_adapter_view, null);
            return new PlayerRowHolder(itemView);
        }

        /**
         * Keeps the caller's list by reference, so rows follow the points order set in onCreate.
         */
        public D103ScoreAdapter(List<Matches> matches) {
            this.matches = matches;
        }

        @Override
        public int getItemCount() {
            // No header row, so the count equals the number of matches.
            return matches.size();
        }

        /**
         * Holds the row views; onBindViewHolder writes only pointsField and nameView.
         */
        public class PlayerRowHolder extends RecyclerView.ViewHolder {
            public RelativeLayout relativeLayout;
            public EditText pointsField;
            public TextView nameView;
            public TextView userIdView;

            public PlayerRowHolder(View v) {
                super(v);
                relativeLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);
                pointsField = (EditText) v.findViewById(R.id.points);
                nameView = (TextView) v.findViewById(R.id.name);
                userIdView = (TextView) v.findViewById(R.id.userId);
            }
        }
    }

    /**
     * finish after the default back handling closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
