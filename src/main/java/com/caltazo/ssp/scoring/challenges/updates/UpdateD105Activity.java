package com.caltazo.ssp.scoring.challenges.updates;

import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD105Activity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.D105LoadCallback;
import app.scoring.callbacks3.D105SaveCallback;

/**
 * D105 (distance event) challenge scoring for a real challenge. Same screen as
 * DUpdateD105Activity (layout, attempt table, distance picker, winner dialogs, broadcast); the
 * score is read from and sent to the real challenge routes (challenges/get-score,
 * challenges/score), and the end of the match goes through the real callbacks.
 */
public class UpdateD105Activity extends DUpdateD105Activity {

    /**
     * Reads the stored D105 score; D105LoadCallback is given this activity so the reply can be
     * handed back to the screen.
     */
    @Override
    public void loadScores() {
        SportsApiCalls.fetchChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new D105LoadCallback(this));
    }

    /**
     * The request body is the inherited challengeScore field; scoreCard travels only to
     * D105SaveCallback, together with this activity.
     */
    @Override
    public void sendResult(ScoreCardD105 scoreCard) {
        SportsApiCalls.submitChallengeScore(challengeScore, new D105SaveCallback(this, scoreCard));
    }

    /**
     * Same route as sendResult, but the caller supplies both the score and the listener.
     */
    @Override
    public void sendScore(ChallengeScore score, ResponseListener listener) {
        SportsApiCalls.submitChallengeScore(score, listener);
    }
}
