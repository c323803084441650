/*
 * Holds the state of one table tennis score card as a serializable bean: a TableTennisScoreCard
 * for each side, set and stroke counters, a winning score, and the list of Rounds from this
 * package. Every field is public, and each getter returns the stored reference itself. A caller
 * that changes a returned list or side card therefore changes this card as well.
 */
package com.caltazo.ssp.models.scores.d107.tabletennis;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@NoArgsConstructor
@AllArgsConstructor
public class D107TableTennisScoreCard implements Serializable {
    public TableTennisScoreCard byTableTennisScoreCard;
    public TableTennisScoreCard toTableTennisScoreCard;
    public int setNo;
    public int noOfSets;
    public int winningScore;
    public int strokeNo;
    /**
     * Default Java serialization writes this list with the card, so it succeeds only if the list
     * implementation is serializable.
     */
    public List<Rounds> rounds;

    public TableTennisScoreCard getByTableTennisScoreCard() {
        return byTableTennisScoreCard;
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

    public TableTennisScoreCard getToTableTennisScoreCard() {
        return toTableTennisScoreCard;
    }

    public int getWinningScore() {
        return winningScore;
    }

    public void setByTableTennisScoreCard(TableTennisScoreCard byTableTennisScoreCard) {
        this.byTableTennisScoreCard = byTableTennisScoreCard;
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

    public void setToTableTennisScoreCard(TableTennisScoreCard toTableTennisScoreCard) {
        this.toTableTennisScoreCard = toTableTennisScoreCard;
    }

    public void setWinningScore(int winningScore) {
        this.winningScore = winningScore;
    }

    @Override
    public String toString() {
        // Nested cards and the rounds list print through their own toString, and a null field
        // prints as null.
        return "D107TableTennisScoreCard(byTableTennisScoreCard=" + this.getByTableTennisScoreCard() + ", toTableTennisScoreCard=" + this.getToTableTennisScoreCard() + ", setNo=" + this.getSetNo() + ", noOfSets=" + this.getNoOfSets() + ", winningScore=" + this.getWinningScore() + ", strokeNo=" + this.getStrokeNo() + ", rounds=" + this.getRounds() + ")";
    }
}
