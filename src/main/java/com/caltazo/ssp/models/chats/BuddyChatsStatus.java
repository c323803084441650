/*
 * Carries the live state of a two-person chat: a status string for each side and the list of users
 * who have opened it. The statuses are free strings; the STATUS_ constants give the values, but no
 * setter or constructor checks against them.
 */
package com.caltazo.ssp.models.chats;

import java.io.Serializable;
import java.util.List;

public class BuddyChatsStatus implements Serializable {
    public static final String STATUS_CLOSE = "close";
    public static final String STATUS_OPEN = "open";
    public static final String STATUS_ONLINE = "online";
    /**
     * Carries trailing dots, so it never equals Channel.STATUS_TYPING ("typing") in a string
     * comparison.
     */
    public static final String STATUS_TYPING = "typing...";
    public static final String STATUS_NA = "NA";

    /**
     * These defaults hold only for the no-arg constructor; the three-argument one overwrites both,
     * null included.
     */
    public String senderStatus = STATUS_NA, receiverStatus = STATUS_NA;
    /**
     * Null until set, since it has no initializer.
     */
    public List<String> openedBy;

    public BuddyChatsStatus(String senderStatus, String receiverStatus,
                            List<String> openedBy) {
        this.senderStatus = senderStatus;
        this.receiverStatus = receiverStatus;
        this.openedBy = openedBy;
    }

    public BuddyChatsStatus() {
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

    public List<String> getOpenedBy() {
        return openedBy;
    }

    public void setOpenedBy(List<String> openedBy) {
        this.openedBy = openedBy;
    }

    @Override
    public String toString() {
        return "BuddyChatsStatus(senderStatus=" + this.getSenderStatus() + ", receiverStatus=" + this.getReceiverStatus() + ", openedBy=" + this.getOpenedBy() + ")";
    }
}
