/*
 * Records one undoable squash scoring step: the stroke number, the points involved, and a side
 * label. It is a separate type from the kabbadi ToUndo, even with identical fields, so neither can
 * be used in place of the other.
 */
package com.caltazo.ssp.models.challenges.scores.D107.squash;

import java.io.Serializable;

public class ToUndo implements Serializable {
    /**
     * Side labels for type, which itself is an unchecked String.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

    public int strokeNo;
    public int points;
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
        return "ToUndo(strokeNo=" + getStrokeNo() + ", points=" + getPoints() + ", type=" + getType() + ")";
    }
}
