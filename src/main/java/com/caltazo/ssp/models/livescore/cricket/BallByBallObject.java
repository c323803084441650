/*
 * Groups the balls of one over with the over number, its run total and a score of type T, as a
 * mutable serializable bean.
 */
package com.caltazo.ssp.models.livescore.cricket;

import java.io.Serializable;
import java.util.List;

public class BallByBallObject<T> implements Serializable {
    public int over;
    /**
     * Runs is set independently; nothing here sums it from the balls in ballList.
     */
    public int runs;
    public T score;
    /**
     * Elements are raw BallByBall, so their score type is unchecked and reads of it need a cast.
     */
    public List<BallByBall> ballList;


    public BallByBallObject(){}
    public BallByBallObject(int over, int runs, T score, List<BallByBall> ballList) {
        this.over = over;
        this.runs = runs;
        this.score = score;
        this.ballList = ballList;
    }

    public List<BallByBall> getBallList() {
        return ballList;
    }

    public int getOver() {
        return over;
    }

    public int getRuns() {
        return runs;
    }

    public T getScore() {
        return score;
    }

    public void setBallList(final List<BallByBall> ballList) {
        this.ballList = ballList;
    }

    public void setOver(final int over) {
        this.over = over;
    }

    public void setRuns(final int runs) {
        this.runs = runs;
    }

    public void setScore(final T score) {
        this.score = score;
    }

    public String toString() {
        return "BallByBallObject(over=" + this.getOver() + ", runs=" + this.getRuns() + ", score=" + this.getScore() + ", ballList=" + this.getBallList() + ")";
    }
}
