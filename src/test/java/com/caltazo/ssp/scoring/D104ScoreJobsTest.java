/*
 * Drives the D104 timed-score screens under Robolectric against a local ApiServer that each test
 * starts and stops, with its base URL handed to the app through the ssp.api.url system property.
 * The challenge tests seed users asha and bina and the buddy challenge c4. They open the challenge
 * scorer or viewer with extras like those the app passes, then read back either the
 * challengeScores entry keyed "c4|c4" (challengeId, then matchId) or the text in the list rows.
 * The pool tests build their extras with poolExtras and check the tt4 entry saved for tournament
 * t4, or the rows the pool viewer shows. Every test takes its activity through pause, stop and
 * destroy before stopServer runs.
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
import com.caltazo.ssp.scoring.challenges.updates.UpdateD104Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD104Activity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D104ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D104ScoreActivity;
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

/** D104 timed jobs: scoring a challenge, following its score,
 * scoring a tournament pool, following its times. */
@RunWith(RobolectricTestRunner.class)
public class D104ScoreJobsTest {
    /**
     * Replaced before every test by startServer and stopped after it by stopServer; the tests seed
     * and read its store directly rather than going through the app.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // The screens built later in each test reach this server through this property, so it is
        // set before any activity is created.
        System.setProperty("ssp.api.url", server.baseUrl());
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'asha'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'bina'}"));
        // Challenge c4 is accepted by u1 and u2; the scorer tests deserialize this stored JSON
        // into a Challenge for the "challenge" extra.
        server.store.put("challenges", "c4", json("{'challengeId':'c4','challengeType':'buddy','sportsName':'Swimming',"
                + "'accepted':['u1','u2']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the points stored for the player at the given index of scoreCardD104s, or -1 while
     * no card has been saved. Points hold milliseconds: the viewer test shows 62000 displayed as
     * 00:01:02.000.
     */
    private long time(int player) {
        JsonObject sc = server.store.find("challengeScores", "c4|c4");
        return sc == null ? -1 : sc.getAsJsonObject("d104ScoreCard").getAsJsonArray("scoreCardD104s")
                .get(player).getAsJsonObject().get("points").getAsLong();
    }

    @Test
    public void scorerPicksATimeAndItIsSaved() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c4"), Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        ActivityController<UpdateD104Activity> controller =
                Robolectric.buildActivity(UpdateD104Activity.class, new Intent().putExtras(extras)).setup();
        // The rows are bound only after the server replies, so each poll lays the list out again
        // until both player rows exist.
        RecyclerView list = controller.get()._d104RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        // Clicking the second row's points field opens the minute and second picker; the saved
        // value is read back through time(1).
        list.getChildAt(1).findViewById(R.id.points).performClick();
        // One minute and two seconds: 60000 + 2000 = 62000 ms once Ok saves it.
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.minPicker)).setValue(1);
        ((NumberPicker) picker.getCustomView().findViewById(R.id.secPicker)).setValue(2);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // Saving goes through the server, so the test polls the store instead of asserting
        // straight after the click.
        waitUntil(() -> time(1) == 62000);

        assertEquals(62000, time(1));
        controller.pause().stop().destroy();
    }

    @Test
    public void endingTheChallengeEndsTheRealChallenge() throws Exception {
        // The card is seeded before the screen opens, so End Event works from these two times
        // rather than from an empty card.
        server.store.put("challengeScores", "c4|c4", json("{'challengeId':'c4','matchId':'c4','d104ScoreCard':{"
                + "'scoreCardD104s':[{'userId':'u1','points':62000},{'userId':'u2','points':70000}]}}"));
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c4"), Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        ActivityController<UpdateD104Activity> controller =
                Robolectric.buildActivity(UpdateD104Activity.class, new Intent().putExtras(extras)).setup();
        // End Event is clicked only once every pending reply is handled, so the loaded times are
        // in place.
        repliesHandled();
        controller.get()._endEvent.performClick();                     // asha is fastest: confirm her
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The screen finishes after the submit has been sent, and only then are the challenge's
        // own fields checked.
        waitUntil(controller.get()::isFinishing);

        // Ending changes the stored challenge itself, not just its score: its action becomes
        // "ended" and u1 becomes its winner.
        assertEquals("ended", server.store.find("challenges", "c4").get("challengeAction").getAsString());
        assertEquals("u1", server.store.find("challenges", "c4").get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsTheTimes() throws Exception {
        // bina's entry carries a disqualified flag instead of points, which the viewer must show
        // as text rather than as a time.
        server.store.put("challengeScores", "c4|c4", json("{'challengeId':'c4','matchId':'c4','d104ScoreCard':{"
                + "'scoreCardD104s':[{'userId':'u1','points':62000},{'userId':'u2','disqualified':true}]}}"));
        Intent intent = new Intent().putExtra("challengeId", "c4").putExtra("matchId", "c4");
        ActivityController<ViewD104Activity> controller = Robolectric.buildActivity(ViewD104Activity.class, intent).setup();
        RecyclerView list = controller.get()._d104RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        // 62000 ms is shown as hours:minutes:seconds.millis, and a disqualified entry is shown as
        // the word Disqualified.
        assertEquals("00:01:02.000", ((EditText) list.getChildAt(0).findViewById(R.id.points)).getText().toString());
        assertEquals("Disqualified", ((EditText) list.getChildAt(1).findViewById(R.id.points)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** As TT4MatchesFragment starts the pool's screens: the tournament, players and the organised pools. */
    private static Bundle poolExtras(String pool) {
        Bundle extras = new Bundle();
        extras.putString("tournament", "{'tournamentId':'t4','tournamentMode':'buddy','categoryId':'D104'}".replace('\'', '"'));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        // The given matches are wrapped as the single pool p1 numbered 1, and the poolId and
        // poolNo extras below point the screen at that same pool.
        extras.putString("tt4Matches", ("{'tt4Matches':[{'poolId':'p1','poolNo':1,'matchesList':[" + pool + "]}]}").replace('\'', '"'));
        extras.putInt("matchType", -2);
        extras.putString("poolId", "p1");
        extras.putInt("poolNo", 1);
        return extras;
    }

    @Test
    public void scorerPicksATournamentPlayersTimeAndThePoolIsSaved() throws Exception {
        // Only the scoring test stores tournament t4; the pool viewer and the finals tests work
        // from the extras alone.
        server.store.put("tournaments", "t4", json("{'tournamentId':'t4','tournamentMode':'buddy','categoryId':'D104','accepted':['u1','u2']}"));
        Bundle extras = poolExtras("{'matchId':'m1','playerId':'u1'},{'matchId':'m2','playerId':'u2'}");
        ActivityController<UpdateTT4D104ScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT4D104ScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._d104RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        // The first row's points field opens the picker, and only the minutes are set: 3 × 60000 =
        // 180000 ms.
        list.getChildAt(0).findViewById(R.id.points).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.minPicker)).setValue(3);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // The whole pool is saved as the tt4 entry for t4, so the test waits for that entry and
        // searches its JSON text for the time.
        waitUntil(() -> server.store.find("tt4", "t4") != null);

        String saved = server.store.find("tt4", "t4").toString();
        org.junit.Assert.assertTrue(saved, saved.contains("\"points\":180000"));
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentPoolViewerShowsTheTimes() throws Exception {
        Bundle extras = poolExtras("{'matchId':'m1','playerId':'u1','d104ScoreCard':{'points':62000}},"
                + "{'matchId':'m2','playerId':'u2','d104ScoreCard':{'disqualified':true}}");
        ActivityController<ViewTT4D104ScoreActivity> controller =
                Robolectric.buildActivity(ViewTT4D104ScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._d104RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        // The rows are compared as a set, so this test does not fix which player's row comes
        // first.
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) shown.add(((EditText) list.getChildAt(i).findViewById(R.id.points)).getText().toString());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("00:01:02.000", "Disqualified")), shown);
        controller.pause().stop().destroy();
    }

    @Test
    public void aFinalsPoolWhosePlayersAreNotKnownYetOpensEmpty() throws Exception {
        // The finals pool as OrganiseTT4MatchesActivity saves it before the semi finals fill it: no match list.
        Bundle extras = poolExtras("");
        // The extras are replaced with a finals entry that has no matchesList, and the matchType
        // differs from the -2 used by the other pool tests.
        extras.putString("tt4Matches", "{'finals':{'poolId':'p1','poolNo':1}}".replace('\'', '"'));
        extras.putInt("matchType", -3);
        ActivityController<UpdateTT4D104ScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT4D104ScoreActivity.class, new Intent().putExtras(extras)).setup();
        // With no rows expected there is no list change to poll for, so the test waits only for
        // the replies and then lays the list out once.
        repliesHandled();
        RecyclerView list = controller.get()._d104RecycleView;
        layOut(list);

        assertEquals(0, list.getChildCount());
        controller.pause().stop().destroy();
    }
}
