package com.caltazo.ssp.scoring.tournaments.demos.view;

import com.caltazo.ssp.scoring.tournaments.view.ViewTT5ScoreActivity;

import app.broadcast.live.BroadcastInfoCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks5.MarathonScoreResponseHandler;

/**
 * Demo marathon results. Same screen as ViewTT5ScoreActivity (layout, ranked grid, polling); the
 * results are read from the demo route (demo-tournaments/get-score).
 */
public class DViewTT5ScoreActivity extends ViewTT5ScoreActivity {

    @Override
    public void loadScore() {
        SportsApiCalls.fetchDemoMatchResult(tournamentId, tournamentId, new MarathonScoreResponseHandler(this));
    }

    /** The demo broadcast (demo-broadcasts/get-broadcast), not the real one the live player base reads. */
    @Override
    public void fetchBroadcast() {
        SportsApiCalls.fetchDemoBroadcast(broadcastId, new BroadcastInfoCallback(this));
    }
}
