/*
 * Serializable Lombok bean for one team's side of a basketball score card. It holds the goal
 * total, team id, winner flag, position and per-player scores.
 */
package com.caltazo.ssp.models.scores.d107.basketball;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@NoArgsConstructor
@Getter
@Setter
@ToString
@AllArgsConstructor
public class BasketballScoreCard implements Serializable {
    public int teamGoals;
    public String teamId;
    public boolean winner;
    public List<PlayerScores> playerScores;
    public int position;
}
