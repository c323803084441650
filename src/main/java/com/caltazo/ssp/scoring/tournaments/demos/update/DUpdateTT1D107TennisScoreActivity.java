package com.caltazo.ssp.scoring.tournaments.demos.update;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.savers.FixtureResultHandler;
import scoring.update.callbacks.TennisScoreSubmitCallback;
import scoring.update.callbacks.TennisScoringLoadCallback;

/**
 * Scores a tennis match of a demo tournament fixture. The screen works as its real twin,
 * UpdateTT1D107TennisScoreActivity, with the tournament and score read from the demo-tournament
 * routes and the result recorded in the demo tournament's fixture.
 */
public class DUpdateTT1D107TennisScoreActivity extends UpdateTT1D107TennisScoreActivity {

    /** Records the match result in the demo fixture; set once the tournament is loaded. */
    public FixtureResultHandler resultHandler;

    @Override
    public void fetchTournament(String tournamentId) {
        // The schedule reply goes to TennisScoringLoadCallback, which holds this activity.
        SportsApiCalls.fetchTournamentSchedule(tournamentId, new TennisScoringLoadCallback(this));
    }

    @Override
    public void fetchScore(String matchId, String tournamentId, ResponseListener listener) {
        // The listener the caller passes in gets the reply as is, so the caller's own handling
        // applies to the demo match.
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, listener);
    }

    @Override
    public ResponseListener newResultCallback() {
        // Returns a new callback bound to this activity on every call.
        return new TennisScoreSubmitCallback(this);
    }
}
