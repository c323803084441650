/*
 * Describes one user's distance result: identity and display strings, a winner flag, the best
 * distance, the list of per-attempt Points and an int header marker. Ordering uses only that
 * marker, so distances and winners do not affect a sort. The constructor and setters store values
 * as given, and the points list is held by reference, so later edits to it by the caller show in
 * this card and in its toString.
 */
package com.caltazo.ssp.models.challenges.scores.D105;

import java.io.Serializable;
import java.util.List;

public class UserScoreCard implements Serializable, Comparable<UserScoreCard> {
    public String userId, name, icon, gender;
    public boolean winner;
    /**
     * Set independently of points, and nothing here derives it from those entries or checks that
     * it matches their largest distance.
     */
    public double maxDistanceAchieved;
    public List<Points> points;
    public int isTableHeader;

    public UserScoreCard() {
    }

    public UserScoreCard(String userId, String name, String icon, String gender, boolean winner, double maxDistanceAchieved, List<Points> points, int isTableHeader) {
        this.userId = userId;
        this.name = name;
        this.icon = icon;
        this.gender = gender;
        this.winner = winner;
        this.maxDistanceAchieved = maxDistanceAchieved;
        this.points = points;
        this.isTableHeader = isTableHeader;
    }

    @Override
    public int compareTo(UserScoreCard o) {
        // Null is rejected explicitly with a NullPointerException carrying the message "o". The
        // markers are then compared as ints: 0 against 1 gives -1, so in an ascending sort higher
        // markers end up after lower ones.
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

    public double getMaxDistanceAchieved() {
        return maxDistanceAchieved;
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

    public void setMaxDistanceAchieved(double maxDistanceAchieved) {
        this.maxDistanceAchieved = maxDistanceAchieved;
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
                ", maxDistanceAchieved=" + getMaxDistanceAchieved() +
                ", points=" + getPoints() +
                ", isTableHeader=" + getIsTableHeader() +
                ')';
    }
}
