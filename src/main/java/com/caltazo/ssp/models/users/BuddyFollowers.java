/*
 * Holds one follower entry: a buddy id plus two follow flags, readable as public fields or through
 * matching getters and setters. It is Serializable and is gathered into lists by
 * FollowerCollection and UserBuddies.
 */
package com.caltazo.ssp.models.users;

import java.io.Serializable;

public class BuddyFollowers implements Serializable {
    public String buddyId;
    public boolean isFollowing;
    public boolean isFollowed;

    public BuddyFollowers() {
    }

    public BuddyFollowers(String buddyId, boolean isFollowing, boolean isFollowed) {
        this.buddyId = buddyId;
        this.isFollowing = isFollowing;
        this.isFollowed = isFollowed;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    /**
     * The field keeps its is prefix while the setter drops it, so the bean property is named
     * followed.
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    @Override
    public String toString() {
        return "BuddyFollowers(" + "buddyId=" + getBuddyId() + ", isFollowing=" + isFollowing() +
                ", isFollowed=" + isFollowed() + ")";
    }
}
