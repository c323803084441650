/*
 * Records one attempt: its number, the weight lifted and whether that attempt was disqualified.
 * The natural order is by attempt number alone, so sorting a list of these puts attempts in
 * ascending number order.
 */
package com.caltazo.ssp.models.challenges.scores.D101;

import java.io.Serializable;

public class Points implements Serializable, Comparable<Points> {
    public int attempt;
    public double weightLifted;
    public boolean isDisqualified;

    public Points() {
    }

    public Points(int attempt, double weightLifted, boolean isDisqualified) {
        this.attempt = attempt;
        this.weightLifted = weightLifted;
        this.isDisqualified = isDisqualified;
    }

    @Override
    public int compareTo(Points o) {
        // Compares attempt numbers only, ignoring weight and disqualification, so two entries with
        // the same number compare equal. For example, attempt 3 against attempt 1 gives 1, and 1
        // against 3 gives -1.
        if (attempt == o.getAttempt())
            return 0;
        else if (attempt > o.getAttempt())
            return 1;
        return -1;
    }

    public int getAttempt() {
        return attempt;
    }

    public double getWeightLifted() {
        return weightLifted;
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

    public void setWeightLifted(double weightLifted) {
        this.weightLifted = weightLifted;
    }

    @Override
    public String toString() {
        return "Points(" +
                "attempt=" + getAttempt() +
                ", weightLifted=" + getWeightLifted() +
                ", isDisqualified=" + isDisqualified() +
                ')';
    }
}
