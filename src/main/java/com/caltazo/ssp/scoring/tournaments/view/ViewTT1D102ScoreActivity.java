/*
 * Shows the result of one tournament match inside the live-player activity. onCreate reads the
 * match and tournament ids from the intent, hides the winner card and, when a tournament id is
 * present, requests the result through D102ScoreCallback. After that, a Handler loop repeats the
 * request every 5 seconds. The loop runs until onDestroy removes it or a request throws.
 * showMatchNotStarted swaps the winner card for the not-started layout.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.D102ScoreCallback;
import app.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D102ScoreActivity extends LivePlayerActivity {
    public String matchId, tournamentId;
    public Context appContext;
    public List<User> users;
    public List<Team> teams;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * refresh runs on that thread.
     */
    public Handler handler = new Handler();
    public TournamentScore tournamentScore;
    @BindView(R.id.winnerName)
    public TextView _winnerName;
    @BindView(R.id.winnerLabel)
    public TextView _winnerLabel;
    @BindView(R.id.winnerCardView)
    public CardView _winnerCardView;
    @BindView(R.id.winnerProfile)
    public CircleImageView _winnerProfile;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * Each run fetches the result and then schedules itself again 5000 ms later. If loadScore
     * throws, the postDelayed call is skipped and polling stops silently.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                loadScore();
                handler.postDelayed(refreshRunnable, 5000);
            } catch (Exception e) {
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d102_score);
        ButterKnife.bind(this);
        // The winner card stays hidden until a score callback decides what to show.
        _winnerCardView.setVisibility(View.GONE);
        appContext = getApplicationContext();

        users = new ArrayList<>();
        teams = new ArrayList<>();
        PreferenceStore preferenceStore = new PreferenceStore(appContext);
        User currentUser = (User) preferenceStore.get("user");
        Configurations configurations = (Configurations) preferenceStore.get("configurations");
        if (getIntent() != null) {

            if(getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId, inherited from LivePlayerActivity, is set to the match id so the
                // player follows the same match.
                broadcastId = matchId;
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // Without a tournament id there is no request and no polling. With one, loadScore runs
            // now and handler.post runs the runnable on the next looper pass, so two requests go
            // out almost at once and then one every 5 seconds.
            if(tournamentId != null) {
                loadScore();
                handler.post(refreshRunnable);
            }
        }
    }

    /**
     * Requests the match result once (tournaments/get-score); the demo screen reads the demo route.
     */
    public void loadScore() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new D102ScoreCallback(ViewTT1D102ScoreActivity.this));
    }

    /**
     * Static so that the score callback can switch the screen to the not-started state by passing
     * the activity in.
     */
    public static void showMatchNotStarted(ViewTT1D102ScoreActivity viewMatchScoreActivity)
    {
        viewMatchScoreActivity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        viewMatchScoreActivity._winnerCardView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending refresh so that the 5-second loop stops once the activity is
        // destroyed.
        handler.removeCallbacks(refreshRunnable);
    }
}
