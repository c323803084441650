/*
 * Pairs a list of follower entries with a list of following entries. The constructor and setters
 * keep the caller's list references without copying, so later edits to those lists show through
 * here. Both lists stay null after the no-argument constructor. Unlike its element types, this
 * class does not implement Serializable.
 */
package com.caltazo.ssp.models.users;

import java.util.List;

public class FollowerCollection {
    public List<BuddyFollowers> followers;
    public List<BuddyFollowings> followings;

    public FollowerCollection(){ }

    public FollowerCollection(List<BuddyFollowers> followers, List<BuddyFollowings> followings) {
        this.followers = followers;
        this.followings = followings;
    }

    public List<BuddyFollowers> getFollowers() {
        return followers;
    }

    public List<BuddyFollowings> getFollowings() {
        return followings;
    }

    public void setFollowers(List<BuddyFollowers> followers) {
        this.followers = followers;
    }

    public void setFollowings(List<BuddyFollowings> followings) {
        this.followings = followings;
    }

    @Override
    public String toString() {
        return "FollowerCollection(" + "followers=" + getFollowers() + ", followings=" + getFollowings() + ")";
    }
}
