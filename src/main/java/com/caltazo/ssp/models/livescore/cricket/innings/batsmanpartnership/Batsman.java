/*
 * Holds one batsman's name, id, runs and balls as a mutable value object. Values arrive either
 * through the four-argument constructor or through setters. The fields are also public, so getters
 * and direct field access read the same state.
 */
package com.caltazo.ssp.models.livescore.cricket.innings.batsmanpartnership;

import java.io.Serializable;

public class Batsman implements Serializable {
    public String name;
    public int batsman_id, runs, balls;

    /**
     * Leaves name null and the three counts at zero until they are set.
     */
    public Batsman(){

    }
    public Batsman(String name, int batsman_id, int runs, int balls) {
        this.name = name;
        this.batsman_id = batsman_id;
        this.runs = runs;
        this.balls = balls;
    }

    public int getBalls() {
        return balls;
    }

    public int getBatsman_id() {
        return batsman_id;
    }

    public String getName() {
        return name;
    }

    public int getRuns() {
        return runs;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public void setBatsman_id(int batsman_id) {
        this.batsman_id = batsman_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "Batsman(name=" + this.getName() + ", batsman_id=" + this.getBatsman_id() + ", runs=" + this.getRuns() + ", balls=" + this.getBalls() + ")";
    }
}
