/*
 * Holds one player's result in a d104 match: identity and display fields, disqualified and winner
 * flags, a rank, a numeric points value and a score kept as text. Like the golf card, it sorts by
 * name ignoring case. Nothing here derives rank, points or winner from one another.
 */
package com.caltazo.ssp.models.tournaments.scores.tt5.d104;

import java.io.Serializable;

public class ScoreCard implements Serializable, Comparable<ScoreCard> {
    public boolean disqualified;
    public String userId;
    public String name;
    public String gender;
    public String icon;
    public boolean winner;
    public int rank;
    /**
     * Defaults to Long.MAX_VALUE. The initialiser runs for both constructors, but the full
     * constructor then overwrites it, so the default survives only on cards built with the no-arg
     * constructor and never given points.
     */
    public long points = Long.MAX_VALUE;
    /**
     * Stored as text and never parsed; like points, this default string remains only when the
     * no-arg constructor is used and setScore is not called.
     */
    public String score = "00:00:00.000";

    public ScoreCard(boolean disqualified, String userId, String name, String gender, String icon, boolean winner, int rank, long points, String score) {
        this.disqualified = disqualified;
        this.userId = userId;
        this.name = name;
        this.gender = gender;
        this.icon = icon;
        this.winner = winner;
        this.rank = rank;
        this.points = points;
        this.score = score;
    }

    public ScoreCard() {

    }

    @Override
    public int compareTo(ScoreCard o) {
        // Case-insensitive name order, so "dana" sorts after "Carl"; a null name on either card
        // throws NullPointerException.
        return name.compareToIgnoreCase(o.getName());
    }

    public String getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDisqualified() {
        return disqualified;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setDisqualified(boolean disqualified) {
        this.disqualified = disqualified;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "ScoreCard(disqualified=" + this.isDisqualified() + ", userId=" + this.getUserId() + ", name=" + this.getName() + ", gender=" + this.getGender() + ", icon=" + this.getIcon() + ", winner=" + this.isWinner() + ", rank=" + this.getRank() + ", points=" + this.getPoints() + ", score=" + this.getScore() + ")";
    }
}
