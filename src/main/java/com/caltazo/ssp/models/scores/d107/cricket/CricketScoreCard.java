/*
 * Holds one team's outcome in a cricket match: a team id and a winner flag. D107CricketScoreCard
 * keeps one of these for each side.
 */
package com.caltazo.ssp.models.scores.d107.cricket;

import java.io.Serializable;

public class CricketScoreCard implements Serializable {
    public String teamId;
    /**
     * Set directly. Nothing here stops both sides from being marked as winners.
     */
    public boolean winner;

    public CricketScoreCard() {
    }

    public CricketScoreCard(String teamId, boolean winner) {
        this.teamId = teamId;
        this.winner = winner;
    }

    public String getTeamId() {
        return teamId;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "CricketScoreCard(teamId=" + this.getTeamId() + ", winner=" + this.isWinner() + ")";
    }
}
