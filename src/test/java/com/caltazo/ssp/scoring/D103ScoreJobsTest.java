/*
 * Drives the D103 points screens under Robolectric against a local ApiServer, for challenges and
 * for tournament pools, both real and demo. Each test builds a screen from the extras its caller
 * would send and waits for the RecyclerView rows. It then enters points through the point dialog
 * and reads the saved JSON back from the store, often through points(). @Before seeds two users
 * and an accepted buddy challenge c3, and @After stops the server. These lists have no header, so
 * child 0 is the first player row.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD103Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD103Activity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D103ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT4D103ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D103ScoreActivity;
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
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D103 points jobs: scoring a challenge, following its score,
 * scoring a tournament pool, following its scores. */
@RunWith(RobolectricTestRunner.class)
public class D103ScoreJobsTest {
    /**
     * Created anew in startServer and stopped in stopServer for each test.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'asha'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'bina'}"));
        // c3 serves as both challenge id and match id, so its score record is keyed "c3|c3".
        server.store.put("challenges", "c3", json("{'challengeId':'c3','challengeType':'buddy','sportsName':'Darts',"
                + "'accepted':['u1','u2']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns a player's saved points by position in scoreCardD103s, or -1 while no record exists.
     * That lets waitUntil poll it before the first save.
     */
    private double points(int player) {
        JsonObject sc = server.store.find("challengeScores", "c3|c3");
        return sc == null ? -1 : sc.getAsJsonObject("d103ScoreCard").getAsJsonArray("scoreCardD103s")
                .get(player).getAsJsonObject().get("points").getAsDouble();
    }

    @Test
    public void scorerEntersPointsAndTheyAreSaved() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c3"), Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        ActivityController<UpdateD103Activity> controller =
                Robolectric.buildActivity(UpdateD103Activity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._d103RecycleView;
        // The wait precedes layOut, since without an adapter there are no rows to lay out.
        waitUntil(() -> list.getAdapter() != null);
        layOut(list);

        // Child 0 is asha: with two players and no header, the rows are children 0 and 1.
        list.getChildAt(0).findViewById(R.id.points).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.point)).setText("12.5");
        // The text "12.5" is saved as 12.5, which is exact in binary, so both the == in the wait
        // and the zero tolerance below hold.
        dialog.getCustomView().findViewById(R.id.Ok).performClick();
        waitUntil(() -> points(0) == 12.5);

        assertEquals(12.5, points(0), 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void aTieResolvedByEditingPointsEndsWithTheSoleWinner() throws Exception {
        // Both players start tied at 9.0, so ending the event first asks for a winner.
        server.store.put("challengeScores", "c3|c3", json("{'challengeId':'c3','matchId':'c3','d103ScoreCard':{"
                + "'scoreCardD103s':[{'userId':'u1','points':9.0},{'userId':'u2','points':9.0}]}}"));
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c3"), Challenge.class));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        ActivityController<UpdateD103Activity> controller =
                Robolectric.buildActivity(UpdateD103Activity.class, new Intent().putExtras(extras)).setup();
        UpdateD103Activity activity = controller.get();
        RecyclerView list = activity._d103RecycleView;
        waitUntil(() -> list.getAdapter() != null);
        layOut(list);

        activity.findViewById(R.id.endEvent).performClick();                       // 9 and 9: pick a winner
        MaterialDialog selection = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The tied players are listed in a separate RecyclerView inside the dialog, which needs
        // its own layout pass.
        RecyclerView tied = selection.getCustomView().findViewById(R.id.winnerRecyclerView);
        layOut(tied);
        tied.getChildAt(1).findViewById(R.id.layout_winner).performClick();         // the second one
        // edit leaves the selection and returns to scoring without ending the event.
        selection.getCustomView().findViewById(R.id.edit).performClick();
        list.getChildAt(0).findViewById(R.id.points).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.point)).setText("10");   // asha leads alone
        dialog.getCustomView().findViewById(R.id.Ok).performClick();
        // With 10 against 9 the tie is gone, so the next endEvent shows the dialog with submit
        // rather than the winner list.
        waitUntil(() -> points(0) == 10);
        activity.findViewById(R.id.endEvent).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // Submitting finishes the activity, which marks the end of the save.
        waitUntil(activity::isFinishing);

        // The winner is u1, asha, the sole leader after the edit, not the tied entry picked before
        // editing.
        assertEquals("u1", server.store.find("challenges", "c3").get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoTournamentPoolViewerRanksThePoints() throws Exception {
        // As DTT4MatchesFragment's "View Score" starts it: the same extras as the real pool viewer.
        Bundle extras = poolExtras("{'matchId':'m1','playerId':'u1','d103ScoreCard':{'points':7.0}},"
                + "{'matchId':'m2','playerId':'u2','d103ScoreCard':{'points':9.5}}");
        ActivityController<DViewTT4D103ScoreActivity> controller =
                Robolectric.buildActivity(DViewTT4D103ScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._d103RecycleView;
        // Two players give two rows, with no header row.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        // bina's 9.5 tops the list although m2 comes after m1, so the rows are ranked by points,
        // highest first.
        assertEquals("9.5", ((EditText) list.getChildAt(0).findViewById(R.id.points)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoTournamentPoolViewerRanksThePointsAroundAnUnscoredPlayer() throws Exception {
        // u3 has no score card, is not in the users extra, and sits between the two scored
        // players.
        Bundle extras = poolExtras("{'matchId':'m1','playerId':'u1','d103ScoreCard':{'points':7.0}},"
                + "{'matchId':'m3','playerId':'u3'},{'matchId':'m2','playerId':'u2','d103ScoreCard':{'points':9.5}}");
        ActivityController<DViewTT4D103ScoreActivity> controller =
                Robolectric.buildActivity(DViewTT4D103ScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._d103RecycleView;
        // The unscored player still gets a row, three in all.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 3; });

        // 9.5 still ranks first with the unscored entry in the middle of the input.
        assertEquals("9.5", ((EditText) list.getChildAt(0).findViewById(R.id.points)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsThePoints() throws Exception {
        // Stored order is u1 with 7.0, then u2 with 9.5.
        server.store.put("challengeScores", "c3|c3", json("{'challengeId':'c3','matchId':'c3','d103ScoreCard':{"
                + "'scoreCardD103s':[{'userId':'u1','points':7.0},{'userId':'u2','points':9.5}]}}"));
        Intent intent = new Intent().putExtra("challengeId", "c3").putExtra("matchId", "c3");
        ActivityController<ViewD103Activity> controller = Robolectric.buildActivity(ViewD103Activity.class, intent).setup();
        RecyclerView list = controller.get()._d103RecycleView;
        waitUntil(() -> list.getAdapter() != null);
        layOut(list);

        // 9.5 shows at child 1, after u1's 7.0, whereas the pool viewers put it at child 0.
        assertEquals("9.5", ((EditText) list.getChildAt(1).findViewById(R.id.points)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** As TT4MatchesFragment starts the pool's screens: the tournament, players and the organised pools. */
    private static Bundle poolExtras(String pool) {
        Bundle extras = new Bundle();
        // Tournament t3 with category D103. The pool below carries no attempts count, unlike the
        // D101 pool.
        extras.putString("tournament", "{'tournamentId':'t3','tournamentMode':'buddy','categoryId':'D103'}".replace('\'', '"'));
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        // The caller's match objects are spliced into pool p1's matchesList.
        extras.putString("tt4Matches", ("{'tt4Matches':[{'poolId':'p1','poolNo':1,'matchesList':[" + pool + "]}]}").replace('\'', '"'));
        extras.putInt("matchType", -2);
        extras.putString("poolId", "p1");
        extras.putInt("poolNo", 1);
        return extras;
    }

    @Test
    public void scorerEntersATournamentPlayersPointsAndThePoolIsSaved() throws Exception {
        // Seeds tournament t3 with both players accepted, alongside the extras.
        server.store.put("tournaments", "t3", json("{'tournamentId':'t3','tournamentMode':'buddy','categoryId':'D103','accepted':['u1','u2']}"));
        Bundle extras = poolExtras("{'matchId':'m1','playerId':'u1'},{'matchId':'m2','playerId':'u2'}");
        ActivityController<UpdateTT4D103ScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT4D103ScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._d103RecycleView;
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        list.getChildAt(0).findViewById(R.id.points).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.point)).setText("11");
        dialog.getCustomView().findViewById(R.id.Ok).performClick();
        // Pool scores land in table tt4 under the tournament id t3, and the record's appearance
        // marks the save.
        waitUntil(() -> server.store.find("tt4", "t3") != null);

        String saved = server.store.find("tt4", "t3").toString();
        // The entered text "11" is stored as the double 11.0.
        assertTrue(saved, saved.contains("\"points\":11.0"));
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentPoolViewerRanksThePoints() throws Exception {
        // The pool's scorer is streaming: its broadcast is kept under the pool id.
        server.router.get("broadcasts/update-broadcast").handle(json("{'broadcast':{'broadcastId':'p1','isLive':true}}"));
        Bundle extras = poolExtras("{'matchId':'m1','playerId':'u1','d103ScoreCard':{'points':7.0}},"
                + "{'matchId':'m2','playerId':'u2','d103ScoreCard':{'points':9.5}}");
        ActivityController<ViewTT4D103ScoreActivity> controller =
                Robolectric.buildActivity(ViewTT4D103ScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._d103RecycleView;
        // Two rows for two players, with no header.
        waitUntil(() -> { layOut(list); return list.getChildCount() == 2; });

        assertEquals("9.5", ((EditText) list.getChildAt(0).findViewById(R.id.points)).getText().toString());
        // Row 0 is bina, the 9.5 scorer; her name is trimmed and lower-cased before the
        // comparison.
        assertEquals("bina", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString().trim().toLowerCase());
        // With the p1 broadcast marked live, the error layout is hidden and the surface container
        // is shown.
        assertEquals(android.view.View.GONE, controller.get().errorLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, controller.get().surfaceContainer.getVisibility());
        controller.pause().stop().destroy();
    }
}
