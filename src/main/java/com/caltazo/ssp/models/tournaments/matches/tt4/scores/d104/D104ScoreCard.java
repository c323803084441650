/*
 * Holds a whole-number points total as a long with a disqualified flag; Lombok generates
 * accessors, both constructors and toString.
 */
package com.caltazo.ssp.models.tournaments.matches.tt4.scores.d104;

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
public class D104ScoreCard implements Serializable {

    public long points;
    public boolean disqualified;

}
