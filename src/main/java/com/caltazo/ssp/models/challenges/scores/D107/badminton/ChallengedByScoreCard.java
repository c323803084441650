/*
 * Holds one side's badminton score card as a plain serializable bean; Lombok generates accessors,
 * both constructors and toString, while the public fields also allow direct reads and writes.
 */
package com.caltazo.ssp.models.challenges.scores.D107.badminton;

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
public class ChallengedByScoreCard implements Serializable {

    public List<Integer> setsWon;
    public String challengedById;
    public String name;
    public String icon;
    public String type;
    public String gender;
    public boolean winner;
}
