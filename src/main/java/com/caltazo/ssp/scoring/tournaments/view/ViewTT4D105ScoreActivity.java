/*
 * Shows the D105 attempt table for one TT4 pool: one header row followed by one row per player
 * with up to seven attempt distances. onCreate decodes the organized matches and users from Gson
 * JSON extras, selects the pool by matchType and poolNo, sorts its matches by best distance and
 * passes them with the pool's attempt count to D105Adapter. That attempt count decides whether the
 * score card or the not-started panel is shown, and tells the adapter how many attempt columns to
 * keep. Player names are resolved inside the adapter against the users field set here.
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
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105.Points;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.LivePlayerActivity;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * View TT4 D105 scores
 */
public class ViewTT4D105ScoreActivity extends LivePlayerActivity {

    /**
     * Injected by ButterKnife.bind in onCreate through the generated binding class.
     */
    @BindView(R.id.d105RecycleView) public RecyclerView _d105RecycleView;
    @BindView(R.id.matchNotStarted_rl) public RelativeLayout _matchNotStarted_rl;
    @BindView(R.id.sportsCardView) public CardView _sportsCardView;

    public Context context;
    public List<Matches> matches;
    /**
     * Read by the adapter to turn a row's playerId into a user by contact number.
     */
    public List<User> users;
    public OrganizedMatches organizedMatches = null;
    /**
     * Round selector: -2 reads getTt4Matches, 1 the quarter-final list, 2 the semi-final list, -3
     * the finals pool; other values leave selectedPool null.
     */
    public int matchType;
    public String poolId;
    public int poolNo;
    public Pool selectedPool;
    /**
     * Attempt count copied from the selected pool; 0 keeps the not-started panel showing.
     */
    public int attempts = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt4_d105_score);
        ButterKnife.bind(this);
        context = getApplicationContext();

        PreferenceStore store = new PreferenceStore(context);
        User user = (User) store.get("user");
        Configurations configurations = (Configurations) store.get("configurations");
        // Starts empty and is replaced by the selected pool's list when a pool is found.
        matches = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _d105RecycleView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView its own size does not depend on adapter contents, so data changes
        // need not trigger a new layout pass for its size.
        _d105RecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                Gson gson = new Gson();
                Tournaments tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                Type type = new TypeToken<List<User>>() {}.getType();
                users = gson.fromJson(bundle.getString("users"), type);
                Type type2 = new TypeToken<List<Team>>() {}.getType();
                List<Team> teams = gson.fromJson(bundle.getString("teams"), type2);
                organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                poolNo = bundle.getInt("poolNo");
                // The pool id is also stored in the inherited broadcastId field.
                broadcastId = poolId;

                if (organizedMatches != null) {
                    if (matchType == -2) {
                        List<Pool> poolMatchList = organizedMatches.getTt4Matches();

                        if (poolMatchList != null) {
                            // selectedPool is assigned before each test, so when no pool number
                            // matches, the last pool in the list stays selected; an empty list
                            // leaves it null.
                            for (int n = 0; n < poolMatchList.size(); n++) {
                                selectedPool = poolMatchList.get(n);
                                if (poolNo == selectedPool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 1) {
                        List<Pool> qData = organizedMatches.getQuarterFinalList();

                        if (qData != null) {
                            for (int n = 0; n < qData.size(); n++) {
                                selectedPool = qData.get(n);
                                if (poolNo == selectedPool.getPoolNo()) {
                                    break;
                                }
                            }
                        }

                    } else if (matchType == 2) {
                        List<Pool> sData = organizedMatches.getSemiFinalList();

                        if (sData != null) {
                            for (int n = 0; n < sData.size(); n++) {
                                selectedPool = sData.get(n);
                                if (poolNo == selectedPool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == -3) {
                        // Finals hold a single pool, so poolNo is not searched.
                        selectedPool = organizedMatches.getFinals();
                    }

                    if (selectedPool != null) {
                        matches = selectedPool.getMatchesList();
                        // Read before sorting so the same value drives both the adapter's column
                        // hiding and the visibility choice below.
                        attempts = selectedPool.getAttempts();

                        // Descending by maximum distance achieved, best first; matches missing a
                        // score card go last.
                        Collections.sort(matches, new Comparator<Matches>() {
                            public int compare(Matches m1, Matches m2) {
                                if (m1.getD105ScoreCard() != null && m2.getD105ScoreCard() != null) {
                                    if (m1.getD105ScoreCard().getMaxDistanceAchieved() > m2.getD105ScoreCard().getMaxDistanceAchieved())
                                        return -1;
                                    if (m1.getD105ScoreCard().getMaxDistanceAchieved() < m2.getD105ScoreCard().getMaxDistanceAchieved())
                                        return 1;
                                }
                                // Reached when either card is null or the distances are equal.
                                // Boolean.compare orders false before true, so a scored match
                                // (false) goes ahead of an unscored one (true), and equal or
                                // both-unscored pairs give 0. Example: best distances 5.2, 7.8 and
                                // one missing card sort to 7.8, 5.2, then the missing one.
                                return Boolean.compare(m1.getD105ScoreCard() == null, m2.getD105ScoreCard() == null);
                            }
                        });

                        _d105RecycleView.setVisibility(View.VISIBLE);
                        D105Adapter d105Adapter = new D105Adapter(matches, context, attempts);
                        d105Adapter.notifyDataSetChanged();
                        _d105RecycleView.setAdapter(d105Adapter);

                        // A pool with zero attempts is shown as not started, even though its rows
                        // were already bound to the adapter.
                        if(attempts > 0) {
                            _matchNotStarted_rl.setVisibility(View.GONE);
                            _sportsCardView.setVisibility(View.VISIBLE);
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
     * Shows the not-started panel and hides the score card; called when there are no organized
     * matches, no selected pool or zero attempts.
     */
    public final void showNotStarted(){
        _matchNotStarted_rl.setVisibility(View.VISIBLE);
        _sportsCardView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * D105 RecycleView Adapter
     */
    public class D105Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Matches in ranked order; adapter position p shows matches[p - 1] because position 0 is
         * the header.
         */
        public List<Matches> matches;
        /**
         * Number of attempt columns to keep; columns past it are hidden in both the header and
         * every row.
         */
        public int attempts = 0;

        public D105Adapter(List<Matches> matches, Context context, int attempts){
            this.matches = matches;
            this.attempts = attempts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view;
            // View types come from getItemViewType, which only returns 1 for the header and 2 for
            // attempt rows.
            if (viewType == 1){
                view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.table_header_view, viewGroup, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2){
                view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.table_view_d105, viewGroup, false);
                return new AttemptViewHolder(view);
            }

            return null;
        }

        @Override
        public int getItemViewType(int position){
            // Only the first position is the header; every later position is a player row.
            if (position == 0){
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (position == 0){
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                // Hides header columns past the attempt count: attempts 4 hides columns 5 to 7,
                // attempts 6 hides only column 7, and 7 or any value outside 3 to 6 hides none.
                // Columns are only ever set GONE, which holds for recycled holders because
                // attempts is fixed for the adapter's life.
                if(attempts == 3){
                    headerViewHolder.attempt4Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt5Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if(attempts == 4){
                    headerViewHolder.attempt5Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if(attempts == 5){
                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if(attempts == 6){
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                }
            } else {
                // Offset by one to skip the header row.
                Matches match = matches.get(position - 1);
                AttemptViewHolder attemptViewHolder = (AttemptViewHolder) holder;
                // Null key listeners make all seven inputs display-only.
                attemptViewHolder.attempt1Input.setKeyListener(null);
                attemptViewHolder.attempt2Input.setKeyListener(null);
                attemptViewHolder.attempt3Input.setKeyListener(null);
                attemptViewHolder.attempt4Input.setKeyListener(null);
                attemptViewHolder.attempt5Input.setKeyListener(null);
                attemptViewHolder.attempt6Input.setKeyListener(null);
                attemptViewHolder.attempt7Input.setKeyListener(null);

                // Same column hiding as the header, so attempt cells line up under their labels.
                if(attempts == 3){
                    attemptViewHolder.attempt4Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if(attempts == 4){
                    attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if(attempts == 5){
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if(attempts == 6){
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                }

                // Rows without a playerId, or whose id matches no user's contact number, leave
                // playerName unchanged.
                if (match.getPlayerId() != null) {
                    User player = null;

                    if(users != null && !users.isEmpty()) {
                        for (User user : users) {
                            if (user.getContactNo().equals(match.getPlayerId())) {
                                player = user;
                                break;
                            }
                        }
                    }

                    if(player != null){
                        UiHelper.showUserName(player, attemptViewHolder.playerName);
                    }
                }

                // All inputs are cleared first, because a recycled holder may still show another
                // player's attempts and only attempts present in the score card are written below.
                attemptViewHolder.attempt1Input.setText("");
                attemptViewHolder.attempt2Input.setText("");
                attemptViewHolder.attempt3Input.setText("");
                attemptViewHolder.attempt4Input.setText("");
                attemptViewHolder.attempt5Input.setText("");
                attemptViewHolder.attempt6Input.setText("");
                attemptViewHolder.attempt7Input.setText("");

                if(match.getD105ScoreCard() != null) {
                    List<Points> points = match.getD105ScoreCard().getPoints();

                    if(points != null){
                        // Sorts the score card's own list in place, using the ordering Points
                        // defines.
                        Collections.sort(points);

                        if(!points.isEmpty()){
                            // Each point goes to the input whose number equals its attempt value;
                            // attempt numbers outside 1 to 7 are not shown, and when two points
                            // share an attempt number the later one in sorted order overwrites the
                            // earlier.
                            for(Points point : points){
                                if(point.getAttempt() == 1){
                                    bindAttempt(attemptViewHolder.attempt1Input, point);
                                }

                                if(point.getAttempt() == 2){
                                    bindAttempt(attemptViewHolder.attempt2Input, point);
                                }

                                if(point.getAttempt() == 3){
                                    bindAttempt(attemptViewHolder.attempt3Input, point);
                                }

                                if(point.getAttempt() == 4){
                                    bindAttempt(attemptViewHolder.attempt4Input, point);
                                }

                                if(point.getAttempt() == 5){
                                    bindAttempt(attemptViewHolder.attempt5Input, point);
                                }

                                if(point.getAttempt() == 6){
                                    bindAttempt(attemptViewHolder.attempt6Input, point);
                                }

                                if(point.getAttempt() == 7){
                                    bindAttempt(attemptViewHolder.attempt7Input, point);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Fills one attempt cell: disqualified attempts show the Disqualify label at text size 12
         * in red, others show the distance at size 14 in black. Both branches set color and size,
         * because a recycled cell may still carry the other style.
         */
        public void bindAttempt(EditText editText, Points points){
            if(points.isDisqualified()){
                editText.setText("Disqualify");
                editText.setTextSize(12);
                editText.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else{
                editText.setTextColor(getResources().getColor(R.color.black));
                editText.setTextSize(14);
                editText.setText(points.getDistanceAchieved() + "");
            }
        }

        @Override
        public int getItemCount() {
            // One extra item for the header, so an empty match list still shows the header row.
            return matches.size() + 1;
        }

        /**
         * Row holder with each attempt's input and its enclosing layout; column hiding toggles the
         * layouts, not the inputs.
         */
        public class AttemptViewHolder extends RecyclerView.ViewHolder{
            public EditText attempt1Input, attempt2Input, attempt3Input, attempt4Input, attempt5Input, attempt6Input, attempt7Input;
            public TextView playerName;
            public RelativeLayout attempt1Layout, attempt2Layout, attempt3Layout, attempt4Layout, attempt5Layout, attempt6Layout, attempt7Layout;

            public AttemptViewHolder(View itemView){
                super(itemView);

                playerName = (TextView) itemView.findViewById(R.id.playerName);
                attempt1Input = (EditText) itemView.findViewById(R.id.attempt1);
                attempt2Input = (EditText) itemView.findViewById(R.id.attempt2);
                attempt3Input = (EditText) itemView.findViewById(R.id.attempt3);
                attempt4Input = (EditText) itemView.findViewById(R.id.attempt4);
                attempt5Input = (EditText) itemView.findViewById(R.id.attempt5);
                attempt6Input = (EditText) itemView.findViewById(R.id.attempt6);
                attempt7Input = (EditText) itemView.findViewById(R.id.attempt7);
                attempt1Layout = (RelativeLayout) itemView.findViewById(R.id.attempt1Rl);
                attempt2Layout = (RelativeLayout) itemView.findViewById(R.id.attempt2Rl);
                attempt3Layout = (RelativeLayout) itemView.findViewById(R.id.attempt3Rl);
                attempt4Layout = (RelativeLayout) itemView.findViewById(R.id.attempt4Rl);
                attempt5Layout = (RelativeLayout) itemView.findViewById(R.id.attempt5Rl);
                attempt6Layout = (RelativeLayout) itemView.findViewById(R.id.attempt6Rl);
                attempt7Layout = (RelativeLayout) itemView.findViewById(R.id.attempt7Rl);
            }
        }

        /**
         * Header holder; its layout uses the same attempt ids for labels and attemptNRl ids for
         * their containers, so header columns hide in step with the rows.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder{
            public TextView headerLabel, attempt1Label, attempt2Label, attempt3Label, attempt4Label, attempt5Label, attempt6Label, attempt7Label;
            public RelativeLayout attempt1Layout, attempt2Layout, attempt3Layout, attempt4Layout, attempt5Layout, attempt6Layout, attempt7Layout;

            public HeaderViewHolder(View itemView){
                super(itemView);

                headerLabel = (TextView) itemView.findViewById(R.id.headerLabel);
                attempt1Label = (TextView) itemView.findViewById(R.id.attempt1);
                attempt2Label = (TextView) itemView.findViewById(R.id.attempt2);
                attempt3Label = (TextView) itemView.findViewById(R.id.attempt3);
                attempt4Label = (TextView) itemView.findViewById(R.id.attempt4);
                attempt5Label = (TextView) itemView.findViewById(R.id.attempt5);
                attempt6Label = (TextView) itemView.findViewById(R.id.attempt6);
                attempt7Label = (TextView) itemView.findViewById(R.id.attempt7);
                attempt1Layout = (RelativeLayout) itemView.findViewById(R.id.attempt1Rl);
                attempt2Layout = (RelativeLayout) itemView.findViewById(R.id.attempt2Rl);
                attempt3Layout = (RelativeLayout) itemView.findViewById(R.id.attempt3Rl);
                attempt4Layout = (RelativeLayout) itemView.findViewById(R.id.attempt4Rl);
                attempt5Layout = (RelativeLayout) itemView.findViewById(R.id.attempt5Rl);
                attempt6Layout = (RelativeLayout) itemView.findViewById(R.id.attempt6Rl);
                attempt7Layout = (RelativeLayout) itemView.findViewById(R.id.attempt7Rl);
            }
        }
    }
}
