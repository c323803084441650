/*
 * Holds one tournament record and makes it serializable and sortable. A record carries its
 * identity, sport, creator, place, dates, points for each result, invited and accepted lists,
 * status and awards. The constructor fills all 49 fields at once. The no-argument constructor
 * instead leaves them to be set through setters or direct field access, which both reach the same
 * public state. compareTo sorts records by creation timestamp to the second, newest first.
 * toString writes every field through its getter. The string constants list the expected values
 * for several text fields, but nothing in this class checks fields against them.
 */
package com.caltazo.ssp.models.tournaments;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * A mutable data holder. Its natural ordering uses only createdOn, so two different tournaments
 * created within the same second compare as 0. A TreeSet or TreeMap built on this ordering would
 * therefore keep only one of them.
 */
public class Tournaments implements Serializable, Comparable<Tournaments> {

    /**
     * Values expected in tournamentMode; the comparison is exact and case-sensitive, so other
     * spellings would not match these.
     */
    public static final String TOURNAMENT_MODE_TEAM = "team";
    public static final String TOURNAMENT_MODE_BUDDY = "buddy";
    /**
     * Values expected in tournamentFrom, which records whether a page or a user created the
     * tournament; pageId sits alongside it.
     */
    public static final String TOURNAMENT_FROM_PAGE = "page";
    public static final String TOURNAMENT_FROM_USER = "user";

    /**
     * Stage labels for matchType, kept as display text with spaces and capitals, so any equality
     * check against them must use the same casing.
     */
    public static final String MATCH_TYPE_QUARTER_FINAL = "Quarter final";
    public static final String MATCH_TYPE_SEMI_FINAL = "Semi final";
    public static final String MATCH_TYPE_FINAL = "Final";

    /**
     * Values expected in poolType.
     */
    public static final String TOURNAMENT_POOL_TYPE_ODD = "odd";
    public static final String TOURNAMENT_POOL_TYPE_EVEN = "even";

    /**
     * Status values, capitalised unlike the level and mode constants, so code comparing status
     * must use exactly these strings.
     */
    public static final String TOURNAMENT_STATUS_UPCOMING = "Upcoming";
    public static final String TOURNAMENT_STATUS_RUNNING = "Running";
    public static final String TOURNAMENT_STATUS_COMPLETED = "Completed";

    /**
     * Values expected in tournamentLevel.
     */
    public static final String TOURNAMENT_LEVEL_LOCAL = "local";
    public static final String TOURNAMENT_LEVEL_STATE = "state";
    public static final String TOURNAMENT_LEVEL_NATIONAL = "national";

    /**
     * Values expected in levelType.
     */
    public static final String TOURNAMENT_LEVEL_TYPE_INTRA = "intra";
    public static final String TOURNAMENT_LEVEL_TYPE_INTER = "inter";

    /**
     * All fields are public, so writes made directly to a field skip the setters, and both routes
     * change the same state.
     */
    public String tournamentId;
    public String tournamentName;
    public String tournamentIcon;
    public String sportsId;
    public String sportsName;
    public String categoryId;
    /**
     * Milliseconds since the epoch; compareTo reads it through setTimeInMillis, so a value in
     * seconds would sort every record as if created in early 1970.
     */
    public long createdOn;
    /**
     * Kept but never used by compareTo, so editing a tournament does not move it in sorted order.
     */
    public long modifiedOn;
    public String createdBy;
    public String creatorName;
    public String tournamentMode;
    public String gender;
    public String city;
    public String state;
    public String country;
    public String location;
    /**
     * Primitive coordinates default to 0.0 after the no-argument constructor, so an unset location
     * cannot be told apart from a real point at 0,0 by value alone.
     */
    public double latitude;
    public double longitude;
    /**
     * Registration, start and end dates are plain strings that this class never parses, and
     * sorting does not use them.
     */
    public String regDate;
    public String startDate;
    public String endDate;
    public String tournamentLevel;
    /**
     * Fees and prize are text, so no arithmetic happens on them here.
     */
    public String entryFees;
    public String prize;
    public String rules;
    public String description;
    public String qrCode;
    public boolean courseSelected;
    public String courseId;
    /**
     * courseRound, tournamentType and the three points fields default to 0 when not supplied.
     */
    public int courseRound;
    public int tournamentType;
    public int winnerPoints;
    public int drawPoints;
    public int looserPoints;
    public String matchType;
    public String poolType;
    /**
     * invited and accepted are stored by reference by both the constructor and the setters, so
     * later changes a caller makes to the passed list show up in this object. Both stay null after
     * the no-argument constructor.
     */
    public List<String> invited;
    public List<String> accepted;
    public String status;
    public String tournamentWinnerId;
    public boolean scheduledTournament;
    public String manOfTheSeries;
    public String bestBatsman;  // Best if Cricket
    public String bestBowler;   // Best if Cricket
    public String bestFielder;  // Best if Cricket
    public String tournamentFrom; // which type of user create
    public String pageId;
    public String levelType; //user selected level type such as inter,intra
    public int teamSize; //Team size selected for the tournaments

    /**
     * Leaves reference fields null, numbers zero and booleans false, to be filled afterwards field
     * by field.
     */
    public Tournaments() {
    }

    /**
     * Parameters follow the field declaration order exactly, and many neighbours share a type.
     * Swapping two adjacent String or int arguments still compiles but stores values in the wrong
     * fields.
     */
    public Tournaments(String tournamentId,
                       String tournamentName,
                       String tournamentIcon,
                       String sportsId,
                       String sportsName,
                       String categoryId,
                       long createdOn,
                       long modifiedOn,
                       String createdBy,
                       String creatorName,
                       String tournamentMode,
                       String gender,
                       String city,
                       String state,
                       String country,
                       String location,
                       double latitude,
                       double longitude,
                       String regDate,
                       String startDate,
                       String endDate,
                       String tournamentLevel,
                       String entryFees,
                       String prize,
                       String rules,
                       String description,
                       String qrCode,
                       boolean courseSelected,
                       String courseId,
                       int courseRound,
                       int tournamentType,
                       int winnerPoints,
                       int drawPoints,
                       int looserPoints,
                       String matchType,
                       String poolType,
                       List<String> invited,
                       List<String> accepted,
                       String status,
                       String tournamentWinnerId,
                       boolean scheduledTournament,
                       String manOfTheSeries,
                       String bestBatsman,
                       String bestBowler,
                       String bestFielder,
                       String tournamentFrom,
                       String pageId,
                       String levelType,
                       int teamSize) {
        this.tournamentId = tournamentId;
        this.tournamentName = tournamentName;
        this.tournamentIcon = tournamentIcon;
        this.sportsId = sportsId;
        this.sportsName = sportsName;
        this.categoryId = categoryId;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
        this.createdBy = createdBy;
        this.creatorName = creatorName;
        this.tournamentMode = tournamentMode;
        this.gender = gender;
        this.city = city;
        this.state = state;
        this.country = country;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.regDate = regDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tournamentLevel = tournamentLevel;
        this.entryFees = entryFees;
        this.prize = prize;
        this.rules = rules;
        this.description = description;
        this.qrCode = qrCode;
        this.courseSelected = courseSelected;
        this.courseId = courseId;
        this.courseRound = courseRound;
        this.tournamentType = tournamentType;
        this.winnerPoints = winnerPoints;
        this.drawPoints = drawPoints;
        this.looserPoints = looserPoints;
        this.matchType = matchType;
        this.poolType = poolType;
        // No copy is taken, so this object shares the caller's list instances.
        this.invited = invited;
        this.accepted = accepted;
        this.status = status;
        this.tournamentWinnerId = tournamentWinnerId;
        this.scheduledTournament = scheduledTournament;
        this.manOfTheSeries = manOfTheSeries;
        this.bestBatsman = bestBatsman;
        this.bestBowler = bestBowler;
        this.bestFielder = bestFielder;
        this.tournamentFrom = tournamentFrom;
        this.pageId = pageId;
        this.levelType = levelType;
        this.teamSize = teamSize;
    }

    // Comparing tournaments by created date, newest first
    @Override
    public int compareTo(Tournaments tournament) {
        // Calendar.getInstance uses the default time zone and locale. That does not change which
        // instant is earlier, only how the millisecond field is read.
        Calendar caldroidCalendar1 = Calendar.getInstance();
        Calendar caldroidCalendar2 = Calendar.getInstance();

        // Resets both calendars before loading the timestamps.
        caldroidCalendar1.clear();
        caldroidCalendar2.clear();

        // Loads this record's timestamp. The next line drops its sub-second part, so 1999 ms
        // becomes 1000 ms.
        caldroidCalendar1.setTimeInMillis(this.createdOn);
        caldroidCalendar1.set(Calendar.MILLISECOND, 0);
        // A null argument fails here with a NullPointerException when getCreatedOn is called.
        caldroidCalendar2.setTimeInMillis(tournament.getCreatedOn());
        caldroidCalendar2.set(Calendar.MILLISECOND, 0);

        // With this.createdOn 3000 and the other record at 5000, this record is older and the
        // method returns 1, placing it after the newer one.
        if (caldroidCalendar1.before(caldroidCalendar2)) {
            return 1;
        } else if (caldroidCalendar2.before(caldroidCalendar1)) {
            // With this.createdOn 5000 and the other record at 3000, this record is newer and the
            // method returns -1, so it sorts first.
            return -1;
        } else {
            // Reached when both timestamps fall in the same second, e.g. 1000 and 1999, both
            // truncated to 1000.
            return 0;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add to it change this record.
     */
    public List<String> getAccepted() {
        return accepted;
    }

    public String getBestBatsman() {
        return bestBatsman;
    }

    public String getBestBowler() {
        return bestBowler;
    }

    public String getBestFielder() {
        return bestFielder;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCourseRound() {
        return courseRound;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Read by compareTo on the other record; this is the only value the ordering uses.
     */
    public long getCreatedOn() {
        return createdOn;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDescription() {
        return description;
    }

    public int getDrawPoints() {
        return drawPoints;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEntryFees() {
        return entryFees;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns the live invited list, which may be null if it was never set.
     */
    public List<String> getInvited() {
        return invited;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLevelType() {
        return levelType;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Points awarded for a loss, alongside winnerPoints and drawPoints; all three are ints with no
     * range check.
     */
    public int getLooserPoints() {
        return looserPoints;
    }

    public String getManOfTheSeries() {
        return manOfTheSeries;
    }

    public String getMatchType() {
        return matchType;
    }

    public long getModifiedOn() {
        return modifiedOn;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPoolType() {
        return poolType;
    }

    public String getPrize() {
        return prize;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRules() {
        return rules;
    }

    public String getSportsId() {
        return sportsId;
    }

    public String getSportsName() {
        return sportsName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Team size as chosen for the tournament; 0 when never set.
     */
    public int getTeamSize() {
        return teamSize;
    }

    public String getTournamentFrom() {
        return tournamentFrom;
    }

    public String getTournamentIcon() {
        return tournamentIcon;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getTournamentLevel() {
        return tournamentLevel;
    }

    public String getTournamentMode() {
        return tournamentMode;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public int getTournamentType() {
        return tournamentType;
    }

    public String getTournamentWinnerId() {
        return tournamentWinnerId;
    }

    public int getWinnerPoints() {
        return winnerPoints;
    }

    /**
     * Boolean getters use the is-prefix form, so tools that look for get-prefixed getters would
     * miss these two.
     */
    public boolean isCourseSelected() {
        return courseSelected;
    }

    public boolean isScheduledTournament() {
        return scheduledTournament;
    }

    /**
     * Stores the given list reference directly; passing null clears the accepted list to null.
     */
    public void setAccepted(List<String> accepted) {
        this.accepted = accepted;
    }

    public void setBestBatsman(String bestBatsman) {
        this.bestBatsman = bestBatsman;
    }

    public void setBestBowler(String bestBowler) {
        this.bestBowler = bestBowler;
    }

    public void setBestFielder(String bestFielder) {
        this.bestFielder = bestFielder;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseRound(int courseRound) {
        this.courseRound = courseRound;
    }

    public void setCourseSelected(boolean courseSelected) {
        this.courseSelected = courseSelected;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Changing createdOn changes where this record sorts. A record changed while it sits in a
     * sorted collection stays in its old position until re-sorted.
     */
    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawPoints(int drawPoints) {
        this.drawPoints = drawPoints;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEntryFees(String entryFees) {
        this.entryFees = entryFees;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Same reference-sharing rule as setAccepted: the caller's list is kept, not copied.
     */
    public void setInvited(List<String> invited) {
        this.invited = invited;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLooserPoints(int looserPoints) {
        this.looserPoints = looserPoints;
    }

    public void setManOfTheSeries(String manOfTheSeries) {
        this.manOfTheSeries = manOfTheSeries;
    }

    /**
     * Accepts any string; nothing here checks it against the match type constants.
     */
    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setModifiedOn(long modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPoolType(String poolType) {
        this.poolType = poolType;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setScheduledTournament(boolean scheduledTournament) {
        this.scheduledTournament = scheduledTournament;
    }

    public void setSportsId(String sportsId) {
        this.sportsId = sportsId;
    }

    public void setSportsName(String sportsName) {
        this.sportsName = sportsName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Accepts any string, including casings that differ from the status constants, so such a
     * status will not equal any of them.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * No lower bound is applied, so zero or negative sizes are stored as given.
     */
    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public void setTournamentFrom(String tournamentFrom) {
        this.tournamentFrom = tournamentFrom;
    }

    public void setTournamentIcon(String tournamentIcon) {
        this.tournamentIcon = tournamentIcon;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setTournamentLevel(String tournamentLevel) {
        this.tournamentLevel = tournamentLevel;
    }

    public void setTournamentMode(String tournamentMode) {
        this.tournamentMode = tournamentMode;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    /**
     * An int with no meaning enforced in this class, unlike the text fields that have matching
     * constants.
     */
    public void setTournamentType(int tournamentType) {
        this.tournamentType = tournamentType;
    }

    public void setTournamentWinnerId(String tournamentWinnerId) {
        this.tournamentWinnerId = tournamentWinnerId;
    }

    public void setWinnerPoints(int winnerPoints) {
        this.winnerPoints = winnerPoints;
    }

    @Override
    public String toString() {
        // Fields are written in declaration order, each through its getter. StringBuilder prints
        // null references as the text null, lists use their own toString, and rules and
        // description are included in full, so the output can be very long.
        return new StringBuilder("Tournaments(tournamentId=").append(getTournamentId()).append(", tournamentName=").append(getTournamentName()).append(", tournamentIcon=").append(getTournamentIcon()).append(", sportsId=").append(getSportsId()).append(", sportsName=").append(getSportsName()).append(", categoryId=").append(getCategoryId()).append(", createdOn=").append(getCreatedOn()).append(", modifiedOn=").append(getModifiedOn()).append(", createdBy=").append(getCreatedBy()).append(", creatorName=").append(getCreatorName()).append(", tournamentMode=").append(getTournamentMode()).append(", gender=").append(getGender()).append(", city=").append(getCity()).append(", state=").append(getState()).append(", country=").append(getCountry()).append(", location=").append(getLocation()).append(", latitude=").append(getLatitude()).append(", longitude=").append(getLongitude()).append(", regDate=").append(getRegDate()).append(", startDate=").append(getStartDate()).append(", endDate=").append(getEndDate()).append(", tournamentLevel=").append(getTournamentLevel()).append(", entryFees=").append(getEntryFees()).append(", prize=").append(getPrize()).append(", rules=").append(getRules()).append(", description=").append(getDescription()).append(", qrCode=").append(getQrCode()).append(", courseSelected=").append(isCourseSelected()).append(", courseId=").append(getCourseId()).append(", courseRound=").append(getCourseRound()).append(", tournamentType=").append(getTournamentType()).append(", winnerPoints=").append(getWinnerPoints()).append(", drawPoints=").append(getDrawPoints()).append(", looserPoints=").append(getLooserPoints()).append(", matchType=").append(getMatchType()).append(", poolType=").append(getPoolType()).append(", invited=").append(getInvited()).append(", accepted=").append(getAccepted()).append(", status=").append(getStatus()).append(", tournamentWinnerId=").append(getTournamentWinnerId()).append(", scheduledTournament=").append(isScheduledTournament()).append(", manOfTheSeries=").append(getManOfTheSeries()).append(", bestBatsman=").append(getBestBatsman()).append(", bestBowler=").append(getBestBowler()).append(", bestFielder=").append(getBestFielder()).append(", tournamentFrom=").append(getTournamentFrom()).append(", pageId=").append(getPageId()).append(", levelType=").append(getLevelType()).append(", teamSize=").append(getTeamSize()).append(")").toString();
    }
}
