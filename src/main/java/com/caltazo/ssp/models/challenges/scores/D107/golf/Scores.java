package com.caltazo.ssp.models.challenges.scores.D107.golf;

import java.io.Serializable;

/**
 * Ordering is by holeNo only; value and stroke fields are ignored.
 */
public class Scores implements Serializable, Comparable<Scores> {

  /** Hole Number. */
  public int holeNo;

  /** Value of Score. */
  public int value;

  /** Previous value of Score. */
  public int oldValue;

  /** Previous number of strokes. */
  public int oldStokeNo;

  /** Number of strokes. */
  public int strokeNo;

  public Scores() {
  }

  /**
   * Old values are stored alongside the current ones as given; nothing here keeps them in step.
   */
  public Scores(int holeNo, int value, int oldValue, int oldStokeNo, int strokeNo) {
    this.holeNo = holeNo;
    this.value = value;
    this.oldValue = oldValue;
    this.oldStokeNo = oldStokeNo;
    this.strokeNo = strokeNo;
  }

  /** Orders scores by descending hole number; equal hole numbers compare as 0. */
  @Override
  public int compareTo(Scores other) {

    // Higher hole numbers sort first, e.g. holes 1, 3, 2 sort as 3, 2, 1.
    return Integer.compare(other.getHoleNo(), this.holeNo);
  }

  public int getHoleNo() {
    return holeNo;
  }

  public int getOldStokeNo() {
    return oldStokeNo;
  }

  public int getOldValue() {
    return oldValue;
  }

  public int getStrokeNo() {
    return strokeNo;
  }

  public int getValue() {
    return value;
  }

  public void setHoleNo(int holeNo) {
    this.holeNo = holeNo;
  }

  public void setOldStokeNo(int oldStokeNo) {
    this.oldStokeNo = oldStokeNo;
  }

  public void setOldValue(int oldValue) {
    this.oldValue = oldValue;
  }

  public void setStrokeNo(int strokeNo) {
    this.strokeNo = strokeNo;
  }

  public void setValue(int value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return "Scores(" +
            "holeNo=" + getHoleNo() +
            ", value=" + getValue() +
            ", oldValue=" + getOldValue() +
            ", oldStokeNo=" + getOldStokeNo() +
            ", strokeNo=" + getStrokeNo() +
            ')';
  }
}
