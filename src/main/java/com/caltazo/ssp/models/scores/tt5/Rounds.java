/*
 * Holds one round of a golf card: its round number, a stored total, a saved flag and the per-hole
 * Scores list, and orders rounds by round number with the highest first.
 */
package com.caltazo.ssp.models.scores.tt5;


import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds>{

    public int roundNo;        // number of the round.
    /**
     * Set directly; nothing here sums the values in scores, so it can differ from them.
     */
    public int total;          // total of all score in single round.
    public boolean saved;      // is score of this round is saved or not?
    public List<Scores> scores;  // list of score for each hole in a round.

    /**
     * @constructor
     */
    public Rounds(){}

    /**
     * @constructor
     */
    public Rounds(int roundNo, int total, boolean saved, List<Scores> scores) {
        this.roundNo = roundNo;
        this.total = total;
        this.saved = saved;
        this.scores = scores;
    }

    public int getRoundNo() {
        return roundNo;
    }

    public List<Scores> getScores() {
        return scores;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setRoundNo(int roundNo) {
        this.roundNo = roundNo;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setScores(List<Scores> scores) {
        this.scores = scores;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int compareTo(Rounds rounds) {

        // Round 4 compared with round 2 returns -1, so a sort using this ordering places round 4
        // before round 2.
        if(this.roundNo > rounds.getRoundNo())
            return -1;
        else
            return 1;
    }

    @Override
    public String toString() {
        // Prints the scores list through its own toString, which in turn prints each Scores entry
        // field by field.
        return new StringBuilder("Rounds(roundNo=").append(getRoundNo()).append(", total=").append(getTotal()).append(", saved=").append(isSaved()).append(", scores=").append(getScores()).append(")").toString();
    }
}
