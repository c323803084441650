/*
 * Serializable team-level score record holding a goal total, a team id, a winner flag and the
 * PlayerScores behind them. The constructor stores teamGoals as given and does not sum it from
 * playerScores.
 */
package com.caltazo.ssp.models.scores.d106;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter @Setter @ToString
public class TeamScoreCard implements Serializable{

    public TeamScoreCard() {
    }

    public TeamScoreCard(int teamGoals, String teamId, boolean winner, List<PlayerScores> playerScores) {
        this.teamGoals = teamGoals;
        this.teamId = teamId;
        this.winner = winner;
        this.playerScores = playerScores;
    }

    public int teamGoals;

    public String teamId;

    public boolean winner;

    public List<PlayerScores> playerScores;
}
