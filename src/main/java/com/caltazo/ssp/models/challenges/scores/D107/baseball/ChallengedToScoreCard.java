/*
 * Counterpart of the baseball challenged-by card, keyed by challengedToId, with the same totals,
 * display fields and winner flag; Lombok generates accessors, constructors and toString.
 */
package com.caltazo.ssp.models.challenges.scores.D107.baseball;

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
public class ChallengedToScoreCard implements Serializable {

    public int totalHits;
    public int totalRuns;
    public String challengedToId;
    public String name;
    public String icon;
    public String type;
    public String gender;
    public boolean winner;
}
