/*
 * Mirror of the carrom challenged-by card for the other side: total points, challengedToId, name,
 * icon, type, gender and a winner flag.
 */
package com.caltazo.ssp.models.challenges.scores.D107.carrom;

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
    /**
     * The no-argument constructor leaves this at 0 until it is set.
     */
    public int totalPoints;
    public String challengedToId;
    public String name;
    public String icon;
    public  String type;
    public String gender;
    public boolean winner;
}
