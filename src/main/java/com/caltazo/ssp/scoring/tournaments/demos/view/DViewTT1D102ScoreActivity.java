package com.caltazo.ssp.scoring.tournaments.demos.view;

import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D102ScoreActivity;

import app.broadcast.live.BroadcastInfoCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks5.D102ScoreCallback;

/**
 * Demo D102 (winner-pick) tournament match score view. Same screen as ViewTT1D102ScoreActivity
 * (layout, binding, winner card, refresh loop); the result is read from the demo route
 * (demo-tournaments/get-score).
 */
public class DViewTT1D102ScoreActivity extends ViewTT1D102ScoreActivity {

    @Override
    public void loadScore() {
        // matchId and tournamentId come from the base screen. The reply goes to D102ScoreCallback,
        // which holds this activity.
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new D102ScoreCallback(this));
    }

    /** The demo broadcast (demo-broadcasts/get-broadcast), not the real one the live player base reads. */
    @Override
    public void fetchBroadcast() {
        SportsApiCalls.fetchDemoBroadcast(broadcastId, new BroadcastInfoCallback(this));
    }
}
