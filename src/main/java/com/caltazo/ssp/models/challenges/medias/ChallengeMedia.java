/*
 * Groups a list of Medias items under one mediaId. The list is stored as handed in and never
 * sorted here, so any ordering by Medias.compareTo is up to callers.
 */
package com.caltazo.ssp.models.challenges.medias;

import java.io.Serializable;
import java.util.List;

public class ChallengeMedia implements Serializable {

    public String mediaId;

    public List<Medias> medias;

    public ChallengeMedia() {
    }

    public ChallengeMedia(String Media_id, List<Medias> Medias) {
        this.mediaId = Media_id;
        this.medias = Medias;
    }

    public String getMediaId() {
        return mediaId;
    }

    public List<Medias> getMedias() {
        return medias;
    }

    public void setMediaId(String Media_id) {
        this.mediaId = Media_id;
    }

    public void setMedias(List<Medias> Medias) {
        this.medias = Medias;
    }

    @Override
    public String toString() {
        // Renders the list through its own toString, so each Medias item appears in list order.
        return "ChallengeMedia(mediaId=" + this.getMediaId() + ", medias=" + this.getMedias() + ")";
    }
}
