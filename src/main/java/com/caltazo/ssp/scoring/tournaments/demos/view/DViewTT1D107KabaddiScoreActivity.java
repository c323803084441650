/*
 * Shows a kabaddi demo match's result in portrait mode, with each side's name, points and action
 * label. onCreate binds the views, creates empty users and teams lists and reads the match and
 * tournament ids from the launching intent. It then asks SportsApiCalls.fetchDemoMatchResult for
 * the result with a KabaddiScoreCallback that holds this activity. The public fields hold the
 * match state and the bound views, and findTeamById searches teams by id.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.KabaddiScoreCallback;

import java.util.ArrayList;
import java.util.List;

public class DViewTT1D107KabaddiScoreActivity extends BroadcastPlayerActivity {

    public String tournamentId, matchType;
    public TournamentScore tournamentScore;
    public D107KabbadiScoreCard d107ScoreCard;
    public KabaddiScoreCard leftScoreCard, rightScoreCard;
    public List<User> users;
    public List<Team> teams;
    public String matchId;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_kabaddi_score);
        // Binding must come after setContentView; until then every underscore field is null.
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId is an inherited field; it takes the match id only when the intent
                // carries one.
                broadcastId = matchId;
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Nothing is fetched without a tournament id. A missing matchId is passed on as null.
            if (tournamentId != null) {
                SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new KabaddiScoreCallback(this));
            }
        }
    }

    /**
     * Returns the first team whose id equals the argument, or null when teams is null, empty or
     * has no match. Each stored team needs a non-null id, since equals is called on it.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(id)) {
                    return team;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
