/*
 * Groups both baseball score cards, the set and stroke counters, the batFirstTeam string and the
 * rounds list into one serializable scoring object.
 */
package com.caltazo.ssp.models.challenges.scores.D107.baseball;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class D107BaseBallScoring implements Serializable {

    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    public String batFirstTeam;
    /**
     * Sorting this list by natural order arranges the rounds by ascending position.
     */
    public List<Rounds> rounds;
}
