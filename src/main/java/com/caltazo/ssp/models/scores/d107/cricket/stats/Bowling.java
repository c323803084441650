/*
 * Holds one bowler's figures for a team as public fields plus accessors, serialized with default
 * Java serialization. Values are stored as given, and no method derives one from another.
 */
package com.caltazo.ssp.models.scores.d107.cricket.stats;

import java.io.Serializable;

public class Bowling implements Serializable {

    public String userId;
    public String teamId;
    public String teamName;
    public int runs;
    public int balls;
    public int wicket;
    public int maiden;
    /**
     * Stored as supplied; nothing here works it out from runs and balls, so it can drift from them
     * if only those are changed.
     */
    public double economyRate;

    public Bowling() {
    }

    /**
     * Argument order matters: runs, balls, wicket and maiden are all int, so swapping two of them
     * compiles without any error.
     */
    public Bowling(String userId, String teamId, String teamName, int runs, int balls, int wicket, int maiden, double economyRate) {
        this.userId = userId;
        this.teamId = teamId;
        this.teamName = teamName;
        this.runs = runs;
        this.balls = balls;
        this.wicket = wicket;
        this.maiden = maiden;
        this.economyRate = economyRate;
    }

    public int getBalls() {
        return balls;
    }

    public double getEconomyRate() {
        return economyRate;
    }

    public int getMaiden() {
        return maiden;
    }

    public int getRuns() {
        return runs;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getUserId() {
        return userId;
    }

    public int getWicket() {
        return wicket;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public void setEconomyRate(double economyRate) {
        this.economyRate = economyRate;
    }

    public void setMaiden(int maiden) {
        this.maiden = maiden;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWicket(int wicket) {
        this.wicket = wicket;
    }

    @Override
    public String toString() {
        // Prints every field as name=value in declaration order.
        return "Bowling(userId=" + this.getUserId() + ", teamId=" + this.getTeamId() + ", teamName=" + this.getTeamName() + ", runs=" + this.getRuns() + ", balls=" + this.getBalls() + ", wicket=" + this.getWicket() + ", maiden=" + this.getMaiden() + ", economyRate=" + this.getEconomyRate() + ")";
    }
}
