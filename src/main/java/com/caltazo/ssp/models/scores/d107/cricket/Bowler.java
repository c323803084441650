/*
 * Keeps one bowler's figures for an innings: id, name, runs, balls, completed overs and wickets.
 * FirstInningScoreCard holds a list of these. Every value is stored exactly as set, and no figure
 * is derived from the Over or Ball records.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;

public class Bowler implements Serializable {
    public String bowlerId;
    public String bowlerName;
    public int runs;
    /**
     * balls and completedOver are separate stored counts. Nothing here turns one into the other,
     * so keeping them consistent is up to the caller.
     */
    public int balls;
    public int completedOver;
    /**
     * Not counted from any Extra or Ball data. It changes only through the setter or the public
     * field.
     */
    public int wickets;

    public Bowler() {
    }

    public Bowler(String bowlerId, String bowlerName, int runs, int balls, int completedOver, int wickets) {
        this.bowlerId = bowlerId;
        this.bowlerName = bowlerName;
        this.runs = runs;
        this.balls = balls;
        this.completedOver = completedOver;
        this.wickets = wickets;
    }

    public int getBalls() {
        return balls;
    }

    public String getBowlerId() {
        return bowlerId;
    }

    public String getBowlerName() {
        return bowlerName;
    }

    public int getCompletedOver() {
        return completedOver;
    }

    public int getRuns() {
        return runs;
    }

    public int getWickets() {
        return wickets;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public void setBowlerId(String bowlerId) {
        this.bowlerId = bowlerId;
    }

    public void setBowlerName(String bowlerName) {
        this.bowlerName = bowlerName;
    }

    public void setCompletedOver(int completedOver) {
        this.completedOver = completedOver;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    @Override
    public String toString() {
        return "Bowler(bowlerId=" + this.getBowlerId() + ", bowlerName=" + this.getBowlerName() + ", runs=" + this.getRuns() + ", balls=" + this.getBalls() + ", completedOver=" + this.getCompletedOver() + ", wickets=" + this.getWickets() + ")";
    }
}
