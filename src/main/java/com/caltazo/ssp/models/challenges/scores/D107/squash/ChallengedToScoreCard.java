/*
 * Score card for the challenged side of a squash match, with the same shape as
 * ChallengedByScoreCard except that its id field is challengedToId. The two classes share no
 * supertype, so each side is read through its own getters, and D107SquashScoring holds one of
 * each.
 */
package com.caltazo.ssp.models.challenges.scores.D107.squash;

import java.io.Serializable;
import java.util.List;

public class ChallengedToScoreCard implements Serializable {
    /**
     * The constructor and setter keep the caller's list itself, not a copy. The field is null
     * after the no-argument constructor, and a null Integer element would throw when unboxed to
     * int.
     */
    public List<Integer> setsWon;
    public String challengedToId;
    public String name;
    public String icon;
    public String type;
    public String gender;
    /**
     * No rule here ties this flag to the other card's winner flag or to setsWon; callers set it.
     */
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
        return "ChallengedToScoreCard(setsWon=" + getSetsWon() + ", challengedToId=" + getChallengedToId() + ", name=" + getName() + ", icon=" + getIcon() + ", type=" + getType() + ", gender=" + getGender() + ", winner=" + isWinner() + ")";
    }
}
