/*
 * Records one badminton round with each side's id and points, a winner id, a list of undo entries
 * and two flags, and gives rounds a natural order by position.
 */
package com.caltazo.ssp.models.challenges.scores.D107.badminton;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Rounds implements Serializable, Comparable<Rounds> {

    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    public boolean isTableHeader;
    public String winnerId;
    public List<ToUndo> toUndoList;
    public boolean isSaved;

    /**
     * Compares with explicit branches instead of subtracting positions, so extreme values cannot
     * overflow; for example, position 3 against 1 returns +1, which puts 1 first in an ascending
     * sort, and equal positions return 0.
     */
    @Override
    public int compareTo(Rounds rounds) {
        if (position > rounds.getPosition()) {
            return +1;
        } else if (position < rounds.getPosition()) {
            return -1;
        } else {
            return 0;
        }
    }
}
