/*
 * Carries one user's result as serializable data: identity and display strings, a fractional point
 * value and a winner flag. The natural order depends on the winner flag alone, so sorting places
 * non-winners first and winners last, whatever the points.
 */
package com.caltazo.ssp.models.challenges.scores.D103;

import java.io.Serializable;

public class UserScoreCard implements Serializable, Comparable<UserScoreCard> {
    public String userId;
    public String icon;
    public String name;
    public String gender;
    /**
     * Stored as a double, so fractional values are kept, and no range is enforced.
     */
    public double points;
    public boolean winner;

    public UserScoreCard() {
    }

    public UserScoreCard(String userId, String icon, String name, String gender, double points, boolean winner) {
        this.userId = userId;
        this.icon = icon;
        this.name = name;
        this.gender = gender;
        this.points = points;
        this.winner = winner;
    }

    @Override
    public int compareTo(UserScoreCard o) {
        // Equal flags return 0. Otherwise true counts as greater, so winner=false against
        // winner=true gives -1. Passing null fails with a NullPointerException from o.isWinner().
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

    public double getPoints() {
        return points;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isWinner() {
        return winner;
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

    public void setPoints(double points) {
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
        // Points print in Java's default double form, such as 12.5 or 3.0.
        return "UserScoreCard(" +
                "userId=" + getUserId() +
                ", icon=" + getIcon() +
                ", name=" + getName() +
                ", gender=" + getGender() +
                ", points=" + getPoints() +
                ", winner=" + isWinner() +
                ')';
    }
}
