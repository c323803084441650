/*
 * Represents one numbered pool, holding its games as Matches plus a PointsTable of standings;
 * OrganizedMatches keeps a list of these.
 */
package com.caltazo.ssp.models.tournaments.matches.tt23;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class TT3Matches implements Serializable {

    public int poolNo;
    public List<Matches> matches;
    public PointsTable pointsTable;

}
