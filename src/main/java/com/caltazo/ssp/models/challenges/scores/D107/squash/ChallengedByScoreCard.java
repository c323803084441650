/*
 * Score card for the challenging side of a squash match: a list of integers under setsWon, the
 * challenger's id, display fields, type and gender strings, and a winner flag. It shares no
 * supertype with ChallengedToScoreCard, so code handling both sides must treat them as distinct
 * types even though their fields match.
 */
package com.caltazo.ssp.models.challenges.scores.D107.squash;

import java.io.Serializable;
import java.util.List;

public class ChallengedByScoreCard implements Serializable {
    /**
     * Held by reference, so changes made through the caller's list show here. It stays null after
     * the no-argument constructor, and its elements are boxed Integers that can be null.
     */
    public List<Integer> setsWon;
    public String challengedById;
    public String name;
    public String icon;
    public String type;
    public String gender;
    /**
     * Set independently of the other side's card, and nothing here stops both cards from being
     * marked winner.
     */
    public boolean winner;

    public ChallengedByScoreCard() {
    }

    public ChallengedByScoreCard(List<Integer> setsWon, String challengedById, String name, String icon, String type, String gender, boolean winner) {
        this.setsWon = setsWon;
        this.challengedById = challengedById;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.gender = gender;
        this.winner = winner;
    }

    public String getChallengedById() {
        return challengedById;
    }

    public String getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getSetsWon() {
        return setsWon;
    }

    public String getType() {
        return type;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setChallengedById(String challengedById) {
        this.challengedById = challengedById;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSetsWon(List<Integer> setsWon) {
        this.setsWon = setsWon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "ChallengedByScoreCard(setsWon=" + getSetsWon() + ", challengedById=" + getChallengedById() + ", name=" + getName() + ", icon=" + getIcon() + ", type=" + getType() + ", gender=" + getGender() + ", winner=" + isWinner() + ")";
    }
}
