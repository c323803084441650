package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BaseballActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scoring a baseball challenge (J5.7) through its own screen against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class BaseballScoreJobsTest {
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static int runs(JsonObject score) {
        return score == null ? -1 : score.getAsJsonObject("d107BaseBallScoreCard")
                .getAsJsonObject("byBaseballScoreCard").get("totalRuns").getAsInt();
    }

    @Test
    public void aRunIsSavedWithTheChallengeScore() throws Exception {
        JsonObject c = json("{'challengeId':'c9','challengeType':'team','sportsName':'Baseball','accepted':['t1','t2']}");
        server.store.put("challenges", "c9", c);
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'red sox','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'blue jays','teamMembers':[]}"));

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[]");
        extras.putString("teams", "[{'teamId':'t1','teamName':'red sox'},{'teamId':'t2','teamName':'blue jays'}]".replace('\'', '"'));
        ActivityController<UpdateD107BaseballActivity> controller =
                Robolectric.buildActivity(UpdateD107BaseballActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107BaseballActivity activity = controller.get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        MaterialDialog batFirst = (MaterialDialog) ShadowDialog.getLatestDialog();
        batFirst.getCustomView().findViewById(R.id.Ok).performClick();     // red sox bat first
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> runs(server.store.find("challengeScores", "c9|c9")) == 0);      // the new card
        activity._runs.performClick();
        waitUntil(() -> runs(server.store.find("challengeScores", "c9|c9")) == 1);

        assertEquals(1, runs(server.store.find("challengeScores", "c9|c9")));
        controller.pause().stop().destroy();
    }
}
