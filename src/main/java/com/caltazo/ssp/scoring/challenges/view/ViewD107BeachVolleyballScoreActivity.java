package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BeachVolleyballScoreActivity;

import app.broadcast.player.BroadcastStatusCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.BeachVolleyballScoreLoadCallback;

/**
 * Live view of a (real) beach volleyball challenge's score. It shows the same board as the demo
 * screen it extends; only the score is read from the challenge routes (challenges/get-score).
 */
public class ViewD107BeachVolleyballScoreActivity extends DViewD107BeachVolleyballScoreActivity {

    /**
     * Not assigned or read in this class; any other code that reads it gets null until something
     * sets it.
     */
    public D107BeachVolleyballScoreCard scoreCard;
    public RecyclerView.Adapter adapter;
    /** The challenge mode ("team", "buddy", ...) that the score reply carries. */
    public String title;

    @Override
    public void loadScore() {
        // Reads the score from the challenge routes rather than the demo ones. The reply goes to
        // BeachVolleyballScoreLoadCallback, which holds this activity.
        SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new BeachVolleyballScoreLoadCallback(this));
    }

    /** The real broadcast (broadcasts/get-broadcast), not the demo one the demo player base reads. */
    @Override
    public void fetchBroadcast() {
        SportsApiCalls.fetchBroadcast(broadcastId, new BroadcastStatusCallback(this));
    }

    public Team getTeamById(String teamId) {
        return findTeamById(teamId);
    }

    /**
     * Shows only the not-started panel. The result card and score card are set to GONE, so they
     * take no layout space while the panel is up.
     */
    public static void showMatchNotStarted(ViewD107BeachVolleyballScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }
}
