/*
 * Holds the same match data as Match plus a periods field whose type the caller chooses through
 * the type parameter T, for example the Periods class with its three Period fields. Fields are
 * public with getters and setters, toString embeds every nested value including periods, and
 * compareTo orders instances by mid. Because periods is stored as an ordinary field, Java
 * serialization of a MatchScore succeeds only when the runtime value of periods is itself
 * serializable or null; otherwise it throws NotSerializableException.
 */
package com.caltazo.ssp.models.livescore.football;

import java.io.Serializable;

/**
 * Comparable is declared over MatchScore<T>, so compareTo accepts only scores with the same type
 * argument at compile time. The type argument is erased at runtime and plays no part in the
 * comparison.
 */
public class MatchScore<T> implements Serializable, Comparable<MatchScore<T>> {
    public long mid;
    public Round round;
    public Result result;
    public Teams teams;
    /**
     * Nothing in this class reads the contents of periods; only toString touches it, through the
     * object's own toString.
     */
    public T periods;
    public String datestart;
    public String dateend;
    public long timestampstart;
    public String injurytime;
    public long time;
    public String status_str;
    public int status;
    public String gamestate_str;
    public int gamestate;
    public String pre_squad;
    public String periodlength;
    public String numberofperiods;
    public String attendance;
    public String overtimelength;
    public Competition competition;
    public Venue venue;

    /**
     * Leaves periods and every other reference field null and the numeric fields 0, so toString on
     * a fresh instance prints null for each nested value.
     */
    public MatchScore(){

    }
    /**
     * The argument order matches Match's constructor except that periods comes right after teams.
     * Values are stored by reference without checks.
     */
    public MatchScore(long mid, Round round, Result result, Teams teams,T periods, String datestart, String dateend, long timestampstart, String injurytime, long time, String status_str, int status, String gamestate_str, int gamestate, String pre_squad, String periodlength, String numberofperiods, String attendance, String overtimelength, Competition competition, Venue venue) {
        this.mid = mid;
        this.round = round;
        this.result = result;
        this.teams = teams;
        this.periods = periods;
        this.datestart = datestart;
        this.dateend = dateend;
        this.timestampstart = timestampstart;
        this.injurytime = injurytime;
        this.time = time;
        this.status_str = status_str;
        this.status = status;
        this.gamestate_str = gamestate_str;
        this.gamestate = gamestate;
        this.pre_squad = pre_squad;
        this.periodlength = periodlength;
        this.numberofperiods = numberofperiods;
        this.attendance = attendance;
        this.overtimelength = overtimelength;
        this.competition = competition;
        this.venue = venue;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public Round getRound() {
        return round;
    }

    public void setRound(Round round) {
        this.round = round;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Teams getTeams() {
        return teams;
    }

    public void setTeams(Teams teams) {
        this.teams = teams;
    }

    /**
     * Returns the stored object typed as T, so with MatchScore<Periods> the caller gets a Periods
     * without casting.
     */
    public T getPeriods() {
        return periods;
    }

    public void setPeriods(T periods) {
        this.periods = periods;
    }

    public String getDatestart() {
        return datestart;
    }

    public void setDatestart(String datestart) {
        this.datestart = datestart;
    }

    public String getDateend() {
        return dateend;
    }

    public void setDateend(String dateend) {
        this.dateend = dateend;
    }

    public long getTimestampstart() {
        return timestampstart;
    }

    public void setTimestampstart(long timestampstart) {
        this.timestampstart = timestampstart;
    }

    public String getInjurytime() {
        return injurytime;
    }

    public void setInjurytime(String injurytime) {
        this.injurytime = injurytime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGamestate_str() {
        return gamestate_str;
    }

    public void setGamestate_str(String gamestate_str) {
        this.gamestate_str = gamestate_str;
    }

    public int getGamestate() {
        return gamestate;
    }

    public void setGamestate(int gamestate) {
        this.gamestate = gamestate;
    }

    public String getPre_squad() {
        return pre_squad;
    }

    public void setPre_squad(String pre_squad) {
        this.pre_squad = pre_squad;
    }

    public String getPeriodlength() {
        return periodlength;
    }

    public void setPeriodlength(String periodlength) {
        this.periodlength = periodlength;
    }

    public String getNumberofperiods() {
        return numberofperiods;
    }

    public void setNumberofperiods(String numberofperiods) {
        this.numberofperiods = numberofperiods;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getOvertimelength() {
        return overtimelength;
    }

    public void setOvertimelength(String overtimelength) {
        this.overtimelength = overtimelength;
    }

    public Competition getCompetition() {
        return competition;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    @Override
    public String toString() {
        // Concatenates fields in declaration order, so periods appears between teams and
        // datestart. A null periods prints as null rather than throwing.
        return "MatchScore(mid=" + this.getMid() + ", round=" + this.getRound() + ", result=" + this.getResult() + ", teams=" + this.getTeams() + ", periods=" + this.getPeriods() + ", datestart=" + this.getDatestart() + ", dateend=" + this.getDateend() + ", timestampstart=" + this.getTimestampstart() + ", injurytime=" + this.getInjurytime() + ", time=" + this.getTime() + ", status_str=" + this.getStatus_str() + ", status=" + this.getStatus() + ", gamestate_str=" + this.getGamestate_str() + ", gamestate=" + this.getGamestate() + ", pre_squad=" + this.getPre_squad() + ", periodlength=" + this.getPeriodlength() + ", numberofperiods=" + this.getNumberofperiods() + ", attendance=" + this.getAttendance() + ", overtimelength=" + this.getOvertimelength() + ", competition=" + this.getCompetition() + ", venue=" + this.getVenue() + ")";
    }

    @Override
    public int compareTo(MatchScore<T> c) {
        // Orders by mid only, as in Match. A score with mid 3 sorts before one with mid 40, and
        // two scores with equal mid compare as 0 even when their other fields differ.
        return Long.compare(this.mid, c.getMid());
    }
}
