/*
 * Bundles the two golf score cards of a challenge, one ChallengedByScoreCard and one
 * ChallengedToScoreCard, into a single serializable value. It only holds references: nothing here
 * compares the cards, picks a winner or keeps the two in step.
 */
package com.caltazo.ssp.models.challenges.scores.D107.golf;

import java.io.Serializable;

public class D107GolfScoring implements Serializable {

  public ChallengedByScoreCard challengedByScoreCard;

  public ChallengedToScoreCard challengedToScoreCard;

  public D107GolfScoring() {
  }

  /**
   * Stores both cards by reference. Either may be null, and toString then prints null for that
   * side.
   */
  public D107GolfScoring(ChallengedByScoreCard challengedByScoreCard, ChallengedToScoreCard challengedToScoreCard) {
    this.challengedByScoreCard = challengedByScoreCard;
    this.challengedToScoreCard = challengedToScoreCard;
  }

  public ChallengedByScoreCard getChallengedByScoreCard() {
    return challengedByScoreCard;
  }

  public ChallengedToScoreCard getChallengedToScoreCard() {
    return challengedToScoreCard;
  }

  public void setChallengedByScoreCard(ChallengedByScoreCard challengedByScoreCard) {
    this.challengedByScoreCard = challengedByScoreCard;
  }

  public void setChallengedToScoreCard(ChallengedToScoreCard challengedToScoreCard) {
    this.challengedToScoreCard = challengedToScoreCard;
  }

  @Override
  public String toString() {
    return "D107GolfScoring(" +
            "challengedByScoreCard=" + getChallengedByScoreCard() +
            ", challengedToScoreCard=" + getChallengedToScoreCard() +
            ')';
  }
}
