/*
 * Groups three Period values named p1, p2 and ft into one Serializable holder, with public fields,
 * getters, setters and a toString that prints each Period through its own toString.
 */
package com.caltazo.ssp.models.livescore.football;

import java.io.Serializable;

public class Periods implements Serializable {
    public Period p1;
    public Period p2;
    public Period ft;

    public Periods(){

    }
    /**
     * Stores the three references as given. Any of them may be null, and a null one prints as
     * null.
     */
    public Periods(Period p1, Period p2, Period ft) {
        this.p1 = p1;
        this.p2 = p2;
        this.ft = ft;
    }

    public Period getP1() {
        return p1;
    }

    public void setP1(Period p1) {
        this.p1 = p1;
    }

    public Period getP2() {
        return p2;
    }

    public void setP2(Period p2) {
        this.p2 = p2;
    }

    public Period getFt() {
        return ft;
    }

    public void setFt(Period ft) {
        this.ft = ft;
    }

    @Override
    public String toString() {
        return "Periods(p1=" + this.getP1() + ", p2=" + this.getP2() + ", ft=" + this.getFt() + ")";
    }
}
