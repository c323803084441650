/*
 * Drives the badminton scoring and score-viewing screens under Robolectric against a local
 * ApiServer that is started fresh for every test. Each test seeds the server's JSON store with
 * users, challenges, tournaments, fixtures and score cards, then builds an activity with the
 * extras its launching screen would pass. It then taps set rows, dialog buttons, end or undo
 * controls, and asserts on the widgets, the dialogs, a toast, or the records the screen wrote back
 * to the store. The server field and the ssp.api.url system property are the only state shared
 * between setup, tests and teardown, and seeding always comes before the activity is built. The
 * helper methods lay out a set row so its buttons can be clicked, and read a side's points for one
 * set out of a stored card.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TournamentProfileActivity;
import com.caltazo.ssp.fragments.tournament.CompletedMatchesFragment;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BadmintonScoreActivity;

import com.caltazo.ssp.scoring.challenges.view.ViewD107BadmintonActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BadmintonScoreActivity;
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;


import local.api.ApiServer;
import local.api.Router;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Badminton jobs: scoring a badminton challenge, following it, scoring a tournament
 * match and following it, through their own screens against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BadmintonScoreJobsTest {
    /**
     * Shared finished card: u1 holds setsWon [1,2] and winner true, u2 holds [3], row 0 is the
     * header, and row 1 is a 21-15 set. The viewer tests expect totals of 2 and 1, which are the
     * lengths of the two setsWon arrays. Tests copy it with json(CARD) and then add their own ids,
     * so each test gets a fresh object.
     */
    private static final String CARD = "{'d107BadmintonScoreCard':{'byBadmintonScoreCard':{'id':'u1','setsWon':[1,2],'winner':true},"
            + "'toBadmintonScoreCard':{'id':'u2','setsWon':[3]},'rounds':[{'position':0,'tableHeader':true},"
            + "{'position':1,'challengedByPoints':21,'challengedToPoints':15}]}}";
    /**
     * Created in startServer and stopped in stopServer, so no records or route overrides carry
     * over from one test to the next.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // Port 0 is passed, so the address that is actually bound is read back through baseUrl()
        // on the next line instead of being fixed here.
        server = ApiServer.start(0);
        // Set before any activity is built, so every screen in a test sees this test's server
        // address.
        System.setProperty("ssp.api.url", server.baseUrl());
        // Names are stored in lower case, while the viewer assertions expect each word
        // capitalised, so the screens do that formatting themselves.
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'ana ivo'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'mia lee'}"));
    }

    @After
    public void stopServer() {
        // Runs after every test, including the ones that already stopped the server mid-test to
        // simulate a lost network.
        server.stop();
    }

    @Test
    public void challengeViewerShowsTheStoredSets() throws Exception {
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Badminton','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        // Challenge score records are keyed as challengeId|matchId; the viewer is started with
        // matchId equal to challengeId, so the key is c1|c1.
        server.store.put("challengeScores", "c1|c1", score);

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        // setup() takes the activity through create, start and resume before the test inspects it.
        ActivityController<ViewD107BadmintonActivity> controller =
                Robolectric.buildActivity(ViewD107BadmintonActivity.class, intent).setup();
        ViewD107BadmintonActivity activity = controller.get();
        // The card arrives asynchronously, so the test waits for the left total to be filled
        // before it reads any field.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        // The left side is the one whose card has winner true, so its action label carries the
        // winner suffix.
        assertEquals(" (Winner)", activity._teamLeftActionLabel.getText().toString());
        // Tears the activity down so no screen keeps running once the server is stopped in
        // stopServer.
        controller.pause().stop().destroy();
    }

    @Test
    public void demoChallengeViewerShowsTheSetsAgainstAnUnregisteredPlayer() throws Exception {
        // An "unknown" challenge: the opponent x9 is no user of the app.
        server.store.put("demo-challenges", "c5", json("{'challengeId':'c5','challengeType':'unknown','sportsName':'Badminton','accepted':['u1']}"));
        // Swaps only the opponent id to x9, which has no entry in users; the sets stay at [1,2]
        // against [3].
        JsonObject score = json(CARD.replace("'id':'u2'", "'id':'x9'"));
        score.addProperty("challengeId", "c5");
        score.addProperty("matchId", "c5");
        server.store.put("demo-challengeScores", "c5|c5", score);

        // As DChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c5").putExtra("matchId", "c5");
        ActivityController<DViewD107BadmintonActivity> controller =
                Robolectric.buildActivity(DViewD107BadmintonActivity.class, intent).setup();
        DViewD107BadmintonActivity activity = controller.get();
        RecyclerView sets = activity._badmintonRecycleView;
        // Row 0 is the names row; waiting on the right total makes sure the card has been bound
        // into the views before asserting.
        laidOutSet(sets, 0, () -> activity._teamRightTotal.getText().length() > 0);  // the names row

        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        // The opponent's total is still 1 even though x9 has no user record.
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aLeagueMatchWonTwoSetsToNilGoesToThePointsTable() throws Exception {
        server.store.put("tournaments", "tb", json("{'tournamentId':'tb','tournamentType':2,'tournamentMode':'buddy','createdBy':'u9',"
                + "'categoryId':'D107','sportsName':'Badminton','accepted':['u1','u2'],'winnerPoints':2}"));
        // The tt23 record lists the league matches; the winnerId asserted later is written into
        // this first entry.
        server.store.put("tt23", "tb", json("{'ttType':2,'tt2Matches':[{'matchId':'m4','firstId':'u1','secondId':'u2'}]}"));
        // Set 1 won by u1, set 2 at 20-10.
        server.store.put("tournamentScores", "tb|m4", json("{'tournamentId':'tb','matchId':'m4','d107BadmintonScoreCard':{'noOfSets':3,"
                + "'setNo':2,'strokeNo':31,'byBadmintonScoreCard':{'id':'u1','setsWon':[1]},'toBadmintonScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':21,"
                + "'challengedToPoints':10},{'position':2,'challengedById':'u1','challengedToId':'u2','challengedByPoints':20,'challengedToPoints':10}]}}"));

        // As TT2MatchesFragment's "Update Score" starts it: matchId, tournamentId, ttType and the league round.
        Intent intent = new Intent().putExtra("matchId", "m4").putExtra("tournamentId", "tb").putExtra("ttType", 2).putExtra("formatType", -1);
        ActivityController<UpdateTT23D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT23D107BadmintonScoreActivity.class, intent).setup();
        RecyclerView sets = controller.get()._badmintonRecycleView;
        // Row index equals the set number because row 0 is the header. Tapping the left button
        // takes set 2 from 20-10 to 21-10, so u1 has won two of three sets and the set-saved
        // dialog opens.
        laidOutSet(sets, 2, () -> true).findViewById(R.id.teamLeftAction).performClick();  // 21-10: ana ivo wins 2-0
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // Submitting the result finishes the activity, and waiting for that ensures the server
        // writes have happened before the store is read.
        waitUntil(() -> controller.get().isFinishing());

        assertEquals("u1", server.store.find("tt23", "tb").getAsJsonArray("tt2Matches").get(0).getAsJsonObject().get("winnerId").getAsString());
        // The first points table entry gets 2, which equals the tournament's winnerPoints for a
        // match win.
        assertEquals(2, server.store.find("pointsTables", "tb").getAsJsonArray("pointsList").get(0).getAsJsonObject().get("totalPoints").getAsInt());
        controller.pause().stop().destroy();
    }

    @Test
    public void aLeaguePointLostToTheNetworkLeavesTheScoreButtonsOn() throws Exception {
        server.store.put("tournaments", "tb", json("{'tournamentId':'tb','tournamentType':2,'tournamentMode':'buddy','createdBy':'u9',"
                + "'categoryId':'D107','sportsName':'Badminton','accepted':['u1','u2'],'winnerPoints':2}"));
        server.store.put("tt23", "tb", json("{'ttType':2,'tt2Matches':[{'matchId':'m6','firstId':'u1','secondId':'u2'}]}"));
        // Set 1 at 10-10.
        server.store.put("tournamentScores", "tb|m6", json("{'tournamentId':'tb','matchId':'m6','d107BadmintonScoreCard':{'noOfSets':3,"
                + "'setNo':1,'strokeNo':20,'byBadmintonScoreCard':{'id':'u1'},'toBadmintonScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'challengedById':'u1','challengedToId':'u2',"
                + "'challengedByPoints':10,'challengedToPoints':10}]}}"));

        // As TT2MatchesFragment's "Update Score" starts it: matchId, tournamentId, ttType and the league round.
        Intent intent = new Intent().putExtra("matchId", "m6").putExtra("tournamentId", "tb").putExtra("ttType", 2).putExtra("formatType", -1);
        ActivityController<UpdateTT23D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT23D107BadmintonScoreActivity.class, intent).setup();
        // The row is laid out and its button captured while the server is still up, because the
        // card has to load first.
        View left = laidOutSet(controller.get()._badmintonRecycleView, 1, () -> true).findViewById(R.id.teamLeftAction);
        server.stop();                                                              // the network is gone
        // One point at 10-10 gives 11-10; the request for it has no server to reach.
        left.performClick();                                                        // 11-10
        // Lets the failed request's reply be handled before the button states are checked.
        repliesHandled();

        assertTrue(left.isEnabled());
        assertTrue(controller.get()._undoAction.isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void endingTheChallengeEndsTheRealChallenge() throws Exception {
        JsonObject c = json("{'challengeId':'c3','challengeType':'buddy','sportsName':'Badminton','accepted':['u1','u2']}");
        server.store.put("challenges", "c3", c);
        // Set 1 won by u1, set 2 at 20-10.
        server.store.put("challengeScores", "c3|c3", json("{'challengeId':'c3','matchId':'c3','d107BadmintonScoreCard':{"
                + "'setNo':2,'noOfSets':3,'strokeNo':30,'byBadmintonScoreCard':{'id':'u1','setsWon':[1]},'toBadmintonScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':21,"
                + "'challengedToPoints':10},{'position':2,'challengedById':'u1','challengedToId':'u2','challengedByPoints':20,'challengedToPoints':10}]}}"));
        // Started the same way as from the challenge profile, with the challenge object plus its
        // users and teams.
        ActivityController<UpdateD107BadmintonScoreActivity> controller = challengeScorer(c);
        RecyclerView sets = controller.get()._badmintonRecycleView;
        // Set 2 goes from 20-10 to 21-10, giving u1 the match two sets to nil, and the save and
        // submit dialogs follow.
        laidOutSet(sets, 2, () -> true).findViewById(R.id.teamLeftAction).performClick();  // 21-10: ana ivo wins 2-0
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(() -> controller.get().isFinishing());

        // The challenge record itself, not just the score, is updated with the ended action and
        // the winner id.
        assertEquals("ended", server.store.find("challenges", "c3").get("challengeAction").getAsString());
        assertEquals("u1", server.store.find("challenges", "c3").get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void endingTheDemoChallengeWonByTheChallengedSideNamesItTheWinner() throws Exception {
        JsonObject c = json("{'challengeId':'c5','challengeType':'buddy','sportsName':'Badminton','accepted':['u1','u2']}");
        server.store.put("demo-challenges", "c5", c);
        // Set 1 won by u1, sets 2 and 3 by u2.
        server.store.put("demo-challengeScores", "c5|c5", json("{'challengeId':'c5','matchId':'c5','d107BadmintonScoreCard':{"
                + "'setNo':3,'noOfSets':3,'strokeNo':90,'byBadmintonScoreCard':{'id':'u1','setsWon':[1]},'toBadmintonScoreCard':{'id':'u2','setsWon':[2,3]},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':21,'challengedToPoints':10},"
                + "{'position':2,'saved':true,'winnerId':'u2','challengedByPoints':10,'challengedToPoints':21},"
                + "{'position':3,'saved':true,'winnerId':'u2','challengedByPoints':10,'challengedToPoints':21}]}}"));
        // The same extras challengeScorer builds, but for the demo scorer, which challengeScorer
        // cannot start.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        // The users extra is a JSON array string put together from the two stored user objects.
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<DUpdateD107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(DUpdateD107BadmintonScoreActivity.class, new Intent().putExtras(extras)).setup();
        // Lets the initial card load finish before End Event is pressed.
        repliesHandled();
        // No set is scored here; ending the event relies only on the sets already saved in the
        // card.
        controller.get()._endEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(() -> controller.get().isFinishing());

        assertEquals("u2", server.store.find("demo-challenges", "c5").get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void endEventEndsAChallengeWonByTheChallengedSide() throws Exception {
        JsonObject c = json("{'challengeId':'c6','challengeType':'buddy','sportsName':'Badminton','accepted':['u1','u2']}");
        server.store.put("challenges", "c6", c);
        // Set 1 won by u1, sets 2 and 3 by u2; the result not yet submitted.
        server.store.put("challengeScores", "c6|c6", json("{'challengeId':'c6','matchId':'c6','d107BadmintonScoreCard':{"
                + "'setNo':3,'noOfSets':3,'strokeNo':90,'byBadmintonScoreCard':{'id':'u1','setsWon':[1]},'toBadmintonScoreCard':{'id':'u2','setsWon':[2,3]},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':21,'challengedToPoints':10},"
                + "{'position':2,'saved':true,'winnerId':'u2','challengedByPoints':15,'challengedToPoints':21},"
                + "{'position':3,'saved':true,'winnerId':'u2','challengedByPoints':18,'challengedToPoints':21}]}}"));
        ActivityController<UpdateD107BadmintonScoreActivity> controller = challengeScorer(c);
        repliesHandled();
        // The End Event button is looked up by id here, where the demo test used the activity's
        // field.
        controller.get().findViewById(R.id.endEvent).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(() -> controller.get().isFinishing());

        assertEquals("ended", server.store.find("challenges", "c6").get("challengeAction").getAsString());
        // u2 has two sets against one, so it is recorded as the challenge winner.
        assertEquals("u2", server.store.find("challenges", "c6").get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPointLostToTheNetworkLeavesTheScoreButtonsOn() throws Exception {
        JsonObject c = json("{'challengeId':'c4','challengeType':'buddy','sportsName':'Badminton','accepted':['u1','u2']}");
        server.store.put("challenges", "c4", c);
        // Set 1 at 10-10.
        server.store.put("challengeScores", "c4|c4", json("{'challengeId':'c4','matchId':'c4','d107BadmintonScoreCard':{"
                + "'setNo':1,'noOfSets':3,'strokeNo':20,'byBadmintonScoreCard':{'id':'u1'},'toBadmintonScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'challengedById':'u1','challengedToId':'u2',"
                + "'challengedByPoints':10,'challengedToPoints':10}]}}"));
        ActivityController<UpdateD107BadmintonScoreActivity> controller = challengeScorer(c);
        RecyclerView sets = controller.get()._badmintonRecycleView;
        // The row holding set 1 and its left button are captured before the server goes away.
        View left = laidOutSet(sets, 1, () -> true).findViewById(R.id.teamLeftAction);
        server.stop();                                                              // the network is gone
        left.performClick();                                                        // 11-10
        repliesHandled();

        assertTrue(left.isEnabled());
        // Only the left button is checked in this challenge variant, while the league variant also
        // checks undo.
        controller.pause().stop().destroy();
    }

    /** A final between u1 and u2 (demo records when prefix is "demo-"): set 1 won by u1, set 2 at 20-10. */
    private void finalAtTwentyTen(String prefix, String tournamentId, String matchId) {
        server.store.put(prefix + "tournaments", tournamentId, json("{'tournamentId':'" + tournamentId + "','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Badminton','createdBy':'u1','accepted':['u1','u2']}"));
        // A type 2 fixture whose final is pair 1; the winnerId written on finishing the match
        // lands in finalMatch.
        server.store.put(prefix + "fixtures", tournamentId, json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'" + matchId + "','firstId':'u1','secondId':'u2'}}}"));
        server.store.put("tournamentScores", tournamentId + "|" + matchId, json("{'tournamentId':'" + tournamentId + "','matchId':'" + matchId + "','d107BadmintonScoreCard':{"
                + "'setNo':2,'noOfSets':3,'strokeNo':30,'byBadmintonScoreCard':{'id':'u1','setsWon':[1]},'toBadmintonScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':21,"
                + "'challengedToPoints':10},{'position':2,'challengedById':'u1','challengedToId':'u2','challengedByPoints':20,'challengedToPoints':10}]}}"));
    }

    @Test
    public void theDemoFinalWonInSetsSavesItsWinnerIntoTheFixture() throws Exception {
        finalAtTwentyTen("demo-", "tr3", "m3");

        // As the demo FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("tournamentId", "tr3");
        ActivityController<DUpdateTT1D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(DUpdateTT1D107BadmintonScoreActivity.class, intent).setup();
        RecyclerView sets = controller.get()._badmintonRecycleView;
        // Set 2 goes from 20-10 to 21-10, so u1 wins two sets to nil and the match ends.
        laidOutSet(sets, 2, () -> true).findViewById(R.id.teamLeftAction).performClick();  // 21-10
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(() -> controller.get().isFinishing());

        // The winner is read from the demo- prefixed fixture, which shows the demo scorer writes
        // there.
        assertEquals("u1", server.store.find("demo-fixtures", "tr3").getAsJsonObject("fixtureType2")
                .getAsJsonObject("finalMatch").get("winnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRealFinalWhoseFixtureIsNotSavedSaysSo() throws Exception {
        finalAtTwentyTen("", "tr4", "m4");

        // As FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m4").putExtra("tournamentId", "tr4");
        ActivityController<UpdateTT1D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107BadmintonScoreActivity.class, intent).setup();
        RecyclerView sets = controller.get()._badmintonRecycleView;
        laidOutSet(sets, 2, () -> true).findViewById(R.id.teamLeftAction).performClick();  // 21-10
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        // The route is replaced only after the set has been saved, so the earlier score writes
        // still succeed and only the fixture update fails.
        server.router.add("tournaments/update-fixture", d -> { throw Router.fail(500, "Internal Server Error", "fixture not saved"); });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The activity finishes even though the fixture update failed.
        waitUntil(() -> controller.get().isFinishing());

        // This toast is the only sign left behind that the result was not saved.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Failed to save match result"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCompletedMatchShowsTheSetsTheLoserWon() throws Exception {
        com.caltazo.ssp.models.users.User me = new com.caltazo.ssp.models.users.User();
        me.setUserId("u1");
        me.setContactNo("u1");
        me.setName("ana ivo");
        // Puts u1 into the app's preference store as the signed-in user before the profile opens.
        new app.storage.PreferenceStore(org.robolectric.RuntimeEnvironment.getApplication()).put("user", me);
        // Both users are given the gender the tournament is restricted to.
        for (String id : new String[] {"u1", "u2"}) server.store.find("users", id).addProperty("gender", "Female");
        server.store.put("tournaments", "tc", json("{'tournamentId':'tc','tournamentName':'Spring Cup','tournamentType':1,'sportsName':'Badminton',"
                + "'categoryId':'D107','tournamentMode':'buddy','gender':'Female','createdBy':'u1','startDate':'01-03-2027','endDate':'31-03-2027',"
                + "'location':'Pune','accepted':['u1','u2'],'invited':[],'scheduledTournament':true}"));
        // A type 1 fixture holding one ended pair won by u1, which is what puts it on the
        // completed matches tab.
        server.store.put("fixtures", "tc", json("{'type':1,'participant':2,'fixtureType1':{'fixtureList':[{'fixturePairs':[{'pairId':1,"
                + "'matchId':'m1','firstId':'u1','secondId':'u2','winnerId':'u1','ended':true,'date':'05/03/2027','time':'10:00'}]}]}}"));
        // ana ivo won sets 1 and 3, mia lee set 2.
        server.store.put("tournamentScores", "tc|m1", json("{'tournamentId':'tc','matchId':'m1','d107BadmintonScoreCard':{"
                + "'byBadmintonScoreCard':{'id':'u1','setsWon':[1,3],'winner':true},'toBadmintonScoreCard':{'id':'u2','setsWon':[2]}}}"));

        // As the Tournament tab opens the profile, on its completed matches tab.
        Intent intent = new Intent().putExtra("tournamentId", "tc").putExtra("tab", 4);
        TournamentProfileActivity profile = Robolectric.buildActivity(TournamentProfileActivity.class, intent).setup().get();
        repliesHandled();
        // The fragment is attached asynchronously, so the test polls until completedMatches finds
        // it.
        waitUntil(() -> completedMatches(profile) != null);
        RecyclerView list = completedMatches(profile)._matchRecyclerView;
        // The list is laid out by hand, since nothing draws it in the test, and then replies for
        // the bound rows are let through.
        layOut(list);
        repliesHandled();

        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.leftScore)).getText().toString());
        // The right-hand count of 1 is the single set the losing side won.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.rightScore)).getText().toString());
    }

    /**
     * Searches the profile's attached fragments and returns null while none is a
     * CompletedMatchesFragment, which the caller polls on.
     */
    private static CompletedMatchesFragment completedMatches(TournamentProfileActivity profile) {
        for (androidx.fragment.app.Fragment f : profile.getSupportFragmentManager().getFragments())
            if (f instanceof CompletedMatchesFragment) return (CompletedMatchesFragment) f;
        return null;
    }

    @Test
    public void tournamentViewerShowsTheStoredSets() throws Exception {
        // The tournament record is demo-prefixed, but the score below is stored under the plain
        // tournamentScores key.
        server.store.put("demo-tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr1");
        score.addProperty("matchId", "m1");
        server.store.put("tournamentScores", "tr1|m1", score);

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107BadmintonActivity> controller =
                Robolectric.buildActivity(DViewTT1D107BadmintonActivity.class, intent).setup();
        DViewTT1D107BadmintonActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        // The right side is u2, so its stored lower-case name must come out capitalised.
        assertEquals("Mia Lee", activity._teamNameRight.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    /** The real challenge scorer, as ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams. */
    private ActivityController<UpdateD107BadmintonScoreActivity> challengeScorer(JsonObject challenge) {
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(challenge, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        return Robolectric.buildActivity(UpdateD107BadmintonScoreActivity.class, new Intent().putExtras(extras)).setup();
    }

    /** The set at position, once the list has laid it out with its sets side by side and ready holds. */
    private static View laidOutSet(RecyclerView sets, int position, BooleanSupplier ready) throws Exception {
        waitUntil(() -> {
            sets.scrollToPosition(position);
            sets.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sets.layout(0, 0, 8000, 1920);
            return ready.getAsBoolean() && sets.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again here after the wait, and its item view holds the set's
        // buttons.
        return sets.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Points of the challenger in set 1 of the stored score, -1 while there is none. */
    private static int firstSetPoints(JsonObject score) {
        if (score == null || !score.has("d107BadmintonScoreCard")) return -1;
        for (JsonElement r : score.getAsJsonObject("d107BadmintonScoreCard").getAsJsonArray("rounds")) {
            JsonObject round = r.getAsJsonObject();
            if (round.get("position").getAsInt() == 1) return round.get("challengedByPoints").getAsInt();
        }
        return -1;
    }

    /** Takes 3 sets in the set-up dialog and waits for the saved card; returns the left side's point button of set 1. */
    private static View chooseSets(RecyclerView sets, Supplier<JsonObject> stored) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();  // 3 sets
        return laidOutSet(sets, 1, () -> firstSetPoints(stored.get()) == 0).findViewById(R.id.teamLeftAction);
    }

    /** Takes 3 sets in the set-up dialog, waits for the saved card and scores a point in set 1. */
    private static void chooseSetsAndScoreTheFirstPoint(RecyclerView sets, Supplier<JsonObject> stored) throws Exception {
        chooseSets(sets, stored).performClick();
        waitUntil(() -> firstSetPoints(stored.get()) == 1);
    }

    @Test
    public void aPointIsSavedWithTheChallengeScore() throws Exception {
        JsonObject c = json("{'challengeId':'c2','challengeType':'buddy','sportsName':'Badminton','accepted':['u1','u2']}");
        server.store.put("challenges", "c2", c);

        ActivityController<UpdateD107BadmintonScoreActivity> controller = challengeScorer(c);
        repliesHandled();
        // The supplier reads the store again on every poll, so the waits see each new write.
        chooseSetsAndScoreTheFirstPoint(controller.get()._badmintonRecycleView, () -> server.store.find("challengeScores", "c2|c2"));

        assertEquals(1, firstSetPoints(server.store.find("challengeScores", "c2|c2")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPointIsSavedWithTheTournamentFinalScore() throws Exception {
        server.store.put("tournaments", "tr2", json("{'tournamentId':'tr2','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Badminton','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("fixtures", "tr2", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'u1','secondId':'u2'}}}"));

        // As FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "tr2");
        ActivityController<UpdateTT1D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107BadmintonScoreActivity.class, intent).setup();
        repliesHandled();
        chooseSetsAndScoreTheFirstPoint(controller.get()._badmintonRecycleView, () -> server.store.find("tournamentScores", "tr2|m2"));

        assertEquals(1, firstSetPoints(server.store.find("tournamentScores", "tr2|m2")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPointLostOnTheWayLeavesTheTournamentPointButtonsOn() throws Exception {
        server.store.put("tournaments", "tr5", json("{'tournamentId':'tr5','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Badminton','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("fixtures", "tr5", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m5','firstId':'u1','secondId':'u2'}}}"));

        Intent intent = new Intent().putExtra("matchId", "m5").putExtra("tournamentId", "tr5");
        ActivityController<UpdateTT1D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107BadmintonScoreActivity.class, intent).setup();
        repliesHandled();
        RecyclerView sets = controller.get()._badmintonRecycleView;
        // chooseSets returns only after the card is stored at 0-0, so the stop below cuts off only
        // the point itself.
        View point = chooseSets(sets, () -> server.store.find("tournamentScores", "tr5|m5"));
        server.stop();                                     // the connection drops before the point is sent
        point.performClick();
        repliesHandled();

        assertTrue(point.isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void aSetWonInATeamTournamentNamesTheWinningTeam() throws Exception {
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':[]}"));
        // The mode team makes accepted hold team ids, and the fixture pairs those teams.
        server.store.put("tournaments", "tr6", json("{'tournamentId':'tr6','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Badminton','createdBy':'u1','accepted':['t1','t2']}"));
        server.store.put("fixtures", "tr6", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m6','firstId':'t1','secondId':'t2'}}}"));
        // Set 1 at 20-10.
        server.store.put("tournamentScores", "tr6|m6", json("{'tournamentId':'tr6','matchId':'m6','d107BadmintonScoreCard':{"
                + "'setNo':1,'noOfSets':3,'strokeNo':30,'byBadmintonScoreCard':{'id':'t1'},'toBadmintonScoreCard':{'id':'t2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'challengedById':'t1','challengedToId':'t2','challengedByPoints':20,'challengedToPoints':10}]}}"));

        Intent intent = new Intent().putExtra("matchId", "m6").putExtra("tournamentId", "tr6");
        ActivityController<UpdateTT1D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107BadmintonScoreActivity.class, intent).setup();
        RecyclerView sets = controller.get()._badmintonRecycleView;
        // Set 1 goes from 20-10 to 21-10, which ends the set and opens the dialog read below.
        laidOutSet(sets, 1, () -> true).findViewById(R.id.teamLeftAction).performClick();  // 21-10

        TextView msg = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.msg);
        // The message uses t1's teamName, not an id.
        assertEquals("Winner of set 1 is river lions", msg.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPointTheServerRefusesLeavesTheDemoTournamentPointButtonsOn() throws Exception {
        server.store.put("demo-tournaments", "tr7", json("{'tournamentId':'tr7','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Badminton','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("demo-fixtures", "tr7", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m7','firstId':'u1','secondId':'u2'}}}"));
        // Set 1 at 10-10.
        server.store.put("tournamentScores", "tr7|m7", json("{'tournamentId':'tr7','matchId':'m7','d107BadmintonScoreCard':{"
                + "'setNo':1,'noOfSets':3,'strokeNo':20,'byBadmintonScoreCard':{'id':'u1'},'toBadmintonScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'challengedById':'u1','challengedToId':'u2','challengedByPoints':10,'challengedToPoints':10}]}}"));

        Intent intent = new Intent().putExtra("matchId", "m7").putExtra("tournamentId", "tr7");
        ActivityController<DUpdateTT1D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(DUpdateTT1D107BadmintonScoreActivity.class, intent).setup();
        View left = laidOutSet(controller.get()._badmintonRecycleView, 1, () -> true).findViewById(R.id.teamLeftAction);
        // Only the score route is made to fail; loading the card above went through before the
        // override.
        server.router.add("tournaments/score", d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });
        left.performClick();                                                        // 11-10
        repliesHandled();

        assertTrue(left.isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void editingTheMatchWinningPointLeavesNoWinnerStored() throws Exception {
        server.store.put("demo-tournaments", "tr8", json("{'tournamentId':'tr8','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Badminton','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("demo-fixtures", "tr8", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m8','firstId':'u1','secondId':'u2'}}}"));
        // Set 1 won by u1, set 2 at 20-10, set 3 not begun.
        server.store.put("tournamentScores", "tr8|m8", json("{'tournamentId':'tr8','matchId':'m8','d107BadmintonScoreCard':{"
                + "'setNo':2,'noOfSets':3,'strokeNo':30,'byBadmintonScoreCard':{'id':'u1','setsWon':[1]},'toBadmintonScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':21,"
                + "'challengedToPoints':10},{'position':2,'challengedById':'u1','challengedToId':'u2','challengedByPoints':20,'challengedToPoints':10},"
                + "{'position':3,'challengedById':'u1','challengedToId':'u2','challengedByPoints':0,'challengedToPoints':0}]}}"));

        Intent intent = new Intent().putExtra("matchId", "m8").putExtra("tournamentId", "tr8");
        ActivityController<DUpdateTT1D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(DUpdateTT1D107BadmintonScoreActivity.class, intent).setup();
        RecyclerView sets = controller.get()._badmintonRecycleView;
        // 21-10 in set 2 gives u1 two sets of three, so the save step marks the match as won.
        laidOutSet(sets, 2, () -> true).findViewById(R.id.teamLeftAction).performClick();  // 21-10: ana ivo wins 2-0
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        // The save has to be processed before the next dialog, which offers edit, is shown.
        repliesHandled();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.edit).performClick();  // back to 20-10
        // Waits until set 2's stored points drop back to 20, which shows the edit has been saved.
        waitUntil(() -> setPoints(server.store.find("tournamentScores", "tr8|m8"), 2) == 20);

        JsonObject by = server.store.find("tournamentScores", "tr8|m8").getAsJsonObject("d107BadmintonScoreCard").getAsJsonObject("byBadmintonScoreCard");
        // Passes when the winner flag is absent or false, since either means no winner is stored.
        assertFalse(by.has("winner") && by.get("winner").getAsBoolean());
        controller.pause().stop().destroy();
    }

    @Test
    public void okTappedTwiceUndoesOnePoint() throws Exception {
        server.store.put("demo-tournaments", "tr9", json("{'tournamentId':'tr9','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Badminton','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("demo-fixtures", "tr9", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m9','firstId':'u1','secondId':'u2'}}}"));
        // Set 1 at 10-10, the last point ana ivo's.
        server.store.put("tournamentScores", "tr9|m9", json("{'tournamentId':'tr9','matchId':'m9','d107BadmintonScoreCard':{"
                + "'setNo':1,'noOfSets':3,'strokeNo':20,'byBadmintonScoreCard':{'id':'u1'},'toBadmintonScoreCard':{'id':'u2'},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'challengedById':'u1','challengedToId':'u2','challengedByPoints':10,"
                + "'challengedToPoints':10,'toUndoList':[{'strokeNo':20,'points':1,'type':'challengedBy'}]}]}}"));

        Intent intent = new Intent().putExtra("matchId", "m9").putExtra("tournamentId", "tr9");
        ActivityController<DUpdateTT1D107BadmintonScoreActivity> controller =
                Robolectric.buildActivity(DUpdateTT1D107BadmintonScoreActivity.class, intent).setup();
        laidOutSet(controller.get()._badmintonRecycleView, 1, () -> true);
        // Filled from the server's request thread and read on the test thread, so a copy-on-write
        // list is used.
        List<Integer> saved = new CopyOnWriteArrayList<>();                         // ana ivo's set 1 points, at each save
        // The existing handler is kept and wrapped, so saves still reach the store while each one
        // is also recorded.
        Router.Handler save = server.router.get("tournaments/score");
        server.router.add("tournaments/score", d -> {
            JsonElement out = save.handle(d);
            // Reads set 1 after the wrapped handler has written it, so each entry is the value
            // just stored.
            saved.add(setPoints(server.store.find("tournamentScores", "tr9|m9"), 1));
            return out;
        });
        controller.get()._undoAction.performClick();
        // Running the main looper lets the dialog show and wire up its buttons before the positive
        // button is fetched.
        shadowOf(Looper.getMainLooper()).idle();                                    // the dialog wires its buttons once shown
        View ok = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
        for (int tap = 0; tap < 2; tap++) {
            // Only a tap on an enabled button is performed, as a real tap would only reach the
            // button while it is on.
            if (ok.isEnabled()) ok.performClick();                                 // a tap reaches the button only while it is on
        }
        repliesHandled();

        // Exactly one save, at 9, proves the second tap was ignored: two undos would have recorded
        // 8 or a second entry.
        assertEquals(Collections.singletonList(9), saved);
        controller.pause().stop().destroy();
    }

    /** Points of the challenger in the given set of the stored score, -1 while there is none. */
    private static int setPoints(JsonObject score, int position) {
        if (score == null || !score.has("d107BadmintonScoreCard")) return -1;
        for (JsonElement r : score.getAsJsonObject("d107BadmintonScoreCard").getAsJsonArray("rounds")) {
            JsonObject round = r.getAsJsonObject();
            if (round.get("position").getAsInt() == position) return round.get("challengedByPoints").getAsInt();
        }
        return -1;
    }
}
