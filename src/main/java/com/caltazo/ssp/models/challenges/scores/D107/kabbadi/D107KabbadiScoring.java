/*
 * Holds one kabbadi scoring state as a serializable pair of team score cards, one for each side of
 * a challenge, plus an integer stroke counter. The unqualified TeamScoreCard here resolves to the
 * kabbadi package's own class, not the rugby class of the same name.
 */
package com.caltazo.ssp.models.challenges.scores.D107.kabbadi;

import java.io.Serializable;

public class D107KabbadiScoring implements Serializable {
    /**
     * Public field, so callers may assign it directly as well as through the setter, and the two
     * routes have the same effect.
     */
    public TeamScoreCard challengedByScoreCard;
    public TeamScoreCard challengedToScoreCard;
    public int strokeNo;

    public D107KabbadiScoring() {
    }

    public D107KabbadiScoring(TeamScoreCard challengedByScoreCard, TeamScoreCard challengedToScoreCard, int strokeNo) {
        this.challengedByScoreCard = challengedByScoreCard;
        this.challengedToScoreCard = challengedToScoreCard;
        this.strokeNo = strokeNo;
    }

    public TeamScoreCard getChallengedByScoreCard() {
        return challengedByScoreCard;
    }

    public TeamScoreCard getChallengedToScoreCard() {
        return challengedToScoreCard;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public void setChallengedByScoreCard(TeamScoreCard challengedByScoreCard) {
        this.challengedByScoreCard = challengedByScoreCard;
    }

    public void setChallengedToScoreCard(TeamScoreCard challengedToScoreCard) {
        this.challengedToScoreCard = challengedToScoreCard;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    @Override
    public String toString() {
        // Each nested score card prints through its own toString, and a null card prints as "null"
        // under string concatenation.
        return "D107KabbadiScoring(challengedByScoreCard=" + getChallengedByScoreCard() + ", challengedToScoreCard=" + getChallengedToScoreCard() + ", strokeNo=" + getStrokeNo() + ")";
    }
}
