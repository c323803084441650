/*
 * Describes one media item by URL, a type string and a long timestamp, and makes items sortable by
 * that timestamp at whole-second precision. The timestamp is read as epoch milliseconds, because
 * compareTo passes it to Calendar.setTimeInMillis.
 */
package com.caltazo.ssp.models.challenges.medias;

import java.io.Serializable;
import java.util.Calendar;

public class Medias implements Serializable, Comparable<Medias> {

    public static final String MEDIA_TYPE_IMAGE = "image";
    public static final String MEDIA_TYPE_VIDEO = "video";

    public String url;
    public String mediaType;
    public long timestamp;

    public Medias() {
    }

    public Medias(String Url, String Media_Type, long Timestamp) {
        this.url = Url;
        this.mediaType = Media_Type;
        this.timestamp = Timestamp;
    }

    // Orders by timestamp, ignoring the milliseconds part.
    @Override
    public int compareTo(Medias o) {
        // Rejects a null argument with a NullPointerException whose message is o.
        if (o == null) throw new NullPointerException("o");
        final Calendar thisDate = Calendar.getInstance();
        final Calendar thatDate = Calendar.getInstance();
        thisDate.clear();
        thatDate.clear();
        thisDate.setTimeInMillis(this.timestamp);
        // Dropping milliseconds turns 1500 and 1999 both into 1000, so they compare as 0, while
        // 999 and 1000 become 0 and 1000 and give -1.
        thisDate.set(Calendar.MILLISECOND, 0);
        thatDate.setTimeInMillis(o.getTimestamp());
        thatDate.set(Calendar.MILLISECOND, 0);
        if (thisDate.before(thatDate)) return -1;
        if (thatDate.before(thisDate)) return 1;
        // Because equals is not overridden, two items in the same second compare as 0 yet are not
        // equal, so a sorted set keeps only one of them.
        return 0;
    }

    public String getMediaType() {
        return mediaType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setMediaType(String Media_Type) {
        this.mediaType = Media_Type;
    }

    public void setTimestamp(long Timestamp) {
        this.timestamp = Timestamp;
    }

    public void setUrl(String Url) {
        this.url = Url;
    }

    @Override
    public String toString() {
        return "Medias(url=" + this.getUrl() + ", mediaType=" + this.getMediaType() + ", timestamp=" + this.getTimestamp() + ")";
    }
}
