/*
 * Ties together a D107 archery challenge: one score card per side, a current set number with a
 * planned set count, a stroke counter and the list of Rounds. Rounds carry both sides' ids and
 * per-round points, but nothing here links them to the cards' challengedById and challengedToId.
 * Keeping them in step, and keeping card winner flags in line with round results, is the caller's
 * job.
 */
package com.caltazo.ssp.models.challenges.scores.D107.archery;


import java.io.Serializable;
import java.util.List;

public class D107ArcheryScoring implements Serializable {

    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    /**
     * setNo and noOfSets are independent ints; no check here ties setNo to noOfSets or keeps
     * either positive.
     */
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    /**
     * The list is stored in whatever order it is given. Because Rounds compares by position,
     * Collections.sort on it yields ascending position order.
     */
    public List<Rounds> rounds;

    public D107ArcheryScoring() {
    }

    public D107ArcheryScoring(ChallengedByScoreCard challengedByScoreCard, ChallengedToScoreCard
            challengedToScoreCard, int setNo, int noOfSets, int strokeNo, List<Rounds> rounds) {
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
        // Prints each card and every round through their own toString, so the output grows with
        // the number of rounds and undo entries.
        return new StringBuilder("D107ArcheryScoring(challengedByScoreCard=").append(getChallengedByScoreCard()).append(", challengedToScoreCard=").append(getChallengedToScoreCard()).append(", setNo=").append(getSetNo()).append(", noOfSets=").append(getNoOfSets()).append(", strokeNo=").append(getStrokeNo()).append(", rounds=").append(getRounds()).append(")").toString();
    }
}
