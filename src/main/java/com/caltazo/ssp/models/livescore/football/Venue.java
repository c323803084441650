/*
 * Describes a venue with a numeric venueid and five strings for name, location, founded, capacity
 * and googlecoords. These are exposed as public fields with matching getters and setters, and
 * Match and MatchScore each hold one in their venue field.
 */
package com.caltazo.ssp.models.livescore.football;

import java.io.Serializable;

public class Venue implements Serializable{
    public long venueid;
    public String name;
    public String location;
    /**
     * founded and capacity are strings, not numbers, so nothing here validates or parses them.
     * Code that compares capacities must parse them first and handle non-numeric text.
     */
    public String founded;
    public String capacity;
    /**
     * Kept as one string, with no parsing or format check here.
     */
    public String googlecoords;

    public Venue(){

    }
    public Venue(long venueid, String name, String location, String founded, String capacity, String googlecoords) {
        this.venueid = venueid;
        this.name = name;
        this.location = location;
        this.founded = founded;
        this.capacity = capacity;
        this.googlecoords = googlecoords;
    }

    public long getVenueid() {
        return venueid;
    }

    public void setVenueid(long venueid) {
        this.venueid = venueid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFounded() {
        return founded;
    }

    public void setFounded(String founded) {
        this.founded = founded;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getGooglecoords() {
        return googlecoords;
    }

    public void setGooglecoords(String googlecoords) {
        this.googlecoords = googlecoords;
    }

    @Override
    public String toString() {
        // Prints every field by concatenation. This is the text that appears inside Match and
        // MatchScore toString output for the venue.
        return "Venue(venueid=" + this.getVenueid() + ", name=" + this.getName() + ", location=" + this.getLocation() + ", founded=" + this.getFounded() + ", capacity=" + this.getCapacity() + ", googlecoords=" + this.getGooglecoords() + ")";
    }
}
