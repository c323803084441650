/*
 * Holds one row of a cricket standings table as plain data: a team id, counts of games played,
 * won, drawn and lost, a points total, and the nested Team with display details. Every field is
 * public and also reachable through matching getters and setters. The class is Serializable, so an
 * instance can be written with Java serialization together with its Team.
 */
package com.caltazo.ssp.models.livescore.cricket.standing;

import java.io.Serializable;

public class Standings implements Serializable {
    public String team_id;
    public int played;
    public int win;
    public int draw;
    public int loss;
    public int points;
    public Team team;

    public Standings(){

    }
    /**
     * Stores each argument as given. Nothing checks that played equals win plus draw plus loss,
     * and nothing derives points from the counts, so callers must supply consistent numbers.
     */
    public Standings(String team_id, int played, int win, int draw, int loss, int points, Team team) {
        this.team_id = team_id;
        this.played = played;
        this.win = win;
        this.draw = draw;
        this.loss = loss;
        this.points = points;
        this.team = team;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    @Override
    public String toString() {
        return "Standings(team_id=" + this.getTeam_id() + ", played=" + this.getPlayed() + ", win=" + this.getWin() + ", draw=" + this.getDraw() + ", loss=" + this.getLoss() + ", points=" + this.getPoints() + ", team=" + this.getTeam() + ")";
    }
}
