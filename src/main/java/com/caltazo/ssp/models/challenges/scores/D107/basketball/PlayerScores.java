/*
 * Serializable basketball score row for one player, with identity and display fields, goal points,
 * a position and a stroke number. Instances can be sorted by position through Comparable.
 */
package com.caltazo.ssp.models.challenges.scores.D107.basketball;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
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

    public PlayerScores(String userId, String name, String icon, String gender, int goalPoint,
                        int position, int strokeNo) {
        this.userId = userId;
        this.name = name;
        this.icon = icon;
        this.gender = gender;
        this.goalPoint = goalPoint;
        this.position = position;
        this.strokeNo = strokeNo;
    }

    /**
     * Sorts by descending position: a player at position 3 compared with one at position 1 returns
     * -1, so Collections.sort puts the highest position first. Equal positions return 0.
     */
    @Override
    public int compareTo(PlayerScores playerScores) {
        if (this.position > playerScores.getPosition()) return -1;
        else if (this.position < playerScores.getPosition()) return 1;
        else return 0;
    }
}
