package com.caltazo.ssp.scoring.challenges.demos.view;

import com.caltazo.ssp.scoring.challenges.view.ViewD107SquashScoreActivity;

import app.broadcast.live.BroadcastInfoCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.SquashScoreResponseHandler;

/**
 * Follows the score of a demo squash challenge. The screen works as its real twin,
 * ViewD107SquashScoreActivity, with the score read from demo-challenges/get-score.
 */
public class DViewD107SquashScoreActivity extends ViewD107SquashScoreActivity {

    /**
     * Replies go to a SquashScoreResponseHandler holding this activity. matchId and challengeId
     * must be set before this runs, since both are passed on as they are.
     */
    @Override
    public void loadScore() {
        SportsApiCalls.removeChallengeMatch(matchId, challengeId, new SquashScoreResponseHandler(this));
    }

    /** The demo broadcast (demo-broadcasts/get-broadcast), not the real one the live player base reads. */
    @Override
    public void fetchBroadcast() {
        SportsApiCalls.fetchDemoBroadcast(broadcastId, new BroadcastInfoCallback(this));
    }
}
