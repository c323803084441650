/*
 * Carries one set of bowling figures as a mutable, serializable value object. Counts are longs,
 * descriptive figures such as bestinning, econ, average and strike are strings, and the caller
 * sets the type of overs through the parameter T. Public fields and the getters and setters share
 * the same storage, and toString prints every field, including overs through its own toString.
 */
package com.caltazo.ssp.models.livescore.cricket.player_profile;

import java.io.Serializable;

/**
 * T is unbounded, so serializing an instance only succeeds when the overs value is itself
 * serializable or null; otherwise the write fails with NotSerializableException.
 */
public class Bowling<T> implements Serializable {
    public long match_id, inning_id, matches, innings, balls, runs, wickets, wicket4i, wicket5i, wicket10m;
    /**
     * Its type is fixed per instance by T, for example Bowling<Float> or Bowling<String>, and a
     * raw Bowling treats it as Object.
     */
    public T overs;

    /**
     * Stored verbatim as text; nothing here parses or checks these values.
     */
    public String bestinning, bestmatch, econ, average, strike, type;

    /**
     * Leaves overs and every string null and every count zero until filled in.
     */
    public Bowling(){

    }

    /**
     * Parameter order differs from field order: overs follows balls, and runs and wickets come
     * before bestinning. Wicket4i, wicket5i and wicket10m come after strike and before type.
     * Adjacent long or String parameters can be swapped without a compile error.
     */
    public Bowling(long match_id, long inning_id, long matches, long innings, long balls, T overs, long runs, long wickets, String bestinning, String bestmatch, String econ, String average, String strike, long wicket4i, long wicket5i, long wicket10m, String type) {
        this.match_id = match_id;
        this.inning_id = inning_id;
        this.matches = matches;
        this.innings = innings;
        this.balls = balls;
        this.overs = overs;
        this.runs = runs;
        this.wickets = wickets;
        this.bestinning = bestinning;
        this.bestmatch = bestmatch;
        this.econ = econ;
        this.average = average;
        this.strike = strike;
        this.wicket4i = wicket4i;
        this.wicket5i = wicket5i;
        this.wicket10m = wicket10m;
        this.type = type;
    }

    public String getAverage() {
        return average;
    }

    public long getBalls() {
        return balls;
    }

    public String getBestinning() {
        return bestinning;
    }

    public String getBestmatch() {
        return bestmatch;
    }

    public String getEcon() {
        return econ;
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

    /**
     * Returns the stored value typed as T, so no cast is needed when the instance was declared
     * with a concrete type argument.
     */
    public T getOvers() {
        return overs;
    }

    public long getRuns() {
        return runs;
    }

    public String getStrike() {
        return strike;
    }

    public String getType() {
        return type;
    }

    public long getWicket10m() {
        return wicket10m;
    }

    public long getWicket4i() {
        return wicket4i;
    }

    public long getWicket5i() {
        return wicket5i;
    }

    public long getWickets() {
        return wickets;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setBalls(long balls) {
        this.balls = balls;
    }

    public void setBestinning(String bestinning) {
        this.bestinning = bestinning;
    }

    public void setBestmatch(String bestmatch) {
        this.bestmatch = bestmatch;
    }

    public void setEcon(String econ) {
        this.econ = econ;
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

    public void setOvers(T overs) {
        this.overs = overs;
    }

    public void setRuns(long runs) {
        this.runs = runs;
    }

    public void setStrike(String strike) {
        this.strike = strike;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWicket10m(long wicket10m) {
        this.wicket10m = wicket10m;
    }

    public void setWicket4i(long wicket4i) {
        this.wicket4i = wicket4i;
    }

    public void setWicket5i(long wicket5i) {
        this.wicket5i = wicket5i;
    }

    public void setWickets(long wickets) {
        this.wickets = wickets;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // A null overs or string prints as "null" rather than failing, because string
        // concatenation converts null to that text.
        return "Bowling(match_id=" + this.getMatch_id() + ", inning_id=" + this.getInning_id() + ", matches=" + this.getMatches() + ", innings=" + this.getInnings() + ", balls=" + this.getBalls() + ", overs=" + this.getOvers() + ", runs=" + this.getRuns() + ", wickets=" + this.getWickets() + ", bestinning=" + this.getBestinning() + ", bestmatch=" + this.getBestmatch() + ", econ=" + this.getEcon() + ", average=" + this.getAverage() + ", strike=" + this.getStrike() + ", wicket4i=" + this.getWicket4i() + ", wicket5i=" + this.getWicket5i() + ", wicket10m=" + this.getWicket10m() + ", type=" + this.getType() + ")";
    }
}
