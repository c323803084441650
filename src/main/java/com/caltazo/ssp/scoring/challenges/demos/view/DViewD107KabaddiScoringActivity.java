package com.caltazo.ssp.scoring.challenges.demos.view;

import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.scoring.challenges.view.ViewD107KabaddiScoringActivity;

import app.broadcast.live.BroadcastInfoCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.KabaddiScoreCallback;

/**
 * Live view of a demo kabaddi challenge's score: the board of the real challenge screen it
 * extends, read from the demo routes (demo-challenges/get-score).
 */
public class DViewD107KabaddiScoringActivity extends ViewD107KabaddiScoringActivity {

    /** The challenge mode ("team", "buddy", ...) that the score reply carries. */
    public String statusText;
    public D107KabbadiScoreCard scoreCard;
    /**
     * The cards for the left and right sides of the board; both start null.
     */
    public KabaddiScoreCard teamLeftCard, teamRightCard;

    /**
     * Replies go to a KabaddiScoreCallback holding this activity. matchId and challengeId must be
     * set before this runs, since both are passed on as they are.
     */
    @Override
    public void loadScore() {
        SportsApiCalls.removeChallengeMatch(matchId, challengeId, new KabaddiScoreCallback(this));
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
}
