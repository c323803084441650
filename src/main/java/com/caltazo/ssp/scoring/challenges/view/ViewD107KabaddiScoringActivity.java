/*
 * Shows a live kabaddi challenge score. onCreate binds the views and reads the match and challenge
 * ids from the intent. When a challenge id is present, it asks the server for the score through
 * loadScore and keeps repeating that with refreshRunnable on a Handler. The results go to a
 * KabaddiScoreResponseHandler that is given this activity, and with it the public fields and
 * showMatchNotStarted. onDestroy removes the pending runnable, which ends the polling.
 */
package com.caltazo.ssp.scoring.challenges.view;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.KabaddiScoreResponseHandler;
import app.broadcast.live.LivePlayerActivity;
import app.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ViewD107KabaddiScoringActivity extends LivePlayerActivity {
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

  public String matchId, challengeId, matchStatus;
  public PreferenceStore session;
  public Context context;
  public D107KabbadiScoreCard kabbadiScoreCard;
  public ChallengeScore challengeScore;
  public KabaddiScoreCard leftScoreCard, rightScoreCard;
  /**
   * Created with no Looper argument, so it posts to the looper of the thread that builds the
   * activity; refreshRunnable runs there.
   */
  public Handler handler = new Handler();
  public List<User> users;
  public List<Team> teams;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    setContentView(R.layout.activity_view_d107_kabaddi_scoring);
    // Must follow setContentView, since the @BindView fields are looked up in the layout just
    // inflated.
    ButterKnife.bind(this);
    context = getApplicationContext();
    session = new PreferenceStore(context);
    User user = (User) session.get("user");
    users = new ArrayList<>();
    teams = new ArrayList<>();
    if (getIntent() != null) {
      if (getIntent().getStringExtra("matchId") != null) {
        // The match id is also written into the inherited broadcastId field.
        matchId = broadcastId = getIntent().getStringExtra("matchId");
      }
      if (getIntent().getStringExtra("challengeId") != null) {
        challengeId = getIntent().getStringExtra("challengeId");
      }
      // Without a challenge id no request is made and no polling starts, so the screen stays as
      // laid out.
      if (challengeId != null) {
        loadScore();
        handler.post(refreshRunnable);
      }
    }
  }

  // Reloads the challenge score every 5 seconds
  public Runnable refreshRunnable = new Runnable() {
    public void run() {
      // If loadScore throws, the catch swallows it before postDelayed runs, so no further run is
      // scheduled and polling stops.
      try {
        loadScore();
        handler.postDelayed(this, 5000);
      } catch (Exception ignored) {

      }
    }
  };

  /**
   * Linear search of teams for the first entry whose team id equals teamId; returns null for an
   * empty list or no match.
   */
  public Team findTeam(String teamId) {
    if (teams != null && !teams.isEmpty()) {
      for (Team team : teams) {
        if (team.getTeamId().equals(teamId)) {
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

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Without this the runnable would keep reposting itself every 5 seconds after the activity is
    // gone.
    handler.removeCallbacks(refreshRunnable);
  }

  /**
   * Static and given the activity explicitly, so any code holding the activity can switch to the
   * placeholder: the not-started layout is shown and the result card is removed from layout with
   * GONE.
   */
  public static void showMatchNotStarted(ViewD107KabaddiScoringActivity context) {
    context._matchNotStarted_rl.setVisibility(View.VISIBLE);
    context._resultCardView.setVisibility(View.GONE);
  }

  /** Reads the challenge's score (challenges/get-score); the demo screen reads the demo routes. */
  public void loadScore() {
    SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new KabaddiScoreResponseHandler(ViewD107KabaddiScoringActivity.this));
  }
}
