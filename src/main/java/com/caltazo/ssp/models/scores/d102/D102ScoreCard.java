/*
 * Serializable score record pairing a winner's id with a list of ids. Lombok generates accessors
 * and toString, and the two-argument constructor stores both references as given, without checking
 * them.
 */
package com.caltazo.ssp.models.scores.d102;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter @Setter @ToString
public class D102ScoreCard implements Serializable{

    public D102ScoreCard() {
    }

    public D102ScoreCard(String winnerId, List<String> ids) {
        this.winnerId = winnerId;
        this.ids = ids;
    }

    public String winnerId;

    public List<String> ids;
}
