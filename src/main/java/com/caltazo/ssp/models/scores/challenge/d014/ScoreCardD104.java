/*
 * Serializable per-user record of a user id, a whole-number points tally and winner and
 * disqualified flags, with a natural ordering that looks only at the winner flag.
 */
package com.caltazo.ssp.models.scores.challenge.d014;

import java.io.Serializable;

public class ScoreCardD104 implements Serializable, Comparable<ScoreCardD104>
{
    public String userId;
    /**
     * Held as a long, whereas ScoreCardD103 keeps its points as a double.
     */
    public long points;
    public boolean winner;
    public boolean disqualified;

    public ScoreCardD104()
    {
    }

    public ScoreCardD104(String userId, long points, boolean winner, boolean disqualified)
    {
        this.userId = userId;
        this.points = points;
        this.winner = winner;
        this.disqualified = disqualified;
    }

    @Override
    public int compareTo(ScoreCardD104 scoreCardD104)
    {
        // Equal flags give 0; otherwise a winner compares above a non-winner, so an ascending sort
        // puts non-winners first and winners last, e.g. [winner A, non-winner B] sorts to [B, A].
        // Points, userId and disqualified play no part, so cards with the same flag tie and keep
        // their relative order under a stable sort such as Collections.sort.
        return scoreCardD104.isWinner() == this.winner ? 0 : winner ? 1 : -1;
    }

    public long getPoints()
    {
        return points;
    }

    public String getUserId()
    {
        return userId;
    }

    public boolean isDisqualified()
    {
        return disqualified;
    }

    public boolean isWinner()
    {
        return winner;
    }

    public void setDisqualified(boolean disqualified)
    {
        this.disqualified = disqualified;
    }

    public void setPoints(long points)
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
        return "ScoreCardD104(" + "userId=" + getUserId() + ", points=" + getPoints() + ", winner=" + isWinner() +
                ", disqualified=" + isDisqualified() + ")";
    }
}
