/*
 * Carries the state of one broadcast for a challenge: its id, two URLs, a live flag and a long
 * timestamp. Access is through public fields plus getters and setters, which store values without
 * checks.
 */
package com.caltazo.ssp.models.challenges.broadcast;

import java.io.Serializable;

public class ChallengeBroadcast implements Serializable {
    public long timestamp;
    public String broadcastId;
    public String liveUrl;
    public String dieUrl;
    /**
     * The boolean accessors are named isLive and setLive, so under JavaBeans naming the property
     * is live while the field itself is isLive.
     */
    public boolean isLive;
    /**
     * Leaves the strings null, the timestamp 0 and isLive false.
     */
    public ChallengeBroadcast() {
    }
    public ChallengeBroadcast(long Timestamp, String Broadcast_id, String Live_url, String Die_url, boolean Is_live) {
        this.timestamp = Timestamp;
        this.broadcastId = Broadcast_id;
        this.liveUrl = Live_url;
        this.dieUrl = Die_url;
        this.isLive = Is_live;
    }
    public String getBroadcastId() {
        return broadcastId;
    }
    public String getDieUrl() {
        return dieUrl;
    }
    public String getLiveUrl() {
        return liveUrl;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public boolean isLive() {
        return isLive;
    }
    public void setBroadcastId(String Broadcast_id) {
        this.broadcastId = Broadcast_id;
    }
    public void setDieUrl(String Die_url) {
        this.dieUrl = Die_url;
    }
    public void setLive(boolean Is_live) {
        this.isLive = Is_live;
    }
    public void setLiveUrl(String Live_url) {
        this.liveUrl = Live_url;
    }
    public void setTimestamp(long Timestamp) {
        this.timestamp = Timestamp;
    }
    @Override
    public String toString() {
        // Prints the flag through isLive(), giving true or false.
        return "ChallengeBroadcast(timestamp=" + this.getTimestamp() + ", broadcastId=" + this.getBroadcastId() + ", liveUrl=" + this.getLiveUrl() + ", dieUrl=" + this.getDieUrl() + ", isLive=" + this.isLive() + ")";
    }
}
