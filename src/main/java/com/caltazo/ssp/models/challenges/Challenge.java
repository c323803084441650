/*
 * Holds one challenge record as a serializable bean. It covers sport and event details, a place
 * given as city, state, country, free text and coordinates, creation and change times, and the
 * creator. It also carries a ChallengedBy and a ChallengedTo, privacy, level, type and current
 * action, an optional course and round, three string lists, Medias and a team size. The string
 * constants list the values meant for several of those fields, but the setters accept any string.
 * Its natural order, from compareTo, sorts by createdOn ascending at whole-second precision, the
 * reverse direction of Broadcast.
 */
package com.caltazo.ssp.models.challenges;

import com.caltazo.ssp.models.challenges.medias.Medias;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class Challenge implements Serializable, Comparable<Challenge> {

    /**
     * These are values for challengeFrom. No method here reads challengeFrom or pageId, so keeping
     * the two consistent is up to the caller.
     */
    public static final String CHALLENGE_FROM_USER = "user", CHALLENGE_FROM_PAGE = "page";
    /**
     * These are values for challengeLevel. The separate city, state and country fields carry the
     * place names, not the level.
     */
    public static final String CHALLENGE_LEVEL_CITY = "city", CHALLENGE_LEVEL_STATE = "state", CHALLENGE_LEVEL_COUNTRY = "country";
    /**
     * These are values for levelType, a field separate from challengeLevel.
     */
    public static final String CHALLENGE_LEVEL_TYPE_INTRA = "intra", CHALLENGE_LEVEL_TYPE_INTER = "inter";
    /**
     * These are values for challengePrivacy; compare with equals, because they are ordinary
     * strings.
     */
    public static final String CHALLENGE_PRIVACY_PRIVATE = "private", CHALLENGE_PRIVACY_PUBLIC = "public";
    /**
     * These are values for challengeType. The third one holds the text unknown, not a null or
     * empty marker.
     */
    public static final String CHALLENGE_TYPE_TEAM = "team", CHALLENGE_TYPE_BUDDY = "buddy", CHALLENGE_TYPE_UNKNOWN_BUDDY = "unknown";
    /**
     * These are values for challengeAction. Nothing in this class changes challengeAction by
     * itself, so any move from requested to accepted, running or ended happens in callers through
     * setChallengeAction or the public field.
     */
    public static final String CHALLENGE_ACTION_REQUESTED = "requested", CHALLENGE_ACTION_RUNNING = "running",
            CHALLENGE_ACTION_END = "ended", CHALLENGE_ACTION_ACCEPTED = "accepted",
            CHALLENGE_ACTION_REJECTED = "rejected", CHALLENGE_ACTION_ABANDONED = "abandoned";
    /**
     * These are values for sdType. teamSize is a separate int and is not derived from this field.
     */
    public static final String SD_TYPE_SINGLES = "singles", SD_TYPE_DOUBLES = "doubles";

    /**
     * distance is a String, not a number, so arithmetic on it needs parsing first; unit is also a
     * free string.
     */
    public String challengeId, eventName, distance, unit, sportsId, sportsName, categoryId,
            challengeType, challengeLevel, city, state, country;
    public String location;
    /**
     * These default to 0.0 through the empty constructor, which looks the same as a real point at
     * 0.0.
     */
    public double latitude, longitude;
    /**
     * challengeDate and challengeTime are strings and take no part in ordering; compareTo uses
     * createdOn.
     */
    public String challengePrivacy, challengeDate, challengeTime;
    /**
     * compareTo reads createdOn as epoch milliseconds; modifiedOn is only stored and printed.
     */
    public long createdOn, modifiedOn;
    public boolean active;
    /**
     * challengeWinnerId and sentTo are single identifier strings, unlike the list fields below.
     */
    public String createdBy, challengeAction, gender, challengeWinnerId, sentTo;
    /**
     * These nested objects print through their own toString. Serializing a Challenge needs them,
     * Medias and the lists' contents to be serializable as well.
     */
    public ChallengedBy challengedBy;
    public ChallengedTo challengedTo;
    public String qrCode;
    /**
     * courseId and courseRound sit beside this flag, but nothing here clears them when the flag is
     * false.
     */
    public boolean courseSelected;
    public String courseId;
    /**
     * Defaults to 0 when unset.
     */
    public int courseRound;
    /**
     * These are three separate lists of identifiers. Nothing here keeps an entry out of more than
     * one list or removes duplicates.
     */
    public List<String> invited, accepted, oppositions;
    public List<Medias> medias;
    /**
     * Defaults to false through the empty constructor.
     */
    public boolean openChallenge;
    public String sdType, challengeFrom;
    public String pageId;
    public String levelType;
    /**
     * Defaults to 0 when unset; no method derives it from sdType or from the list sizes.
     */
    public int teamSize;

    /**
     * Leaves every reference null, numbers zero and flags false, ready to be filled field by
     * field.
     */
    public Challenge() {
    }

    /**
     * Takes all 42 fields as positional arguments in declaration order. Most are String, so a
     * swapped pair such as city and state still compiles; callers must follow this order exactly.
     * Lists and nested objects are stored as given, not copied.
     */
    public Challenge(String challengeId, String eventName, String distance, String unit,
                     String sportsId, String sportsName, String categoryId, String challengeType,
                     String challengeLevel, String city, String state, String country, String location, double latitude, double longitude,
                     String challengePrivacy, String challengeDate, String challengeTime, long createdOn,
                     long modifiedOn, boolean active, String createdBy, String challengeAction,
                     String gender, String challengeWinnerId, String sentTo, ChallengedBy challengedBy,
                     ChallengedTo challengedTo, String qrCode, boolean courseSelected, String courseId,
                     int courseRound, List<String> invited, List<String> accepted, List<String> oppositions,
                     List<Medias> medias, boolean openChallenge, String sdType, String challengeFrom,
                     String pageId, String levelType, int teamSize) {
        this.challengeId = challengeId;
        this.eventName = eventName;
        this.distance = distance;
        this.unit = unit;
        this.sportsId = sportsId;
        this.sportsName = sportsName;
        this.categoryId = categoryId;
        this.challengeType = challengeType;
        this.challengeLevel = challengeLevel;
        this.city = city;
        this.state = state;
        this.country = country;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.challengePrivacy = challengePrivacy;
        this.challengeDate = challengeDate;
        this.challengeTime = challengeTime;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
        this.active = active;
        this.createdBy = createdBy;
        this.challengeAction = challengeAction;
        this.gender = gender;
        this.challengeWinnerId = challengeWinnerId;
        this.sentTo = sentTo;
        this.challengedBy = challengedBy;
        this.challengedTo = challengedTo;
        this.qrCode = qrCode;
        this.courseSelected = courseSelected;
        this.courseId = courseId;
        this.courseRound = courseRound;
        this.invited = invited;
        this.accepted = accepted;
        this.oppositions = oppositions;
        this.medias = medias;
        this.openChallenge = openChallenge;
        this.sdType = sdType;
        this.challengeFrom = challengeFrom;
        this.pageId = pageId;
        this.levelType = levelType;
        this.teamSize = teamSize;
    }

    /**
     * Orders by createdOn ascending, the opposite direction to Broadcast. Both instants are loaded
     * into Calendars in the default time zone, and the millisecond field is zeroed, so only whole
     * seconds count.
     */
    @Override
    public int compareTo(Challenge o) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        // clear wipes every field, and setTimeInMillis below then sets the instant again, so the
        // result depends only on createdOn.
        calendar1.clear();
        calendar2.clear();

        calendar1.setTimeInMillis(createdOn);
        // Zeroing milliseconds makes creation times within the same second equal. For example,
        // 5000 and 5999 both become 5000 and return 0, while 5999 against 6000 becomes 5000
        // against 6000 and returns -1.
        calendar1.set(Calendar.MILLISECOND, 0);

        // A null o throws NullPointerException here.
        calendar2.setTimeInMillis(o.getCreatedOn());
        calendar2.set(Calendar.MILLISECOND, 0);

        // before compares the instants, so each branch is decided only by the truncated times.
        if (calendar1.before(calendar2)) {
            return -1;
        } else if (calendar2.before(calendar1)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the stored list itself, so changes made through it alter this challenge.
     */
    public List<String> getAccepted() {
        return accepted;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getChallengeAction() {
        return challengeAction;
    }

    public String getChallengeDate() {
        return challengeDate;
    }

    public String getChallengeFrom() {
        return challengeFrom;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getChallengeLevel() {
        return challengeLevel;
    }

    public String getChallengePrivacy() {
        return challengePrivacy;
    }

    public String getChallengeTime() {
        return challengeTime;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public String getChallengeWinnerId() {
        return challengeWinnerId;
    }

    public ChallengedBy getChallengedBy() {
        return challengedBy;
    }

    public ChallengedTo getChallengedTo() {
        return challengedTo;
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

    public long getCreatedOn() {
        return createdOn;
    }

    public String getDistance() {
        return distance;
    }

    public String getEventName() {
        return eventName;
    }

    public String getGender() {
        return gender;
    }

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

    public List<Medias> getMedias() {
        return medias;
    }

    public long getModifiedOn() {
        return modifiedOn;
    }

    public List<String> getOppositions() {
        return oppositions;
    }

    public String getPageId() {
        return pageId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSdType() {
        return sdType;
    }

    public String getSentTo() {
        return sentTo;
    }

    public String getSportsId() {
        return sportsId;
    }

    public String getSportsName() {
        return sportsName;
    }

    public String getState() {
        return state;
    }

    public int getTeamSize() {
        return teamSize;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCourseSelected() {
        return courseSelected;
    }

    public boolean isOpenChallenge() {
        return openChallenge;
    }

    /**
     * Stores the caller's list by reference, without copying.
     */
    public void setAccepted(List<String> accepted) {
        this.accepted = accepted;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Accepts any string; the CHALLENGE_ACTION constants are not enforced.
     */
    public void setChallengeAction(String challengeAction) {
        this.challengeAction = challengeAction;
    }

    public void setChallengeDate(String challengeDate) {
        this.challengeDate = challengeDate;
    }

    public void setChallengeFrom(String challengeFrom) {
        this.challengeFrom = challengeFrom;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setChallengeLevel(String challengeLevel) {
        this.challengeLevel = challengeLevel;
    }

    public void setChallengePrivacy(String challengePrivacy) {
        this.challengePrivacy = challengePrivacy;
    }

    public void setChallengeTime(String challengeTime) {
        this.challengeTime = challengeTime;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public void setChallengeWinnerId(String challengeWinnerId) {
        this.challengeWinnerId = challengeWinnerId;
    }

    public void setChallengedBy(ChallengedBy challengedBy) {
        this.challengedBy = challengedBy;
    }

    public void setChallengedTo(ChallengedTo challengedTo) {
        this.challengedTo = challengedTo;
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
     * Changing createdOn changes where this challenge falls in a sort, so any list already ordered
     * by it needs sorting again.
     */
    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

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

    public void setMedias(List<Medias> medias) {
        this.medias = medias;
    }

    public void setModifiedOn(long modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setOpenChallenge(boolean openChallenge) {
        this.openChallenge = openChallenge;
    }

    public void setOppositions(List<String> oppositions) {
        this.oppositions = oppositions;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSdType(String sdType) {
        this.sdType = sdType;
    }

    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    public void setSportsId(String sportsId) {
        this.sportsId = sportsId;
    }

    public void setSportsName(String sportsName) {
        this.sportsName = sportsName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order through the getters. Nested objects and lists
        // use their own toString, and nulls appear as the text null.
        return "Challenge(" +
                "challengeId=" + getChallengeId() +
                ", eventName=" + getEventName() +
                ", distance=" + getDistance() +
                ", unit=" + getUnit() +
                ", sportsId=" + getSportsId() +
                ", sportsName=" + getSportsName() +
                ", categoryId=" + getCategoryId() +
                ", challengeType=" + getChallengeType() +
                ", challengeLevel=" + getChallengeLevel() +
                ", city=" + getCity() +
                ", state=" + getState() +
                ", country=" + getCountry() +
                ", location=" + getLocation() +
                ", latitude=" + getLatitude() +
                ", longitude=" + getLongitude() +
                ", challengePrivacy=" + getChallengePrivacy() +
                ", challengeDate=" + getChallengeDate() +
                ", challengeTime=" + getChallengeTime() +
                ", createdOn=" + getCreatedOn() +
                ", modifiedOn=" + getModifiedOn() +
                ", active=" + isActive() +
                ", createdBy=" + getCreatedBy() +
                ", challengeAction=" + getChallengeAction() +
                ", gender=" + getGender() +
                ", challengeWinnerId=" + getChallengeWinnerId() +
                ", sentTo=" + getSentTo() +
                ", challengedBy=" + getChallengedBy() +
                ", challengedTo=" + getChallengedTo() +
                ", qrCode=" + getQrCode() +
                ", courseSelected=" + isCourseSelected() +
                ", courseId=" + getCourseId() +
                ", courseRound=" + getCourseRound() +
                ", invited=" + getInvited() +
                ", accepted=" + getAccepted() +
                ", oppositions=" + getOppositions() +
                ", medias=" + getMedias() +
                ", openChallenge=" + isOpenChallenge() +
                ", sdType=" + getSdType() +
                ", challengeFrom=" + getChallengeFrom() +
                ", pageId=" + getPageId() +
                ", levelType=" + getLevelType() +
                ", teamSize=" + getTeamSize() +
                ')';
    }
}
