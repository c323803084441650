/*
 * Serializable wrapper around a list of ScoreCardD103 entries. It is filled through the
 * one-argument constructor, or by the no-argument constructor followed by setScoreCardD103s.
 */
package com.caltazo.ssp.models.scores.challenge.d103;

import java.io.Serializable;
import java.util.List;

public class D103ScoreCard implements Serializable
{
    public List<ScoreCardD103> scoreCardD103s;

    public D103ScoreCard()
    {
    }

    public D103ScoreCard(List<ScoreCardD103> scoreCardD103s)
    {
        this.scoreCardD103s = scoreCardD103s;
    }

    public List<ScoreCardD103> getScoreCardD103s()
    {
        return scoreCardD103s;
    }

    public void setScoreCardD103s(List<ScoreCardD103> scoreCardD103s)
    {
        // Replaces the reference outright; the previous list is not merged or copied.
        this.scoreCardD103s = scoreCardD103s;
    }

    @Override
    public String toString()
    {
        return "D103ScoreCard(" + "scoreCardD103s=" + getScoreCardD103s() + ")";
    }
}
