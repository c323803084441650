/*
 * Records one tennis round between a challengedBy side and a challengedTo side. Each side has an
 * id, points, a String number and separate tie-breaker points, and the round also holds
 * tieBreaker, header and saved flags, a winner id and a ToUndo list. Ordering uses position only,
 * so sorting puts lower positions first regardless of points. Lombok's all-args constructor takes
 * the fourteen fields in declaration order, so adjacent values of the same type can be swapped by
 * a caller without a compile error.
 */
package com.caltazo.ssp.models.scores.d107.tennis;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@NoArgsConstructor
@AllArgsConstructor
public class Rounds implements Serializable, Comparable<Rounds> {
    public int position;
    public String challengedById;
    public int challengedByPoints;
    /**
     * A String, unlike the int points fields, so nothing here compares or adds it.
     */
    public String challengedByNo;
    /**
     * Kept apart from challengedByPoints; nothing in this class sums the two or picks one by the
     * tieBreaker flag, so callers decide which pair applies.
     */
    public int challengedByTieBreakerPoints;
    public String challengedToId;
    public int challengedToPoints;
    public String challengedToNo;
    public int challengedToTieBreakerPoints;
    /**
     * Set on its own; no accessor keeps it consistent with the tie-breaker point fields.
     */
    public boolean tieBreaker;
    public boolean tableHeader;
    public String winnerId;
    public List<ToUndo> toUndoList;
    public boolean saved;

    /**
     * Compares position only, ascending: positions 4 and 7 give -1, and equal positions give 0
     * even when the points differ, so sorted sets keep one of them. Explicit comparisons avoid
     * subtraction overflow. A null argument throws NullPointerException.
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

    public String getChallengedByNo() {
        return challengedByNo;
    }

    public int getChallengedByPoints() {
        return challengedByPoints;
    }

    public int getChallengedByTieBreakerPoints() {
        return challengedByTieBreakerPoints;
    }

    public String getChallengedToId() {
        return challengedToId;
    }

    public String getChallengedToNo() {
        return challengedToNo;
    }

    public int getChallengedToPoints() {
        return challengedToPoints;
    }

    public int getChallengedToTieBreakerPoints() {
        return challengedToTieBreakerPoints;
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

    public boolean isTieBreaker() {
        return tieBreaker;
    }

    public void setChallengedById(String challengedById) {
        this.challengedById = challengedById;
    }

    public void setChallengedByNo(String challengedByNo) {
        this.challengedByNo = challengedByNo;
    }

    public void setChallengedByPoints(int challengedByPoints) {
        this.challengedByPoints = challengedByPoints;
    }

    public void setChallengedByTieBreakerPoints(int challengedByTieBreakerPoints) {
        this.challengedByTieBreakerPoints = challengedByTieBreakerPoints;
    }

    public void setChallengedToId(String challengedToId) {
        this.challengedToId = challengedToId;
    }

    public void setChallengedToNo(String challengedToNo) {
        this.challengedToNo = challengedToNo;
    }

    public void setChallengedToPoints(int challengedToPoints) {
        this.challengedToPoints = challengedToPoints;
    }

    public void setChallengedToTieBreakerPoints(int challengedToTieBreakerPoints) {
        this.challengedToTieBreakerPoints = challengedToTieBreakerPoints;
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

    public void setTieBreaker(boolean tieBreaker) {
        this.tieBreaker = tieBreaker;
    }

    public void setToUndoList(List<ToUndo> toUndoList) {
        this.toUndoList = toUndoList;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields; the undo list prints through ToUndo.toString, and null
        // fields print as null.
        return "Rounds(position=" + this.getPosition() + ", challengedById=" + this.getChallengedById() + ", challengedByPoints=" + this.getChallengedByPoints() + ", challengedByNo=" + this.getChallengedByNo() + ", challengedByTieBreakerPoints=" + this.getChallengedByTieBreakerPoints() + ", challengedToId=" + this.getChallengedToId() + ", challengedToPoints=" + this.getChallengedToPoints() + ", challengedToNo=" + this.getChallengedToNo() + ", challengedToTieBreakerPoints=" + this.getChallengedToTieBreakerPoints() + ", tieBreaker=" + this.isTieBreaker() + ", tableHeader=" + this.isTableHeader() + ", winnerId=" + this.getWinnerId() + ", toUndoList=" + this.getToUndoList() + ", saved=" + this.isSaved() + ")";
    }
}
