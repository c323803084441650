/*
 * Records reactions to a challenge as a long timestamp plus a list of ReactedBy entries, exposed
 * through public fields and getter and setter pairs.
 */
package com.caltazo.ssp.models.challenges.actions;

import java.io.Serializable;
import java.util.List;

public class ChallengeActions implements Serializable {
    public long timestamp;
    public List<ReactedBy> reactedBy;
    public ChallengeActions() {
    }
    public ChallengeActions(long Timestamp, List<ReactedBy> Reacted_by) {
        this.timestamp = Timestamp;
        // Keeps the caller's list reference, so later changes to that list show up here; a null
        // list stays null.
        this.reactedBy = Reacted_by;
    }
    public List<ReactedBy> getReactedBy() {
        return reactedBy;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public void setReactedBy(List<ReactedBy> Reacted_by) {
        this.reactedBy = Reacted_by;
    }
    public void setTimestamp(long Timestamp) {
        this.timestamp = Timestamp;
    }
    @Override
    public String toString() {
        return "ChallengeActions(timestamp=" + this.getTimestamp() + ", reactedBy=" + this.getReactedBy() + ")";
    }
}
