/*
 * Holds a stroke number, a points value and a type string, with two constants for the type that
 * name the challengedBy and challengedTo sides of a Rounds entry.
 */
package com.caltazo.ssp.models.scores.d107.volleyball;

import java.io.Serializable;

public class ToUndo implements Serializable {

  public int strokeNo;
  public int points;
  /**
   * Any string is accepted, and nothing here limits it to TYPE_BY or TYPE_TO, so compare it
   * against those constants with equals.
   */
  public String type;

  public final static String TYPE_BY = "challengedBy";
  public final static String TYPE_TO = "challengedTo";

  public ToUndo(){

  }
  public ToUndo(int strokeNo, int points, String type) {
    this.strokeNo = strokeNo;
    this.points = points;
    this.type = type;
  }

  public int getPoints() {
    return this.points;
  }

  public int getStrokeNo() {
    return this.strokeNo;
  }

  public String getType() {
    return this.type;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public void setStrokeNo(int strokeNo) {
    this.strokeNo = strokeNo;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "ToUndo(strokeNo=" + getStrokeNo() + ", points=" + getPoints() + ", type=" + getType() + ")";
  }
}
