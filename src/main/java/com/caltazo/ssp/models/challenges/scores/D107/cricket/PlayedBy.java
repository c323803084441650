/*
 * Groups three batsman ids and a run count in one serializable holder. Its public fields are read
 * and written directly by pass-through accessors.
 */
package com.caltazo.ssp.models.challenges.scores.D107.cricket;

import java.io.Serializable;

public class PlayedBy implements Serializable {

  /** Id of Batsman. */
  public String batsmanId;

  /** Id of New Batsman. */
  public String newBatsmanId;

  /** Id of last Batsman. */
  public String lastBatsmanId;

  /** Total run by this Batsman. */
  public int run;

  public PlayedBy() {
  }

  /**
   * Stores each argument unchanged. The three ids are independent Strings, so nothing stops two of
   * them from being equal or null, and run is not checked for sign.
   */
  public PlayedBy(String batsmanId, String newBatsmanId, String lastBatsmanId, int run) {
    this.batsmanId = batsmanId;
    this.newBatsmanId = newBatsmanId;
    this.lastBatsmanId = lastBatsmanId;
    this.run = run;
  }

  public String getBatsmanId() {
    return batsmanId;
  }

  public String getLastBatsmanId() {
    return lastBatsmanId;
  }

  public String getNewBatsmanId() {
    return newBatsmanId;
  }

  public int getRun() {
    return run;
  }

  public void setBatsmanId(String batsmanId) {
    this.batsmanId = batsmanId;
  }

  public void setLastBatsmanId(String lastBatsmanId) {
    this.lastBatsmanId = lastBatsmanId;
  }

  public void setNewBatsmanId(String newBatsmanId) {
    this.newBatsmanId = newBatsmanId;
  }

  public void setRun(int run) {
    this.run = run;
  }

  @Override
  public String toString() {
    return "PlayedBy(" +
            "batsmanId=" + getBatsmanId() +
            ", newBatsmanId=" + getNewBatsmanId() +
            ", lastBatsmanId=" + getLastBatsmanId() +
            ", run=" + getRun() +
            ')';
  }
}
