/*
 * Records one undo step for a baseball round: the stroke number, and the inning score, hits, runs
 * and wickets at that step, plus an int action code and a type string naming the side. The two
 * constants mirror the challengedTo and challengedBy prefixes of the Rounds fields, though the
 * type field itself takes any string.
 */
package com.caltazo.ssp.models.scores.d107.baseball;

import java.io.Serializable;

public class ToUndo implements Serializable {

    public static final String TYPE_TO = "challengedTo";
    public static final String TYPE_BY = "challengedBy";

    public ToUndo() {
    }

    /**
     * The parameter inningScore differs from the field InningScore only in case, so the
     * unqualified assignment reaches the field without this, and the same holds in setInningScore.
     */
    public ToUndo(int strokeNo, int inningScore, int hits, int runs, int wickets,
                  int actionType, String type) {
        this.strokeNo = strokeNo;
        InningScore = inningScore;
        this.hits = hits;
        this.runs = runs;
        this.wickets = wickets;
        this.actionType = actionType;
        this.type = type;
    }

    /**
     * The no-argument constructor leaves all six ints at zero and type null; actionType is a bare
     * code with no constants defined for it here.
     */
    public int strokeNo, InningScore, hits, runs, wickets, actionType;
    public String type;

    public int getActionType() {
        return actionType;
    }

    public int getHits() {
        return hits;
    }

    public int getInningScore() {
        return InningScore;
    }

    public int getRuns() {
        return runs;
    }

    public int getStrokeNo() {
        return strokeNo;
    }

    public String getType() {
        return type;
    }

    public int getWickets() {
        return wickets;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setInningScore(int inningScore) {
        InningScore = inningScore;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public void setStrokeNo(int strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    @Override
    public String toString() {
        return "ToUndo(strokeNo=" + this.getStrokeNo() + ", InningScore=" +
                this.getInningScore() + ", hits=" + this.getHits() +
                ", runs=" + this.getRuns() + ", wickets=" + this.getWickets() +
                ", actionType=" + this.getActionType() +
                ", type=" + this.getType() + ")";
    }
}
