/*
 * Carries a team's display details for a standings row: its title, abbr and two image URL strings,
 * each public with a getter and setter. It implements Serializable, which Java serialization of a
 * Standings with a non-null team requires.
 */
package com.caltazo.ssp.models.livescore.cricket.standing;

import java.io.Serializable;

public class Team implements Serializable {
    public String title;
    public String abbr;
    public String thumb_url;
    public String logo_url;

    public Team(){

    }
    public Team(String title, String abbr, String thumb_url, String logo_url) {
        this.title = title;
        this.abbr = abbr;
        this.thumb_url = thumb_url;
        this.logo_url = logo_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    @Override
    public String toString() {
        // Standings.toString calls this through getTeam, so changing the format here changes the
        // text of every standings row. A null URL prints as the word null.
        return "Team(title=" + this.getTitle() + ", abbr=" + this.getAbbr() + ", thumb_url=" + this.getThumb_url() + ", logo_url=" + this.getLogo_url() + ")";
    }
}
