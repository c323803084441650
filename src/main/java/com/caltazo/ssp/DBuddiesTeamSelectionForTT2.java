package com.caltazo.ssp;

import android.os.Bundle;

import app.callbacks.DBuddiesPointsCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.List;

/**
 * Demo twin of BuddiesTeamSelectionForTT2: same extras and result, ranked by the demo league's
 * points table (demo-tournaments/get-points-table). The demo points callback
 * (DBuddiesPointsCallback) knows the ranked ids as teamIds and the loaders as loadBuddies /
 * loadTeams; they are the real screen's rankedIds, populateBuddies and populateTeams.
 */
public class DBuddiesTeamSelectionForTT2 extends BuddiesTeamSelectionForTT2 {

    public List<String> teamIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so teamIds points at the same list rankedIds holds then.
        // If rankedIds is later given a new list, teamIds keeps the old one.
        teamIds = rankedIds;
    }

    /** Ranks by the demo league's points table (demo-tournaments/get-points-table). */
    @Override
    public void loadPoints() {
        SportsApiCalls.fetchTournamentInfo(tournament.getTournamentId(), new DBuddiesPointsCallback(this));
    }

    /**
     * These only forward to populateBuddies and populateTeams under the names the demo points
     * callback calls.
     */
    public void loadBuddies(List<String> ids) {
        populateBuddies(ids);
    }

    public void loadTeams(List<String> ids) {
        populateTeams(ids);
    }
}
