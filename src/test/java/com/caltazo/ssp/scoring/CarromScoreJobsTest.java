/*
 * Drives the carrom score screens under Robolectric against a local ApiServer seeded with users u1
 * and u2: challenge and tournament viewers, their demo variants, and the update screens. Demo
 * screens read "demo-" collections for challenges, challenge scores, tournaments and fixtures, but
 * the demo tournament tests still store match scores under "tournamentScores". The update tests
 * follow one path: store the data, build the screen with its caller's extras, wait for the
 * replies, then tap end-event or add-board and read the result back from the store.
 * addBoardAndScoreThree, tournamentFinalScorer and finalScoresThreeOnANewBoard share that
 * add-board path across challenges and finals. Some tests wrap, replace or remove a route to make
 * the server leave out a field or fail a read.
 */
package com.caltazo.ssp.scoring;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CarromScoreActivity;

import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CarromScoreActivity;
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

import java.util.function.Supplier;


import local.api.ApiServer;
import local.api.Router;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Carrom jobs: scoring a carrom challenge, following it, scoring a tournament match
 * and following it, through their own screens against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CarromScoreJobsTest {
    /**
     * A complete score object. The left side u1 has 2 points and is the winner, the right side u2
     * has 1, and the boards list holds the header row plus one board at 2-1. Tests parse it afresh
     * with json(CARD) before adding ids, so each test gets its own object.
     */
    private static final String CARD = "{'d107CarromScoreCard':{'byCarromScoreCard':{'id':'u1','totalPoints':2,'winner':true},"
            + "'toCarromScoreCard':{'id':'u2','totalPoints':1},'boardNo':2,'boards':[{'position':0,'tableHeader':true},"
            + "{'position':1,'challengedByPoints':2,'challengedToPoints':1}]}}";
    /**
     * A fresh server for each test, assigned in startServer.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // Must be set before any screen is built, because the app reads the server address from
        // this property.
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Names are stored in lower case; the viewers show them title-cased, as the "Ana Ivo" and
        // "Mia Lee" checks expect.
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'ana ivo'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'mia lee'}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void challengeViewerShowsTheStoredBoards() throws Exception {
        // The demo challenge viewer reads from "demo-challenges", not "challenges".
        server.store.put("demo-challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Carrom','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        // Keyed "c1|c1" because the challenge viewer uses the challenge id as the match id.
        server.store.put("demo-challengeScores", "c1|c1", score);

        // As DChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<DViewD107CarromScoreActivity> controller =
                Robolectric.buildActivity(DViewD107CarromScoreActivity.class, intent).setup();
        DViewD107CarromScoreActivity activity = controller.get();
        // The totals are bound only after the score reply arrives.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        // For carrom the label reads "Winner", with no leading space.
        assertEquals("Winner", activity._teamLeftActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void endingTheChallengeEndsTheRealChallenge() throws Exception {
        JsonObject c = json("{'challengeId':'c3','challengeType':'buddy','sportsName':'Carrom Board','accepted':['u1','u2']}");
        server.store.put("challenges", "c3", c);
        // The score has no boards, only totals of 12 and 29, so ending the challenge has to work
        // from totals alone.
        server.store.put("challengeScores", "c3|c3", json("{'challengeId':'c3','matchId':'c3','d107CarromScoreCard':{"
                + "'byCarromScoreCard':{'id':'u1','totalPoints':12},'toCarromScoreCard':{'id':'u2','totalPoints':29},'boardNo':0,'boards':[]}}"));
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        // The users extra is a JSON array of the two stored user objects; teams is empty for a
        // buddy challenge.
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107CarromScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107CarromScoreActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107CarromScoreActivity activity = controller.get();
        // Waits for the stored totals rather than for any text, so the end dialog sees u2 at 29.
        waitUntil(() -> "29".equals(activity._teamRightTotal.getText().toString()));
        activity._endEvent.performClick();                              // mia lee has 29: confirm her as winner
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The screen closes itself once the end has been saved.
        waitUntil(activity::isFinishing);

        // The challenge itself is marked ended, with u2 as the winner, not just its score.
        assertEquals("ended", server.store.find("challenges", "c3").get("challengeAction").getAsString());
        assertEquals("u2", server.store.find("challenges", "c3").get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theTournamentFinalEndsWithItsWinner() throws Exception {
        server.store.put("tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Carrom Board','createdBy':'u1','accepted':['u1','u2']}"));
        // A type-2 fixture holding only a final match m3 between u1 and u2.
        server.store.put("fixtures", "tr3", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m3','firstId':'u1','secondId':'u2'}}}"));
        // The left side u1 leads 29-12, so u1 is offered as the winner.
        server.store.put("tournamentScores", "tr3|m3", json("{'tournamentId':'tr3','matchId':'m3','d107CarromScoreCard':{"
                + "'byCarromScoreCard':{'id':'u1','totalPoints':29},'toCarromScoreCard':{'id':'u2','totalPoints':12},'boardNo':0,'boards':[]}}"));

        // As FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("tournamentId", "tr3");
        ActivityController<UpdateTT1D107CarromScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107CarromScoreActivity.class, intent).setup();
        UpdateTT1D107CarromScoreActivity activity = controller.get();
        waitUntil(() -> "29".equals(activity._teamLeftTotal.getText().toString()));
        activity._endEvent.performClick();                              // ana ivo has 29: confirm her as winner
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(activity::isFinishing);

        // Ending the final writes the winner into the fixture's finalMatch and into the tournament
        // record.
        assertEquals("u1", server.store.find("fixtures", "tr3").getAsJsonObject("fixtureType2").getAsJsonObject("finalMatch")
                .get("winnerId").getAsString());
        assertEquals("u1", server.store.find("tournaments", "tr3").get("tournamentWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theDemoFinalSavesItsWinnerIntoTheFixture() throws Exception {
        server.store.put("demo-tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Carrom Board','createdBy':'u1','accepted':['u1','u2']}"));
        // The demo tournament and fixture live in "demo-" collections, while the score stays in
        // "tournamentScores".
        server.store.put("demo-fixtures", "tr3", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m3','firstId':'u1','secondId':'u2'}}}"));
        server.store.put("tournamentScores", "tr3|m3", json("{'tournamentId':'tr3','matchId':'m3','d107CarromScoreCard':{'boardNo':1,"
                + "'byCarromScoreCard':{'id':'u1','totalPoints':29},'toCarromScoreCard':{'id':'u2','totalPoints':0},"
                + "'boards':[{'position':0,'tableHeader':true},{'position':1,'challengedByPoints':29,'saved':true}]}}"));

        // As the demo FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("tournamentId", "tr3");
        ActivityController<DUpdateTT1D107CarromScoreActivity> controller =
                Robolectric.buildActivity(DUpdateTT1D107CarromScoreActivity.class, intent).setup();
        // Lets the load finish before the end button is tapped.
        repliesHandled();
        controller.get()._endEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(() -> controller.get().isFinishing());

        // The demo final's winner is written into "demo-fixtures", and the real "fixtures"
        // collection is left out.
        assertEquals("u1", server.store.find("demo-fixtures", "tr3").getAsJsonObject("fixtureType2")
                .getAsJsonObject("finalMatch").get("winnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheStoredBoards() throws Exception {
        // A minimal demo tournament: the viewer needs only its mode and accepted players.
        server.store.put("demo-tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr1");
        score.addProperty("matchId", "m1");
        server.store.put("tournamentScores", "tr1|m1", score);

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107CarromScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107CarromScoreActivity.class, intent).setup();
        DViewTT1D107CarromScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        // The right name comes from user u2's stored name, title-cased.
        assertEquals("Mia Lee", activity._teamNameRight.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsAScoreWithoutBoards() throws Exception {
        server.store.put("demo-tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        // The card has no boards array at all, only totals and boardNo 0.
        server.store.put("tournamentScores", "tr1|m1", json("{'tournamentId':'tr1','matchId':'m1','d107CarromScoreCard':{"
                + "'byCarromScoreCard':{'id':'u1','totalPoints':2},'toCarromScoreCard':{'id':'u2','totalPoints':1},'boardNo':0}}"));

        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107CarromScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107CarromScoreActivity.class, intent).setup();
        DViewTT1D107CarromScoreActivity activity = controller.get();
        // Waits on the right total, since there are no boards to show.
        waitUntil(() -> activity._teamRightTotal.getText().length() > 0);

        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsAScoreWithAnUnknownRightPlayer() throws Exception {
        server.store.put("demo-tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        // Points the right side at u9, who is not in the users store.
        score.getAsJsonObject("d107CarromScoreCard").getAsJsonObject("toCarromScoreCard").addProperty("id", "u9");
        score.addProperty("tournamentId", "tr1");
        score.addProperty("matchId", "m1");
        server.store.put("tournamentScores", "tr1|m1", score);

        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107CarromScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107CarromScoreActivity.class, intent).setup();
        DViewTT1D107CarromScoreActivity activity = controller.get();
        // The screen still binds the totals even though the right player cannot be found.
        waitUntil(() -> activity._teamRightTotal.getText().length() > 0);
        // Runs the main looper's posted work so that the board list's header binding happens
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle();                        // the board list binds its header

        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    /** The left side's total in the stored score, -1 while there is none. */
    private static int leftTotal(JsonObject score) {
        // Returns -1 for a null score or one without a carrom card, so waits can tell "not saved
        // yet" from a saved 0.
        return score == null || !score.has("d107CarromScoreCard") ? -1
                : score.getAsJsonObject("d107CarromScoreCard").getAsJsonObject("byCarromScoreCard").get("totalPoints").getAsInt();
    }

    /** Once the empty card is saved: adds board 1, gives the left side 3 points on it and saves the board. */
    private static void addBoardAndScoreThree(View addBoard, RecyclerView boards, Supplier<JsonObject> stored) throws Exception {
        // Waits until the empty card with a left total of 0 is saved and the board list has its
        // adapter.
        waitUntil(() -> leftTotal(stored.get()) == 0 && boards.getAdapter() != null);
        // Adds board 1 as row 1, under the header.
        addBoard.performClick();
        waitUntil(() -> {                                  // board 1 laid out beside the header
            // Each poll scrolls to row 1, then measures and lays out the list at a fixed size,
            // because under Robolectric the RecyclerView only creates holders during layout.
            boards.scrollToPosition(1);
            // The 8000 width gives a wide board row room to lay out fully.
            boards.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            boards.layout(0, 0, 8000, 1920);
            // Row 1 has a holder only once the adapter has the new board and a layout pass has
            // placed it.
            return boards.findViewHolderForAdapterPosition(1) != null;
        });
        // Tapping the left score cell of board 1 opens the points picker.
        boards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.team1Score).performClick();
        // The picker is kept so that the wait below can spot the next dialog as a different one.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((MaterialDialog) picker).getCustomView().findViewById(R.id.three).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != picker);          // "Saving record will update the score..."
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Returns once the left total stored on the server reads 3.
        waitUntil(() -> leftTotal(stored.get()) == 3);
    }

    @Test
    public void aBoardIsSavedWithTheChallengeScore() throws Exception {
        JsonObject c = json("{'challengeId':'c2','challengeType':'buddy','sportsName':'Carrom Board','accepted':['u1','u2']}");
        server.store.put("challenges", "c2", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        // The same JSON is stored and passed as the challenge extra, so both sides agree on c2.
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107CarromScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107CarromScoreActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107CarromScoreActivity activity = controller.get();
        // Lets the first load save the empty card before the add-board steps start.
        repliesHandled();
        addBoardAndScoreThree(activity._addBoard, activity._carromRecycleView, () -> server.store.find("challengeScores", "c2|c2"));

        // The screen's total shows 3 as well, not only the stored card.
        assertEquals("3", activity._teamLeftTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * The scorer of tournament final u1 v u2, started as FixtureFragment's final "Update Score" starts it:
     * matchId and tournamentId (no pairId).
     */
    private ActivityController<UpdateTT1D107CarromScoreActivity> tournamentFinalScorer(String tournamentId, String matchId) {
        // The tournament id is spliced into both records, so each caller gets its own tournament
        // and final.
        server.store.put("tournaments", tournamentId, json("{'tournamentId':'" + tournamentId + "','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Carrom Board','createdBy':'u1','accepted':['u1','u2']}"));
        // The final match uses the given matchId with u1 as firstId, so u1 is the left side.
        server.store.put("fixtures", tournamentId, json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'" + matchId + "','firstId':'u1','secondId':'u2'}}}"));
        Intent intent = new Intent().putExtra("matchId", matchId).putExtra("tournamentId", tournamentId);
        // Returns without waiting. No score is stored here, so unless the caller stored one first,
        // the scorer starts from an empty card.
        return Robolectric.buildActivity(UpdateTT1D107CarromScoreActivity.class, intent).setup();
    }

    /** Opens the final's scorer, adds a board, scores 3 for u1, and checks that u1's total then reads 3. */
    private void finalScoresThreeOnANewBoard(String tournamentId, String matchId) throws Exception {
        ActivityController<UpdateTT1D107CarromScoreActivity> controller = tournamentFinalScorer(tournamentId, matchId);
        UpdateTT1D107CarromScoreActivity activity = controller.get();
        // Lets the empty card be saved first; addBoardAndScoreThree waits for a left total of 0
        // before it adds a board.
        repliesHandled();
        addBoardAndScoreThree(activity._addBoard, activity._carromRecycleView,
                () -> server.store.find("tournamentScores", tournamentId + "|" + matchId));

        assertEquals("3", activity._teamLeftTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aBoardIsSavedWithTheTournamentFinalScore() throws Exception {
        // The plain case: the server replies with a null score for a match that has none.
        finalScoresThreeOnANewBoard("tr2", "m2");
    }

    @Test
    public void aTournamentMatchWhoseReplyLeavesOutTheScoreGetsANewScoreCard() throws Exception {
        // Keeps the original handler so the wrapper can reuse its reply.
        Router.Handler read = server.router.get("tournaments/get-score");
        server.router.add("tournaments/get-score", d -> {                // a server that leaves out empty fields
            JsonObject out = read.handle(d).getAsJsonObject();
            // Drops "score" when it is JSON null, so the reply leaves the key out instead of
            // sending null.
            if (out.get("score").isJsonNull()) out.remove("score");
            return out;
        });
        // The scorer must still create a new card and save board 1 with 3 points.
        finalScoresThreeOnANewBoard("tr4", "m4");
    }

    @Test
    public void aStoredTournamentScoreWithoutBoardsAddsBoardOneUnderTheHeader() throws Exception {
        // A stored card with zero totals, boardNo 0 and no boards array.
        server.store.put("tournamentScores", "tr5|m5", json("{'tournamentId':'tr5','matchId':'m5','d107CarromScoreCard':{"
                + "'byCarromScoreCard':{'id':'u1','totalPoints':0},'toCarromScoreCard':{'id':'u2','totalPoints':0},'boardNo':0}}"));
        ActivityController<UpdateTT1D107CarromScoreActivity> controller = tournamentFinalScorer("tr5", "m5");
        UpdateTT1D107CarromScoreActivity activity = controller.get();
        RecyclerView boards = activity._carromRecycleView;
        // Waits for the adapter and the zero total, so the card is bound before a board is added.
        waitUntil(() -> boards.getAdapter() != null && "0".equals(activity._teamLeftTotal.getText().toString()));
        activity._addBoard.performClick();
        // A single measure and layout pass at a fixed size creates the holders checked below.
        boards.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        boards.layout(0, 0, 8000, 1920);

        // Two rows: the header and the new board 1, even though the stored card had no boards
        // list.
        assertEquals(2, boards.getAdapter().getItemCount());                   // the header row and board 1
        // The new row is labelled as board 1.
        assertEquals("Board 1", ((TextView) boards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.attempt)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTournamentMatchWhoseScoreCannotBeLoadedClosesTheScorer() throws Exception {
        // With the route gone, the score read gets no handler and fails.
        server.router.routes().remove("tournaments/get-score");            // the score's request fails
        ActivityController<UpdateTT1D107CarromScoreActivity> controller = tournamentFinalScorer("tr6", "m6");
        repliesHandled();

        // The scorer closes itself instead of going on without a score.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aChallengeWhoseScoreCannotBeLoadedClosesTheScorer() throws Exception {
        server.router.routes().remove("challenges/get-score");             // the score's request fails
        Bundle extras = new Bundle();
        // This challenge is only passed as an extra and is never stored; the failing score read is
        // what the test exercises.
        extras.putSerializable("challenge", new Gson().fromJson(json("{'challengeId':'c7','challengeType':'buddy',"
                + "'sportsName':'Carrom Board','accepted':['u1','u2']}"), Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107CarromScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107CarromScoreActivity.class, new Intent().putExtras(extras)).setup();
        // Lets the failed reply be handled before finishing is checked.
        repliesHandled();

        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aStoredDemoTournamentScoreWithoutBoardsTakesANewBoard() throws Exception {
        server.store.put("demo-tournaments", "tr7", json("{'tournamentId':'tr7','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Carrom Board','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("demo-fixtures", "tr7", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m7','firstId':'u1','secondId':'u2'}}}"));
        // A demo match score with no boards array, stored under "tournamentScores".
        server.store.put("tournamentScores", "tr7|m7", json("{'tournamentId':'tr7','matchId':'m7','d107CarromScoreCard':{"
                + "'byCarromScoreCard':{'id':'u1','totalPoints':0},'toCarromScoreCard':{'id':'u2','totalPoints':0},'boardNo':0}}"));
        Intent intent = new Intent().putExtra("matchId", "m7").putExtra("tournamentId", "tr7");
        ActivityController<DUpdateTT1D107CarromScoreActivity> controller =
                Robolectric.buildActivity(DUpdateTT1D107CarromScoreActivity.class, intent).setup();
        DUpdateTT1D107CarromScoreActivity activity = controller.get();
        // The add-board tap below must come after the load has bound the card.
        repliesHandled();
        activity._addBoard.performClick();

        // The header row and the new board make two rows, from a stored card that had no boards.
        assertEquals(2, activity._carromRecycleView.getAdapter().getItemCount());   // the header row and board 1
        controller.pause().stop().destroy();
    }
}
