/*
 * Represents one row of a table-tennis round list: a position, each side's id and points, a header
 * flag, a winner id, a list of ToUndo entries and a saved flag. Its only logic is compareTo, which
 * orders rows by position so that a list of them can be sorted. The other methods store or return
 * fields unchanged.
 */
package com.caltazo.ssp.models.challenges.scores.D107.tabletennis;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds>{

    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    /**
     * This field and isSaved carry the is prefix on the field itself, while the accessors are
     * named isTableHeader/setTableHeader and isSaved/setSaved.
     */
    public boolean isTableHeader;
    public String winnerId;
    /**
     * Each entry records a strokeNo, a points value and a side type. The list is stored by
     * reference and is null after the no-arg constructor.
     */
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getChallengedById() {
        return challengedById;
    }

    public void setChallengedById(String challengedById) {
        this.challengedById = challengedById;
    }

    public int getChallengedByPoints() {
        return challengedByPoints;
    }

    public void setChallengedByPoints(int challengedByPoints) {
        this.challengedByPoints = challengedByPoints;
    }

    public String getChallengedToId() {
        return challengedToId;
    }

    public void setChallengedToId(String challengedToId) {
        this.challengedToId = challengedToId;
    }

    public int getChallengedToPoints() {
        return challengedToPoints;
    }

    public void setChallengedToPoints(int challengedToPoints) {
        this.challengedToPoints = challengedToPoints;
    }

    public boolean isTableHeader() {
        return isTableHeader;
    }

    /**
     * The parameter name differs from the field name, so the bare assignment writes the field
     * without needing this.
     */
    public void setTableHeader(boolean tableHeader) {
        isTableHeader = tableHeader;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    public List<ToUndo> getToUndoList() {
        return toUndoList;
    }

    public void setToUndoList(List<ToUndo> toUndoList) {
        this.toUndoList = toUndoList;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    /**
     * Uses relational tests rather than subtracting positions, so large or negative int positions
     * cannot overflow into a wrong sign. For example, positions 3 against 7 give -1, 7 against 3
     * give 1, and equal positions give 0 even when the other fields differ. Because
     * Collections.sort is stable, such rows keep their existing order. A null argument throws
     * NullPointerException at getPosition.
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

    @Override
    public String toString() {
        // Includes toUndoList, which prints each ToUndo through its own toString.
        return "Rounds(" +
                "position=" + getPosition() +
                ", challengedById=" + getChallengedById() +
                ", challengedByPoints=" + getChallengedByPoints() +
                ", challengedToId=" + getChallengedToId() +
                ", challengedToPoints=" + getChallengedToPoints() +
                ", isTableHeader=" + isTableHeader() +
                ", winnerId=" + getWinnerId() +
                ", toUndoList=" + getToUndoList() +
                ", isSaved=" + isSaved() +
                ")";
    }
}
