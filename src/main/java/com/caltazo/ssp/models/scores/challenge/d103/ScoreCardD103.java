/*
 * Serializable per-user record of a user id, fractional points and a winner flag, ordered only by
 * that flag.
 */
package com.caltazo.ssp.models.scores.challenge.d103;

import java.io.Serializable;

public class ScoreCardD103 implements Serializable, Comparable<ScoreCardD103>
{
    public String  userId;
    public double  points;
    public boolean winner;

    public ScoreCardD103()
    {
    }

    public ScoreCardD103(String userId, double points, boolean winner)
    {
        this.userId = userId;
        this.points = points;
        this.winner = winner;
    }

    @Override
    public int compareTo(ScoreCardD103 scoreCardD103)
    {
        // Returns 0 when both flags match, 1 when only this card is a winner and -1 when only the
        // other is, so ascending sorts place winners after all non-winners. Points never affect
        // the order: two non-winners with 9.5 and 2.0 points tie.
        return scoreCardD103.isWinner() == this.winner ? 0 : winner ? 1 : -1;
    }

    public double getPoints()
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

    public void setPoints(double points)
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
        return "ScoreCardD103(" + "userId=" + getUserId() + ", points=" + getPoints() + ", winner=" + isWinner() + ")";
    }
}
