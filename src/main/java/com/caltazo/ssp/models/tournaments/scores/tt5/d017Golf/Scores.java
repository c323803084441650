/*
 * Records one hole's result within a round: the hole number, a current value and stroke number,
 * plus the oldValue and oldStokeNo fields kept alongside them. Nothing here links the current
 * fields to the old ones; each is set on its own through the constructor or setters. Only holeNo
 * affects ordering.
 */
package com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf;

import java.io.Serializable;

public class Scores implements Serializable, Comparable<Scores> {
    public int holeNo;
    public int value;

    public int oldValue;

    public int oldStokeNo;

    public int strokeNo;

    public Scores(int holeNo, int value, int oldValue, int oldStokeNo, int strokeNo) {
        this.holeNo = holeNo;
        this.value = value;
        this.oldValue = oldValue;
        this.oldStokeNo = oldStokeNo;
        this.strokeNo = strokeNo;
    }

    public Scores() {

    }

    /**
     * Sorts by hole number, highest first. Equal hole numbers return 0.
     */
    @Override
    public int compareTo(Scores o) {
        // The arguments are swapped to reverse the natural order: for this hole 2 and the other
        // hole 9, Integer.compare(9, 2) is positive, so hole 9 sorts before hole 2.
        // Integer.compare also avoids the overflow that subtracting the two ints could cause.
        return Integer.compare(o.getHoleNo(), holeNo);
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
