/*
 * Describes one row of a squash round table: its position, the ids and points of both challenge
 * sides, a winner id, flags for a header row and a saved row, and a list of ToUndo entries. Its
 * natural order sorts rows by position, lowest first, which is the opposite direction from the
 * rugby PlayerScores order.
 */
package com.caltazo.ssp.models.scores.d107.squash;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable,Comparable<Rounds> {

    /**
     * challengedByPoints and challengedToPoints are independent counters; ToUndo entries typed
     * TYPE_BY or TYPE_TO name which one a step changed, but no code here updates either counter.
     */
    public int position, challengedByPoints, challengedToPoints;
    /**
     * Both are plain flags, and compareTo ignores them, so a header row sorts by its position like
     * any other row.
     */
    public boolean tableHeader, saved;
    /**
     * winnerId is not derived from the two point totals, and it stays null after the no-argument
     * constructor until it is set.
     */
    public String challengedById, challengedToId, winnerId;
    /**
     * Uses the squash ToUndo, which is a separate class from the kabaddi one with the same fields;
     * it is null after the no-argument constructor.
     */
    public List<ToUndo> toUndoList;

    public Rounds() {
    }

    /**
     * The parameters pair each id with its points, which differs from the order of the field
     * declarations, so positional calls must follow this signature.
     */
    public Rounds(int position, String challengedById, int challengedByPoints, String challengedToId, int challengedToPoints, boolean tableHeader, String winnerId, List<ToUndo> toUndoList, boolean saved) {
        this.position = position;
        this.challengedById = challengedById;
        this.challengedByPoints = challengedByPoints;
        this.challengedToId = challengedToId;
        this.challengedToPoints = challengedToPoints;
        this.tableHeader = tableHeader;
        this.winnerId = winnerId;
        this.toUndoList = toUndoList;
        this.saved = saved;
    }

    @Override
    public int compareTo(Rounds rounds) {
        // Sorts ascending by position, so rows at 1, 3, 2 sort to 1, 2, 3. Equal positions return
        // 0 whatever the other fields hold. Comparisons are used instead of subtraction, so
        // extreme positions cannot overflow.
        if (position > rounds.getPosition())
            return 1;
        else if (position < rounds.getPosition())
            return -1;
        else return 0;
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
