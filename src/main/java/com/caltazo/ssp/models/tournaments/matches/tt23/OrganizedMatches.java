/*
 * Groups a tournament's matches by stage: a flat list, pooled groups with their own points tables,
 * quarter-finals, semi-finals and a single final, tagged by ttType.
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
public class OrganizedMatches implements Serializable {

    public int ttType;
    public List<Matches> tt2Matches;
    public List<TT3Matches> tt3Matches;
    public List<Matches> quarterFinals, semiFinals;
    public Matches finals;

}
