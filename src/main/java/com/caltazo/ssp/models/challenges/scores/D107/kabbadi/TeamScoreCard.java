/*
 * Serializable per-team kabbadi record with running points, team identity and display fields, a
 * winner flag, and a list of ToUndo entries that each pair a stroke number with a point amount.
 */
package com.caltazo.ssp.models.challenges.scores.D107.kabbadi;

import java.io.Serializable;
import java.util.List;

public class TeamScoreCard implements Serializable {
    public int points;
    public String teamId;
    public String name;
    public String icon;
    public boolean winner;
    /**
     * The constructor and setter store the caller's list reference rather than a copy, so later
     * changes to that list show through here. It stays null after the no-argument constructor.
     */
    public List<ToUndo> toUndos;

    public TeamScoreCard() {
    }

    public TeamScoreCard(int points, String teamId, String name, String icon, boolean winner, List<ToUndo> toUndos) {
        this.points = points;
        this.teamId = teamId;
        this.name = name;
        this.icon = icon;
        this.winner = winner;
        this.toUndos = toUndos;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public String getTeamId() {
        return teamId;
    }

    public List<ToUndo> getToUndos() {
        return toUndos;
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

    public void setPoints(int points) {
        this.points = points;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setToUndos(List<ToUndo> toUndos) {
        this.toUndos = toUndos;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // Prints the whole undo list through List.toString, so the output grows with every entry
        // added.
        return "TeamScoreCard(points=" + getPoints() + ", teamId=" + getTeamId() + ", name=" + getName() + ", icon=" + getIcon() + ", winner=" + isWinner() + ", toUndos=" + getToUndos() + ")";
    }
}
