/*
 * Holds the state of one tennis score card: a TennisScoreCard for each side, set and stroke
 * counters, and a list of Rounds, with no winning score field. Rounds here resolves to this tennis
 * package, whose rounds also carry tie-breaker points and per-side numbers, not to the table
 * tennis class of the same name. Fields are public, and the getters hand back the stored
 * references.
 */
package com.caltazo.ssp.models.scores.d107.tennis;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@NoArgsConstructor
@AllArgsConstructor
public class D107TennisScoreCard implements Serializable {
    public TennisScoreCard byTennisScoreCard;
    public TennisScoreCard toTennisScoreCard;
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    /**
     * Default serialization writes this list with the card, so it succeeds only if the list
     * implementation is serializable.
     */
    public List<Rounds> rounds;

    public TennisScoreCard getByTennisScoreCard() {
        return byTennisScoreCard;
    }

    public int getNoOfSets() {
        return noOfSets;
    }

    public List<Rounds> getRounds() {
        return rounds;
    }

    public int getSetNo() {
        return setNo;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public TennisScoreCard getToTennisScoreCard() {
        return toTennisScoreCard;
    }

    public void setByTennisScoreCard(TennisScoreCard byTennisScoreCard) {
        this.byTennisScoreCard = byTennisScoreCard;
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

    public void setToTennisScoreCard(TennisScoreCard toTennisScoreCard) {
        this.toTennisScoreCard = toTennisScoreCard;
    }

    @Override
    public String toString() {
        return "D107TennisScoreCard(byTennisScoreCard=" + this.getByTennisScoreCard() + ", toTennisScoreCard=" + this.getToTennisScoreCard() + ", setNo=" + this.getSetNo() + ", noOfSets=" + this.getNoOfSets() + ", strokeNo=" + this.getStrokeNo() + ", rounds=" + this.getRounds() + ")";
    }
}
