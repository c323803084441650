/*
 * Describes the round a match belongs to through four strings, type, round, name and shortname,
 * each public with a getter and setter.
 */
package com.caltazo.ssp.models.livescore.football;

import java.io.Serializable;

public class Round implements Serializable{
    public String type;
    public String round;
    public String name;
    public String shortname;

    /**
     * Takes the strings in the order type, round, name, shortname. Since all four are String,
     * swapping two arguments still compiles and stores them in the wrong fields.
     */
    public Round(String type, String round, String name, String shortname) {
        this.type = type;
        this.round = round;
        this.name = name;
        this.shortname = shortname;
    }

    public Round() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    @Override
    public String toString() {
        return "Round(type=" + this.getType() + ", round=" + this.getRound() + ", name=" + this.getName() + ", shortname=" + this.getShortname() + ")";
    }
}
