/*
 * Holds the running state of one cricket innings: the two team ids, counters for runs, overs,
 * balls and wickets, and lists of batsmen, bowlers and overs. Every field is public and can also
 * be reached through plain getters and setters, so code may read or write either way with the same
 * effect. No method checks a value or works one out from another. For example, totalRun is not
 * summed from overs or batsmen, and overCompleted is not kept in step with currentOver or ballNo.
 */
package com.caltazo.ssp.models.challenges.scores.D107.cricket;

import java.io.Serializable;
import java.util.List;

public class FirstInningScoreCard implements Serializable {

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
   * Leaves every int at 0 and the ids and lists null, so a caller must set the lists before
   * iterating over them.
   */
  public FirstInningScoreCard() {
  }

  /**
   * Assigns each argument to the matching field without checks or copies. A list passed in stays
   * shared with the caller, so later changes to it show up here.
   */
  public FirstInningScoreCard(String battingTeamId, String bowlingTeamId, int totalRun, int overCompleted, int currentOver, int ballNo, int wicketFall, List<Batsman> batsmen, List<Bowler> bowlers, List<Over> overs) {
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
    // Reads each value through its getter and prints nested lists through their elements'
    // toString; a null list prints as null.
    return "FirstInningScoreCard(" +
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
