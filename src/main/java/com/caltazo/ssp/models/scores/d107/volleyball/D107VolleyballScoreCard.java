/*
 * Holds a volleyball score state as a plain data holder: two VolleyballScoreCard sides stored as
 * the by side and the to side, three counters named setNo, noOfSets and strokeNo, and a list of
 * Rounds. The fields are public and also have getters and setters, so callers can change state
 * either way. No method here checks, derives or recalculates any value. Because the class is
 * Serializable, every non-null nested card and round must also serialize for writing to succeed.
 */
package com.caltazo.ssp.models.scores.d107.volleyball;

import java.io.Serializable;
import java.util.List;

public class D107VolleyballScoreCard implements Serializable {
    public VolleyballScoreCard byVolleyballScoreCard;
    public VolleyballScoreCard toVolleyballScoreCard;
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    /**
     * Rounds compares by position, so Collections.sort on this list puts it in ascending position
     * order; otherwise the list keeps whatever order the caller built.
     */
    public List<Rounds> rounds;

    /**
     * Leaves both cards and rounds null and all three counters at 0 until the setters fill them.
     */
    public D107VolleyballScoreCard() {
    }

    public D107VolleyballScoreCard(VolleyballScoreCard byVolleyballScoreCard, VolleyballScoreCard toVolleyballScoreCard, int setNo, int noOfSets, int strokeNo, List<Rounds> rounds) {
        this.byVolleyballScoreCard = byVolleyballScoreCard;
        this.toVolleyballScoreCard = toVolleyballScoreCard;
        this.setNo = setNo;
        this.noOfSets = noOfSets;
        this.strokeNo = strokeNo;
        // The list reference is stored as given, not copied, so later changes the caller makes to
        // it are seen here and through getRounds.
        this.rounds = rounds;
    }

    public VolleyballScoreCard getByVolleyballScoreCard() {
        return this.byVolleyballScoreCard;
    }

    public int getNoOfSets() {
        return this.noOfSets;
    }

    public List<Rounds> getRounds() {
        return this.rounds;
    }

    public int getSetNo() {
        return this.setNo;
    }

    public int getStrokeNo() {
        return this.strokeNo;
    }

    public VolleyballScoreCard getToVolleyballScoreCard() {
        return this.toVolleyballScoreCard;
    }

    public void setByVolleyballScoreCard(VolleyballScoreCard byVolleyballScoreCard) {
        this.byVolleyballScoreCard = byVolleyballScoreCard;
    }

    public void setNoOfSets(int noOfSets) {
        this.noOfSets = noOfSets;
    }

    public void setRounds(List<Rounds> rounds) {
        this.rounds = rounds;
    }

    public void setSetNo(int setNo) {
        this.setNo = setNo;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setToVolleyballScoreCard(VolleyballScoreCard toVolleyballScoreCard) {
        this.toVolleyballScoreCard = toVolleyballScoreCard;
    }

    @Override
    public String toString() {
        // Null fields print as null, while the nested cards and each round print through their own
        // toString.
        return "D107VolleyballScoreCard(byVolleyballScoreCard=" + getByVolleyballScoreCard() + ", toVolleyballScoreCard=" + getToVolleyballScoreCard() + ", setNo=" + getSetNo() + ", noOfSets=" + getNoOfSets() + ", strokeNo=" + getStrokeNo() + ", rounds=" + getRounds() + ")";
    }
}
