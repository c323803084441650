/*
 * Records one row of a challenge between two sides: each side's id and points, a winner id, a
 * header-row flag, a saved flag and a list of ToUndo entries. Rounds sort by position through
 * compareTo, in ascending order. The type constants in ToUndo carry the same challengedBy and
 * challengedTo names as the side fields here.
 */
package com.caltazo.ssp.models.scores.d107.volleyball;

import java.io.Serializable;
import java.util.List;

public class Rounds implements Serializable,Comparable<Rounds> {

  /**
   * This is the sort key used by compareTo, and nothing here keeps positions unique.
   */
  public int position;
  public String challengedById;
  public int challengedByPoints;
  public String challengedToId;
  public int challengedToPoints;
  public boolean tableHeader;
  public String winnerId;
  /**
   * The list is kept by reference as given and stays null after the no-arg constructor.
   */
  public List<ToUndo> toUndoList;
  public boolean saved;

  /**
   * Leaves the ids, winner and undo list null, the points and position at 0, and both flags false.
   */
  public Rounds() {
  }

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

  /**
   * Uses relational tests rather than subtracting positions, so extreme values cannot overflow.
   * For example, position 3 against 1 gives 1, 1 against 3 gives -1, and equal positions give 0.
   * Passing null throws NullPointerException at o.getPosition(). Because equals is not overridden,
   * two rounds at the same position compare as 0 without being equal, and a TreeSet or TreeMap
   * would keep only one of them.
   */
  @Override
  public int compareTo(Rounds o) {
    if (position > o.getPosition()) {
      return 1;
    } else if (position < o.getPosition()) {
      return -1;
    } else {
      return 0;
    }
  }

  public String getChallengedById() {
    return this.challengedById;
  }

  public int getChallengedByPoints() {
    return this.challengedByPoints;
  }

  public String getChallengedToId() {
    return this.challengedToId;
  }

  public int getChallengedToPoints() {
    return this.challengedToPoints;
  }

  public int getPosition() {
    return this.position;
  }

  public List<ToUndo> getToUndoList() {
    return this.toUndoList;
  }

  public String getWinnerId() {
    return this.winnerId;
  }

  public boolean isSaved() {
    return this.saved;
  }

  public boolean isTableHeader() {
    return this.tableHeader;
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
    // The undo list prints through each ToUndo's own toString, and a null list prints as null.
    return "Rounds(position=" + getPosition() + ", challengedById=" + getChallengedById() + ", challengedByPoints=" + getChallengedByPoints() + ", challengedToId=" + getChallengedToId() + ", challengedToPoints=" + getChallengedToPoints() + ", tableHeader=" + isTableHeader() + ", winnerId=" + getWinnerId() + ", toUndoList=" + getToUndoList() + ", saved=" + isSaved() + ")";
  }
}
