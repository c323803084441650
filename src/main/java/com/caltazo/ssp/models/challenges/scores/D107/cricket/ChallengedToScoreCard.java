/*
 * Mirror of the cricket challenged-by card for the other side, holding challengedToId, name, icon,
 * type, gender and a winner flag.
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
public class ChallengedToScoreCard implements Serializable {
    public String challengedToId;
    public String name;
    public String icon;
    public  String type;
    public String gender;
    /**
     * Lombok generates isWinner() and setWinner() for this field.
     */
    public boolean winner;
}
