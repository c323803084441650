/*
 * Binds a tournament id to its list of team standings; the list keeps whatever order callers give
 * it.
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
public class PointsTable implements Serializable {

    public String tournamentId;
    public List<PointsData> pointsList;

}
