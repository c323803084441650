/*
 * Describes one golf round by its number, a stored total, a saved flag and its list of Scores, and
 * gives rounds a natural order by round number. The total is kept as supplied rather than summed
 * from scores.
 */
package com.caltazo.ssp.models.challenges.scores.D107.golf;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds> {

  /** Round Number. */
  public int roundNo;

  /** Total of Round. */
  public int total;

  /** Whether this round is saved. */
  public boolean saved;

  /** Scores of this round. */
  public List<Scores> scores;

  public Rounds() {
  }

  public Rounds(int roundNo, int total, boolean saved, List<Scores> scores) {
    this.roundNo = roundNo;
    this.total = total;
    this.saved = saved;
    this.scores = scores;
  }

  /** Orders rounds by descending round number; never reports equality. */
  @Override
  public int compareTo(Rounds other) {

    // Trace: round 4 against round 2 returns -1 and round 2 against round 4 returns 1, so a sorted
    // list reads 4, 3, 2, 1. The other round must be non-null because its getter is called.
    if (this.roundNo > other.getRoundNo()) {
      return -1;
    }
    return 1;
  }

  public int getRoundNo() {
    return roundNo;
  }

  public List<Scores> getScores() {
    return scores;
  }

  public int getTotal() {
    return total;
  }

  public boolean isSaved() {
    return saved;
  }

  public void setRoundNo(int roundNo) {
    this.roundNo = roundNo;
  }

  public void setSaved(boolean saved) {
    this.saved = saved;
  }

  public void setScores(List<Scores> scores) {
    this.scores = scores;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  @Override
  public String toString() {
    return "Rounds(" +
            "roundNo=" + getRoundNo() +
            ", total=" + getTotal() +
            ", saved=" + isSaved() +
            ", scores=" + getScores() +
            ')';
  }
}
