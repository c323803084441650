/*
 * Holds one golf player's score card: the player id, a winner flag, an overall total, four
 * separate round totals, a stroke number, a completion flag and the list of Rounds, each carrying
 * its own per-hole Scores. Every field is public and also reachable through plain getters and
 * setters, so callers may read or write either way. Nothing here derives totalScore or the round
 * totals from rounds or from each other; each value holds only what was last set. Rounds and
 * Scores implement Serializable as well, so a whole card can be serialized.
 */
package com.caltazo.ssp.models.scores.tt5;

import java.io.Serializable;
import java.util.List;

public class GolfScoreCard implements Serializable{

    public String userId;            // user id of the player.
    public boolean winner;           // became a winner or looser.
    /**
     * Not kept in step with round1Total to round4Total here: setting a round total leaves
     * totalScore unchanged, so the two stay consistent only if the caller updates both.
     */
    public int totalScore;           // total score of golf user for the complete game.
    public int round1Total;          // round 1 total.
    public int round2Total;          // round 2 total.
    public int round3Total;          // round 3 total.
    public int round4Total;          // round 4 total.
    public int strokeNo;             // stroke number.
    /**
     * Starts false for the no-arg constructor; the all-arguments constructor overwrites it with
     * whatever value is passed.
     */
    public boolean allRoundCompleted = false;  // is all round is played?
    /**
     * Null after the no-arg constructor until setRounds is called, so readers of getRounds must
     * allow for null.
     */
    public List<Rounds> rounds;      // list of rounds

    /**
     * Constructor
     */
    public GolfScoreCard(){}

    /**
     * All Arguments Constructor
     */
    public GolfScoreCard(String userId, boolean winner, int totalScore, int round1Total, int round2Total, int round3Total, int round4Total, int strokeNo, boolean allRoundCompleted, List<Rounds> rounds) {
        this.userId = userId;
        this.winner = winner;
        this.totalScore = totalScore;
        this.round1Total = round1Total;
        this.round2Total = round2Total;
        this.round3Total = round3Total;
        this.round4Total = round4Total;
        this.strokeNo = strokeNo;
        this.allRoundCompleted = allRoundCompleted;
        // Stores the caller's list reference itself rather than a copy, so later changes to that
        // list show through this card and through getRounds.
        this.rounds = rounds;
    }

    public boolean isAllRoundCompleted() {
        return allRoundCompleted;
    }

    public boolean isWinner() {
        return winner;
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


    public void setAllRoundCompleted(boolean allRoundCompleted) {
        this.allRoundCompleted = allRoundCompleted;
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
}
