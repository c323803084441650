/*
 * One hole's entry in a golf round: the hole number, the current value and stroke number, and an
 * earlier value and stroke number kept alongside them. The setters are independent, so nothing
 * here moves value into oldValue or strokeNo into oldStokeNo when a new score is set; a caller
 * that needs the previous figures has to copy them first.
 */
package com.caltazo.ssp.models.scores.d107.golf;

import java.io.Serializable;

public class Scores implements Serializable, Comparable<Scores> {
    public int holeNo;
    public int value;
    public int oldValue;
    public int oldStokeNo;
    public int strokeNo;

    public Scores() {
    }

    public Scores(int holeNo, int value, int oldValue, int oldStokeNo, int strokeNo) {
        this.holeNo = holeNo;
        this.value = value;
        this.oldValue = oldValue;
        this.oldStokeNo = oldStokeNo;
        this.strokeNo = strokeNo;
    }

    /**
     * For example, this hole 2 against hole 5 gives Integer.compare(5, 2) = 1, so hole 2 sorts
     * after hole 5.
     */
    @Override
    public int compareTo(Scores scores) {
        // Sorts by holeNo descending, so the highest hole comes first. Equal holeNo returns 0.
        return Integer.compare(scores.getHoleNo(), holeNo);
    }


    public int getHoleNo() {
        return holeNo;
    }

    public int getOldStokeNo() {
        return oldStokeNo;
    }

    public int getOldValue() {
        return oldValue;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public int getValue() {
        return value;
    }

    public void setHoleNo(int holeNo) {
        this.holeNo = holeNo;
    }

    public void setOldStokeNo(int oldStokeNo) {
        this.oldStokeNo = oldStokeNo;
    }

    public void setOldValue(int oldValue) {
        this.oldValue = oldValue;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Scores(holeNo=" + this.getHoleNo() + ", value=" + this.getValue() + ", oldValue=" + this.getOldValue() + ", oldStokeNo=" + this.getOldStokeNo() + ", strokeNo=" + this.getStrokeNo() + ")";
    }
}
