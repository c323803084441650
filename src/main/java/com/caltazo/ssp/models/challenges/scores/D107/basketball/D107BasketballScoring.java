/*
 * Serializable container that pairs two TeamScoreCard objects, one for each side of a challenge,
 * with a stroke counter. The no-argument constructor leaves both cards null and strokeNo at zero.
 */
package com.caltazo.ssp.models.challenges.scores.D107.basketball;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@ToString
@Getter
@Setter
public class D107BasketballScoring implements Serializable {

    public TeamScoreCard challengedByScoreCard;
    public TeamScoreCard challengedToScoreCard;
    public int strokeNo;

    public D107BasketballScoring() {
    }

    public D107BasketballScoring(TeamScoreCard challengedByScoreCard,
                                 TeamScoreCard challengedToScoreCard, int strokeNo) {
        this.challengedByScoreCard = challengedByScoreCard;
        this.challengedToScoreCard = challengedToScoreCard;
        this.strokeNo = strokeNo;
    }
}
