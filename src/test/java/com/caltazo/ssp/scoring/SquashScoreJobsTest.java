package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107SquashScoreActivity;

import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107SquashScoreActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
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

/**
 * Squash jobs of part P6 that can run now: following a tennis challenge score (J6.2) and a tennis
 * tournament match score (J6.4) through their demo view screens against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SquashScoreJobsTest {
    private static final String CARD = "{'d107SquashScoreCard':{'bySquashScoreCard':{'id':'u1','setsWon':[1,2],'winner':true},"
            + "'toSquashScoreCard':{'id':'u2','setsWon':[3]},'rounds':[{'position':0,'tableHeader':true},"
            + "{'position':1,'challengedByPoints':11,'challengedToPoints':9}]}}";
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

    /** Points of the challenger in set 1 of the stored challenge score, -1 while there is none. */
    private static int firstSetPoints(JsonObject score) {
        if (score == null || !score.has("d107SquashScoreCard")) return -1;
        for (JsonElement r : score.getAsJsonObject("d107SquashScoreCard").getAsJsonArray("rounds")) {
            JsonObject round = r.getAsJsonObject();
            if (round.get("position").getAsInt() == 1) return round.get("challengedByPoints").getAsInt();
        }
        return -1;
    }

    @Test
    public void aPointIsSavedWithTheChallengeScore() throws Exception {
        JsonObject c = json("{'challengeId':'c2','challengeType':'buddy','sportsName':'Squash','accepted':['u1','u2']}");
        server.store.put("challenges", "c2", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107SquashScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107SquashScoreActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107SquashScoreActivity activity = controller.get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();  // 3 sets
        RecyclerView sets = activity._squashRecycleView;
        waitUntil(() -> {                                  // the new card, saved; its sets laid out side by side
            sets.scrollToPosition(1);
            sets.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sets.layout(0, 0, 8000, 1920);
            return firstSetPoints(server.store.find("challengeScores", "c2|c2")) == 0
                    && sets.findViewHolderForAdapterPosition(1) != null;
        });
        sets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.teamLeftAction).performClick();
        waitUntil(() -> firstSetPoints(server.store.find("challengeScores", "c2|c2")) == 1);

        assertEquals(1, firstSetPoints(server.store.find("challengeScores", "c2|c2")));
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
        ActivityController<DViewTT1D107SquashScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107SquashScoreActivity.class, intent).setup();
        DViewTT1D107SquashScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Mia Lee", activity._teamNameRight.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }
}
