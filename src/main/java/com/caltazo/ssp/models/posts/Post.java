package com.caltazo.ssp.models.posts;

import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Serializable post whose natural order is by timestamp only, truncated to whole seconds. The
 * tagged, reacted and viewer lists are held by reference, so callers that mutate a list they
 * passed in also change this post.
 */
public class Post implements Serializable, Comparable<Post>{
    public String postId;
    public int postPrivacy;
    public String text;
    public String mediaType;
    public String mediaUrl;
    public String location;
    public boolean status;
    public String createdBy;
    public long timestamp;
    public List<TaggedBuddies> taggedBuddies;
    public List<ReactedBuddies> reactedBuddies;
    public int videoRandomCount;
    public String youtubeId;
    public String pageId;
    public String postFrom;
    public List<String> viewers;
    
    
    
    /**
     * Expected values for mediaType; the setter and the constructor accept any string, so they do
     * not enforce these.
     */
    public static final String POST_TYPE_IMAGE = "image";
    public static final String POST_TYPE_VIDEO = "video";
    public static final String POST_TYPE_TEXT = "text";
    
    /**
     * Expected values for postFrom; when it is POST_FROM_PAGE, pageId presumably names the page,
     * but nothing here enforces that pairing.
     */
    public static final String POST_FROM_PAGE = "page";
    public static final String POST_FROM_USER = "user";

    public Post() {
        
    }
    
    /**
     * Stores every argument as given, including the lists, which are kept by reference without
     * copying or null checks.
     */
    public Post(String postId, int postPrivacy, String text, String mediaType, String mediaUrl, String location, boolean status, String createdBy, long timestamp, List<TaggedBuddies> taggedBuddies, List<ReactedBuddies> reactedBuddies, int videoRandomCount, String youtubeId, String pageId, String postFrom, List<String> viewers) {
        this.postId = postId;
        this.postPrivacy = postPrivacy;
        this.text = text;
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
        this.location = location;
        this.status = status;
        this.createdBy = createdBy;
        this.timestamp = timestamp;
        this.taggedBuddies = taggedBuddies;
        this.reactedBuddies = reactedBuddies;
        this.videoRandomCount = videoRandomCount;
        this.youtubeId = youtubeId;
        this.pageId = pageId;
        this.postFrom = postFrom;
        this.viewers = viewers;
    }

    /**
     * Orders posts oldest first by timestamp at second precision: 5000 and 5999 tie, and 5999
     * sorts before 6000. Different posts made within one second compare as 0, so a TreeSet or
     * TreeMap keyed on Post would merge them. For newest first, callers must reverse this order. A
     * null argument throws NullPointerException.
     */
    @Override
    public int compareTo(Post post) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // clear() comes before setTimeInMillis, so only the millisecond reset changes the instant
        // being compared.
        cal1.clear();
        cal2.clear();
        cal1.setTimeInMillis(this.timestamp);
        cal1.set(Calendar.MILLISECOND, 0);
        cal2.setTimeInMillis(post.getTimestamp());
        cal2.set(Calendar.MILLISECOND, 0);

        // No tie-break on postId, so the relative order of posts with equal seconds depends on the
        // sort algorithm's stability.
        if (cal1.before(cal2)) {
            return -1;
        } else if (cal2.before(cal1)) {
            return 1;
        } else {
            return 0;
        }
    }
    
    /**
     * @return the postId
     */
    public String getPostId() {
        return postId;
    }

    /**
     * @param postId the postId to set
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * @return the postPrivacy
     */
    public int getPostPrivacy() {
        return postPrivacy;
    }

    /**
     * @param postPrivacy the postPrivacy to set
     */
    public void setPostPrivacy(int postPrivacy) {
        this.postPrivacy = postPrivacy;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the mediaType
     */
    public String getMediaType() {
        return mediaType;
    }

    /**
     * @param mediaType the mediaType to set
     */
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * @return the mediaUrl
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * @param mediaUrl the mediaUrl to set
     */
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return the status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * @return the createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy the createdBy to set
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return the taggedBuddies
     */
    public List<TaggedBuddies> getTaggedBuddies() {
        return taggedBuddies;
    }

    /**
     * @param taggedBuddies the taggedBuddies to set
     */
    public void setTaggedBuddies(List<TaggedBuddies> taggedBuddies) {
        // Keeps the caller's list itself; later changes to that list show through this post.
        this.taggedBuddies = taggedBuddies;
    }

    /**
     * @return the reactedBuddies
     */
    public List<ReactedBuddies> getReactedBuddies() {
        return reactedBuddies;
    }

    /**
     * @param reactedBuddies the reactedBuddies to set
     */
    public void setReactedBuddies(List<ReactedBuddies> reactedBuddies) {
        this.reactedBuddies = reactedBuddies;
    }

    /**
     * @return the videoRandomCount
     */
    public int getVideoRandomCount() {
        return videoRandomCount;
    }

    /**
     * @param videoRandomCount the videoRandomCount to set
     */
    public void setVideoRandomCount(int videoRandomCount) {
        this.videoRandomCount = videoRandomCount;
    }

    /**
     * @return the youtubeId
     */
    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * @param youtubeId the youtubeId to set
     */
    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    /**
     * @return the pageId
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * @param pageId the pageId to set
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * @return the postFrom
     */
    public String getPostFrom() {
        return postFrom;
    }

    /**
     * @param postFrom the postFrom to set
     */
    public void setPostFrom(String postFrom) {
        this.postFrom = postFrom;
    }

    /**
     * @return the viewers
     */
    public List<String> getViewers() {
        return viewers;
    }

    /**
     * @param viewers the viewers to set
     */
    public void setViewers(List<String> viewers) {
        // Keeps the caller's list itself, and null is accepted; readers of getViewers must handle
        // null.
        this.viewers = viewers;
    }

    @Override
    public String toString() {
        // Prints the whole tagged, reacted and viewer lists, so the output grows with their size.
        return "Post(postId=" + this.getPostId() + ", postPrivacy=" + this.getPostPrivacy() + ", text=" + this.getText() + ", mediaType=" + this.getMediaType() + ", mediaUrl=" + this.getMediaUrl() + ", location=" + this.getLocation() + ", status=" + this.isStatus() + ", createdBy=" + this.getCreatedBy() + ", timestamp=" + this.getTimestamp() + ", taggedBuddies=" + this.getTaggedBuddies() + ", reactedBuddies=" + this.getReactedBuddies() + ", videoRandomCount=" + this.getVideoRandomCount() + ", youtubeId=" + this.getYoutubeId() + ", pageId=" + this.getPageId() + ", postFrom=" + this.getPostFrom() + ", viewers=" + this.getViewers() + ")";
    }
}
