/*
 * Holds one player's rugby entry: user id, goal points, a position and a stroke number. Its
 * natural order sorts by position alone, highest first, so Collections.sort on a list of these
 * puts the largest position at the front.
 */
package com.caltazo.ssp.models.scores.d107.rugby;

import java.io.Serializable;

public class PlayerScores implements Serializable, Comparable<PlayerScores> {

    public String userId;
    public int goalPoint;
    public int position, strokeNo;

    public PlayerScores() {
    }

    public PlayerScores(String userId, int goalPoint, int position, int strokeNo) {
        this.userId = userId;
        this.goalPoint = goalPoint;
        this.position = position;
        this.strokeNo = strokeNo;
    }

    @Override
    public int compareTo(PlayerScores playerScores) {
        // This reverses the usual order, so a larger position compares as smaller: comparing 5
        // with 2 returns -1, so 5 sorts before 2. Equal positions give 0 whatever goalPoint or
        // userId hold, and a stable sort keeps such players in their earlier order. Using
        // comparisons instead of subtraction means extreme int positions cannot overflow.
        if (this.position > playerScores.getPosition())
            return -1;
        else if (this.position < playerScores.getPosition())
            return 1;
        return 0;

    }

    public int getGoalPoint() {
        return goalPoint;
    }

    public int getPosition() {
        return position;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setGoalPoint(int goalPoint) {
        this.goalPoint = goalPoint;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "PlayerScores(userId=" + this.getUserId() + ", goalPoint=" + this.getGoalPoint() + ", position=" + this.getPosition() + ", strokeNo=" + this.getStrokeNo() + ")";
    }

}
