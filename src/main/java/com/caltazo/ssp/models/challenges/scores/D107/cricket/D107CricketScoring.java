/*
 * Holds a cricket match's state: one card for each side, the first and second innings score cards,
 * a stroke number, overs, the current inning and firstBattingTeam.
 */
package com.caltazo.ssp.models.challenges.scores.D107.cricket;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class D107CricketScoring implements Serializable{
    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    public FirstInningScoreCard firstInningScoreCard;
    public SecondInningScoreCard secondInningScoreCard;
    /**
     * Ball carries its own strokeNo field as well.
     */
    public int strokeNo;
    public int overs;
    public int currentInning;
    public String firstBattingTeam;
}
