package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;

import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.scoring.challenges.view.ViewD107RugbyScoringActivity;

import app.broadcast.live.BroadcastInfoCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.RugbyScoreResponseHandler;

import java.util.List;

/**
 * Live view of a demo rugby challenge's score: the board of the real challenge screen it extends,
 * read from the demo routes (demo-challenges/get-score).
 */
public class DViewD107RugbyScoringActivity extends ViewD107RugbyScoringActivity {

    /** The challenge mode ("team", "buddy", ...) that the score reply carries. */
    public String teamId;
    /**
     * Starts null until assigned.
     */
    public ChallengeScore challenge;

    /**
     * Replies go to a RugbyScoreResponseHandler holding this activity. matchId and challengeId
     * must be set before this runs, since both are passed on as they are.
     */
    @Override
    public void loadScore() {
        SportsApiCalls.removeChallengeMatch(matchId, challengeId, new RugbyScoreResponseHandler(this));
    }

    /** The demo broadcast (demo-broadcasts/get-broadcast), not the real one the live player base reads. */
    @Override
    public void fetchBroadcast() {
        SportsApiCalls.fetchDemoBroadcast(broadcastId, new BroadcastInfoCallback(this));
    }

    /**
     * A public way into the inherited findTeam lookup for callers that cannot reach findTeam
     * itself.
     */
    public Team findTeamById(String teamId) {
        return findTeam(teamId);
    }

    /**
     * Adds nothing to the parent adapter; players and context pass straight through.
     */
    public class LeftPlayerScoreAdapter extends LeftTeamScoresAdapter {
        public LeftPlayerScoreAdapter(List<PlayerScores> players, Context context) {
            super(players, context);
        }
    }

    /**
     * Adds nothing to the parent adapter; players and context pass straight through.
     */
    public class RightPlayerScoreAdapter extends RightTeamScoresAdapter {
        public RightPlayerScoreAdapter(List<PlayerScores> players, Context context) {
            super(players, context);
        }
    }
}
