/*
 * Describes a single hole by its number, par and distance, as a serializable bean with public
 * fields, getters and setters, ordered by hole number.
 */
package com.caltazo.ssp.models.course;

import java.io.Serializable;

public class Holes implements Serializable, Comparable<Holes> {
    public int holeNo;
    public int par;
    public double distance;

    public Holes(){

    }

    public Holes(int holeNo, int par, double distance) {
        this.holeNo = holeNo;
        this.par = par;
        this.distance = distance;
    }

    @Override
    public int compareTo(final Holes o) {
        // Returns 1 only when this hole number is larger; equal or smaller numbers both give -1,
        // so 0 never comes back. Example: 5 against 3 gives 1, while 3 against 3 gives -1.
        if (holeNo > o.getHoleNo()){
            return 1;
        }else{
            return -1;
        }
    }

    public double getDistance() {
        return distance;
    }

    public int getHoleNo() {
        return holeNo;
    }

    public int getPar() {
        return par;
    }

    public void setDistance(final double distance) {
        this.distance = distance;
    }

    public void setHoleNo(final int holeNo) {
        this.holeNo = holeNo;
    }

    public void setPar(final int par) {
        this.par = par;
    }

    public String toString() {
        return "Holes(holeNo=" + this.getHoleNo() + ", par=" + this.getPar() + ", distance=" + this.getDistance() + ")";
    }
}
