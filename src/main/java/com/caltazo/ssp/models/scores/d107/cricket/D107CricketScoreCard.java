/*
 * Gathers the whole state of a cricket match score: a result card per team, a scorecard for each
 * innings, and match-level counters and names. Nested data runs from here through
 * FirstInningScoreCard to its Over, Ball, Batsman and Bowler lists. All of these are held as the
 * references passed in, so changes made to those objects elsewhere show through. toString walks
 * the whole tree by calling each member's toString.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;

public class D107CricketScoreCard implements Serializable {
    public CricketScoreCard byCricketScoreCard;
    public CricketScoreCard toCricketScoreCard;
    public FirstInningScoreCard firstInningScoreCard;
    public SecondInningScoreCard secondInningScoreCard;
    /**
     * A match-level counter kept apart from Ball.strokeNo. This class neither updates nor compares
     * the two.
     */
    public int strokeNo;
    /**
     * Stored as given. No check links it to the over counters kept in the innings cards.
     */
    public int overs;
    /**
     * A plain int with no range check, so any value is accepted. The class does not pick between
     * the two inning cards based on it.
     */
    public int currentInning;
    /**
     * A string set by the caller. Nothing here checks it against either team card's teamId.
     */
    public String firstBattingTeam;
    public String manOfTheMatch;

    public D107CricketScoreCard() {
    }

    public D107CricketScoreCard(CricketScoreCard byCricketScoreCard, CricketScoreCard toCricketScoreCard, FirstInningScoreCard firstInningScoreCard, SecondInningScoreCard secondInningScoreCard, int strokeNo, int overs, int currentInning, String firstBattingTeam, String manOfTheMatch) {
        this.byCricketScoreCard = byCricketScoreCard;
        this.toCricketScoreCard = toCricketScoreCard;
        this.firstInningScoreCard = firstInningScoreCard;
        this.secondInningScoreCard = secondInningScoreCard;
        this.strokeNo = strokeNo;
        this.overs = overs;
        this.currentInning = currentInning;
        this.firstBattingTeam = firstBattingTeam;
        this.manOfTheMatch = manOfTheMatch;
    }

    public CricketScoreCard getByCricketScoreCard() {
        return byCricketScoreCard;
    }

    public int getCurrentInning() {
        return currentInning;
    }

    public String getFirstBattingTeam() {
        return firstBattingTeam;
    }

    public FirstInningScoreCard getFirstInningScoreCard() {
        return firstInningScoreCard;
    }

    public String getManOfTheMatch() {
        return manOfTheMatch;
    }

    public int getOvers() {
        return overs;
    }

    public SecondInningScoreCard getSecondInningScoreCard() {
        return secondInningScoreCard;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public CricketScoreCard getToCricketScoreCard() {
        return toCricketScoreCard;
    }

    public void setByCricketScoreCard(CricketScoreCard byCricketScoreCard) {
        this.byCricketScoreCard = byCricketScoreCard;
    }

    public void setCurrentInning(int currentInning) {
        this.currentInning = currentInning;
    }

    public void setFirstBattingTeam(String firstBattingTeam) {
        this.firstBattingTeam = firstBattingTeam;
    }

    public void setFirstInningScoreCard(FirstInningScoreCard firstInningScoreCard) {
        this.firstInningScoreCard = firstInningScoreCard;
    }

    public void setManOfTheMatch(String manOfTheMatch) {
        this.manOfTheMatch = manOfTheMatch;
    }

    public void setOvers(int overs) {
        this.overs = overs;
    }

    public void setSecondInningScoreCard(SecondInningScoreCard secondInningScoreCard) {
        this.secondInningScoreCard = secondInningScoreCard;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setToCricketScoreCard(CricketScoreCard toCricketScoreCard) {
        this.toCricketScoreCard = toCricketScoreCard;
    }

    /**
     * The output can grow large, because it includes every over, ball, batsman and bowler from the
     * first-inning card.
     */
    @Override
    public String toString() {
        return "D107CricketScoreCard(byCricketScoreCard=" + this.getByCricketScoreCard() + ", toCricketScoreCard=" + this.getToCricketScoreCard() + ", firstInningScoreCard=" + this.getFirstInningScoreCard() + ", secondInningScoreCard=" + this.getSecondInningScoreCard() + ", strokeNo=" + this.getStrokeNo() + ", overs=" + this.getOvers() + ", currentInning=" + this.getCurrentInning() + ", firstBattingTeam=" + this.getFirstBattingTeam() + ", manOfTheMatch=" + this.getManOfTheMatch() + ")";
    }
}
