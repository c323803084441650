/*
 * Carries one player's identity and running tallies within a D106 team score card, and orders
 * players by stroke count. Sorting a list of these by natural order puts the highest strokeNo
 * first; goalPoints plays no part in the order.
 */
package com.caltazo.ssp.models.challenges.scores.D106;


import java.io.Serializable;

public class PlayerScores implements Serializable, Comparable<PlayerScores> {

    public String userId;
    public String name;
    public String icon;
    public String gender;
    /**
     * These are plain counters with no bounds check, and both are 0 after the no-argument
     * constructor.
     */
    public int goalPoints;
    public int strokeNo;

    public PlayerScores() {
    }

    public PlayerScores(String userId, String name, String icon, String gender, int goalPoints, int strokeNo) {
        this.userId = userId;
        this.name = name;
        this.icon = icon;
        this.gender = gender;
        this.goalPoints = goalPoints;
        this.strokeNo = strokeNo;
    }

    @Override
    public int compareTo(PlayerScores playerScores) {
        if (strokeNo > playerScores.getStrokeNo()) {
            return -1;
        }
        return strokeNo < playerScores.getStrokeNo() ? 1 : 0;
    }

    public String getGender() {
        return gender;
    }

    public int getGoalPoints() {
        return goalPoints;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoalPoints(int goalPoints) {
        this.goalPoints = goalPoints;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // A null name, icon or gender prints as "null" instead of failing.
        return new StringBuilder("PlayerScores(userId=").append(getUserId()).append(", name=").append(getName()).append(", icon=").append(getIcon()).append(", gender=").append(getGender()).append(", goalPoints=").append(getGoalPoints()).append(", strokeNo=").append(getStrokeNo()).append(")").toString();
    }
}
