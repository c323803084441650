/*
 * Holds a match result as two integer scores for home and away plus a winner string, with public
 * fields and matching accessors.
 */
package com.caltazo.ssp.models.livescore.football;

import java.io.Serializable;

public class Result implements Serializable {
    public int home;
    public int away;
    public String winner;

    public Result(){

    }
    /**
     * Nothing derives winner from the two scores, so a caller can set home 2, away 1 and any
     * winner value. Keeping the three consistent is up to the caller.
     */
    public Result(int home, int away, String winner) {
        this.home = home;
        this.away = away;
        this.winner = winner;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getAway() {
        return away;
    }

    public void setAway(int away) {
        this.away = away;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "Result(home=" + this.getHome() + ", away=" + this.getAway() + ", winner=" + this.getWinner() + ")";
    }
}
