/*
 * Holds one side's badminton result: a list of set tallies, an identifier and a winner flag. All
 * three are public fields, also reachable through plain getters and setters that do no checks.
 */
package com.caltazo.ssp.models.scores.d107.badminton;

import java.io.Serializable;
import java.util.List;

public class BadmintonScoreCard implements Serializable {

    public List<Integer> setsWon;
    public String id;

    public boolean winner;


    public BadmintonScoreCard() {
    }

    /**
     * The indicator argument becomes the winner flag, and the list is kept as the same reference,
     * so later changes made by the caller show through here.
     */
    public BadmintonScoreCard(List<Integer> setsWon, String id, boolean indicator) {
        this.setsWon = setsWon;
        this.id = id;
        this.winner = indicator;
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
        return "BadmintonScoreCard(setsWon=" + this.getSetsWon() + ", id=" + this.getId() + ", winner=" + this.isWinner() + ")";
    }
}
