/*
 * Wraps an attempt count together with this package's per-user distance score cards as
 * serializable data. It can be built empty and filled through setters, or set at once by the
 * two-argument constructor.
 */
package com.caltazo.ssp.models.challenges.scores.D105;

import java.io.Serializable;
import java.util.List;

public class D105Scoring implements Serializable {
    public int attempts;
    public List<UserScoreCard> userScoreCards;

    public D105Scoring() {
    }

    /**
     * Both values are stored as given, and the list is kept by reference, not copied.
     */
    public D105Scoring(int attempts, List<UserScoreCard> userScoreCards) {
        this.attempts = attempts;
        this.userScoreCards = userScoreCards;
    }

    public int getAttempts() {
        return attempts;
    }

    public List<UserScoreCard> getUserScoreCards() {
        return userScoreCards;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setUserScoreCards(List<UserScoreCard> userScoreCards) {
        this.userScoreCards = userScoreCards;
    }

    @Override
    public String toString() {
        return "D105Scoring(" +
                "attempts=" + getAttempts() +
                ", userScoreCards=" + getUserScoreCards() +
                ')';
    }
}
