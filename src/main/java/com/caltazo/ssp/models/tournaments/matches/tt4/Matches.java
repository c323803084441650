/*
 * Holds one match entry: a match id and player id, a pool number and an index, one score card for
 * each of the D101, D103, D104 and D105 types, and a selection flag. Lombok generates accessors,
 * both constructors and toString, but the fields are public and can also be set directly.
 */
package com.caltazo.ssp.models.tournaments.matches.tt4;

import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101.D101ScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d103.D103ScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d104.D104ScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105.D105ScoreCard;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Matches implements Serializable {

    /**
     * The all-arguments constructor takes its parameters in this field order, so reordering these
     * fields changes every caller.
     */
    public String matchId;
    public String playerId;
    public int poolNo;
    public int index;
    public D101ScoreCard d101ScoreCard;
    public D103ScoreCard d103ScoreCard;
    public D104ScoreCard d104ScoreCard;
    public D105ScoreCard d105ScoreCard;
    public boolean isSelected;

}
