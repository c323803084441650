/*
 * Records one hole's score within a round: the hole number, the current stroke-count value, the
 * stroke number of the update, and the previous value and stroke number. Instances order by hole
 * number with the highest hole first.
 */
package com.caltazo.ssp.models.scores.tt5;


import java.io.Serializable;

public class Scores implements Serializable, Comparable<Scores>{

    public int holeNo;     // number of hole of which score is set.
    public int value;      // score of the hole in number of stokes/attempts

    /**
     * Not filled in automatically: setValue and setStrokeNo leave oldValue and oldStokeNo as they
     * were, so a caller keeping history must copy the old numbers across before overwriting.
     */
    public int oldValue;   // previous score value.
    public int oldStokeNo; // previous stroke number.
    public int strokeNo;   // the number of stoke, the score card is updated.

    /**
     * @constructor
     */
    public Scores(){}

    /**
     * @constructor
     */
    public Scores(int holeNo, int value, int oldValue, int oldStokeNo, int strokeNo) {
        this.holeNo = holeNo;
        this.value = value;
        this.oldValue = oldValue;
        this.oldStokeNo = oldStokeNo;
        this.strokeNo = strokeNo;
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
    public int compareTo(Scores scores) {

        // Hole 18 compared with hole 3 gives -1, so sorting puts hole 18 ahead of hole 3.
        if(this.holeNo > scores.getHoleNo())
            return -1;
        else
            return 1;

    }

    @Override
    public String toString() {
        // This is the text a Rounds shows for each entry of its scores list.
        return new StringBuilder("Scores(holeNo=").append(getHoleNo()).append(", value=").append(getValue()).append(", oldValue=").append(getOldValue()).append(", oldStokeNo=").append(getOldStokeNo()).append(", strokeNo=").append(getStrokeNo()).append(")").toString();
    }
}
