/*
 * Holds the descriptive data of one competition: a numeric cid plus text fields for title,
 * abbreviation, type, category, match format, status, season, start and end dates, totals and
 * country. It is a plain mutable serializable bean; every value goes in through the constructor or
 * setters and comes out unchanged through getters and toString, with no parsing or validation.
 */
package com.caltazo.ssp.models.livescore.cricket;

import java.io.Serializable;

public class Competition implements Serializable {
    public long cid;
    public String title;
    public String abbr;
    public String type;
    public String category;
    public String match_format;
    public String status;
    public String season;
    /**
     * Start and end dates stay as strings, so no date parsing happens and nothing checks that the
     * end follows the start.
     */
    public String datestart;
    public String dateend;
    /**
     * The three totals are strings too; callers must parse them, and a non-numeric value is stored
     * without complaint.
     */
    public String total_matches;
    public String total_rounds;
    public String total_teams;
    public String country;

    /**
     * Leaves cid at 0 and all thirteen text fields null.
     */
    public Competition(){}

    /**
     * Takes fourteen positional arguments in field order; since thirteen share the String type,
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public Competition(long cid, String title, String abbr, String type, String category, String match_format, String status, String season, String datestart, String dateend, String total_matches, String total_rounds, String total_teams, String country) {
        this.cid = cid;
        this.title = title;
        this.abbr = abbr;
        this.type = type;
        this.category = category;
        this.match_format = match_format;
        this.status = status;
        this.season = season;
        this.datestart = datestart;
        this.dateend = dateend;
        this.total_matches = total_matches;
        this.total_rounds = total_rounds;
        this.total_teams = total_teams;
        this.country = country;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the raw long id; a competition built with the no-arg constructor and never set
     * reports 0.
     */
    public long getCid() {
        return cid;
    }

    public String getCountry() {
        return country;
    }

    public String getDateend() {
        return dateend;
    }

    public String getDatestart() {
        return datestart;
    }

    public String getMatch_format() {
        return match_format;
    }

    public String getSeason() {
        return season;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_matches() {
        return total_matches;
    }

    public String getTotal_rounds() {
        return total_rounds;
    }

    public String getTotal_teams() {
        return total_teams;
    }

    public String getType() {
        return type;
    }

    public void setAbbr(final String abbr) {
        this.abbr = abbr;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * cid is the only numeric field, so it is the one value here that can be compared
     * arithmetically.
     */
    public void setCid(final long cid) {
        this.cid = cid;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public void setDateend(final String dateend) {
        this.dateend = dateend;
    }

    public void setDatestart(final String datestart) {
        this.datestart = datestart;
    }

    public void setMatch_format(final String match_format) {
        this.match_format = match_format;
    }

    public void setSeason(final String season) {
        this.season = season;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTotal_matches(final String total_matches) {
        this.total_matches = total_matches;
    }

    public void setTotal_rounds(final String total_rounds) {
        this.total_rounds = total_rounds;
    }

    public void setTotal_teams(final String total_teams) {
        this.total_teams = total_teams;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Prints every field in declaration order, with null text fields shown as the word null.
     */
    public String toString() {
        return "Competition(cid=" + this.getCid() + ", title=" + this.getTitle() + ", abbr=" + this.getAbbr() + ", type=" + this.getType() + ", category=" + this.getCategory() + ", match_format=" + this.getMatch_format() + ", status=" + this.getStatus() + ", season=" + this.getSeason() + ", datestart=" + this.getDatestart() + ", dateend=" + this.getDateend() + ", total_matches=" + this.getTotal_matches() + ", total_rounds=" + this.getTotal_rounds() + ", total_teams=" + this.getTotal_teams() + ", country=" + this.getCountry() + ")";
    }
}
