/*
 * Holds a list of this package's UserScoreCard entries as one serializable result, and the list
 * passed to the constructor or setter is kept by reference.
 */
package com.caltazo.ssp.models.challenges.scores.D103;

import java.io.Serializable;
import java.util.List;

public class D103Scoring implements Serializable {
    public List<UserScoreCard> userScoreCards;

    public D103Scoring() {
    }

    public D103Scoring(List<UserScoreCard> userScoreCards) {
        this.userScoreCards = userScoreCards;
    }

    public List<UserScoreCard> getUserScoreCards() {
        return userScoreCards;
    }

    public void setUserScoreCards(List<UserScoreCard> userScoreCards) {
        this.userScoreCards = userScoreCards;
    }

    @Override
    public String toString() {
        // Null fields print as "null" through string concatenation.
        return "D103Scoring(" +
                "userScoreCards=" + getUserScoreCards() +
                ')';
    }
}
