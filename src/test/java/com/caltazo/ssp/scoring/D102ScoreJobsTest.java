/*
 * Drives the winner-pick score screens for challenges and tournament fixtures against a local API
 * server started fresh for each test. Scoring tests wait for the screen to store an initial card
 * and, on the non-demo screens, first check that submitting with no winner is refused. They then
 * pick the second entry in the search dialog, submit, and press the confirmation dialog's positive
 * button. Each outcome is read back from the store. Viewer tests seed a card with a winner id and
 * wait until the name label fills.
 */
package com.caltazo.ssp.scoring;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD102Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD102Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD102Activity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D102ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D102ScoreActivity;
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
import org.robolectric.shadows.ShadowToast;

import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** D102 winner-pick jobs: scoring a challenge, following its score,
 * declaring a tournament fixture match's winner, following a tournament match's winner. */
@RunWith(RobolectricTestRunner.class)
public class D102ScoreJobsTest {
    /**
     * A new server per test, so seeded tables never carry over.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'asha'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'bina'}"));
        // Both users are accepted players; this challenge's card is keyed "c2|c2".
        server.store.put("challenges", "c2", json("{'challengeId':'c2','challengeType':'buddy','sportsName':'Chess',"
                + "'accepted':['u1','u2']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns null both before any card is stored and while the stored card has no winner, so it
     * can be polled from the start without throwing. It reads only the non-demo table.
     */
    private String winnerId() {
        JsonObject sc = server.store.find("challengeScores", "c2|c2");
        return sc == null || !sc.getAsJsonObject("d102ScoreCard").has("winnerId") ? null
                : sc.getAsJsonObject("d102ScoreCard").get("winnerId").getAsString();
    }

    @Test
    public void scorerDeclaresTheWinner() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c2"), Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        ActivityController<UpdateD102Activity> controller =
                Robolectric.buildActivity(UpdateD102Activity.class, new Intent().putExtras(extras)).setup();
        UpdateD102Activity activity = controller.get();
        // On start the screen writes a card for the candidates, so the key's appearance signals
        // that loading finished.
        waitUntil(() -> server.store.find("challengeScores", "c2|c2") != null);    // the candidates' card
        activity._submitEvent.performClick();                                      // no winner yet: refused
        assertEquals("Please select winner", ShadowToast.getTextOfLatestToast());
        // Runs the main-thread work left by the refused click before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        activity._selectWinner.performClick();
        // The winner button opens a search dialog whose candidates are listed in rv_items.
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView items = search.findViewById(R.id.rv_items);
        // Laid out so the list has child views to click.
        layOut(items);
        items.getChildAt(1).performClick();                                        // bina
        shadowOf(Looper.getMainLooper()).idle();                                  // Butter Knife's click debounce
        // Submitting with a winner asks for confirmation, and only the positive button on that
        // dialog leads to the save.
        activity._submitEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The first card had no winner, so the test polls until bina's id is stored.
        waitUntil(() -> "u2".equals(winnerId()));

        assertEquals("u2", winnerId());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoScorerEndsTheDemoChallengeWithItsWinner() throws Exception {
        // The challenge is moved out of the normal table into the demo table, so only the demo
        // copy exists.
        server.store.put("demo-challenges", "c2", server.store.table("challenges").remove("c2"));
        // As DChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("demo-challenges", "c2"), Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        ActivityController<DUpdateD102Activity> controller =
                Robolectric.buildActivity(DUpdateD102Activity.class, new Intent().putExtras(extras)).setup();
        DUpdateD102Activity activity = controller.get();
        // The demo screen writes its candidates' card to the demo-prefixed score table.
        waitUntil(() -> server.store.find("demo-challengeScores", "c2|c2") != null);   // the candidates' card
        activity._selectWinner.performClick();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        layOut(items);
        items.getChildAt(1).performClick();                                           // bina
        shadowOf(Looper.getMainLooper()).idle();                                     // Butter Knife's click debounce
        activity._submitEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The demo screen finishes itself once done, so finishing is the signal to read the store.
        waitUntil(activity::isFinishing);

        JsonObject challenge = server.store.find("demo-challenges", "c2");
        // Besides its score, the demo challenge record itself is marked ended.
        assertEquals("ended", challenge.get("challengeAction").getAsString());
        assertEquals("u2", challenge.get("challengeWinnerId").getAsString());          // what the demo profile shows as winner
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsTheWinner() throws Exception {
        // A card whose candidate ids are asha and bina, with bina already the winner.
        server.store.put("challengeScores", "c2|c2", json("{'challengeId':'c2','matchId':'c2',"
                + "'d102ScoreCard':{'winnerId':'u2','ids':['u1','u2']}}"));
        Intent intent = new Intent().putExtra("challengeId", "c2").putExtra("matchId", "c2");
        ActivityController<ViewD102Activity> controller = Robolectric.buildActivity(ViewD102Activity.class, intent).setup();
        ViewD102Activity activity = controller.get();
        // The label stays empty until the score reply is handled.
        waitUntil(() -> activity._winnerName.getText().length() > 0);

        // Compared in lower case so the displayed capitalisation of the name does not matter.
        assertEquals("bina", activity._winnerName.getText().toString().toLowerCase());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentMatchViewerShowsTheWinner() throws Exception {
        // Tournament scores are keyed "tournamentId|matchId", the same way challenge scores are.
        server.store.put("tournaments", "t2", json("{'tournamentId':'t2','tournamentMode':'buddy','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("tournamentScores", "t2|m1", json("{'tournamentId':'t2','matchId':'m1','d102ScoreCard':{'winnerId':'u1'}}"));
        Intent intent = new Intent().putExtra("tournamentId", "t2").putExtra("matchId", "m1");
        ActivityController<ViewTT1D102ScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D102ScoreActivity.class, intent).setup();
        ViewTT1D102ScoreActivity activity = controller.get();
        waitUntil(() -> activity._winnerName.getText().length() > 0);

        assertEquals("asha", activity._winnerName.getText().toString().toLowerCase());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentScorerDeclaresTheFixtureWinner() throws Exception {
        server.store.put("tournaments", "t2", json("{'tournamentId':'t2','tournamentMode':'buddy','categoryId':'D102','createdBy':'u1',"
                + "'accepted':['u1','u2']}"));
        // A type-1 fixture holding one pair, pairId 1, for match m1 between asha and bina. The
        // pairId and matchId in the intent match this pair.
        server.store.put("fixtures", "t2", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'u1','secondId':'u2'}]}]}}"));
        // As FixtureFragment's "Update Score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("pairId", 1).putExtra("tournamentId", "t2");
        ActivityController<UpdateTT1D102ScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D102ScoreActivity.class, intent).setup();
        UpdateTT1D102ScoreActivity activity = controller.get();
        // The pair's card appears first; replies still pending after that are handled before
        // clicking.
        waitUntil(() -> server.store.find("tournamentScores", "t2|m1") != null);    // the pair's card
        repliesHandled();
        activity._submitEvent.performClick();                                        // no winner yet: refused
        assertEquals("Please select winner", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        activity._selectWinner.performClick();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        layOut(items);
        items.getChildAt(1).performClick();                                          // bina
        shadowOf(Looper.getMainLooper()).idle();                                    // Butter Knife's click debounce
        activity._submitEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The screen finishes once the winner is saved.
        waitUntil(activity::isFinishing);

        JsonObject score = server.store.find("tournamentScores", "t2|m1");
        assertEquals("u2", score.getAsJsonObject("d102ScoreCard").get("winnerId").getAsString());
        // The winner is also written into the fixture pair itself, so both the score and the
        // fixture record carry bina's id.
        assertEquals("u2", server.store.find("fixtures", "t2").getAsJsonObject("fixtureType1").getAsJsonArray("fixtureList")
                .get(0).getAsJsonObject().getAsJsonArray("fixturePairs").get(0).getAsJsonObject().get("winnerId").getAsString());
        controller.pause().stop().destroy();
    }
}
