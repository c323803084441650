/*
 * Serializable basketball team card with the team's goal total, identity and display fields, a
 * winner flag, a position and the team's PlayerScores list. Lombok supplies the accessors and
 * toString.
 */
package com.caltazo.ssp.models.challenges.scores.D107.basketball;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
public class TeamScoreCard implements Serializable {

    public int teamGoals;
    public String teamId;
    public String name;
    public String icon;
    public boolean winner;
    /**
     * The constructor stores the caller's list reference rather than a copy. The field is null
     * after the no-argument constructor.
     */
    public List<PlayerScores> playerScores;
    public int position;

    public TeamScoreCard() {
    }

    public TeamScoreCard(int teamGoals, String teamId, String name, String icon, boolean winner,
                         List<PlayerScores> playerScores, int position) {
        this.teamGoals = teamGoals;
        this.teamId = teamId;
        this.name = name;
        this.icon = icon;
        this.winner = winner;
        this.playerScores = playerScores;
        this.position = position;
    }
}
