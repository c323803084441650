/*
 * Drives the tennis scoring and score-viewing activities under Robolectric against a local
 * ApiServer seeded through server.store for each test. The tests launch the challenge, demo
 * challenge and tournament screens with the extras their launching screens pass. They click the
 * scoring buttons and dialogs, then wait with waitUntil or repliesHandled before asserting.
 * Progress on a live card is followed through its strokeNo, and the end of a set through the
 * set-winner dialog's message. Cards are keyed owner id|match id, and each test gets a new server
 * that the @After method stops.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TennisScoreActivity;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TennisScoreActivity;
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
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tennis jobs: scoring a tennis challenge, following its score, scoring a tournament match
 * and following it, through their own screens against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class TennisScoreJobsTest {
    /**
     * Finished card shared by the viewer tests: u1 is flagged winner with sets 1 and 2, u2 has set
     * 3, and set 1 is stored at 6-4.
     */
    private static final String CARD = "{'d107TennisScoreCard':{'byTennisScoreCard':{'id':'u1','setsWon':[1,2],'winner':true},"
            + "'toTennisScoreCard':{'id':'u2','setsWon':[3]},'rounds':[{'position':0,'tableHeader':true},"
            + "{'position':1,'challengedByPoints':6,'challengedToPoints':4}]}}";
    private ApiServer server;

    @Before
    public void startServer() {
        // Started before any activity is built; its base URL goes under ssp.api.url so the screens
        // under test reach this server.
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Names are stored in lower case; the viewers show them capitalised, while the set-winner
        // dialog repeats them as stored.
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'ana ivo'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'mia lee'}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static int strokes(JsonObject score) {
        // Returns the card's strokeNo, or -1 when no card has been saved, so that 0 means a saved
        // card with no stroke played yet.
        return score == null || !score.has("d107TennisScoreCard") ? -1
                : score.getAsJsonObject("d107TennisScoreCard").get("strokeNo").getAsInt();
    }

    /** The message of the set-winner dialog on screen, or null. */
    private static String shownSetWinner() {
        // Only a dialog that is still showing counts, so a dismissed set-winner dialog reads as
        // null rather than its old message.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.msg)).getText().toString();
    }

    @Test
    public void aPointIsSavedWithTheChallengeScore() throws Exception {
        JsonObject c = json("{'challengeId':'c2','challengeType':'buddy','sportsName':'Tennis','accepted':['u1','u2']}");
        server.store.put("challenges", "c2", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107TennisScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107TennisScoreActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107TennisScoreActivity activity = controller.get();
        // Only one set-up dialog, for the number of sets, is answered before the card is created.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();  // 3 sets
        // strokeNo 0 shows that the new card has been saved before any point is played.
        waitUntil(() -> strokes(server.store.find("challengeScores", "c2|c2")) == 0);
        activity._teamLeftAction.performClick();
        // One click on the left player raises strokeNo from 0 to 1 once the point is saved.
        waitUntil(() -> strokes(server.store.find("challengeScores", "c2|c2")) == 1);

        assertEquals(1, strokes(server.store.find("challengeScores", "c2|c2")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aChallengeWonEightSixInTheTieBreakAndSixThreeIsSavedAndEnded() throws Exception {
        JsonObject c = json("{'challengeId':'c3','challengeType':'buddy','sportsName':'Tennis','accepted':['u1','u2']}");
        server.store.put("challenges", "c3", c);
        // A match under way: set 1 at 6-6 with the tie-break at 7-6, set 2 at 5-3 and 40-0.
        server.store.put("challengeScores", "c3|c3", json("{'challengeId':'c3','matchId':'c3','d107TennisScoreCard':{"
                + "'setNo':1,'noOfSets':3,'strokeNo':9,'byTennisScoreCard':{'id':'u1'},'toTennisScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'challengedById':'u1','challengedToId':'u2',"
                + "'challengedByPoints':6,'challengedToPoints':6,'tieBreaker':true,'challengedByTieBreakerPoints':7,"
                + "'challengedToTieBreakerPoints':6},{'position':2,'challengedById':'u1','challengedToId':'u2',"
                + "'challengedByPoints':5,'challengedToPoints':3,'challengedByNo':'40'}]}}"));

        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107TennisScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107TennisScoreActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107TennisScoreActivity activity = controller.get();
        // Waits until the stored card has loaded, so that the click continues set 1's tie-break
        // from 7-6.
        repliesHandled();
        activity._teamLeftAction.performClick();   // 8-6 in the tie-break
        // At 8-6 the tie-break leader is two points clear, so the set ends and the save-set dialog
        // appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        // Saving moves the screen to set 2, read from the activity's setNo field, before the next
        // point is played.
        waitUntil(() -> activity.setNo == 2);
        activity._teamLeftAction.performClick();   // 6-3
        // From 5-3 with u1 on 40, one won point closes the game and the set at 6-3; u1 then holds
        // two of three sets, so after saveSet a submit dialog follows.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The activity finishes once the submit is handled, and only then are the card and the
        // challenge read back.
        waitUntil(activity::isFinishing);

        JsonObject by = server.store.find("challengeScores", "c3|c3").getAsJsonObject("d107TennisScoreCard")
                .getAsJsonObject("byTennisScoreCard");
        // setsWon lists set numbers, so u1's two won sets read [1,2].
        assertEquals("[1,2]", by.get("setsWon").toString());
        assertEquals(true, by.get("winner").getAsBoolean());
        // The challenge record, separate from its card, must be ended with u1 as winner.
        assertEquals("ended", server.store.find("challenges", "c3").get("challengeAction").getAsString());
        assertEquals("u1", server.store.find("challenges", "c3").get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void sixThreeEndsASetOnTheTournamentAndDemoScorers() throws Exception {
        // One card string seeds both a tournament final and a demo challenge: set 1 at 5-3 with u1
        // on 40 after 8 strokes.
        String card = "{'d107TennisScoreCard':{'setNo':1,'noOfSets':3,'strokeNo':8,'byTennisScoreCard':{'id':'u1'},"
                + "'toTennisScoreCard':{'id':'u2'},'rounds':[{'position':0,'tableHeader':true},{'position':1,"
                + "'challengedById':'u1','challengedToId':'u2','challengedByPoints':5,'challengedToPoints':3,'challengedByNo':'40'}]}}";
        server.store.put("tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Tennis','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("fixtures", "tr3", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m3','firstId':'u1','secondId':'u2'}}}"));
        server.store.put("tournamentScores", "tr3|m3", json(card));
        JsonObject c = json("{'challengeId':'c4','challengeType':'buddy','sportsName':'Tennis','accepted':['u1','u2']}");
        server.store.put("demo-challenges", "c4", c);
        server.store.put("demo-challengeScores", "c4|c4", json(card));

        // No pairId is passed, as for a final.
        ActivityController<UpdateTT1D107TennisScoreActivity> tournament = Robolectric.buildActivity(
                UpdateTT1D107TennisScoreActivity.class, new Intent().putExtra("matchId", "m3").putExtra("tournamentId", "tr3")).setup();
        repliesHandled();
        // One point wins the game and the set at 6-3.
        tournament.get()._teamLeftAction.performClick();
        repliesHandled();
        // The dialog repeats the name in lower case, as stored.
        assertEquals("Winner of set 1 is ana ivo", shownSetWinner());
        // Dismissing the dialog here keeps shownSetWinner from later reading the tournament's
        // dialog as if the demo screen had shown it.
        ShadowDialog.getLatestDialog().dismiss();
        tournament.pause().stop().destroy();

        // As DChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        // The demo scorer loads from demo-challenges and demo-challengeScores, and the same click
        // must give the same message.
        ActivityController<DUpdateD107TennisScoreActivity> demo =
                Robolectric.buildActivity(DUpdateD107TennisScoreActivity.class, new Intent().putExtras(extras)).setup();
        repliesHandled();
        demo.get()._teamLeftAction.performClick();
        repliesHandled();
        assertEquals("Winner of set 1 is ana ivo", shownSetWinner());
        demo.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsTheStoredSets() throws Exception {
        server.store.put("demo-challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Tennis','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        server.store.put("demo-challengeScores", "c1|c1", score);

        // As DChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<DViewD107TennisScoreActivity> controller =
                Robolectric.buildActivity(DViewD107TennisScoreActivity.class, intent).setup();
        DViewD107TennisScoreActivity activity = controller.get();
        // The left total is filled once the score reply is handled.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        // Totals are the sizes of setsWon, 2 for u1 and 1 for u2; the Winner label comes from
        // winner true.
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        assertEquals("Winner", activity._teamLeftActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheStoredSets() throws Exception {
        // Tournament in demo-tournaments, score in tournamentScores under tr1|m1.
        server.store.put("demo-tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr1");
        score.addProperty("matchId", "m1");
        server.store.put("tournamentScores", "tr1|m1", score);

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107TennisScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107TennisScoreActivity.class, intent).setup();
        DViewTT1D107TennisScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Mia Lee", activity._teamNameRight.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPointIsSavedWithTheTournamentFinalScore() throws Exception {
        server.store.put("tournaments", "tr2", json("{'tournamentId':'tr2','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Tennis','createdBy':'u1','accepted':['u1','u2']}"));
        // A final-only fixture for m2 between u1 and u2.
        server.store.put("fixtures", "tr2", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'u1','secondId':'u2'}}}"));

        // As FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "tr2");
        ActivityController<UpdateTT1D107TennisScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107TennisScoreActivity.class, intent).setup();
        UpdateTT1D107TennisScoreActivity activity = controller.get();
        // Waits for the tournament and fixture replies, then for the sets dialog; by then the left
        // name is already filled from u1's stored record.
        repliesHandled();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();  // 3 sets
        // The card is saved with no stroke played before the point is scored.
        waitUntil(() -> strokes(server.store.find("tournamentScores", "tr2|m2")) == 0);
        activity._teamLeftAction.performClick();
        waitUntil(() -> strokes(server.store.find("tournamentScores", "tr2|m2")) == 1);

        assertEquals(1, strokes(server.store.find("tournamentScores", "tr2|m2")));
        controller.pause().stop().destroy();
    }

    @Test
    public void endEventDeclaresTheRightPlayerWhoWonTwoSetsToOne() throws Exception {
        server.store.put("tournaments", "tr4", json("{'tournamentId':'tr4','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Tennis','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("fixtures", "tr4", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m4','firstId':'u1','secondId':'u2'}}}"));
        // Set 3 of 3 with u2 holding sets 2 and 3, so ending the event must declare u2, the to
        // card, as winner.
        server.store.put("tournamentScores", "tr4|m4", json("{'d107TennisScoreCard':{'setNo':3,'noOfSets':3,'strokeNo':0,"
                + "'byTennisScoreCard':{'id':'u1','setsWon':[1]},'toTennisScoreCard':{'id':'u2','setsWon':[2,3]},"
                + "'rounds':[{'position':0,'tableHeader':true}]}}"));

        ActivityController<UpdateTT1D107TennisScoreActivity> controller = Robolectric.buildActivity(
                UpdateTT1D107TennisScoreActivity.class, new Intent().putExtra("matchId", "m4").putExtra("tournamentId", "tr4")).setup();
        repliesHandled();
        controller.get()._endEvent.performClick();

        assertEquals(true, controller.get().toScoreCard.isWinner());
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsAScoreWhoseRightPlayerIsNotAmongTheUsers() throws Exception {
        server.store.put("demo-tournaments", "tr5", json("{'tournamentId':'tr5','tournamentMode':'buddy','accepted':['u1','u3']}"));
        // The right player becomes u3, who has no stored user.
        JsonObject score = json(CARD.replace("'id':'u2'", "'id':'u3'"));
        score.addProperty("tournamentId", "tr5");
        score.addProperty("matchId", "m5");
        server.store.put("tournamentScores", "tr5|m5", score);

        Intent intent = new Intent().putExtra("matchId", "m5").putExtra("tournamentId", "tr5");
        ActivityController<DViewTT1D107TennisScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107TennisScoreActivity.class, intent).setup();
        DViewTT1D107TennisScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);
        // Laid out after the totals appear, so the header row is bound against the loaded card.
        activity._tennisRecycleView.measure(0, 0);
        activity._tennisRecycleView.layout(0, 0, 1000, 1000);  // binds the header row

        // The left name and the right total of 1 must still show while the right player is
        // unknown.
        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }
}
