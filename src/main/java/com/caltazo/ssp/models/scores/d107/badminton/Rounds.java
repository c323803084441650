/*
 * Records one badminton round between a challenging and a challenged player: both ids and point
 * totals, the winner's id, header and saved flags, and a list of ToUndo entries. Rounds sort by
 * position alone through compareTo. Every other field is plain public state with matching getters
 * and setters.
 */
package com.caltazo.ssp.models.scores.d107.badminton;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds> {

    /**
     * Sort key for compareTo; nothing here keeps positions unique within a list.
     */
    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    /**
     * compareTo ignores this flag, so a header row sorts by its position like any other round.
     */
    public boolean tableHeader;
    public String winnerId;
    /**
     * Kept by reference as given; each entry records a stroke number, points and a type string
     * whose ToUndo constants match the challengedBy and challengedTo prefixes of the fields here.
     */
    public List<ToUndo> toUndoList;
    public boolean saved;

    public Rounds() {
    }

    public Rounds(int position, String challengedById, int challengedByPoints, String challengedToId, int challengedToPoints,
                  boolean tableHeader, String winnerId, List<ToUndo> toUndoList, boolean saved) {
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

    /**
     * Orders rounds by ascending position using relational tests rather than subtraction, so
     * extreme values cannot overflow. For positions 2 and 5 it returns -1, and equal positions
     * give 0 whatever the other fields hold. A null argument throws NullPointerException at
     * other.getPosition().
     */
    @Override
    public int compareTo(Rounds other) {
        if (this.position > other.getPosition()) return 1;
        if (this.position < other.getPosition()) return -1;
        return 0;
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
        return "Rounds(position=" + this.getPosition() +
                ", challengedById=" + this.getChallengedById() +
                ", challengedByPoints=" + this.getChallengedByPoints() +
                ", challengedToId=" + this.getChallengedToId() +
                ", challengedToPoints=" + this.getChallengedToPoints() +
                ", tableHeader=" + this.isTableHeader() +
                ", winnerId=" + this.getWinnerId() +
                ", toUndoList=" + this.getToUndoList() +
                ", saved=" + this.isSaved() + ")";
    }
}
