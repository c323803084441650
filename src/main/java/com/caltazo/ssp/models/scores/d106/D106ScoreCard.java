/*
 * Serializable score record for one stroke. It holds a TeamScoreCard for the "by" side and one for
 * the "to" side, plus the stroke number. Lombok generates the accessors and toString.
 */
package com.caltazo.ssp.models.scores.d106;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter @Setter @ToString
public class D106ScoreCard implements Serializable{

    public D106ScoreCard() {
    }

    public D106ScoreCard(TeamScoreCard byTeamScoreCard, TeamScoreCard toTeamScoreCard, int strokeNo) {
        this.byTeamScoreCard = byTeamScoreCard;
        this.toTeamScoreCard = toTeamScoreCard;
        this.strokeNo = strokeNo;
    }

    public TeamScoreCard byTeamScoreCard;

    public TeamScoreCard toTeamScoreCard;

    public int strokeNo;
}
