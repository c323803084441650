/*
 * Shows a live kabaddi score for one tournament match and keeps it current by polling. onCreate
 * binds the views and reads the match and tournament ids from the launching intent. When a
 * tournament id is present, it fetches the result once and starts a loop on a Handler that
 * re-fetches every 5 seconds. Each result goes to a KabaddiScoreCallback built with this activity,
 * and the public fields, findTeamById and showMatchNotStarted are open to such callers. onDestroy
 * removes the pending loop.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks5.KabaddiScoreCallback;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107KabaddiScoreActivity extends LivePlayerActivity {

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;

    @BindView(R.id.teamLeftPoint)
    public TextView _teamLeftPoint;

    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;

    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;

    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;

    @BindView(R.id.teamRightPoint)
    public TextView _teamRightPoint;

    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;

    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;

    @BindView(R.id.resultCardView)
    public CardView _resultCardView;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public Context context;
    public KabaddiScoreCard leftScoreCard;
    public KabaddiScoreCard rightScoreCard;
    public TournamentScore tournamentScore;
    public String sessionKey;
    public String matchId;
    public String tournamentId;
    public List<User> users;
    public List<Team> teams;
    public D107KabbadiScoreCard d107ScoreCard;

    /**
     * A Handler made with no looper argument uses the looper of the thread that builds the
     * activity, the main thread, so each poll is started there.
     */
    public Handler handler = new Handler();
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // The fetch is started before the next run is scheduled; if it throws, the re-post is
            // skipped and polling stops until onCreate runs again.
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new KabaddiScoreCallback(ViewTT1D107KabaddiScoreActivity.this));
                // Every run schedules the next one, so the loop continues until its callbacks are
                // removed.
                handler.postDelayed(this, 5000L); // 5 seconds
            } catch (Exception e) {
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_tt1_d107_kabaddi_score);

        ButterKnife.bind(this);

        this.context = getApplicationContext();

        User user = (User) UiHelper.readStoredPreference(this.context, "user");

        // Starting with empty lists means findTeamById returns null until teams are added, rather
        // than failing on a null list.
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                // The match id also fills the inherited broadcastId field.
                this.broadcastId = this.matchId = getIntent().getStringExtra("matchId");
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                this.tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Without a tournament id no fetch or polling starts, and the views stay as the layout
            // defines them.
            if (this.tournamentId != null) {
                SportsApiCalls.fetchMatchResult(this.matchId, this.tournamentId, new KabaddiScoreCallback(this));
                handler.post(pollRunnable); // Start 5-second polling when the page loads

            }
        }

    }

    /**
     * Linear search by team id that returns null when the list is null or empty or when nothing
     * matches, e.g. teams with ids A and B searched for C.
     */
    public Team findTeamById(String targetTeamId) {
        if (this.teams == null || this.teams.isEmpty()) {
            return null;
        }

        for (Team team : this.teams) {
            if (team.getTeamId().equals(targetTeamId)) {
                return team;
            }
        }
        return null;
    }

    /**
     * Static so a caller holding the activity can switch it to the not-started state: the
     * placeholder shows and the result card is removed from the layout.
     */
    public static void showMatchNotStarted(ViewTT1D107KabaddiScoreActivity mcInstance) {
        mcInstance._matchNotStarted_rl.setVisibility(View.VISIBLE);
        mcInstance._resultCardView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the loop; without it the handler would keep posting runs
        // that hold this destroyed activity and keep fetching.
        handler.removeCallbacks(pollRunnable); // Stop refreshing when activity is destroyed
    }
}
