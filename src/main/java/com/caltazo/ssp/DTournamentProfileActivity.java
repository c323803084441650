package com.caltazo.ssp;

import app.callbacks.TournamentProfileCallback;
import app.network.callbacks.SportsApiCalls;

/**
 * Profile of a demo tournament: the real profile screen (extra "tournamentId"), loaded from the
 * demo tournament routes; TournamentProfileCallback builds the demo tabs. contactNo is the
 * signed-in user's number, against which the callback checks creator and accepted players.
 */
public class DTournamentProfileActivity extends TournamentProfileActivity {

    public String contactNo;

    @Override
    public void loadTournament() {
        contactNo = currentUser != null ? currentUser.getContactNo() : null;
        SportsApiCalls.readScheduleDetails(tournamentId, new TournamentProfileCallback(this, tab));
    }
}
