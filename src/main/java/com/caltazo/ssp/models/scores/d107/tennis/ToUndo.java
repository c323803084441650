/*
 * Records one entry of a tennis round's undo list: a stroke number, a points value, the two sides'
 * String numbers and a type string. TYPE_BY and TYPE_TO are static, so Lombok's all-args
 * constructor leaves them out and takes strokeNo, points, byNo, toNo and type in that order.
 */
package com.caltazo.ssp.models.scores.d107.tennis;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@AllArgsConstructor
@NoArgsConstructor
public class ToUndo implements Serializable {
    /**
     * Nothing in this class checks that type holds one of these constants.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";
    public int strokeNo;
    public int points;
    /**
     * byNo, toNo and type are adjacent Strings in the constructor, so a caller can swap them
     * without a compile error.
     */
    public String byNo;
    public String toNo;
    public String type;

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
