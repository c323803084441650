/*
 * Records one baseball round: per-side ids and inning scores, hit, run and wicket counts, an
 * innings count, a tableViewType code, a winner id, undo entries and a saved flag, with rounds
 * ordered by position.
 */
package com.caltazo.ssp.models.challenges.scores.D107.baseball;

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
    public int challengedByInningScore;
    public int challengedHits;
    public int challengedRun;
    public int challengedWickets;
    public String challengedToId;
    public int challengedToInningScore;
    public int noOfInnings;
    public int tableViewType;
    public String winnerId;
    public List<ToUndo> toUndoList;
    public boolean isSaved;

    /**
     * Orders by position through comparisons rather than subtraction, which avoids int overflow;
     * for example, position 2 against 5 returns -1, and equal positions return 0.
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
