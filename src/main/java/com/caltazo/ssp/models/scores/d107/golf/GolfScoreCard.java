/*
 * Holds one player's golf score: a stroke count, four fixed round-total slots, an overall total, a
 * winner flag and the list of Rounds with their per-hole Scores. All values are stored exactly as
 * set; no method sums the round totals into totalScore, reads them from rounds, or sets
 * allRoundCompleted once the last round is filled. Callers keep the round1Total to round4Total
 * slots and the rounds list in step themselves.
 */
package com.caltazo.ssp.models.scores.d107.golf;

import java.io.Serializable;
import java.util.List;

public class GolfScoreCard implements Serializable {
    public String challengedToId;
    public boolean winner;
    public int totalScore;
    /**
     * Four slots whatever the size of rounds; a card built after two rounds leaves round3Total and
     * round4Total at 0.
     */
    public int round1Total;
    public int round2Total;
    public int round3Total;
    public int round4Total;
    public int strokeNo;
    /**
     * The explicit false matches the Java default and only matters for the no-arg constructor,
     * since the full constructor overwrites it.
     */
    public boolean allRoundCompleted = false;
    public List<Rounds> rounds;

    public GolfScoreCard() {
    }

    /**
     * Parameters are positional: seven of them are int, so swapping two round totals compiles
     * silently. The rounds list reference is kept, not copied.
     */
    public GolfScoreCard(String challengedToId, boolean winner, int totalScore, int round1Total, int round2Total, int round3Total, int round4Total, int strokeNo, boolean allRoundCompleted, List<Rounds> rounds) {
        this.challengedToId = challengedToId;
        this.winner = winner;
        this.totalScore = totalScore;
        this.round1Total = round1Total;
        this.round2Total = round2Total;
        this.round3Total = round3Total;
        this.round4Total = round4Total;
        this.strokeNo = strokeNo;
        this.allRoundCompleted = allRoundCompleted;
        this.rounds = rounds;
    }

    public String getChallengedToId() {
        return challengedToId;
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

    public boolean isAllRoundCompleted() {
        return allRoundCompleted;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setAllRoundCompleted(boolean allRoundCompleted) {
        this.allRoundCompleted = allRoundCompleted;
    }

    public void setChallengedToId(String challengedToId) {
        this.challengedToId = challengedToId;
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
        // rounds prints through each Rounds toString, which in turn prints its Scores, so the
        // output grows with the number of holes.
        return "GolfScoreCard(challengedToId=" + this.getChallengedToId() + ", winner=" + this.isWinner() + ", totalScore=" + this.getTotalScore() + ", round1Total=" + this.getRound1Total() + ", round2Total=" + this.getRound2Total() + ", round3Total=" + this.getRound3Total() + ", round4Total=" + this.getRound4Total() + ", strokeNo=" + this.getStrokeNo() + ", allRoundCompleted=" + this.isAllRoundCompleted() + ", rounds=" + this.getRounds() + ")";
    }
}
