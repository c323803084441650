/*
 * Carries one side's result in a carrom match: an id, a type string, total points and a winner
 * flag. The values are public fields with matching getters and setters. D107CarromScoreCard holds
 * two of these, one for each side.
 */
package com.caltazo.ssp.models.scores.d107.carrom;

import java.io.Serializable;

public class CarromScoreCard implements Serializable{
    public int totalPoints;
    public String id;
    public String type;
    /**
     * Set by whoever fills the card. Nothing here derives it from totalPoints or compares it with
     * the other side's card.
     */
    public boolean winner;

    public CarromScoreCard() {
    }

    public CarromScoreCard(int totalPoints, String id, String type, boolean winner) {
        this.totalPoints = totalPoints;
        this.id = id;
        this.type = type;
        this.winner = winner;
    }

    public String getId() {
        return id;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public String getType() {
        return type;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "CarromScoreCard(totalPoints=" + this.getTotalPoints() + ", id=" + this.getId() + ", type=" + this.getType() + ", winner=" + this.isWinner() + ")";
    }
}
