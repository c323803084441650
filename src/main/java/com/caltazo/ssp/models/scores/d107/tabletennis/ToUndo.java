/*
 * Records one entry of a round's undo list: a stroke number, a points value and a type string.
 * TYPE_BY and TYPE_TO are static, so Lombok leaves them out of the all-args constructor, which
 * takes strokeNo, points and type.
 */
package com.caltazo.ssp.models.scores.d107.tabletennis;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@AllArgsConstructor
@NoArgsConstructor
public class ToUndo implements Serializable {
    /**
     * Nothing in this class checks that type holds one of these two values.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";
    public int strokeNo;
    public int points;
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
