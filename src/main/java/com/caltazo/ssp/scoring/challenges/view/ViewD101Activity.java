/*
 * Displays a read-only, self-refreshing table of attempts for one D101 challenge match, on top of
 * the live player screen inherited from LivePlayerActivity. onCreate reads the match and challenge
 * ids from the intent and copies the match id into the inherited broadcastId. When a challenge id
 * is present, it requests the match through SportsApiCalls with a D101ScoreCallback bound to this
 * activity. It then starts refreshTask, which repeats that request every 5000 ms until onDestroy
 * removes it. ScoreAdapterD101 draws a header row and then one row per ScoreCardD101, hides
 * attempt columns past its columnMode, fills each cell from the card's Points and looks up player
 * names in the activity's users list. showMatchNotStarted swaps the result area for the
 * not-started notice.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d101.Points;
import com.caltazo.ssp.models.scores.challenge.d101.ScoreCardD101;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.D101ScoreCallback;
import app.broadcast.live.LivePlayerActivity;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewD101Activity extends LivePlayerActivity {
    /**
     * Set to the application context in onCreate, so it outlives this activity and carries no
     * activity theme.
     */
    public Context context;
    public PreferenceStore session;

    /**
     * Both are taken from intent extras in onCreate and stay null when an extra is absent; every
     * fetch passes them as they are.
     */
    public String matchId, challengeId;
    /**
     * The adapter searches this list by contact number to name each row, so it must be filled
     * before rows are bound for names to appear.
     */
    public List<User> users;
    public List<Team> teams;


    @BindView(R.id.matchNotStarted_rl) public RelativeLayout _matchNotStarted_rl;
    @BindView(R.id.resultRl) public RelativeLayout _resultRl;
    @BindView(R.id.d101RecycleView) public RecyclerView _d101RecycleView;

    public ChallengeScore challengeScore;
    public List<ScoreCardD101> scoreCards;
    public String challengeType;

    /**
     * A no-argument Handler uses the looper of the thread that builds the activity, the main
     * thread, so refreshTask and its fetches start there.
     */
    public Handler handler = new Handler();

    // Reloads the score every five seconds until the activity is destroyed.
    public Runnable refreshTask = new Runnable() {
        public void run() {
            try {
                // Each run sends one fetch and then re-posts itself. If the fetch call throws, the
                // empty catch also skips postDelayed, so polling ends at that point with no
                // further runs.
                SportsApiCalls.fetchChallengeMatch(matchId,challengeId, new D101ScoreCallback(ViewD101Activity.this));
                handler.postDelayed(refreshTask,5000);

            }catch (Exception e){

            }
        }
    };

    /**
     * Static and takes the activity as an argument, so a response handler holding the instance can
     * call it. The bound fields are only set after ButterKnife.bind in onCreate, so an earlier
     * call finds them null.
     */
    public static void showMatchNotStarted(ViewD101Activity d103) {
        d103._matchNotStarted_rl.setVisibility(View.VISIBLE);
        d103._resultRl.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait; the status bar colour needs the window, which exists once
        // super.onCreate has returned.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // setContentView must come before ButterKnife.bind, since bind looks up the annotated
        // views in the inflated layout; the RecyclerView setup below depends on both.
        setContentView(R.layout.activity_view_d101);
        context = getApplicationContext();
        ButterKnife.bind(this);

        session = new PreferenceStore(context);
        User user = (User) session.get("user");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _d101RecycleView.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView its own size does not change with adapter
        // contents. Turning off nested scrolling keeps it from taking part in scrolling with an
        // enclosing scrolling parent.
        _d101RecycleView.setHasFixedSize(true);
        _d101RecycleView.setNestedScrollingEnabled(false);


        // Starting with empty lists, rather than null, lets the adapter's name lookup run safely;
        // it simply finds no match until entries are added.
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId is a field inherited from LivePlayerActivity and is set to the same
                // match id.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // Nothing is fetched or polled without a challenge id; matchId, however, may still be
            // null here and is sent as is.
            if(challengeId != null){
                // The direct fetch is followed by handler.post, which runs refreshTask on the next
                // pass of the main loop and fetches again. So two requests go out at start, then
                // one every five seconds.
                SportsApiCalls.fetchChallengeMatch(matchId,challengeId, new D101ScoreCallback(this));
               handler.post(refreshTask);

            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called explicitly after the inherited back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending post breaks the self-rescheduling chain, so no new fetch starts
        // after the activity is destroyed.
        handler.removeCallbacks(refreshTask);

    }


    /**
     * An inner, non-static class, so it can read the activity's users list and call getResources.
     * Position 0 is always the header; position n shows scoreCards[n - 1].
     */
    public class ScoreAdapterD101 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ScoreCardD101> scoreCards;
        /**
         * Number of attempt columns shown. The values 3 to 6 hide the columns after that number; 7
         * or any other value leaves all seven visible.
         */
        public int columnMode;

        public ScoreAdapterD101(List<ScoreCardD101> scoreCards, Context context,int columnMode) {
            this.scoreCards = scoreCards;
            this.columnMode = columnMode;

        }

        @Override
        public int getItemViewType(int position) {

            // View type 1 is the header and 2 is an attempt row; onCreateViewHolder switches on
            // these same two numbers.
            if(position == 0)
                return 1;
            else
                return 2;
        }

        @Override
        public @androidx.annotation.NonNull RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {


            if(viewType == 1){
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_header_view_tt4,parent, false);
                return new HeaderViewHolderD101(view);
            }else if(viewType == 2){
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_view_d101,parent, false);
                return new AttemptViewHolderD101(view);
            }

            // Only reached for a view type other than 1 or 2, which getItemViewType never returns.
            return null;

        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {

            if (position == 0) {

                // The cast is valid because position 0 always gets view type 1, the header holder.
                HeaderViewHolderD101 headerViewHolder = (HeaderViewHolderD101) holder;

                // Hide the attempt columns beyond the configured count.
                if (columnMode == 3) {

                    // For example, columnMode 3 hides columns 4 to 7 and leaves 1 to 3. columnMode
                    // is fixed for the adapter, so every recycled header hides the same set and
                    // nothing needs to be made visible again.
                    headerViewHolder.attempt4Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt5Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);

                } else if (columnMode == 4) {

                    headerViewHolder.attempt5Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);

                } else if (columnMode == 5) {

                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);

                } else if (columnMode == 6) {

                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);

                }
            } else {

                // The header occupies position 0, so the index shifts down by one; position 3, for
                // example, binds scoreCards[2].
                ScoreCardD101 scorecard = scoreCards.get(position - 1);

                AttemptViewHolderD101 viewHolder = (AttemptViewHolderD101) holder;

                // Removing the key listener stops the keyboard from editing the EditText cells, so
                // the table stays display-only.
                viewHolder.attempt1Input.setKeyListener(null);
                viewHolder.attempt2Input.setKeyListener(null);
                viewHolder.attempt3Input.setKeyListener(null);
                viewHolder.attempt4Input.setKeyListener(null);
                viewHolder.attempt5Input.setKeyListener(null);
                viewHolder.attempt6Input.setKeyListener(null);
                viewHolder.attempt7Input.setKeyListener(null);

                // Row columns are hidden with the same columnMode rules as the header, so row
                // cells stay aligned under the header labels.
                if (columnMode == 3) {

                    viewHolder.attempt4Layout.setVisibility(View.GONE);
                    viewHolder.attempt5Layout.setVisibility(View.GONE);
                    viewHolder.attempt6Layout.setVisibility(View.GONE);
                    viewHolder.attempt7Layout.setVisibility(View.GONE);

                } else if (columnMode == 4) {

                    viewHolder.attempt5Layout.setVisibility(View.GONE);
                    viewHolder.attempt6Layout.setVisibility(View.GONE);
                    viewHolder.attempt7Layout.setVisibility(View.GONE);

                } else if (columnMode == 5) {

                    viewHolder.attempt6Layout.setVisibility(View.GONE);
                    viewHolder.attempt7Layout.setVisibility(View.GONE);

                } else if (columnMode == 6) {

                    viewHolder.attempt7Layout.setVisibility(View.GONE);

                }

                // The scorecard's user id is compared with each user's contact number and the
                // first match wins. If no user matches, playerName is not set, so a recycled row
                // keeps its earlier text.
                if (scorecard.getUserId() != null) {

                    User user = null;
                    if (users != null && !users.isEmpty()) {
                        for (User searchUser : users) {
                            if (searchUser.getContactNo().equals(scorecard.getUserId())) {
                                user = searchUser;
                                break;
                            }
                        }
                    }

                    if (user != null) {
                        UiHelper.showUserName(user, viewHolder.playerName);
                    }
                }

                // Clear all attempt cells so a recycled row shows nothing from its previous scorecard.
                viewHolder.attempt1Input.setText("");
                viewHolder.attempt2Input.setText("");
                viewHolder.attempt3Input.setText("");
                viewHolder.attempt4Input.setText("");
                viewHolder.attempt5Input.setText("");
                viewHolder.attempt6Input.setText("");
                viewHolder.attempt7Input.setText("");

                // Collections.sort uses the natural order of Points and sorts the scorecard's own
                // list in place.
                List<Points> points = scorecard.getPoints();

                if(points != null){

                    Collections.sort(points);

                    if(!points.isEmpty()){


                        // Each point goes to the cell for its attempt number. Numbers outside 1 to
                        // 7 are skipped. If two points share a number, the one later in sorted
                        // order overwrites the earlier. Attempts past columnMode fill cells that
                        // are hidden.
                        for(Points point : points){

                            if(point.getAttempt() == 1){

                                bindAttempt(viewHolder.attempt1Input,point);
                            }
                            if(point.getAttempt() == 2){

                                bindAttempt(viewHolder.attempt2Input,point);
                            }
                            if(point.getAttempt() == 3){

                                bindAttempt(viewHolder.attempt3Input,point);
                            }
                            if(point.getAttempt() == 4){

                                bindAttempt(viewHolder.attempt4Input,point);
                            }
                            if(point.getAttempt() == 5){

                                bindAttempt(viewHolder.attempt5Input,point);
                            }
                            if(point.getAttempt() == 6){

                                bindAttempt(viewHolder.attempt6Input,point);
                            }
                            if(point.getAttempt() == 7){

                                bindAttempt(viewHolder.attempt7Input,point);
                            }

                        }

                    }


                }
            }

        }

        /**
         * Both branches set text, size and colour, because a recycled cell may still carry the
         * other branch's style. Disqualified attempts show the fixed word at 12sp in red; other
         * attempts show the lifted weight plus " Kg" at 14sp in black. setTextSize(float) uses sp
         * units.
         */
        public void bindAttempt(EditText attempt, Points point) {

            if (point.isDisqualified()) {
                attempt.setText("Disqualify");
                attempt.setTextSize(12);
                attempt.setTextColor(getResources().getColor(R.color.googleLogoRed));

            } else {
                attempt.setTextColor(getResources().getColor(R.color.black));
                attempt.setTextSize(14);
                attempt.setText(point.getWeightLifted() + " Kg");
            }

        }
        @Override
        public int getItemCount() {
            // One extra item for the header row; an empty list still shows the header, and
            // scoreCards must not be null.
            return this.scoreCards.size()+1;
        }

        @SuppressWarnings("WeakerAccess")
        public class AttemptViewHolderD101 extends RecyclerView.ViewHolder {

            public TextView playerName;
            public EditText attempt1Input,attempt2Input,attempt3Input,attempt4Input,attempt5Input,attempt6Input,attempt7Input;
            public RelativeLayout attempt1Layout,attempt2Layout,attempt3Layout,attempt4Layout,attempt5Layout,attempt6Layout,attempt7Layout;

            public AttemptViewHolderD101(View view) {
                super(view);

                playerName = (TextView) view.findViewById(R.id.playerName);
                attempt1Input = (EditText) view.findViewById(R.id.attempt1);
                attempt2Input = (EditText) view.findViewById(R.id.attempt2);
                attempt3Input = (EditText) view.findViewById(R.id.attempt3);
                attempt4Input = (EditText) view.findViewById(R.id.attempt4);
                attempt5Input = (EditText) view.findViewById(R.id.attempt5);
                attempt6Input = (EditText) view.findViewById(R.id.attempt6);
                attempt7Input = (EditText) view.findViewById(R.id.attempt7);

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
         * Looks up the same attempt1 to attempt7 ids as the row holder, but in
         * table_header_view_tt4, where they are read as plain TextView labels. The containers use
         * the same attemptNRl ids.
         */
        public class HeaderViewHolderD101 extends RecyclerView.ViewHolder {
            public TextView attempt1Label,attempt2Label,attempt3Label,attempt4Label,attempt5Label,attempt6Label,attempt7Label,headerLabel;
            public RelativeLayout attempt1Layout,attempt2Layout,attempt3Layout,attempt4Layout,attempt5Layout,attempt6Layout,attempt7Layout;



            public HeaderViewHolderD101(View view) {
                super(view);


                headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                attempt1Label = (TextView) view.findViewById(R.id.attempt1);
                attempt2Label = (TextView) view.findViewById(R.id.attempt2);
                attempt3Label = (TextView) view.findViewById(R.id.attempt3);
                attempt4Label = (TextView) view.findViewById(R.id.attempt4);
                attempt5Label = (TextView) view.findViewById(R.id.attempt5);
                attempt6Label = (TextView) view.findViewById(R.id.attempt6);
                attempt7Label = (TextView) view.findViewById(R.id.attempt7);

                attempt1Layout = (RelativeLayout) view.findViewById(R.id.attempt1Rl);
                attempt2Layout = (RelativeLayout) view.findViewById(R.id.attempt2Rl);
                attempt3Layout = (RelativeLayout) view.findViewById(R.id.attempt3Rl);
                attempt4Layout = (RelativeLayout) view.findViewById(R.id.attempt4Rl);
                attempt5Layout = (RelativeLayout) view.findViewById(R.id.attempt5Rl);
                attempt6Layout = (RelativeLayout) view.findViewById(R.id.attempt6Rl);
                attempt7Layout = (RelativeLayout) view.findViewById(R.id.attempt7Rl);
            }


        }
    }


}
