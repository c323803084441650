/*
 * Holds a single chat message: its body, type, sender, delivery flags, a millisecond timestamp and
 * per-player visibility entries. The type and status constants are plain strings; nothing here
 * validates messageType against them. compareTo orders messages oldest first, with timestamps
 * truncated to whole seconds, and that is the order Conversations message lists take when sorted.
 */
package com.caltazo.ssp.models.chats;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class Messages implements Serializable, Comparable<Messages> {
    /**
     * The class records delivery through the boolean flags below, not through a status string.
     */
    public static final String STATUS_SENT = "sent";
    public static final String STATUS_DELIVERED = "delivered";
    public static final String MSG_TYPE_TEXT = "text";
    public static final String MSG_TYPE_IMAGE = "image";
    public static final String MSG_TYPE_VIDEO = "video";
    public static final String MSG_TYPE_FILE = "file";
    public static final String MSG_TYPE_CONTACT = "contact";
    public static final String MSG_TYPE_LOCATION = "location";

    public String message, messageType, sentBy;
    /**
     * read is a single message-wide flag; per-player read state sits in visibilities as separate
     * Visibility entries.
     */
    public boolean read, sent, delivered, defaultInfo;
    public List<Visibility> visibilities;
    /**
     * Milliseconds, read through Calendar in compareTo.
     */
    public long timestamp;

    public Messages() {
    }

    /**
     * Parameter order differs from the field order: timestamp comes before sentBy, and
     * visibilities comes last.
     */
    public Messages(String message, String messageType, boolean read,
                    boolean sent, boolean delivered,
                    long timestamp, String sentBy, boolean defaultInfo,
                    List<Visibility> visibilities) {
        this.message = message;
        this.messageType = messageType;
        this.read = read;
        this.sent = sent;
        this.delivered = delivered;
        this.timestamp = timestamp;
        this.sentBy = sentBy;
        this.defaultInfo = defaultInfo;
        this.visibilities = visibilities;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSentBy() {
        return sentBy;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public boolean isDefaultInfo() {
        return defaultInfo;
    }

    public void setDefaultInfo(boolean defaultInfo) {
        this.defaultInfo = defaultInfo;
    }

    public List<Visibility> getVisibilities() {
        return visibilities;
    }

    public void setVisibilities(List<Visibility> visibilities) {
        this.visibilities = visibilities;
    }

    @Override
    public String toString() {
        return "Messages(" +
                "message=" + getMessage() +
                ", messageType=" + getMessageType() +
                ", read=" + isRead() +
                ", sent=" + isSent() +
                ", delivered=" + isDelivered() +
                ", timestamp=" + getTimestamp() +
                ", sentBy=" + getSentBy() +
                ", defaultInfo=" + isDefaultInfo() +
                ", visibilities=" + getVisibilities() +
                ')';
    }

    // Oldest first, compared at second precision.
    @Override
    public int compareTo(Messages messages) {
        // Fails fast with a NullPointerException whose message is "o", before any field is read.
        if (messages == null) {
            throw new NullPointerException("o");
        }
        // Milliseconds are zeroed on both sides, so 1500 and 1200 both become 1000 and return 0,
        // while 900 against 1200 becomes 0 against 1000 and returns -1. Equal-second messages keep
        // their order only under a stable sort such as Collections.sort.
        Calendar dateCurrent = Calendar.getInstance();
        Calendar dateSend = Calendar.getInstance();
        dateCurrent.clear();
        dateSend.clear();
        dateCurrent.setTimeInMillis(timestamp);
        dateCurrent.set(Calendar.MILLISECOND, 0);
        dateSend.setTimeInMillis(messages.getTimestamp());
        dateSend.set(Calendar.MILLISECOND, 0);
        if (dateCurrent.before(dateSend)) {
            return -1;
        } else if (dateSend.before(dateCurrent)) {
            return 1;
        }
        return 0;
    }
}
