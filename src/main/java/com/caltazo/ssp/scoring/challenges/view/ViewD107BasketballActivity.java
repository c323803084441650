package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BasketballActivity;

import app.broadcast.player.BroadcastStatusCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.BasketballScoreLoadCallback;

import java.util.List;

/**
 * Live view of a (real) basketball challenge's score. It shows the same board as the demo screen
 * it extends; the score is read from the challenge routes (challenges/get-score), and the result
 * and "not started" panels are shown as the reply says.
 */
public class ViewD107BasketballActivity extends DViewD107BasketballActivity {

    /** The challenge mode ("team", "buddy", ...) that the score reply carries. */
    public String title;
    public CardView _resultCardView, _goalCardView;
    public RelativeLayout _matchNotStarted_rl;

    @Override
    public void loadScore() {
        // Looked up before the request is sent, so these fields are set before any reply can use
        // them. Each loadScore call repeats the lookups.
        _resultCardView = findViewById(R.id.resultCardView);
        _goalCardView = findViewById(R.id.goalCardView);
        _matchNotStarted_rl = findViewById(R.id.matchNotStarted_rl);
        SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new BasketballScoreLoadCallback(this));
    }

    /** The real broadcast (broadcasts/get-broadcast), not the demo one the demo player base reads. */
    @Override
    public void fetchBroadcast() {
        // Uses the real broadcast status rather than the demo one the inherited player reads.
        SportsApiCalls.fetchBroadcast(broadcastId, new BroadcastStatusCallback(this));
    }

    /**
     * Only delegates to the inherited findTeamById.
     */
    public Team getTeamById(String teamId) {
        return findTeamById(teamId);
    }

    /**
     * Static so a callback can call it with the activity. Fails with a NullPointerException if
     * loadScore has not yet set these fields.
     */
    public static void showMatchNotStarted(ViewD107BasketballActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._goalCardView.setVisibility(View.GONE);
    }

    /**
     * Side-specific names for the inherited PlayerScoreAdapter. Both adapters behave exactly as it
     * does.
     */
    public class LeftPlayerScoresAdapter extends PlayerScoreAdapter {
        public LeftPlayerScoresAdapter(List<PlayerScores> scores, Context context) {
            super(scores, context);
        }
    }

    public class RightPlayerScoresAdapter extends PlayerScoreAdapter {
        public RightPlayerScoresAdapter(List<PlayerScores> scores, Context context) {
            super(scores, context);
        }
    }
}
