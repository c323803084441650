/*
 * Holds one side's data for a D107VolleyballScoreCard: a team id, a list of Integer values named
 * setsWon and a winner flag, with no logic beyond getters, setters and toString.
 */
package com.caltazo.ssp.models.scores.d107.volleyball;

import java.io.Serializable;
import java.util.List;

public class VolleyballScoreCard implements Serializable {
    /**
     * The list is stored by reference as given; its elements are boxed Integers, so compare them
     * with equals rather than ==.
     */
    public List<Integer> setsWon;
    public String teamId;
    public boolean winner;

    public VolleyballScoreCard() {
    }

    /**
     * The isWinner argument sets the winner field, which is read back through isWinner().
     */
    public VolleyballScoreCard(List<Integer> setsWon, String teamId, boolean isWinner) {
        this.setsWon = setsWon;
        this.teamId = teamId;
        this.winner = isWinner;
    }

    public List<Integer> getSetsWon() {
        return this.setsWon;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public boolean isWinner() {
        return this.winner;
    }

    public void setSetsWon(List<Integer> setsWon) {
        this.setsWon = setsWon;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "VolleyballScoreCard(setsWon=" + getSetsWon() + ", teamId=" + getTeamId() + ", winner=" + isWinner() + ")";
    }
}
