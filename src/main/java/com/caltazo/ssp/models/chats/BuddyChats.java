/*
 * Holds one chat-list entry for a pair of users in a team: participant ids, the list of
 * Conversations between them, and a millisecond timestamp that orders entries newest first. Every
 * field is public and also reachable through getters and setters, which store and return list
 * references as given. Only compareTo has logic; it reads nothing but the recent fields of the two
 * entries.
 */
package com.caltazo.ssp.models.chats;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class BuddyChats implements Serializable, Comparable<BuddyChats> {
    /**
     * Stored by reference, so changes made through the list returned by getIds show up in this
     * object.
     */
    public List<String> ids;
    public String teamId, senderId, receiverId;
    /**
     * Millisecond instant (fed to Calendar.setTimeInMillis) and the only field compareTo reads.
     */
    public long recent;
    /**
     * Same list object that the setter and the constructor receive; toString prints every
     * Conversations entry in it, messages included.
     */
    public List<Conversations> conversations;
    public int summeryId;

    public BuddyChats(List<String> ids, String teamId, String senderId,
                      String receiverId, long recent, List<Conversations>
                              conversations, int summeryId) {
        this.ids = ids;
        this.teamId = teamId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.recent = recent;
        this.conversations = conversations;
        this.summeryId = summeryId;
    }

    public BuddyChats() {
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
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

    public long getRecent() {
        return recent;
    }

    public void setRecent(long recent) {
        this.recent = recent;
    }

    public List<Conversations> getConversations() {
        return conversations;
    }

    public void setConversations(List<Conversations> conversations) {
        this.conversations = conversations;
    }

    public int getSummeryId() {
        return summeryId;
    }

    public void setSummeryId(int summeryId) {
        this.summeryId = summeryId;
    }

    // Newest first, compared at second precision.
    @Override
    public int compareTo(BuddyChats buddyChats) {
        // Both instants have their milliseconds zeroed, so 5000 and 5999 compare as equal (0).
        // Returning 1 when this entry is earlier makes ascending sorts put newer entries first:
        // recent 5000 against another 7000 gives 1, so this entry goes after.
        Calendar dateCurrent = Calendar.getInstance();
        Calendar dateSend = Calendar.getInstance();
        dateCurrent.clear();
        dateSend.clear();
        dateCurrent.setTimeInMillis(recent);
        dateCurrent.set(Calendar.MILLISECOND, 0);
        dateSend.setTimeInMillis(buddyChats.getRecent());
        dateSend.set(Calendar.MILLISECOND, 0);
        // A null argument fails with NullPointerException at getRecent, since there is no explicit
        // check here.
        if (dateCurrent.before(dateSend)) {
            return 1;
        } else if (dateSend.before(dateCurrent)) {
            return -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "BuddyChats(ids=" + this.getIds() + ", teamId=" + this.getTeamId() + ", senderId=" + this.getSenderId() + ", receiverId=" + this.getReceiverId() + ", recent=" + this.getRecent() + ", conversations=" + this.getConversations() + ", summeryId=" + this.getSummeryId() + ")";
    }
}
