/*
 * Records one attempt's number, the distance achieved and whether it was disqualified, and orders
 * such records by attempt number.
 */
package com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Points implements Serializable, Comparable<Points> {

    public int attempt;
    public double distanceAchieved = 0;
    public boolean disqualified; //True when disqualified

    /**
     * Sorts by attempt ascending and ignores distance and flag: attempt 3 against 2 gives 1, and
     * two records both with attempt 1 give 0, so a TreeSet keeps only one.
     */
    @Override
    public int compareTo(Points points) {
        if (this.attempt == points.getAttempt()) {
            return 0;
        }
        if (this.attempt > points.getAttempt()) {
            return 1;
        } else {
            return -1;
        }
    }
}
