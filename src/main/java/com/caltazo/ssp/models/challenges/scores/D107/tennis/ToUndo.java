/*
 * Holds one serializable record of points tied to a stroke number, two player identifiers byNo and
 * toNo, and a type string. It has only public fields, a no-arg and an all-fields constructor,
 * plain accessors, and a toString built from the getters, with no checks anywhere.
 */
package com.caltazo.ssp.models.challenges.scores.D107.tennis;

import java.io.Serializable;

public class ToUndo implements Serializable {
    /**
     * TYPE_BY and TYPE_TO are the two string values declared for type, but neither the constructor
     * nor setType enforces them, so any string or null is kept.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";
    public int strokeNo;
    public int points;
    public String type;
    public String byNo, toNo;
    public ToUndo() {
    }

    public ToUndo(int strokeNo, int points, String byNo, String toNo, String type) {
        this.strokeNo = strokeNo;
        this.points = points;
        this.byNo = byNo;
        this.toNo = toNo;
        this.type = type;
    }

    public String getByNo() {
        return byNo;
    }

    public int getPoints() {
        return points;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public String getToNo() {
        return toNo;
    }

    public String getType() {
        return type;
    }

    public void setByNo(String byNo) {
        this.byNo = byNo;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setToNo(String toNo) {
        this.toNo = toNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ToUndo(strokeNo=" + this.getStrokeNo() + ", points=" + this.getPoints() + ", byNo=" + this.getByNo() + ", toNo=" + this.getToNo() + ", type=" + this.getType() + ")";
    }
}
