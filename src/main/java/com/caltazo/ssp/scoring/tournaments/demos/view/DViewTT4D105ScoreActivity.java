/*
 * Shows a read-only table of D1-05 attempt results for one tournament pool: a header row followed
 * by one row per match. onCreate decodes the tournament, users, teams and organized matches from
 * JSON intent extras and picks the pool by matchType and poolNo. It then reads the pool's attempt
 * count and sorts the pool's matches by best distance. AttemptAdapter renders the header and the
 * rows, hiding attempt columns beyond the count and resolving player names from the activity's
 * users list. When no pool is found, or the attempt count is zero or less, the card is hidden and
 * the not-started panel is shown.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105.Points;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;
import app.ui.util.UiHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DViewTT4D105ScoreActivity extends BroadcastPlayerActivity {
    @BindView(R.id.d105RecycleView)
    public RecyclerView _d105RecycleView;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * Holds the results table area; it is shown or hidden opposite to _matchNotStarted_rl.
     */
    @BindView(R.id.sportsCardView)
    public CardView _sportsCardView;

    // Tournaments Adapter List
    public List<Matches> matchList;
    // Pool selected by pool number
    public Pool pool;
    // specific pool id selected
    public String poolId;
    // specific pool number selected
    public int poolNo;
    // tournaments match type
    public int matchType;
    // User object list
    public List<User> users;
    // Number of attempts in d105 pool
    public int attempts;

    // Organized tt4 matches
    public OrganizedMatches organizedMatches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forcing the portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt4_d105_score);

        ButterKnife.bind(this);

        // Sets the inherited context field to the application context, which is then used for the
        // layout manager and the adapter.
        context = getApplicationContext();

        // This empty list is only a placeholder; it is replaced by the pool's list once a pool is
        // found.
        matchList = new ArrayList<>();
        LinearLayoutManager football = new LinearLayoutManager(context);
        _d105RecycleView.setLayoutManager(football);
        _d105RecycleView.setHasFixedSize(true);

        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                Gson gson = new Gson();
                Tournaments tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);

                String usersJson = bundle.getString("users");
                Type type = new TypeToken<List<User>>(){}.getType();
                users = gson.fromJson(usersJson, type);

                String teamsJson = bundle.getString("teams");
                type = new TypeToken<List<Team>>(){}.getType();
                List<Team> teams = gson.fromJson(teamsJson, type);

                String matchesJson = bundle.getString("tt4Matches");
                organizedMatches = gson.fromJson(matchesJson, OrganizedMatches.class);

                // A missing matchType extra reads as 0, which selects no pool and leads to the
                // not-started panel.
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                poolNo = bundle.getInt("poolNo");
                // The pool id is also used as the broadcastId field inherited from
                // BroadcastPlayerActivity.
                broadcastId = poolId;

                if(organizedMatches != null) {
                    // -2 searches getTt4Matches(), 1 the quarter-final list, 2 the semi-final
                    // list, and -3 takes the finals pool; other values leave pool null.
                    if(matchType == -2) {
                        List<Pool> poolMatches = organizedMatches.getTt4Matches();
                        if(poolMatches != null) {
                            // pool is assigned on every pass, so if no number equals poolNo the
                            // last entry is kept; an empty list leaves pool null.
                            for (int i = 0; i < poolMatches.size(); i++) {
                                pool = poolMatches.get(i);
                                if (poolNo == pool.getPoolNo()) break;
                            }
                        }
                    } else if(matchType == 1) {
                        List<Pool> quartfinals = organizedMatches.getQuarterFinalList();
                        if(quartfinals != null) {
                            for (int i = 0; i < quartfinals.size(); i++) {
                                pool = quartfinals.get(i);
                                if (poolNo == pool.getPoolNo()) break;
                            }
                        }
                    } else if(matchType == 2) {
                        List<Pool> semifinals = organizedMatches.getSemiFinalList();
                        if(semifinals != null) {
                            for (int i = 0; i < semifinals.size(); i++) {
                                pool = semifinals.get(i);
                                if (poolNo == pool.getPoolNo()) break;
                            }
                        }
                    } else if(matchType == -3) {
                        pool = organizedMatches.getFinals();
                    }

                    if(pool != null) {
                        matchList = pool.getMatchesList();
                        attempts = pool.getAttempts();

                        // Best distance first; matches missing a score card go last.
                        Collections.sort(matchList, new Comparator<Matches>() {
                            // Example: distances 12 and 15 compare as -1 for the 15 card, so it
                            // ranks first. A card with any distance against a missing card falls
                            // through to Boolean.compare(false, true) = -1, which puts the scored
                            // match first.
                            public int compare(Matches match1, Matches match2) {
                                if (match1.getD105ScoreCard() != null && match2.getD105ScoreCard() != null) {
                                    if (match1.getD105ScoreCard().getMaxDistanceAchieved() > match2.getD105ScoreCard().getMaxDistanceAchieved()) {
                                        return -1;
                                    } else if (match1.getD105ScoreCard().getMaxDistanceAchieved() < match2.getD105ScoreCard().getMaxDistanceAchieved()) {
                                        return 1;
                                    }
                                }
                                // Reached when the distances are equal or at least one card is
                                // missing; false sorts before true, so matches that have cards
                                // come before those that do not.
                                return Boolean.compare(match1.getD105ScoreCard() == null, match2.getD105ScoreCard() == null);
                            }
                        });
                        _d105RecycleView.setVisibility(View.VISIBLE);

                        // Setting RecyclerView adapter
                        RecyclerView.Adapter adapter = new AttemptAdapter(matchList, context, attempts);
                        adapter.notifyDataSetChanged();
                        _d105RecycleView.setAdapter(adapter);

                        // Only panel visibility depends on attempts; the adapter is attached in
                        // both cases.
                        if(attempts > 0) {
                            _matchNotStarted_rl.setVisibility(View.GONE);
                            _sportsCardView.setVisibility(View.VISIBLE);
                        } else {
                            showMatchNotStarted();
                        }
                    } else {
                        showMatchNotStarted();
                    }
                } else {
                    showMatchNotStarted();
                }
            }
        }
    }

    /**
     * Shows the match not started view
     */
    public final void showMatchNotStarted() {
        // Shows the not-started panel and hides the card in one step, so only one of the two is
        // visible.
        _matchNotStarted_rl.setVisibility(View.VISIBLE);
        _sportsCardView.setVisibility(View.GONE);
    }

    /**
     * To go back to the previous activity
     * On back button pressed
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    /**
     * D1-05 scores adapter
     */
    public class AttemptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Matches> matchList;
        /**
         * Fixed for the adapter's lifetime, which lets every row hide the same columns.
         */
        public int attempts;

        public AttemptAdapter(List<Matches> matchList, Context context, int attempts) {
            this.matchList = matchList;
            this.attempts = attempts;
        }

        /**
         * Holds the header label and the seven attempt column titles, each with its own container
         * so a whole column can be hidden.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;

            public TextView attempt1;
            public TextView attempt2;
            public TextView attempt3;
            public TextView attempt4;
            public TextView attempt5;
            public TextView attempt6;
            public TextView attempt7;

            public RelativeLayout attempt1Rl;
            public RelativeLayout attempt2Rl;
            public RelativeLayout attempt3Rl;
            public RelativeLayout attempt4Rl;
            public RelativeLayout attempt5Rl;
            public RelativeLayout attempt6Rl;
            public RelativeLayout attempt7Rl;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);

                attempt1 = itemView.findViewById(R.id.attempt1);
                attempt2 = itemView.findViewById(R.id.attempt2);
                attempt3 = itemView.findViewById(R.id.attempt3);
                attempt4 = itemView.findViewById(R.id.attempt4);
                attempt5 = itemView.findViewById(R.id.attempt5);
                attempt6 = itemView.findViewById(R.id.attempt6);
                attempt7 = itemView.findViewById(R.id.attempt7);

                attempt1Rl = itemView.findViewById(R.id.attempt1Rl);
                attempt2Rl = itemView.findViewById(R.id.attempt2Rl);
                attempt3Rl = itemView.findViewById(R.id.attempt3Rl);
                attempt4Rl = itemView.findViewById(R.id.attempt4Rl);
                attempt5Rl = itemView.findViewById(R.id.attempt5Rl);
                attempt6Rl = itemView.findViewById(R.id.attempt6Rl);
                attempt7Rl = itemView.findViewById(R.id.attempt7Rl);
            }
        }

        /**
         * Holds one match row: the player name and seven attempt cells, whose containers line up
         * with the header columns.
         */
        public class AttemptViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;

            public EditText attempt1;
            public EditText attempt2;
            public EditText attempt3;
            public EditText attempt4;
            public EditText attempt5;
            public EditText attempt6;
            public EditText attempt7;

            public RelativeLayout attempt1Rl;
            public RelativeLayout attempt2Rl;
            public RelativeLayout attempt3Rl;
            public RelativeLayout attempt4Rl;
            public RelativeLayout attempt5Rl;
            public RelativeLayout attempt6Rl;
            public RelativeLayout attempt7Rl;

            public AttemptViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);

                attempt1 = itemView.findViewById(R.id.attempt1);
                attempt2 = itemView.findViewById(R.id.attempt2);
                attempt3 = itemView.findViewById(R.id.attempt3);
                attempt4 = itemView.findViewById(R.id.attempt4);
                attempt5 = itemView.findViewById(R.id.attempt5);
                attempt6 = itemView.findViewById(R.id.attempt6);
                attempt7 = itemView.findViewById(R.id.attempt7);

                attempt1Rl = itemView.findViewById(R.id.attempt1Rl);
                attempt2Rl = itemView.findViewById(R.id.attempt2Rl);
                attempt3Rl = itemView.findViewById(R.id.attempt3Rl);
                attempt4Rl = itemView.findViewById(R.id.attempt4Rl);
                attempt5Rl = itemView.findViewById(R.id.attempt5Rl);
                attempt6Rl = itemView.findViewById(R.id.attempt6Rl);
                attempt7Rl = itemView.findViewById(R.id.attempt7Rl);
            }
        }

        @Override
        public int getItemCount() {
            // The extra item is the header at position 0.
            return matchList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 marks the header and 2 marks a match row; onCreateViewHolder inflates a
            // layout according to these same codes.
            if(position == 0) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View itemView;
            if (i == 1) {
                itemView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.table_header_view, viewGroup, false);
                return new HeaderViewHolder(itemView);
            } else if (i == 2) {
                itemView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.table_view_d105, viewGroup, false);
                return new AttemptViewHolder(itemView);
            }
            // getItemViewType returns only 1 or 2, so this line is not reached.
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if(position == 0) {
                final HeaderViewHolder holder_ = (HeaderViewHolder) holder;
                // The cases fall through to the shared line below, which hides column 7. Example:
                // with attempts 4, columns 5 and 6 are hidden here and column 7 below, leaving
                // columns 1 to 4.
                switch (attempts) {
                    case 3:
                        holder_.attempt4Rl.setVisibility(View.GONE);
                        holder_.attempt5Rl.setVisibility(View.GONE);
                        holder_.attempt6Rl.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder_.attempt5Rl.setVisibility(View.GONE);
                        holder_.attempt6Rl.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder_.attempt6Rl.setVisibility(View.GONE);
                        break;
                    case 6:
                        break;
                    default:
                        // Other attempt counts leave the header unchanged
                        return;
                }
                // Reached only for attempt counts 3 to 6, since the default case returns first.
                holder_.attempt7Rl.setVisibility(View.GONE);
            } else {
                // Subtracting 1 skips the header row, so adapter position 1 shows the first match.
                final Matches curItem = matchList.get(position - 1);
                final AttemptViewHolder holder_ = (AttemptViewHolder) holder;

                // Clearing key listeners makes all seven cells display-only.
                holder_.attempt1.setKeyListener(null);
                holder_.attempt2.setKeyListener(null);
                holder_.attempt3.setKeyListener(null);
                holder_.attempt4.setKeyListener(null);
                holder_.attempt5.setKeyListener(null);
                holder_.attempt6.setKeyListener(null);
                holder_.attempt7.setKeyListener(null);

                // Columns are only ever hidden, never shown again. Because attempts does not
                // change for the adapter, every reused row hides the same columns. Counts outside
                // 3 to 6 hide nothing here.
                switch (attempts) {
                    case 3:
                        holder_.attempt4Rl.setVisibility(View.GONE);
                        holder_.attempt5Rl.setVisibility(View.GONE);
                        holder_.attempt6Rl.setVisibility(View.GONE);
                        holder_.attempt7Rl.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder_.attempt5Rl.setVisibility(View.GONE);
                        holder_.attempt6Rl.setVisibility(View.GONE);
                        holder_.attempt7Rl.setVisibility(View.GONE);
                        break;
                    case 5:
                        holder_.attempt6Rl.setVisibility(View.GONE);
                        holder_.attempt7Rl.setVisibility(View.GONE);
                        break;
                    case 6:
                        holder_.attempt7Rl.setVisibility(View.GONE);
                        break;
                }

                // The first user whose contact number equals the player id supplies the name. If
                // there is no player id, no users, or no match, the name view is not updated.
                if (curItem.getPlayerId() != null) {
                    DViewTT4D105ScoreActivity activity = getActivity();
                    String playerId = curItem.getPlayerId();

                    TextView playerName = holder_.playerName;

                    if (activity.users != null && !activity.users.isEmpty()) {
                        User user_ = null;

                        for (User user : activity.users) {
                            if (user.getContactNo().equals(playerId)) {
                                user_ = user;
                                break;
                            }
                        }

                        if (user_ != null) UiHelper.showUserName(user_, playerName);
                    }
                }

                // All cells are cleared first because holders are reused, and a match with fewer
                // recorded attempts must not show the previous row's values.
                holder_.attempt1.setText("");
                holder_.attempt2.setText("");
                holder_.attempt3.setText("");
                holder_.attempt4.setText("");
                holder_.attempt5.setText("");
                holder_.attempt6.setText("");
                holder_.attempt7.setText("");

                // Setting all d105 form fields data
                if (curItem.getD105ScoreCard() != null) {
                    List<Points> points = curItem.getD105ScoreCard().getPoints();
                    if(points != null) {
                        // Sorts the score card's own list in place, which requires Points to be
                        // Comparable.
                        Collections.sort(points);
                        if (!points.isEmpty()) {
                            for (Points point : points) {
                                // Each point goes to the cell for its attempt number, and numbers
                                // outside 1 to 7 are not shown. When two points share an attempt
                                // number, the one later in sorted order overwrites the earlier
                                // one.
                                if (point.getAttempt() == 1) showAttemptPoints(holder_.attempt1, point);
                                if (point.getAttempt() == 2) showAttemptPoints(holder_.attempt2, point);
                                if (point.getAttempt() == 3) showAttemptPoints(holder_.attempt3, point);
                                if (point.getAttempt() == 4) showAttemptPoints(holder_.attempt4, point);
                                if (point.getAttempt() == 5) showAttemptPoints(holder_.attempt5, point);
                                if (point.getAttempt() == 6) showAttemptPoints(holder_.attempt6, point);
                                if (point.getAttempt() == 7) showAttemptPoints(holder_.attempt7, point);
                            }
                        }
                    }
                }
            }
        }

        public void showAttemptPoints(EditText etAttempt, Points points) {
            // Each branch sets both color and size (in sp), so a cell last styled as the red
            // disqualified label is restyled when it shows a distance.
            if (points.isDisqualified()) {
                etAttempt.setText("Disqualify");
                etAttempt.setTextSize(12);
                etAttempt.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                etAttempt.setTextColor(getResources().getColor(R.color.black));
                etAttempt.setTextSize(14);
                // Appending an empty string turns the distance into its string form.
                etAttempt.setText(points.getDistanceAchieved() + "");
            }
        }

        private DViewTT4D105ScoreActivity getActivity() {
            // Gives row binding access to the outer activity's users list.
            return DViewTT4D105ScoreActivity.this;
        }
    }
}
