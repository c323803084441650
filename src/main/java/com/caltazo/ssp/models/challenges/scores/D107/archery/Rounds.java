/*
 * Records one round of a D107 archery challenge: its position, each side's id and points, the
 * winner's id, a display type code, a list of undo entries and a saved flag. Natural ordering uses
 * position alone, so a list of rounds sorts into ascending position without looking at points or
 * winner. The undo list holds ToUndo entries, each naming a side by type string along with a
 * points value and a stroke number.
 */
package com.caltazo.ssp.models.challenges.scores.D107.archery;


import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds> {

    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    /**
     * This is an int code whose values are not defined in this class; it is stored and returned
     * unchanged.
     */
    public int tableViewType;
    /**
     * The winner is stored separately, not derived here from challengedByPoints versus
     * challengedToPoints, and a tie has no special value in this class.
     */
    public String winnerId;
    /**
     * This is a shared reference and is null after the no-argument constructor.
     */
    public List<ToUndo> toUndoList;
    /**
     * The getter is isSaved() and the setter is setSaved(boolean), so by JavaBeans convention the
     * property is named saved, not isSaved.
     */
    public boolean isSaved;

    public Rounds() {
    }

    public Rounds(int position, String challengedById, int challengedByPoints, String challengedToId, int
            challengedToPoints, int tableViewType, String winnerId, List<ToUndo> toUndoList, boolean isSaved) {
        this.position = position;
        this.challengedById = challengedById;
        this.challengedByPoints = challengedByPoints;
        this.challengedToId = challengedToId;
        this.challengedToPoints = challengedToPoints;
        this.tableViewType = tableViewType;
        this.winnerId = winnerId;
        this.toUndoList = toUndoList;
        this.isSaved = isSaved;
    }

    @Override
    public int compareTo(Rounds rounds) {
        if (position > rounds.getPosition()) {
            return 1;
        }
        return position < rounds.getPosition() ? -1 : 0;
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

    public int getTableViewType() {
        return tableViewType;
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
        // The parameter name differs from the field, so no this qualifier is needed.
        isSaved = saved;
    }

    public void setTableViewType(int tableViewType) {
        this.tableViewType = tableViewType;
    }

    public void setToUndoList(List<ToUndo> toUndoList) {
        this.toUndoList = toUndoList;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    @Override
    public String toString() {
        // Undo entries print through the list's toString and each ToUndo's own format.
        return new StringBuilder("Rounds(position=").append(getPosition()).append(", challengedById=").append
                (getChallengedById()).append(", challengedByPoints=").append(getChallengedByPoints()).append
                (", challengedToId=").append(getChallengedToId()).append(", challengedToPoints=").append
                (getChallengedToPoints()).append(", tableViewType=").append(getTableViewType()).append(", winnerId=")
                .append(getWinnerId()).append(", toUndoList=").append(getToUndoList()).append(", isSaved=")
                .append(isSaved()).append(")").toString();
    }
}
