/*
 * Holds the state of one D106 challenge as a plain mutable record: start and end time strings, one
 * TeamScoreCard per side, and a stroke counter. Each TeamScoreCard in turn holds its side's
 * PlayerScores, and every class at these levels implements Serializable. Nothing here computes or
 * validates values; callers fill fields through the constructor, the setters or direct public
 * access.
 */
package com.caltazo.ssp.models.challenges.scores.D106;


import java.io.Serializable;

public class D106Scoring implements Serializable {

    /**
     * Times are kept as raw strings; no format is parsed or checked here, so comparing or ordering
     * them is up to the caller.
     */
    public String startTime;
    public String endTime;
    public TeamScoreCard challengedByScoreCard;
    public TeamScoreCard challengedToScoreCard;
    /**
     * This is 0 after the no-argument constructor, and the class never changes it on its own.
     */
    public int strokeNo;

    public D106Scoring() {
    }

    public D106Scoring(String startTime, String endTime, TeamScoreCard challengedByScoreCard,
                       TeamScoreCard challengedToScoreCard, int strokeNo) {
        this.startTime = startTime;
        this.endTime = endTime;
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

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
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

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so each nested card prints through its own toString
        // and a null field prints as "null".
        return new StringBuilder("D106Scoring(startTime=").append(getStartTime()).append(", endTime=").append
                (getEndTime()).append(", challengedByScoreCard=").append(getChallengedByScoreCard()).append(", challengedToScoreCard=").append(getChallengedToScoreCard()).append(", strokeNo=").append(getStrokeNo()).append(")").toString();
    }
}
