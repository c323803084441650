/*
 * Holds one team's record as public fields with matching getters and setters: identity, name and
 * icon, place and coordinates, sport, members, captain, and status flags. It can be filled field
 * by field after the no-arg constructor, or in one call through the full constructor. It
 * implements Serializable so whole instances can be written out as bytes, and Searchable by
 * handing out its name through getTitle. It implements Comparable so a list of teams sorts
 * alphabetically by name, ignoring case. Nothing here validates input: any reference field may be
 * null, and lists are kept exactly as given.
 */
package com.caltazo.ssp.models.teams;

import ir.mirrajabi.searchdialog.core.Searchable;

import java.io.Serializable;
import java.util.List;

public class Team implements Serializable, Searchable, Comparable<Team> {

    /** Values for teamFrom property */
    public static final String TEAM_FROM_USER = "user";
    /**
     * teamFrom is a plain String, so it can also hold other values or null; compare it with these
     * constants using equals, since strings read in from elsewhere are not the same objects.
     */
    public static final String TEAM_FROM_PAGE = "page";

    public String teamId;
    public String teamName;
    public String teamIcon;
    public String location;
    public String city;
    public String state;
    public String country;
    public double latitude;
    public double longitude;
    public String gender;
    public String qrCode;
    public String createdBy;
    /**
     * Stored and returned by reference: getTeamMembers and setTeamMembers neither copy nor check
     * the list, so edits made through a returned list change this team, and a null list stays
     * null.
     */
    public List<String> teamMembers;
    public long createdOn;
    public long modifiedOn;
    public String sportsId;
    public String sportsName;
    public String captain;
    public boolean active;
    /**
     * eligible starts true and ownerPlayingOption starts at 0 for instances built with the no-arg
     * constructor; the full constructor overwrites both with whatever it is given.
     */
    public boolean eligible = true;
    public int ownerPlayingOption = 0;

    /**
     * Exposed as the property selected through isSelected and setSelected, while toString labels
     * it isSelected.
     */
    public boolean isSelected;
    /**
     * Shared by reference through getApplied and setApplied, in the same way as teamMembers.
     */
    public List<String> applied;
    public String teamFrom;
    public String pageId;

    /**
     * Leaves reference fields null, numbers 0, active false and eligible true; the annotation only
     * silences the unused-member warning.
     */
    @SuppressWarnings("unused")
    public Team() {}

    /**
     * Initialize a new instance of this class with the initial property values.
     */
    public Team(String teamId, String teamName, String teamIcon, String location, String city, String state, String country, double latitude, double longitude, String gender, String qrCode, String createdBy, List<String> teamMembers, long createdOn, long modifiedOn, String sportsId, String sportsName, String captain, boolean active, boolean eligible, int ownerPlayingOption, boolean isSelected, List<String> applied, String teamFrom, String pageId) {
        // Assigns each parameter to the field of the same name, with no null checks or copies, so
        // the lists passed in become this team's own lists.
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamIcon = teamIcon;
        this.location = location;
        this.city = city;
        this.state = state;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.gender = gender;
        this.qrCode = qrCode;
        this.createdBy = createdBy;
        this.teamMembers = teamMembers;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
        this.sportsId = sportsId;
        this.sportsName = sportsName;
        this.captain = captain;
        this.active = active;
        this.eligible = eligible;
        this.ownerPlayingOption = ownerPlayingOption;
        this.isSelected = isSelected;
        this.applied = applied;
        this.teamFrom = teamFrom;
        this.pageId = pageId;
    }

    public List<String> getApplied() {
        return this.applied;
    }

    public String getCaptain() {
        return this.captain;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public long getCreatedOn() {
        return this.createdOn;
    }

    public String getGender() {
        return this.gender;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public String getLocation() {
        return this.location;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public long getModifiedOn() {
        return this.modifiedOn;
    }

    public int getOwnerPlayingOption() {
        return this.ownerPlayingOption;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    /**
     * Supplies teamName as the title the Searchable interface asks for, so getTitle and
     * getTeamName always agree; a null name yields a null title.
     */
    @Override
    public String getTitle() {
        return this.teamName;
    }

    public String getSportsId() {
        return this.sportsId;
    }

    public String getSportsName() {
        return this.sportsName;
    }

    public String getState() {
        return this.state;
    }

    public String getTeamFrom() {
        return this.teamFrom;
    }

    public String getTeamIcon() {
        return this.teamIcon;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public List<String> getTeamMembers() {
        return this.teamMembers;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isEligible() {
        return this.eligible;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setApplied(List<String> applied) {
        this.applied = applied;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setModifiedOn(long modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setOwnerPlayingOption(int ownerPlayingOption) {
        this.ownerPlayingOption = ownerPlayingOption;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Writes the isSelected field; the parameter is named selected to match the bean-style pair
     * isSelected and setSelected.
     */
    @SuppressWarnings("unused")
    public void setSelected(boolean selected) {
        this.isSelected = selected;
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

    public void setTeamFrom(String teamFrom) {
        this.teamFrom = teamFrom;
    }

    public void setTeamIcon(String teamIcon) {
        this.teamIcon = teamIcon;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamMembers(List<String> teamMembers) {
        this.teamMembers = teamMembers;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Builds the text from the getters in field-declaration order; null fields print as null, and
     * the lists print with their own toString, for example [a, b].
     */
    @Override
    public String toString() {
        return "Team(teamId=" + this.getTeamId() + ", teamName=" + this.getTeamName() + ", teamIcon=" + this.getTeamIcon() + ", location=" + this.getLocation() + ", city=" + this.getCity() + ", state=" + this.getState() + ", country=" + this.getCountry() + ", latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", gender=" + this.getGender() + ", qrCode=" + this.getQrCode() + ", createdBy=" + this.getCreatedBy() + ", teamMembers=" + this.getTeamMembers() + ", createdOn=" + this.getCreatedOn() + ", modifiedOn=" + this.getModifiedOn() + ", sportsId=" + this.getSportsId() + ", sportsName=" + this.getSportsName() + ", captain=" + this.getCaptain() + ", active=" + this.isActive() + ", eligible=" + this.isEligible() + ", ownerPlayingOption=" + this.getOwnerPlayingOption() + ", isSelected=" + this.isSelected() + ", applied=" + this.getApplied() + ", teamFrom=" + this.getTeamFrom() + ", pageId=" + this.getPageId() + ")";
    }

    /**
     * Orders teams alphabetically by name, ignoring case: "alpha" against "Beta" is negative, so
     * alpha sorts first, and "Eagles" against "eagles" gives 0. Both names must be non-null,
     * because a null on either side makes compareToIgnoreCase throw NullPointerException.
     */
    @Override
    public int compareTo(Team o) {
        return teamName.compareToIgnoreCase(o.getTeamName());
    }
}
