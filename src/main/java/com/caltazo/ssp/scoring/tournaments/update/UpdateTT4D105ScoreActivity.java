package com.caltazo.ssp.scoring.tournaments.update;

import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT4D105ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * D105 (distance) pool-round (TT4) scoring for a real tournament. Same screen as DUpdateTT4D105ScoreActivity
 * (layout, points entry, winner dialogs, broadcast); the pool matches and the tournament are saved
 * to the real routes (tournaments/update-organize-tt4, tournaments/update-tournament).
 */
public class UpdateTT4D105ScoreActivity extends DUpdateTT4D105ScoreActivity {

    /**
     * Hands the pool matches to SportsApiCalls.saveGroupMatches unchanged, so the listener
     * receives that call's reply directly.
     */
    @Override
    public void sendGroupMatches(String tournamentId, OrganizedMatches matches, ResponseListener listener) {
        SportsApiCalls.saveGroupMatches(tournamentId, matches, listener);
    }

    /**
     * Saves the whole tournament through SportsApiCalls.saveTournament; no fields are changed on
     * the way.
     */
    @Override
    public void sendTournament(Tournaments tournament, ResponseListener listener) {
        SportsApiCalls.saveTournament(tournament, listener);
    }
}
