/*
 * Groups one d104 match's result: a match id, a date and a time as plain strings, and the players'
 * ScoreCard list. It mirrors the golf container without broadcast ids and applies no sorting or
 * checks of its own.
 */
package com.caltazo.ssp.models.tournaments.scores.tt5.d104;

import java.io.Serializable;
import java.util.List;

public class TT5Scoring implements Serializable {

    public String matchId;
    public String date;
    public String time;

    /**
     * Stored by reference as passed; callers who sort it get name order from ScoreCard's
     * compareTo.
     */
    public List<ScoreCard> scoreCards;

    public TT5Scoring(String matchId, String date, String time, List<ScoreCard> scoreCards) {
        this.matchId = matchId;
        this.date = date;
        this.time = time;
        this.scoreCards = scoreCards;
    }

    public TT5Scoring() {

    }

    public String getDate() {
        return date;
    }

    public String getMatchId() {
        return matchId;
    }

    public List<ScoreCard> getScoreCards() {
        return scoreCards;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setScoreCards(List<ScoreCard> scoreCards) {
        this.scoreCards = scoreCards;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "TT5Scoring(matchId=" + this.getMatchId() + ", date=" + this.getDate() + ", time=" + this.getTime() + ", scoreCards=" + this.getScoreCards() + ")";
    }
}
