/*
 * Whole squash match state: the two side score cards, the current set number, the configured
 * number of sets, a stroke counter, and a list of Rounds rows. Rounds sort by position ascending,
 * and each row can carry ToUndo entries from this package, not the kabbadi class of the same name.
 */
package com.caltazo.ssp.models.challenges.scores.D107.squash;

import java.io.Serializable;
import java.util.List;

public class D107SquashScoring implements Serializable {
    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    /**
     * setNo and noOfSets are independent ints. Nothing here keeps setNo at or below noOfSets or
     * within any range.
     */
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    /**
     * Kept by reference, so Collections.sort on this list also reorders the caller's list, using
     * Rounds.compareTo by position. It is null after the no-argument constructor.
     */
    public List<Rounds> rounds;

    public D107SquashScoring() {
    }

    public D107SquashScoring(ChallengedByScoreCard challengedByScoreCard, ChallengedToScoreCard challengedToScoreCard, int setNo, int noOfSets, int strokeNo, List<Rounds> rounds) {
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

    public ChallengedToScoreCard getChallengedToScoreCard() {
        return challengedToScoreCard;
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

    public void setChallengedByScoreCard(ChallengedByScoreCard challengedByScoreCard) {
        this.challengedByScoreCard = challengedByScoreCard;
    }

    public void setChallengedToScoreCard(ChallengedToScoreCard challengedToScoreCard) {
        this.challengedToScoreCard = challengedToScoreCard;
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

    @Override
    public String toString() {
        // Output includes every Rounds row and its undo list, so it can be long when there are
        // many rounds.
        return "D107SquashScoring(challengedByScoreCard=" + getChallengedByScoreCard() + ", challengedToScoreCard=" + getChallengedToScoreCard() + ", setNo=" + getSetNo() + ", noOfSets=" + getNoOfSets() + ", strokeNo=" + getStrokeNo() + ", rounds=" + getRounds() + ")";
    }
}
