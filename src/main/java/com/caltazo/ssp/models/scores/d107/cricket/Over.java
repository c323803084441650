/*
 * Groups the deliveries of one over with its number and the bowler's id. FirstInningScoreCard
 * keeps a list of these.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;
import java.util.List;

public class Over implements Serializable {
    public int overNo;
    public String bowlerID;
    /**
     * Stored as passed. There is no limit on how many Ball entries it holds, and they are not
     * ordered by ballNo.
     */
    public List<Ball> balls;

    public Over() {
    }

    public Over(int overNo, String bowlerID, List<Ball> balls) {
        this.overNo = overNo;
        this.bowlerID = bowlerID;
        this.balls = balls;
    }

    public List<Ball> getBalls() {
        return balls;
    }

    public String getBowlerID() {
        return bowlerID;
    }

    public int getOverNo() {
        return overNo;
    }

    public void setBalls(List<Ball> balls) {
        this.balls = balls;
    }

    public void setBowlerID(String bowlerID) {
        this.bowlerID = bowlerID;
    }

    public void setOverNo(int overNo) {
        this.overNo = overNo;
    }

    @Override
    public String toString() {
        return "Over(overNo=" + this.getOverNo() + ", bowlerID=" + this.getBowlerID() + ", balls=" + this.getBalls() + ")";
    }
}
