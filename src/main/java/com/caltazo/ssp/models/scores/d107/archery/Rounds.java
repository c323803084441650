/*
 * Serializable record of one round: each side's id and points, a view type, a winner id, a saved
 * flag, and the ToUndo entries for the round. Rounds sort by position.
 */
package com.caltazo.ssp.models.scores.d107.archery;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@AllArgsConstructor @NoArgsConstructor @Setter @Getter @ToString
public class Rounds implements Serializable, Comparable<Rounds>{

    public int position;

    public String challengedById;

    public int challengedByPoints;

    public String challengedToId;

    public int challengedToPoints;

    public int tableViewType;

    public String winnerId;

    public List<ToUndo> toUndoList;

    public boolean saved;

    @Override
    public int compareTo(Rounds other) {
        // Ascending order: position 2 against 5 returns -1, so round 2 sorts first. Equal
        // positions compare as 0.
        if (this.position > other.getPosition())
            return 1;
        else if (this.position < other.getPosition())
            return -1;
        else
            return 0;
    }
}
