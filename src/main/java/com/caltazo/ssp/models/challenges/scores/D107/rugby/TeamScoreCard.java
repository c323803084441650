/*
 * Serializable per-team rugby record holding total team goals, identity and display fields, a
 * winner flag, a list of per-player scores, and a position. The teamGoals total is stored apart
 * from the players' goalPoint values, and this class never sums or checks them.
 */
package com.caltazo.ssp.models.challenges.scores.D107.rugby;

import java.io.Serializable;
import java.util.List;

public class TeamScoreCard implements Serializable {
    public int teamGoals;
    public String teamId;
    public String name;
    public String icon;
    public boolean winner;
    /**
     * Stored by reference from the constructor or setter, so outside changes to the list are
     * visible here. It is null after the no-argument constructor.
     */
    public List<PlayerScores> playerScores;
    /**
     * A plain int with no ordering behind it. Unlike PlayerScores, this class does not implement
     * Comparable.
     */
    public int position;

    public TeamScoreCard() {
    }

    public TeamScoreCard(int teamGoals, String teamId, String name, String icon, boolean winner, List<PlayerScores> playerScores, int position) {
        this.teamGoals = teamGoals;
        this.teamId = teamId;
        this.name = name;
        this.icon = icon;
        this.winner = winner;
        this.playerScores = playerScores;
        this.position = position;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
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
        // Also prints every player through PlayerScores.toString.
        return "TeamScoreCard(teamGoals=" + getTeamGoals() + ", teamId=" + getTeamId() + ", name=" + getName() + ", icon=" + getIcon() + ", winner=" + isWinner() + ", playerScores=" + getPlayerScores() + ", position=" + getPosition() + ")";
    }
}
