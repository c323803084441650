/*
 * Holds one side's summary of a volleyball score: a list of per-set integers, the side's
 * identifier, the display fields name, icon, type and gender, and a winner flag. Every field is
 * public and can also be reached through getters and setters that read or assign it without
 * checks. The no-arg constructor leaves every reference null and winner false.
 */
package com.caltazo.ssp.models.challenges.scores.D107.volleyball;

import java.io.Serializable;
import java.util.List;

public class ChallengedByScoreCard implements Serializable {
    /**
     * The constructor and setter store setsWon by reference and the getter returns it as is, so
     * changes made through any holder of that list show up here too.
     */
    public List<Integer> setsWon;
    public String challengedById, name, icon, type, gender;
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
        // Prints setsWon through the list's own toString, and shows null for any field that was
        // never set.
        return "ChallengedByScoreCard(setsWon=" + this.getSetsWon() + ", challengedById=" + this.getChallengedById() + ", name=" + this.getName() + ", icon=" + this.getIcon() + ", type=" + this.getType() + ", gender=" + this.getGender() + ", winner=" + this.isWinner() + ")";
    }
}
