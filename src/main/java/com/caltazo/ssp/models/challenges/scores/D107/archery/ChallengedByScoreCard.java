/*
 * Holds the challenger's side of a D107 archery challenge: identity, display data, a list of point
 * values and a winner flag. It matches ChallengedToScoreCard field for field except for the id
 * field's name, and D107ArcheryScoring holds one of each. No totals are computed here; the points
 * list and winner flag are stored exactly as set.
 */
package com.caltazo.ssp.models.challenges.scores.D107.archery;


import java.io.Serializable;
import java.util.List;

public class ChallengedByScoreCard implements Serializable {

    /**
     * Points are boxed Integer values, so a null entry would throw NullPointerException when
     * unboxed to int. The list reference is shared, not copied.
     */
    public List<Integer> points;
    public String challengedById;
    public String name;
    public String icon;
    /**
     * Both are free-form strings; this class defines and checks no set of allowed values.
     */
    public String type;
    public String gender;
    /**
     * This is false after the no-argument constructor and is only ever set by the caller.
     */
    public boolean winner;

    public ChallengedByScoreCard() {
    }

    public ChallengedByScoreCard(List<Integer> points, String challengedById, String name, String icon, String type, String gender, boolean winner) {
        this.points = points;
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

    public List<Integer> getPoints() {
        return points;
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

    public void setPoints(List<Integer> points) {
        this.points = points;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, and null fields print as "null".
        return new StringBuilder("ChallengedByScoreCard(points=").append(getPoints()).append(", challengedById=").append(getChallengedById()).append(", name=").append(getName()).append(", icon=").append(getIcon()).append(", type=").append(getType()).append(", gender=").append(getGender()).append(", winner=").append(isWinner()).append(")").toString();
    }
}
