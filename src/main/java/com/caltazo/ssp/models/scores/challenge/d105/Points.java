/*
 * Serializable record of one attempt with its attempt number, distance achieved and disqualified
 * flag, naturally ordered by attempt number.
 */
package com.caltazo.ssp.models.scores.challenge.d105;

import java.io.Serializable;

public class Points implements Serializable, Comparable<Points>
{
    public int     attempt;
    public double  distanceAchieved;
    public boolean disqualified;

    public Points()
    {
    }

    public Points(int attempt, double distanceAchieved, boolean disqualified)
    {
        this.attempt = attempt;
        this.distanceAchieved = distanceAchieved;
        this.disqualified = disqualified;
    }

    @Override
    public int compareTo(Points p)
    {
        // Attempt numbers alone decide the order: 1 against 4 gives -1, 4 against 1 gives 1, and
        // equal numbers give 0 whatever the distances, so a longer distance never outranks a
        // shorter one here. Comparing with > rather than subtracting keeps extreme values such as
        // Integer.MIN_VALUE correctly ordered.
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

    public double getDistanceAchieved()
    {
        return distanceAchieved;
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

    public void setDistanceAchieved(double distanceAchieved)
    {
        this.distanceAchieved = distanceAchieved;
    }

    @Override
    public String toString()
    {
        return "Points(" + "attempt=" + getAttempt() + ", distanceAchieved=" + getDistanceAchieved() + ", disqualified=" + isDisqualified() + ")";
    }
}
