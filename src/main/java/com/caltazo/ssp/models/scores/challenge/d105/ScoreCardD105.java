/*
 * Serializable per-user card with a user id, an int index, a winner flag, a maxDistanceAchieved
 * value and a list of Points attempts. The card defines no ordering of its own and derives
 * nothing. maxDistanceAchieved is stored as passed, not computed from the Points list, so callers
 * keep the two in step when changing either.
 */
package com.caltazo.ssp.models.scores.challenge.d105;

import java.io.Serializable;
import java.util.List;

/**
 * Challenge Score Card class.
 */
public class ScoreCardD105 implements Serializable
{
    public String         userId;
    public int            index;
    public boolean        winner;
    public double         maxDistanceAchieved;
    public List<Points>   points;

    public ScoreCardD105()
    {
    }

    public ScoreCardD105(String userId, int index, boolean winner, double maxDistanceAchieved, List<Points> points) {
        this.userId = userId;
        this.index = index;
        this.winner = winner;
        this.maxDistanceAchieved = maxDistanceAchieved;
        this.points = points;
    }

    public int getIndex() {
        return index;
    }

    public double getMaxDistanceAchieved() {
        return maxDistanceAchieved;
    }

    public List<Points> getPoints() {
        return points;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaxDistanceAchieved(double maxDistanceAchieved) {
        this.maxDistanceAchieved = maxDistanceAchieved;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // Appends the Points list through its own toString, so each attempt prints in its
        // Points(...) form, and a null list prints as null.
        return "ScoreCardD105(" + "userId=" + getUserId() + ", index=" + getIndex() + ", winner=" + isWinner() + ", maxDistanceAchieved=" + getMaxDistanceAchieved() + ", points=" + getPoints() + ")";
    }
}
