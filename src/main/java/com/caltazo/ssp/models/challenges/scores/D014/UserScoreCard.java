/*
 * Carries one user's result as serializable data: identity and display strings, a whole-number
 * point total, and winner and disqualified flags. Fields are public and also reachable through
 * plain getters and setters, none of which checks its input. The natural order looks only at the
 * winner flag, so sorting a list puts every non-winner before every winner.
 */
package com.caltazo.ssp.models.challenges.scores.D014;

import java.io.Serializable;

public class UserScoreCard implements Serializable, Comparable<UserScoreCard> {
    public String userId;
    public String icon;
    public String name;
    public String gender;
    /**
     * Stored as a long, and nothing here limits its range or sign.
     */
    public long points;
    public boolean winner;
    public boolean disqualified;

    public UserScoreCard() {
    }

    public UserScoreCard(String userId, String icon, String name, String gender, long points, boolean winner, boolean disqualified) {
        this.userId = userId;
        this.icon = icon;
        this.name = name;
        this.gender = gender;
        this.points = points;
        this.winner = winner;
        this.disqualified = disqualified;
    }

    @Override
    public int compareTo(UserScoreCard o) {
        // Equal flags give 0 whatever the points or disqualification. Otherwise a winner compares
        // as greater: winner=true against winner=false gives 1, so an ascending sort ends with the
        // winners. A null argument fails on o.isWinner() with a NullPointerException.
        return winner == o.isWinner() ? 0 : winner ? 1 : -1;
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

    public boolean isDisqualified() {
        return disqualified;
    }

    public String getUserId() {
        return userId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "UserScoreCard(" +
                "userId=" + getUserId() +
                ", icon=" + getIcon() +
                ", name=" + getName() +
                ", gender=" + getGender() +
                ", points=" + getPoints() +
                ", winner=" + isWinner() +
                ", disqualified=" + isDisqualified() +
                ')';
    }
}
