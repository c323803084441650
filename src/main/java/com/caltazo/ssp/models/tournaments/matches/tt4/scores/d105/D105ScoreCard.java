/*
 * Pairs a stored maxDistanceAchieved with a list of per-attempt Points from the d105 package;
 * nothing here computes that maximum from the list.
 */
package com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105;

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
public class D105ScoreCard implements Serializable {

    public double maxDistanceAchieved;
    public List<Points> points;

}
