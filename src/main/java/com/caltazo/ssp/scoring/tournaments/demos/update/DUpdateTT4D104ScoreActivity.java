package com.caltazo.ssp.scoring.tournaments.demos.update;

import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D104ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * D104 (timed) pool-round (TT4) scoring for a demo tournament. Same screen as
 * UpdateTT4D104ScoreActivity (layout, time entry, winner dialogs, broadcast); the pool matches and
 * the tournament are saved to the demo routes (demo-tournaments/update-organize-tt4,
 * demo-tournaments/update-tournament).
 */
public class DUpdateTT4D104ScoreActivity extends UpdateTT4D104ScoreActivity {

    @Override
    public void sendGroupMatches(String tournamentId, OrganizedMatches matches, ResponseListener listener) {
        // The tournament id, the match list and the caller's listener all go on unchanged, so the
        // caller handles the reply.
        SportsApiCalls.createGroupMatches(tournamentId, matches, listener);
    }

    @Override
    public void sendTournament(Tournaments tournament, ResponseListener listener) {
        SportsApiCalls.fetchTournamentList(tournament, listener);
    }
}
