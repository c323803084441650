/*
 * Serializable row for one beach volleyball round: a position, each side's id and points, a winner
 * id, a table-header flag, a saved flag and a list of ToUndo entries. Rows sort by ascending
 * position.
 */
package com.caltazo.ssp.models.challenges.scores.D107.beachvolleyball;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
public class Rounds implements Serializable, Comparable<Rounds> {

    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    /**
     * For boolean fields whose names start with "is", Lombok generates isTableHeader() and
     * setTableHeader() without doubling the prefix. The same applies to isSaved.
     */
    public boolean isTableHeader;
    public String winnerId;
    /**
     * This list resolves to the beachvolleyball ToUndo in this package, not to the baseball one.
     */
    public List<ToUndo> toUndoList;
    public boolean isSaved;

    public Rounds() {
    }

    public Rounds(int position, String challengedById, int challengedByPoints, String challengedToId,
                  int challengedToPoints, boolean isTableHeader, String winnerId,
                  List<ToUndo> toUndoList, boolean isSaved) {
        this.position = position;
        this.challengedById = challengedById;
        this.challengedByPoints = challengedByPoints;
        this.challengedToId = challengedToId;
        this.challengedToPoints = challengedToPoints;
        this.isTableHeader = isTableHeader;
        this.winnerId = winnerId;
        this.toUndoList = toUndoList;
        this.isSaved = isSaved;
    }

    /**
     * Sorts by ascending position: position 1 compared with position 2 returns -1. This is the
     * reverse of the PlayerScores ordering.
     */
    @Override
    public int compareTo(Rounds rounds) {
        if (this.position > rounds.getPosition()) return 1;
        else if (this.position < rounds.getPosition()) return -1;
        else return 0;
    }
}
