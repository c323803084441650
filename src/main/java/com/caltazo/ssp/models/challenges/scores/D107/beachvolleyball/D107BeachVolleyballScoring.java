/*
 * Serializable root of a beach volleyball challenge score. It links both sides' score cards with
 * the current set number, the total set count, a stroke counter and the list of Rounds. Lombok
 * supplies the accessors and toString.
 */
package com.caltazo.ssp.models.challenges.scores.D107.beachvolleyball;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@ToString
@Getter
@Setter
public class D107BeachVolleyballScoring implements Serializable {

    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    /**
     * Rounds compares by ascending position, so Collections.sort on this list orders rounds from
     * the lowest position to the highest.
     */
    public List<Rounds> rounds;

    public D107BeachVolleyballScoring() {

    }

    public D107BeachVolleyballScoring(ChallengedByScoreCard challengedByScoreCard,
                                      ChallengedToScoreCard challengedToScoreCard, int setNo, int noOfSets,
                                      int strokeNo, List<Rounds> rounds) {
        this.challengedByScoreCard = challengedByScoreCard;
        this.challengedToScoreCard = challengedToScoreCard;
        this.setNo = setNo;
        this.noOfSets = noOfSets;
        this.strokeNo = strokeNo;
        this.rounds = rounds;
    }
}
