/*
 * Records one undo step for a badminton round: the stroke number, the points and a type string
 * saying which side they apply to.
 */
package com.caltazo.ssp.models.scores.d107.badminton;

import java.io.Serializable;

public class ToUndo implements Serializable {

    /**
     * These values equal the challengedTo and challengedBy prefixes of the Rounds field names; the
     * type field itself accepts any string.
     */
    public static final String TYPE_TO = "challengedTo";
    public static final String TYPE_BY = "challengedBy";

    public ToUndo() {
    }

    public ToUndo(int strokeNo, int points, String type) {
        this.strokeNo = strokeNo;
        this.points = points;
        this.type = type;
    }

    /**
     * These fields are declared after the constructors, but they are still ordinary instance
     * fields, so the no-argument constructor leaves them at zero and null.
     */
    public int strokeNo, points;
    public String type;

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
