/*
 * Serializable Lombok bean for one team's side of a beach volleyball score card, holding a setsWon
 * list of integers, the team id and a winner flag.
 */
package com.caltazo.ssp.models.scores.d107.beachvolleyball;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@NoArgsConstructor
@Getter
@Setter
@ToString
@AllArgsConstructor
public class BeachVolleyballScoreCard implements Serializable {
    public List<Integer> setsWon;
    public String teamId;
    public boolean winner;
}
