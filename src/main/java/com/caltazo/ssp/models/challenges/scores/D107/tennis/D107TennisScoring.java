/*
 * Gathers a tennis scoring state: the tennis challengedBy and challengedTo cards, the counters
 * setNo, noOfSets and strokeNo, and a list of tennis Rounds. Unlike D107TableTennisScoring, it has
 * no winningScore field. Values are stored as passed, and nothing here ties setNo to noOfSets or
 * strokeNo to the rounds.
 */
package com.caltazo.ssp.models.challenges.scores.D107.tennis;

import java.io.Serializable;
import java.util.List;

public class D107TennisScoring implements Serializable {

    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    /**
     * Holds tennis Rounds from this package, whose compareTo orders by position, so
     * Collections.sort on this list yields ascending positions.
     */
    public List<Rounds> rounds;

    /**
     * Both cards and rounds stay null, and the three counters stay 0, until set.
     */
    public D107TennisScoring() {
    }

    public D107TennisScoring(ChallengedByScoreCard challengedByScoreCard, ChallengedToScoreCard challengedToScoreCard, int setNo, int noOfSets, int strokeNo, List<Rounds> rounds) {
        this.challengedByScoreCard = challengedByScoreCard;
        this.challengedToScoreCard = challengedToScoreCard;
        this.setNo = setNo;
        this.noOfSets = noOfSets;
        this.strokeNo = strokeNo;
        this.rounds = rounds;
    }

    public ChallengedByScoreCard getChallengedByScoreCard() {
        return challengedByScoreCard;
    }

    public void setChallengedByScoreCard(ChallengedByScoreCard challengedByScoreCard) {
        this.challengedByScoreCard = challengedByScoreCard;
    }

    public ChallengedToScoreCard getChallengedToScoreCard() {
        return challengedToScoreCard;
    }

    public void setChallengedToScoreCard(ChallengedToScoreCard challengedToScoreCard) {
        this.challengedToScoreCard = challengedToScoreCard;
    }

    public int getSetNo() {
        return setNo;
    }

    public void setSetNo(int setNo) {
        this.setNo = setNo;
    }

    public int getNoOfSets() {
        return noOfSets;
    }

    public void setNoOfSets(int noOfSets) {
        this.noOfSets = noOfSets;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public List<Rounds> getRounds() {
        return rounds;
    }

    public void setRounds(List<Rounds> rounds) {
        this.rounds = rounds;
    }

    @Override
    public String toString() {
        // Delegates to the nested toString methods, so the output grows with every round in the
        // list.
        return "D107TennisScoring(" +
                "challengedByScoreCard=" + getChallengedByScoreCard() +
                ", challengedToScoreCard=" + getChallengedToScoreCard() +
                ", setNo=" + getSetNo() +
                ", noOfSets=" + getNoOfSets() +
                ", strokeNo=" + getStrokeNo() +
                ", rounds=" + getRounds() +
                ")";
    }
}
