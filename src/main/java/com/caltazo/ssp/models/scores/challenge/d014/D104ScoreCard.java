/*
 * Holds a serializable list of ScoreCardD104 entries. The wrapper can be filled in one constructor
 * call, or by the no-argument constructor followed by the setter.
 */
package com.caltazo.ssp.models.scores.challenge.d014;

import java.io.Serializable;
import java.util.List;

public class D104ScoreCard implements Serializable
{
    public List<ScoreCardD104> scoreCardD104s;

    public D104ScoreCard()
    {
    }

    public D104ScoreCard(List<ScoreCardD104> scoreCardD104s)
    {
        // The caller's list reference is kept as given, not copied, so later changes made through
        // that list show up here.
        this.scoreCardD104s = scoreCardD104s;
    }

    public List<ScoreCardD104> getScoreCardD104s()
    {
        return scoreCardD104s;
    }

    public void setScoreCardD104s(List<ScoreCardD104> scoreCardD104s)
    {
        this.scoreCardD104s = scoreCardD104s;
    }

    @Override
    public String toString()
    {
        // A null list is printed as the text null, because string concatenation renders null that
        // way.
        return "D104ScoreCard(" + "scoreCardD104s=" + getScoreCardD104s() + ")";
    }
}
