/*
 * Shows a read-only table of weights lifted in one pool: a header row, then one row per match with
 * the player's name and up to seven attempts. onCreate decodes the tournament data sent as JSON
 * strings in the launch extras, picks the pool by match type and pool number, sorts its matches by
 * heaviest lift and hands them with the pool's attempt count to D101ScoreAdapter. The adapter
 * reads the activity's users list to name each row and uses the attempt count to hide unused
 * attempt columns. When no pool is found, or its attempt count is zero or less, the not-started
 * panel replaces the result card.
 */
package com.caltazo.ssp.scoring.tournaments.view;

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
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101.Points;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import app.broadcast.live.LivePlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Uses the inherited context and broadcastId fields; all of its own state is set once in onCreate
 * and read afterwards by the inner adapter.
 */
public class ViewTT4D101ScoreActivity extends LivePlayerActivity {

    @BindView(R.id.d101RecycleView)
    public RecyclerView _d101RecycleView;

    @BindView(R.id.resultCardView)
    public CardView _resultCardView;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * attempts comes from the selected pool and decides which attempt columns show: none for 0,
     * the first 3, 4, 5 or 6 for those counts, and all seven for any other value such as 1, 2 or
     * 7.
     */
    public int matchType, poolNo, attempts;
    /**
     * Starts as an empty list in onCreate and is replaced by the selected pool's list, which is
     * sorted in place and then shared with the adapter by reference.
     */
    public List<Matches> matches;
    public List<User> users;
    public OrganizedMatches organizedMatches;
    public Pool pool;
    public String poolId, currentPoolId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt4_d101_score);
        ButterKnife.bind(this);

        matches = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _d101RecycleView.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, and
        // turning off nested scrolling leaves scrolling to an enclosing scrolling parent.
        _d101RecycleView.setHasFixedSize(true);
        _d101RecycleView.setNestedScrollingEnabled(false);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Each extra is a JSON string; getString gives null for a missing key and Gson
                // returns null for null input, so tournaments, users, teams and organizedMatches
                // may all be null.
                Gson gson = new Gson();
                Tournaments tournaments = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                users = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                List<Team> teams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
                organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
                // getInt returns 0 when the key is absent, and 0 matches none of the types handled
                // below, so such a launch leaves pool null and ends on the not-started panel.
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                // currentPoolId and the broadcast id are set before the pool
                // lookup, even when no pool matches.
                currentPoolId = broadcastId = poolId;
                poolNo = bundle.getInt("poolNo");

                if (organizedMatches != null) {
                    // matchType picks where the pool comes from: -2 searches the tt4 matches list,
                    // 1 the quarter final list, 2 the semi final list, and -3 takes the single
                    // finals pool; any other value leaves pool null.
                    if (matchType == -2) {
                        List<Pool> poolList = organizedMatches.getTt4Matches();
                        if (poolList != null) {
                            // pool is assigned before the comparison, so the loop stops on the
                            // entry whose pool number equals poolNo or, if none does, ends on the
                            // last entry; only an empty or null list leaves pool null.
                            for (int i = 0; i < poolList.size(); i++) {
                                pool = poolList.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 1) {
                        // Same search as above, over the quarter final pools.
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
                        // Same search as above, over the semi final pools.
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
                        // The finals are a single pool, so poolNo is not checked here.
                        pool = organizedMatches.getFinals();
                    }

                    // pool is null here for an unknown matchType, a null or empty list, or no
                    // finals; all of these fall through to showNotStarted.
                    if (pool != null) {
                        matches = pool.getMatchesList();
                        // attempts is passed to the adapter for column hiding and also decides
                        // below whether the result card or the not-started panel is shown.
                        attempts = pool.getAttempts();
                        // Heaviest lift first; matches without a scorecard go last
                        Collections.sort(matches, new Comparator<Matches>() {
                            @Override
                            public int compare(Matches matches1, Matches matches2) {
                                // Both have scorecards, so the larger maximum weight sorts first.
                                // Example: 120 against 100 returns -1 and the 120 match is listed
                                // first; equal weights return 0, and since Collections.sort is
                                // stable those matches keep their list order.
                                if (matches1.getD101ScoreCard() != null && matches2.getD101ScoreCard() != null) {
                                    if (matches1.getD101ScoreCard().getMaxWeightLifted() > matches2.getD101ScoreCard().getMaxWeightLifted()) {
                                        return -1;
                                    } else if (matches1.getD101ScoreCard().getMaxWeightLifted() < matches2.getD101ScoreCard().getMaxWeightLifted()) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                                // Only one side has a scorecard at this point, and that side sorts
                                // ahead; two matches without scorecards compare equal and stay in
                                // their list order.
                                if (matches1.getD101ScoreCard() != null) {
                                    return -1;
                                } else if (matches2.getD101ScoreCard() != null) {
                                    return 1;
                                }
                                return 0;
                            }
                        });

                        _d101RecycleView.setVisibility(View.VISIBLE);
                        // The adapter is attached even when attempts is zero or less, but in that
                        // case showNotStarted then hides the result card.
                        D101ScoreAdapter d101ScoreAdapter = new D101ScoreAdapter(matches, context, attempts);
                        d101ScoreAdapter.notifyDataSetChanged();
                        _d101RecycleView.setAdapter(d101ScoreAdapter);
                        // Only a positive attempt count reveals the result card; returning here is
                        // what keeps showNotStarted from running afterwards.
                        if (attempts > 0) {
                            _matchNotStarted_rl.setVisibility(View.GONE);
                            _resultCardView.setVisibility(View.VISIBLE);
                            return;
                        }

                    }
                }
                // Reached when organizedMatches or pool is null, or when the pool's attempt count
                // is zero or less; a missing bundle skips this and leaves the layout as inflated.
                showNotStarted();
            }
        }
    }

    /**
     * Puts the screen in the opposite state to the one onCreate sets for a pool with a positive
     * attempt count.
     */
    public final void showNotStarted() {
        _matchNotStarted_rl.setVisibility(View.VISIBLE);
        _resultCardView.setVisibility(View.GONE);
    }

    /**
     * Binds a header at position 0 and one row per match after it, so the match at index i sits at
     * position i + 1; player names come from the enclosing activity's users list.
     */
    public class D101ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Matches> matches;
        /**
         * Fixed per adapter, so the header and every row hide the same attempt columns and the
         * table stays aligned.
         */
        public int attempts;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // Header row: hide the attempt columns beyond the configured number of attempts
                HeaderRowHolder rowHolder = (HeaderRowHolder) holder;
                // Columns are only hidden here and never made visible again, which holds because
                // attempts does not change for this adapter. Example: attempts 4 hides columns 5
                // to 7 and leaves 1 to 4.
                if (attempts == 0) {
                    rowHolder.attempt1Layout.setVisibility(View.GONE);
                    rowHolder.attempt2Layout.setVisibility(View.GONE);
                    rowHolder.attempt3Layout.setVisibility(View.GONE);
                    rowHolder.attempt4Layout.setVisibility(View.GONE);
                    rowHolder.attempt5Layout.setVisibility(View.GONE);
                    rowHolder.attempt6Layout.setVisibility(View.GONE);
                    rowHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 3) {
                    rowHolder.attempt4Layout.setVisibility(View.GONE);
                    rowHolder.attempt5Layout.setVisibility(View.GONE);
                    rowHolder.attempt6Layout.setVisibility(View.GONE);
                    rowHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 4) {
                    rowHolder.attempt5Layout.setVisibility(View.GONE);
                    rowHolder.attempt6Layout.setVisibility(View.GONE);
                    rowHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 5) {
                    rowHolder.attempt6Layout.setVisibility(View.GONE);
                    rowHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 6) {
                    rowHolder.attempt7Layout.setVisibility(View.GONE);
                } else {
                    // Counts not listed, such as 1, 2 or 7, leave all seven header columns
                    // visible.
                    return;
                }

            } else {
                // The header takes position 0, so position 1 reads the first match and the last
                // position reads the last match.
                Matches match = matches.get(position - 1);
                AttemptRowHolder attemptRowHolder = (AttemptRowHolder) holder;
                // A null key listener stops keyboard input, so the attempt fields only display
                // values.
                attemptRowHolder.attempt1Field.setKeyListener(null);
                attemptRowHolder.attempt2Field.setKeyListener(null);
                attemptRowHolder.attempt3Field.setKeyListener(null);
                attemptRowHolder.attempt4Field.setKeyListener(null);
                attemptRowHolder.attempt5Field.setKeyListener(null);
                attemptRowHolder.attempt6Field.setKeyListener(null);
                attemptRowHolder.attempt7Field.setKeyListener(null);
                // Same hiding as in the header so row columns line up with it; counts not listed
                // fall through with all seven columns visible.
                if (attempts == 0) {
                    attemptRowHolder.attempt1Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt2Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt3Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt4Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 3) {
                    attemptRowHolder.attempt4Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 4) {
                    attemptRowHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 5) {
                    attemptRowHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptRowHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 6) {
                    attemptRowHolder.attempt7Layout.setVisibility(View.GONE);
                }

                // Players are matched by contact number against playerId; with a null playerId, no
                // users or no match, playerName keeps whatever text the holder already had.
                if (match.getPlayerId() != null) {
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
                    if (thisUser != null) {
                        UiHelper.showUserName(thisUser, attemptRowHolder.playerName);
                    }
                }
                // Holders are reused for other matches, so every field is cleared before this
                // match's points are written.
                attemptRowHolder.attempt1Field.setText("");
                attemptRowHolder.attempt2Field.setText("");
                attemptRowHolder.attempt3Field.setText("");
                attemptRowHolder.attempt4Field.setText("");
                attemptRowHolder.attempt5Field.setText("");
                attemptRowHolder.attempt6Field.setText("");
                attemptRowHolder.attempt7Field.setText("");
                if (match.getD101ScoreCard() != null) {
                    List<Points> pointsList = match.getD101ScoreCard().getPoints();
                    if (pointsList != null) {
                        // Sorts the scorecard's points list in place by the natural order of
                        // Points before the fields are filled.
                        Collections.sort(pointsList);
                        if (!pointsList.isEmpty()) {
                            // Entries with attempt numbers outside 1 to 7 are skipped. Duplicate
                            // attempt numbers are all written, so the last one in sorted order
                            // wins. Fields with no entry stay empty, as all are cleared above.
                            for (Points points : pointsList) {
                                if (points.getAttempt() == 1) {
                                    D101ScoreAdapter.this.showAttempt(attemptRowHolder.attempt1Field, points);
                                }
                                if (points.getAttempt() == 2) {
                                    D101ScoreAdapter.this.showAttempt(attemptRowHolder.attempt2Field, points);
                                }
                                if (points.getAttempt() == 3) {
                                    D101ScoreAdapter.this.showAttempt(attemptRowHolder.attempt3Field, points);
                                }
                                if (points.getAttempt() == 4) {
                                    D101ScoreAdapter.this.showAttempt(attemptRowHolder.attempt4Field, points);
                                }
                                if (points.getAttempt() == 5) {
                                    D101ScoreAdapter.this.showAttempt(attemptRowHolder.attempt5Field, points);
                                }
                                if (points.getAttempt() == 6) {
                                    D101ScoreAdapter.this.showAttempt(attemptRowHolder.attempt6Field, points);
                                }
                                if (points.getAttempt() == 7) {
                                    D101ScoreAdapter.this.showAttempt(attemptRowHolder.attempt7Field, points);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Writes one attempt into a field: a disqualified attempt shows Disqualify in red at size
         * 12, any other shows the weight lifted with a Kg suffix in black at size 14. Both
         * branches set text, colour and size, since a reused field may still carry the other
         * branch's style.
         */
        public void showAttempt(EditText editText, Points points) {
            if (points.isDisqualified()) {
                editText.setText("Disqualify");
                editText.setTextSize(12);
                editText.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                editText.setTextColor(getResources().getColor(R.color.black));
                editText.setTextSize(14);
                editText.setText(points.getWeightLifted() + " Kg");
            }

        }

        @Override
        public int getItemCount() {
            // One extra item for the header; with 3 matches the count is 4, and a pool with no
            // matches still shows the header.
            return matches.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the header and type 2 a match row; onCreateViewHolder inflates by these
            // same values.
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // vh stays null only for a view type other than 1 or 2, which getItemViewType does not
            // return.
            RecyclerView.ViewHolder vh = null;
            if (viewType == 1) {
                View itemView = UiHelper.inflateViewWithAttach(parent, R.layout.table_header_view_tt4, parent, false);
                vh = new HeaderRowHolder(itemView);
            } else if (viewType == 2) {
                View itemView = UiHelper.inflateViewWithAttach(parent, R.layout.table_view_d101, parent, false);
                vh = new AttemptRowHolder(itemView);
            }
            return vh;
        }

        /**
         * Keeps the caller's list by reference, so rows show the order produced by the sort in
         * onCreate.
         */
        public D101ScoreAdapter(List<Matches> matches, Context context, int attempts) {
            this.matches = matches;
            this.attempts = attempts;
        }

        /**
         * One match row: the player name and seven attempt fields, each inside a layout that is
         * hidden to drop its column.
         */
        public class AttemptRowHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public EditText attempt1Field, attempt2Field, attempt3Field, attempt4Field, attempt5Field, attempt6Field, attempt7Field;
            public RelativeLayout attempt1Layout, attempt2Layout, attempt3Layout, attempt4Layout, attempt5Layout, attempt6Layout, attempt7Layout;

            public AttemptRowHolder(View v) {
                super(v);
                playerName = (TextView) v.findViewById(R.id.playerName);
                attempt1Field = (EditText) v.findViewById(R.id.attempt1);
                attempt2Field = (EditText) v.findViewById(R.id.attempt2);
                attempt3Field = (EditText) v.findViewById(R.id.attempt3);
                attempt4Field = (EditText) v.findViewById(R.id.attempt4);
                attempt5Field = (EditText) v.findViewById(R.id.attempt5);
                attempt6Field = (EditText) v.findViewById(R.id.attempt6);
                attempt7Field = (EditText) v.findViewById(R.id.attempt7);
                attempt1Layout = (RelativeLayout) v.findViewById(R.id.attempt1Rl);
                attempt2Layout = (RelativeLayout) v.findViewById(R.id.attempt2Rl);
                attempt3Layout = (RelativeLayout) v.findViewById(R.id.attempt3Rl);
                attempt4Layout = (RelativeLayout) v.findViewById(R.id.attempt4Rl);
                attempt5Layout = (RelativeLayout) v.findViewById(R.id.attempt5Rl);
                attempt6Layout = (RelativeLayout) v.findViewById(R.id.attempt6Rl);
                attempt7Layout = (RelativeLayout) v.findViewById(R.id.attempt7Rl);

            }
        }

        /**
         * Header row; it looks up the same attempt ids as AttemptRowHolder, but in the header
         * layout, where they are TextViews.
         */
        public class HeaderRowHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, attempt1View, attempt2View, attempt3View, attempt4View, attempt5View, attempt6View, attempt7View;
            public RelativeLayout attempt1Layout, attempt2Layout, attempt3Layout, attempt4Layout, attempt5Layout, attempt6Layout, attempt7Layout;

            public HeaderRowHolder(View v) {
                super(v);
                headerLabel = (TextView) v.findViewById(R.id.headerLabel);
                attempt1View = (TextView) v.findViewById(R.id.attempt1);
                attempt2View = (TextView) v.findViewById(R.id.attempt2);
                attempt3View = (TextView) v.findViewById(R.id.attempt3);
                attempt4View = (TextView) v.findViewById(R.id.attempt4);
                attempt5View = (TextView) v.findViewById(R.id.attempt5);
                attempt6View = (TextView) v.findViewById(R.id.attempt6);
                attempt7View = (TextView) v.findViewById(R.id.attempt7);
                attempt1Layout = (RelativeLayout) v.findViewById(R.id.attempt1Rl);
                attempt2Layout = (RelativeLayout) v.findViewById(R.id.attempt2Rl);
                attempt3Layout = (RelativeLayout) v.findViewById(R.id.attempt3Rl);
                attempt4Layout = (RelativeLayout) v.findViewById(R.id.attempt4Rl);
                attempt5Layout = (RelativeLayout) v.findViewById(R.id.attempt5Rl);
                attempt6Layout = (RelativeLayout) v.findViewById(R.id.attempt6Rl);
                attempt7Layout = (RelativeLayout) v.findViewById(R.id.attempt7Rl);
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
