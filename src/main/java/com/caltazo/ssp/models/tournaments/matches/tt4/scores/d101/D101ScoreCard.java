/*
 * Pairs a stored maxWeightLifted with a list of per-attempt Points from this package; nothing here
 * computes that maximum from the list.
 */
package com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class D101ScoreCard implements Serializable {

    public double maxWeightLifted;
    public List<Points> points;

}
