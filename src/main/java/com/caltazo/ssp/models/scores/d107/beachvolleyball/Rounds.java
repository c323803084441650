/*
 * Serializable Lombok bean for one beach volleyball round. It holds the challenger and challenged
 * ids with their points, a winner id, header and saved flags, and the round's ToUndo entries.
 */
package com.caltazo.ssp.models.scores.d107.beachvolleyball;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@NoArgsConstructor
@Getter
@Setter
@ToString
@AllArgsConstructor
public class Rounds implements Serializable, Comparable<Rounds> {
    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    public boolean tableHeader;
    public String winnerId;
    public List<ToUndo> toUndoList;
    public boolean saved;

    // Orders by ascending position
    @Override
    public int compareTo(Rounds rounds) {
        // For example, position 2 against 5 returns -1, placing 2 earlier. A null argument throws
        // NullPointerException through getPosition.
        if (position > rounds.getPosition()) {
            return 1;
        } else if (position < rounds.getPosition()) {
            return -1;
        } else {
            return 0;
        }
    }
}
