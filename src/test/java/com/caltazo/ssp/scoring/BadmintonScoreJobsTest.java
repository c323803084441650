package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Looper;

import com.caltazo.ssp.scoring.challenges.view.ViewD107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BadmintonActivity;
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
 * Badminton jobs of part P6 that can run now: following a tennis challenge score (J6.2) and a tennis
 * tournament match score (J6.4) through their demo view screens against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BadmintonScoreJobsTest {
    private static final String CARD = "{'d107BadmintonScoreCard':{'byBadmintonScoreCard':{'id':'u1','setsWon':[1,2],'winner':true},"
            + "'toBadmintonScoreCard':{'id':'u2','setsWon':[3]},'rounds':[{'position':0,'tableHeader':true},"
            + "{'position':1,'challengedByPoints':21,'challengedToPoints':15}]}}";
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
    public void challengeViewerShowsTheStoredSets() throws Exception {
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Badminton','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        server.store.put("challengeScores", "c1|c1", score);

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107BadmintonActivity> controller =
                Robolectric.buildActivity(ViewD107BadmintonActivity.class, intent).setup();
        ViewD107BadmintonActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        assertEquals(" (Winner)", activity._teamLeftActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheStoredSets() throws Exception {
        server.store.put("tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr1");
        score.addProperty("matchId", "m1");
        server.store.put("tournamentScores", "tr1|m1", score);

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107BadmintonActivity> controller =
                Robolectric.buildActivity(DViewTT1D107BadmintonActivity.class, intent).setup();
        DViewTT1D107BadmintonActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Mia Lee", activity._teamNameRight.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }
}
