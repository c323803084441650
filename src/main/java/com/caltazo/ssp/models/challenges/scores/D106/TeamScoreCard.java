/*
 * Groups one team's side of a D106 challenge: team identity, a goal total, a winner flag and the
 * list of its players' PlayerScores. teamGoals and winner are stored as given. Nothing here sums
 * player goalPoints into teamGoals or derives winner from goals, so the caller must keep them
 * consistent.
 */
package com.caltazo.ssp.models.challenges.scores.D106;


import java.io.Serializable;
import java.util.List;

public class TeamScoreCard implements Serializable {

    public int teamGoals;
    public String teamId;
    public String name;
    public String icon;
    public boolean winner;
    /**
     * The list reference is stored and returned as is, so changes made through it by any holder
     * show up in this card. It is null after the no-argument constructor.
     */
    public List<PlayerScores> playerScores;

    public TeamScoreCard() {
    }

    public TeamScoreCard(int teamGoals, String teamId, String name, String icon, boolean winner,
                         List<PlayerScores> playerScores) {
        this.teamGoals = teamGoals;
        this.teamId = teamId;
        this.name = name;
        this.icon = icon;
        this.winner = winner;
        this.playerScores = playerScores;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public List<PlayerScores> getPlayerScores() {
        return playerScores;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerScores(List<PlayerScores> playerScores) {
        this.playerScores = playerScores;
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
        // Prints the player list through the list's own toString, which prints each PlayerScores
        // in turn.
        return new StringBuilder("TeamScoreCard(teamGoals=").append(getTeamGoals()).append(", teamId=").append
                (getTeamId()).append(", name=").append(getName()).append(", icon=").append(getIcon()).append(", winner=").append(isWinner()).append(", playerScores=").append(getPlayerScores()).append(")").toString();
    }
}
