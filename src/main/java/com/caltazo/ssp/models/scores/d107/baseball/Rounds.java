/*
 * Records one baseball round between a challenging and a challenged side: both ids and inning
 * scores, hit, run and wicket counts, the number of innings, a view type code, the winner's id, a
 * saved flag and a list of baseball ToUndo entries. Only position takes part in ordering through
 * compareTo. All other fields are unchecked public state with matching getters and setters.
 */
package com.caltazo.ssp.models.scores.d107.baseball;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable, Comparable<Rounds> {

    /**
     * Sort key for compareTo; duplicate positions are allowed and compare as equal.
     */
    public int position;
    public String challengedById;
    public int challengedByInningScore;
    /**
     * The hit, run and wicket counts are single fields, not split by side as the inning scores
     * are; their ToUndo counterparts are hits, runs and wickets.
     */
    public int challengedHits;
    public int challengedRun;
    public int challengedWickets;
    public String challengedToId;
    public int challengedToInningScore;
    /**
     * noOfInnings and tableViewType are only stored and printed here, so their allowed ranges come
     * from the callers.
     */
    public int noOfInnings;
    public int tableViewType;
    public String winnerId;
    /**
     * Kept by reference as passed; each ToUndo holds the stroke number and values of one step, and
     * its type string uses the same by and to prefixes as the fields here.
     */
    public List<ToUndo> toUndoList;
    public boolean saved;

    public Rounds() {
    }

    /**
     * Assigns its thirteen arguments in declaration order. With so many int parameters side by
     * side, swapping two of them, such as challengedHits and challengedRun, still compiles without
     * any error.
     */
    public Rounds(int position, String challengedById, int challengedByInningScore, int challengedHits,
                  int challengedRun, int challengedWickets, String challengedToId, int challengedToInningScore,
                  int noOfInnings, int tableViewType, String winnerId, List<ToUndo> toUndoList, boolean saved) {
        this.position = position;
        this.challengedById = challengedById;
        this.challengedByInningScore = challengedByInningScore;
        this.challengedHits = challengedHits;
        this.challengedRun = challengedRun;
        this.challengedWickets = challengedWickets;
        this.challengedToId = challengedToId;
        this.challengedToInningScore = challengedToInningScore;
        this.noOfInnings = noOfInnings;
        this.tableViewType = tableViewType;
        this.winnerId = winnerId;
        this.toUndoList = toUndoList;
        this.saved = saved;
    }

    /**
     * Compares positions with relational tests, which cannot overflow the way subtraction could
     * near the Integer limits. Positions 7 and 3 give 1, and equal positions give 0. Because
     * List.sort is stable, rounds that share a position keep their existing order, and a null
     * argument throws NullPointerException.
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

    public int getChallengedByInningScore() {
        return challengedByInningScore;
    }

    public int getChallengedHits() {
        return challengedHits;
    }

    public int getChallengedRun() {
        return challengedRun;
    }

    public String getChallengedToId() {
        return challengedToId;
    }

    public int getChallengedToInningScore() {
        return challengedToInningScore;
    }

    public int getChallengedWickets() {
        return challengedWickets;
    }

    public int getNoOfInnings() {
        return noOfInnings;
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
        return saved;
    }

    public void setChallengedById(String challengedById) {
        this.challengedById = challengedById;
    }

    public void setChallengedByInningScore(int challengedByInningScore) {
        this.challengedByInningScore = challengedByInningScore;
    }

    public void setChallengedHits(int challengedHits) {
        this.challengedHits = challengedHits;
    }

    public void setChallengedRun(int challengedRun) {
        this.challengedRun = challengedRun;
    }

    public void setChallengedToId(String challengedToId) {
        this.challengedToId = challengedToId;
    }

    public void setChallengedToInningScore(int challengedToInningScore) {
        this.challengedToInningScore = challengedToInningScore;
    }

    public void setChallengedWickets(int challengedWickets) {
        this.challengedWickets = challengedWickets;
    }

    public void setNoOfInnings(int noOfInnings) {
        this.noOfInnings = noOfInnings;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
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
        return "Rounds(position=" + this.getPosition() + ", challengedById=" + this.getChallengedById() + ", challengedByInningScore=" + this.getChallengedByInningScore() + ", challengedHits=" + this.getChallengedHits() + ", challengedRun=" + this.getChallengedRun() + ", challengedWickets=" + this.getChallengedWickets() + ", challengedToId=" + this.getChallengedToId() + ", challengedToInningScore=" + this.getChallengedToInningScore() + ", noOfInnings=" + this.getNoOfInnings() + ", tableViewType=" + this.getTableViewType() + ", winnerId=" + this.getWinnerId() + ", toUndoList=" + this.getToUndoList() + ", saved=" + this.isSaved() + ")";
    }
}
