/*
 * Serializable record of one attempt: its attempt number, the weight lifted and a disqualified
 * flag, ordered by attempt number alone.
 */
package com.caltazo.ssp.models.scores.challenge.d101;

import java.io.Serializable;

public class Points implements Serializable, Comparable<Points>
{
    public int     attempt;
    public double  weightLifted;
    public boolean disqualified;

    public Points()
    {
    }

    public Points(int attempt, double weightLifted, boolean disqualified)
    {
        this.attempt = attempt;
        this.weightLifted = weightLifted;
        this.disqualified = disqualified;
    }

    @Override
    public int compareTo(Points p)
    {
        // Compares only attempt numbers, ascending: attempt 2 against attempt 3 returns -1, and 3
        // against 2 returns 1. Two entries with the same attempt number compare as 0 even when
        // weightLifted or disqualified differ, so sorting a list orders it by attempt without
        // regard to the result. A null argument throws NullPointerException at p.getAttempt().
        if (attempt == p.getAttempt())
        {
            return 0;
        }
        else
            return attempt > p.getAttempt() ? 1 : -1;
    }

    public int getAttempt()
    {
        return attempt;
    }

    public double getWeightLifted()
    {
        return weightLifted;
    }

    public boolean isDisqualified()
    {
        return disqualified;
    }

    public void setAttempt(int attempt)
    {
        this.attempt = attempt;
    }

    public void setDisqualified(boolean disqualified)
    {
        this.disqualified = disqualified;
    }

    public void setWeightLifted(double weightLifted)
    {
        this.weightLifted = weightLifted;
    }

    @Override
    public String toString()
    {
        return "Points(" + "attempt=" + getAttempt() + ", weightLifted=" +
                getWeightLifted() + ", disqualified=" + isDisqualified() + ")";
    }
}
