/*
 * Counterpart of the challenged-by card for the other side, differing only in carrying
 * challengedToId; Lombok supplies accessors, both constructors and toString, and the fields stay
 * public for direct writes.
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
public class ChallengedToScoreCard implements Serializable {

    public List<Integer> setsWon;
    public String challengedToId;
    public String name;
    public String icon;
    public String type;
    public String gender;
    public boolean winner;
}
