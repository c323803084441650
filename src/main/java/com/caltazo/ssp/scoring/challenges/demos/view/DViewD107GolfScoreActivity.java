package com.caltazo.ssp.scoring.challenges.demos.view;

import com.caltazo.ssp.scoring.challenges.view.ViewD107GolfScoreActivity;

import app.broadcast.live.BroadcastInfoCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.GolfCourseCallback;

/**
 * Demo golf challenge score view. Same screen as ViewD107GolfScoreActivity (layout, binding,
 * scoreboard and result adapters); only the data comes from the demo routes: the course callback
 * reads the demo challenge score once (demo-challenges/get-score) instead of polling the real one.
 */
public class DViewD107GolfScoreActivity extends ViewD107GolfScoreActivity {

    /**
     * The course itself comes through the same fetchCourse call, and replies go to a
     * GolfCourseCallback bound to this screen.
     */
    @Override
    public void loadCourse() {
        SportsApiCalls.fetchCourse(challenge.getCourseId(), new GolfCourseCallback(this));
    }

    /** The demo broadcast (demo-broadcasts/get-broadcast), not the real one the live player base reads. */
    @Override
    public void fetchBroadcast() {
        SportsApiCalls.fetchDemoBroadcast(broadcastId, new BroadcastInfoCallback(this));
    }
}
