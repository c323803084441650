/*
 * Records one delivery: stroke and ball counters, a run total, any extras, and a PlayedBy record
 * for the batsman involved. Over keeps a list of these, so Ball sits at the lowest level of the
 * innings data under FirstInningScoreCard.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;
import java.util.List;

public class Ball implements Serializable {
    public int strokeNo;
    public int ballNo;
    /**
     * Stored as given. This class does not add up the extras or the PlayedBy run to fill it.
     */
    public int total;
    /**
     * Each Extra carries a type code and a run count. The list can hold several entries, or be
     * null after the no-argument constructor.
     */
    public List<Extra> extras;
    public PlayedBy playedBy;

    public Ball() {
    }

    public Ball(int strokeNo, int ballNo, int total, List<Extra> extras, PlayedBy playedBy) {
        this.strokeNo = strokeNo;
        this.ballNo = ballNo;
        this.total = total;
        this.extras = extras;
        this.playedBy = playedBy;
    }

    public int getBallNo() {
        return ballNo;
    }

    public List<Extra> getExtras() {
        return extras;
    }

    public PlayedBy getPlayedBy() {
        return playedBy;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public int getTotal() {
        return total;
    }

    public void setBallNo(int ballNo) {
        this.ballNo = ballNo;
    }

    public void setExtras(List<Extra> extras) {
        this.extras = extras;
    }

    public void setPlayedBy(PlayedBy playedBy) {
        this.playedBy = playedBy;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "Ball(strokeNo=" + this.getStrokeNo() + ", ballNo=" + this.getBallNo() + ", total=" + this.getTotal() + ", extras=" + this.getExtras() + ", playedBy=" + this.getPlayedBy() + ")";
    }
}
