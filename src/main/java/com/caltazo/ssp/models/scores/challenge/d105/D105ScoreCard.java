/*
 * Serializable container pairing an attempts count with a list of ScoreCardD105 entries, each of
 * which carries its own list of Points.
 */
package com.caltazo.ssp.models.scores.challenge.d105;

import java.io.Serializable;
import java.util.List;

public class D105ScoreCard implements Serializable
{
    /**
     * A plain int set apart from the list; no check matches it against any card's Points size, and
     * the no-argument constructor leaves it 0 with the list null.
     */
    public int                 attempts;
    public List<ScoreCardD105> scoreCardD105s;

    public D105ScoreCard()
    {
    }

    public D105ScoreCard(int attempts, List<ScoreCardD105> scoreCardD105s)
    {
        this.attempts = attempts;
        this.scoreCardD105s = scoreCardD105s;
    }

    public int getAttempts()
    {
        return attempts;
    }

    public List<ScoreCardD105> getScoreCardD105s()
    {
        return scoreCardD105s;
    }

    public void setAttempts(int attempts)
    {
        this.attempts = attempts;
    }

    public void setScoreCardD105s(List<ScoreCardD105> scoreCardD105s)
    {
        this.scoreCardD105s = scoreCardD105s;
    }

    @Override
    public String toString()
    {
        return "D105ScoreCard(" + "attempts=" + getAttempts() + ", scoreCardD105s=" + getScoreCardD105s() + ")";
    }
}
