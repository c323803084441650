/*
 * Models a live cricket match as a mutable record. Callers fill it either through the 43-argument
 * constructor, or by creating an empty instance and then assigning public fields or calling
 * setters. Scalar values are primitives or Strings. Nested parts are held by reference as
 * Competition, Team, Venue and Toss objects and a List of LiveInning. toString flattens every
 * field through the getters, and compareTo orders instances by match_id alone, so sorting a list
 * of them puts lower match_id values first.
 */
package com.caltazo.ssp.models.livescore.cricket;

import com.caltazo.ssp.models.livescore.football.Venue;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one live cricket match with its innings list. LiveMatch objects are ordered by match_id.
 * There is no serialVersionUID, so Java computes one from the class shape. Adding, removing or
 * retyping a field makes instances serialized before the change unreadable.
 */
public class LiveMatch implements Serializable, Comparable<LiveMatch> {

    /**
     * compareTo reads only match_id. winning_team_id is a plain long, so an instance built with
     * the no-arg constructor has both at 0 until they are set.
     */
    public long match_id, winning_team_id;
    /**
     * These int codes get their meaning from whatever data fills them, and the class never checks
     * their range. format, status and game_state each have a String twin (format_str, status_str,
     * game_state_str), and nothing keeps a code and its text in step, so setting one leaves the
     * other as it was.
     */
    public int format, status, game_state, result_type, commentary, wagon, is_followon, latest_inning_number;
    /**
     * Every field here is a String, including ones whose names read like flags or numbers, such as
     * verified, live or live_inning_number. The class never parses them, so any conversion falls
     * to the code that reads them, and unset ones stay null.
     */
    public String title, short_title, subtitle, format_str, status_str, status_note, verified, pre_squad, odds_available,
            game_state_str, domestic, date_start, date_end, umpires, referee, equation, live, result, win_margin, current_over,
            previous_over, team_batting_first, team_batting_second, last_five_overs, live_inning_number;

    /**
     * These longs are kept apart from the date_start and date_end Strings, and neither pair is
     * derived from the other inside this class.
     */
    public long timestamp_start, timestamp_end;

    /**
     * For Java serialization of a LiveMatch to succeed, each non-null referenced object here, and
     * below, must itself be serializable at run time; otherwise writeObject throws
     * NotSerializableException.
     */
    public Competition competition;
    public Team teama, teamb;
    /**
     * Venue is the football package's type reused for cricket, so changing its fields changes both
     * models and their serialized form.
     */
    public Venue venue;
    public Toss toss;
    /**
     * The innings list may be null or empty, and no order of innings is imposed here.
     */
    public List<LiveInning> innings;

    /**
     * Assigns each argument to its field and does nothing else. The parameters are positional, and
     * many neighbouring ones share a type, such as date_start and date_end or current_over and
     * previous_over. Passing two of them in swapped order still compiles and silently stores the
     * wrong values. The parameter order also differs from the order in which the fields are
     * declared.
     */
    public LiveMatch(long match_id, String title, String short_title, String subtitle, int format, String format_str,
                     int status, String status_str, String status_note, String verified, String pre_squad, String odds_available,
                     int game_state, String game_state_str, String domestic, Competition competition, Team teama, Team teamb,
                     String date_start, String date_end, long timestamp_start, long timestamp_end, Venue venue,
                     String umpires, String referee, String equation, String live, String result, int result_type,
                     String win_margin, long winning_team_id, int commentary, int wagon, int latest_inning_number, Toss toss,
                     String current_over, String previous_over, int is_followon, String team_batting_first, String team_batting_second,
                     String last_five_overs, String live_inning_number, List<LiveInning> innings) {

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
        this.result_type = result_type;
        this.win_margin = win_margin;
        this.winning_team_id = winning_team_id;
        this.commentary = commentary;
        this.wagon = wagon;
        this.latest_inning_number = latest_inning_number;
        this.toss = toss;
        this.current_over = current_over;
        this.previous_over = previous_over;
        this.is_followon = is_followon;
        this.team_batting_first = team_batting_first;
        this.team_batting_second = team_batting_second;
        this.last_five_overs = last_five_overs;
        this.live_inning_number = live_inning_number;
        // The caller's list object is stored itself, so later changes the caller makes to it show
        // up in this match.
        this.innings = innings;
    }

    /**
     * Leaves every numeric field at 0 and every reference at null, so match_id must be filled
     * before sorting for the order to mean anything.
     */
    public LiveMatch() {

    }

    /**
     * Getters return the fields directly with no defaults, so they yield null or 0 for anything
     * never set.
     */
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

    public int getResult_type() {
        return this.result_type;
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

    /**
     * Returns an int, whereas getLive_inning_number returns a String; they are separate fields and
     * nothing here keeps them equal.
     */
    public int getLatest_inning_number() {
        return this.latest_inning_number;
    }

    public Toss getToss() {
        return this.toss;
    }

    public String getCurrent_over() {
        return this.current_over;
    }

    public String getPrevious_over() {
        return this.previous_over;
    }

    public int getIs_followon() {
        return this.is_followon;
    }

    public String getTeam_batting_first() {
        return this.team_batting_first;
    }

    public String getTeam_batting_second() {
        return this.team_batting_second;
    }

    public String getLast_five_overs() {
        return this.last_five_overs;
    }

    public String getLive_inning_number() {
        return this.live_inning_number;
    }

    /**
     * Returns the stored list itself, so adding or removing innings through it changes this match.
     */
    public List<LiveInning> getInnings() {
        return this.innings;
    }

    /**
     * Changing match_id changes where this object sorts. If the object sits in a TreeSet or is a
     * TreeMap key at that moment, the collection is left misordered and lookups can miss it.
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

    public void setResult_type(int result_type) {
        this.result_type = result_type;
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

    public void setCurrent_over(String current_over) {
        this.current_over = current_over;
    }

    public void setPrevious_over(String previous_over) {
        this.previous_over = previous_over;
    }

    public void setIs_followon(int is_followon) {
        this.is_followon = is_followon;
    }

    public void setTeam_batting_first(String team_batting_first) {
        this.team_batting_first = team_batting_first;
    }

    public void setTeam_batting_second(String team_batting_second) {
        this.team_batting_second = team_batting_second;
    }

    public void setLast_five_overs(String last_five_overs) {
        this.last_five_overs = last_five_overs;
    }

    public void setLive_inning_number(String live_inning_number) {
        this.live_inning_number = live_inning_number;
    }

    /**
     * Replaces the list reference without checks; passing null makes toString later print
     * innings=null.
     */
    public void setInnings(List<LiveInning> innings) {
        this.innings = innings;
    }

    /**
     * Concatenates every field through its getter in constructor order. Null Strings and null
     * objects appear as the text null. Nested objects and the innings list contribute their own
     * toString output, which can make the result long for a match with many innings.
     */
    @Override
    public String toString() {
        return "LiveMatch(match_id=" + this.getMatch_id()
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
                + ", result_type=" + this.getResult_type()
                + ", win_margin=" + this.getWin_margin()
                + ", winning_team_id=" + this.getWinning_team_id()
                + ", commentary=" + this.getCommentary()
                + ", wagon=" + this.getWagon()
                + ", latest_inning_number=" + this.getLatest_inning_number()
                + ", toss=" + this.getToss()
                + ", current_over=" + this.getCurrent_over()
                + ", previous_over=" + this.getPrevious_over()
                + ", is_followon=" + this.getIs_followon()
                + ", team_batting_first=" + this.getTeam_batting_first()
                + ", team_batting_second=" + this.getTeam_batting_second()
                + ", last_five_overs=" + this.getLast_five_overs()
                + ", live_inning_number=" + this.getLive_inning_number()
                + ", innings=" + this.getInnings() + ")";
    }

    /**
     * Orders by match_id only, using explicit branches rather than subtraction, so a difference
     * too big for an int never flips the sign. For example, ids 5 and 9 give -1, and 9 against 5
     * gives 1. Two matches with the same match_id compare as 0 even if every other field differs.
     * Because equals is Object's identity test, a TreeSet keeps only the first of them while a
     * HashSet keeps both.
     */
    @Override
    public int compareTo(LiveMatch match) {
        // A null argument throws NullPointerException at getMatch_id before any branch returns.
        if (this.match_id > match.getMatch_id()) {
            return 1;
        } else if (this.match_id == match.getMatch_id()) {
            return 0;
        } else {
            return -1;
        }
    }
}
