package com.caltazo.ssp;

import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Demo tournaments organise their TT4 pools on the same screen as real ones (same extras:
 * tournament, users, teams, tt4Matches, noOfPools, subType), saving through the demo routes.
 */
public class DOrganiseTT4MatchesActivity extends OrganiseTT4MatchesActivity {

    /** Sends the pools (demo-tournaments/organize-tt4). */
    @Override
    public void sendOrganisedMatches(String tournamentId, OrganizedMatches matches, ResponseListener listener) {
        // The pools go out through SportsApiCalls.createGroupMatches, and the listener receives
        // the result unchanged.
        SportsApiCalls.createGroupMatches(tournamentId, matches, listener);
    }

    /** Then stores the tournament, now scheduled (demo-tournaments/update-tournament). */
    @Override
    public void saveTournament(ResponseListener listener) {
        // Sends the inherited tournament field as it stands, so any change the organise screen
        // made to it before this call is what gets stored.
        SportsApiCalls.fetchTournamentList(tournament, listener);
    }
}
