/*
 * Records one conversation between a sender and a receiver in a team: its id, participant ids, an
 * int summary id, creation and most-recent timestamps, block markers and the ordered list of
 * Messages. It has no behaviour beyond getters, setters and toString. BuddyChats keeps these in a
 * list, and each holds Messages, which sort oldest first once a caller sorts them. Lists are kept
 * by reference, so shared lists change for every holder.
 */
package com.caltazo.ssp.models.chats;

import java.io.Serializable;
import java.util.List;

public class Conversations implements Serializable {
    public String id, senderId, receiverId;
    /**
     * Zero when built with the no-arg constructor.
     */
    public int summaryId;
    /**
     * Nothing here ties createdOn to recent or to the message timestamps; callers must keep them
     * consistent.
     */
    public long createdOn;
    public List<String> ids;
    /**
     * This class never sorts it; Collections.sort on it orders by Messages.compareTo, oldest first
     * at second precision.
     */
    public List<Messages> messages;
    public long recent;
    /**
     * Stay null unless set; no code here checks them or acts on them.
     */
    public String teamId, blockedBy, blockedTo;

    /**
     * Several arguments in a row are Strings, so swapping senderId and receiverId or blockedBy and
     * blockedTo still compiles and goes unnoticed.
     */
    public Conversations(String id, String senderId, String receiverId, int summaryId, long createdOn,
                         List<String> ids, List<Messages> messages, long recent, String teamId,
                         String blockedBy, String blockedTo) {
        this.id = id;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.summaryId = summaryId;
        this.createdOn = createdOn;
        this.ids = ids;
        this.messages = messages;
        this.recent = recent;
        this.teamId = teamId;
        this.blockedBy = blockedBy;
        this.blockedTo = blockedTo;
    }

    public Conversations() {
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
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

    public List<Messages> getMessages() {
        return messages;
    }

    public void setMessages(List<Messages> messages) {
        this.messages = messages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSummaryId() {
        return summaryId;
    }

    public void setSummaryId(int summaryId) {
        this.summaryId = summaryId;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public long getRecent() {
        return recent;
    }

    public void setRecent(long recent) {
        this.recent = recent;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getBlockedBy() {
        return blockedBy;
    }

    public void setBlockedBy(String blockedBy) {
        this.blockedBy = blockedBy;
    }

    public String getBlockedTo() {
        return blockedTo;
    }

    public void setBlockedTo(String blockedTo) {
        this.blockedTo = blockedTo;
    }

    @Override
    public String toString() {
        // Expands the full messages list, so the output grows with the conversation.
        return "Conversations(" +
                "id=" + getId() +
                ", senderId=" + getSenderId() +
                ", receiverId=" + getReceiverId() +
                ", summaryId=" + getSummaryId() +
                ", createdOn=" + getCreatedOn() +
                ", ids=" + getIds() +
                ", messages=" + getMessages() +
                ", recent=" + getRecent() +
                ", teamId=" + getTeamId() +
                ", blockedBy=" + getBlockedBy() +
                ", blockedTo=" + getBlockedTo() +
                ')';
    }
}
