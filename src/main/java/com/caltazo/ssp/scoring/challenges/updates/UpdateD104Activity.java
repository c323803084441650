package com.caltazo.ssp.scoring.challenges.updates;

import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD104Activity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * D104 (timed event) challenge scoring for a real challenge. Same screen as DUpdateD104Activity
 * (layout, binding, time pickers, winner dialogs, broadcast); the score is read from and sent to
 * the real challenge routes (challenges/get-score, challenges/score), and the challenge is ended
 * through challenges/update-challenge.
 */
public class UpdateD104Activity extends DUpdateD104Activity {

    /**
     * Sends the score to challenges/score through submitChallengeScore; the server reply goes to
     * the caller's listener.
     */
    @Override
    public void sendScore(ChallengeScore score, ResponseListener listener) {
        SportsApiCalls.submitChallengeScore(score, listener);
    }

    @Override
    public void readScore(String challengeId, String matchId, ResponseListener listener) {
        // fetchChallengeMatch takes the match id first and the challenge id second, the reverse of
        // this method's parameter order.
        SportsApiCalls.fetchChallengeMatch(matchId, challengeId, listener);
    }

    @Override
    public void saveChallenge(Challenge challenge, ResponseListener listener) {
        SportsApiCalls.updateChallenge(challenge, listener);
    }
}
