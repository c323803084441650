/*
 * Describes one sport: id, name, description, player limits, category, group flag, type and set
 * lists, a team mode, a status flag, an icon and a selection flag. Sports sort alphabetically by
 * name with case ignored, and the search dialog library reads the name through getTitle. The
 * static helper moves sports whose names begin with a digit after all others, so a list sorted
 * first and rearranged second reads letters first and stays alphabetical within each part.
 */
package com.caltazo.ssp.models.sports;


import ir.mirrajabi.searchdialog.core.Searchable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * POJO of Sports object.
 *<br>
 * Getter Setters Constructors of sports object.
 */


public class Sports implements Comparable<Sports>, Searchable, Serializable{

    public String sportsId;
    public String name;
    public String description;
    public int minPlayer;
    public int maxPlayer;
    public String categoryId;
    public boolean isGroupGame;
    public List<Integer> sportsType;
    public List<Integer> numberOfSets;
    public int teamMode;
    public boolean status;
    public String icon;
    /**
     * The fields isGroupGame and isSelected keep the is prefix, while their setters are named
     * setGroupGame and setSelected.
     */
    public boolean isSelected;
    /**
     * Constructor for Sports Object.
     */
    public Sports(){}

    public Sports(String sportsId, String name, String description,int minPlayer, int maxPlayer, String categoryId, boolean isGroupGame, List<Integer> sportsType, List<Integer> numberOfSets, int teamMode, boolean status, String icon, boolean isSelected){
        this.sportsId = sportsId;
        this.name = name;
        this.description = description;
        this.minPlayer = minPlayer;
        this.maxPlayer = maxPlayer;
        this.categoryId = categoryId;
        this.isGroupGame = isGroupGame;
        this.sportsType = sportsType;
        this.numberOfSets = numberOfSets;
        this.teamMode = teamMode;
        this.status = status;
        this.icon = icon;
        this.isSelected = isSelected;
    }

    /**
     * @param sports
     * @return the arranged list in a way where sports name starts with numbers comes last.
     */
    public static List<Sports> _setDigitSportsToLast(List<Sports> sports)
    {
        // Collects the digit-led sports first and moves them afterwards, since removing from
        // sports while walking it by index would skip the entry that slides into the freed slot.
        List<Sports> numberSports = new ArrayList<>();

        for(int j=0;j<sports.size();j++){
            // Each name must be non-null and non-empty: charAt(0) throws on an empty name, and a
            // null name fails before that.
            if(Character.isDigit(sports.get(j).getName().charAt(0))){
                numberSports.add(sports.get(j));
            }
        }
        // Sports does not override equals, so removeAll drops exactly these objects by identity
        // and leaves any look-alike copies in place.
        sports.removeAll(numberSports);
        // Appending keeps the digit-led entries in their earlier relative order: [2v2, Archery,
        // 5-a-side] becomes [Archery, 2v2, 5-a-side]. The input list is changed in place and
        // returned, so it must support both removal and addition.
        sports.addAll(numberSports);
        return sports;
    }

    @Override
    public String getTitle() {
        // The Searchable title is the sport's name.
        return name;
    }

    @Override
    public int compareTo(Sports sports) {
        // Case is ignored, so cricket sorts after Archery and before Football; names must be
        // non-null on both sides.
        return this.getName().compareToIgnoreCase(sports.getName());
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getMaxPlayer() {
        return maxPlayer;
    }

    public int getMinPlayer() {
        return minPlayer;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getNumberOfSets() {
        return numberOfSets;
    }

    public String getSportsId() {
        return sportsId;
    }

    public List<Integer> getSportsType() {
        return sportsType;
    }

    public int getTeamMode() {
        return teamMode;
    }

    public boolean isGroupGame() {
        return isGroupGame;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupGame(boolean groupGame) {
        isGroupGame = groupGame;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMaxPlayer(int maxPlayer) {
        this.maxPlayer = maxPlayer;
    }

    public void setMinPlayer(int minPlayer) {
        this.minPlayer = minPlayer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfSets(List<Integer> numberOfSets) {
        this.numberOfSets = numberOfSets;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSportsId(String sportsId) {
        this.sportsId = sportsId;
    }

    public void setSportsType(List<Integer> sportsType) {
        this.sportsType = sportsType;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTeamMode(int teamMode) {
        this.teamMode = teamMode;
    }

    @Override
    public String toString() {
        // List fields print through their own toString, for example sportsType=[1, 2].
        return new StringBuilder("Sports(sportsId=").append(getSportsId()).append(", name=").append(getName()).append(", description=").append(getDescription()).append(", minPlayer=").append(getMinPlayer()).append(", maxPlayer=").append(getMaxPlayer()).append(", categoryId=").append(getCategoryId()).append(", isGroupGame=").append(isGroupGame()).append(", sportsType=").append(getSportsType()).append(", numberOfSets=").append(getNumberOfSets()).append(", teamMode=").append(getTeamMode()).append(", status=").append(isStatus()).append(", icon=").append(getIcon()).append(", isSelected=").append(isSelected()).append(")").toString();
    }
}
