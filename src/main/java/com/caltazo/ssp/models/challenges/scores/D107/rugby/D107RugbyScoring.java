/*
 * Holds one rugby scoring state as a serializable pair of team score cards and a stroke counter.
 * TeamScoreCard here is the rugby package's class, which tracks goals and per-player scores, not
 * the kabbadi card of the same simple name.
 */
package com.caltazo.ssp.models.challenges.scores.D107.rugby;

import java.io.Serializable;

public class D107RugbyScoring implements Serializable {
    public TeamScoreCard challengedByScoreCard;
    public TeamScoreCard challengedToScoreCard;
    /**
     * Kept at match level. Each PlayerScores entry also carries its own strokeNo, and nothing here
     * keeps the two values in step.
     */
    public int strokeNo;

    public D107RugbyScoring() {
    }

    public D107RugbyScoring(TeamScoreCard challengedByScoreCard, TeamScoreCard challengedToScoreCard, int strokeNo) {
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
        return "D107RugbyScoring(challengedByScoreCard=" + getChallengedByScoreCard() + ", challengedToScoreCard=" + getChallengedToScoreCard() + ", strokeNo=" + getStrokeNo() + ")";
    }
}
