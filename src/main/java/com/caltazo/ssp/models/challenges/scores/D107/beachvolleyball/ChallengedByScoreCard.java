/*
 * Serializable beach volleyball card for the challenging side, with its id, display fields, type,
 * gender, winner flag and setsWon list. D107BeachVolleyballScoring holds one of these next to the
 * matching ChallengedToScoreCard.
 */
package com.caltazo.ssp.models.challenges.scores.D107.beachvolleyball;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@ToString
@Getter
@Setter
public class ChallengedByScoreCard implements Serializable {

    /**
     * The list holds boxed Integer values, so an element may be null. The list reference is stored
     * as passed and is null after the no-argument constructor.
     */
    public List<Integer> setsWon;
    public String challengedById;
    public String name;
    public String icon;
    public String type;
    public String gender;
    public boolean winner;

    public ChallengedByScoreCard() {
    }

    public ChallengedByScoreCard(List<Integer> setsWon, String challengedById, String name,
                                 String icon, String type, String gender, boolean winner) {
        this.setsWon = setsWon;
        this.challengedById = challengedById;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.gender = gender;
        this.winner = winner;
    }
}
