/*
 * Carries the same result and schedule fields as Matches up to rankId, without venue, coordinates
 * or ordering; OrganizedMatches stores its tt2Matches as Matches instead.
 */
package com.caltazo.ssp.models.tournaments.matches.tt23;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class TT2Matches implements Serializable {

    public int pairId;
    public String matchId, firstId, secondId;
    public boolean ended, draw;
    public String date;
    public String time, winnerId;
    public int rankId;

}
