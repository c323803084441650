/*
 * Shows D105 attempt results as a table on a screen fixed to portrait, with one header row and one
 * row per score card, and up to seven attempt columns. onCreate binds the RecyclerView, reads the
 * stored configurations and starts empty teams and scoreCards lists. When the intent carries a
 * challengeId, it calls SportsApiCalls.removeChallengeMatch with a D105ScoreLoadCallback holding
 * this activity. AttemptsAdapter shifts card positions by one for the header and hides columns
 * beyond its attemptCount in both header and rows. It fills each row's cells from the card's
 * points by attempt number, and matches player names to the activity's users by contact number.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d105.Points;
import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.D105ScoreLoadCallback;
import app.broadcast.player.BroadcastPlayerActivity;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DViewD105Activity extends BroadcastPlayerActivity {

    @BindView(R.id.d105RecycleView)
    public RecyclerView _d105RecycleView;
    public List<ScoreCardD105> scoreCards;
    public List<Team> teams;
    /**
     * Read by the adapter through getActivity() to match each card's user id against contact
     * numbers.
     */
    public List<User> users;
    public String challengeId;
    public String matchId;
    public ChallengeScore challenge;
    public String scoringType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d105);
        // Binding must follow setContentView, because the required d105RecycleView lookup throws
        // if that id is not in the inflated layout.
        ButterKnife.bind(this);
        // The cast accepts a Configurations or null from the store; an object of any other type
        // throws ClassCastException here.
        Configurations configurations = (Configurations) preferenceStore.get("configurations");

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        _d105RecycleView.setLayoutManager(mLayoutManager);
        users = UiHelper.setRecyclerFixedSize(_d105RecycleView, true);

        teams = new ArrayList<>();
        scoreCards = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                // One extra value becomes both matchId and the inherited broadcastId; when the
                // extra is absent, both keep their earlier values.
                this.broadcastId = this.matchId = getIntent().getStringExtra("matchId");
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                this.challengeId = getIntent().getStringExtra("challengeId");
            }
            // Only challengeId decides whether the request is sent, so matchId can still be null
            // when it is.
            if (challengeId != null) {
                SportsApiCalls.removeChallengeMatch(matchId, challengeId, new D105ScoreLoadCallback(this));
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * One list backs two view types: type 1 is the single header at position 0 and type 2 is a
     * card row, so the adapter uses the base ViewHolder type and casts while binding.
     */
    public class AttemptsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Number of attempt columns left visible. Values 3 to 7 hide columns attemptCount+1
         * through 7, so 4 hides columns 5, 6 and 7; any other value hides none.
         */
        public int attemptCount;
        public List<ScoreCardD105> scoreCards;

        public AttemptsAdapter(List<ScoreCardD105> scoreCards, @NonNull Context context, int attemptCount) {

            this.scoreCards = scoreCards;
            this.attemptCount = attemptCount;
        }

        // Position 0 is the header row, every other position is a score row
        @Override
        public int getItemViewType(int position) {
            int result = 0;
            switch (position) {
                case 0:
                    result = 1;
                    break;
                default:
                    result = 2;
                    break;

            }
            return result;
        }

        @Override
        public int getItemCount() {
            // One extra item for the header: three cards give four items, and positions 1 to 3
            // show cards 0 to 2.
            return scoreCards.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (position == 0) {
                // Position 0 always has view type 1, so this holder was built as a
                // HeaderViewHolder.
                HeaderViewHolder singleCellRow = (HeaderViewHolder) holder;
                // Hide the attempt columns beyond the configured attempt count
                switch (attemptCount) {
                    case 7:
                        break;
                    // Each case lists every column it hides rather than falling through, so 6
                    // hides only column 7.
                    case 6:
                        singleCellRow.attempt7HeaderLayout.setVisibility(View.GONE);
                        break;
                    case 5:
                        singleCellRow.attempt6HeaderLayout.setVisibility(View.GONE);
                        singleCellRow.attempt7HeaderLayout.setVisibility(View.GONE);
                        break;
                    case 4:
                        singleCellRow.attempt5HeaderLayout.setVisibility(View.GONE);
                        singleCellRow.attempt6HeaderLayout.setVisibility(View.GONE);
                        singleCellRow.attempt7HeaderLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        singleCellRow.attempt4HeaderLayout.setVisibility(View.GONE);
                        singleCellRow.attempt5HeaderLayout.setVisibility(View.GONE);
                        singleCellRow.attempt6HeaderLayout.setVisibility(View.GONE);
                        singleCellRow.attempt7HeaderLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } else {

                // Subtracting one skips the header, so position 1 reads the first card.
                final ScoreCardD105 scores = scoreCards.get(position - 1);


                AttemptsAdapter.AttemptRowViewHolder singleCellRow = (AttemptsAdapter.AttemptRowViewHolder) holder;

                // All seven inputs lose their key listener, so the cells are display-only.
                singleCellRow.attempt1Input.setKeyListener(null);
                singleCellRow.attempt2Input.setKeyListener(null);
                singleCellRow.attempt3Input.setKeyListener(null);
                singleCellRow.attempt4Input.setKeyListener(null);
                singleCellRow.attempt5Input.setKeyListener(null);
                singleCellRow.attempt6Input.setKeyListener(null);
                singleCellRow.attempt7Input.setKeyListener(null);

                // Mirrors the header switch so row columns line up with header columns; with no
                // default case here, counts outside 3 to 7 hide nothing, as in the header.
                switch (attemptCount) {
                    case 7:
                        break;
                    case 6:
                        singleCellRow.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 5:
                        singleCellRow.attempt6Layout.setVisibility(View.GONE);
                        singleCellRow.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 4:
                        singleCellRow.attempt5Layout.setVisibility(View.GONE);
                        singleCellRow.attempt6Layout.setVisibility(View.GONE);
                        singleCellRow.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 3:
                        singleCellRow.attempt4Layout.setVisibility(View.GONE);
                        singleCellRow.attempt5Layout.setVisibility(View.GONE);
                        singleCellRow.attempt6Layout.setVisibility(View.GONE);
                        singleCellRow.attempt7Layout.setVisibility(View.GONE);
                        break;
                }

                // Holders are recycled, so every cell is reset before filling; otherwise an
                // attempt missing from this card's points would keep the previous row's value,
                // colour or size.
                singleCellRow.playerName.setText("");
                clearAttemptText(singleCellRow.attempt1Input);
                clearAttemptText(singleCellRow.attempt2Input);
                clearAttemptText(singleCellRow.attempt3Input);
                clearAttemptText(singleCellRow.attempt4Input);
                clearAttemptText(singleCellRow.attempt5Input);
                clearAttemptText(singleCellRow.attempt6Input);
                clearAttemptText(singleCellRow.attempt7Input);

                // A missing user id, or an id with no matching contact number, leaves the name
                // empty.
                if (scores.getUserId() != null) {

                    // The enclosing activity's users list is the one searched, and the first
                    // contact number equal to the card's user id wins.
                    DViewD105Activity activity = getActivity();
                    User user = null;
                    if (activity.users != null && !activity.users.isEmpty()) {
                        for (User u : activity.users) {
                            if (u.getContactNo().equals(scores.getUserId())) {
                                user = u;
                                break;
                            }
                        }
                    }

                    if (user != null) {
                        UiHelper.showUserName(user, singleCellRow.playerName);
                    }
                }
                final List<Points> points = scores.getPoints();

                if (points != null) {
                    // Sorts the list returned by getPoints in place by the ordering of Points,
                    // which therefore must implement Comparable.
                    Collections.sort(points);


                // Each point goes to the column equal to its attempt number. Numbers outside 1 to
                // 7 are skipped, and when two points share a number, the later one in sorted order
                // overwrites the earlier.
                if (points != null && !points.isEmpty()) {
                    for (Points point : points) {
                        if (point.getAttempt() == 1) {
                            bindAttemptText(singleCellRow.attempt1Input, point);
                            continue;
                        }
                        if (point.getAttempt() == 2) {
                            bindAttemptText(singleCellRow.attempt2Input, point);
                            continue;
                        }
                        if (point.getAttempt() == 3) {
                            bindAttemptText(singleCellRow.attempt3Input, point);
                            continue;
                        }
                        if (point.getAttempt() == 4) {
                            bindAttemptText(singleCellRow.attempt4Input, point);
                            continue;
                        }
                        if (point.getAttempt() == 5) {
                            bindAttemptText(singleCellRow.attempt5Input, point);
                            continue;
                        }
                        if (point.getAttempt() == 6) {
                            bindAttemptText(singleCellRow.attempt6Input, point);
                            continue;
                        }
                        if (point.getAttempt() == 7) {
                            bindAttemptText(singleCellRow.attempt7Input, point);
                            continue;
                        }
                    }
                                   }
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View singleRowView;
            // The view type picks the layout: 1 inflates table_header_view and 2 inflates
            // table_view_d105. getItemViewType returns only these two values, so this adapter's
            // own types never reach the null default.
            switch (i) {
                case 1:
                    singleRowView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.table_header_view, viewGroup, false);
                    return new AttemptsAdapter.HeaderViewHolder(singleRowView);

                case 2:
                    singleRowView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.table_view_d105, viewGroup, false);
                    return new AttemptsAdapter.AttemptRowViewHolder(singleRowView);
                default:
                    return null;
            }
        }

        /**
         * Returns the enclosing activity, whose users list row binding searches.
         */
        private DViewD105Activity getActivity() {
            return DViewD105Activity.this;
        }

        /**
         * Restores the normal look of black text at size 14, the same as a non-disqualified
         * attempt gets, so a cell that showed a red disqualified value is reset.
         */
        private void clearAttemptText(EditText attemptInput) {
            attemptInput.setText("");
            attemptInput.setTextColor(getResources().getColor(R.color.black));
            attemptInput.setTextSize(14);
        }

        /**
         * A disqualified point shows the disqualify label in red at size 12; any other point shows
         * its distance in black at size 14. setTextSize takes scaled pixels.
         */
        public void bindAttemptText(EditText attemptInput, Points point) {

            if (point.isDisqualified()) {
                attemptInput.setText("Disqualify");
                attemptInput.setTextSize(12);
                attemptInput.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {

                attemptInput.setTextColor(getResources().getColor(R.color.black));
                attemptInput.setTextSize(14);
                // Prefixing the empty string turns the distance into text, whatever its numeric
                // type.
                attemptInput.setText("" + point.getDistanceAchieved());
            }
        }


        /**
         * Each attempt column has a layout with id attemptNRl, which the visibility switch hides,
         * and an input with id attemptN, which holds the value.
         */
        public class AttemptRowViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout attempt1Layout;
            public RelativeLayout attempt2Layout;
            public RelativeLayout attempt3Layout;
            public RelativeLayout attempt4Layout;
            public RelativeLayout attempt5Layout;
            public RelativeLayout attempt6Layout;
            public RelativeLayout attempt7Layout;

            public TextView playerName;
            public EditText attempt1Input;
            public EditText attempt2Input;
            public EditText attempt3Input;
            public EditText attempt4Input;
            public EditText attempt5Input;
            public EditText attempt6Input;
            public EditText attempt7Input;



            public AttemptRowViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                attempt1Input = itemView.findViewById(R.id.attempt1);
                attempt2Input = itemView.findViewById(R.id.attempt2);
                attempt3Input = itemView.findViewById(R.id.attempt3);
                attempt4Input = itemView.findViewById(R.id.attempt4);
                attempt5Input = itemView.findViewById(R.id.attempt5);
                attempt6Input = itemView.findViewById(R.id.attempt6);
                attempt7Input = itemView.findViewById(R.id.attempt7);

                attempt1Layout = itemView.findViewById(R.id.attempt1Rl);
                attempt2Layout = itemView.findViewById(R.id.attempt2Rl);
                attempt3Layout = itemView.findViewById(R.id.attempt3Rl);
                attempt4Layout = itemView.findViewById(R.id.attempt4Rl);
                attempt5Layout = itemView.findViewById(R.id.attempt5Rl);
                attempt6Layout = itemView.findViewById(R.id.attempt6Rl);
                attempt7Layout = itemView.findViewById(R.id.attempt7Rl);
            }
        }

        /**
         * Uses the same attemptN and attemptNRl ids as the data row, so header and data columns
         * are found and hidden by the same rule.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout attempt1HeaderLayout;
            public RelativeLayout attempt2HeaderLayout;
            public RelativeLayout attempt3HeaderLayout;
            public RelativeLayout attempt4HeaderLayout;
            public RelativeLayout attempt5HeaderLayout;
            public RelativeLayout attempt6HeaderLayout;
            public RelativeLayout attempt7HeaderLayout;

            public TextView attempt1Header;
            public TextView attempt2Header;
            public TextView attempt3Header;
            public TextView attempt4Header;
            public TextView attempt5Header;
            public TextView attempt6Header;
            public TextView attempt7Header;
            public TextView headerLabel;

            public HeaderViewHolder(View itemView) {
                super(itemView);

                headerLabel = itemView.findViewById(R.id.headerLabel);
                attempt1Header = itemView.findViewById(R.id.attempt1);
                attempt2Header = itemView.findViewById(R.id.attempt2);
                attempt3Header = itemView.findViewById(R.id.attempt3);
                attempt4Header = itemView.findViewById(R.id.attempt4);
                attempt5Header = itemView.findViewById(R.id.attempt5);
                attempt6Header = itemView.findViewById(R.id.attempt6);
                attempt7Header = itemView.findViewById(R.id.attempt7);

                attempt1HeaderLayout = itemView.findViewById(R.id.attempt1Rl);
                attempt2HeaderLayout = itemView.findViewById(R.id.attempt2Rl);
                attempt3HeaderLayout = itemView.findViewById(R.id.attempt3Rl);
                attempt4HeaderLayout = itemView.findViewById(R.id.attempt4Rl);
                attempt5HeaderLayout = itemView.findViewById(R.id.attempt5Rl);
                attempt6HeaderLayout = itemView.findViewById(R.id.attempt6Rl);
                attempt7HeaderLayout = itemView.findViewById(R.id.attempt7Rl);
            }
        }

    }

}
