/*
 * Holds one scheduled game between two sides named by firstId and secondId, with result flags,
 * date and time strings, a rank number and a venue given as text fields plus latitude and
 * longitude. OrganizedMatches and TT3Matches gather instances in lists, and compareTo orders them
 * by pairId. Fields are public and also reached through hand-written accessors, while Lombok
 * supplies the constructors and toString.
 */
package com.caltazo.ssp.models.tournaments.matches.tt23;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@ToString
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Matches implements Serializable, Comparable<Matches> {

    /**
     * pairId is the only sort key, and the all-args constructor takes parameters in declaration
     * order, from pairId through to longitude.
     */
    public int pairId;
    public String matchId, firstId, secondId;
    /**
     * ended, draw and winnerId are set independently, and nothing in this class keeps them
     * consistent with one another.
     */
    public boolean ended, draw;
    public String date;
    public String time, winnerId;
    public int rankId;
    public String location;
    public String city;
    public String state;
    public String country;
    /**
     * With the no-arg constructor these stay 0.0 until set.
     */
    public double latitude,longitude;


    @Override
    public int compareTo(Matches matches) {
        // Returns -1 only when this pairId is smaller, and 1 otherwise, so it never returns 0.
        // With pairIds 3 and 3, a.compareTo(b) and b.compareTo(a) both give 1.
        if (this.pairId < matches.getPairId()) {
            return -1;
        }
        return 1;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDate() {
        return date;
    }

    public String getFirstId() {
        return firstId;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getPairId() {
        return pairId;
    }

    public int getRankId() {
        return rankId;
    }

    public String getSecondId() {
        return secondId;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public boolean isDraw() {
        return draw;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPairId(int pairId) {
        this.pairId = pairId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }
}
