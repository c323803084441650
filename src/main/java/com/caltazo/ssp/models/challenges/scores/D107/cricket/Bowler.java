/*
 * Tracks one bowler's figures, keyed by bowlerId and bowlerName: runs, balls, completedOver and
 * wickets, with Lombok accessors, constructors and toString.
 */
package com.caltazo.ssp.models.challenges.scores.D107.cricket;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Bowler implements Serializable {
    public String bowlerId;
    public String bowlerName;
    public int runs;
    public int balls;
    public int completedOver;
    public int wickets;
}
