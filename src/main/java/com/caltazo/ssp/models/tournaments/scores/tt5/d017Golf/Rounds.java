/*
 * Holds one round of a golf card: its number, a stored total, a saved flag and the per-hole Scores
 * list; the total is kept as given rather than summed from the scores.
 */
package com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds> {
    public int roundNo;
    public int total;
    public boolean saved;
    /**
     * Held by reference; null after the no-arg constructor until setScores is called.
     */
    public List<Scores> scores;

    public Rounds(int roundNo, int total, boolean saved, List<Scores> scores) {
        this.roundNo = roundNo;
        this.total = total;
        this.saved = saved;
        this.scores = scores;
    }

    public Rounds() {

    }

    @Override
    public int compareTo(Rounds o) {
        // Sorts rounds by roundNo, highest first: comparing round 3 with round 1 gives -1, so
        // round 3 comes before round 1.
        if (roundNo > o.getRoundNo()) {
            return -1;
        } else {
            return 1;
        }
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
    public String toString() {
        return "Rounds(roundNo=" + this.getRoundNo() + ", total=" + this.getTotal() + ", saved=" + this.isSaved() + ", scores=" + this.getScores() + ")";
    }
}
