/*
 * Serializable Lombok bean for one player's basketball score entry that sorts by position.
 */
package com.caltazo.ssp.models.scores.d107.basketball;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@NoArgsConstructor
@Getter
@Setter
@ToString
@AllArgsConstructor
public class PlayerScores implements Serializable, Comparable<PlayerScores> {
    public String userId;
    public int goalPoint;
    public int position;
    public int strokeNo;

    // Orders by descending position
    @Override
    public int compareTo(PlayerScores playerScores) {
        // For example, position 3 against 1 returns -1, so 3 sorts first; equal positions return
        // 0. Calling getPosition on the argument means a null argument throws
        // NullPointerException.
        if (position > playerScores.getPosition()) {
            return -1;
        } else if (position < playerScores.getPosition()) {
            return 1;
        } else {
            return 0;
        }
    }
}
