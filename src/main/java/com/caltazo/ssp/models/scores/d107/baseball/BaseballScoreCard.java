/*
 * Holds one baseball team's totals, hits and runs, together with its team id and a winner flag.
 * They are public fields with plain getters and setters and no validation.
 */
package com.caltazo.ssp.models.scores.d107.baseball;

import java.io.Serializable;

public class BaseballScoreCard implements Serializable {
    public int totalHits, totalRuns;
    public String teamId;
    public boolean winner;

    public BaseballScoreCard() {
    }

    /**
     * The indicator argument is stored as winner; nothing here compares runs between teams, so the
     * flag stays whatever the caller passes.
     */
    public BaseballScoreCard(int totalHits, int totalRuns, String teamId, boolean indicator) {
        this.totalHits = totalHits;
        this.totalRuns = totalRuns;
        this.teamId = teamId;
        this.winner = indicator;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public int getTotalRuns() {
        return totalRuns;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public void setTotalRuns(int totalRuns) {
        this.totalRuns = totalRuns;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order, and a null teamId appears as "null".
        return "BaseballScoreCard(totalHits=" + this.getTotalHits() + ", totalRuns=" + this.getTotalRuns() + ", teamId=" + this.getTeamId() + ", winner=" + this.isWinner() + ")";
    }
}
