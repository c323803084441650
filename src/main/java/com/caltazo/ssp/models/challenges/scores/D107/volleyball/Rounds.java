/*
 * Models one row of a volleyball score table: its position, both sides' identifiers and points,
 * the winner's identifier, a header-row flag, a saved flag and a list of ToUndo entries. Rows
 * order themselves by position through compareTo, so sorting a list of them with the standard
 * collections puts the lowest position first. The accessors each read or assign one field without
 * checks.
 */
package com.caltazo.ssp.models.challenges.scores.D107.volleyball;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds> {
    public int position, challengedByPoints, challengedToPoints;
    public String challengedById, challengedToId, winnerId;
    public boolean isTableHeader;
    /**
     * ToUndo here resolves to this package's class, which keeps a stroke number, points and a type
     * but no player identifiers. The list is held by reference.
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

    /**
     * Orders by position alone, ascending: a row at position 3 compared with one at 5 gives -1,
     * and 5 against 3 gives 1. Comparing with < and > instead of subtracting avoids int overflow
     * at extreme positions. Rows at equal positions give 0 even when their other fields differ. A
     * null argument throws NullPointerException.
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

    /**
     * The parameter is named saved while the field is isSaved, so this plain assignment needs no
     * this qualifier.
     */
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
        return "Rounds(position=" + this.getPosition() + ", challengedById=" + this.getChallengedById() + ", challengedByPoints=" + this.getChallengedByPoints() + ", challengedToId=" + this.getChallengedToId() + ", challengedToPoints=" + this.getChallengedToPoints() + ", isTableHeader=" + this.isTableHeader() + ", winnerId=" + this.getWinnerId() + ", toUndoList=" + this.getToUndoList() + ", isSaved=" + this.isSaved() + ")";
    }
}
