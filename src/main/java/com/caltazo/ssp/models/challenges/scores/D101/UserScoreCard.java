/*
 * Describes one user's lifting result: identity and display strings, a winner flag, the best
 * weight, the list of per-attempt Points and an int header marker. Sorting uses only that marker,
 * so weights and winners play no part in the order. The constructor and setters take values as
 * given, and the points list reference is stored rather than copied, so later changes to the
 * caller's list show through.
 */
package com.caltazo.ssp.models.challenges.scores.D101;

import java.io.Serializable;
import java.util.List;

public class UserScoreCard implements Serializable, Comparable<UserScoreCard> {
    public String userId, name, icon, gender;
    public boolean winner;
    /**
     * Held separately from points, and nothing here computes it from those entries or keeps the
     * two in step.
     */
    public double maxWeightLifted;
    public List<Points> points;
    public int isTableHeader;

    public UserScoreCard() {
    }

    public UserScoreCard(String userId, String name, String icon, String gender, boolean winner, double maxWeightLifted, List<Points> points, int isTableHeader) {
        this.userId = userId;
        this.name = name;
        this.icon = icon;
        this.gender = gender;
        this.winner = winner;
        this.maxWeightLifted = maxWeightLifted;
        this.points = points;
        this.isTableHeader = isTableHeader;
    }

    @Override
    public int compareTo(UserScoreCard o) {
        // A null argument is rejected up front with a NullPointerException whose message is "o".
        // Otherwise the markers are compared numerically: marker 1 against marker 0 gives 1, so an
        // ascending sort puts higher markers later.
        if (o == null)
            throw new java.lang.NullPointerException("o");
        else if (isTableHeader == o.getIsTableHeader())
            return 0;
        else if (isTableHeader > o.getIsTableHeader())
            return 1;
        return -1;
    }

    public String getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsTableHeader() {
        return isTableHeader;
    }

    public double getMaxWeightLifted() {
        return maxWeightLifted;
    }

    public String getName() {
        return name;
    }

    public List<Points> getPoints() {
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

    public void setIsTableHeader(int isTableHeader) {
        this.isTableHeader = isTableHeader;
    }

    public void setMaxWeightLifted(double maxWeightLifted) {
        this.maxWeightLifted = maxWeightLifted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoints(List<Points> points) {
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
                ", name=" + getName() +
                ", icon=" + getIcon() +
                ", gender=" + getGender() +
                ", winner=" + isWinner() +
                ", maxWeightLifted=" + getMaxWeightLifted() +
                ", points=" + getPoints() +
                ", isTableHeader=" + getIsTableHeader() +
                ')';
    }
}
