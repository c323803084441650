/*
 * Holds one team's standing, made up of match counts, points and net run rate, keyed by teamId.
 * compareTo ranks entries by points alone, so sorting puts the leader first, and PointsTable
 * collects these entries in a list.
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
public class PointsData implements Serializable, Comparable<PointsData> {

    public String teamId;
    /**
     * No code here keeps matchesPlayed equal to won plus lost plus draw, because each count is set
     * separately.
     */
    public int matchesPlayed;
    public int matchesWon, matchesLost, matchesDraw;
    public int totalPoints;
    /**
     * The ordering ignores this value, so under a stable sort such as Collections.sort, teams
     * level on points keep their existing relative order.
     */
    public double netRunRate;


    /**
     * Orders by totalPoints in descending order, so higher totals sort first. Example: 6 against 4
     * gives 1 for the 4-point receiver, putting the 6-point entry ahead. netRunRate is never
     * consulted. Equal totals return 0.
     */
    @Override
    public int compareTo(PointsData data) {
        // The arguments are swapped from the usual Integer.compare(totalPoints, other), which
        // reverses the order and also avoids the overflow that subtraction could cause.
        return Integer.compare(data.getTotalPoints(), totalPoints);
    }

    public int getMatchesDraw() {
        return matchesDraw;
    }

    public int getMatchesLost() {
        return matchesLost;
    }

    public int getMatchesPlayed() {
        return matchesPlayed;
    }

    public int getMatchesWon() {
        return matchesWon;
    }

    public double getNetRunRate() {
        return netRunRate;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setMatchesDraw(int matchesDraw) {
        this.matchesDraw = matchesDraw;
    }

    public void setMatchesLost(int matchesLost) {
        this.matchesLost = matchesLost;
    }

    public void setMatchesPlayed(int matchesPlayed) {
        this.matchesPlayed = matchesPlayed;
    }

    public void setMatchesWon(int matchesWon) {
        this.matchesWon = matchesWon;
    }

    public void setNetRunRate(double netRunRate) {
        this.netRunRate = netRunRate;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }
}
