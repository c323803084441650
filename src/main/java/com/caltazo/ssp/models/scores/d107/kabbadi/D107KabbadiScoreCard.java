/*
 * Holds one kabaddi match snapshot: a KabaddiScoreCard for the "by" side, one for the "to" side,
 * and a stroke number. The constructor and setters only store references as given, so changes made
 * later through a card's setters or takeBackStroke show up in this holder too.
 */
package com.caltazo.ssp.models.scores.d107.kabbadi;

import java.io.Serializable;

public class D107KabbadiScoreCard implements Serializable {

    public KabaddiScoreCard byKabaddiScoreCard, toKabaddiScoreCard;
    /**
     * Stored as given, with no range check; each ToUndo entry in the cards carries its own stroke
     * number, which takeBackStroke compares by plain equality.
     */
    public int strokeNo;

    public D107KabbadiScoreCard() {
    }

    public D107KabbadiScoreCard(KabaddiScoreCard byKabaddiScoreCard, KabaddiScoreCard toKabaddiScoreCard, int strokeNo) {
        this.byKabaddiScoreCard = byKabaddiScoreCard;
        this.toKabaddiScoreCard = toKabaddiScoreCard;
        this.strokeNo = strokeNo;
    }

    public KabaddiScoreCard getByKabaddiScoreCard() {
        return byKabaddiScoreCard;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public KabaddiScoreCard getToKabaddiScoreCard() {
        return toKabaddiScoreCard;
    }

    public void setByKabaddiScoreCard(KabaddiScoreCard byKabaddiScoreCard) {
        this.byKabaddiScoreCard = byKabaddiScoreCard;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setToKabaddiScoreCard(KabaddiScoreCard toKabaddiScoreCard) {
        this.toKabaddiScoreCard = toKabaddiScoreCard;
    }

    @Override
    public String toString() {
        // Either card may be null, and string concatenation then prints null instead of failing.
        return "D107KabbadiScoreCard(byKabaddiScoreCard=" + this.getByKabaddiScoreCard() + ", toKabaddiScoreCard=" + this.getToKabaddiScoreCard() + ", strokeNo=" + this.getStrokeNo() + ")";
    }
}
