/*
 * Records one undoable kabbadi scoring step: the stroke number it belongs to, the points involved,
 * and a label for which side it applies to.
 */
package com.caltazo.ssp.models.challenges.scores.D107.kabbadi;

import java.io.Serializable;

public class ToUndo implements Serializable {
    /**
     * The two side labels for type. The field itself is a plain String, and nothing in this class
     * checks it against these values.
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
