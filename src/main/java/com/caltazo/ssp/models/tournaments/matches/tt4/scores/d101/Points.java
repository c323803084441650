/*
 * Records one attempt's number, the weight lifted and whether it was disqualified, and orders such
 * records by attempt number.
 */
package com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101;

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
    public double weightLifted;
    public boolean disqualified; //True when disqualified

    /**
     * Sorts by attempt ascending and ignores weight and flag: attempt 2 against 3 gives -1, and
     * two records both with attempt 1 give 0, so a TreeSet keeps only one of them.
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
