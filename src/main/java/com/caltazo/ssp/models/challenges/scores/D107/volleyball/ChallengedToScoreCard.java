/*
 * Mirrors ChallengedByScoreCard field for field, except that the side's identifier is named
 * challengedToId. It holds a per-set integer list, display fields, a winner flag and that
 * identifier. All of these are public and can also be reached through accessors that read or
 * assign them without validation. After the no-arg constructor, the strings and the list are null
 * and winner is false.
 */
package com.caltazo.ssp.models.challenges.scores.D107.volleyball;

import java.io.Serializable;
import java.util.List;

public class ChallengedToScoreCard implements Serializable {
    /**
     * The list is shared, not copied: the constructor, setSetsWon and getSetsWon all pass the same
     * reference, so edits made by a caller change this card.
     */
    public List<Integer> setsWon;
    public String challengedToId, name, icon, type, gender;
    public boolean winner;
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

    public String getChallengedToId() {
        return challengedToId;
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

    public void setChallengedToId(String challengedToId) {
        this.challengedToId = challengedToId;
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
        // Unset fields appear as null in the output, and setsWon is printed through the list's own
        // toString.
        return "ChallengedToScoreCard(setsWon=" + this.getSetsWon() + ", challengedToId=" + this.getChallengedToId() + ", name=" + this.getName() + ", icon=" + this.getIcon() + ", type=" + this.getType() + ", gender=" + this.getGender() + ", winner=" + this.isWinner() + ")";
    }
}
