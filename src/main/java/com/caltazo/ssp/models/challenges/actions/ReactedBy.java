/*
 * Describes one reaction: who reacted (buddyId, userType), what kind it is (reactedType) and
 * optional comment text. The three string constants name the kinds this code defines, but
 * reactedType is a plain String and nothing here restricts it to them.
 */
package com.caltazo.ssp.models.challenges.actions;

import java.io.Serializable;

public class ReactedBy implements Serializable {
    /**
     * Compare reactedType with these using equals rather than ==, because values set from
     * elsewhere need not be the same String instances.
     */
    public static final String REACTED_TYPE_CHEER = "cheer";
    public static final String REACTED_TYPE_BOO = "boo";
    public static final String REACTED_TYPE_COMMENT = "comment";
    public String buddyId;
    public String userType;
    public String reactedType;
    public String comment;
    public ReactedBy() {
    }
    /**
     * Stores all four strings as given; comment may stay null for any reaction kind, since nothing
     * here requires it.
     */
    public ReactedBy(String Buddy_id, String User_type, String Reacted_type, String Comment) {
        this.buddyId = Buddy_id;
        this.userType = User_type;
        this.reactedType = Reacted_type;
        this.comment = Comment;
    }
    public String getBuddyId() {
        return buddyId;
    }
    public String getComment() {
        return comment;
    }
    public String getReactedType() {
        return reactedType;
    }
    public String getUserType() {
        return userType;
    }
    public void setBuddyId(String Buddy_id) {
        this.buddyId = Buddy_id;
    }
    public void setComment(String Comment) {
        this.comment = Comment;
    }
    public void setReactedType(String Reacted_type) {
        this.reactedType = Reacted_type;
    }
    public void setUserType(String User_type) {
        this.userType = User_type;
    }
    @Override
    public String toString() {
        return "ReactedBy(buddyId=" + this.getBuddyId() + ", userType=" + this.getUserType() + ", reactedType=" + this.getReactedType() + ", comment=" + this.getComment() + ")";
    }
}
