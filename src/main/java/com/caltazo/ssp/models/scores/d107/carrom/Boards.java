/*
 * Holds one row of a carrom board table: a position, each side's id and points, and two flags. The
 * values are public fields and also have getters and setters, so both kinds of access reach the
 * same state. compareTo sorts rows by position from high to low. D107CarromScoreCard keeps a list
 * of these rows.
 */
package com.caltazo.ssp.models.scores.d107.carrom;

import java.io.Serializable;

public class Boards implements Serializable,Comparable<Boards> {
    /**
     * Sort key for compareTo. Nothing here limits its range.
     */
    public int position;
    public String challengedById;
    public int challengedByPoints;
    public String challengedToId;
    public int challengedToPoints;
    /**
     * tableHeader and saved are plain flags. This class uses them only in its accessors and
     * toString.
     */
    public boolean tableHeader;
    public boolean saved;

    public Boards() {
    }

    public Boards(int position, String challengedById, int challengedByPoints, String challengedToId, int challengedToPoints, boolean tableHeader, boolean saved) {
        this.position = position;
        this.challengedById = challengedById;
        this.challengedByPoints = challengedByPoints;
        this.challengedToId = challengedToId;
        this.challengedToPoints = challengedToPoints;
        this.tableHeader = tableHeader;
        this.saved = saved;
    }

    /**
     * Orders rows by position from high to low. Comparing a row at 3 with a row at 1 returns -1,
     * so Collections.sort puts the row at 3 first. Equal positions return 0, and because that sort
     * is stable, those rows keep their list order.
     */
    @Override
    public int compareTo(Boards boards) {
      if(this.position > boards.getPosition())
          return -1;
      else if(this.position < boards.getPosition())
          return 1;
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

    @Override
    public String toString() {
        return "Boards(position=" + this.getPosition() + ", challengedById=" + this.getChallengedById() + ", challengedByPoints=" + this.getChallengedByPoints() + ", challengedToId=" + this.getChallengedToId() + ", challengedToPoints=" + this.getChallengedToPoints() + ", tableHeader=" + this.isTableHeader() + ", saved=" + this.isSaved() + ")";
    }
}
