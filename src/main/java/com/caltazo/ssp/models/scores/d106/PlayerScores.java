/*
 * Serializable per-player score entry with a user id, goal points, a stroke number and a card
 * type. Entries order by stroke number, so sorting a list of them puts the highest stroke first.
 */
package com.caltazo.ssp.models.scores.d106;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter @Setter @ToString
public class PlayerScores implements Serializable, Comparable<PlayerScores>{

    public PlayerScores() {
    }

    public PlayerScores(String userId, int goalPoints, int strokeNo, int cardType) {
        this.userId = userId;
        this.goalPoints = goalPoints;
        this.strokeNo = strokeNo;
        this.cardType = cardType;
    }

    public String userId;

    public int goalPoints;

    public int strokeNo;

    public int cardType;

    @Override
    public int compareTo(PlayerScores o) {
        // Descending order: strokeNo 7 against 3 returns -1, so 7 sorts before 3. Equal stroke
        // numbers compare as 0, whatever their goal points or card type.
        if (this.strokeNo > o.getStrokeNo())
            return -1;
        else if (this.strokeNo < o.getStrokeNo())
            return 1;
        else
            return 0;
    }
}
