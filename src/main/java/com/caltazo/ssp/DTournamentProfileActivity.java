package com.caltazo.ssp;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5GolfScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5ScoreActivity;

import app.callbacks.TournamentProfileCallback;
import app.callbacks.TournamentScoreCallback;
import app.network.callbacks.SportsApiCalls;

/**
 * Profile of a demo tournament: the real profile screen (extra "tournamentId"), loaded from the
 * demo tournament routes; TournamentProfileCallback builds the demo tabs. contactNo is the
 * signed-in user's number, against which the callback checks creator and accepted players.
 * Update Score opens the demo TT5 scorers, and the golf rounds are saved to the demo tournament.
 */
public class DTournamentProfileActivity extends TournamentProfileActivity {

    public String contactNo;

    @Override
    public void loadTournament() {
        // Set again on every load, so a change of signed-in user between loads is picked up; null
        // when no one is signed in.
        contactNo = currentUser != null ? currentUser.getContactNo() : null;
        SportsApiCalls.readScheduleDetails(tournamentId, new TournamentProfileCallback(this, tab));
    }

    @Override
    public Class<?> tt5Scorer(boolean golf) {
        // Golf gets its own demo scorer; every other sport uses the general TT5 one.
        return golf ? DUpdateTT5GolfScoreActivity.class : DUpdateTT5ScoreActivity.class;
    }

    @Override
    public void saveRounds(MaterialDialog dialog, View which) {
        // The dialog closes before the request, and the chosen round is set on the in-memory
        // tournament before that tournament is sent.
        dialog.dismiss();
        tournament.setCourseRound(selectedRound);
        SportsApiCalls.fetchTournamentList(tournament, new TournamentScoreCallback(this));
    }
}
