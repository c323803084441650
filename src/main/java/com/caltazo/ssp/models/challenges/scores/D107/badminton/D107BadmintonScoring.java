/*
 * Gathers both sides' score cards, the set and stroke counters and the list of rounds into one
 * serializable badminton scoring object.
 */
package com.caltazo.ssp.models.challenges.scores.D107.badminton;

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
public class D107BadmintonScoring implements Serializable {

    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    /**
     * Each Rounds element compares by position, so sorting this list by natural order arranges
     * rounds by ascending position.
     */
    public List<Rounds> rounds;
}
