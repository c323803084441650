/*
 * Pairs a match identifier and a tournament identifier with a list of TaggedBuddies and a list of
 * ReactedBuddies, as one serializable value. Each accessor reads or writes one field directly with
 * no checks, and the public fields can be used without the accessors. The lists are kept by
 * reference, so edits made through a returned list change this object.
 */
package com.caltazo.ssp.models.actions;

import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;

import java.io.Serializable;
import java.util.List;

public class TournamentAction implements Serializable{

    /**
     * Both identifiers are plain strings; nothing here checks that they are non-null.
     */
    public String matchId, tournamentId;
    public List<TaggedBuddies> taggedBuddies;
    public List<ReactedBuddies> reactedBuddies;

    public TournamentAction() {
    }

    /**
     * Arguments are stored in the order given with matchId first, so swapping the two String
     * arguments still compiles but mixes up the identifiers.
     */
    public TournamentAction(String matchId, String tournamentId, List<TaggedBuddies> taggedBuddies, List<ReactedBuddies> reactedBuddies) {
        this.matchId = matchId;
        this.tournamentId = tournamentId;
        this.taggedBuddies = taggedBuddies;
        this.reactedBuddies = reactedBuddies;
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

    public String getTournamentId() {
        return tournamentId;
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

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    /**
     * Nulls print as the text null, and each list prints through its own toString.
     */
    @Override
    public String toString() {
        return "TournamentAction(" +
                "matchId=" + getMatchId() +
                ", tournamentId=" + getTournamentId() +
                ", taggedBuddies=" + getTaggedBuddies() +
                ", reactedBuddies=" + getReactedBuddies() +
                ')';
    }
}
