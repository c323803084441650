/*
 * Groups Pool lists into stages: the int ttType, a list of tt4 pools, the quarter-final and
 * semi-final lists, and one final Pool.
 */
package com.caltazo.ssp.models.tournaments.matches.tt4;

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
public class OrganizedMatches implements Serializable {

    public int ttType;
    public List<Pool> tt4Matches;
    public List<Pool> quarterFinalList;
    public List<Pool> semiFinalList;
    public Pool finals;

}
