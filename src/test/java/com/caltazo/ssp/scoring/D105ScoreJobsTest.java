/*
 * Drives the D105 distance screens under Robolectric against a local ApiServer that each test
 * starts and stops, with its URL passed through the ssp.api.url property. The challenge tests seed
 * asha, bina and the buddy challenge c5, and open the scorer through challengeScorerIntent. They
 * check either the challengeScores entry "c5|c5" through distance() or the attempt fields in the
 * list rows. The pool tests open the pool screens through poolScorerIntent, with tournament t5 and
 * pool p1, and check the saved tt4 entry or the rows shown. The last two tests open the demo
 * scorers, start a broadcast, and check the stream name each one chooses.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD105Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD105Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD105Activity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT4D105ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D105ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D105ScoreActivity;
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
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D105 distance jobs: scoring a challenge, following its score,
 * scoring a tournament pool, following a tournament pool's distances, streaming from the demo scorers. */
@RunWith(RobolectricTestRunner.class)
public class D105ScoreJobsTest {
    /**
     * Replaced before every test by startServer and stopped after it, so each test seeds the rows
     * it needs on top of the users and challenge added there.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Set before any activity is built, because the screens created later reach the server
        // through this property.
        System.setProperty("ssp.api.url", server.baseUrl());
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'asha'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'bina'}"));
        server.store.put("challenges", "c5", json("{'challengeId':'c5','challengeType':'buddy','sportsName':'Long Jump',"
                + "'accepted':['u1','u2']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns distanceAchieved from the first entry of the player's points array at the given card
     * index, or -1 when no card is saved yet or the player has no attempts. Values are metres with
     * a centimetre fraction, so picking 6 m 5 cm reads back as 6.05.
     */
    private double distance(int player) {
        JsonObject sc = server.store.find("challengeScores", "c5|c5");
        // The card is written only after the first saved attempt, so -1 here lets callers poll
        // until it appears.
        if (sc == null) return -1;
        JsonObject card = sc.getAsJsonObject("d105ScoreCard").getAsJsonArray("scoreCardD105s").get(player).getAsJsonObject();
        return card.has("points") && card.getAsJsonArray("points").size() > 0
                ? card.getAsJsonArray("points").get(0).getAsJsonObject().get("distanceAchieved").getAsDouble() : -1;
    }

    /** As "Update Score" starts a challenge scorer: challenge c5, its players asha and bina, and no teams. */
    private Intent challengeScorerIntent() {
        Bundle extras = new Bundle();
        // The challenge is deserialized from the store each time this is called, so it reflects c5
        // as seeded in startServer.
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c5"), Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        return new Intent().putExtras(extras);
    }

    /** As a pool list's "View Score" or "Update Score" starts a pool screen: tournament t5, the given players and
     *  organised pools, and pool p1 (single quotes in the JSON stand for double). */
    private static Intent poolScorerIntent(String users, String tt4Matches) {
        Bundle extras = new Bundle();
        // The tournament extra is a JSON string, not a serialized object, in the same single-quote
        // form as the other JSON strings here.
        extras.putString("tournament", "{'tournamentId':'t5','tournamentMode':'buddy','categoryId':'D105'}".replace('\'', '"'));
        extras.putString("users", users.replace('\'', '"'));
        extras.putString("teams", "[]");
        extras.putString("tt4Matches", tt4Matches.replace('\'', '"'));
        extras.putInt("matchType", -2);
        extras.putString("poolId", "p1");
        extras.putInt("poolNo", 1);
        return new Intent().putExtras(extras);
    }

    @Test
    public void scorerPicksADistanceAndItIsSaved() throws Exception {
        ActivityController<UpdateD105Activity> controller =
                Robolectric.buildActivity(UpdateD105Activity.class, challengeScorerIntent()).setup();
        // The challenge scorer opens by asking for the number of attempts, so the test waits for
        // that dialog before touching the list.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();   // 3 attempts
        RecyclerView list = controller.get()._d105RecycleView;
        // With two players the list has three rows; the player rows start at index 1, so row 1 is
        // asha and row 2 is bina.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 3; });

        // asha's first attempt field opens the metre and centimetre picker; her result lands at
        // index 0 of scoreCardD105s, which distance(0) reads.
        list.getChildAt(1).findViewById(R.id.attempt1).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.mPicker)).setValue(6);
        ((NumberPicker) picker.getCustomView().findViewById(R.id.cmPicker)).setValue(5);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        waitUntil(() -> distance(0) != -1);

        // A delta of 0 demands the exact value, and the same field then shows it as the text
        // "6.05".
        assertEquals(6.05, distance(0), 0);
        assertEquals("6.05", ((EditText) list.getChildAt(1).findViewById(R.id.attempt1)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsTheDistances() throws Exception {
        // The seeded card already records 3 attempts, so the viewer needs no attempt-count dialog
        // before showing its rows.
        server.store.put("challengeScores", "c5|c5", json("{'challengeId':'c5','matchId':'c5','d105ScoreCard':{'attempts':3,"
                + "'scoreCardD105s':[{'userId':'u1','points':[{'attempt':1,'distanceAchieved':7.25}]},"
                + "{'userId':'u2','points':[{'attempt':1,'disqualified':true}]}]}}"));
        Intent intent = new Intent().putExtra("challengeId", "c5").putExtra("matchId", "c5");
        ActivityController<ViewD105Activity> controller = Robolectric.buildActivity(ViewD105Activity.class, intent).setup();
        RecyclerView list = controller.get()._d105RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 3; });

        assertEquals("7.25", ((EditText) list.getChildAt(1).findViewById(R.id.attempt1)).getText().toString());
        // bina's disqualified attempt is shown as the text "Disqualify" in her first-attempt
        // field.
        assertEquals("Disqualify", ((EditText) list.getChildAt(2).findViewById(R.id.attempt1)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentPoolViewerShowsTheDistances() throws Exception {
        // As TT4MatchesFragment's "View Score" starts it: the tournament, players and the organised pools.
        Intent intent = poolScorerIntent("[{'userId':'u1','contactNo':'u1','name':'asha'}]",
                "{'tt4Matches':[{'poolId':'p1','poolNo':1,'attempts':3,'matchesList':["
                + "{'matchId':'m1','playerId':'u1','d105ScoreCard':{'points':[{'attempt':1,'distanceAchieved':6.5}]}}]}]}");
        ActivityController<ViewTT4D105ScoreActivity> controller =
                Robolectric.buildActivity(ViewTT4D105ScoreActivity.class, intent).setup();
        RecyclerView list = controller.get()._d105RecycleView;
        // One player gives two rows, and that player's attempts are in row 1.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        // The distance comes from the d105ScoreCard inside the tt4Matches extra; this test seeds
        // nothing on the server for it.
        assertEquals("6.5", ((EditText) list.getChildAt(1).findViewById(R.id.attempt1)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void scorerPicksATournamentPlayersDistanceAndThePoolIsSaved() throws Exception {
        // Only this pool test stores tournament t5, because the scorer saves the pool under that
        // tournament.
        server.store.put("tournaments", "t5", json("{'tournamentId':'t5','tournamentMode':'buddy','categoryId':'D105','accepted':['u1','u2']}"));
        // As TT4MatchesFragment's "Update Score" starts it: the tournament, players and the organised pools.
        Intent intent = poolScorerIntent("[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]",
                "{'tt4Matches':[{'poolId':'p1','poolNo':1,'attempts':3,'matchesList':["
                + "{'matchId':'m1','playerId':'u1'},{'matchId':'m2','playerId':'u2'}]}]}");
        ActivityController<UpdateTT4D105ScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT4D105ScoreActivity.class, intent).setup();
        // The pool scorer's requests are drained before polling for rows; the pool's attempts
        // count of 3 comes from the extras, so no attempt dialog is clicked here.
        repliesHandled();
        RecyclerView list = controller.get()._d105RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 3; });

        list.getChildAt(2).findViewById(R.id.attempt1).performClick();             // bina's first attempt
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.mPicker)).setValue(7);
        ((NumberPicker) picker.getCustomView().findViewById(R.id.cmPicker)).setValue(25);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // The pool is saved as the tt4 entry of t5, so the test waits for that entry and searches
        // its JSON text for bina's distance.
        waitUntil(() -> server.store.find("tt4", "t5") != null);

        String saved = server.store.find("tt4", "t5").toString();
        assertTrue(saved, saved.contains("\"distanceAchieved\":7.25"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theDemoChallengeScorerStreamsUnderItsChallenge() throws Exception {
        ActivityController<DUpdateD105Activity> challengeScorer =
                Robolectric.buildActivity(DUpdateD105Activity.class, challengeScorerIntent()).setup();
        repliesHandled();
        // Starting the broadcast fills broadcastConfig, and the demo challenge scorer names its
        // stream after the challenge id c5.
        challengeScorer.get().findViewById(R.id.startBroadcast).performClick();
        assertEquals("c5", challengeScorer.get().broadcastConfig.getStreamName());
        challengeScorer.pause().stop().destroy();
    }

    @Test
    public void theDemoPoolScorerStreamsUnderItsPool() throws Exception {
        // As DTT4MatchesFragment's "Update Score" starts it: the tournament, players and the organised pools.
        Intent intent = poolScorerIntent("[{'userId':'u1','contactNo':'u1','name':'asha'}]",
                "{'tt4Matches':[{'poolId':'p1','poolNo':1,'attempts':3,'matchesList':[{'matchId':'m1','playerId':'u1'}]}]}");
        ActivityController<DUpdateTT4D105ScoreActivity> poolScorer =
                Robolectric.buildActivity(DUpdateTT4D105ScoreActivity.class, intent).setup();
        repliesHandled();
        // The demo pool scorer names its stream after the pool id from the extras, p1, not after a
        // match or the tournament.
        poolScorer.get().findViewById(R.id.startBroadcast).performClick();
        assertEquals("p1", poolScorer.get().broadcastConfig.getStreamName());
        poolScorer.pause().stop().destroy();
    }
}
