package com.caltazo.ssp.models.scores.d107.cricket.stats;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * One batter's figures in a cricket match, as the stats routes return them next to Bowling.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Batting implements Serializable {

    public String userId;
    public String teamId;
    public String teamName;
    public int runs;
    public int balls;
    public int fours;
    public int sixes;
    /**
     * Kept as given, not worked out here from runs and balls. By the usual runs×100/balls, 45 off
     * 30 gives 150.0.
     */
    public double strikeRate;

}
