/*
 * Describes one broadcast as a serializable bean. It holds descriptive text, a date and time kept
 * as strings, a place with coordinates, the creator, live and active flags, a status, and lists of
 * tagged and reacted buddies. Its natural order, from compareTo, puts larger timestamp values
 * first, so sorting a list of broadcasts yields newest first when timestamp grows with time. The
 * string constants give values for type, broadcastStatus and broadcastFrom, though no method here
 * checks them. Every field is public and also has a plain getter and setter.
 */
package com.caltazo.ssp.models.broadcast;

import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;

import java.io.Serializable;
import java.util.List;

public class Broadcast implements Serializable, Comparable<Broadcast> {

    /**
     * These are values for the type field. They are ordinary strings, so compare against them with
     * equals, not ==.
     */
    public static final String BROADCAST_TYPE_RANDOM = "random", BROADCAST_TYPE_CHALLENGE = "challenge", BROADCAST_TYPE_TOURNAMENT = "tournament";
    /**
     * These are values for broadcastStatus. No method here moves a broadcast from one status to
     * another, so callers set the status themselves.
     */
    public static final String BROADCAST_STATUS_START = "start", BROADCAST_STATUS_RUNNING = "running", BROADCAST_STATUS_ENDED = "ended";
    /**
     * These are values for broadcastFrom. Like the other constants, no setter enforces them.
     */
    public static final String BROADCAST_FROM_USER = "user", BROADCAST_FROM_PAGE = "page";

    /**
     * date and time are free-form strings and are never parsed here; ordering uses timestamp
     * instead.
     */
    public String broadcastId, title, description, date, time, type, location;
    public boolean live, active;
    /**
     * Coordinates default to 0.0 when the empty constructor is used, which looks the same as a
     * real point at 0.0.
     */
    public double latitude, longitude;
    public String createdBy, broadcastStatus, snapshot, pageId, broadcastFrom;
    /**
     * timestamp alone decides the sort order; modifiedOn is stored and printed but takes no part
     * in comparison.
     */
    public long timestamp, modifiedOn;
    public List<TaggedBuddies> taggedBuddies;
    public List<ReactedBuddies> reactedBuddies;

    /**
     * Leaves strings and lists null, numbers zero and both flags false, so the object can be
     * filled later through setters or fields.
     */
    public Broadcast() {
    }

    /**
     * Parameter order differs from field declaration order: live sits between type and location,
     * and active follows modifiedOn. Many String arguments come in a row, so a misplaced argument
     * still compiles; match this order exactly.
     */
    public Broadcast(String broadcastId, String title, String description, String date,
                     String time, String type, boolean live, String location, double latitude,
                     double longitude, String createdBy, long timestamp, long modifiedOn,
                     boolean active, String broadcastStatus, String snapshot, String pageId,
                     String broadcastFrom, List<TaggedBuddies> taggedBuddies, List<ReactedBuddies> reactedBuddies) {
        this.broadcastId = broadcastId;
        this.title = title;
        this.description = description;
        this.date = date;
        this.time = time;
        this.type = type;
        this.live = live;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdBy = createdBy;
        this.timestamp = timestamp;
        this.modifiedOn = modifiedOn;
        this.active = active;
        this.broadcastStatus = broadcastStatus;
        this.snapshot = snapshot;
        this.pageId = pageId;
        this.broadcastFrom = broadcastFrom;
        this.taggedBuddies = taggedBuddies;
        this.reactedBuddies = reactedBuddies;
    }

    /**
     * Orders by timestamp, descending. For this=200 and o=100 the first branch returns -1, so this
     * sorts before o; 100 against 200 returns 1, and equal values return 0. Explicit comparisons,
     * unlike a long subtraction cast to int, cannot overflow. A null o throws NullPointerException
     * at o.getTimestamp().
     */
    @Override
    public int compareTo(Broadcast o) {
        if (timestamp > o.getTimestamp()) {
            return -1;
        } else if (timestamp < o.getTimestamp()) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getBroadcastFrom() {
        return broadcastFrom;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getBroadcastStatus() {
        return broadcastStatus;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getModifiedOn() {
        return modifiedOn;
    }

    public String getPageId() {
        return pageId;
    }

    public List<ReactedBuddies> getReactedBuddies() {
        return reactedBuddies;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public List<TaggedBuddies> getTaggedBuddies() {
        return taggedBuddies;
    }

    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLive() {
        return live;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBroadcastFrom(String broadcastFrom) {
        this.broadcastFrom = broadcastFrom;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastStatus(String broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLive(boolean live) {
        this.live = live;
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

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setReactedBuddies(List<ReactedBuddies> reactedBuddies) {
        this.reactedBuddies = reactedBuddies;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void setTaggedBuddies(List<TaggedBuddies> taggedBuddies) {
        this.taggedBuddies = taggedBuddies;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A new timestamp moves this broadcast within any order built by compareTo, so a list that is
     * already sorted needs sorting again.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor parameter order through the getters; null strings and
        // lists show as the text null.
        return "Broadcast(" +
                "broadcastId=" + getBroadcastId() +
                ", title=" + getTitle() +
                ", description=" + getDescription() +
                ", date=" + getDate() +
                ", time=" + getTime() +
                ", type=" + getType() +
                ", live=" + isLive() +
                ", location=" + getLocation() +
                ", latitude=" + getLatitude() +
                ", longitude=" + getLongitude() +
                ", createdBy=" + getCreatedBy() +
                ", timestamp=" + getTimestamp() +
                ", modifiedOn=" + getModifiedOn() +
                ", active=" + isActive() +
                ", broadcastStatus=" + getBroadcastStatus() +
                ", snapshot=" + getSnapshot() +
                ", pageId=" + getPageId() +
                ", broadcastFrom=" + getBroadcastFrom() +
                ", taggedBuddies=" + getTaggedBuddies() +
                ", reactedBuddies=" + getReactedBuddies() +
                ')';
    }
}
