/*
 * Wraps one D102Scoring value from the challenges package as a Serializable tournament card; Java
 * serialization succeeds only if that value's class is serializable.
 */
package com.caltazo.ssp.models.tournaments.scores.tt1.D102;

import com.caltazo.ssp.models.challenges.scores.D102.D102Scoring;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class D102ScoreCard implements Serializable {
    public D102Scoring d102Scoring;
}
