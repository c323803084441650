/*
 * Holds one side's squash result: an id, a winner flag and a setsWon list of integers. Nothing
 * here works out winner from setsWon; both are stored as given, with the list kept by reference.
 */
package com.caltazo.ssp.models.scores.d107.squash;

import java.io.Serializable;
import java.util.List;

public class SquashScoreCard implements Serializable {
    /**
     * Null after the no-argument constructor, and toString then prints null for it.
     */
    public List<Integer> setsWon;
    public String id;
    public boolean winner;

    public SquashScoreCard() {
    }

    public SquashScoreCard(List<Integer> setsWon, String id, boolean winner) {
        this.setsWon = setsWon;
        this.id = id;
        this.winner = winner;
    }

    public String getId() {
        return id;
    }

    public List<Integer> getSetsWon() {
        return setsWon;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSetsWon(List<Integer> setsWon) {
        this.setsWon = setsWon;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "SquashScoreCard(setsWon=" + this.getSetsWon() + ", id=" + this.getId() + ", winner=" + this.isWinner() + ")";
    }

}
