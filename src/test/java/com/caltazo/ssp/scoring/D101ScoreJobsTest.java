/*
 * Drives the D101 weight screens under Robolectric against a local ApiServer whose store each test
 * seeds and then reads back. Each test builds an activity from the extras or intent its caller
 * would send and waits for the RecyclerView to fill. It then clicks rows and dialog buttons and
 * checks both the rendered EditText text and the JSON the screen saved. The @Before step seeds two
 * users and an accepted buddy challenge c1 before any screen is built, and @After stops the
 * server. The tournament tests take their extras from poolExtras.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD101Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD101Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD101Activity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D101ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D101ScoreActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** D101 weight-event jobs through their own screens: scoring a challenge, following its score,
 * scoring a tournament pool, following a tournament pool's lifts. */
@RunWith(RobolectricTestRunner.class)
public class D101ScoreJobsTest {
    /**
     * Created anew in startServer and stopped in stopServer, so each test works with its own
     * instance.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Set in @Before, ahead of every activity build in the tests, so the URL is in place
        // before any screen starts.
        System.setProperty("ssp.api.url", server.baseUrl());
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'asha'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'bina'}"));
        // c1 is used as both challenge id and match id, so its score record is keyed "c1|c1".
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Weightlifting',"
                + "'accepted':['u1','u2']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void challengeViewerShowsTheLiftedWeights() throws Exception {
        // Each card has three attempts. u2's only attempt is flagged disqualified, which the
        // viewer renders as the word Disqualify instead of a weight.
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1','d101ScoreCard':{'attempts':3,"
                + "'scoreCardD101s':[{'userId':'u1','index':0,'points':[{'attempt':1,'weightLifted':80.0}]},"
                + "{'userId':'u2','index':1,'points':[{'attempt':1,'weightLifted':70.0,'disqualified':true}]}]}}"));

        // As ChallengeProfileActivity's "View Score" starts it.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD101Activity> controller = Robolectric.buildActivity(ViewD101Activity.class, intent).setup();
        RecyclerView list = controller.get()._d101RecycleView;
        // The wait comes first because layOut before an adapter exists gives no children to read.
        waitUntil(() -> list.getAdapter() != null);
        layOut(list);

        // Two cards give three items: child 0 is the header row and children 1 and 2 hold u1 and
        // u2. This matches the finals test, where an empty pool lays out a single child.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("80.0 Kg", ((EditText) list.getChildAt(1).findViewById(R.id.attempt1)).getText().toString());
        assertEquals("Disqualify", ((EditText) list.getChildAt(2).findViewById(R.id.attempt1)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void scorerPicksTheAttemptCountAndTheCardIsSaved() throws Exception {
        // As ChallengeProfileActivity's "Update Score" starts it: the challenge and its users.
        Bundle extras = new Bundle();
        // The Challenge extra is rebuilt from the stored JSON through Gson, so it carries the ids
        // and accepted list the server holds.
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c1"), Challenge.class));
        // Raw strings do not pass through json(), so single quotes are swapped for double quotes
        // here to make valid JSON.
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        ActivityController<UpdateD101Activity> controller =
                Robolectric.buildActivity(UpdateD101Activity.class, new Intent().putExtras(extras)).setup();
        // The attempt-count dialog appears on its own once the screen starts, and it must be
        // answered before a card exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        MaterialDialog attempts = (MaterialDialog) ShadowDialog.getLatestDialog();
        attempts.getCustomView().findViewById(R.id.vRadioOption2).performClick();    // 4 attempts
        attempts.getCustomView().findViewById(R.id.Ok).performClick();
        // Pressing Ok is what creates the score record, so the appearance of its key is the signal
        // to read it.
        waitUntil(() -> server.store.find("challengeScores", "c1|c1") != null);

        JsonObject card = server.store.find("challengeScores", "c1|c1").getAsJsonObject("d101ScoreCard");
        assertEquals(4, card.get("attempts").getAsInt());
        assertEquals(2, card.getAsJsonArray("scoreCardD101s").size());

        RecyclerView list = controller.get()._d101RecycleView;                      // asha lifts 95 kg 50 g
        // Rows appear only after the card is saved, so layOut runs inside the wait. Three children
        // means the header plus both players.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 3; });
        // Child 1 is the first player row, asha's. Its attempt1 field opens the kg and gram
        // picker.
        list.getChildAt(1).findViewById(R.id.attempt1).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.kgPicker)).setValue(95);
        ((NumberPicker) picker.getCustomView().findViewById(R.id.gramPicker)).setValue(50);
        // Worked value: 95 kg and 50 g become 95 + 50/1000 = 95.05 kg, the figure both assertions
        // below expect.
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // The record already exists from the attempts step, so waiting on its key would pass too
        // early; the wait is on the weightLifted field instead.
        waitUntil(() -> server.store.find("challengeScores", "c1|c1").toString().contains("weightLifted"));

        String saved = server.store.find("challengeScores", "c1|c1").toString();
        // The saved JSON doubles as the failure message.
        assertTrue(saved, saved.contains("\"weightLifted\":95.05"));
        // Laid out again so the row is rebound with the new weight before its text is read.
        layOut(list);
        assertEquals("95.05 Kg", ((EditText) list.getChildAt(1).findViewById(R.id.attempt1)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aReenteredOnlyAttemptIsTheNewBestLift() throws Exception {
        // Each pass seeds its own tables: "challenges" maps to "challengeScores", and
        // "demo-challenges" maps to "demo-challengeScores".
        for (String table : new String[] {"challenges", "demo-challenges"}) {       // the real screen, then its demo twin
            server.store.put(table, "c1", server.store.find("challenges", "c1"));
            // asha's card holds one 95 kg attempt with maxWeightLifted 95, and bina has no
            // attempts. Replacing that sole attempt must lower the max, not keep 95.
            server.store.put(table.replace("challenges", "challengeScores"), "c1|c1", json("{'challengeId':'c1','matchId':'c1',"
                    + "'d101ScoreCard':{'attempts':3,'scoreCardD101s':[{'userId':'u1','index':1,'maxWeightLifted':95.0,"
                    + "'points':[{'attempt':1,'weightLifted':95.0}]},{'userId':'u2','index':0}]}}"));
            Bundle extras = new Bundle();
            extras.putSerializable("challenge", new Gson().fromJson(server.store.find(table, "c1"), Challenge.class));
            extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                    .replace('\'', '"'));
            extras.putString("teams", "[]");
            Class<? extends android.app.Activity> screen = table.startsWith("demo") ? DUpdateD101Activity.class : UpdateD101Activity.class;
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup();
            // The controller is wildcard-typed, so the list is found by id rather than through the
            // _d101RecycleView field.
            RecyclerView list = controller.get().findViewById(R.id.d101RecycleView);
            waitUntil(() -> { layOut(list); return list.getChildCount() == 3; });

            list.getChildAt(1).findViewById(R.id.attempt1).performClick();             // asha's 95 kg becomes 90 kg
            MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
            ((NumberPicker) picker.getCustomView().findViewById(R.id.kgPicker)).setValue(90);
            ((NumberPicker) picker.getCustomView().findViewById(R.id.gramPicker)).setValue(0);
            // 90 kg and 0 g give exactly 90.0, so the assertion below uses zero tolerance.
            picker.getCustomView().findViewById(R.id.Ok).performClick();
            // The record already holds weightLifted before this edit, so no content wait could
            // mark the save; pending replies are drained instead.
            repliesHandled();

            // Element 0 is u1, asha, in the order seeded above.
            JsonObject asha = server.store.find(table.replace("challenges", "challengeScores"), "c1|c1")
                    .getAsJsonObject("d101ScoreCard").getAsJsonArray("scoreCardD101s").get(0).getAsJsonObject();
            assertEquals(90.0, asha.get("maxWeightLifted").getAsDouble(), 0.0);
            controller.pause().stop().destroy();
        }
    }

    /** As TT4MatchesFragment starts the pool screens: the tournament, asha and bina, and pool p1 with the given matches. */
    private static Bundle poolExtras(String matches) {
        Bundle extras = new Bundle();
        extras.putString("tournament", "{'tournamentId':'t1','tournamentMode':'buddy','categoryId':'D101'}".replace('\'', '"'));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        // The caller's match objects are spliced into pool p1's matchesList, a pool of three
        // attempts. An empty string gives an empty list.
        extras.putString("tt4Matches", ("{'tt4Matches':[{'poolId':'p1','poolNo':1,'attempts':3,'matchesList':[" + matches + "]}]}").replace('\'', '"'));
        // -2 goes with a tt4Matches list of pools; the finals test swaps in -3 with a finals
        // object.
        extras.putInt("matchType", -2);
        extras.putString("poolId", "p1");
        extras.putInt("poolNo", 1);
        return extras;
    }

    @Test
    public void tournamentPoolViewerRanksTheLifts() throws Exception {
        // The pool's scorer is streaming: its broadcast is kept under the pool id.
        server.router.get("broadcasts/update-broadcast").handle(json("{'broadcast':{'broadcastId':'p1','isLive':true}}"));
        // As TT4MatchesFragment's "View Score" starts it: the tournament, players and the organised pools.
        Bundle extras = poolExtras("{'matchId':'m1','playerId':'u1','d101ScoreCard':{'maxWeightLifted':70.0,'points':[{'attempt':1,'weightLifted':70.0}]}},"
                + "{'matchId':'m2','playerId':'u2','d101ScoreCard':{'maxWeightLifted':85.0,'points':[{'attempt':1,'weightLifted':85.0}]}}");
        ActivityController<ViewTT4D101ScoreActivity> controller =
                Robolectric.buildActivity(ViewTT4D101ScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._d101RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 3; });

        // bina's 85.0 sits in child 1, the top player row, although m2 comes second in the pool.
        // So rows are ordered by lift, heaviest first.
        assertEquals("85.0 Kg", ((EditText) list.getChildAt(1).findViewById(R.id.attempt1)).getText().toString());
        // With the p1 broadcast marked live, the error layout is hidden and the surface container
        // is shown.
        assertEquals(View.GONE, controller.get().errorLayout.getVisibility());
        assertEquals(View.VISIBLE, controller.get().surfaceContainer.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void scorerPicksATournamentPlayersWeightAndThePoolIsSaved() throws Exception {
        // Seeds tournament t1 with both players accepted; the pool itself reaches the screen only
        // through the extras.
        server.store.put("tournaments", "t1", json("{'tournamentId':'t1','tournamentMode':'buddy','categoryId':'D101','accepted':['u1','u2']}"));
        // As TT4MatchesFragment's "Update Score" starts it: the tournament, players and the organised pools.
        Bundle extras = poolExtras("{'matchId':'m1','playerId':'u1'},{'matchId':'m2','playerId':'u2'}");
        ActivityController<UpdateTT4D101ScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT4D101ScoreActivity.class, new Intent().putExtras(extras)).setup();
        // Lets the screen's startup replies finish before the rows are counted.
        repliesHandled();
        RecyclerView list = controller.get()._d101RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 3; });

        list.getChildAt(1).findViewById(R.id.attempt1).performClick();             // asha's first attempt
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.kgPicker)).setValue(82);
        ((NumberPicker) picker.getCustomView().findViewById(R.id.gramPicker)).setValue(5);
        // 82 kg and 5 g: 5/1000 = 0.005, so 82.005 kg is saved and shown.
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // Pool scores are stored in table tt4 under the tournament id t1, not the pool id. The
        // record's first appearance marks the save.
        waitUntil(() -> server.store.find("tt4", "t1") != null);

        String saved = server.store.find("tt4", "t1").toString();
        assertTrue(saved, saved.contains("\"weightLifted\":82.005"));
        assertEquals("82.005 Kg", ((EditText) list.getChildAt(1).findViewById(R.id.attempt1)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aFinalsPoolWhosePlayersAreNotKnownYetShowsTheTableHeader() throws Exception {
        // The finals pool as OrganiseTT4MatchesActivity saves it before the semi finals fill it: no match list.
        Bundle extras = poolExtras("");
        // Replaces the pools list with a finals object that has no matchesList.
        extras.putString("tt4Matches", "{'finals':{'poolId':'p1','poolNo':1,'attempts':3}}".replace('\'', '"'));
        extras.putInt("matchType", -3);
        ActivityController<UpdateTT4D101ScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT4D101ScoreActivity.class, new Intent().putExtras(extras)).setup();
        repliesHandled();
        RecyclerView list = controller.get()._d101RecycleView;
        layOut(list);

        // Only the header row is laid out, with no player rows.
        assertEquals(1, list.getChildCount());
        controller.pause().stop().destroy();
    }
}
