package com.caltazo.ssp.scoring.tournaments.update;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.TableTennisFixtureCallback;
import app.scoring.callbacks4.TableTennisLoadResponseListener;
import app.scoring.fixtures.FixtureEditor;

/**
 * Scores a table tennis match of a tournament fixture. The screen works as its demo twin,
 * DUpdateTT1D107TableTennisScoreActivity, with the tournament and score read from the tournament
 * routes and the result recorded in the tournament's fixture.
 */
public class UpdateTT1D107TableTennisScoreActivity extends DUpdateTT1D107TableTennisScoreActivity {

    /** Records the match result in the fixture; set once the tournament is loaded. */
    public FixtureEditor scoreHelper;

    /**
     * Loads the tournament's groups rather than a single tournament record. The result goes to
     * TableTennisLoadResponseListener, which holds this activity.
     */
    @Override
    public void fetchTournament(String tournamentId) {
        SportsApiCalls.fetchTournamentGroups(tournamentId, new TableTennisLoadResponseListener(this));
    }

    @Override
    public void fetchScore(String matchId, String tournamentId, ResponseListener listener) {
        // The caller's listener is passed through unchanged, so the caller decides where the match
        // result goes.
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, listener);
    }

    @Override
    public ResponseListener newResultCallback() {
        // Each call returns a new callback bound to this activity.
        return new TableTennisFixtureCallback(this);
    }
}
