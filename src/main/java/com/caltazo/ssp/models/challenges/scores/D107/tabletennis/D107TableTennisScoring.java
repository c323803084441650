/*
 * Gathers a whole table-tennis scoring state: the two side cards, the int counters setNo,
 * noOfSets, winningScore and strokeNo, and a list of Rounds. Values are stored exactly as passed,
 * and setNo is not bounded by noOfSets here. Because Rounds compares by position, callers that
 * need the rows in order can sort the list.
 */
package com.caltazo.ssp.models.challenges.scores.D107.tabletennis;

import java.io.Serializable;
import java.util.List;

public class D107TableTennisScoring implements Serializable {

    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    public int setNo;
    public int noOfSets;
    public int winningScore;
    public int strokeNo;
    /**
     * The elements are the Rounds class from this same package, resolved without an import.
     * Sorting this list with Collections.sort orders the rows by ascending position.
     */
    public List<Rounds> rounds;

    /**
     * Leaves both cards and rounds null and all four int counters at 0.
     */
    public D107TableTennisScoring() {
    }

    public D107TableTennisScoring(ChallengedByScoreCard challengedByScoreCard, ChallengedToScoreCard challengedToScoreCard, int setNo, int noOfSets,int winningScore, int strokeNo, List<Rounds> rounds) {
        this.challengedByScoreCard = challengedByScoreCard;
        this.challengedToScoreCard = challengedToScoreCard;
        this.setNo = setNo;
        this.noOfSets = noOfSets;
        this.winningScore = winningScore;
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

    public int getWinningScore() {
        return winningScore;
    }

    public void setWinningScore(int winningScore) {
        this.winningScore = winningScore;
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
        // Nests the cards' and each round's own toString output, so one call prints the whole
        // state, including every ToUndo entry inside the rounds.
        return "D107TableTennisScoring(" +
                "challengedByScoreCard=" + getChallengedByScoreCard() +
                ", challengedToScoreCard=" + getChallengedToScoreCard() +
                ", setNo=" + getSetNo() +
                ", noOfSets=" + getNoOfSets() +
                ", winningScore=" + getWinningScore() +
                ", strokeNo=" + getStrokeNo() +
                ", rounds=" + getRounds() +
                ")";
    }
}
