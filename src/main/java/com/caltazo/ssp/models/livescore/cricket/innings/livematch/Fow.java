/*
 * Records one dismissal entry as a mutable, serializable value object, mixing text fields (ids,
 * runs, balls, how_out, dismissal) with numeric score, overs and number fields. Its public fields
 * and matching accessors expose the same state, so a write through either is seen by both.
 */
package com.caltazo.ssp.models.livescore.cricket.innings.livematch;

import java.io.Serializable;

public class Fow implements Serializable {
    /**
     * Runs and balls are kept as strings here, unlike the int score_at_dismissal, so any
     * arithmetic on them needs parsing by the caller.
     */
    public String name, batsman_id, runs, balls, how_out, bowler_id, dismissal;
    public float overs_at_dismissal;
    public int score_at_dismissal, number;

    /**
     * All strings start null and the numeric fields at zero.
     */
    public Fow(){

    }
    /**
     * Parameter order differs from field order: the score and overs come after how_out and before
     * bowler_id, and number is last. Since most neighbouring parameters are strings, a swapped
     * argument still compiles.
     */
    public Fow(String name, String batsman_id, String runs, String balls, String how_out, int score_at_dismissal, float overs_at_dismissal, String bowler_id, String dismissal, int number) {
        this.name = name;
        this.batsman_id = batsman_id;
        this.runs = runs;
        this.balls = balls;
        this.how_out = how_out;
        this.score_at_dismissal = score_at_dismissal;
        this.overs_at_dismissal = overs_at_dismissal;
        this.bowler_id = bowler_id;
        this.dismissal = dismissal;
        this.number = number;
    }

    public String getBalls() {
        return balls;
    }

    public String getBatsman_id() {
        return batsman_id;
    }

    public String getBowler_id() {
        return bowler_id;
    }

    public String getDismissal() {
        return dismissal;
    }

    public String getHow_out() {
        return how_out;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public float getOvers_at_dismissal() {
        return overs_at_dismissal;
    }

    public String getRuns() {
        return runs;
    }

    public int getScore_at_dismissal() {
        return score_at_dismissal;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setBatsman_id(String batsman_id) {
        this.batsman_id = batsman_id;
    }

    public void setBowler_id(String bowler_id) {
        this.bowler_id = bowler_id;
    }

    public void setDismissal(String dismissal) {
        this.dismissal = dismissal;
    }

    public void setHow_out(String how_out) {
        this.how_out = how_out;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOvers_at_dismissal(float overs_at_dismissal) {
        this.overs_at_dismissal = overs_at_dismissal;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setScore_at_dismissal(int score_at_dismissal) {
        this.score_at_dismissal = score_at_dismissal;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Null strings print as "null", and the float prints through Float.toString, so for
        // instance 12.3f shows as 12.3.
        return "Fow(name=" + this.getName() + ", batsman_id=" + this.getBatsman_id() + ", runs=" + this.getRuns() + ", balls=" + this.getBalls() + ", how_out=" + this.getHow_out() + ", score_at_dismissal=" + this.getScore_at_dismissal() + ", overs_at_dismissal=" + this.getOvers_at_dismissal() + ", bowler_id=" + this.getBowler_id() + ", dismissal=" + this.getDismissal() + ", number=" + this.getNumber() + ")";
    }
}
