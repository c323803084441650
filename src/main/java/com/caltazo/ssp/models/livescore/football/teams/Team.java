/*
 * Serializable value holder for one football team: a numeric id and four text fields, each
 * readable as a public field or through its getter and setter, with no checks, defaults or derived
 * values.
 */
package com.caltazo.ssp.models.livescore.football.teams;

import java.io.Serializable;

public class Team implements Serializable{
    /**
     * A primitive long, so a Team made with the no-argument constructor has id 0 rather than null.
     */
    public long tid;
    public String tname;
    public String logo;
    public String fullname;
    public  String abbr;

    public Team(){

    }
    
    public Team(long tid, String tname, String logo, String fullname, String abbr){
        this.tid = tid;
        this.tname = tname;
        this.logo = logo;
        this.fullname = fullname;
        this.abbr = abbr;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLogo() {
        return logo;
    }

    public long getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    @Override
    public String toString() {
        // Reads each field through its getter, so a null text field prints as the word null
        // instead of failing.
        return "Team(tid=" + this.getTid() + ", tname=" + this.getTname() + ", logo=" + this.getLogo() + ", fullname=" + this.getFullname() + ", abbr=" + this.getAbbr() + ")";
    }
}
