/*
 * Shows a read-only table of lifting attempts for one challenge match, with a header row followed
 * by one row per score card. onCreate locks portrait, binds the RecyclerView through ButterKnife
 * and sets it up as a vertical list. When a challengeId extra is present, it calls
 * SportsApiCalls.removeChallengeMatch with a D101ScoreLoadCallback built on this activity.
 * PointsAdapter takes the score cards and an attempt count that decides how many of seven columns
 * show. For each data row it finds the player through the outer getUser, which searches the
 * activity's users list. It then writes each Points entry into the column for its attempt number.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.Intent;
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

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d101.Points;
import com.caltazo.ssp.models.scores.challenge.d101.ScoreCardD101;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.D101ScoreLoadCallback;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DViewD101Activity extends BroadcastPlayerActivity {


    /**
     * Filled by DViewD101Activity_ViewBinding during ButterKnife.bind; the layout must contain
     * d101RecycleView or binding fails.
     */
    @BindView(R.id.d101RecycleView)
    public RecyclerView _d101RecycleView;
    public ChallengeScore challengeScore;
    public String matchId;
    public String challengeId;
    public String scoreType;
    public List<ScoreCardD101> scoreCards;
    /**
     * Created empty in onCreate; getUser searches it while rows bind, so a row shows a name only
     * for users added to this list before it binds.
     */
    public List<User> users;
    public List<Team> teams;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the layout is set, so the screen is not first laid out in
        // another orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d101);

        // Must come after setContentView, because the binding looks up d101RecycleView in the
        // inflated layout and fails if it is not there yet.
        ButterKnife.bind(this);
        
        // LinearLayoutManager defaults to a vertical list, so the header row sits on top and the
        // score rows stack below it.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        _d101RecycleView.setLayoutManager(mLayoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change. With
        // nested scrolling off, an enclosing scrolling parent handles the scroll instead of the
        // list.
        _d101RecycleView.setHasFixedSize(true);
        _d101RecycleView.setNestedScrollingEnabled(false);

        // Created before any request is sent, so getUser sees an empty list rather than null until
        // entries are added.
        users = new ArrayList<>();
        teams = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("matchId") != null)
                matchId = broadcastId = intent.getStringExtra("matchId");
            if (intent.getStringExtra("challengeId") != null)
                challengeId = intent.getStringExtra("challengeId");
            // No request is sent without a challengeId; matchId can still be null here if its
            // extra was missing.
            if (challengeId != null) {
                SportsApiCalls.removeChallengeMatch(matchId, challengeId, new D101ScoreLoadCallback(this));
            }
        }
    }

    // Users are matched by their contact number
    public User getUser(String userId) {
        if (users != null && !users.isEmpty()) {
            for (User obj : users) {
                // Returns the first user in list order whose contact number equals userId, so
                // later duplicates are never reached. A null or empty list, or no match, gives
                // null.
                if (obj.getContactNo().equals(userId)) {
                    return obj;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling has finished.
        super.onBackPressed();
        finish();
    }

    /**
     * Row 0 is always the header, and data row p shows scoreCards.get(p - 1); for example, three
     * score cards give four rows.
     */
    public class PointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder; these two are the
         * only view types this adapter produces.
         */
        final static int HEADER_VIEW_TYPE = 1;
        final static int DATA_VIEW_TYPE = 2;
        public List<ScoreCardD101> scoreCards;
        /**
         * Number of visible attempt columns. Values 3 to 6 hide every column above that number,
         * and any other value hides none, so all seven show.
         */
        public int attemptCount;

        /**
         * The list is kept by reference, so later changes to it appear once the adapter is
         * notified.
         */
        public PointsAdapter(List<ScoreCardD101> scoreCards, Context context, int attempts) {
            this.scoreCards = scoreCards;
            this.attemptCount = attempts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null only for a view type other than the two constants, which getItemViewType
            // never returns.
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            if (viewType == HEADER_VIEW_TYPE) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.table_header_view_tt4, parent, false);
                viewHolder = new HeaderHolder(view);
            } else if (viewType == DATA_VIEW_TYPE) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.table_view_d101, parent, false);
                viewHolder = new EditableAttemptHolder(view);

            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            User user;
            // Position 0 is bound as the header, matching getItemViewType.
            if (position == 0) {
                HeaderHolder _holder = (HeaderHolder) holder;

                // For example, attemptCount 4 hides header columns 5, 6 and 7 and leaves 1 to 4; a
                // count of 7 skips every branch and leaves all columns visible.
                if (attemptCount == 3) {
                    _holder.headerAttempt4Layout.setVisibility(View.GONE);
                    _holder.headerAttempt5Layout.setVisibility(View.GONE);
                    _holder.headerAttempt6Layout.setVisibility(View.GONE);
                    _holder.headerAttempt7Layout.setVisibility(View.GONE);

                } else if (attemptCount == 4) {
                    _holder.headerAttempt5Layout.setVisibility(View.GONE);
                    _holder.headerAttempt6Layout.setVisibility(View.GONE);
                    _holder.headerAttempt7Layout.setVisibility(View.GONE);

                } else if (attemptCount == 5) {
                    _holder.headerAttempt6Layout.setVisibility(View.GONE);
                    _holder.headerAttempt7Layout.setVisibility(View.GONE);

                }  else if (attemptCount == 6) {
                    _holder.headerAttempt7Layout.setVisibility(View.GONE);
                }

            } else {
                // Subtracts one to skip the header row, so position 1 shows the first score card.
                ScoreCardD101 scoreCard = scoreCards.get(position - 1);

                EditableAttemptHolder _holder = (EditableAttemptHolder) holder;

                // Removing the key listeners stops typing, so these EditTexts only display values.
                _holder.attempt1.setKeyListener(null);
                _holder.attempt2.setKeyListener(null);
                _holder.attempt3.setKeyListener(null);
                _holder.attempt4.setKeyListener(null);
                _holder.attempt5.setKeyListener(null);
                _holder.attempt6.setKeyListener(null);
                _holder.attempt7.setKeyListener(null);

                // Hides the same columns as the header, so data cells line up under the visible
                // header columns.
                if (attemptCount == 3) {
                    _holder.attempt4Layout.setVisibility(View.GONE);
                    _holder.attempt5Layout.setVisibility(View.GONE);
                    _holder.attempt6Layout.setVisibility(View.GONE);
                    _holder.attempt7Layout.setVisibility(View.GONE);

                } else if (attemptCount == 4) {
                    _holder.attempt5Layout.setVisibility(View.GONE);
                    _holder.attempt6Layout.setVisibility(View.GONE);
                    _holder.attempt7Layout.setVisibility(View.GONE);

                } else if (attemptCount == 5) {
                    _holder.attempt6Layout.setVisibility(View.GONE);
                    _holder.attempt7Layout.setVisibility(View.GONE);

                }   else if (attemptCount == 6) {
                    _holder.attempt7Layout.setVisibility(View.GONE);
                }

                 // The name and attempt values are cleared first, so a recycled row does not keep
                 // the previous player's values.
                 _holder.playerName.setText("");
                 _holder.attempt1.setText("");
                 _holder.attempt2.setText("");
                 _holder.attempt3.setText("");
                 _holder.attempt4.setText("");
                 _holder.attempt5.setText("");
                 _holder.attempt6.setText("");
                 _holder.attempt7.setText("");
                 // The name is set only when the card has a user id and getUser finds a matching
                 // contact number; otherwise it stays blank from the clearing above.
                 if (scoreCard.getUserId() != null) {
                    user = getOuterActivity().getUser(scoreCard.getUserId());
                    if (user != null) {
                        UiHelper.showUserName(user, _holder.playerName);
                    }
                }

                // A null or empty points list leaves every attempt field blank.
                List<Points> points = scoreCard.getPoints();
                if (points != null) {
                    // Sorts in place by Points' own ordering, so the list returned by getPoints is
                    // reordered.
                    Collections.sort(points);
                    if (!points.isEmpty()) {
                        // Each point fills the field for its attempt number, and numbers outside 1
                        // to 7 are skipped. If two points share a number, the later one in sorted
                        // order overwrites the earlier. For example, points for attempts 1 and 3
                        // leave attempt 2 blank.
                        for (Points point : points) {
                            if (point.getAttempt() == 1)
                                showAttempt(_holder.attempt1, point);

                            if (point.getAttempt() == 2)
                                showAttempt(_holder.attempt2, point);

                            if (point.getAttempt() == 3)
                                showAttempt(_holder.attempt3, point);

                            if (point.getAttempt() == 4)
                                showAttempt(_holder.attempt4, point);

                            if (point.getAttempt() == 5)
                                showAttempt(_holder.attempt5, point);

                            if (point.getAttempt() == 6)
                                showAttempt(_holder.attempt6, point);

                            if (point.getAttempt() == 7)
                                showAttempt(_holder.attempt7, point);


                        }

                    }
                }

            }
        }

        /**
         * Sets colour and size in both branches because fields are reused across rows and would
         * otherwise keep another row's style. A disqualified point shows "Disqualify" in red at
         * size 12. Any other point shows its weight followed by " Kg" in black at size 14.
         */
        public void showAttempt(EditText field, Points point) {
            if (point.isDisqualified()){
                field.setText("Disqualify");
                field.setTextSize(12.0F);
                field.setTextColor(getResources().getColor(R.color.googleLogoRed));
            }
            else{
                field.setTextColor(getResources().getColor(R.color.black));
                field.setTextSize(14.0F);
                field.setText(point.getWeightLifted() + " Kg");
            }

        }

        @Override
        public int getItemCount() {
            // Adds one row for the header, so an empty scoreCards list still shows the header
            // alone.
            return scoreCards.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return HEADER_VIEW_TYPE;
            } else
                return DATA_VIEW_TYPE;
        }

        /**
         * Gives the nested adapter code access to the enclosing activity, so rows can use its
         * getUser.
         */
        private DViewD101Activity getOuterActivity() {
            return DViewD101Activity.this;
        }

        /**
         * Finds the same attempt ids as a data row, but as TextViews in the header layout. Binding
         * only uses the attemptNRl containers, to hide whole columns.
         */
        public class HeaderHolder extends RecyclerView.ViewHolder {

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

            public HeaderHolder(View v) {
                super(v);

                headerLabel = (TextView) v.findViewById(R.id.headerLabel);
                headerAttempt1 = (TextView) v.findViewById(R.id.attempt1);
                headerAttempt2 = (TextView) v.findViewById(R.id.attempt2);
                headerAttempt3 = (TextView) v.findViewById(R.id.attempt3);
                headerAttempt4 = (TextView) v.findViewById(R.id.attempt4);
                headerAttempt5 = (TextView) v.findViewById(R.id.attempt5);
                headerAttempt6 = (TextView) v.findViewById(R.id.attempt6);
                headerAttempt7 = (TextView) v.findViewById(R.id.attempt7);
                headerAttempt1Layout = v.findViewById(R.id.attempt1Rl);
                headerAttempt2Layout = v.findViewById(R.id.attempt2Rl);
                headerAttempt3Layout = v.findViewById(R.id.attempt3Rl);
                headerAttempt4Layout = v.findViewById(R.id.attempt4Rl);
                headerAttempt5Layout = v.findViewById(R.id.attempt5Rl);
                headerAttempt6Layout = v.findViewById(R.id.attempt6Rl);
                headerAttempt7Layout = v.findViewById(R.id.attempt7Rl);

            }
        }

        /**
         * Each attempt cell is an EditText made read-only at bind time. The matching attemptNRl
         * container lets a whole column be hidden.
         */
        public class EditableAttemptHolder extends RecyclerView.ViewHolder {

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

            public EditableAttemptHolder(View v) {
                super(v);
                playerName = (TextView) v.findViewById(R.id.playerName);
                attempt1 = (EditText) v.findViewById(R.id.attempt1);
                attempt2 = (EditText) v.findViewById(R.id.attempt2);
                attempt3 = (EditText) v.findViewById(R.id.attempt3);
                attempt4 = (EditText) v.findViewById(R.id.attempt4);
                attempt5 = (EditText) v.findViewById(R.id.attempt5);
                attempt6 = (EditText) v.findViewById(R.id.attempt6);
                attempt7 = (EditText) v.findViewById(R.id.attempt7);
                attempt1Layout = v.findViewById(R.id.attempt1Rl);
                attempt2Layout = v.findViewById(R.id.attempt2Rl);
                attempt3Layout = v.findViewById(R.id.attempt3Rl);
                attempt4Layout = v.findViewById(R.id.attempt4Rl);
                attempt5Layout = v.findViewById(R.id.attempt5Rl);
                attempt6Layout = v.findViewById(R.id.attempt6Rl);
                attempt7Layout = v.findViewById(R.id.attempt7Rl);

            }
        }
    }
}
