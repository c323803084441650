/*
 * Describes a chat channel between a sender and a receiver in a team, with a status string for
 * each side and a lastModified instant. Channels sort most recently modified first through
 * compareTo. The status constants are plain strings; the setters accept any value. Its typing
 * value differs from BuddyChatsStatus.STATUS_TYPING, so statuses must not be compared across the
 * two classes.
 */
package com.caltazo.ssp.models.chats;

import java.io.Serializable;
import java.util.Calendar;

public class Channel implements Serializable, Comparable<Channel> {
    public static final String STATUS_CLOSE = "close";
    public static final String STATUS_OPEN = "open";
    public static final String STATUS_ONLINE = "online";
    public static final String STATUS_TYPING = "typing";

    /**
     * All of these are null after the no-arg constructor.
     */
    public String channelId, senderId, receiverId, senderStatus, receiverStatus, teamId;
    /**
     * Compared raw in compareTo, at full millisecond precision.
     */
    public long lastModified;

    public Channel(String channelId, String senderId, String receiverId,
                   String senderStatus, String receiverStatus,
                   String teamId, long lastModified) {
        this.channelId = channelId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.senderStatus = senderStatus;
        this.receiverStatus = receiverStatus;
        this.teamId = teamId;
        this.lastModified = lastModified;
    }

    public Channel() {
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSenderStatus() {
        return senderStatus;
    }

    public void setSenderStatus(String senderStatus) {
        this.senderStatus = senderStatus;
    }

    public String getReceiverStatus() {
        return receiverStatus;
    }

    public void setReceiverStatus(String receiverStatus) {
        this.receiverStatus = receiverStatus;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        // Goes through the getters, so an override of any getter changes this output too.
        return "Channel(" +
                "channelId=" + getChannelId() +
                ", senderId=" + getSenderId() +
                ", receiverId=" + getReceiverId() +
                ", senderStatus=" + getSenderStatus() +
                ", receiverStatus=" + getReceiverStatus() +
                ", teamId=" + getTeamId() +
                ", lastModified=" + getLastModified() +
                ')';
    }

    // Most recently modified first.
    @Override
    public int compareTo(Channel channel) {
        Calendar dateCurrent = Calendar.getInstance();
        // Unlike BuddyChats, nothing is truncated here: 1000 and 1999 compare as different. A
        // larger lastModified returns -1 and sorts first, so lastModified 8000 against 3000 gives
        // -1.
        if (lastModified > channel.getLastModified())
            return -1;
        else if (lastModified < channel.getLastModified()) {
            return 1;
        }
        return 0;
    }
}
