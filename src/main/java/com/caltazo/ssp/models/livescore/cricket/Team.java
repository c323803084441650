/*
 * Holds one side of a cricket match as an id, names, image addresses and its current score text;
 * Scorecard keeps two of these as teama and teamb. Scores and overs stay as Strings, and nothing
 * here parses or totals them.
 */
package com.caltazo.ssp.models.livescore.cricket;

import java.io.Serializable;

/**
 * Serializable so that a Scorecard holding Team objects can be serialized. With no
 * serialVersionUID declared, one is derived from the class shape.
 */
public class Team implements Serializable {

    /**
     * Scorecard.winning_team_id and Toss.winner are longs that callers can compare with this id,
     * but no code here ties them together. It is 0 until set.
     */
    public long team_id;
    public String name;
    public String short_name;
    public String logo_url;
    public String thumb_url;
    /**
     * scores_full, scores and overs are kept as text exactly as the caller gives them, so any
     * arithmetic on runs or overs needs parsing outside this class.
     */
    public String scores_full;
    public String scores;
    public String overs;

    public Team() {
    }

    /**
     * Takes eight values in field order. Seven of them are adjacent Strings, so a swapped pair
     * compiles and is stored unchecked.
     */
    public Team(long team_id, String name, String short_name, String logo_url, String thumb_url, String scores_full, String scores, String overs) {
        this.team_id = team_id;
        this.name = name;
        this.short_name = short_name;
        this.logo_url = logo_url;
        this.thumb_url = thumb_url;
        this.scores_full = scores_full;
        this.scores = scores;
        this.overs = overs;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    public String getOvers() {
        return overs;
    }

    public String getScores() {
        return scores;
    }

    public String getScores_full() {
        return scores_full;
    }

    public String getShort_name() {
        return short_name;
    }

    public long getTeam_id() {
        return team_id;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setScores_full(String scores_full) {
        this.scores_full = scores_full;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setTeam_id(long team_id) {
        this.team_id = team_id;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    @Override
    public String toString() {
        // Produces the Team(...) text that appears inside Scorecard's toString for teama and
        // teamb; null fields print as null.
        return "Team(team_id=" + this.getTeam_id() + ", name=" + this.getName() + ", short_name=" + this.getShort_name() + ", logo_url=" + this.getLogo_url() + ", thumb_url=" + this.getThumb_url() + ", scores_full=" + this.getScores_full() + ", scores=" + this.getScores() + ", overs=" + this.getOvers() + ")";
    }
}
