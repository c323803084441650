/*
 * Serializable Lombok bean that groups the by and to beach volleyball score cards with set
 * counters, a stroke number and the rounds.
 */
package com.caltazo.ssp.models.scores.d107.beachvolleyball;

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
public class D107BeachVolleyballScoreCard implements Serializable {
    public BeachVolleyballScoreCard byBeachVolleyballScoreCard;
    public BeachVolleyballScoreCard toBeachVolleyballScoreCard;
    public int setNo;
    public int noOfSets;
    public int strokeNo;
    /**
     * Rounds implements Comparable by ascending position, so sorting this list orders it by
     * position.
     */
    public List<Rounds> rounds;
}
