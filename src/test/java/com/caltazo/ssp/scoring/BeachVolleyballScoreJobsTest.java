/*
 * Drives the beach volleyball score screens under Robolectric against a local ApiServer that is
 * started for each test, seeded with teams t1 and t2, and stopped afterwards. Each test stores
 * challenges, tournaments, fixtures or score cards in the server's store, keyed as "id|matchId"
 * for scores. It then builds the screen with the extras its caller passes and waits for the
 * server's replies. Viewer tests check the bound totals and labels. Update tests tap set rows and
 * read the saved card back through set1Points or storedSet1. Some tests replace a route with a
 * handler that throws a 500, so that a single read or save fails. Every test pauses, stops and
 * destroys its controller before the server is stopped.
 */
package com.caltazo.ssp.scoring;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BeachVolleyballScoreActivity;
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

import java.util.function.Supplier;

import local.api.ApiServer;
import local.api.Router;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Beach volleyball scoring jobs through their own screens against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class BeachVolleyballScoreJobsTest {
    /**
     * A score card fragment without outer braces, spliced into score objects. It describes set 3
     * of 3: t1 has won sets 1 and 2 and is the winner, t2 has won none, and round 1 stands at
     * 25-20. The viewers' expected totals, "2" and "0", match the lengths of the two setsWon
     * arrays.
     */
    private static final String CARD = "'d107BeachVolleyballScoreCard':{'setNo':3,'noOfSets':3,"
            + "'byBeachVolleyballScoreCard':{'teamId':'t1','setsWon':[1,2],'winner':true},"
            + "'toBeachVolleyballScoreCard':{'teamId':'t2','setsWon':[],'winner':false},"
            + "'rounds':[{'position':1,'challengedById':'t1','challengedByPoints':25,'challengedToId':'t2','challengedToPoints':20}]}";
    /**
     * A fresh server for each test, assigned in startServer and stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // Started with 0 as its port argument, before any activity is built.
        server = ApiServer.start(0);
        // The app finds the server through this system property, so it has to be set before any
        // screen is built.
        System.setProperty("ssp.api.url", server.baseUrl());
        // Both teams are stored so that team lookups by teamId resolve. Their empty teamMembers
        // lists keep member lookups out of play.
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':[]}"));
    }

    @After
    public void stopServer() {
        // Runs after each test's controller has already been destroyed.
        server.stop();
    }

    @Test
    public void challengeViewerShowsTheSetsWon() throws Exception {
        // A team challenge between t1 and t2.
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'team','sportsName':'Beach Volleyball','accepted':['t1','t2']}"));
        // The score key is "c1|c1" because the viewer reads the challenge score with matchId equal
        // to challengeId.
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1'," + CARD + "}"));
        // The challenge's scorer is streaming: its broadcast is kept under the challenge id.
        server.router.get("broadcasts/update-broadcast").handle(json("{'broadcast':{'broadcastId':'c1','isLive':true}}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        // setup() drives the activity through create, start and resume, so the score request is
        // already under way when it returns.
        ActivityController<ViewD107BeachVolleyballScoreActivity> controller =
                Robolectric.buildActivity(ViewD107BeachVolleyballScoreActivity.class, intent).setup();
        ViewD107BeachVolleyballScoreActivity activity = controller.get();
        // The totals are filled in only once the score reply arrives, so the asserts wait for a
        // non-empty left total.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        // "2" is the count of t1's setsWon entries [1,2], not its round points.
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        // The label carries a leading space, coming from the card's winner flag on the by side.
        assertEquals(" (Winner)", activity._teamLeftActionLabel.getText().toString());
        // The error layout stays hidden because both the score and the teams were found.
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        // The player container check relies on the live broadcast stored for c1 above.
        assertEquals(View.VISIBLE, activity.playerContainer.getVisibility());
        // The controller is torn down in lifecycle order before the server stops.
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheSetsWon() throws Exception {
        server.store.put("tournaments", "tr1", json("{'tournamentId':'tr1','sportsName':'Beach Volleyball','accepted':['t1','t2']}"));
        // A tournament score is keyed "tournamentId|matchId", here "tr1|m1".
        server.store.put("tournamentScores", "tr1|m1", json("{'tournamentId':'tr1','matchId':'m1'," + CARD + "}"));

        // As the tournament feed's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<ViewTT1D107BeachVolleyballScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D107BeachVolleyballScoreActivity.class, intent).setup();
        ViewTT1D107BeachVolleyballScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("2", activity._teamLeftTotal.getText().toString());
        // "0" comes from t2's empty setsWon array.
        assertEquals("0", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }
    /**
     * Reads set 1's left points from a stored score: it returns challengedByPoints of the round
     * whose position is 1. It returns -1 when the score is null, has no rounds, or has no
     * position-1 round; the CARD score, for example, yields 25.
     */
    private static int set1Points(JsonObject score) {
        // The -1 result lets waitUntil callers tell "nothing saved yet" apart from a saved 0.
        if (score == null || !score.getAsJsonObject("d107BeachVolleyballScoreCard").has("rounds")) return -1;
        for (JsonElement r : score.getAsJsonObject("d107BeachVolleyballScoreCard").getAsJsonArray("rounds")) {
            // The first round found with position 1 decides the result.
            if (r.getAsJsonObject().get("position").getAsInt() == 1) return r.getAsJsonObject().get("challengedByPoints").getAsInt();
        }
        return -1;
    }

    @Test
    public void aPointIsSavedWithTheChallengeScore() throws Exception {
        // The same JSON is both stored and deserialised into a Challenge, so the screen and the
        // server agree on c9.
        JsonObject c = json("{'challengeId':'c9','challengeType':'team','sportsName':'Beach Volleyball','accepted':['t1','t2']}");
        server.store.put("challenges", "c9", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        // The user list is empty because this is a team challenge, and only teams are resolved.
        extras.putString("users", "[]");
        // The teams extra is a JSON array built from the two stored team objects.
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        ActivityController<UpdateD107BeachVolleyballScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107BeachVolleyballScoreActivity.class, new Intent().putExtras(extras)).setup();
        // The screen opens the sets dialog once its first load finds no score; scoreTheFirstPoint
        // needs that dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The challenge score is read back from the store under "c9|c9".
        scoreTheFirstPoint(controller.get()._volleyballRecycleView, () -> server.store.find("challengeScores", "c9|c9"));

        // One tap on the left action gives set 1 exactly one point.
        assertEquals(1, set1Points(server.store.find("challengeScores", "c9|c9")));
        controller.pause().stop().destroy();
    }

    /** Picks 3 sets in the dialog the screen opens, then scores the first set's first point for the left team. */
    private static void scoreTheFirstPoint(RecyclerView list, Supplier<JsonObject> score) throws InterruptedException {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();   // 3 sets
        // Confirming the sets makes the screen save a zeroed card. Waiting for set 1 to read 0
        // makes sure the tap lands on a saved card rather than racing that save.
        waitUntil(() -> set1Points(score.get()) == 0);
        // Row 0 is the header, so at least two rows are needed before row 1, set 1, exists.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Creating and binding a holder by hand gives the row the adapter's click handlers without
        // measuring or laying out the RecyclerView.
        RecyclerView.Adapter adapter = list.getAdapter();              // the first set's row, as the list binds it
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        // The left action adds one point for the by side in this set.
        row.itemView.findViewById(R.id.teamLeftAction).performClick();
        // Returns only after the point has reached the server's store.
        waitUntil(() -> set1Points(score.get()) == 1);
    }

    @Test
    public void aPointIsSavedWithTheTournamentScore() throws Exception {
        server.store.put("tournaments", "tr2", json("{'tournamentId':'tr2','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Beach Volleyball','createdBy':'u1','accepted':['t1','t2']}"));
        // A type-1 fixture with a single pair, pairId 1, matchId m2, between t1 and t2; the scorer
        // takes its teams from this pair.
        server.store.put("fixtures", "tr2", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m2','firstId':'t1','secondId':'t2'}]}]}}"));

        // As FixtureFragment's "Update Score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("pairId", 1).putExtra("tournamentId", "tr2");
        // The extras mirror FixtureFragment's: matchId m2, pairId 1 and tournamentId tr2.
        ActivityController<UpdateTT1D107BeachVolleyballScoreActivity> controller = Robolectric.buildActivity(UpdateTT1D107BeachVolleyballScoreActivity.class, intent).setup();
        // Lets the scorer's pending replies be handled so that its sets dialog is open before it
        // is read.
        repliesHandled();
        scoreTheFirstPoint(controller.get()._volleyballRecycleView, () -> server.store.find("tournamentScores", "tr2|m2"));

        // The by side is t1 because the fixture pair lists t1 as firstId.
        assertEquals("t1", server.store.find("tournamentScores", "tr2|m2").getAsJsonObject("d107BeachVolleyballScoreCard")
                .getAsJsonObject("byBeachVolleyballScoreCard").get("teamId").getAsString());
        assertEquals(1, set1Points(server.store.find("tournamentScores", "tr2|m2")));
        controller.pause().stop().destroy();
    }

    /** Opens the tournament scorer for fixture m3 of tr3, as FixtureFragment's "Update Score" starts it. */
    private ActivityController<UpdateTT1D107BeachVolleyballScoreActivity> openTournamentScorer() throws InterruptedException {
        // Shared by the tr3 tests. No score is stored here, so a test that needs one stores it
        // before calling.
        server.store.put("tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Beach Volleyball','createdBy':'u1','accepted':['t1','t2']}"));
        server.store.put("fixtures", "tr3", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m3','firstId':'t1','secondId':'t2'}]}]}}"));
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("pairId", 1).putExtra("tournamentId", "tr3");
        ActivityController<UpdateTT1D107BeachVolleyballScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107BeachVolleyballScoreActivity.class, intent).setup();
        // Returns only after the first replies are handled, so callers can inspect dialogs and
        // rows right away.
        repliesHandled();
        return controller;
    }

    /** The row of set n, as the list binds it. */
    private static RecyclerView.ViewHolder setRow(RecyclerView list, int n) {
        // Like the binding in scoreTheFirstPoint, this builds and binds row n without a layout
        // pass. Row 0 is the header and n is the set number.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(n));
        adapter.bindViewHolder(row, n);
        return row;
    }

    @Test
    public void aFailedFirstLoadDoesNotAskForTheSetsAgain() throws Exception {
        // A stored score exists, but the read route below fails, so the screen never sees it.
        server.store.put("tournamentScores", "tr3|m3", json("{'tournamentId':'tr3','matchId':'m3'," + CARD + "}"));
        // Replaces the score read with a handler that throws a 500 for every request.
        server.router.add("tournaments/get-score", d -> { throw Router.fail(500, "Internal Server Error", "score not read"); });
        ActivityController<UpdateTT1D107BeachVolleyballScoreActivity> controller = openTournamentScorer();

        // A sets dialog here would, once confirmed, save zeroed sets over the stored score.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was ever created or one was created and then dismissed.
        assertTrue(dialog == null || !dialog.isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedPointLeavesScoringOpen() throws Exception {
        // No score is stored for tr3|m3, so the scorer opens the sets dialog.
        ActivityController<UpdateTT1D107BeachVolleyballScoreActivity> controller = openTournamentScorer();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();   // 3 sets
        // Waits until the zeroed card from the sets choice is saved; only later saves are made to
        // fail.
        waitUntil(() -> set1Points(server.store.find("tournamentScores", "tr3|m3")) == 0);
        // The row is bound before the save route is replaced, so it reflects the state after the
        // successful save.
        RecyclerView.ViewHolder row = setRow(controller.get()._volleyballRecycleView, 1);
        // From here on, every score save answers with a 500.
        server.router.add("tournaments/score", d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });
        row.itemView.findViewById(R.id.teamLeftAction).performClick();
        repliesHandled();

        // After the refused save the left action must still be enabled, so scoring can go on.
        assertTrue(row.itemView.findViewById(R.id.teamLeftAction).isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void cancellingUndoAtANewSetKeepsScoringInThatSet() throws Exception {
        // Set 1 won 21-10 with its last stroke still undoable, set 2 about to start.
        server.store.put("tournamentScores", "tr3|m3", json("{'tournamentId':'tr3','matchId':'m3','d107BeachVolleyballScoreCard':"
                + "{'setNo':2,'noOfSets':3,'strokeNo':1,'byBeachVolleyballScoreCard':{'teamId':'t1','setsWon':[1]},"
                + "'toBeachVolleyballScoreCard':{'teamId':'t2'},'rounds':[{'position':0,'tableHeader':true},"
                + "{'position':1,'challengedById':'t1','challengedByPoints':21,'challengedToId':'t2','challengedToPoints':10,"
                + "'toUndoList':[{'strokeNo':1,'points':1,'type':'challengedBy'}]},"
                + "{'position':2,'challengedById':'t1','challengedByPoints':0,'challengedToId':'t2','challengedToPoints':0},"
                + "{'position':3,'challengedById':'t1','challengedByPoints':0,'challengedToId':'t2','challengedToPoints':0}]}}"));
        // No failing routes are installed, so the stored card with its undoable set 1 stroke is
        // loaded as is.
        ActivityController<UpdateTT1D107BeachVolleyballScoreActivity> controller = openTournamentScorer();
        UpdateTT1D107BeachVolleyballScoreActivity activity = controller.get();

        // At the start of set 2 the undo offers set 1's last stroke, strokeNo 1.
        activity._undoAction.performClick();
        // Waits for the undo prompt's replies; the NEGATIVE button on the next line then declines
        // the undo.
        repliesHandled();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Set 2 is row 2, because row 0 is the header.
        setRow(activity._volleyballRecycleView, 2).itemView.findViewById(R.id.teamLeftAction).performClick();
        repliesHandled();

        // Stays -1 if no round with position 2 is stored.
        int set2Points = -1;
        for (JsonElement r : server.store.find("tournamentScores", "tr3|m3").getAsJsonObject("d107BeachVolleyballScoreCard").getAsJsonArray("rounds")) {
            if (r.getAsJsonObject().get("position").getAsInt() == 2) set2Points = r.getAsJsonObject().get("challengedByPoints").getAsInt();
        }
        // The point went to set 2, so declining the undo did not move scoring back to set 1.
        assertEquals(1, set2Points);
        controller.pause().stop().destroy();
    }

    /** Stores league match m5 of tr5 with the given score card and opens its scorer, as TT2MatchesFragment's "Update Score" starts it. */
    private ActivityController<UpdateTT23D107BeachVolleyballScoreActivity> openLeagueScorer(String card) throws InterruptedException {
        // A league tournament (tournamentType 2) whose winnerPoints and createdBy values are
        // stored as given.
        server.store.put("tournaments", "tr5", json("{'tournamentId':'tr5','tournamentType':2,'tournamentMode':'team','createdBy':'u9',"
                + "'categoryId':'D107','sportsName':'Beach Volleyball','accepted':['t1','t2'],'winnerPoints':2}"));
        // The match list lives in the "tt23" collection under the tournament id, with m5 between
        // t1 and t2.
        server.store.put("tt23", "tr5", json("{'ttType':2,'tt2Matches':[{'matchId':'m5','firstId':'t1','secondId':'t2'}]}"));
        // The card passed in becomes the score's d107BeachVolleyballScoreCard as is.
        server.store.put("tournamentScores", "tr5|m5", json("{'tournamentId':'tr5','matchId':'m5','d107BeachVolleyballScoreCard':" + card + "}"));
        // The extras mirror TT2MatchesFragment's, including ttType 2 and formatType -1.
        Intent intent = new Intent().putExtra("matchId", "m5").putExtra("tournamentId", "tr5").putExtra("ttType", 2).putExtra("formatType", -1);
        ActivityController<UpdateTT23D107BeachVolleyballScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT23D107BeachVolleyballScoreActivity.class, intent).setup();
        // Returns after the first replies are handled, with the card already bound.
        repliesHandled();
        return controller;
    }

    /** Set 1 of the stored match m5. */
    private JsonObject storedSet1() {
        // Returns null when no round with position 1 is stored.
        for (JsonElement r : server.store.find("tournamentScores", "tr5|m5").getAsJsonObject("d107BeachVolleyballScoreCard").getAsJsonArray("rounds")) {
            if (r.getAsJsonObject().get("position").getAsInt() == 1) return r.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void editingTheSetWinnerLeavesTheSetWithoutAWinner() throws Exception {
        // Set 1 at 20-10.
        ActivityController<UpdateTT23D107BeachVolleyballScoreActivity> controller = openLeagueScorer("{'setNo':1,'noOfSets':3,'strokeNo':30,"
                + "'byBeachVolleyballScoreCard':{'teamId':'t1'},'toBeachVolleyballScoreCard':{'teamId':'t2'},'rounds':[{'position':0,'tableHeader':true},"
                + "{'position':1,'challengedById':'t1','challengedByPoints':20,'challengedToId':'t2','challengedToPoints':10},"
                + "{'position':2,'challengedById':'t1','challengedToId':'t2'},{'position':3,'challengedById':'t1','challengedToId':'t2'}]}");
        // Row 1 is set 1, bound at 20-10.
        RecyclerView.ViewHolder row = setRow(controller.get()._volleyballRecycleView, 1);
        row.itemView.findViewById(R.id.teamLeftAction).performClick();                        // 21-10: the set winner dialog
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.edit).performClick();
        row.itemView.findViewById(R.id.teamRightAction).performClick();                       // 20-11 is saved
        repliesHandled();

        // The stored 20-11 shows that edit withdrew the 21st left point before the right side
        // scored.
        assertEquals(11, storedSet1().get("challengedToPoints").getAsInt());
        // An absent winnerId and a JSON null winnerId both count as "no winner".
        assertTrue(!storedSet1().has("winnerId") || storedSet1().get("winnerId").isJsonNull());
        controller.pause().stop().destroy();
    }

    @Test
    public void undoingTheSetPointLeavesTheSetWithoutAWinner() throws Exception {
        // Set 1 won 21-10 by its last stroke, set 2 about to start.
        ActivityController<UpdateTT23D107BeachVolleyballScoreActivity> controller = openLeagueScorer("{'setNo':2,'noOfSets':3,'strokeNo':31,"
                + "'byBeachVolleyballScoreCard':{'teamId':'t1','setsWon':[1]},'toBeachVolleyballScoreCard':{'teamId':'t2'},'rounds':[{'position':0,'tableHeader':true},"
                + "{'position':1,'challengedById':'t1','challengedByPoints':21,'challengedToId':'t2','challengedToPoints':10,'winnerId':'t1','saved':true,"
                + "'toUndoList':[{'strokeNo':31,'points':1,'type':'challengedBy'}]},"
                + "{'position':2,'challengedById':'t1','challengedToId':'t2'},{'position':3,'challengedById':'t1','challengedToId':'t2'}]}");
        controller.get()._undoAction.performClick();                                          // set 2 has no points: set 1's last is offered
        // Waits for the undo prompt; POSITIVE on the next line accepts it.
        repliesHandled();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();

        // Undoing the one-point stroke from toUndoList takes the left side from 21 back to 20.
        assertEquals(20, storedSet1().get("challengedByPoints").getAsInt());
        // With the set point gone, set 1's stored winnerId must be cleared as well.
        assertTrue(!storedSet1().has("winnerId") || storedSet1().get("winnerId").isJsonNull());
        controller.pause().stop().destroy();
    }
}
