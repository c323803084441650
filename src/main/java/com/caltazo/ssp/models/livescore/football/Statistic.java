/*
 * Holds one named statistic with an integer value for the home side and one for the away side, as
 * public fields with getters, setters and a toString.
 */
package com.caltazo.ssp.models.livescore.football;

import java.io.Serializable;

public class Statistic implements Serializable {
    public String name;
    public int home;
    public int away;

    public Statistic(){

    }
    /**
     * Stores the values unchecked, so negative counts or a null name are kept as given.
     */
    public Statistic(String name, int home, int away) {
        this.name = name;
        this.home = home;
        this.away = away;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getAway() {
        return away;
    }

    public void setAway(int away) {
        this.away = away;
    }

    @Override
    public String toString() {
        return "Statistic(name=" + this.getName() + ", home=" + this.getHome() + ", away=" + this.getAway() + ")";
    }
}
