/*
 * Holds one following entry with the same three members as BuddyFollowers: a buddy id plus
 * isFollowing and isFollowed flags, readable as public fields or through getters and setters. The
 * two classes share no supertype, so converting one into the other means copying each field by
 * hand. Only the toString prefix tells their text apart.
 */
package com.caltazo.ssp.models.users;

import java.io.Serializable;

public class BuddyFollowings implements Serializable {
    public String buddyId;
    public boolean isFollowing;
    public boolean isFollowed;

    public BuddyFollowings() {
    }

    public BuddyFollowings(String buddyId, boolean isFollowing, boolean isFollowed) {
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

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    @Override
    public String toString() {
        return "BuddyFollowings(" + "buddyId=" + getBuddyId() + ", isFollowing=" + isFollowing() +
                ", isFollowed=" + isFollowed() + ")";
    }
}
