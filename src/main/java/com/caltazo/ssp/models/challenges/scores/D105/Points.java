/*
 * Records one attempt's number, the distance reached and whether that attempt was disqualified.
 * The natural order is by attempt number alone, so a sorted list runs from the lowest number to
 * the highest.
 */
package com.caltazo.ssp.models.challenges.scores.D105;

import java.io.Serializable;

public class Points implements Serializable, Comparable<Points> {
    public int attempt;
    public double distanceAchieved;
    public boolean isDisqualified;

    public Points() {
    }

    public Points(int attempt, double distanceAchieved, boolean isDisqualified) {
        this.attempt = attempt;
        this.distanceAchieved = distanceAchieved;
        this.isDisqualified = isDisqualified;
    }

    @Override
    public int compareTo(Points o) {
        // Distance and the disqualified flag take no part, so equal attempt numbers give 0 even
        // when distances differ. For example, attempt 2 against attempt 5 gives -1, and 5 against
        // 2 gives 1.
        if (attempt == o.getAttempt())
            return 0;
        else if (attempt > o.getAttempt())
            return 1;
        return -1;
    }

    public int getAttempt() {
        return attempt;
    }

    public double getDistanceAchieved() {
        return distanceAchieved;
    }

    public boolean isDisqualified() {
        return isDisqualified;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public void setDisqualified(boolean disqualified) {
        isDisqualified = disqualified;
    }

    public void setDistanceAchieved(double distanceAchieved) {
        this.distanceAchieved = distanceAchieved;
    }

    @Override
    public String toString() {
        return "Points(" +
                "attempt=" + getAttempt() +
                ", distanceAchieved=" + getDistanceAchieved() +
                ", isDisqualified=" + isDisqualified() +
                ')';
    }
}
