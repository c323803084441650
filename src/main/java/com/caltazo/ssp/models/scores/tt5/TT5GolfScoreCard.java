/*
 * Groups every player's golf score card for one match together with the match id, the date and
 * time as strings and a list of broadcast ids. The lists are held by reference as given, and
 * toString prints them nested inside its own text.
 */
package com.caltazo.ssp.models.scores.tt5;


import java.io.Serializable;
import java.util.List;

public class TT5GolfScoreCard implements Serializable{

    public String matchId;                     // matchId of whole game.
    /**
     * Kept as plain text, with time in its own field; nothing here parses or checks the format.
     */
    public String date;                        // date of match.
    public String time;
    public List<GolfScoreCard> golfScoreCards; // score cards of all players.
    public List<String> broadcastIds;          // broadcast ids.

    /**
     * @constructor
     */
    public TT5GolfScoreCard(){}

    /**
     * @constructor
     */
    public TT5GolfScoreCard(String matchId, String date, String time, List<GolfScoreCard> golfScoreCards, List<String> broadcastIds) {
        this.matchId = matchId;
        this.date = date;
        this.time = time;
        this.golfScoreCards = golfScoreCards;
        // Both lists are stored as passed, not copied, and stay null after the no-arg constructor
        // until their setters run.
        this.broadcastIds = broadcastIds;
    }

    public List<String> getBroadcastIds() {
        return broadcastIds;
    }

    public String getDate() {
        return date;
    }

    public List<GolfScoreCard> getGolfScoreCards() {
        return golfScoreCards;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getTime() {
        return time;
    }

    public void setBroadcastIds(List<String> broadcastIds) {
        this.broadcastIds = broadcastIds;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGolfScoreCards(List<GolfScoreCard> golfScoreCards) {
        this.golfScoreCards = golfScoreCards;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // GolfScoreCard has no toString of its own, so each card in the list prints as the default
        // class name and hash code rather than its fields.
        return new StringBuilder("TT5GolfScoreCard(matchId=").append(getMatchId()).append(", date=").append(getDate()).append(", time=").append(getTime()).append(", golfScoreCards=").append(getGolfScoreCards()).append(", broadcastIds=").append(getBroadcastIds()).append(")").toString();
    }
}
