/*
 * Serializable container pairing an attempts count with a list of ScoreCardD101 entries, each of
 * which carries its own list of Points.
 */
package com.caltazo.ssp.models.scores.challenge.d101;

import java.io.Serializable;
import java.util.List;

public class D101ScoreCard implements Serializable
{
    /**
     * A plain int set apart from the list; nothing here checks it against the length of any card's
     * Points list, and the no-argument constructor leaves it 0 with the list null.
     */
    public int                 attempts;
    public List<ScoreCardD101> scoreCardD101s;

    public D101ScoreCard()
    {
    }

    public D101ScoreCard(int attempts, List<ScoreCardD101> scoreCardD101s)
    {
        this.attempts = attempts;
        // The list is stored by reference, not copied.
        this.scoreCardD101s = scoreCardD101s;
    }

    public int getAttempts()
    {
        return attempts;
    }

    public List<ScoreCardD101> getScoreCardD101s()
    {
        return scoreCardD101s;
    }

    public void setAttempts(int attempts)
    {
        this.attempts = attempts;
    }

    public void setScoreCardD101s(List<ScoreCardD101> scoreCardD101s)
    {
        this.scoreCardD101s = scoreCardD101s;
    }

    @Override
    public String toString()
    {
        return "D101ScoreCard(" + "attempts=" + getAttempts() + ", scoreCardD101s=" +
                getScoreCardD101s() + ")";
    }
}
