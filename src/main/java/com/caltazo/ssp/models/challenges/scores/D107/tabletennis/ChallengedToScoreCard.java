/*
 * Holds the challengedTo side of a table-tennis score: identity strings, the setsWon integer list
 * and a winner flag. It has the same shape as ChallengedByScoreCard except that the id field is
 * challengedToId. D107TableTennisScoring pairs one card of each kind, and each card's winner flag
 * is set on its own, so each can be true or false regardless of the other.
 */
package com.caltazo.ssp.models.challenges.scores.D107.tabletennis;

import java.io.Serializable;
import java.util.List;

public class ChallengedToScoreCard implements Serializable {

    /**
     * Assigned by reference in both the constructor and setSetsWon, so the card and whoever built
     * the list share one list object.
     */
    public List<Integer> setsWon;
    public String challengedToId;
    public String name;
    public String icon;
    public String type;
    public String gender;
    public boolean winner;

    /**
     * All fields start at Java defaults: null for the strings and the list, and false for winner.
     */
    public ChallengedToScoreCard() {
    }

    public ChallengedToScoreCard(List<Integer> setsWon, String challengedToId, String name, String icon, String type, String gender, boolean winner) {
        this.setsWon = setsWon;
        this.challengedToId = challengedToId;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.gender = gender;
        this.winner = winner;
    }

    public List<Integer> getSetsWon() {
        return setsWon;
    }

    public void setSetsWon(List<Integer> setsWon) {
        this.setsWon = setsWon;
    }

    public String getChallengedToId() {
        return challengedToId;
    }

    public void setChallengedToId(String challengedToId) {
        this.challengedToId = challengedToId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // Null values appear as null, and the id is labelled challengedToId rather than
        // challengedById.
        return "ChallengedToScoreCard(" +
                "setsWon=" + getSetsWon() +
                ", challengedToId=" + getChallengedToId() +
                ", name=" + getName() +
                ", icon=" + getIcon() +
                ", type=" + getType() +
                ", gender=" + getGender() +
                ", winner=" + isWinner() +
                ")";
    }
}
