/*
 * Holds one carrom board's row: a position, each side's id and points, and two flags. Its natural
 * ordering sorts by position, so sorting a list of boards puts higher positions first.
 */
package com.caltazo.ssp.models.challenges.scores.D107.carrom;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Boards implements Serializable,Comparable<Boards> {

public int position;
public String challengedById;
public int challengedByPoints;
public String challengedToId;
public int challengedToPoints;
/**
 * For is-prefixed booleans Lombok generates isTableHeader() and setTableHeader(), and likewise for
 * isSaved.
 */
public boolean isTableHeader;
public boolean isSaved;

    // Orders boards by descending position
    @Override
    public int compareTo(Boards b)  {
        // Example: position 5 against 2 returns -1, so 5 comes first; equal positions return 0 and
        // keep no set order.
        if (this.position > b.getPosition())
            return -1;
        else if (this.position < b.getPosition())
            return  1;
        else
            return 0;    }

}
