/*
 * Groups a match's marathon score cards with its match id and its date and time as text; the
 * getters and setters pass the list reference through unchanged.
 */
package com.caltazo.ssp.models.scores.tt5;


import java.io.Serializable;
import java.util.List;

public class TT5ScoreCard implements Serializable{

    public String matchId;                 // matchId of whole game.
    public String date;                    // date of match.
    public String time;
    /**
     * Null after the no-arg constructor until setMarathonScoreCard runs, so callers reading it
     * must check.
     */
    public List<MarathonScoreCard> marathonScoreCard;    // score cards of the marathon game, one per user.

    /**
     * @constructor
     */
    public TT5ScoreCard(){}

    /**
     * @constructor
     */
    public TT5ScoreCard(String matchId, String date, String time, List<MarathonScoreCard> marathonScoreCard) {
        this.matchId = matchId;
        this.date = date;
        this.time = time;
        this.marathonScoreCard = marathonScoreCard;
    }

    public String getDate() {
        return date;
    }

    public List<MarathonScoreCard> getMarathonScoreCard() {
        return marathonScoreCard;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMarathonScoreCard(List<MarathonScoreCard> marathonScoreCard) {
        this.marathonScoreCard = marathonScoreCard;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Each MarathonScoreCard in the list prints with its own field-by-field toString, for
        // example marathonScoreCard=[MarathonScoreCard(disqualified=false, userId=u1, ...)].
        return new StringBuilder("TT5ScoreCard(matchId=").append(getMatchId()).append(", date=").append(getDate()).append(", time=").append(getTime()).append(", marathonScoreCard=").append(getMarathonScoreCard()).append(")").toString();
    }
}
