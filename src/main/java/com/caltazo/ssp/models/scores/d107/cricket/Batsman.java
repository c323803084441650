/*
 * Keeps one batsman's line on a cricket scorecard: id, name, runs, balls, counts of boundries and
 * sixes, a striker flag and a fall-of-wicket text. FirstInningScoreCard holds a list of these. The
 * class computes nothing, so the caller must update each tally as play goes on.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;

public class Batsman implements Serializable {
    public String batsmanId;
    public String batsmanName;
    /**
     * Independent of balls, boundries and sixes. No check ties runs to those counts.
     */
    public int runs;
    public int balls;
    public int boundries;
    public int sixes;
    /**
     * Only a flag. Nothing here makes sure that just one batsman in a list is marked as striker.
     */
    public boolean striker;
    /**
     * Free text with no set format. It is null after the no-argument constructor.
     */
    public String fallOfWicket;

    public Batsman() {
    }

    public Batsman(String batsmanId, String batsmanName, int runs, int balls, int boundries, int sixes, boolean striker, String fallOfWicket) {
        this.batsmanId = batsmanId;
        this.batsmanName = batsmanName;
        this.runs = runs;
        this.balls = balls;
        this.boundries = boundries;
        this.sixes = sixes;
        this.striker = striker;
        this.fallOfWicket = fallOfWicket;
    }

    public int getBalls() {
        return balls;
    }

    public String getBatsmanId() {
        return batsmanId;
    }

    public String getBatsmanName() {
        return batsmanName;
    }

    public int getBoundries() {
        return boundries;
    }

    public String getFallOfWicket() {
        return fallOfWicket;
    }

    public int getRuns() {
        return runs;
    }

    public int getSixes() {
        return sixes;
    }

    public boolean isStriker() {
        return striker;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public void setBatsmanId(String batsmanId) {
        this.batsmanId = batsmanId;
    }

    public void setBatsmanName(String batsmanName) {
        this.batsmanName = batsmanName;
    }

    public void setBoundries(int boundries) {
        this.boundries = boundries;
    }

    public void setFallOfWicket(String fallOfWicket) {
        this.fallOfWicket = fallOfWicket;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public void setSixes(int sixes) {
        this.sixes = sixes;
    }

    public void setStriker(boolean striker) {
        this.striker = striker;
    }

    @Override
    public String toString() {
        return "Batsman(batsmanId=" + this.getBatsmanId() + ", batsmanName=" + this.getBatsmanName() + ", runs=" + this.getRuns() + ", balls=" + this.getBalls() + ", boundries=" + this.getBoundries() + ", sixes=" + this.getSixes() + ", striker=" + this.isStriker() + ", fallOfWicket=" + this.getFallOfWicket() + ")";
    }
}
