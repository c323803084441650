/*
 * Combines two BaseballScoreCard sides with set and stroke counters, the id of the team that bats
 * first, and a list of rounds. Rounds here resolves to the class in this package, not the
 * badminton class of the same name, so the two card types cannot share round lists. Fields are
 * public and unchecked, and each setter replaces the whole value.
 */
package com.caltazo.ssp.models.scores.d107.baseball;

import java.io.Serializable;
import java.util.List;

public class D107BaseBallScoreCard implements Serializable {

    public BaseballScoreCard byBaseballScoreCard;
    public BaseballScoreCard toBaseballScoreCard;
    public int setNo, noOfSets, strokeNo;
    /**
     * A free string that no code here links to either card's teamId; it stays null until set.
     */
    public String batFirstTeam;
    public List<Rounds> rounds;

    public D107BaseBallScoreCard() {
    }

    /**
     * Stores every argument as given; the list reference is shared with the caller, so sorting it
     * later with Rounds.compareTo changes this card's order too.
     */
    public D107BaseBallScoreCard(BaseballScoreCard byBaseballScoreCard,
                                 BaseballScoreCard toBaseballScoreCard,
                                 int setNo, int noOfSets, int strokeNo,
                                 String batFirstTeam, List<Rounds> rounds) {
        this.byBaseballScoreCard = byBaseballScoreCard;
        this.toBaseballScoreCard = toBaseballScoreCard;
        this.setNo = setNo;
        this.noOfSets = noOfSets;
        this.strokeNo = strokeNo;
        this.batFirstTeam = batFirstTeam;
        this.rounds = rounds;
    }

    public String getBatFirstTeam() {
        return batFirstTeam;
    }

    public BaseballScoreCard getByBaseballScoreCard() {
        return byBaseballScoreCard;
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

    public BaseballScoreCard getToBaseballScoreCard() {
        return toBaseballScoreCard;
    }

    public void setBatFirstTeam(String batFirstTeam) {
        this.batFirstTeam = batFirstTeam;
    }

    public void setByBaseballScoreCard(BaseballScoreCard byBaseballScoreCard) {
        this.byBaseballScoreCard = byBaseballScoreCard;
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

    public void setToBaseballScoreCard(BaseballScoreCard toBaseballScoreCard) {
        this.toBaseballScoreCard = toBaseballScoreCard;
    }

    @Override
    public String toString() {
        // Builds the text from the getters, so the nested cards, every round and each ToUndo
        // inside print in full, and null members appear as "null".
        return "D107BaseBallScoreCard(byBaseballScoreCard=" +
                this.getByBaseballScoreCard() + ", toBaseballScoreCard=" +
                this.getToBaseballScoreCard() + ", setNo=" +
                this.getSetNo() + ", noOfSets=" + this.getNoOfSets() +
                ", strokeNo=" + this.getStrokeNo() + ", batFirstTeam=" +
                this.getBatFirstTeam() + ", rounds=" + this.getRounds() + ")";
    }
}
