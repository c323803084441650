/*
 * Serializable holder for one stroke's baseball counters: inning score, hits, runs, wickets, an
 * integer action code and a side type string. Lombok generates getters, setters and toString over
 * the public fields.
 */
package com.caltazo.ssp.models.challenges.scores.D107.baseball;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public class ToUndo implements Serializable {

    /**
     * The constructor does not check type against these constants, so any string, including null,
     * is stored as given.
     */
    public static final String TYPE_BY = "challengedBy";
    public static final String TYPE_TO = "challengedTo";

    public int strokeNo;
    public int InningScore;
    public int hits;
    public int runs;
    public int wickets;
    public int actionType;
    public String type;

    public ToUndo() {}

    public ToUndo(int strokeNo, int inningScore, int hits, int runs, int wickets, int actionType,
                  String type) {
        this.strokeNo = strokeNo;
        this.InningScore = inningScore;
        this.hits = hits;
        this.runs = runs;
        this.wickets = wickets;
        this.actionType = actionType;
        this.type = type;
    }
}
