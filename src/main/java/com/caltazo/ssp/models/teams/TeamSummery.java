/*
 * Holds a team's match tally as four int counters with getters, setters and a readable toString.
 * Nothing links played to won plus lost plus drawn, so callers must keep the counts consistent.
 */
package com.caltazo.ssp.models.teams;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class TeamSummery implements Serializable {

    public int played;
    public int won;
    public int lost;
    public int drawn;

    @SuppressWarnings("unused")
    public TeamSummery(){}

    /**
     * Takes the counts in the order played, won, lost, drawn; new TeamSummery(10, 6, 3, 1) prints
     * as TeamSummery(played=10, won=6, lost=3, drawn=1).
     */
    public TeamSummery(int played, int won, int lost, int drawn) {
        this.played = played;
        this.won = won;
        this.lost = lost;
        this.drawn = drawn;
    }

    public int getDrawn() {
        return drawn;
    }

    public int getLost() {
        return lost;
    }

    public int getPlayed() {
        return played;
    }

    public int getWon() {
        return won;
    }

    public void setDrawn(int drawn) {
        this.drawn = drawn;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public void setWon(int won) {
        this.won = won;
    }

    @Override
    public String toString() {
        return "TeamSummery(played=" + this.getPlayed() + ", won=" + this.getWon() + ", lost=" + this.getLost() + ", drawn=" + this.getDrawn() + ")";
    }
}
