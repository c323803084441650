/*
 * Records one undoable scoring step: a strokeNo, a points value and a type string that says which
 * side the step belongs to.
 */
package com.caltazo.ssp.models.challenges.scores.D107.tabletennis;

import java.io.Serializable;

public class ToUndo implements Serializable {

    /**
     * TYPE_BY and TYPE_TO are the two side labels offered for type. The constructor and setter
     * still accept any string, including null.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

    public int strokeNo;
    public int points;
    public String type;

    /**
     * Leaves strokeNo and points at 0 and type null.
     */
    public ToUndo() {
    }

    public ToUndo(int strokeNo, int points, String type) {
        this.strokeNo = strokeNo;
        this.points = points;
        this.type = type;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ToUndo(" +
                "strokeNo=" + getStrokeNo() +
                ", points=" + getPoints() +
                ", type=" + getType() +
                ")";
    }
}
