/*
 * Records one undoable kabaddi scoring step: the stroke it happened at, the points it added and
 * which side got them. KabaddiScoreCard.takeBackStroke finds an entry by strokeNo and subtracts
 * its points, while type is only stored and printed here.
 */
package com.caltazo.ssp.models.scores.d107.kabbadi;

import java.io.Serializable;

public class ToUndo implements Serializable {

    /**
     * These are the values type is meant to hold, but nothing in this class checks that type is
     * one of them.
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
