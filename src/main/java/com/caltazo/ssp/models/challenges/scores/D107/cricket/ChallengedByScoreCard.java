/*
 * Carries one side's cricket identity (id, name, icon, type and gender) and a winner flag; unlike
 * the carrom card, it holds no point total.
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
public class ChallengedByScoreCard implements Serializable {
    public String challengedById;
    public String name;
    public String icon;
    public String type;
    public String gender;
    /**
     * Lombok generates isWinner() and setWinner() for this field.
     */
    public boolean winner;
}
