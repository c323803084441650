/*
 * Shows a read-only, ranked list of D1-04 results for one tournament pool. onCreate reads the
 * tournament, users, teams and organized matches from JSON strings in the intent extras. It then
 * picks the pool named by matchType and poolNo, sorts that pool's matches by score-card points and
 * hands them to MatchScoreAdapter. The adapter reads the activity's tournament, users and teams to
 * turn each match's player id into a displayed name, and these fields are all parsed before the
 * adapter is attached. When no organized matches or no pool are found, the list area is hidden and
 * the not-started panel is shown instead.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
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
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d104.D104ScoreCard;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DViewTT4D104ScoreActivity extends BroadcastPlayerActivity {
    @BindView(R.id.d104RecycleView)
    public RecyclerView _d104RecycleView;

    /**
     * Shown together with the list whenever a pool is found, and always toggled opposite to
     * _matchNotStarted_rl.
     */
    @BindView(R.id.horizontalScrollView)
    public RelativeLayout _horizontalScrollView;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    // Tournament object
    public Tournaments tournament;
    // User object list
    public List<User> users;
    // Team object list
    public List<Team> teams;

    // Tournaments Adapter List
    public List<Matches> matchList;

    // Organized tt4 matches
    public OrganizedMatches organizedMatches;

    // Pool selected by pool number
    public Pool pool;
    // specific pool id selected
	public String poolId;
    // specific pool number selected
	public int poolNo;
    // tournaments match type
	public int matchType;

    // Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forcing the portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt4_d104_score);

        ButterKnife.bind(this);

        LinearLayoutManager football = new LinearLayoutManager(context);
        _d104RecycleView.setLayoutManager(football);
        // This value is kept only until a pool is found; at that point matchList is replaced by
        // the pool's own list.
        matchList = UiHelper.setRecyclerFixedSize(_d104RecycleView, true);

        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                Gson gson = new Gson();
                // Gson returns null for a null JSON string, so a missing extra leaves the matching
                // field null rather than throwing.
                String _tournament = bundle.getString("tournament");
                tournament = gson.fromJson(_tournament, Tournaments.class);

                String usersJson = bundle.getString("users");
                Type type = new TypeToken<List<User>>(){}.getType();
                users = gson.fromJson(usersJson, type);

                String teamsJson = bundle.getString("teams");
                type = new TypeToken<List<Team>>(){}.getType();
                teams = gson.fromJson(teamsJson, type);

                String matchesJson = bundle.getString("tt4Matches");
                // A null result here takes the final else branch and shows the not-started panel.
                organizedMatches = gson.fromJson(matchesJson, OrganizedMatches.class);

                // Bundle.getInt returns 0 for a missing key, and 0 matches none of the match-type
                // branches below, so pool stays null.
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                poolNo = bundle.getInt("poolNo");
                // The pool id is also used as the broadcastId field inherited from
                // BroadcastPlayerActivity.
                broadcastId = poolId;

                if(organizedMatches != null) {
                    // The match type chooses the pool source: -2 searches getTt4Matches(), 1 the
                    // quarter-final list, 2 the semi-final list, and -3 takes the single finals
                    // pool; any other value leaves pool null.
                    if(matchType == -2) {
                        List<Pool> poolMatches = organizedMatches.getTt4Matches();
                        if(poolMatches != null) {
                            // The loop assigns pool on every pass, so it stops on the first entry
                            // whose number equals poolNo. If no entry matches, pool is left at the
                            // last entry, and an empty list leaves it null. Example: with pools
                            // numbered 1, 2, 3 and poolNo 2, the loop stops on the second entry.
                            for (int i = 0; i < poolMatches.size(); i++) {
                                pool = poolMatches.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if(matchType == 1) {
                        List<Pool> quartfinals = organizedMatches.getQuarterFinalList();
                        if(quartfinals != null) {
                            for (int i = 0; i < quartfinals.size(); i++) {
                                pool = quartfinals.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if(matchType == 2) {
                        List<Pool> semifinals = organizedMatches.getSemiFinalList();
                        if(semifinals != null) {
                            for (int i = 0; i < semifinals.size(); i++) {
                                pool = semifinals.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if(matchType == -3) {
                        pool = organizedMatches.getFinals();
                    }

                    if(pool != null) {
                        // The sort below reorders the pool's own list in place, and the adapter is
                        // given this same list reference.
                        matchList = pool.getMatchesList();

                        // Orders by ascending points; matches with no score card are placed after
                        // the scored ones.
                        Collections.sort(matchList, new Comparator<Matches>(){
                            // Example: cards with 30 and 10 points plus a match with no card sort
                            // as 10, 30, then no card. Equal points, or two missing cards, compare
                            // as 0, and because Collections.sort is stable those matches keep
                            // their incoming order.
                            public int compare(Matches match1, Matches match2) {
                                if(match1.getD104ScoreCard() != null && match2.getD104ScoreCard() != null) {
                                    if (match1.getD104ScoreCard().getPoints() < match2.getD104ScoreCard().getPoints()) {
                                        return -1;
                                    } else if (match1.getD104ScoreCard().getPoints() > match2.getD104ScoreCard().getPoints()) {
                                        return 1;
                                    }
                                } else if (match1.getD104ScoreCard() != null) {
                                    return -1;
                                } else if (match2.getD104ScoreCard() != null) {
                                    return 1;
                                }
                                return 0;
                            }
                        });

                        _d104RecycleView.setVisibility(View.VISIBLE);

                        // Setting RecyclerView adapter
                        RecyclerView.Adapter adapter = new MatchScoreAdapter(matchList);
                        adapter.notifyDataSetChanged();

                        _d104RecycleView.setNestedScrollingEnabled(false);
                        _d104RecycleView.setAdapter(adapter);

                        // Hiding the not-started panel and showing the scroll container together
                        // keeps exactly one of the two visible.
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
     * D1-04 scores adapter
     */
    public class MatchScoreAdapter extends RecyclerView.Adapter<MatchScoreAdapter.ScoreViewHolder> {
        /**
         * Holds the same list object that the activity sorted, so the row order is the ranking
         * order.
         */
        public List<Matches> matchList;

        public MatchScoreAdapter(List<Matches> matchList) {
            this.matchList = matchList;
        }

        public class ScoreViewHolder extends RecyclerView.ViewHolder {
            public  RelativeLayout relativeLayout;

            public EditText points;
            /**
             * Captured once at construction, before any binding, so a row that was shown in red
             * can be given its default color back when the holder is reused.
             */
            public ColorStateList pointsColors;
            public TextView name;
            public TextView userId;

            public ScoreViewHolder(View itemView) {
                super(itemView);
                relativeLayout = itemView.findViewById(R.id.relativeLayout);
                points = itemView.findViewById(R.id.points);
                pointsColors = points.getTextColors();
                name = itemView.findViewById(R.id.name);
                userId = itemView.findViewById(R.id.userId);
            }
        }

        @Override
        public int getItemCount() {
            // One row per match, with no header row.
            return matchList.size();
        }

        @Override
        public ScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View itemView = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_d104_data_adapter_view, null);
            return new ScoreViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ScoreViewHolder holder, final int i) {
            final Matches curItem = matchList.get(i);

            // Clearing the key listener stops keyboard input, so the EditText is display-only.
            holder.points.setKeyListener(null);

            final D104ScoreCard d104ScoreCard = curItem.getD104ScoreCard();
            // A row without a score card gets empty text, so a reused holder does not keep the
            // previous row's points.
            if(d104ScoreCard != null) {
                if(d104ScoreCard.isDisqualified()) {
                    // A disqualified card shows the label in red instead of points; other rows
                    // restore the holder's original color.
                    holder.points.setText("Disqualified");
                    holder.points.setTextColor(getResources().getColor(R.color.googleLogoRed));
                } else {
                    holder.points.setText(String.valueOf(AppUtils.formatDuration(d104ScoreCard.getPoints())));
                    holder.points.setTextColor(holder.pointsColors);
                }
            } else {
                holder.points.setText("");
                holder.points.setTextColor(holder.pointsColors);
            }

            final String playerId = curItem.getPlayerId();

            holder.points.setKeyListener(null);

            // In "buddy" mode (case-insensitive), the player id is matched against user contact
            // numbers; in any other mode it is matched against team ids.
            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                User user = null;

                if (users != null && !users.isEmpty()) {
                    for (User user_ : users) {
                        // The first user whose contact number equals the player id is used.
                        if (user_.getContactNo().equals(playerId)) {
                            user = user_;
                            break;
                        }
                    }
                }

                if(user != null) {
                    StringBuilder builder = UiHelper.newBuilderWithString(" ");
                    UiHelper.showTrimmedText(user.getName(), builder, " ", holder.name);
                } else {
                    // With no matching user, the method returns without setting the name view.
                    return;
                }
            } else {
                Team team = null;

                if (teams != null && !teams.isEmpty()) {
                    for (Team team_ : teams) {
                        // The first team whose id equals the player id is used.
                        if (team_.getTeamId().equals(playerId)) {
                            team = team_;
                            break;
                        }
                    }
                }

                if(team != null) {
                    StringBuilder builder = UiHelper.newBuilderWithString(" ");
                    UiHelper.showTrimmedText(team.getTeamName(), builder, " ", holder.name);
                } else {
                    // With no matching team, the method returns without setting the name view.
                    return;
                }
            }
        }
    }
}
