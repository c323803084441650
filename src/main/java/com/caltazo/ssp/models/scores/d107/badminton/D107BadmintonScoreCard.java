/*
 * Groups the two sides of a badminton match, each a BadmintonScoreCard, with set and stroke
 * counters and the list of badminton Rounds. Every field is public and can be set directly or
 * through setters with no checks, so nothing ties setNo to noOfSets or strokeNo to the rounds
 * list.
 */
package com.caltazo.ssp.models.scores.d107.badminton;

import java.io.Serializable;
import java.util.List;

public class D107BadmintonScoreCard implements Serializable {

    public BadmintonScoreCard byBadmintonScoreCard;
    public BadmintonScoreCard toBadmintonScoreCard;
    /**
     * The no-argument constructor leaves these three counters at zero and the object references
     * null until they are set.
     */
    public int setNo, noOfSets, strokeNo;
    public List<Rounds> rounds;

    public D107BadmintonScoreCard() {
    }

    public D107BadmintonScoreCard(BadmintonScoreCard byBadmintonScoreCard,
                                  BadmintonScoreCard toBadmintonScoreCard,
                                  int setNo, int noOfSets, int strokeNo, List<Rounds> rounds) {
        this.byBadmintonScoreCard = byBadmintonScoreCard;
        this.toBadmintonScoreCard = toBadmintonScoreCard;
        this.setNo = setNo;
        this.noOfSets = noOfSets;
        this.strokeNo = strokeNo;
        // The rounds list is stored as the passed reference, so sorting it elsewhere with
        // Rounds.compareTo also reorders this card's rounds.
        this.rounds = rounds;
    }

    public BadmintonScoreCard getByBadmintonScoreCard() {
        return byBadmintonScoreCard;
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

    public BadmintonScoreCard getToBadmintonScoreCard() {
        return toBadmintonScoreCard;
    }

    public void setByBadmintonScoreCard(BadmintonScoreCard byBadmintonScoreCard) {
        this.byBadmintonScoreCard = byBadmintonScoreCard;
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

    public void setToBadmintonScoreCard(BadmintonScoreCard toBadmintonScoreCard) {
        this.toBadmintonScoreCard = toBadmintonScoreCard;
    }

    @Override
    public String toString() {
        // Nested cards and the rounds list print through their own toString, so the text carries
        // every Rounds and ToUndo entry, and a null member prints as "null".
        return "D107BadmintonScoreCard(byBadmintonScoreCard=" +
                this.getByBadmintonScoreCard() + ", toBadmintonScoreCard=" +
                this.getToBadmintonScoreCard() + ", setNo=" + this.getSetNo() +
                ", noOfSets=" + this.getNoOfSets() + ", strokeNo=" + this.getStrokeNo() +
                ", rounds=" + this.getRounds() +
                ")";
    }
}
