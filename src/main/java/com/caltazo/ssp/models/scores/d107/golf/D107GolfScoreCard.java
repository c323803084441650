/*
 * Pairs two golf score cards, held in the by and to fields, as one serializable record. Each side
 * is a separate GolfScoreCard with its own totals and winner flag; nothing here compares them or
 * keeps the two flags consistent, and toString nests each card's own output.
 */
package com.caltazo.ssp.models.scores.d107.golf;

import java.io.Serializable;

public class D107GolfScoreCard implements Serializable {
    public GolfScoreCard byGolfScoreCard;
    public GolfScoreCard toGolfScoreCard;

    public D107GolfScoreCard() {
    }

    public D107GolfScoreCard(GolfScoreCard byGolfScoreCard, GolfScoreCard toGolfScoreCard) {
        this.byGolfScoreCard = byGolfScoreCard;
        this.toGolfScoreCard = toGolfScoreCard;
    }

    public GolfScoreCard getByGolfScoreCard() {
        return byGolfScoreCard;
    }

    public GolfScoreCard getToGolfScoreCard() {
        return toGolfScoreCard;
    }

    public void setByGolfScoreCard(GolfScoreCard byGolfScoreCard) {
        this.byGolfScoreCard = byGolfScoreCard;
    }

    public void setToGolfScoreCard(GolfScoreCard toGolfScoreCard) {
        this.toGolfScoreCard = toGolfScoreCard;
    }

    @Override
    public String toString() {
        return "D107GolfScoreCard(byGolfScoreCard=" + this.getByGolfScoreCard() + ", toGolfScoreCard=" + this.getToGolfScoreCard() + ")";
    }
}
