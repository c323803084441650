/*
 * Keeps one participant's golf score card: identity fields (id, name, gender, icon), a winner
 * flag, a completion flag, an overall total, four per-round totals, a stroke count and the list of
 * Rounds. It is a passive serializable holder, and every setter and constructor argument is stored
 * as given. No method sums the round totals into totalScore, checks rounds against round1Total to
 * round4Total, or decides winner. ChallengedToScoreCard has the same shape apart from its id
 * field.
 */
package com.caltazo.ssp.models.challenges.scores.D107.golf;

import java.io.Serializable;
import java.util.List;

public class ChallengedByScoreCard implements Serializable {

  /** Id of User. */
  public String challengedById;

  /** Name of User. */
  public String name;

  /** Gender of User. */
  public String gender;

  /** Icon of user. */
  public String icon;

  /**
   * Set to false explicitly, and the no-arg constructor keeps that value. Under bean naming, the
   * accessors isAllRoundCompleted and setAllRoundCompleted map to a property called
   * allRoundCompleted, not to the field's own name.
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

  public ChallengedByScoreCard() {
  }

  /**
   * The parameter order differs from the field declaration order: winner comes before totalScore,
   * and isAllRoundCompleted sits between strokeNo and rounds, so positional callers must follow
   * this signature. Values are not reconciled; for example, round totals 70, 72, 0, 0 with a
   * totalScore of 150 are stored exactly as given.
   */
  public ChallengedByScoreCard(String challengedById, String name, String gender, String icon, boolean winner, int totalScore, int round1Total, int round2Total, int round3Total, int round4Total, int strokeNo, boolean isAllRoundCompleted, List<Rounds> rounds) {
    this.challengedById = challengedById;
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

  public String getChallengedById() {
    return challengedById;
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
   * Returns the stored list itself, so sorting or editing it changes this card. Collections.sort
   * on it puts higher round numbers first through Rounds.compareTo.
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
   * Needs no this prefix because the parameter name differs from the field name.
   */
  public void setAllRoundCompleted(boolean allRoundCompleted) {
    isAllRoundCompleted = allRoundCompleted;
  }

  public void setChallengedById(String challengedById) {
    this.challengedById = challengedById;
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
    return "ChallengedByScoreCard(" +
            "challengedById=" + getChallengedById() +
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
