/*
 * Describes one over as its number, the bowler's id and the list of balls bowled in it. It only
 * holds data: the getters and setters read and write the fields directly, and nothing checks that
 * the balls, bowler or over number agree with each other.
 */
package com.caltazo.ssp.models.challenges.scores.D107.cricket;

import java.io.Serializable;
import java.util.List;

public class Over implements Serializable {

  /** Number of over. */
  public int overNo;

  /** Id of bowler. */
  public String bowlerID;

  /** Balls played in this Over. */
  public List<Ball> balls;

  public Over() {
  }

  public Over(int overNo, String bowlerID, List<Ball> balls) {
    this.overNo = overNo;
    this.bowlerID = bowlerID;
    this.balls = balls;
  }

  public List<Ball> getBalls() {
    return balls;
  }

  public String getBowlerID() {
    return bowlerID;
  }

  public int getOverNo() {
    return overNo;
  }

  public void setBalls(List<Ball> balls) {
    this.balls = balls;
  }

  public void setBowlerID(String bowlerID) {
    this.bowlerID = bowlerID;
  }

  public void setOverNo(int overNo) {
    this.overNo = overNo;
  }

  @Override
  public String toString() {
    return "Over(" +
            "overNo=" + getOverNo() +
            ", bowlerID=" + getBowlerID() +
            ", balls=" + getBalls() +
            ')';
  }
}
