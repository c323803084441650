/*
 * Groups four lists about a user's connections: player ids, buddy ids, follower entries and
 * following entries. The constructor and setters keep the given list references, so the object
 * shares them with whoever built it, and all four stay null after the no-argument constructor. The
 * class is Serializable, but serializing it also requires the supplied List implementations to be
 * Serializable.
 */
package com.caltazo.ssp.models.users;

import java.io.Serializable;
import java.util.List;

public class UserBuddies implements Serializable {
    public List<String> playerIds;
    public List<String> buddyIds;
    public List<BuddyFollowers> followers;
    public List<BuddyFollowings> followings;

    public UserBuddies(){ }

    /**
     * playerIds comes before buddyIds, and both are List<String>, so swapping them still compiles.
     */
    public UserBuddies(List<String> playerIds, List<String> buddyIds,
                       List<BuddyFollowers> followers, List<BuddyFollowings> followings) {
        this.playerIds = playerIds;
        this.buddyIds = buddyIds;
        this.followers = followers;
        this.followings = followings;
    }

    public List<String> getBuddyIds() {
        return buddyIds;
    }

    public List<BuddyFollowers> getFollowers() {
        return followers;
    }

    public List<BuddyFollowings> getFollowings() {
        return followings;
    }

    public List<String> getPlayerIds() {
        return playerIds;
    }

    public void setBuddyIds(List<String> buddyIds) {
        this.buddyIds = buddyIds;
    }

    public void setFollowers(List<BuddyFollowers> followers) {
        this.followers = followers;
    }

    public void setFollowings(List<BuddyFollowings> followings) {
        this.followings = followings;
    }

    public void setPlayerIds(List<String> playerIds) {
        this.playerIds = playerIds;
    }

    @Override
    public String toString() {
        return "UserBuddies(" + "playerIds=" + getPlayerIds() + ", buddyIds=" + getBuddyIds() +
                ", followers=" + getFollowers() + ", followings=" + getFollowings() + ")";
    }
}
