/*
 * Drives the TT5 marathon screens against a fresh local ApiServer seeded with two users and the
 * buddy-mode tournament t5, created by u1. The screens are the viewer, the scorer, the demo
 * scorer, and the demo tournament profile that opens it. A runner's time is held in milliseconds
 * in the points of their marathonScoreCard entry. The score record is keyed "t5|t5" because a TT5
 * tournament's match id is its own id. Tests wait for a row per runner, drive the time picker or
 * end-event dialogs, then read the store.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.DTournamentProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT5ScoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.storage.PreferenceStore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** TT5 marathon jobs: scoring a tournament, following its score. */
@RunWith(RobolectricTestRunner.class)
public class MarathonScoreJobsTest {
    /**
     * Replaced in every startServer and stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Both users are Female. The demo profile test sets the tournament's gender to match.
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'asha','gender':'Female'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'bina','gender':'Female'}"));
        // u1 is the creator. The demo profile test relies on this when it stores u1 as the
        // signed-in user.
        server.store.put("tournaments", "t5", json("{'tournamentId':'t5','tournamentName':'city run',"
                + "'tournamentMode':'buddy','createdBy':'u1','accepted':['u1','u2']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tournamentViewerRanksTheTimes() throws Exception {
        // 3725000 ms is 1 h 2 min 5 s and 3600000 ms is exactly 1 h. The viewer is expected to
        // list the faster time, u2's, first.
        server.store.put("tournamentScores", "t5|t5", json("{'tournamentId':'t5','matchId':'t5','tt5ScoreCard':{'marathonScoreCard':["
                + "{'userId':'u1','points':3725000},{'userId':'u2','points':3600000}]}}"));
        // As TT5Fragment's "View Score" starts it: the tournament id only.
        Intent intent = new Intent().putExtra("tournamentId", "t5");
        ActivityController<ViewTT5ScoreActivity> controller = Robolectric.buildActivity(ViewTT5ScoreActivity.class, intent).setup();
        RecyclerView list = controller.get()._tt5RecycleView;
        // layOut runs inside each poll so rows bound after a late reply become children of the
        // list.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        assertEquals("01:00:00.000", ((TextView) list.getChildAt(0).findViewById(R.id.scorePicker)).getText().toString());
        // The name is compared in lower case, so the check does not depend on how the row
        // capitalises it.
        assertEquals("bina", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString().toLowerCase());
        assertEquals("01:02:05.000", ((TextView) list.getChildAt(1).findViewById(R.id.scorePicker)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void scorerPicksARunnersTimeAndItIsSaved() throws Exception {
        server.store.put("tournamentScores", "t5|t5", json("{'tournamentId':'t5','matchId':'t5','tt5ScoreCard':{'date':'2026-12-14',"
                + "'time':'07:00','marathonScoreCard':[{'userId':'u1'},{'userId':'u2'}]}}"));
        // As TournamentProfileActivity's "Update Score" starts it: the tournament id only.
        ActivityController<UpdateTT5ScoreActivity> controller = Robolectric.buildActivity(UpdateTT5ScoreActivity.class,
                new Intent().putExtra("tournamentId", "t5")).setup();
        RecyclerView list = controller.get()._tt5RecycleView;
        // The two rows come from the two marathonScoreCard entries, which have no points yet.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        list.getChildAt(0).findViewById(R.id.scorePicker).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.minPicker)).setValue(30);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // Searches the serialised record, so the wait ends once any field holds 1800000.
        waitUntil(() -> server.store.find("tournamentScores", "t5|t5").toString().contains("1800000"));

        // The exact key confirms that 1800000 landed in a runner's points.
        org.junit.Assert.assertTrue(server.store.find("tournamentScores", "t5|t5").toString().contains("\"points\":1800000"));
        controller.pause().stop().destroy();
    }

    @Test
    public void demoScorerSubmitsTheWinnerIntoTheDemoTournament() throws Exception {
        // deepCopy gives demo-tournaments its own object, so changes there cannot show up in the
        // real t5. The score itself stays in tournamentScores.
        server.store.put("demo-tournaments", "t5", server.store.find("tournaments", "t5").deepCopy());
        server.store.put("tournamentScores", "t5|t5", json("{'tournamentId':'t5','matchId':'t5','tt5ScoreCard':{'date':'2026-12-14',"
                + "'time':'07:00','marathonScoreCard':[{'userId':'u1','points':3600000},{'userId':'u2','points':3725000}]}}"));
        ActivityController<DUpdateTT5ScoreActivity> controller = Robolectric.buildActivity(DUpdateTT5ScoreActivity.class,
                new Intent().putExtra("tournamentId", "t5")).setup();
        // Both cards loaded means the end dialog has times to choose a winner from.
        waitUntil(() -> controller.get().scoreCards.size() == 2);

        controller.get()._endEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // Finishing is the sign that the end call has completed before the demo record is read.
        waitUntil(() -> controller.get().isFinishing());

        assertEquals("u1", server.store.find("demo-tournaments", "t5").get("tournamentWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoScorerSettingTheDateKeepsOneCardPerRunner() throws Exception {
        // The demo tournament gets start and end dates, while its score card below has no date
        // yet.
        JsonObject t5 = server.store.find("tournaments", "t5").deepCopy();
        t5.addProperty("startDate", "14-12-2026");
        t5.addProperty("endDate", "15-12-2026");
        server.store.put("demo-tournaments", "t5", t5);
        server.store.put("tournamentScores", "t5|t5", json("{'tournamentId':'t5','matchId':'t5','tt5ScoreCard':{"
                + "'marathonScoreCard':[{'userId':'u1'},{'userId':'u2'}]}}"));   // cards, no date yet
        ActivityController<DUpdateTT5ScoreActivity> controller = Robolectric.buildActivity(DUpdateTT5ScoreActivity.class,
                new Intent().putExtra("tournamentId", "t5")).setup();
        // Both cards must be loaded before the dialog the screen raises for a dateless card is
        // accepted.
        waitUntil(() -> controller.get().scoreCards.size() == 2);

        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button was clicked above. The wait ends once tt5ScoreCard carries a date.
        waitUntil(() -> server.store.find("tournamentScores", "t5|t5").getAsJsonObject("tt5ScoreCard").has("date"));

        // Saving the date must not add cards: still one per runner.
        assertEquals(2, server.store.find("tournamentScores", "t5|t5").getAsJsonObject("tt5ScoreCard").getAsJsonArray("marathonScoreCard").size());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoProfileUpdateScoreOpensTheDemoScorer() throws Exception {
        JsonObject t5 = server.store.find("tournaments", "t5").deepCopy();
        // Adds what the demo profile reads to pick the TT5 marathon scorer: sport, type 5 and
        // gender.
        t5.addProperty("sportsName", "Marathon");
        t5.addProperty("tournamentType", 5);
        t5.addProperty("gender", "Female");
        server.store.put("demo-tournaments", "t5", t5);
        server.store.put("tournamentScores", "t5|t5", json("{'tournamentId':'t5','matchId':'t5','tt5ScoreCard':{'date':'2026-12-14',"
                + "'time':'07:00','marathonScoreCard':[{'userId':'u1'},{'userId':'u2'}]}}"));
        // Stores u1 as the signed-in user. Since u1 created t5, the profile offers the creator's
        // Update Score.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(server.store.find("users", "u1"), User.class));
        DTournamentProfileActivity profile = Robolectric.buildActivity(DTournamentProfileActivity.class,
                new Intent().putExtra("tournamentId", "t5")).setup().get();
        repliesHandled();
        profile._updateScore.performClick();                               // the creator's "Update Score"
        // Robolectric records rather than starts the launched activity. Its intent is checked,
        // then used to build the scorer directly.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(DUpdateTT5ScoreActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DUpdateTT5ScoreActivity> controller = Robolectric.buildActivity(DUpdateTT5ScoreActivity.class, next).setup();
        RecyclerView list = controller.get()._tt5RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        list.getChildAt(0).findViewById(R.id.scorePicker).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.minPicker)).setValue(30);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // Same 30-minute pick as in the real scorer, 1800000 ms, now written through the demo
        // scorer.
        waitUntil(() -> server.store.find("tournamentScores", "t5|t5").toString().contains("1800000"));
        controller.pause().stop().destroy();
    }
}
