/*
 * Gathers a whole volleyball score: one score card for each side, the counters setNo, noOfSets and
 * strokeNo, and a list of Rounds. The fields are public, and the accessors copy references only,
 * so the cards and the list are shared with whoever supplied them. Nothing here checks that setNo
 * stays within noOfSets or that rounds is sorted. Rounds defines its own order by position, so a
 * caller that needs ordered rows has to sort the list itself.
 */
package com.caltazo.ssp.models.challenges.scores.D107.volleyball;

import java.io.Serializable;
import java.util.List;

public class D107VolleyballScoring implements Serializable {
    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    public int setNo, noOfSets, strokeNo;
    public List<Rounds> rounds;
    /**
     * Leaves both cards and rounds null and all three counters at zero, so toString then prints
     * null for the references.
     */
    public D107VolleyballScoring() {
    }

    public D107VolleyballScoring(ChallengedByScoreCard challengedByScoreCard, ChallengedToScoreCard challengedToScoreCard, int setNo, int noOfSets, int strokeNo, List<Rounds> rounds) {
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
        // Nests the toString of both cards and of every round in the list, so the output grows
        // with the number of rounds and their undo entries.
        return "D107VolleyballScoring(challengedByScoreCard=" + this.getChallengedByScoreCard() + ", challengedToScoreCard=" + this.getChallengedToScoreCard() + ", setNo=" + this.getSetNo() + ", noOfSets=" + this.getNoOfSets() + ", strokeNo=" + this.getStrokeNo() + ", rounds=" + this.getRounds() + ")";
    }
}
