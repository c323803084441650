/*
 * Keeps one side's running kabaddi score: a point total, team id, winner flag and a list of
 * per-stroke undo entries. takeBackStroke ties the list to the total by removing a stroke's entry
 * and subtracting that entry's points. The two agree only if each scored stroke was both added to
 * points and recorded in toUndos.
 */
package com.caltazo.ssp.models.scores.d107.kabbadi;

import java.io.Serializable;
import java.util.List;

public class KabaddiScoreCard implements Serializable {
    public int points;
    public String teamId;
    public boolean winner;
    /**
     * May be null, and then takeBackStroke does nothing; the list is held by reference, so a
     * removal also changes the caller's list.
     */
    public List<ToUndo> toUndos;

    public KabaddiScoreCard() {
    }

    public KabaddiScoreCard(int points, String teamId, boolean winner, List<ToUndo> toUndos) {
        this.points = points;
        this.teamId = teamId;
        this.winner = winner;
        this.toUndos = toUndos;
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

    /**
     * Removes this card's undo entry for the given stroke, if it has one, and its points.
     */
    public void takeBackStroke(int strokeNo) {
        // Only the first entry whose strokeNo matches is handled, so a duplicate for that stroke
        // stays; with no match, points is unchanged. For example, points 7 with entries (stroke 3,
        // 2 points) and (stroke 4, 1 point): takeBackStroke(3) leaves points 5 and one entry.
        if (toUndos == null) return;
        for (ToUndo toUndo : toUndos) {
            if (toUndo.getStrokeNo() == strokeNo) {
                // Returning right after the removal means the for-each iterator never steps over
                // the changed list, which for java.util lists that check for concurrent
                // modification would throw.
                toUndos.remove(toUndo);
                points -= toUndo.getPoints();
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "KabaddiScoreCard(points=" + this.getPoints() + ", teamId=" + this.getTeamId() + ", winner=" + this.isWinner() + ", toUndos=" + this.getToUndos() + ")";
    }
}
