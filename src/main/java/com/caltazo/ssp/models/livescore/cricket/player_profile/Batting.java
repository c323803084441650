/*
 * Carries one set of batting figures as a mutable, serializable value object. Counts such as
 * matches, innings, runs and balls are longs, while highest, average, strike and type are kept as
 * text. Fields are public and are also exposed through getters and setters that read and write the
 * same storage, and toString lists every field in declaration order.
 */
package com.caltazo.ssp.models.livescore.cricket.player_profile;

import java.io.Serializable;

/**
 * Default Java serialization is used, so adding, removing or retyping a field changes the
 * serialized form, and earlier serialized copies may no longer read back.
 */
public class Batting implements Serializable {
    /**
     * Counts are long, so they start at zero in the empty constructor and cannot be null; a zero
     * therefore does not tell an unset value from a real zero.
     */
    public long match_id, inning_id, matches, innings, notout, runs, balls, run100, run50, run4, run6, catches, stumpings;
    /**
     * These values are stored as given with no parsing or formatting here, so any number shape or
     * marker text passes through unchanged.
     */
    public String highest, average, strike, type;

    /**
     * Leaves every string null and every count zero; callers fill the object afterwards through
     * setters or the public fields.
     */
    public Batting(){

    }
    /**
     * Argument order is not field order: highest sits between balls and run100, and average and
     * strike sit between run6 and catches. With so many adjacent long parameters, a misplaced
     * argument compiles without error.
     */
    public Batting(long match_id, long inning_id, long matches, long innings, long notout, long runs, long balls, String highest, long run100, long run50, long run4, long run6, String average, String strike, long catches, long stumpings, String type) {
        this.match_id = match_id;
        this.inning_id = inning_id;
        this.matches = matches;
        this.innings = innings;
        this.notout = notout;
        this.runs = runs;
        this.balls = balls;
        this.highest = highest;
        this.run100 = run100;
        this.run50 = run50;
        this.run4 = run4;
        this.run6 = run6;
        this.average = average;
        this.strike = strike;
        this.catches = catches;
        this.stumpings = stumpings;
        this.type = type;
    }

    public String getAverage() {
        return average;
    }

    public long getBalls() {
        return balls;
    }

    public long getCatches() {
        return catches;
    }

    public String getHighest() {
        return highest;
    }

    public long getInning_id() {
        return inning_id;
    }

    public long getInnings() {
        return innings;
    }

    public long getMatch_id() {
        return match_id;
    }

    public long getMatches() {
        return matches;
    }

    public long getNotout() {
        return notout;
    }

    public long getRun100() {
        return run100;
    }

    public long getRun4() {
        return run4;
    }

    public long getRun50() {
        return run50;
    }

    public long getRun6() {
        return run6;
    }

    public long getRuns() {
        return runs;
    }

    public String getStrike() {
        return strike;
    }

    public long getStumpings() {
        return stumpings;
    }

    public String getType() {
        return type;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setBalls(long balls) {
        this.balls = balls;
    }

    public void setCatches(long catches) {
        this.catches = catches;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public void setInning_id(long inning_id) {
        this.inning_id = inning_id;
    }

    public void setInnings(long innings) {
        this.innings = innings;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public void setMatches(long matches) {
        this.matches = matches;
    }

    public void setNotout(long notout) {
        this.notout = notout;
    }

    public void setRun100(long run100) {
        this.run100 = run100;
    }

    public void setRun4(long run4) {
        this.run4 = run4;
    }

    public void setRun50(long run50) {
        this.run50 = run50;
    }

    public void setRun6(long run6) {
        this.run6 = run6;
    }

    public void setRuns(long runs) {
        this.runs = runs;
    }

    public void setStrike(String strike) {
        this.strike = strike;
    }

    public void setStumpings(long stumpings) {
        this.stumpings = stumpings;
    }

    public void setType(String type) {
        this.type = type;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "Batting(match_id=" + this.getMatch_id() + ", inning_id=" + this.getInning_id() + ", matches=" + this.getMatches() + ", innings=" + this.getInnings() + ", notout=" + this.getNotout() + ", runs=" + this.getRuns() + ", balls=" + this.getBalls() + ", highest=" + this.getHighest() + ", run100=" + this.getRun100() + ", run50=" + this.getRun50() + ", run4=" + this.getRun4() + ", run6=" + this.getRun6() + ", average=" + this.getAverage() + ", strike=" + this.getStrike() + ", catches=" + this.getCatches() + ", stumpings=" + this.getStumpings() + ", type=" + this.getType() + ")";
    }
}
