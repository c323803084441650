/*
 * Carries a match identifier, a challenge identifier and two lists, one of TaggedBuddies and one
 * of ReactedBuddies, as one serializable value. Values arrive through the four-argument
 * constructor, the setters or the public fields, and the getters hand them back as stored. No
 * method validates or copies anything, so each list stays the same object the caller passed in.
 */
package com.caltazo.ssp.models.actions;

import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;

import java.io.Serializable;
import java.util.List;

public class ChallengeAction implements Serializable {

    /**
     * These fields are public and also have getters and setters, so either path reads and writes
     * the same field.
     */
    public String matchId, challengeId;
    public List<TaggedBuddies> taggedBuddies;
    public List<ReactedBuddies> reactedBuddies;

    /**
     * Leaves both identifiers and both lists null until they are set.
     */
    public ChallengeAction() {
    }

    public ChallengeAction(String matchId, String challengeId, List<TaggedBuddies> taggedBuddies, List<ReactedBuddies> reactedBuddies) {
        this.matchId = matchId;
        this.challengeId = challengeId;
        this.taggedBuddies = taggedBuddies;
        this.reactedBuddies = reactedBuddies;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getMatchId() {
        return matchId;
    }

    public List<ReactedBuddies> getReactedBuddies() {
        return reactedBuddies;
    }

    public List<TaggedBuddies> getTaggedBuddies() {
        return taggedBuddies;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setReactedBuddies(List<ReactedBuddies> reactedBuddies) {
        this.reactedBuddies = reactedBuddies;
    }

    public void setTaggedBuddies(List<TaggedBuddies> taggedBuddies) {
        this.taggedBuddies = taggedBuddies;
    }

    @Override
    public String toString() {
        // A null field prints as the text null, so a half-filled object still renders; each list
        // prints through its own toString.
        return "ChallengeAction(" +
                "matchId=" + getMatchId() +
                ", challengeId=" + getChallengeId() +
                ", taggedBuddies=" + getTaggedBuddies() +
                ", reactedBuddies=" + getReactedBuddies() +
                ')';
    }
}
