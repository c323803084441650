/*
 * Tracks one batsman's figures: runs, balls, boundries and sixes, along with whether they are on
 * strike and a fallOfWicket string.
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
public class Batsman implements Serializable {
    public String batsmanId;
    public String batsmanName;
    public int runs;
    public int balls;
    public int boundries;
    public int sixes;
    /**
     * Lombok generates isStriker() and setStriker() for this field.
     */
    public boolean isStriker;
    public String fallOfWicket;
}
