/*
 * Shows a read-only results table for one pool of a TT4 tournament scored under D101. onCreate
 * decodes the match data passed as JSON strings in the intent extras, picks the pool that
 * matchType and poolNo point to, sorts its matches by each scorecard's heaviest lift and hands
 * them to ScoreTableAdapter. The adapter draws a header row at position 0 and one row per match
 * below it. It shows only as many attempt columns as the pool uses, and fills each cell with the
 * lifted weight or a disqualification mark. When the match data, the pool or a positive attempt
 * count is missing, showNotStarted swaps the table for a not-started panel.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import app.broadcast.player.BroadcastPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activity sets the inherited broadcastId and reads the inherited context. Its users field is
 * shared with the inner adapter, which reads it each time it names a row.
 */
public class DViewTT4D101ScoreActivity extends BroadcastPlayerActivity {

    /**
     * These three views are assigned by ButterKnife.bind in onCreate through the binding class, so
     * they are null before that call.
     */
    @BindView(R.id.d101RecycleView)
    public RecyclerView _d101RecycleView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;

    /**
     * State filled once in onCreate from the intent. pool is the selected pool and stays null when
     * no stage branch below assigns it.
     */
    public Pool pool;
    public int matchType;
    public String poolId;
    public int poolNo;
    public List<Matches> matchesList;
    public List<User> users;
    /**
     * Number of attempt columns the pool uses. A value of zero or less shows the not-started
     * panel, and values 3 to 6 hide the unused columns out of seven.
     */
    public int attempts;
    public OrganizedMatches organizedMatches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_view_tt4_d101_score);
        ButterKnife.bind(this);
        // Starts as an empty list so the field is never null before a pool is found. It is
        // replaced by the pool's own list below.
        matchesList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        _d101RecycleView.setLayoutManager(llm);
        // setHasFixedSize tells RecyclerView that item changes do not change its own size. Nested
        // scrolling is turned off so the list does not take part in a parent's nested scrolling.
        _d101RecycleView.setHasFixedSize(true);
        _d101RecycleView.setNestedScrollingEnabled(false);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Each extra is a JSON string. A missing key gives a null string, and Gson returns
                // null for it, so absent match data leads to the not-started panel.
                Gson gson = new Gson();

                Tournaments tournaments = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                users = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                List<Team> teams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
                organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
                // getInt returns 0 for a missing key. Since 0 matches no stage branch below, the
                // pool then stays null.
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                poolNo = bundle.getInt("poolNo");
                // The pool id doubles as the inherited broadcastId.
                broadcastId = poolId;

                if (organizedMatches != null) {
                    // matchType picks the stage: -2 searches the pool list, 1 the quarter finals,
                    // 2 the semi finals, and -3 takes the single finals pool. Any other value
                    // leaves pool null.
                    if (matchType == -2) {
                        List<Pool> poolList = organizedMatches.getTt4Matches();
                        if (poolList != null) {
                            // Stops at the first pool whose number equals poolNo. For example,
                            // poolNo 2 over pools numbered 1, 2 and 3 stops at the second.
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
                    // A pool was found, so its matches are sorted and handed to the adapter.
                    // attempts then decides whether the table or the not-started panel is shown.
                    if (pool != null) {
                        matchesList = pool.getMatchesList();
                        attempts = pool.getAttempts();
                        // Sorts heaviest max lift first. Matches with no scorecard sort after
                        // those with one. A
                        // null match list from the pool would throw here.
                        Collections.sort(matchesList, new Comparator() {
                            @Override
                            public int compare(Object p1, Object p2) {
                                Matches matches1 = (Matches) p1;
                                Matches matches2 = (Matches) p2;
                                // Both matches scored: the larger max lift comes first, so lifts
                                // 80 and 100 order as 100 then 80. Equal lifts return 0 and keep
                                // their order, because Collections.sort is stable.
                                if (matches1.getD101ScoreCard() != null && matches2.getD101ScoreCard() != null) {

                                    if (matches1.getD101ScoreCard().getMaxWeightLifted() > matches2.getD101ScoreCard().getMaxWeightLifted()) {
                                        return -1;
                                    } else if (matches1.getD101ScoreCard().getMaxWeightLifted() < matches2.getD101ScoreCard().getMaxWeightLifted()) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                                if (matches1.getD101ScoreCard() != null) {
                                    return -1;
                                } else if (matches2.getD101ScoreCard() != null) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        _d101RecycleView.setVisibility(View.VISIBLE);

                        // The adapter holds the same list object that was just sorted, so its rows
                        // follow that order.
                        ScoreTableAdapter resultAdapter = new ScoreTableAdapter(matchesList, context, attempts);
                        resultAdapter.notifyDataSetChanged();
                        _d101RecycleView.setAdapter(resultAdapter);
                        // With zero or fewer attempts there are no attempt columns yet. The
                        // not-started panel is then shown in place of the results card, even
                        // though the adapter is already set.
                        if (attempts > 0) {
                            _matchNotStarted_rl.setVisibility(View.GONE);
                            _resultCardView.setVisibility(View.VISIBLE);
                        } else {
                            showNotStarted();
                        }
                    } else {
                        showNotStarted();
                    }
                } else {
                    showNotStarted();
                }
            }
        }
    }

    /**
     * Shows the not-started panel and hides the results card. It is called when the match data is
     * absent, when no pool is selected, or when the pool has no attempts.
     */
    public final void showNotStarted() {
        _matchNotStarted_rl.setVisibility(View.VISIBLE);
        _resultCardView.setVisibility(View.GONE);
    }

    /**
     * Uses two view types: type 1 is the header at position 0, and type 2 is a match row. Row n
     * maps to matchesList.get(n - 1).
     */
    public class ScoreTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This is the list the activity sorted. attempts is fixed for the adapter's life, so every
         * row hides the same columns as the header.
         */
        public List<Matches> matchesList;
        public int attempts;

        public ScoreTableAdapter(List<Matches> mList, Context context, int attempts) {
            this.matchesList = mList;
            this.attempts = attempts;
        }

        /**
         * Header cells for seven attempt columns. Each TextView sits in a RelativeLayout, and the
         * whole RelativeLayout is hidden when its attempt number is beyond the pool's count.
         */
        public class HeaderRowHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView headerAttempt1;
            public TextView headerAttempt2;
            public TextView headerAttempt3;
            public TextView headerAttempt4;
            public TextView headerAttempt5;
            public TextView headerAttempt6;
            public TextView headerAttempt7;
            public RelativeLayout headerAttempt1Layout;
            public RelativeLayout headerAttempt2Layout;
            public RelativeLayout headerAttempt3Layout;
            public RelativeLayout headerAttempt4Layout;
            public RelativeLayout headerAttempt5Layout;
            public RelativeLayout headerAttempt6Layout;
            public RelativeLayout headerAttempt7Layout;

            public HeaderRowHolder(View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                headerAttempt1 = (TextView) view.findViewById(R.id.attempt1);
                headerAttempt2 = (TextView) view.findViewById(R.id.attempt2);
                headerAttempt3 = (TextView) view.findViewById(R.id.attempt3);
                headerAttempt4 = (TextView) view.findViewById(R.id.attempt4);
                headerAttempt5 = (TextView) view.findViewById(R.id.attempt5);
                headerAttempt6 = (TextView) view.findViewById(R.id.attempt6);
                headerAttempt7 = (TextView) view.findViewById(R.id.attempt7);

                headerAttempt1Layout = (RelativeLayout) view.findViewById(R.id.attempt1Rl);
                headerAttempt2Layout = (RelativeLayout) view.findViewById(R.id.attempt2Rl);
                headerAttempt3Layout = (RelativeLayout) view.findViewById(R.id.attempt3Rl);
                headerAttempt4Layout = (RelativeLayout) view.findViewById(R.id.attempt4Rl);
                headerAttempt5Layout = (RelativeLayout) view.findViewById(R.id.attempt5Rl);
                headerAttempt6Layout = (RelativeLayout) view.findViewById(R.id.attempt6Rl);
                headerAttempt7Layout = (RelativeLayout) view.findViewById(R.id.attempt7Rl);
            }
        }

        /**
         * One match row: the player name and seven attempt cells. The cells are EditTexts, but
         * onBindViewHolder makes them read-only.
         */
        public class AttemptRowHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public EditText attempt1;
            public EditText attempt2;
            public EditText attempt3;
            public EditText attempt4;
            public EditText attempt5;
            public EditText attempt6;
            public EditText attempt7;
            public RelativeLayout attempt1Layout;
            public RelativeLayout attempt2Layout;
            public RelativeLayout attempt3Layout;
            public RelativeLayout attempt4Layout;
            public RelativeLayout attempt5Layout;
            public RelativeLayout attempt6Layout;
            public RelativeLayout attempt7Layout;

            public AttemptRowHolder(View view) {
                super(view);
                // The ids match the header's ids, but each holder searches only its own inflated
                // row, so the two lookups do not clash.
                playerName = (TextView) view.findViewById(R.id.playerName);
                attempt1 = (EditText) view.findViewById(R.id.attempt1);
                attempt2 = (EditText) view.findViewById(R.id.attempt2);
                attempt3 = (EditText) view.findViewById(R.id.attempt3);
                attempt4 = (EditText) view.findViewById(R.id.attempt4);
                attempt5 = (EditText) view.findViewById(R.id.attempt5);
                attempt6 = (EditText) view.findViewById(R.id.attempt6);
                attempt7 = (EditText) view.findViewById(R.id.attempt7);
                attempt1Layout = (RelativeLayout) view.findViewById(R.id.attempt1Rl);
                attempt2Layout = (RelativeLayout) view.findViewById(R.id.attempt2Rl);
                attempt3Layout = (RelativeLayout) view.findViewById(R.id.attempt3Rl);
                attempt4Layout = (RelativeLayout) view.findViewById(R.id.attempt4Rl);
                attempt5Layout = (RelativeLayout) view.findViewById(R.id.attempt5Rl);
                attempt6Layout = (RelativeLayout) view.findViewById(R.id.attempt6Rl);
                attempt7Layout = (RelativeLayout) view.findViewById(R.id.attempt7Rl);
            }
        }

        /**
         * Only position 0 is the header, so a list of n matches yields one type-1 item followed by
         * n type-2 items.
         */
        @Override
        public int getItemViewType(int position) {
            int type;
            if (position == 0) {
                type = 1;
            } else {
                type = 2;
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            // viewType comes from getItemViewType, so only 1 and 2 occur, and each picks its own
            // row layout.
            if (viewType == 1) {
                //Header Holder
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_header_view_tt4, parent, false);
                viewHolder = new HeaderRowHolder(view);

            } else if (viewType == 2) {
                //Data Holder
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_d101, parent, false);
                viewHolder = new AttemptRowHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (position == 0) {
                // Header Row
                HeaderRowHolder holderRow = (HeaderRowHolder) holder;
                // attempts 3 hides columns 4 to 7, 4 hides 5 to 7, 5 hides 6 and 7, and 6 hides 7.
                // Any other value changes no visibility.
                if (attempts == 3) {
                    holderRow.headerAttempt4Layout.setVisibility(View.GONE);
                    holderRow.headerAttempt5Layout.setVisibility(View.GONE);
                    holderRow.headerAttempt6Layout.setVisibility(View.GONE);
                    holderRow.headerAttempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 4) {
                    holderRow.headerAttempt5Layout.setVisibility(View.GONE);
                    holderRow.headerAttempt6Layout.setVisibility(View.GONE);
                    holderRow.headerAttempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 5) {
                    holderRow.headerAttempt6Layout.setVisibility(View.GONE);
                    holderRow.headerAttempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 6) {
                    holderRow.headerAttempt7Layout.setVisibility(View.GONE);
                }
            } else {
                // Position 1 is the first match. With three matches, positions 1 to 3 read indices
                // 0 to 2.
                Matches matches = matchesList.get(position - 1);
                AttemptRowHolder holderRow = (AttemptRowHolder) holder;
                // Removing the key listener stops keyboard input, so these EditText cells act as
                // read-only text.
                holderRow.attempt1.setKeyListener(null);
                holderRow.attempt2.setKeyListener(null);
                holderRow.attempt3.setKeyListener(null);
                holderRow.attempt4.setKeyListener(null);
                holderRow.attempt5.setKeyListener(null);
                holderRow.attempt6.setKeyListener(null);
                holderRow.attempt7.setKeyListener(null);
                // Uses the same column mapping as the header, so each data cell lines up under its
                // header cell.
                if (attempts == 3) {
                    holderRow.attempt4Layout.setVisibility(View.GONE);
                    holderRow.attempt5Layout.setVisibility(View.GONE);
                    holderRow.attempt6Layout.setVisibility(View.GONE);
                    holderRow.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 4) {
                    holderRow.attempt5Layout.setVisibility(View.GONE);
                    holderRow.attempt6Layout.setVisibility(View.GONE);
                    holderRow.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 5) {
                    holderRow.attempt6Layout.setVisibility(View.GONE);
                    holderRow.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 6) {
                    holderRow.attempt7Layout.setVisibility(View.GONE);
                }
                // The match's playerId is compared with each user's contact number, and the first
                // hit names the row. If no user matches, the name text is not set.
                if (matches.getPlayerId() != null) {
                    String playerId = matches.getPlayerId();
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
                    if (user != null) {
                        holderRow.playerName.setText(user.getName());
                    }
                }
                // Cells are cleared on each bind because holders are reused across rows. Without
                // this, a row could show another player's weights.
                holderRow.attempt1.setText("");
                holderRow.attempt2.setText("");
                holderRow.attempt3.setText("");
                holderRow.attempt4.setText("");
                holderRow.attempt5.setText("");
                holderRow.attempt6.setText("");
                holderRow.attempt7.setText("");
                if (matches.getD101ScoreCard() != null) {
                    List<Points> points = matches.getD101ScoreCard().getPoints();
                    if (points != null) {
                        // Sorts the scorecard's own list in place by the natural ordering of
                        // Points, so the stored order changes too.
                        Collections.sort(points);
                        if (!points.isEmpty()) {
                            // Attempt numbers outside 1 to 7 are ignored. A duplicate attempt
                            // number overwrites the cell, so the last one in sorted order wins.
                            // All cells are cleared before binding, so a cell with no point stays
                            // empty.
                            for (Points p : points) {
                                // For example, a point with attempt 2 fills the second cell, which
                                // stays visible for any attempts value of 3 or more.
                                if (p.getAttempt() == 1) {
                                    setAttemptText(holderRow.attempt1, p);
                                }
                                if (p.getAttempt() == 2) {
                                    setAttemptText(holderRow.attempt2, p);
                                }
                                if (p.getAttempt() == 3) {
                                    setAttemptText(holderRow.attempt3, p);
                                }
                                if (p.getAttempt() == 4) {
                                    setAttemptText(holderRow.attempt4, p);
                                }
                                if (p.getAttempt() == 5) {
                                    setAttemptText(holderRow.attempt5, p);
                                }
                                if (p.getAttempt() == 6) {
                                    setAttemptText(holderRow.attempt6, p);
                                }
                                if (p.getAttempt() == 7) {
                                    setAttemptText(holderRow.attempt7, p);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Writes one cell. A disqualified point shows Disqualify in red at size 12. Any other
         * point shows its weight followed by " Kg" in black at size 14. Both branches set colour
         * and size, so a cell written here never keeps the other branch's styling from an earlier
         * row.
         */
        public void setAttemptText(EditText editText, Points points) {
            if(points.isDisqualified()){
                editText.setText("Disqualify");
                editText.setTextSize(12);
                editText.setTextColor(getResources().getColor(R.color.googleLogoRed));
            }else {
                editText.setTextColor(getResources().getColor(R.color.black));
                editText.setTextSize(14);
                editText.setText(points.getWeightLifted()+ " Kg");
            }
        }

        /**
         * Adds one item for the header, so three matches give four items.
         */
        @Override
        public int getItemCount() {
            return matchesList.size() + 1;
        }
    }

    /**
     * finish runs after the default back handling and ends this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
