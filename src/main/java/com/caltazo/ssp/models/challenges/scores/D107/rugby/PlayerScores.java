/*
 * One player's rugby score line, with identity and display fields, a goal count, a position used
 * for ordering, and a stroke number. Instances sort through compareTo, so a TeamScoreCard's player
 * list can be ordered with Collections.sort or List.sort(null).
 */
package com.caltazo.ssp.models.challenges.scores.D107.rugby;

import java.io.Serializable;

public class PlayerScores implements Serializable, Comparable<PlayerScores> {
    public String userId;
    public String name;
    public String icon;
    public String gender;
    public int goalPoint;
    public int position;
    public int strokeNo;

    public PlayerScores() {
    }

    public PlayerScores(String userId, String name, String icon, String gender, int goalPoint, int position, int strokeNo) {
        this.userId = userId;
        this.name = name;
        this.icon = icon;
        this.gender = gender;
        this.goalPoint = goalPoint;
        this.position = position;
        this.strokeNo = strokeNo;
    }

    /**
     * Orders by position descending. A player at position 3 compared with one at position 1
     * returns -1, so after sorting the 3 comes first. Equal positions return 0 and keep their
     * relative order under the stable Collections.sort. The argument must not be null, since its
     * getPosition() is called. Other fields, goalPoint included, play no part in the order.
     */
    @Override
    public int compareTo(PlayerScores playerScores) {
        if (this.position > playerScores.getPosition()) {
            return -1;
        } else if (this.position < playerScores.getPosition()) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getGender() {
        return gender;
    }

    public int getGoalPoint() {
        return goalPoint;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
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

    public void setGoalPoint(int goalPoint) {
        this.goalPoint = goalPoint;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "PlayerScores(userId=" + getUserId() + ", name=" + getName() + ", icon=" + getIcon() + ", gender=" + getGender() + ", goalPoint=" + getGoalPoint() + ", position=" + getPosition() + ", strokeNo=" + getStrokeNo() + ")";
    }
}
