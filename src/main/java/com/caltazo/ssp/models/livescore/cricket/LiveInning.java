/*
 * Holds an innings scorecard with the same fields as Inning, except that fall-of-wicket entries
 * use the livematch Fow type and a separate last_wicket entry of that type is kept. Values are ids
 * for the innings and both teams, number, names, int status and result codes, score strings,
 * player lists, extras, equations, the current partnership and players who did not bat. It is a
 * mutable serializable bean: the constructor and setters store what they are given, getters hand
 * it back unchanged, and no field is derived from or checked against another.
 */
package com.caltazo.ssp.models.livescore.cricket;

import com.caltazo.ssp.models.livescore.cricket.innings.Batsman;
import com.caltazo.ssp.models.livescore.cricket.innings.Bowler;
import com.caltazo.ssp.models.livescore.cricket.innings.CurrentPartnership;
import com.caltazo.ssp.models.livescore.cricket.innings.DidNotBat;
import com.caltazo.ssp.models.livescore.cricket.innings.Equations;
import com.caltazo.ssp.models.livescore.cricket.innings.ExtraRuns;
import com.caltazo.ssp.models.livescore.cricket.innings.Fielder;
import com.caltazo.ssp.models.livescore.cricket.innings.livematch.Fow;

import java.io.Serializable;
import java.util.List;

public class LiveInning implements Serializable {
    public long iid;
    public int number;
    public String name;
    public String short_name;
    /**
     * Status and result are plain int codes with no range enforced here.
     */
    public int status;
    public int result;
    public long batting_team_id;
    public long fielding_team_id;
    /**
     * Score strings are kept as given and never recomputed from the player lists or extras.
     */
    public String scores;
    public String scores_full;
    public List<Batsman> batsmen;
    public List<Bowler> bowlers;
    public List<Fielder> fielder;
    /**
     * Uses the livematch Fow, a different class from the one in Inning, so lists cannot be passed
     * between the two types without conversion.
     */
    public List<Fow> fows;
    /**
     * Stored on its own: nothing here checks that it matches the final entry of fows, so the two
     * can disagree if set separately.
     */
    public Fow last_wicket;
    public ExtraRuns extra_runs;
    public Equations equations;
    public CurrentPartnership current_partnership;
    public List<DidNotBat> did_not_bat;

    /**
     * All lists and nested objects start null, not empty, and numeric fields start at 0.
     */
    public LiveInning(){}

    /**
     * Takes nineteen positional arguments in field order, with last_wicket between fows and
     * extra_runs; the two long team ids sit side by side, so swapping them compiles but reverses
     * the sides.
     */
    public LiveInning(long iid, int number, String name, String short_name, int status, int result, long batting_team_id, long fielding_team_id, String scores, String scores_full, List<Batsman> batsmen, List<Bowler> bowlers, List<Fielder> fielder, List<Fow> fows, Fow last_wicket, ExtraRuns extra_runs, Equations equations, CurrentPartnership current_partnership, List<DidNotBat> did_not_bat) {
        this.iid = iid;
        this.number = number;
        this.name = name;
        this.short_name = short_name;
        this.status = status;
        this.result = result;
        this.batting_team_id = batting_team_id;
        this.fielding_team_id = fielding_team_id;
        this.scores = scores;
        this.scores_full = scores_full;
        // Lists are kept by reference rather than copied, so later changes by the caller appear
        // here.
        this.batsmen = batsmen;
        this.bowlers = bowlers;
        this.fielder = fielder;
        this.fows = fows;
        this.last_wicket = last_wicket;
        this.extra_runs = extra_runs;
        this.equations = equations;
        this.current_partnership = current_partnership;
        this.did_not_bat = did_not_bat;
    }

    /**
     * Returns the stored list itself; changes made through it alter this object.
     */
    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public long getBatting_team_id() {
        return batting_team_id;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }

    public CurrentPartnership getCurrent_partnership() {
        return current_partnership;
    }

    public List<DidNotBat> getDid_not_bat() {
        return did_not_bat;
    }

    public Equations getEquations() {
        return equations;
    }

    public ExtraRuns getExtra_runs() {
        return extra_runs;
    }

    public List<Fielder> getFielder() {
        return fielder;
    }

    public long getFielding_team_id() {
        return fielding_team_id;
    }

    public List<Fow> getFows() {
        return fows;
    }

    public long getIid() {
        return iid;
    }

    /**
     * May be null when never set, even if fows holds entries.
     */
    public Fow getLast_wicket() {
        return last_wicket;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getResult() {
        return result;
    }

    public String getScores() {
        return scores;
    }

    public String getScores_full() {
        return scores_full;
    }

    public String getShort_name() {
        return short_name;
    }

    public int getStatus() {
        return status;
    }

    public void setBatsmen(final List<Batsman> batsmen) {
        this.batsmen = batsmen;
    }

    public void setBatting_team_id(final long batting_team_id) {
        this.batting_team_id = batting_team_id;
    }

    public void setBowlers(final List<Bowler> bowlers) {
        this.bowlers = bowlers;
    }

    public void setCurrent_partnership(final CurrentPartnership current_partnership) {
        this.current_partnership = current_partnership;
    }

    public void setDid_not_bat(final List<DidNotBat> did_not_bat) {
        this.did_not_bat = did_not_bat;
    }

    public void setEquations(final Equations equations) {
        this.equations = equations;
    }

    public void setExtra_runs(final ExtraRuns extra_runs) {
        this.extra_runs = extra_runs;
    }

    public void setFielder(final List<Fielder> fielder) {
        this.fielder = fielder;
    }

    public void setFielding_team_id(final long fielding_team_id) {
        this.fielding_team_id = fielding_team_id;
    }

    public void setFows(final List<Fow> fows) {
        this.fows = fows;
    }

    public void setIid(final long iid) {
        this.iid = iid;
    }

    /**
     * Replaces only last_wicket; fows is left as it was.
     */
    public void setLast_wicket(final Fow last_wicket) {
        this.last_wicket = last_wicket;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNumber(final int number) {
        this.number = number;
    }

    public void setResult(final int result) {
        this.result = result;
    }

    public void setScores(final String scores) {
        this.scores = scores;
    }

    public void setScores_full(final String scores_full) {
        this.scores_full = scores_full;
    }

    public void setShort_name(final String short_name) {
        this.short_name = short_name;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public String toString() {
        // Prints every field in order, including last_wicket, delegating lists and nested objects
        // to their own toString and showing null for unset ones.
        return "LiveInning(iid=" + this.getIid() + ", number=" + this.getNumber() + ", name=" + this.getName() + ", short_name=" + this.getShort_name() + ", status=" + this.getStatus() + ", result=" + this.getResult() + ", batting_team_id=" + this.getBatting_team_id() + ", fielding_team_id=" + this.getFielding_team_id() + ", scores=" + this.getScores() + ", scores_full=" + this.getScores_full() + ", batsmen=" + this.getBatsmen() + ", bowlers=" + this.getBowlers() + ", fielder=" + this.getFielder() + ", fows=" + this.getFows() + ", last_wicket=" + this.getLast_wicket() + ", extra_runs=" + this.getExtra_runs() + ", equations=" + this.getEquations() + ", current_partnership=" + this.getCurrent_partnership() + ", did_not_bat=" + this.getDid_not_bat() + ")";
    }
}
