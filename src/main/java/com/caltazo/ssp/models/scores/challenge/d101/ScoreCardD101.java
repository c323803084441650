/*
 * Serializable per-user card holding a user id, an int index, a winner flag, a maxWeightLifted
 * value and a list of Points attempts. Nothing here computes maxWeightLifted from the Points list
 * or checks that the two agree. Both are set directly through the constructor or setters, and the
 * list reference is stored as given.
 */
package com.caltazo.ssp.models.scores.challenge.d101;

import java.io.Serializable;
import java.util.List;

/**
 * Challenge Score Card class.
 */
public class ScoreCardD101 implements Serializable
{
    public String         userId;
    public int            index;
    public boolean        winner;
    /**
     * The class does not implement Comparable, so sorting these cards needs an explicit
     * Comparator.
     */
    public double         maxWeightLifted;
    public List<Points>   points;

    public ScoreCardD101()
    {
    }

    public ScoreCardD101(String userId, int index, boolean winner, double maxWeightLifted,
                         List<Points> points)
    {
        this.userId = userId;
        this.index = index;
        this.winner = winner;
        this.maxWeightLifted = maxWeightLifted;
        this.points = points;
    }

    public int getIndex()
    {
        return index;
    }

    public double getMaxWeightLifted()
    {
        return maxWeightLifted;
    }

    public List<Points> getPoints()
    {
        return points;
    }

    public String getUserId()
    {
        return userId;
    }

    public boolean isWinner()
    {
        return winner;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setMaxWeightLifted(double maxWeightLifted)
    {
        this.maxWeightLifted = maxWeightLifted;
    }

    public void setPoints(List<Points> points)
    {
        this.points = points;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setWinner(boolean winner)
    {
        this.winner = winner;
    }

    @Override
    public String toString()
    {
        // Nested Points are rendered through the list's toString, so each attempt appears in its
        // Points(...) form; a null list prints as null.
        return "ScoreCardD101(" + "userId=" + getUserId() + ", index=" + getIndex() + ", winner=" + isWinner() + ", maxWeightLifted=" + getMaxWeightLifted() + ", points=" + getPoints() + ")";
    }
}
