/*
 * Describes one undoable scoring step in an archery round: a stroke number, the points it carried
 * and which side it applied to, named by a type string.
 */
package com.caltazo.ssp.models.challenges.scores.D107.archery;


import java.io.Serializable;

public class ToUndo implements Serializable {

    public int strokeNo;
    public int points;
    public String type;
    /**
     * These constants name the two sides. The type field is a plain String that the class never
     * checks against them, so compare it with equals, not ==.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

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
        return new StringBuilder("ToUndo(strokeNo=").append(getStrokeNo()).append(", points=").append(getPoints()).append(", type=").append(getType()).append(")").toString();
    }
}
