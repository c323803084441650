/*
 * Records one undoable squash scoring step: the stroke number, the points it added and which side
 * got them, named by TYPE_BY or TYPE_TO. Lists of these sit in Rounds.toUndoList, and the class
 * only stores and prints its three fields.
 */
package com.caltazo.ssp.models.scores.d107.squash;

import java.io.Serializable;

public class ToUndo implements Serializable {

    /**
     * These are the expected values for type and match the challengedBy and challengedTo prefixes
     * of the Rounds fields, but setType accepts any string.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

    public int strokeNo, points;
    public String type;

    public ToUndo() {
    }

    public ToUndo(int strokeNo, int points, String type) {
        this.strokeNo = strokeNo;
        this.points = points;
        this.type = type;
    }

    public int getPoints() {
        return points;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public String getType() {
        return type;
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
        return "ToUndo(strokeNo=" + this.getStrokeNo() + ", points=" + this.getPoints() + ", type=" + this.getType() + ")";
    }

}
