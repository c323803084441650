/*
 * Holds one side's baseball score card as a serializable bean with hit and run totals, identity
 * and display fields and a winner flag; Lombok generates accessors, constructors and toString.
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
public class ChallengedByScoreCard implements Serializable {

    public int totalHits;
    public int totalRuns;
    public String challengedById;
    public String name;
    public String icon;
    public String type;
    public String gender;
    public boolean winner;
}
