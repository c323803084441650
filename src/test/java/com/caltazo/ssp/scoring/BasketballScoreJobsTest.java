/*
 * Drives the basketball scoring and viewing activities under Robolectric against a local
 * ApiServer. The server's in-memory store is seeded before each test and read afterwards to check
 * what the screens saved. Each test builds an activity with the extras its launching screen would
 * pass, clicks its buttons and the dialogs those open, then waits with waitUntil or repliesHandled
 * until the server's replies have been applied. Score documents sit in the store under
 * "id|matchId" keys, such as "c1|c1" for a challenge whose matchId is its own id. Every test ends
 * the activity's lifecycle before stopServer shuts the server down.
 */
package com.caltazo.ssp.scoring;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BasketballActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BasketballActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BasketballActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BasketballScoreActivity;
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

/** Basketball jobs: scoring a challenge, following it, scoring a tournament
 * match and following it, through their own screens against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class BasketballScoreJobsTest {
    /**
     * The three users as single-quoted JSON. Tests swap the quotes for double ones before passing
     * this as the "users" extra, because it goes to the activity as raw text and never passes
     * through the json helper.
     */
    private static final String USERS = "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'},"
            + "{'userId':'u3','contactNo':'u3','name':'chitra'}]";
    /**
     * Score card fragment shared by the viewer, undo and unlisted-player tests: t1 leads 5-0, made
     * of u1's 3 points on stroke 1 and u2's 2 points on stroke 2, the latest stroke, while t2 has
     * no points. The undo test relies on u2's basket being the last stroke, and one test swaps
     * u2's id for u9.
     */
    private static final String CARD = "'d107BasketballScoreCard':{'strokeNo':2,"
            + "'byBasketballScoreCard':{'teamId':'t1','teamGoals':5,'winner':true,'playerScores':[{'userId':'u1','goalPoint':3,'strokeNo':1},"
            + "{'userId':'u2','goalPoint':2,'strokeNo':2}]},"
            + "'toBasketballScoreCard':{'teamId':'t2','teamGoals':0,'playerScores':[]}}";
    /**
     * Started afresh for each test, so stored documents never carry over from one test to the
     * next.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // Each test gets its own server, and the property below must hold its address before any
        // activity is built, because the screens are expected to reach the API through it.
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Seeds u1 to u3, each split on ":" into id and name, with contactNo equal to userId, so
        // the stored users match USERS.
        for (String u : new String[]{"u1:asha", "u2:bina", "u3:chitra"}) {
            String[] p = u.split(":");
            server.store.put("users", p[0], json("{'userId':'" + p[0] + "','contactNo':'" + p[0] + "','name':'" + p[1] + "'}"));
        }
        // t1 holds asha and bina, and t2 holds only chitra, so a player search for the right side
        // has chitra as its single row.
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':['u1','u2']}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':['u3']}"));
        // A team challenge issued by t1 and accepted by both teams; the demo test copies this same
        // document into "demo-challenges".
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'team','categoryId':'D107','sportsName':'Basketball',"
                + "'challengedBy':{'challengedBy':'t1','type':'team'},'accepted':['t1','t2']}"));
        // Tournament tr1 with both teams accepted; each test stores its own fixtures because the
        // round layout differs between them.
        server.store.put("tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'team','categoryId':'D107','sportsName':'Basketball',"
                + "'createdBy':'u1','accepted':['t1','t2']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A RecyclerView has no child views until it is laid out, so layOut must run before
     * getChildAt(0). repliesHandled then waits for the save that the pick sets off.
     */
    private static void pickFirst(Dialog search) throws InterruptedException {
        RecyclerView items = search.findViewById(R.id.rv_items);
        layOut(items);
        items.getChildAt(0).performClick();
        repliesHandled();
    }

    @Test
    public void aTwoPointerIsSavedWithTheChallengeScore() throws Exception {
        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        // Round-trips the stored challenge through Gson into the serializable Challenge model, so
        // the extra holds the same fields as the store.
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c1"), Challenge.class));
        extras.putString("users", USERS.replace('\'', '"'));
        // The teams extra is a JSON array built from the stored objects' toString, which already
        // yields double-quoted JSON.
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        ActivityController<UpdateD107BasketballActivity> controller =
                Robolectric.buildActivity(UpdateD107BasketballActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107BasketballActivity activity = controller.get();
        // Lets the screen's first requests return before any button is pressed.
        repliesHandled();

        activity._teamLeftPoint3.performClick();                      // the middle button: 2 points
        pickFirst(ShadowDialog.getLatestDialog());                     // asha
        // The label reads "2" only after the save round trip: 0 before plus 2 points.
        waitUntil(() -> "2".equals(activity._teamLeftScore.getText().toString()));

        // Nothing was stored for c1 beforehand, so this document exists only because the screen
        // saved it. The left (by) side should hold t1 with asha's basket.
        JsonObject left = server.store.find("challengeScores", "c1|c1").getAsJsonObject("d107BasketballScoreCard").getAsJsonObject("byBasketballScoreCard");
        assertEquals("t1", left.get("teamId").getAsString());
        assertEquals(2, left.get("teamGoals").getAsInt());
        assertEquals("u1", left.getAsJsonArray("playerScores").get(0).getAsJsonObject().get("userId").getAsString());
        // Ends the activity before the @After method stops the server it talks to.
        controller.pause().stop().destroy();
    }

    @Test
    public void theDemoScorerShowsAPointOfAPlayerNoLongerListed() throws Exception {
        // The demo scorer is fed from the demo collections, so the challenge is copied there. Its
        // score credits the 2-point basket to u9, an id absent from USERS.
        server.store.put("demo-challenges", "c1", server.store.find("challenges", "c1"));
        server.store.put("demo-challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1','d107BasketballScoreCard':{'strokeNo':2,"
                + "'byBasketballScoreCard':{'teamId':'t1','teamGoals':5,'playerScores':[{'userId':'u1','goalPoint':3,'strokeNo':1},"
                + "{'userId':'u9','goalPoint':2,'strokeNo':2}]},'toBasketballScoreCard':{'teamId':'t2','teamGoals':0,'playerScores':[]}}}"));
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("demo-challenges", "c1"), Challenge.class));
        extras.putString("users", USERS.replace('\'', '"'));
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        ActivityController<DUpdateD107BasketballActivity> controller =
                Robolectric.buildActivity(DUpdateD107BasketballActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView left = controller.get()._leftTeamPlayersScore;
        waitUntil(() -> left.getAdapter() != null);
        layOut(left);                                                  // u9's row is bound too

        // Two rows, u1's and u9's. A count of 1 would mean the unlisted player's points were
        // dropped from the list.
        assertEquals(2, left.getChildCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsThePoints() throws Exception {
        // The viewer only reads, so the shared card is stored up front, 5-0 for t1.
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1'," + CARD + "}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107BasketballActivity> controller = Robolectric.buildActivity(ViewD107BasketballActivity.class, intent).setup();
        ViewD107BasketballActivity activity = controller.get();
        // The adapter is set once the score has loaded, after which the labels below are expected
        // to be filled.
        waitUntil(() -> activity._leftTeamPlayersScore.getAdapter() != null);

        assertEquals("5", activity._teamLeftGoals.getText().toString());
        assertEquals("0", activity._teamRightGoals.getText().toString());
        // The stored name "river lions" is expected title-cased.
        assertEquals("River Lions", activity._teamNameLeft.getText().toString());
        // One row per entry in the left card's playerScores, u1 and u2.
        assertEquals(2, activity._leftTeamPlayersScore.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentScorerRecordsAThreePointerAndTheWinner() throws Exception {
        // m0 already ended with t1 winning, and m1 is the only pair of the last round, so ending
        // m1 should also decide the tournament.
        server.store.put("fixtures", "tr1", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["    // m1 is the second round
                + "{'pairId':1,'matchId':'m0','firstId':'t1','secondId':'t2','winnerId':'t1','ended':true}]},{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'t1','secondId':'t2'}]}]}}"));

        // As FixtureFragment's "Update Score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("pairId", 1).putExtra("tournamentId", "tr1");
        ActivityController<UpdateTT1D107BasketballScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107BasketballScoreActivity.class, intent).setup();
        UpdateTT1D107BasketballScoreActivity activity = controller.get();
        repliesHandled();

        activity._teamRightPoint5.performClick();                     // the last button: 3 points
        // chitra is t2's only member, so she is the first and only row of the search.
        pickFirst(ShadowDialog.getLatestDialog());                     // chitra
        waitUntil(() -> "3".equals(activity._teamRightScore.getText().toString()));

        // The right side is stored as toBasketballScoreCard, with t2 as the fixture pair's
        // secondId.
        JsonObject right = server.store.find("tournamentScores", "tr1|m1").getAsJsonObject("d107BasketballScoreCard").getAsJsonObject("toBasketballScoreCard");
        assertEquals("u3", right.getAsJsonArray("playerScores").get(0).getAsJsonObject().get("userId").getAsString());

        activity.findViewById(R.id.endEvent).performClick();           // end the match, confirm hill hawks as winner
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The screen finishes only after the end-of-match save has come back, so the store is read
        // after this.
        waitUntil(activity::isFinishing);
        assertEquals("t2", server.store.find("tournaments", "tr1").get("tournamentWinnerId").getAsString());   // m1 was the final
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsThePoints() throws Exception {
        // Score of m1 stored up front; this viewer needs no fixtures.
        server.store.put("tournamentScores", "tr1|m1", json("{'tournamentId':'tr1','matchId':'m1'," + CARD + "}"));

        // As FixtureFragment's "View Score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<ViewTT1D107BasketballScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D107BasketballScoreActivity.class, intent).setup();
        ViewTT1D107BasketballScoreActivity activity = controller.get();
        // The left goals label stays empty until the stored score is shown.
        waitUntil(() -> activity._teamLeftGoals.getText().length() > 0);

        assertEquals("5", activity._teamLeftGoals.getText().toString());
        assertEquals("0", activity._teamRightGoals.getText().toString());
        // t2 is the right side of the stored card, so its name "hill hawks" is expected
        // title-cased on the right.
        assertEquals("Hill Hawks", activity._teamNameRight.getText().toString());
        controller.pause().stop().destroy();
    }

    /** The tournament scorer of m1, as FixtureFragment's "Update Score" starts it, on a stored score of m1. */
    private ActivityController<UpdateTT1D107BasketballScoreActivity> tournamentScorerOn(String card) {
        // A single-round fixture whose only pair is m1, so the pairId 1 extra points at it.
        server.store.put("fixtures", "tr1", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'t1','secondId':'t2'}]}]}}"));
        // card is the "d107BasketballScoreCard" entry of the score document, such as CARD, which
        // is wrapped here with tournamentId and matchId.
        server.store.put("tournamentScores", "tr1|m1", json("{'tournamentId':'tr1','matchId':'m1'," + card + "}"));
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("pairId", 1).putExtra("tournamentId", "tr1");
        return Robolectric.buildActivity(UpdateTT1D107BasketballScoreActivity.class, intent).setup();
    }

    @Test
    public void aDoubleTappedUndoTakesBackOneBasket() throws Exception {
        ActivityController<UpdateTT1D107BasketballScoreActivity> controller = tournamentScorerOn(CARD);
        UpdateTT1D107BasketballScoreActivity activity = controller.get();
        repliesHandled();

        activity.findViewById(R.id.undoAction).performClick();          // bina's 2 points, the last stroke
        repliesHandled();
        // The undo confirm's positive button. It is tapped once and then again only if it is still
        // enabled, so a screen that disables it on the first tap passes with a single undo.
        View ok = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
        ok.performClick();
        if (ok.isEnabled()) ok.performClick();                         // a second tap, before the reply
        repliesHandled();

        JsonObject left = server.store.find("tournamentScores", "tr1|m1").getAsJsonObject("d107BasketballScoreCard").getAsJsonObject("byBasketballScoreCard");
        // 5 minus bina's 2 leaves 3. A second undo would also remove asha's 3 and leave 0.
        assertEquals(3, left.get("teamGoals").getAsInt());
        controller.pause().stop().destroy();
    }

    @Test
    public void theTournamentScorerShowsAPointOfAPlayerNoLongerListed() throws Exception {
        // Swaps u2 for u9, an id with no stored user, in the stored card; the left card still has
        // two player scores.
        ActivityController<UpdateTT1D107BasketballScoreActivity> controller = tournamentScorerOn(CARD.replace("'u2'", "'u9'"));
        RecyclerView left = controller.get()._leftTeamPlayersScore;
        waitUntil(() -> left.getAdapter() != null);
        layOut(left);                                                  // u9's row is bound too

        // Two rows, u1's and u9's, both bound after layout.
        assertEquals(2, left.getChildCount());
        controller.pause().stop().destroy();
    }
}
