/*
 * Describes one row of a tennis round list: a position; for each side an id, points, a String No
 * field and tie-breaker points; flags for tie-breaker, table header and saved; a winner id; and a
 * list of ToUndo entries. Compared with the table-tennis Rounds fields, it adds the No and
 * tie-breaker fields for each side. Besides plain accessors, its only logic is compareTo, which
 * ranks rows by position so that a list of rounds can be sorted.
 */
package com.caltazo.ssp.models.challenges.scores.D107.tennis;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds>{

    public int position;
    public String challengedById;
    public int challengedByPoints;
    /**
     * A String, unlike the int points fields, so it holds any text or null rather than a count.
     */
    public String challengedByNo;
    /**
     * Kept apart from challengedByPoints. The class never switches between the two, so
     * isTieBreaker is only a stored flag that readers must consult themselves.
     */
    public int challengedByTieBreakerPoints;
    public String challengedToId;
    public int challengedToPoints;
    public String challengedToNo;
    public int challengedToTieBreakerPoints;
    /**
     * Set independently of the tie-breaker point fields. Nothing here zeroes those fields when the
     * flag is false.
     */
    public boolean isTieBreaker;
    public boolean isTableHeader;
    /**
     * A plain string, with no check that it equals challengedById or challengedToId.
     */
    public String winnerId;
    public List<ToUndo> toUndoList;
    public boolean isSaved;

    public Rounds() {
    }

    /**
     * Takes fourteen arguments in field order. Neighbouring parameters of the same type, such as
     * challengedByPoints and challengedByTieBreakerPoints, can be swapped without any compile
     * error.
     */
    public Rounds(int position, String challengedById, int challengedByPoints, String challengedByNo, int challengedByTieBreakerPoints, String challengedToId, int challengedToPoints, String challengedToNo, int challengedToTieBreakerPoints, boolean isTieBreaker, boolean isTableHeader, String winnerId, List<ToUndo> toUndoList, boolean isSaved) {
        this.position = position;
        this.challengedById = challengedById;
        this.challengedByPoints = challengedByPoints;
        this.challengedByNo = challengedByNo;
        this.challengedByTieBreakerPoints = challengedByTieBreakerPoints;
        this.challengedToId = challengedToId;
        this.challengedToPoints = challengedToPoints;
        this.challengedToNo = challengedToNo;
        this.challengedToTieBreakerPoints = challengedToTieBreakerPoints;
        this.isTieBreaker = isTieBreaker;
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

    public String getChallengedByNo() {
        return challengedByNo;
    }

    public void setChallengedByNo(String challengedByNo) {
        this.challengedByNo = challengedByNo;
    }

    public int getChallengedByTieBreakerPoints() {
        return challengedByTieBreakerPoints;
    }

    public void setChallengedByTieBreakerPoints(int challengedByTieBreakerPoints) {
        this.challengedByTieBreakerPoints = challengedByTieBreakerPoints;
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

    public String getChallengedToNo() {
        return challengedToNo;
    }

    public void setChallengedToNo(String challengedToNo) {
        this.challengedToNo = challengedToNo;
    }

    public int getChallengedToTieBreakerPoints() {
        return challengedToTieBreakerPoints;
    }

    public void setChallengedToTieBreakerPoints(int challengedToTieBreakerPoints) {
        this.challengedToTieBreakerPoints = challengedToTieBreakerPoints;
    }

    public boolean isTieBreaker() {
        return isTieBreaker;
    }

    /**
     * The parameter is named without the is prefix, so the unqualified assignment reaches the
     * field.
     */
    public void setTieBreaker(boolean tieBreaker) {
        isTieBreaker = tieBreaker;
    }

    public boolean isTableHeader() {
        return isTableHeader;
    }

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
     * Uses comparisons instead of subtraction, so int overflow can never flip the sign. For
     * example, position 2 against 5 returns -1, 5 against 2 returns 1, and two rows at position 4
     * return 0 whatever their points, so a stable sort keeps such rows in their prior order.
     * Passing null throws NullPointerException.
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
        // Lists all fourteen fields through their getters, tie-breaker fields included.
        return "Rounds(" +
                "position=" + getPosition() +
                ", challengedById=" + getChallengedById() +
                ", challengedByPoints=" + getChallengedByPoints() +
                ", challengedByNo=" + getChallengedByNo() +
                ", challengedByTieBreakerPoints=" + getChallengedByTieBreakerPoints() +
                ", challengedToId=" + getChallengedToId() +
                ", challengedToPoints=" + getChallengedToPoints() +
                ", challengedToNo=" + getChallengedToNo() +
                ", challengedToTieBreakerPoints=" + getChallengedToTieBreakerPoints() +
                ", isTieBreaker=" + isTieBreaker() +
                ", isTableHeader=" + isTableHeader() +
                ", winnerId=" + getWinnerId() +
                ", toUndoList=" + getToUndoList() +
                ", isSaved=" + isSaved() +
                ")";
    }
}
