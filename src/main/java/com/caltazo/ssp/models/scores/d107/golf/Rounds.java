/*
 * One round of golf: its number, a total, a saved flag and the per-hole Scores, with an ordering
 * that puts higher round numbers first.
 */
package com.caltazo.ssp.models.scores.d107.golf;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds> {
    public int roundNo;
    public int total;
    public boolean saved;
    public List<Scores> scores;

    public Rounds() {
    }

    /**
     * The roundCompleted argument is stored in saved; setSaved does the same.
     */
    public Rounds(int roundNo, int total, boolean roundCompleted, List<Scores> scores) {
        this.roundNo = roundNo;
        this.total = total;
        this.saved = roundCompleted;
        this.scores = scores;
    }

    /**
     * Returns -1 when this roundNo is larger and 1 otherwise, so sorting rounds 1, 3, 2 yields 3,
     * 2, 1.
     */
    @Override
    public int compareTo(Rounds rounds) {
        return roundNo > rounds.getRoundNo() ? -1 : 1;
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

    public void setSaved(boolean roundCompleted) {
        this.saved = roundCompleted;
    }

    public void setScores(List<Scores> scores) {
        this.scores = scores;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "Rounds(roundNo=" + this.getRoundNo() + ", total=" + this.getTotal() + ", saved=" + this.isSaved() + ", scores=" + this.getScores() + ")";
    }
}
