/*
 * Holds the scorecard of one innings: ids for the innings and both teams, its number, names,
 * integer status and result codes, summary score strings, and lists of batsmen, bowlers, fielders,
 * fall-of-wicket entries and players who did not bat, plus extras, equations and the current
 * partnership. It is a mutable serializable bean whose values pass through unchanged; nothing here
 * derives one field from another or keeps them consistent. Its fall-of-wicket entries use the
 * innings package Fow type, unlike LiveInning, which uses the livematch Fow and adds a last wicket
 * field.
 */
package com.caltazo.ssp.models.livescore.cricket;

import com.caltazo.ssp.models.livescore.cricket.innings.Batsman;
import com.caltazo.ssp.models.livescore.cricket.innings.Bowler;
import com.caltazo.ssp.models.livescore.cricket.innings.CurrentPartnership;
import com.caltazo.ssp.models.livescore.cricket.innings.DidNotBat;
import com.caltazo.ssp.models.livescore.cricket.innings.Equations;
import com.caltazo.ssp.models.livescore.cricket.innings.ExtraRuns;
import com.caltazo.ssp.models.livescore.cricket.innings.Fielder;
import com.caltazo.ssp.models.livescore.cricket.innings.Fow;

import java.io.Serializable;
import java.util.List;

public class Inning implements Serializable {
  public long iid;
  public int number;
  public String name;
  public String short_name;
  /**
   * Status and result are bare int codes; this class gives no meaning or range to either.
   */
  public int status;
  public int result;
  public long batting_team_id;
  public long fielding_team_id;
  /**
   * Both score strings are stored as given and are not rebuilt from the batsmen, bowlers or
   * extras.
   */
  public String scores;
  public String scores_full;
  public List<Batsman> batsmen;
  public List<Bowler> bowlers;
  public List<Fielder> fielder;
  /**
   * Entries are the innings package Fow, so a list built from the livematch Fow used by LiveInning
   * will not fit here.
   */
  public List<Fow> fows;
  public ExtraRuns extra_runs;
  public Equations equations;
  public CurrentPartnership current_partnership;
  public List<DidNotBat> did_not_bat;

  /**
   * Leaves every list and nested object null rather than empty, so callers iterating a list from a
   * default-built innings must check for null first.
   */
  public Inning() {
  }

  /**
   * Takes eighteen positional arguments in field order; batting_team_id comes before
   * fielding_team_id, and as both are long, swapping them compiles yet reverses the sides.
   */
  public Inning(long iid, int number, String name, String short_name, int status, int result, long batting_team_id, long fielding_team_id, String scores, String scores_full, List<Batsman> batsmen, List<Bowler> bowlers, List<Fielder> fielder, List<Fow> fows, ExtraRuns extra_runs, Equations equations, CurrentPartnership current_partnership, List<DidNotBat> did_not_bat) {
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
    // Lists are stored by reference, not copied, so the caller and this object share them.
    this.batsmen = batsmen;
    this.bowlers = bowlers;
    this.fielder = fielder;
    this.fows = fows;
    this.extra_runs = extra_runs;
    this.equations = equations;
    this.current_partnership = current_partnership;
    this.did_not_bat = did_not_bat;
  }

  public List<Batsman> getBatsmen() {
    // Returns the stored list itself, so additions through it change this innings.
    return this.batsmen;
  }

  public long getBatting_team_id() {
    return this.batting_team_id;
  }

  public List<Bowler> getBowlers() {
    return this.bowlers;
  }

  public CurrentPartnership getCurrent_partnership() {
    return this.current_partnership;
  }

  public List<DidNotBat> getDid_not_bat() {
    return this.did_not_bat;
  }

  public Equations getEquations() {
    return this.equations;
  }

  public ExtraRuns getExtra_runs() {
    return this.extra_runs;
  }

  public List<Fielder> getFielder() {
    return this.fielder;
  }

  public long getFielding_team_id() {
    return this.fielding_team_id;
  }

  public List<Fow> getFows() {
    return this.fows;
  }

  public long getIid() {
    return this.iid;
  }

  public String getName() {
    return this.name;
  }

  public int getNumber() {
    return this.number;
  }

  public int getResult() {
    return this.result;
  }

  public String getScores() {
    return this.scores;
  }

  public String getScores_full() {
    return this.scores_full;
  }

  public String getShort_name() {
    return this.short_name;
  }

  public int getStatus() {
    return this.status;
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
    // Prints every field in order, expanding lists and nested objects through their own toString
    // and writing null for unset ones.
    return "Inning(iid=" + this.getIid() + ", number=" + this.getNumber() + ", name=" + this.getName() + ", short_name=" + this.getShort_name() + ", status=" + this.getStatus() + ", result=" + this.getResult() + ", batting_team_id=" + this.getBatting_team_id() + ", fielding_team_id=" + this.getFielding_team_id() + ", scores=" + this.getScores() + ", scores_full=" + this.getScores_full() + ", batsmen=" + this.getBatsmen() + ", bowlers=" + this.getBowlers() + ", fielder=" + this.getFielder() + ", fows=" + this.getFows() + ", extra_runs=" + this.getExtra_runs() + ", equations=" + this.getEquations() + ", current_partnership=" + this.getCurrent_partnership() + ", did_not_bat=" + this.getDid_not_bat() + ")";
  }
}
