/*
 * Models a cricket match record that carries, besides the match data, a String id, a createdBy
 * String and a list of ReactedBuddies. It is filled either by the 37-argument constructor or by
 * the no-arg constructor followed by field assignments or setters. The match fields mirror
 * LiveMatch's but leave out result_type, the over and batting-order Strings, is_followon,
 * live_inning_number and innings. toString lists every field through the getters, and compareTo
 * orders instances by the numeric match_id, ignoring the String id.
 */
package com.caltazo.ssp.models.livescore.cricket;

import com.caltazo.ssp.models.core.ReactedBuddies;

import com.caltazo.ssp.models.livescore.football.Venue;

import java.io.Serializable;
import java.util.List;

/**
 * Match and LiveMatch share no parent type, so neither can be passed to the other's compareTo, and
 * converting between them means copying the common fields one by one.
 */
public class Match implements Serializable, Comparable<Match> {

    /**
     * An instance made by the no-arg constructor has match_id and winning_team_id at 0 until they
     * are set.
     */
    public long match_id, winning_team_id;
    /**
     * The int codes carry no range checks. format, status and game_state each have a String
     * counterpart that no setter updates alongside them.
     */
    public int format, status, game_state, commentary, wagon, latest_inning_number;
    /**
     * All of these are Strings, including names that read like flags, and the class never parses
     * them; unset ones are null.
     */
    public String title, short_title, subtitle, format_str, status_str, status_note, verified, pre_squad, odds_available,
            game_state_str, domestic, date_start, date_end, umpires, referee, equation, live, result, win_margin;

    public long timestamp_start, timestamp_end;

    public Competition competition;
    public Team teama, teamb;
    public Venue venue;
    public Toss toss;

    /**
     * id is a String independent of match_id, so two objects can share one and differ in the
     * other; only match_id decides ordering.
     */
    public String id;
    /**
     * createdBy is stored exactly as given and is never checked against any other field.
     */
    public String createdBy;

    /**
     * Serialization of a Match succeeds only if this list object and each of its elements are
     * serializable at run time. The same holds for the Competition, Team, Venue and Toss
     * references; otherwise writeObject throws NotSerializableException.
     */
    public List<ReactedBuddies> reactedBuddies;

    /**
     * Stores each argument in its field in parameter order. Many adjacent parameters are Strings,
     * such as date_start and date_end or id and createdBy, so a swapped pair compiles and stores
     * wrong values without any error.
     */
    public Match(long match_id, String title, String short_title, String subtitle, int format, String format_str,
                 int status, String status_str, String status_note, String verified, String pre_squad, String odds_available,
                 int game_state, String game_state_str, String domestic, Competition competition, Team teama, Team teamb,
                 String date_start, String date_end, long timestamp_start, long timestamp_end, Venue venue,
                 String umpires, String referee, String equation, String live, String result,
                 String win_margin, long winning_team_id, int commentary, int wagon, int latest_inning_number, Toss toss,
                 String id, String createdBy, List<ReactedBuddies> reactedBuddies) {

        this.match_id = match_id;
        this.title = title;
        this.short_title = short_title;
        this.subtitle = subtitle;
        this.format = format;
        this.format_str = format_str;
        this.status = status;
        this.status_str = status_str;
        this.status_note = status_note;
        this.verified = verified;
        this.pre_squad = pre_squad;
        this.odds_available = odds_available;
        this.game_state = game_state;
        this.game_state_str = game_state_str;
        this.domestic = domestic;
        this.competition = competition;
        this.teama = teama;
        this.teamb = teamb;
        this.date_start = date_start;
        this.date_end = date_end;
        this.timestamp_start = timestamp_start;
        this.timestamp_end = timestamp_end;
        this.venue = venue;
        this.umpires = umpires;
        this.referee = referee;
        this.equation = equation;
        this.live = live;
        this.result = result;
        this.win_margin = win_margin;
        this.winning_team_id = winning_team_id;
        this.commentary = commentary;
        this.wagon = wagon;
        this.latest_inning_number = latest_inning_number;
        this.toss = toss;
        this.id = id;
        this.createdBy = createdBy;
        // The list is kept by reference, so the caller and this match share the same list object.
        this.reactedBuddies = reactedBuddies;
    }

    /**
     * Leaves numbers at 0 and references, reactedBuddies included, at null, so code reading the
     * list must handle null.
     */
    public Match() {

    }

    public long getMatch_id() {
        return this.match_id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getShort_title() {
        return this.short_title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getFormat() {
        return this.format;
    }

    public String getFormat_str() {
        return this.format_str;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatus_str() {
        return this.status_str;
    }

    public String getStatus_note() {
        return this.status_note;
    }

    public String getVerified() {
        return this.verified;
    }

    public String getPre_squad() {
        return this.pre_squad;
    }

    public String getOdds_available() {
        return this.odds_available;
    }

    public int getGame_state() {
        return this.game_state;
    }

    public String getGame_state_str() {
        return this.game_state_str;
    }

    public String getDomestic() {
        return this.domestic;
    }

    public Competition getCompetition() {
        return this.competition;
    }

    public Team getTeama() {
        return this.teama;
    }

    public Team getTeamb() {
        return this.teamb;
    }

    public String getDate_start() {
        return this.date_start;
    }

    public String getDate_end() {
        return this.date_end;
    }

    public long getTimestamp_start() {
        return this.timestamp_start;
    }

    public long getTimestamp_end() {
        return this.timestamp_end;
    }

    public Venue getVenue() {
        return this.venue;
    }

    public String getUmpires() {
        return this.umpires;
    }

    public String getReferee() {
        return this.referee;
    }

    public String getEquation() {
        return this.equation;
    }

    public String getLive() {
        return this.live;
    }

    public String getResult() {
        return this.result;
    }

    public String getWin_margin() {
        return this.win_margin;
    }

    public long getWinning_team_id() {
        return this.winning_team_id;
    }

    public int getCommentary() {
        return this.commentary;
    }

    public int getWagon() {
        return this.wagon;
    }

    public int getLatest_inning_number() {
        return this.latest_inning_number;
    }

    public Toss getToss() {
        return this.toss;
    }

    public String getId() {
        return id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Returns the stored list itself or null; changes made through it alter this match.
     */
    public List<ReactedBuddies> getReactedBuddies() {
        return reactedBuddies;
    }

    /**
     * Changing match_id moves this object's sort position. Doing it while the object is in a
     * TreeSet or is a TreeMap key leaves that collection misordered.
     */
    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setFormat_str(String format_str) {
        this.format_str = format_str;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public void setStatus_note(String status_note) {
        this.status_note = status_note;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public void setPre_squad(String pre_squad) {
        this.pre_squad = pre_squad;
    }

    public void setOdds_available(String odds_available) {
        this.odds_available = odds_available;
    }

    public void setGame_state(int game_state) {
        this.game_state = game_state;
    }

    public void setGame_state_str(String game_state_str) {
        this.game_state_str = game_state_str;
    }

    public void setDomestic(String domestic) {
        this.domestic = domestic;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public void setTeama(Team teama) {
        this.teama = teama;
    }

    public void setTeamb(Team teamb) {
        this.teamb = teamb;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public void setTimestamp_start(long timestamp_start) {
        this.timestamp_start = timestamp_start;
    }

    public void setTimestamp_end(long timestamp_end) {
        this.timestamp_end = timestamp_end;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void setUmpires(String umpires) {
        this.umpires = umpires;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public void setEquation(String equation) {
        this.equation = equation;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setWin_margin(String win_margin) {
        this.win_margin = win_margin;
    }

    public void setWinning_team_id(long winning_team_id) {
        this.winning_team_id = winning_team_id;
    }

    public void setCommentary(int commentary) {
        this.commentary = commentary;
    }

    public void setWagon(int wagon) {
        this.wagon = wagon;
    }

    public void setLatest_inning_number(int latest_inning_number) {
        this.latest_inning_number = latest_inning_number;
    }

    public void setToss(Toss toss) {
        this.toss = toss;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Accepts null and swaps in the given reference without copying it.
     */
    public void setReactedBuddies(List<ReactedBuddies> reactedBuddies) {
        this.reactedBuddies = reactedBuddies;
    }

    /**
     * Prints the fields through their getters in constructor order, ending with id, createdBy and
     * the list's own text; null values appear as the word null.
     */
    @Override
    public String toString() {
        return "Match(match_id=" + this.getMatch_id()
                + ", title=" + this.getTitle()
                + ", short_title=" + this.getShort_title()
                + ", subtitle=" + this.getSubtitle()
                + ", format=" + this.getFormat()
                + ", format_str=" + this.getFormat_str()
                + ", status=" + this.getStatus()
                + ", status_str=" + this.getStatus_str()
                + ", status_note=" + this.getStatus_note()
                + ", verified=" + this.getVerified()
                + ", pre_squad=" + this.getPre_squad()
                + ", odds_available=" + this.getOdds_available()
                + ", game_state=" + this.getGame_state()
                + ", game_state_str=" + this.getGame_state_str()
                + ", domestic=" + this.getDomestic()
                + ", competition=" + this.getCompetition()
                + ", teama=" + this.getTeama()
                + ", teamb=" + this.getTeamb()
                + ", date_start=" + this.getDate_start()
                + ", date_end=" + this.getDate_end()
                + ", timestamp_start=" + this.getTimestamp_start()
                + ", timestamp_end=" + this.getTimestamp_end()
                + ", venue=" + this.getVenue()
                + ", umpires=" + this.getUmpires()
                + ", referee=" + this.getReferee()
                + ", equation=" + this.getEquation()
                + ", live=" + this.getLive()
                + ", result=" + this.getResult()
                + ", win_margin=" + this.getWin_margin()
                + ", winning_team_id=" + this.getWinning_team_id()
                + ", commentary=" + this.getCommentary()
                + ", wagon=" + this.getWagon()
                + ", latest_inning_number=" + this.getLatest_inning_number()
                + ", toss=" + this.getToss()
                + ", id=" + this.getId()
                + ", createdBy=" + this.getCreatedBy()
                + ", reactedBuddies=" + this.getReactedBuddies() + ")";
    }

    /**
     * Orders by match_id only, using comparisons instead of subtraction so large ids cannot
     * overflow an int result; for example, ids 12 and 3 give 1. Matches sharing a match_id compare
     * as equal even with different id values. Because equals stays Object's identity test, sorted
     * sets and maps keep just one of them.
     */
    @Override
    public int compareTo(Match match) {
        // A null argument throws NullPointerException here, before any value is returned.
        if (this.match_id > match.getMatch_id()) {
            return 1;
        } else if (this.match_id == match.getMatch_id()) {
            return 0;
        } else {
            return -1;
        }
    }
}
