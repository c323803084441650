/*
 * Bundles one golf match's results: a match id, a date and a time held as plain strings, the
 * players' GolfScoreCard list and a list of broadcast ids. It does no sorting or validation of its
 * own. Callers fill it through the constructor or setters and read it back through the getters.
 */
package com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf;

import java.io.Serializable;
import java.util.List;

public class TT5GolfScoring implements Serializable {

    public String matchId;
    public String date;
    public String time;
    /**
     * Kept in whatever order the caller supplies; if a caller sorts this list, GolfScoreCard's
     * compareTo orders the cards by name.
     */
    public List<GolfScoreCard> scoreCards;
    public List<String> broadcastIds;

    public TT5GolfScoring(String matchId, String date, String time, List<GolfScoreCard> scoreCards, List<String> broadcastIds) {
        this.matchId = matchId;
        this.date = date;
        this.time = time;
        this.scoreCards = scoreCards;
        this.broadcastIds = broadcastIds;
    }

    public TT5GolfScoring() {

    }

    public List<String> getBroadcastIds() {
        return broadcastIds;
    }

    public String getDate() {
        return date;
    }

    public String getMatchId() {
        return matchId;
    }

    public List<GolfScoreCard> getScoreCards() {
        return scoreCards;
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

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setScoreCards(List<GolfScoreCard> scoreCards) {
        this.scoreCards = scoreCards;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, which for standard JDK lists nests each card's
        // full output.
        return "TT5GolfScoring(matchId=" + this.getMatchId() + ", date=" + this.getDate() + ", time=" + this.getTime() + ", scoreCards=" + this.getScoreCards() + ", broadcastIds=" + this.getBroadcastIds() + ")";
    }
}
