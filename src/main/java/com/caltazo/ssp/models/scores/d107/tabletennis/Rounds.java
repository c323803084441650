/*
 * Records one round between a challengedBy side and a challengedTo side: their ids and points, a
 * winner id, header and saved flags, and a list of ToUndo entries. compareTo orders rounds by
 * position alone, so sorting a list puts lower positions first whatever the points are. The
 * accessors read and write the public fields directly, with no checks.
 */
package com.caltazo.ssp.models.scores.d107.tabletennis;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * The generated all-args constructor takes the nine instance fields in declaration order, from
 * position through saved.
 */
@AllArgsConstructor
@NoArgsConstructor
public class Rounds implements Serializable, Comparable<Rounds> {
    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    public boolean tableHeader;
    public String winnerId;
    /**
     * Stored and returned by reference; toString prints each entry through ToUndo.toString.
     */
    public List<ToUndo> toUndoList;

    public boolean saved;

    /**
     * Compares only position, ascending: a round at position 2 sorts before one at 5. Two rounds
     * at position 3 return 0 whatever their other fields are, so a TreeSet or TreeMap keyed on
     * Rounds keeps only one of them. The explicit comparisons avoid the overflow that subtracting
     * positions could hit near Integer.MIN_VALUE. A null argument throws NullPointerException on
     * getPosition.
     */
    @Override
    public int compareTo(Rounds rounds) {
        if (position > rounds.getPosition()) {
            return 1;
        } else if (position < rounds.getPosition()) {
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
        return saved;
    }

    public boolean isTableHeader() {
        return tableHeader;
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
        this.saved = saved;
    }

    public void setTableHeader(boolean tableHeader) {
        this.tableHeader = tableHeader;
    }

    public void setToUndoList(List<ToUndo> toUndoList) {
        this.toUndoList = toUndoList;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    @Override
    public String toString() {
        return "Rounds(position=" + this.getPosition() + ", challengedById=" + this.getChallengedById() + ", challengedByPoints=" + this.getChallengedByPoints() + ", challengedToId=" + this.getChallengedToId() + ", challengedToPoints=" + this.getChallengedToPoints() + ", tableHeader=" + this.isTableHeader() + ", winnerId=" + this.getWinnerId() + ", toUndoList=" + this.getToUndoList() + ", saved=" + this.isSaved() + ")";
    }
}
