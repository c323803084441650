/*
 * Records one scoring step as a stroke number, a points value and a type string. Unlike the tennis
 * class of the same name, it carries no player identifiers. It is a serializable holder with
 * public fields, plain accessors and a toString.
 */
package com.caltazo.ssp.models.challenges.scores.D107.volleyball;

import java.io.Serializable;

public class ToUndo implements Serializable {
    /**
     * These are the two type values declared here, but setType and the constructor accept any
     * string.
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
        return "ToUndo(strokeNo=" + this.getStrokeNo() + ", points=" + this.getPoints() + ", type=" + this.getType() + ")";
    }
}
