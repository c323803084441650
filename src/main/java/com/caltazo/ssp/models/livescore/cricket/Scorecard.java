/*
 * Holds one cricket match as flat fields plus nested objects: teama and teamb are Team objects
 * from this package, toss is a Toss, innings is a list of Inning, and venue is a Venue from the
 * football model package. A scorecard is filled either by the no-argument constructor followed by
 * setters or direct field writes, or all at once by the 42-argument constructor. Nothing validates
 * a value or derives one field from another. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or removing a field stops earlier serialized forms from
 * reading back. compareTo supports sorting by match_id, and toString dumps every field.
 */
package com.caltazo.ssp.models.livescore.cricket;

import com.caltazo.ssp.models.livescore.football.Venue;

import java.io.Serializable;
import java.util.List;

/**
 * Data holder for one cricket match and its innings. Every field is public and also has a getter
 * and setter, so a caller can change state either way. Serializable lets a whole scorecard be
 * passed or stored as one object, so the types it holds (Competition, Team, Venue, Toss, Inning)
 * must be serializable as well. Scorecards are ordered by match_id.
 */
public class Scorecard implements Serializable , Comparable<Scorecard> {

    /**
     * The only sort key used by compareTo. Under the no-argument constructor it stays 0 until set,
     * so unfilled scorecards all compare equal to each other.
     */
    public long match_id;
    public String title;
    public String short_title;
    public String subtitle;
    /**
     * format, status and game_state each have an int form and a separate String form. The setters
     * change one without touching the other, so a caller that updates one must update its partner
     * to keep the two matching.
     */
    public int format;
    public String format_str;
    public int status;
    public String status_str;
    public String status_note;
    /**
     * verified, pre_squad, odds_available, domestic and live are held as Strings rather than
     * booleans, so reading them as flags needs a string comparison in the caller.
     */
    public String verified;
    public String pre_squad;
    public String odds_available;
    public int game_state;
    public String game_state_str;
    public String domestic;
    /**
     * Nested objects are null under the no-argument constructor. toString prints them as null, but
     * a caller that dereferences teama or toss before it is set gets a NullPointerException.
     */
    public Competition competition;
    public Team teama;
    public Team teamb;
    /**
     * The String dates and the long timestamps are stored separately and never derived from each
     * other, so when a match's times change, both forms need setting.
     */
    public String date_start;
    public String date_end;
    public long timestamp_start;
    public long timestamp_end;
    /**
     * Venue comes from the football model package, so a change to that class also changes what
     * every cricket scorecard holds and serializes.
     */
    public Venue venue;
    public String umpires;
    public String referee;
    public String equation;
    public String live;
    public String result;
    public String win_margin;
    /**
     * A plain long with no enforced link to teama or teamb. Finding the winner means comparing it
     * with Team.team_id by hand, and under the no-argument constructor it is 0.
     */
    public long winning_team_id;
    /**
     * commentary, wagon and is_followon are ints that stay 0 until set.
     */
    public int commentary;
    public int wagon;
    /**
     * This is an int, while live_inning_number below is a String, so comparing the two needs
     * parsing in the caller.
     */
    public int latest_inning_number;
    public Toss toss;
    public String current_over;
    public String previous_over;
    public int is_followon;
    public String team_batting_first;
    public String team_batting_second;
    public String last_five_overs;
    public String live_inning_number;
    /**
     * The list reference is stored and returned as is, with no copy. Changes made through
     * getInnings() or to the list passed in therefore show up in this scorecard.
     */
    public List<Inning> innings;

    /**
     * Leaves every numeric field at 0 and every reference at null, ready for filling through
     * setters or field writes.
     */
    public Scorecard() {
    }

    /**
     * Takes values in field declaration order. Many neighbouring parameters share a type, such as
     * date_start and date_end or team_batting_first and team_batting_second, so swapped arguments
     * still compile and are stored without any check.
     */
    public Scorecard(long match_id, String title, String short_title, String subtitle, int format, String format_str, int status, String status_str, String status_note, String verified, String pre_squad, String odds_available, int game_state, String game_state_str, String domestic, Competition competition, Team teama, Team teamb, String date_start, String date_end, long timestamp_start, long timestamp_end, Venue venue, String umpires, String referee, String equation, String live, String result, String win_margin, long winning_team_id, int commentary, int wagon, int latest_inning_number, Toss toss, String current_over, String previous_over, int is_followon, String team_batting_first, String team_batting_second, String last_five_overs, String live_inning_number, List<Inning> innings) {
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
        this.current_over = current_over;
        this.previous_over = previous_over;
        this.is_followon = is_followon;
        this.team_batting_first = team_batting_first;
        this.team_batting_second = team_batting_second;
        this.last_five_overs = last_five_overs;
        this.live_inning_number = live_inning_number;
        this.innings = innings;
    }

    /**
     * Orders only by match_id; equal ids compare as 0. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(Scorecard match) {
        // Long.compare avoids the overflow a subtraction would hit: for match_id Long.MAX_VALUE
        // against -1, subtracting wraps to a negative number, while Long.compare returns a
        // positive one. equals is not overridden, so two scorecards with the same match_id compare
        // as 0 yet are unequal; a TreeSet keeps only one of them while a HashSet keeps both.
        return Long.compare(match_id, match.getMatch_id());
    }

    /**
     * Getters return the fields unchanged. Because the fields are public, direct writes bypass the
     * setters, so no setter is the only path by which a value can change.
     */
    public int getCommentary() {
        return commentary;
    }

    public Competition getCompetition() {
        return competition;
    }

    public String getCurrent_over() {
        return current_over;
    }

    public String getDate_end() {
        return date_end;
    }

    public String getDate_start() {
        return date_start;
    }

    public String getDomestic() {
        return domestic;
    }

    public String getEquation() {
        return equation;
    }

    public int getFormat() {
        return format;
    }

    public String getFormat_str() {
        return format_str;
    }

    public int getGame_state() {
        return game_state;
    }

    public String getGame_state_str() {
        return game_state_str;
    }

    public List<Inning> getInnings() {
        return innings;
    }

    public int getIs_followon() {
        return is_followon;
    }

    public String getLast_five_overs() {
        return last_five_overs;
    }

    public int getLatest_inning_number() {
        return latest_inning_number;
    }

    public String getLive() {
        return live;
    }

    public String getLive_inning_number() {
        return live_inning_number;
    }

    public long getMatch_id() {
        return match_id;
    }

    public String getOdds_available() {
        return odds_available;
    }

    public String getPre_squad() {
        return pre_squad;
    }

    public String getPrevious_over() {
        return previous_over;
    }

    public String getReferee() {
        return referee;
    }

    public String getResult() {
        return result;
    }

    public String getShort_title() {
        return short_title;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_note() {
        return status_note;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTeam_batting_first() {
        return team_batting_first;
    }

    public String getTeam_batting_second() {
        return team_batting_second;
    }

    public Team getTeama() {
        return teama;
    }

    public Team getTeamb() {
        return teamb;
    }

    public long getTimestamp_end() {
        return timestamp_end;
    }

    public long getTimestamp_start() {
        return timestamp_start;
    }

    public String getTitle() {
        return title;
    }

    public Toss getToss() {
        return toss;
    }

    public String getUmpires() {
        return umpires;
    }

    public Venue getVenue() {
        return venue;
    }

    public String getVerified() {
        return verified;
    }

    public int getWagon() {
        return wagon;
    }

    public String getWin_margin() {
        return win_margin;
    }

    public long getWinning_team_id() {
        return winning_team_id;
    }

    /**
     * Setters assign without validation or null checks, and nothing is notified, so a change is
     * seen only by code reading this instance.
     */
    public void setCommentary(int commentary) {
        this.commentary = commentary;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public void setCurrent_over(String current_over) {
        this.current_over = current_over;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public void setDomestic(String domestic) {
        this.domestic = domestic;
    }

    public void setEquation(String equation) {
        this.equation = equation;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setFormat_str(String format_str) {
        this.format_str = format_str;
    }

    public void setGame_state(int game_state) {
        this.game_state = game_state;
    }

    public void setGame_state_str(String game_state_str) {
        this.game_state_str = game_state_str;
    }

    /**
     * Replaces the list reference itself. The earlier list is no longer held here, but it is not
     * cleared either.
     */
    public void setInnings(List<Inning> innings) {
        this.innings = innings;
    }

    public void setIs_followon(int is_followon) {
        this.is_followon = is_followon;
    }

    public void setLast_five_overs(String last_five_overs) {
        this.last_five_overs = last_five_overs;
    }

    public void setLatest_inning_number(int latest_inning_number) {
        this.latest_inning_number = latest_inning_number;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setLive_inning_number(String live_inning_number) {
        this.live_inning_number = live_inning_number;
    }

    /**
     * Changing match_id changes this scorecard's place in any sort order. A sorted collection that
     * already holds it is not reordered, so remove the scorecard before the change and add it back
     * after.
     */
    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public void setOdds_available(String odds_available) {
        this.odds_available = odds_available;
    }

    public void setPre_squad(String pre_squad) {
        this.pre_squad = pre_squad;
    }

    public void setPrevious_over(String previous_over) {
        this.previous_over = previous_over;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_note(String status_note) {
        this.status_note = status_note;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTeam_batting_first(String team_batting_first) {
        this.team_batting_first = team_batting_first;
    }

    public void setTeam_batting_second(String team_batting_second) {
        this.team_batting_second = team_batting_second;
    }

    public void setTeama(Team teama) {
        this.teama = teama;
    }

    public void setTeamb(Team teamb) {
        this.teamb = teamb;
    }

    public void setTimestamp_end(long timestamp_end) {
        this.timestamp_end = timestamp_end;
    }

    public void setTimestamp_start(long timestamp_start) {
        this.timestamp_start = timestamp_start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToss(Toss toss) {
        this.toss = toss;
    }

    public void setUmpires(String umpires) {
        this.umpires = umpires;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public void setWagon(int wagon) {
        this.wagon = wagon;
    }

    public void setWin_margin(String win_margin) {
        this.win_margin = win_margin;
    }

    public void setWinning_team_id(long winning_team_id) {
        this.winning_team_id = winning_team_id;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so nested values use their own toString: teama
        // prints as Team(...), toss as Toss(...), innings in the list's bracketed form, and null
        // fields print as null. Every field goes into one line, so the text grows with the number
        // of innings.
        return "Scorecard(match_id=" + this.getMatch_id() + ", title=" + this.getTitle() + ", short_title=" + this.getShort_title() + ", subtitle=" + this.getSubtitle() + ", format=" + this.getFormat() + ", format_str=" + this.getFormat_str() + ", status=" + this.getStatus() + ", status_str=" + this.getStatus_str() + ", status_note=" + this.getStatus_note() + ", verified=" + this.getVerified() + ", pre_squad=" + this.getPre_squad() + ", odds_available=" + this.getOdds_available() + ", game_state=" + this.getGame_state() + ", game_state_str=" + this.getGame_state_str() + ", domestic=" + this.getDomestic() + ", competition=" + this.getCompetition() + ", teama=" + this.getTeama() + ", teamb=" + this.getTeamb() + ", date_start=" + this.getDate_start() + ", date_end=" + this.getDate_end() + ", timestamp_start=" + this.getTimestamp_start() + ", timestamp_end=" + this.getTimestamp_end() + ", venue=" + this.getVenue() + ", umpires=" + this.getUmpires() + ", referee=" + this.getReferee() + ", equation=" + this.getEquation() + ", live=" + this.getLive() + ", result=" + this.getResult() + ", win_margin=" + this.getWin_margin() + ", winning_team_id=" + this.getWinning_team_id() + ", commentary=" + this.getCommentary() + ", wagon=" + this.getWagon() + ", latest_inning_number=" + this.getLatest_inning_number() + ", toss=" + this.getToss() + ", current_over=" + this.getCurrent_over() + ", previous_over=" + this.getPrevious_over() + ", is_followon=" + this.getIs_followon() + ", team_batting_first=" + this.getTeam_batting_first() + ", team_batting_second=" + this.getTeam_batting_second() + ", last_five_overs=" + this.getLast_five_overs() + ", live_inning_number=" + this.getLive_inning_number() + ", innings=" + this.getInnings() + ")";
    }
}
