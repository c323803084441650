/*
 * Keeps a golf score card for the user identified by challengedToId, with the same fields and
 * behaviour as ChallengedByScoreCard apart from that id. It stores identity data, winner and
 * completion flags, an overall total, four per-round totals, a stroke count and a list of Rounds.
 * Nothing here computes totals, compares against the other card or sets winner; callers supply
 * every value. The two classes share no supertype, so changes must be made in both.
 */
package com.caltazo.ssp.models.challenges.scores.D107.golf;

import java.io.Serializable;
import java.util.List;

public class ChallengedToScoreCard implements Serializable {

  /** Id of User. */
  public String challengedToId;

  /** Name of User. */
  public String name;

  /** Gender of User. */
  public String gender;

  /** Icon of user. */
  public String icon;

  /**
   * Starts false unless the full constructor, setAllRoundCompleted or a direct field write changes
   * it. Because the getter is named isAllRoundCompleted, bean tools see a property named
   * allRoundCompleted.
   */
  public boolean isAllRoundCompleted = false;

  /** Status of winning. */
  public boolean winner;

  /** All Round Total Score. */
  public int totalScore;

  /** Round 1 Total Score. */
  public int round1Total;

  /** Round 2 Total Score. */
  public int round2Total;

  /** Round 3 Total Score. */
  public int round3Total;

  /** Round 4 Total Score. */
  public int round4Total;

  /** Number of stroke. */
  public int strokeNo;

  /** List of all rounds. */
  public List<Rounds> rounds;

  public ChallengedToScoreCard() {
  }

  /**
   * Arguments are positional and run winner, totalScore, the four round totals, strokeNo, then
   * isAllRoundCompleted and rounds, which differs from the field declaration order. Swapping two
   * int arguments still compiles. The rounds list is kept by reference, not copied.
   */
  public ChallengedToScoreCard(String challengedToId, String name, String gender, String icon, boolean winner, int totalScore, int round1Total, int round2Total, int round3Total, int round4Total, int strokeNo, boolean isAllRoundCompleted, List<Rounds> rounds) {
    this.challengedToId = challengedToId;
    this.name = name;
    this.gender = gender;
    this.icon = icon;
    this.winner = winner;
    this.totalScore = totalScore;
    this.round1Total = round1Total;
    this.round2Total = round2Total;
    this.round3Total = round3Total;
    this.round4Total = round4Total;
    this.strokeNo = strokeNo;
    this.isAllRoundCompleted = isAllRoundCompleted;
    this.rounds = rounds;
  }

  public String getChallengedToId() {
    return challengedToId;
  }

  public String getGender() {
    return gender;
  }

  public String getIcon() {
    return icon;
  }

  public String getName() {
    return name;
  }

  public int getRound1Total() {
    return round1Total;
  }

  public int getRound2Total() {
    return round2Total;
  }

  public int getRound3Total() {
    return round3Total;
  }

  public int getRound4Total() {
    return round4Total;
  }

  /**
   * Gives back the live list. Callers that sort it rely on Rounds.compareTo, which places round 4
   * before round 1.
   */
  public List<Rounds> getRounds() {
    return rounds;
  }

  public int getStrokeNo() {
    return strokeNo;
  }

  public int getTotalScore() {
    return totalScore;
  }

  public boolean isAllRoundCompleted() {
    return isAllRoundCompleted;
  }

  public boolean isWinner() {
    return winner;
  }

  /**
   * Writes the field directly; the parameter name lacks the is prefix, so no this qualifier is
   * needed.
   */
  public void setAllRoundCompleted(boolean allRoundCompleted) {
    isAllRoundCompleted = allRoundCompleted;
  }

  public void setChallengedToId(String challengedToId) {
    this.challengedToId = challengedToId;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRound1Total(int round1Total) {
    this.round1Total = round1Total;
  }

  public void setRound2Total(int round2Total) {
    this.round2Total = round2Total;
  }

  public void setRound3Total(int round3Total) {
    this.round3Total = round3Total;
  }

  public void setRound4Total(int round4Total) {
    this.round4Total = round4Total;
  }

  public void setRounds(List<Rounds> rounds) {
    this.rounds = rounds;
  }

  public void setStrokeNo(int strokeNo) {
    this.strokeNo = strokeNo;
  }

  public void setTotalScore(int totalScore) {
    this.totalScore = totalScore;
  }

  public void setWinner(boolean winner) {
    this.winner = winner;
  }

  @Override
  public String toString() {
    // Prints both boolean flags through their is-style getters and the rounds through each
    // Rounds.toString, which in turn prints its Scores.
    return "ChallengedToScoreCard(" +
            "challengedToId=" + getChallengedToId() +
            ", name=" + getName() +
            ", gender=" + getGender() +
            ", icon=" + getIcon() +
            ", winner=" + isWinner() +
            ", totalScore=" + getTotalScore() +
            ", round1Total=" + getRound1Total() +
            ", round2Total=" + getRound2Total() +
            ", round3Total=" + getRound3Total() +
            ", round4Total=" + getRound4Total() +
            ", strokeNo=" + getStrokeNo() +
            ", isAllRoundCompleted=" + isAllRoundCompleted() +
            ", rounds=" + getRounds() +
            ')';
  }
}
