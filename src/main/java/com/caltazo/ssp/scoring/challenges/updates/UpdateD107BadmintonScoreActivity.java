package com.caltazo.ssp.scoring.challenges.updates;

import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Scores a badminton challenge. The screen works as its demo twin, DUpdateD107BadmintonScoreActivity,
 * with the score saved to and read from the challenge routes (challenges/score, challenges/get-score)
 * and the challenge ended through challenges/update-challenge.
 */
public class UpdateD107BadmintonScoreActivity extends DUpdateD107BadmintonScoreActivity {

    /**
     * Saves the score to challenges/score; the server reply goes to the caller's listener.
     */
    @Override
    public void saveChallengeScore(ChallengeScore score, ResponseListener listener) {
        SportsApiCalls.submitChallengeScore(score, listener);
    }

    @Override
    public void fetchChallengeScore(String matchId, String challengeId, ResponseListener listener) {
        // The parameters already arrive in the order fetchChallengeMatch takes: match id first,
        // then challenge id.
        SportsApiCalls.fetchChallengeMatch(matchId, challengeId, listener);
    }

    /**
     * Ends the challenge by sending the given Challenge to challenges/update-challenge.
     */
    @Override
    public void saveChallenge(Challenge challenge, ResponseListener listener) {
        SportsApiCalls.updateChallenge(challenge, listener);
    }
}
