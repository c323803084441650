/*
 * Holds one player's golf results for a match: identity and display fields, a winner flag, an
 * overall total, four per-round totals, a stroke count, a completion flag and the detailed list of
 * Rounds, each holding its hole Scores. Every total is stored exactly as passed in or set. Nothing
 * here derives totalScore from the round totals, or the round totals from rounds, so callers must
 * keep them consistent. Cards sort alphabetically by player name, and toString expands the nested
 * rounds and scores.
 */
package com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf;

import java.io.Serializable;
import java.util.List;

public class GolfScoreCard implements Serializable, Comparable<GolfScoreCard> {
    public String userId;
    public String name;
    public String gender;
    public String icon;
    public boolean winner;
    public int totalScore;

    public int round1Total;
    public int round2Total;
    public int round3Total;
    public int round4Total;

    public int strokeNo;

    public boolean isAllRoundCompleted = false;

    /**
     * Held by reference, so later changes to the caller's list show through this card; null after
     * the no-arg constructor until setRounds is called.
     */
    public List<Rounds> rounds;

    /**
     * Assigns each argument straight to its field without checks or recomputation, so a totalScore
     * that disagrees with the round totals is kept as given.
     */
    public GolfScoreCard(String userId, String name, String gender, String icon, boolean winner, int totalScore, int round1Total, int round2Total, int round3Total, int round4Total, int strokeNo, boolean isAllRoundCompleted, List<Rounds> rounds) {
        this.userId = userId;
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

    public GolfScoreCard() {

    }

    @Override
    public int compareTo(GolfScoreCard o) {
        // Orders cards by name alphabetically, ignoring case: "bob" sorts after "Alice", and
        // "ALICE" ties with "alice". Scores, the winner flag and userId play no part. A null name
        // on either card makes compareToIgnoreCase throw NullPointerException.
        return name.compareToIgnoreCase(o.getName());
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

    public List<Rounds> getRounds() {
        return rounds;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAllRoundCompleted() {
        return isAllRoundCompleted;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setAllRoundCompleted(boolean allRoundCompleted) {
        isAllRoundCompleted = allRoundCompleted;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // The rounds list prints through its own toString, which for standard JDK lists calls
        // Rounds.toString and then Scores.toString, so one card can produce a long string.
        return "GolfScoreCard(userId=" + this.getUserId() + ", name=" + this.getName() + ", gender=" + this.getGender() + ", icon=" + this.getIcon() + ", winner=" + this.isWinner() + ", totalScore=" + this.getTotalScore() + ", round1Total=" + this.getRound1Total() + ", round2Total=" + this.getRound2Total() + ", round3Total=" + this.getRound3Total() + ", round4Total=" + this.getRound4Total() + ", strokeNo=" + this.getStrokeNo() + ", isAllRoundCompleted=" + this.isAllRoundCompleted() + ", rounds=" + this.getRounds() + ")";
    }
}
