/*
 * Shows a live-updating table of D105 challenge attempts: a header row, then one read-only row per
 * score card with a player name and up to seven attempt cells holding a distance or a red
 * disqualification. onCreate binds the views, reads stored preferences and the intent. When a
 * challengeId is present, it fetches scores through SportsApiCalls with a D105ScoreResponseHandler
 * and starts pollRunnable, which repeats the request on the shared handler until onDestroy removes
 * it. AttemptAdapter's attemptCount decides how many attempt columns stay visible in the header
 * and the rows, and the adapter reads the activity's users list to name players.
 * showMatchNotStarted replaces the card view with the not-started panel.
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

import androidx.cardview.widget.CardView;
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
import app.scoring.challenge.response.D105ScoreResponseHandler;
import app.broadcast.live.LivePlayerActivity;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewD105Activity extends LivePlayerActivity {
    @BindView(R.id.d105RecycleView)
    public RecyclerView _d105RecycleView;
    @BindView(R.id.sportsCardView)
    public CardView _sportsCardView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public Context context;
    public ChallengeScore challengeScore;
    public String matchId, challengeId, challengeType;
    public List<User> users;
    public List<Team> teams;
    public List<ScoreCardD105> scoreCards;
    /**
     * Preference store over the application context; onCreate reads the stored user and
     * configurations objects from it.
     */
    public PreferenceStore preferences;
    /**
     * A Handler made with no arguments uses the looper of the creating thread, the activity's main
     * thread, so polls run on the UI thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d105);
        ButterKnife.bind(this);

        context = getApplicationContext();
        preferences = new PreferenceStore(context);
        // Stored values are cast directly, so an object of another type under these keys would
        // throw ClassCastException.
        User user = (User) preferences.get("user");
        Configurations configurations = (Configurations) preferences.get("configurations");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _d105RecycleView.setLayoutManager(layoutManager);

        users = UiHelper.setRecyclerFixedSize(_d105RecycleView, true);
        teams = new ArrayList<Team>();
        scoreCards = new ArrayList<ScoreCardD105>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                // matchId is also copied into the inherited broadcastId field; when the extra is
                // absent, both keep their previous values.
                matchId = broadcastId = getIntent().getStringExtra("matchId");
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // Without a challengeId nothing is fetched and no polling starts.
            if (challengeId != null) {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new D105ScoreResponseHandler(ViewD105Activity.this));
                // The posted runnable runs after onCreate returns, fetches again at once, then
                // repeats every 5000 ms.
                handler.post(pollRunnable);
            }
        }
    }

    /**
     * Adapter over one header row plus the score cards; attemptCount, handled explicitly for 3 to
     * 6, fixes how many attempt columns are shown.
     */
    public class AttemptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ScoreCardD105> scoreCards;
        public int attemptCount;

        public AttemptAdapter(List<ScoreCardD105> scoreCards, Context context, int attemptCount) {
            this.scoreCards = scoreCards;
            this.attemptCount = attemptCount;
        }

        @Override
        public int getItemCount() {
            // The extra row is the header: with 4 cards there are 5 rows, and positions 1 to 4 map
            // to cards 0 to 3.
            return scoreCards.size() + 1;
        }

        // Row 0 is the table header, every other row is a score card.
        @Override
        public int getItemViewType(int position) {
            // The values 1 and 2 are the ones onCreateViewHolder checks to choose the header or
            // row layout.
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View itemView = UiHelper.inflateViewWithAttach(parent, R.layout.table_header_view, parent, false);
                return new HeaderViewHolder(itemView);
            } else if (viewType == 2) {
                View itemView = UiHelper.inflateViewWithAttach(parent, R.layout.table_view_d105, parent, false);
                return new AttemptRowViewHolder(itemView);
            }
            // getItemViewType only returns 1 or 2, so this null return is not reached.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Columns above attemptCount are hidden: for 4, columns 5 and 6 are hidden here
                // and column 7 just below, leaving 1 to 4. A count outside 3 to 6 returns before
                // column 7 is hidden, so all seven header columns keep their inflated visibility.
                switch (attemptCount) {
                    case 3:
                        headerViewHolder.attempt4Layout.setVisibility(View.GONE);
                        headerViewHolder.attempt5Layout.setVisibility(View.GONE);
                        headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                        break;
                    case 4:
                        headerViewHolder.attempt5Layout.setVisibility(View.GONE);
                        headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                        break;
                    case 5:
                        headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                        break;
                    case 6:
                        break;
                    default:
                        return;
                }
                headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                return;
            } else {
                // position - 1 skips the header, so position 1 binds card 0.
                ScoreCardD105 scoreCard = scoreCards.get(position - 1);
                AttemptRowViewHolder attempt = (AttemptRowViewHolder) holder;

                // All seven inputs are made display-only and blanked first, so a recycled row
                // never shows a previous card's attempts in cells this card has no points for.
                attempt.attempt1Input.setKeyListener(null);
                attempt.attempt2Input.setKeyListener(null);
                attempt.attempt3Input.setKeyListener(null);
                attempt.attempt4Input.setKeyListener(null);
                attempt.attempt5Input.setKeyListener(null);
                attempt.attempt6Input.setKeyListener(null);
                attempt.attempt7Input.setKeyListener(null);
                attempt.attempt1Input.setText("");
                attempt.attempt2Input.setText("");
                attempt.attempt3Input.setText("");
                attempt.attempt4Input.setText("");
                attempt.attempt5Input.setText("");
                attempt.attempt6Input.setText("");
                attempt.attempt7Input.setText("");

                // Rows follow the same column rule as the header, but here column 7 is hidden
                // inside each case; with no default branch, counts outside 3 to 6 leave all seven
                // cells visible.
                switch (attemptCount) {
                    case 3:
                        attempt.attempt4Layout.setVisibility(View.GONE);
                        attempt.attempt5Layout.setVisibility(View.GONE);
                        attempt.attempt6Layout.setVisibility(View.GONE);
                        attempt.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 4:
                        attempt.attempt5Layout.setVisibility(View.GONE);
                        attempt.attempt6Layout.setVisibility(View.GONE);
                        attempt.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 5:
                        attempt.attempt6Layout.setVisibility(View.GONE);
                        attempt.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 6:
                        attempt.attempt7Layout.setVisibility(View.GONE);
                        break;
                }

                // A card without a userId, or whose userId matches no user's contact number,
                // leaves playerName as it was; the first match by exact equality wins.
                if (scoreCard.getUserId() != null) {
                    User user = null;
                    if (users != null && !users.isEmpty()) {
                        for (User u : users) {
                            if (u.getContactNo().equals(scoreCard.getUserId())) {
                                user = u;
                                break;
                            }
                        }
                    }
                    if (user != null) {
                        UiHelper.showUserName(user, attempt.playerName);
                    }
                }

                if (scoreCard.getPoints() != null) {
                    // The sort runs in place on the card's own list, so Points must be Comparable
                    // and the card's stored order changes as well.
                    List<Points> points = scoreCard.getPoints();

                    Collections.sort(points);

                    if (!points.isEmpty()) {
                        // Each point goes to the cell for its attempt number; numbers outside 1 to
                        // 7 are ignored, and if two points share a number, the later one in sorted
                        // order overwrites the earlier.
                        for (Points p : points) {
                            if (p.getAttempt() == 1) {
                                bindAttempt(attempt.attempt1Input, p);
                            }

                            if (p.getAttempt() == 2) {
                                bindAttempt(attempt.attempt2Input, p);
                            }

                            if (p.getAttempt() == 3) {
                                bindAttempt(attempt.attempt3Input, p);
                            }

                            if (p.getAttempt() == 4) {
                                bindAttempt(attempt.attempt4Input, p);
                            }

                            if (p.getAttempt() == 5) {
                                bindAttempt(attempt.attempt5Input, p);
                            }

                            if (p.getAttempt() == 6) {
                                bindAttempt(attempt.attempt6Input, p);
                            }

                            if (p.getAttempt() == 7) {
                                bindAttempt(attempt.attempt7Input, p);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Both branches set text, size and colour because holders are recycled: a cell that showed
         * the red, size-12 "Disqualify" gets the black, size-14 style back when it next shows a
         * distance. The distance is shown in its default string form through concatenation with
         * "".
         */
        public void bindAttempt(EditText attempt, Points p) {
            if (p.isDisqualified()) {
                attempt.setText("Disqualify");
                attempt.setTextSize(12);
                attempt.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                attempt.setTextColor(getResources().getColor(R.color.black));
                attempt.setTextSize(14);
                attempt.setText(p.getDistanceAchieved() + "");
            }
        }

        /**
         * Row holder for table_view_d105: the player name, seven attempt EditTexts, and the
         * RelativeLayout wrapping each one; the column switch hides those layouts.
         */
        public class AttemptRowViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout attempt1Layout, attempt2Layout, attempt3Layout, attempt4Layout, attempt5Layout, attempt6Layout, attempt7Layout;
            public TextView playerName;
            public EditText attempt1Input, attempt2Input, attempt3Input, attempt4Input, attempt5Input, attempt6Input, attempt7Input;

            public AttemptRowViewHolder(View view) {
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
         * Header holder that reads the same attemptN and attemptNRl ids as the row holder, but
         * from table_header_view and as TextViews; the adapter changes only the header's layouts.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout attempt1Layout, attempt2Layout, attempt3Layout, attempt4Layout, attempt5Layout, attempt6Layout, attempt7Layout;
            public TextView headerLabel, attempt1Label, attempt2Label, attempt3Label, attempt4Label, attempt5Label, attempt6Label, attempt7Label;

            public HeaderViewHolder(View view) {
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Static helper that takes the activity explicitly and swaps the sports card view for the
     * not-started panel; both views must already be bound by ButterKnife.
     */
    public static void showMatchNotStarted(ViewD105Activity viewD105Activity) {
        viewD105Activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        viewD105Activity._sportsCardView.setVisibility(View.GONE);
    }

    // Reloads the scores every five seconds.
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // If the fetch throws, the exception is swallowed and the reschedule is skipped, so
            // polling stops; otherwise each run sends a new request with a new response handler.
            try {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new D105ScoreResponseHandler(ViewD105Activity.this));
                handler.postDelayed(this, 5000);
            } catch (Exception ex) {
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the loop, so no fetch runs or keeps this activity
        // referenced after destruction.
        handler.removeCallbacks(pollRunnable);
    }
}
