/*
 * Pairs two RugbyScoreCard objects, one per side, with a stroke number in one serializable record.
 * It has no logic of its own: setters store references as given, and toString prints both cards in
 * full, including each card's player list.
 */
package com.caltazo.ssp.models.scores.d107.rugby;

import java.io.Serializable;

public class D107RugbyScoreCard implements Serializable {

    public RugbyScoreCard byRugbyScoreCard, toRugbyScoreCard;
    /**
     * Not checked against, or kept in step with, the strokeNo values of the PlayerScores inside
     * the cards.
     */
    public int strokeNo;

    public D107RugbyScoreCard() {
    }

    public D107RugbyScoreCard(RugbyScoreCard byRugbyScoreCard, RugbyScoreCard toRugbyScoreCard, int strokeNo) {
        this.byRugbyScoreCard = byRugbyScoreCard;
        this.toRugbyScoreCard = toRugbyScoreCard;
        this.strokeNo = strokeNo;
    }

    public RugbyScoreCard getByRugbyScoreCard() {
        return byRugbyScoreCard;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public RugbyScoreCard getToRugbyScoreCard() {
        return toRugbyScoreCard;
    }

    public void setByRugbyScoreCard(RugbyScoreCard byRugbyScoreCard) {
        this.byRugbyScoreCard = byRugbyScoreCard;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setToRugbyScoreCard(RugbyScoreCard toRugbyScoreCard) {
        this.toRugbyScoreCard = toRugbyScoreCard;
    }

    @Override
    public String toString() {
        return "D107RugbyScoreCard(byRugbyScoreCard=" + this.getByRugbyScoreCard() + ", toRugbyScoreCard=" + this.getToRugbyScoreCard() + ", strokeNo=" + this.getStrokeNo() + ")";
    }
}
