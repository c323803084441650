package com.caltazo.ssp.models.tournaments.matches.tt4.scores.d103;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * A player's points in a TT4 pool of a D103 event; the highest points win the pool.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class D103ScoreCard implements Serializable {

    /**
     * A double, so fractional points are allowed; a fresh card starts at 0.0.
     */
    public double points;

}
