/*
 * Holds one marathon entrant's result: user id, disqualified and winner flags, a rank, a long
 * points value and a score kept as text. Fields are public with matching getters and setters, and
 * toString prints each of them through those getters.
 */
package com.caltazo.ssp.models.scores.tt5;


import java.io.Serializable;

public class MarathonScoreCard implements Serializable{

    public boolean disqualified;       // disqualified.
    public String userId;              // user id of the player.
    public boolean winner;             // winner or loser of match -> won = true, lost= false.
    public int rank;                   // rank of user.
    public long points;                // points scored in the match.
    /**
     * Kept as text rather than a number; instances from the no-arg constructor start with this
     * value instead of null.
     */
    public String score = "00:00:00.000";   // score of the user.

    /**
     * @constructor
     */
    public MarathonScoreCard(){}

    /**
     * @constructor
     */
    public MarathonScoreCard(boolean disqualified, String userId, boolean winner, int rank, long points, String score) {
        // Rank arrives as an int while points is a long, matching the field types; nothing here
        // ties winner to rank or to disqualified.
        this.disqualified = disqualified;
        this.userId = userId;
        this.winner = winner;
        this.rank = rank;
        this.points = points;
        this.score = score;
    }

    public long getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDisqualified() {
        return disqualified;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setDisqualified(boolean disqualified) {
        this.disqualified = disqualified;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // Prints, for example, MarathonScoreCard(disqualified=false, userId=u1, winner=true,
        // rank=1, points=120, score=00:00:00.000).
        return new StringBuilder("MarathonScoreCard(disqualified=").append(isDisqualified()).append(", userId=").append(getUserId()).append(", winner=").append(isWinner()).append(", rank=").append(getRank()).append(", points=").append(getPoints()).append(", score=").append(getScore()).append(")").toString();
    }
}
