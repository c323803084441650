package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Looper;

import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107CarromScoreActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Carrom jobs of part P6 that can run now: following a tennis challenge score (J6.2) and a tennis
 * tournament match score (J6.4) through their demo view screens against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CarromScoreJobsTest {
    private static final String CARD = "{'d107CarromScoreCard':{'byCarromScoreCard':{'id':'u1','totalPoints':2,'winner':true},"
            + "'toCarromScoreCard':{'id':'u2','totalPoints':1},'boardNo':2,'boards':[{'position':0,'tableHeader':true},"
            + "{'position':1,'challengedByPoints':2,'challengedToPoints':1}]}}";
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'ana ivo'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'mia lee'}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void challengeViewerShowsTheStoredBoards() throws Exception {
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Carrom','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        server.store.put("challengeScores", "c1|c1", score);

        // As DChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<DViewD107CarromScoreActivity> controller =
                Robolectric.buildActivity(DViewD107CarromScoreActivity.class, intent).setup();
        DViewD107CarromScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        assertEquals("Winner", activity._teamLeftActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheStoredBoards() throws Exception {
        server.store.put("tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr1");
        score.addProperty("matchId", "m1");
        server.store.put("tournamentScores", "tr1|m1", score);

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107CarromScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107CarromScoreActivity.class, intent).setup();
        DViewTT1D107CarromScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Mia Lee", activity._teamNameRight.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }
}
