/*
 * Holds the toss of one match as descriptive text, the winning side as a long and the decision as
 * an int, and is kept in Scorecard.toss.
 */
package com.caltazo.ssp.models.livescore.cricket;

import java.io.Serializable;

public class Toss implements Serializable {

    public String text;
    /**
     * A plain long with no enforced link to Team.team_id; it is 0 when not set.
     */
    public long winner;
    /**
     * An int whose values are not checked here; it is 0 when not set.
     */
    public int decision;

    public Toss() {
    }

    public Toss(String text, long winner, int decision) {
        this.text = text;
        this.winner = winner;
        this.decision = decision;
    }

    public int getDecision() {
        return decision;
    }

    public String getText() {
        return text;
    }

    public long getWinner() {
        return winner;
    }

    public void setDecision(int decision) {
        this.decision = decision;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWinner(long winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "Toss(text=" + this.getText() + ", winner=" + this.getWinner() + ", decision=" + this.getDecision() + ")";
    }
}
