/*
 * Holds the running score of one innings: batting and bowling team ids, total runs, over and ball
 * counters, wickets, and lists of batsmen, bowlers and overs. Each Over in turn lists its Ball
 * records, so the full ball-by-ball history sits beneath this object while the counters give the
 * summary. The class derives no value from another, so the caller must keep the totals and lists
 * in step.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;
import java.util.List;

public class FirstInningScoreCard implements Serializable {
    public String battingTeamId;
    public String bowlingTeamId;
    /**
     * Not summed from the overs list. Changing a Ball's total does not change it.
     */
    public int totalRun;
    /**
     * overCompleted, currentOver and ballNo are independent ints. No code here rolls ballNo over
     * into an over count.
     */
    public int overCompleted;
    public int currentOver;
    public int ballNo;
    /**
     * Separate from the batsmen list. No check ties this count to the fallOfWicket entries.
     */
    public int wicketFall;
    /**
     * All three lists are null after the no-argument constructor. The other constructor keeps the
     * lists it is given instead of copying them.
     */
    public List<Batsman> batsmen;
    public List<Bowler> bowlers;
    public List<Over> overs;

    public FirstInningScoreCard() {
    }

    public FirstInningScoreCard(String battingTeamId, String bowlingTeamId, int totalRun, int overCompleted, int currentOver, int ballNo, int wicketFall, List<Batsman> batsmen, List<Bowler> bowlers, List<Over> overs) {
        this.battingTeamId = battingTeamId;
        this.bowlingTeamId = bowlingTeamId;
        this.totalRun = totalRun;
        this.overCompleted = overCompleted;
        this.currentOver = currentOver;
        this.ballNo = ballNo;
        this.wicketFall = wicketFall;
        this.batsmen = batsmen;
        this.bowlers = bowlers;
        this.overs = overs;
    }

    public int getBallNo() {
        return ballNo;
    }

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public String getBattingTeamId() {
        return battingTeamId;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }

    public String getBowlingTeamId() {
        return bowlingTeamId;
    }

    public int getCurrentOver() {
        return currentOver;
    }

    public int getOverCompleted() {
        return overCompleted;
    }

    public List<Over> getOvers() {
        return overs;
    }

    public int getTotalRun() {
        return totalRun;
    }

    public int getWicketFall() {
        return wicketFall;
    }

    public void setBallNo(int ballNo) {
        this.ballNo = ballNo;
    }

    public void setBatsmen(List<Batsman> batsmen) {
        this.batsmen = batsmen;
    }

    public void setBattingTeamId(String battingTeamId) {
        this.battingTeamId = battingTeamId;
    }

    public void setBowlers(List<Bowler> bowlers) {
        this.bowlers = bowlers;
    }

    public void setBowlingTeamId(String bowlingTeamId) {
        this.bowlingTeamId = bowlingTeamId;
    }

    public void setCurrentOver(int currentOver) {
        this.currentOver = currentOver;
    }

    public void setOverCompleted(int overCompleted) {
        this.overCompleted = overCompleted;
    }

    public void setOvers(List<Over> overs) {
        this.overs = overs;
    }

    public void setTotalRun(int totalRun) {
        this.totalRun = totalRun;
    }

    public void setWicketFall(int wicketFall) {
        this.wicketFall = wicketFall;
    }

    @Override
    public String toString() {
        return "FirstInningScoreCard(battingTeamId=" + this.getBattingTeamId() + ", bowlingTeamId=" + this.getBowlingTeamId() + ", totalRun=" + this.getTotalRun() + ", overCompleted=" + this.getOverCompleted() + ", currentOver=" + this.getCurrentOver() + ", ballNo=" + this.getBallNo() + ", wicketFall=" + this.getWicketFall() + ", batsmen=" + this.getBatsmen() + ", bowlers=" + this.getBowlers() + ", overs=" + this.getOvers() + ")";
    }
}
