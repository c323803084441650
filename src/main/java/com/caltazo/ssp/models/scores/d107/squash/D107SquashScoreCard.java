/*
 * Groups the state of a two-sided squash match: a SquashScoreCard for each side, the current set
 * number, the number of sets, a stroke counter and the list of Rounds. Each Rounds row carries its
 * own points and undo entries, while each SquashScoreCard holds a setsWon list. The class only
 * groups these pieces, and keeping them consistent is left to its callers.
 */
package com.caltazo.ssp.models.scores.d107.squash;

import java.io.Serializable;
import java.util.List;

public class D107SquashScoreCard implements Serializable {

    public SquashScoreCard bySquashScoreCard, toSquashScoreCard;
    /**
     * All three are stored as given: nothing here checks that setNo stays within noOfSets or that
     * strokeNo matches the ToUndo entries inside the rounds.
     */
    public int setNo, noOfSets, strokeNo;
    /**
     * Held by reference; Rounds sorts ascending by position, so Collections.sort on this list puts
     * the lowest position first.
     */
    public List<Rounds> rounds;

    public D107SquashScoreCard() {
    }

    public D107SquashScoreCard(SquashScoreCard bySquashScoreCard, SquashScoreCard toSquashScoreCard, int setNo, int noOfSets, int strokeNo, List<Rounds> rounds) {
        this.bySquashScoreCard = bySquashScoreCard;
        this.toSquashScoreCard = toSquashScoreCard;
        this.setNo = setNo;
        this.noOfSets = noOfSets;
        this.strokeNo = strokeNo;
        this.rounds = rounds;
    }

    public SquashScoreCard getBySquashScoreCard() {
        return bySquashScoreCard;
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

    public SquashScoreCard getToSquashScoreCard() {
        return toSquashScoreCard;
    }

    public void setBySquashScoreCard(SquashScoreCard bySquashScoreCard) {
        this.bySquashScoreCard = bySquashScoreCard;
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

    public void setToSquashScoreCard(SquashScoreCard toSquashScoreCard) {
        this.toSquashScoreCard = toSquashScoreCard;
    }

    @Override
    public String toString() {
        // Prints every round in full through Rounds.toString, including each round's undo list, so
        // the output grows with the number of rounds.
        return "D107SquashScoreCard(bySquashScoreCard=" + this.getBySquashScoreCard() + ", toSquashScoreCard=" + this.getToSquashScoreCard() + ", setNo=" + this.getSetNo() + ", noOfSets=" + this.getNoOfSets() + ", strokeNo=" + this.getStrokeNo() + ", rounds=" + this.getRounds() + ")";
    }
}
