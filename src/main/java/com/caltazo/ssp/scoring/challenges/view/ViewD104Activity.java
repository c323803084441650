/*
 * Shows a live-updating list of D104 challenge score cards: one read-only row per card, with a
 * formatted duration or a red disqualification, and the name of the matching user or team.
 * onCreate binds the views and reads matchId and challengeId from the intent. When a challenge id
 * is present, it asks SportsApiCalls for the scores through a D104ScoreResponseHandler and starts
 * pollRunnable, which repeats that request on the shared handler until onDestroy removes it.
 * ScoreCardAdapter reads the activity's users, teams and challengeType while binding rows.
 * showMatchNotStarted swaps the score area for the not-started panel.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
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
import com.caltazo.ssp.models.scores.challenge.d014.ScoreCardD104;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.D104ScoreResponseHandler;
import app.broadcast.live.LivePlayerActivity;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ViewD104Activity extends LivePlayerActivity {
    @BindView(R.id.d104RecycleView)
    public RecyclerView _d104RecycleView;
    @BindView(R.id.horizontalScrollView)
    public RelativeLayout _horizontalScrollView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public Context context;
    public ChallengeScore challengeScore;
    /**
     * challengeType is compared directly with equalsIgnoreCase in onBindViewHolder, so it must
     * hold a non-null value before any row is bound.
     */
    public String matchId, challengeId, challengeType;
    public List<User> users;
    public List<Team> teams;
    public List<ScoreCardD104> scoreCards;
    /**
     * A Handler made with no arguments uses the looper of the thread that creates it, here the
     * activity's main thread, so every poll runs on the UI thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d104);
        ButterKnife.bind(this);

        context = getApplicationContext();
        User user = (User) UiHelper.readStoredPreference(context, "user");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _d104RecycleView.setLayoutManager(layoutManager);

        // users comes from the helper's return value, while teams and scoreCards start as empty
        // lists rather than null.
        users = UiHelper.setRecyclerFixedSize(_d104RecycleView, true);
        teams = new ArrayList<Team>();
        scoreCards = new ArrayList<ScoreCardD104>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                // matchId is also copied into the inherited broadcastId field; when the extra is
                // absent, both keep their previous values.
                matchId = broadcastId = getIntent().getStringExtra("matchId");
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // Without a challengeId nothing is fetched and no polling starts, so the list stays
            // empty.
            if (challengeId != null) {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new D104ScoreResponseHandler(ViewD104Activity.this));
                // Posting rather than calling means the first poll runs after onCreate returns;
                // that run fetches again at once and schedules the next run 5000 ms later.
                handler.post(pollRunnable);
            }
        }
    }

    /**
     * Adapter over its own scoreCards list, one row per card with no header row; getItemCount
     * calls size() on that list, so the list passed in must not be null.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ScoreCardViewHolder> {

        public List<ScoreCardD104> scoreCards;

        public ScoreCardAdapter(List<ScoreCardD104> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        @Override
        public ScoreCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_d104_data_adapter_view, null);
            return new ScoreCardViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ScoreCardViewHolder holder, int position) {
            ScoreCardD104 scoreCard = scoreCards.get(position);
            // Clearing the key listener makes the EditText display-only, so the shown score cannot
            // be typed over.
            holder.pointsInput.setKeyListener(null);
            if (scoreCard.isDisqualified()) {
                holder.pointsInput.setText("Disqualified");
                // Shown in red; other rows restore the holder's original colour.
                holder.pointsInput.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                // Points are passed through AppUtils.formatDuration, so the card's point value is
                // shown as a duration.
                holder.pointsInput.setText(AppUtils.formatDuration(scoreCard.getPoints()));
                holder.pointsInput.setTextColor(holder.pointsColors);
            }
            holder.pointsInput.setKeyListener(null);

            // The card's userId holds either a user's contact number or a team id, depending on
            // challengeType.
            String userId = scoreCard.getUserId();

            // Buddy and unknown challenges are scored per user, all others per team.
            if (challengeType.equalsIgnoreCase("buddy") || challengeType.equalsIgnoreCase("unknown")) {
                User user = null;
                if (users != null && !users.isEmpty()) {
                    for (User u : users) {
                        // The match is by exact, case-sensitive string equality, and the first
                        // matching user wins; getContactNo() must not be null for any user scanned
                        // before the match.
                        if (u.getContactNo().equals(userId)) {
                            user = u;
                            break;
                        }
                    }
                }
                // With no matching user the method returns early, and the name label keeps
                // whatever text the holder already had.
                if (user == null) {
                    return;
                }
                UiHelper.showTrimmedText(user.getName(), UiHelper.newBuilderWithString(" "), " ", holder.nameLabel);
            } else {
                Team team = null;
                if (teams != null && !teams.isEmpty()) {
                    for (Team t : teams) {
                        // Same first-match linear scan, this time on team id, with the same early
                        // return when nothing matches.
                        if (t.getTeamId().equals(userId)) {
                            team = t;
                            break;
                        }
                    }
                }
                if (team == null) {
                    return;
                }

                UiHelper.showTrimmedText(team.getTeamName(), UiHelper.newBuilderWithString(" "), " ", holder.nameLabel);
            }
        }

        /**
         * Holds one row's views; pointsColors captures the EditText's colours from the freshly
         * inflated layout, before any bind changes them, so later binds can restore them.
         */
        public class ScoreCardViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout contentLayout;
            public EditText pointsInput;
            public ColorStateList pointsColors;
            public TextView nameLabel, userIdLabel;

            public ScoreCardViewHolder(View itemView) {
                super(itemView);
                contentLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
                pointsInput = (EditText) itemView.findViewById(R.id.points);
                pointsColors = pointsInput.getTextColors();
                nameLabel = (TextView) itemView.findViewById(R.id.name);
                userIdLabel = (TextView) itemView.findViewById(R.id.userId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Static helper that takes the activity explicitly and swaps visibility, so the not-started
     * panel replaces the horizontal score area; both views must already be bound by ButterKnife.
     */
    public static void showMatchNotStarted(ViewD104Activity viewD104Activity) {
        viewD104Activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        viewD104Activity._horizontalScrollView.setVisibility(View.GONE);
    }


    // Reloads the scores every five seconds.
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // If fetchChallengeMatch throws, the exception is swallowed and postDelayed is
            // skipped, so polling stops for good; on success each run issues a new request with a
            // new response handler.
            try {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new D104ScoreResponseHandler(ViewD104Activity.this));
                handler.postDelayed(this, 5000);
            } catch (Exception ex) {
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks ends the loop; without it the handler would keep fetching and
        // keep a reference to this activity after it is destroyed.
        handler.removeCallbacks(pollRunnable);
    }
}
