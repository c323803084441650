/*
 * Holds one side of a tennis card: an id, a list of Integer set results and a winner flag, all
 * public. Its accessors read or replace them as they are, and the all-args constructor takes
 * setsWon, id and winner in that order.
 */
package com.caltazo.ssp.models.scores.d107.tennis;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@NoArgsConstructor
@AllArgsConstructor
public class TennisScoreCard implements Serializable {
    public List<Integer> setsWon;
    public String id;
    public boolean winner;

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
        return "TennisScoreCard(setsWon=" + this.getSetsWon() + ", id=" + this.getId() + ", winner=" + this.isWinner() + ")";
    }
}
