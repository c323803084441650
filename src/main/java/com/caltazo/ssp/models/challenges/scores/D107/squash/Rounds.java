/*
 * One row of the squash rounds table: a position, both players' ids and points, a winner id, a
 * list of ToUndo steps, and two flags, one marking the row as a table header and one marking it
 * saved. Rows compare by position, so a list of them can be sorted into table order.
 */
package com.caltazo.ssp.models.challenges.scores.D107.squash;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds> {
    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    /**
     * The boolean fields are named isTableHeader and isSaved. Their getters reuse those names as
     * method names, while the setters are setTableHeader and setSaved; Java allows a field and a
     * method to share a name.
     */
    public boolean isTableHeader;
    /**
     * A separate String, not a reference to either id field. Nothing here checks that it equals
     * challengedById or challengedToId, and it may be null.
     */
    public String winnerId;
    public List<ToUndo> toUndoList;
    public boolean isSaved;

    public Rounds() {
    }

    public Rounds(int position, String challengedById, int challengedByPoints, String challengedToId, int challengedToPoints, boolean isTableHeader, String winnerId, List<ToUndo> toUndoList, boolean isSaved) {
        this.position = position;
        this.challengedById = challengedById;
        this.challengedByPoints = challengedByPoints;
        this.challengedToId = challengedToId;
        this.challengedToPoints = challengedToPoints;
        this.isTableHeader = isTableHeader;
        this.winnerId = winnerId;
        this.toUndoList = toUndoList;
        this.isSaved = isSaved;
    }


    /**
     * Orders by position ascending, the opposite of PlayerScores. Comparing position 1 with
     * position 4 returns -1, so 1 sorts first, and equal positions return 0. The argument must not
     * be null, because its getPosition() is called.
     */
    @Override
    public int compareTo(Rounds rounds) {
        if (this.position > rounds.getPosition()) {
            return 1;
        } else if (this.position < rounds.getPosition()) {
            return -1;
        } else {
            return 0;
        }
    }

    public String getChallengedById() {
        return challengedById;
    }

    public int getChallengedByPoints() {
        return challengedByPoints;
    }

    public String getChallengedToId() {
        return challengedToId;
    }

    public int getChallengedToPoints() {
        return challengedToPoints;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the stored list itself, so callers can add or remove undo steps in place.
     */
    public List<ToUndo> getToUndoList() {
        return toUndoList;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public boolean isTableHeader() {
        return isTableHeader;
    }

    public void setChallengedById(String challengedById) {
        this.challengedById = challengedById;
    }

    public void setChallengedByPoints(int challengedByPoints) {
        this.challengedByPoints = challengedByPoints;
    }

    public void setChallengedToId(String challengedToId) {
        this.challengedToId = challengedToId;
    }

    public void setChallengedToPoints(int challengedToPoints) {
        this.challengedToPoints = challengedToPoints;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public void setTableHeader(boolean tableHeader) {
        isTableHeader = tableHeader;
    }

    public void setToUndoList(List<ToUndo> toUndoList) {
        this.toUndoList = toUndoList;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    @Override
    public String toString() {
        return "Rounds(position=" + getPosition() + ", challengedById=" + getChallengedById() + ", challengedByPoints=" + getChallengedByPoints() + ", challengedToId=" + getChallengedToId() + ", challengedToPoints=" + getChallengedToPoints() + ", isTableHeader=" + isTableHeader() + ", winnerId=" + getWinnerId() + ", toUndoList=" + getToUndoList() + ", isSaved=" + isSaved() + ")";
    }
}
