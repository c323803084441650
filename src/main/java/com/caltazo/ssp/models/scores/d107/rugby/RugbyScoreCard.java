/*
 * Holds one side's rugby score: team goals, team id, winner flag, a team position and the
 * PlayerScores of its players. The team total and the player entries are separate fields. Nothing
 * here sums goalPoint values into teamGoals or sets winner, so they agree only if the caller keeps
 * them so.
 */
package com.caltazo.ssp.models.scores.d107.rugby;

import java.io.Serializable;
import java.util.List;

public class RugbyScoreCard implements Serializable {
    public int teamGoals;
    public String teamId;
    public boolean winner;
    /**
     * Kept by reference, and sorting it with the PlayerScores natural order puts the highest
     * player position first.
     */
    public List<PlayerScores> playerScores;
    /**
     * This team-level position is separate from each player's own position field.
     */
    public int position;

    public RugbyScoreCard() {
    }

    public RugbyScoreCard(int teamGoals, String teamId, boolean winner, List<PlayerScores> playerScores, int position) {
        this.teamGoals = teamGoals;
        this.teamId = teamId;
        this.winner = winner;
        this.playerScores = playerScores;
        this.position = position;
    }

    public List<PlayerScores> getPlayerScores() {
        return playerScores;
    }

    public int getPosition() {
        return position;
    }

    public int getTeamGoals() {
        return teamGoals;
    }

    public String getTeamId() {
        return teamId;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setPlayerScores(List<PlayerScores> playerScores) {
        this.playerScores = playerScores;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTeamGoals(int teamGoals) {
        this.teamGoals = teamGoals;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "RugbyScoreCard(teamGoals=" + this.getTeamGoals() + ", teamId=" + this.getTeamId() + ", winner=" + this.isWinner() + ", playerScores=" + this.getPlayerScores() + ", position=" + this.getPosition() + ")";
    }

}
