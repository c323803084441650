package com.caltazo.ssp.scoring.challenges.updates;

import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107RugbyScoringActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Scores a (real) rugby challenge. It is the demo scoring screen it extends, with the score read
 * from and saved to the challenge routes (challenges/get-score, challenges/score) and the challenge
 * ended through challenges/update-challenge.
 */
public class UpdateD107RugbyScoringActivity extends DUpdateD107RugbyScoringActivity {

    /**
     * These overrides swap only the request sent. The listener comes from the inherited flow,
     * which still handles the reply.
     */
    @Override
    public void fetchScore(String matchId, String challengeId, ResponseListener listener) {
        SportsApiCalls.fetchChallengeMatch(matchId, challengeId, listener);
    }

    @Override
    public void saveScore(ChallengeScore challengeScore, ResponseListener listener) {
        SportsApiCalls.submitChallengeScore(challengeScore, listener);
    }

    @Override
    public void saveChallenge(Challenge challenge, ResponseListener listener) {
        SportsApiCalls.updateChallenge(challenge, listener);
    }

    /**
     * Public entry point that reloads through the inherited loadScoreCard and does nothing else.
     */
    public void loadScores() {
        loadScoreCard();
    }
}
