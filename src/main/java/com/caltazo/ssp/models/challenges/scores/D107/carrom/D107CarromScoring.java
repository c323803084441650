/*
 * Groups a carrom match's score: one card for each side, a board number, and the list of Boards
 * rows, which Boards.compareTo sorts by descending position.
 */
package com.caltazo.ssp.models.challenges.scores.D107.carrom;

import java.io.Serializable;
import java.util.List;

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
public class D107CarromScoring implements Serializable{

    public ChallengedByScoreCard challengedByScoreCard;
    public ChallengedToScoreCard challengedToScoreCard;
    public int boardNo;
    /**
     * The no-argument constructor leaves this null until it is set.
     */
    public List<Boards> boards;
}
