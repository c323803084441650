/*
 * Holds the running state of a second cricket innings with exactly the same fields, accessors and
 * behaviour as FirstInningScoreCard. The two classes share no supertype other than Object and
 * Serializable. A change to one, such as a new counter, must therefore be repeated in the other,
 * and neither can be passed where the other is expected. As in that class, every field is public,
 * nothing is validated, and values such as totalRun or wicketFall are stored as given rather than
 * computed from the overs list.
 */
package com.caltazo.ssp.models.challenges.scores.D107.cricket;

import java.io.Serializable;
import java.util.List;

public class SecondInningScoreCard implements Serializable {

  /** Id of batting Team. */
  public String battingTeamId;

  /** Id of bowling Team. */
  public String bowlingTeamId;

  /** Total run in this inning. */
  public int totalRun;

  /** Over Completed. */
  public int overCompleted;

  /** Current Over. */
  public int currentOver;

  /** Ball No. */
  public int ballNo;

  /** Total wicket fallen. */
  public int wicketFall;

  /** Currently List of Batsmen. */
  public List<Batsman> batsmen;

  /** Currently List of Bowlers. */
  public List<Bowler> bowlers;

  /** All Over played in this Innings. */
  public List<Over> overs;

  /**
   * Gives zeroed counters and null ids and lists, so callers must fill in the lists before use.
   */
  public SecondInningScoreCard() {
  }

  /**
   * Keeps the argument lists by reference, so the caller and this card share one list. The
   * parameter order matches FirstInningScoreCard's constructor.
   */
  public SecondInningScoreCard(String battingTeamId, String bowlingTeamId, int totalRun, int overCompleted, int currentOver, int ballNo, int wicketFall, List<Batsman> batsmen, List<Bowler> bowlers, List<Over> overs) {
    this.battingTeamId = battingTeamId;
    this.bowlingTeamId = bowlingTeamId;
    this.totalRun = totalRun;
    this.overCompleted = overCompleted;
    this.currentOver = currentOver;
    this.ballNo = ballNo;
    this.wicketFall = wicketFall;
    this.batsmen = batsmen;
    this.bowlers = bowlers;
    this.overs = overs;
  }

  public int getBallNo() {
    return ballNo;
  }

  public List<Batsman> getBatsmen() {
    return batsmen;
  }

  public String getBattingTeamId() {
    return battingTeamId;
  }

  public List<Bowler> getBowlers() {
    return bowlers;
  }

  public String getBowlingTeamId() {
    return bowlingTeamId;
  }

  public int getCurrentOver() {
    return currentOver;
  }

  public int getOverCompleted() {
    return overCompleted;
  }

  public List<Over> getOvers() {
    return overs;
  }

  public int getTotalRun() {
    return totalRun;
  }

  public int getWicketFall() {
    return wicketFall;
  }

  public void setBallNo(int ballNo) {
    this.ballNo = ballNo;
  }

  public void setBatsmen(List<Batsman> batsmen) {
    this.batsmen = batsmen;
  }

  public void setBattingTeamId(String battingTeamId) {
    this.battingTeamId = battingTeamId;
  }

  public void setBowlers(List<Bowler> bowlers) {
    this.bowlers = bowlers;
  }

  public void setBowlingTeamId(String bowlingTeamId) {
    this.bowlingTeamId = bowlingTeamId;
  }

  public void setCurrentOver(int currentOver) {
    this.currentOver = currentOver;
  }

  public void setOverCompleted(int overCompleted) {
    this.overCompleted = overCompleted;
  }

  /**
   * Replaces the list reference and leaves the old list object untouched.
   */
  public void setOvers(List<Over> overs) {
    this.overs = overs;
  }

  public void setTotalRun(int totalRun) {
    this.totalRun = totalRun;
  }

  public void setWicketFall(int wicketFall) {
    this.wicketFall = wicketFall;
  }

  @Override
  public String toString() {
    // Labels the output with this class's name, so logs can tell the two card types apart even
    // though their fields are identical.
    return "SecondInningScoreCard(" +
            "battingTeamId=" + getBattingTeamId() +
            ", bowlingTeamId=" + getBowlingTeamId() +
            ", totalRun=" + getTotalRun() +
            ", overCompleted=" + getOverCompleted() +
            ", currentOver=" + getCurrentOver() +
            ", ballNo=" + getBallNo() +
            ", wicketFall=" + getWicketFall() +
            ", batsmen=" + getBatsmen() +
            ", bowlers=" + getBowlers() +
            ", overs=" + getOvers() +
            ')';
  }
}
