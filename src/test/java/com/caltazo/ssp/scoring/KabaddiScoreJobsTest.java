/*
 * Drives each Kabaddi scoring screen under Robolectric against a local ApiServer that every test
 * starts fresh: the challenge and tournament viewers, and the challenge, demo-challenge and
 * tournament scorers. Each test seeds the server's store with the two teams, the challenge or
 * tournament and, where needed, a score card. It then builds the activity with the extras its
 * launching screen passes and waits for the asynchronous replies to reach the views. Finally it
 * clicks through one job and checks the views, the activity's fields or what the store now holds.
 * Every test ends by taking its controller through pause, stop and destroy.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.JobSteps;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107KabaddiScoringActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107KabaddiScoringActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107KabaddiScoringActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107KabaddiScoreActivity;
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
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Kabaddi scoring jobs through their own screens against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class KabaddiScoreJobsTest {
    /**
     * Score-card fragment spliced into a stored score record. After stroke 3, t1 on the by side
     * has 12 points and is winner, and t2 on the to side has 7. Viewers are expected to show the
     * by card on the left and the to card on the right, so 12 and 7. The failed-save tests expect
     * 12 and stroke 3 to survive an unsaved tap.
     */
    private static final String CARD = "'d107KabbadiScoreCard':{'strokeNo':3,"
            + "'byKabaddiScoreCard':{'teamId':'t1','points':12,'winner':true},"
            + "'toKabaddiScoreCard':{'teamId':'t2','points':7,'winner':false}}";
    /**
     * Replaced in every startServer and stopped in stopServer, so no store contents carry over
     * between tests.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // The base URL is read back from the started server rather than assumed, so no test
        // hard-codes an address.
        server = ApiServer.start(0);
        // Set before any activity is built, because every test builds its activity only after this
        // method has run.
        System.setProperty("ssp.api.url", server.baseUrl());
        // Both teams every job needs. Empty teamMembers means no player lists are involved in
        // these Kabaddi jobs.
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':[]}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void challengeViewerShowsThePoints() throws Exception {
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'team','sportsName':'Kabaddi','accepted':['t1','t2']}"));
        // Score records are keyed by parent id and match id joined with a bar. For a challenge the
        // match id equals the challenge id, hence "c1|c1".
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1'," + CARD + "}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107KabaddiScoringActivity> controller =
                Robolectric.buildActivity(ViewD107KabaddiScoringActivity.class, intent).setup();
        ViewD107KabaddiScoringActivity activity = controller.get();
        // The score arrives asynchronously, so the test polls until the left field is filled
        // before reading either side.
        waitUntil(() -> activity._teamLeftPoint.getText().length() > 0);

        assertEquals("12", activity._teamLeftPoint.getText().toString());
        assertEquals("7", activity._teamRightPoint.getText().toString());
        // Tearing the activity down before the @After stop keeps it from acting on a stopped
        // server.
        controller.pause().stop().destroy();
    }

    @Test
    public void endingAChallengeAtNilAllIsRefused() throws Exception {
        // No score record is stored for c8, so both sides start at zero. That is the case End
        // Event must refuse.
        JsonObject c = json("{'challengeId':'c8','challengeType':'team','sportsName':'Kabaddi','accepted':['t1','t2']}");
        server.store.put("challenges", "c8", c);
        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        ActivityController<UpdateD107KabaddiScoringActivity> controller =
                Robolectric.buildActivity(UpdateD107KabaddiScoringActivity.class, updateScoreIntent(c)).setup();
        // Lets the loading replies be applied before the click, so the refusal comes from the zero
        // score and not from an unloaded screen.
        JobSteps.repliesHandled();
        controller.get().findViewById(R.id.endEvent).performClick();

        // The refusal is shown as the content text of the latest MaterialDialog; no score is
        // saved.
        assertEquals("Points of both teams must not be zero.",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoChallengeEndsWithItsWinner() throws Exception {
        ActivityController<DUpdateD107KabaddiScoringActivity> controller = demoScorerAt12To7("c5");
        DUpdateD107KabaddiScoringActivity activity = controller.get();

        // With 12 against 7 the end dialog offers the by team. Its submit button confirms it.
        activity.findViewById(R.id.endEvent).performClick();           // river lions lead 12 to 7: confirm them as winner
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // Finishing is the sign that the end call has completed; the store checks below only hold
        // after it.
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // the demo challenge itself is marked ended (demo-challenges/update-challenge); no real challenge is written
        assertEquals("ended", server.store.find("demo-challenges", "c5").get("challengeAction").getAsString());
        // A null find means nothing was written under "challenges" for c5, so the demo job touches
        // only the demo tables.
        assertEquals(null, server.store.find("challenges", "c5"));
        controller.pause().stop().destroy();
    }

    @Test
    public void demoScoringGoesOnAfterAFailedSave() throws Exception {
        ActivityController<DUpdateD107KabaddiScoringActivity> controller = demoScorerAt12To7("c6");
        DUpdateD107KabaddiScoringActivity activity = controller.get();

        // Stopping the server before the tap makes that tap's save fail.
        server.stop();                                                  // the connection is lost
        activity._teamLeftAction.performClick();
        // The wait ends when the action button is enabled again after the failed call.
        waitUntil(activity._teamLeftAction::isEnabled);

        assertTrue(activity._teamLeftAction.isEnabled());               // the scorer can tap again
        // Still 12, not 13: the point from the failed tap is dropped rather than held for the next
        // save. Stroke 3 also stays as loaded from CARD.
        assertEquals(12, activity.byScoreCard.getPoints());             // the unsaved point is not kept for the next save
        assertEquals(3, activity.strokeNo);
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentScoringGoesOnAfterAFailedSave() throws Exception {
        // League tournament of type 2 in the "Kabbadi" spelling used by this tournament record.
        // Its tt23 record lists match m3 between t1 and t2, and its score is seeded under
        // "tr3|m3".
        server.store.put("tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Kabbadi','tournamentType':2,'createdBy':'u1','accepted':['t1','t2']}"));
        server.store.put("tt23", "tr3", json("{'ttType':2,'tt2Matches':[{'matchId':'m3','firstId':'t1','secondId':'t2'}]}"));
        server.store.put("tournamentScores", "tr3|m3", json("{'tournamentId':'tr3','matchId':'m3'," + CARD + "}"));
        // As TT2MatchesFragment's "Update Score" starts it: matchId, tournamentId, ttType and the league round.
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("tournamentId", "tr3").putExtra("ttType", 2)
                .putExtra("formatType", -1);
        ActivityController<UpdateTT23D107KabaddiScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT23D107KabaddiScoreActivity.class, intent).setup();
        UpdateTT23D107KabaddiScoreActivity activity = controller.get();
        // Waiting for the loaded 12 makes sure the score card is in place before the server is
        // stopped.
        waitUntil(() -> "12".equals(activity._teamLeftPoint.getText().toString()));

        server.stop();                                                  // the connection is lost
        activity._teamLeftAction.performClick();
        waitUntil(activity._teamLeftAction::isEnabled);

        assertTrue(activity._teamLeftAction.isEnabled());               // the scorer can tap again
        // The tournament scorer holds its left card in leftScoreCard rather than byScoreCard. The
        // same 12 and stroke 3 are expected after the failed save.
        assertEquals(12, activity.leftScoreCard.getPoints());           // the unsaved point is not kept for the next save
        assertEquals(3, activity.strokeNo);
        controller.pause().stop().destroy();
    }

    /** The challenge, its users (none) and teams (t1, t2), as ChallengeProfileActivity's "Update Score" starts the scorer. */
    private Intent updateScoreIntent(JsonObject c) {
        // Bundles the extras the update scorers read. The challenge is deserialised with Gson into
        // Challenge and stored as a Serializable, users is an empty JSON array, and teams is a
        // JSON array built from the stored team objects' own JSON text, t1 first.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[]");
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        return new Intent().putExtras(extras);
    }

    /** Demo challenge {@code id} at 12 to 7, in its scorer as DChallengeProfileActivity's "Update Score" starts it, the 12 shown. */
    private ActivityController<DUpdateD107KabaddiScoringActivity> demoScorerAt12To7(String id) throws InterruptedException {
        // Seeds demo-challenges and demo-challengeScores, never the real tables, under id and
        // "id|id". The scorer is then built with the same extras as the real update scorer.
        JsonObject c = json("{'challengeId':'" + id + "','challengeType':'team','sportsName':'Kabaddi','accepted':['t1','t2']}");
        server.store.put("demo-challenges", id, c);
        server.store.put("demo-challengeScores", id + "|" + id, json("{'challengeId':'" + id + "','matchId':'" + id + "'," + CARD + "}"));
        ActivityController<DUpdateD107KabaddiScoringActivity> controller =
                Robolectric.buildActivity(DUpdateD107KabaddiScoringActivity.class, updateScoreIntent(c)).setup();
        // Returns only once 12 is shown, so callers can act on a loaded score.
        waitUntil(() -> "12".equals(controller.get()._teamLeftPoint.getText().toString()));
        return controller;
    }

    @Test
    public void tournamentViewerShowsThePoints() throws Exception {
        server.store.put("tournaments", "tr1", json("{'tournamentId':'tr1','sportsName':'Kabaddi','accepted':['t1','t2']}"));
        server.store.put("tournamentScores", "tr1|m1", json("{'tournamentId':'tr1','matchId':'m1'," + CARD + "}"));

        // As the tournament feed's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<ViewTT1D107KabaddiScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D107KabaddiScoreActivity.class, intent).setup();
        ViewTT1D107KabaddiScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftPoint.getText().length() > 0);

        assertEquals("12", activity._teamLeftPoint.getText().toString());
        assertEquals("7", activity._teamRightPoint.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Reads the by card's points from a stored score record. It returns -1 when the record is
     * missing or the by card has no points. A waitUntil comparing against 1 therefore keeps
     * polling until the first save lands.
     */
    private static int leftPoints(JsonObject score) {
        if (score == null) return -1;
        JsonObject by = score.getAsJsonObject("d107KabbadiScoreCard").getAsJsonObject("byKabaddiScoreCard");
        return by == null || !by.has("points") ? -1 : by.get("points").getAsInt();
    }

    @Test
    public void aRaidPointIsSavedWithTheChallengeScore() throws Exception {
        JsonObject c = json("{'challengeId':'c9','challengeType':'team','sportsName':'Kabaddi','accepted':['t1','t2']}");
        server.store.put("challenges", "c9", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        ActivityController<UpdateD107KabaddiScoringActivity> controller =
                Robolectric.buildActivity(UpdateD107KabaddiScoringActivity.class, updateScoreIntent(c)).setup();
        UpdateD107KabaddiScoringActivity activity = controller.get();
        JobSteps.repliesHandled();
        activity._teamLeftAction.performClick();                       // a raid point for river lions
        // Polls the store itself, since the save reaches the server after the click returns.
        waitUntil(() -> leftPoints(server.store.find("challengeScores", "c9|c9")) == 1);

        assertEquals(1, leftPoints(server.store.find("challengeScores", "c9|c9")));
        controller.pause().stop().destroy();
    }

    @Test
    public void anUndoConfirmedTwiceTakesOnePointOff() throws Exception {
        // Seeded at stroke 2, with the by side at 2 points from two one-point challengedBy undo
        // entries for strokes 1 and 2. One undo should leave 1.
        JsonObject c = json("{'challengeId':'c4','challengeType':'team','sportsName':'Kabaddi','accepted':['t1','t2']}");
        server.store.put("challenges", "c4", c);
        server.store.put("challengeScores", "c4|c4", json("{'challengeId':'c4','matchId':'c4','d107KabbadiScoreCard':{'strokeNo':2,"
                + "'byKabaddiScoreCard':{'teamId':'t1','points':2,'toUndos':[{'strokeNo':1,'points':1,'type':'challengedBy'},"
                + "{'strokeNo':2,'points':1,'type':'challengedBy'}]},'toKabaddiScoreCard':{'teamId':'t2','points':0}}}"));
        ActivityController<UpdateD107KabaddiScoringActivity> controller =
                Robolectric.buildActivity(UpdateD107KabaddiScoringActivity.class, updateScoreIntent(c)).setup();
        UpdateD107KabaddiScoringActivity activity = controller.get();
        // The undo must act on the loaded score, so the test waits for the 2 to appear.
        waitUntil(() -> "2".equals(activity._teamLeftPoint.getText().toString()));

        activity._undoAction.performClick();
        // Idling the main looper runs the posted work that shows the confirm dialog and wires its
        // Ok button.
        shadowOf(Looper.getMainLooper()).idle();                       // the dialog is shown, its Ok wired
        View ok = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
        ok.performClick();
        // A double confirm must take off only one point.
        ok.performClick();                                             // tapped again before the server answers
        // Checked before any reply is handled: the first confirm has already dropped the stroke
        // from 2 to 1, and the second did not drop it again.
        assertEquals(1, activity.strokeNo);
        JobSteps.repliesHandled();

        // One point, not zero, reaches the server after both confirms.
        assertEquals(1, leftPoints(server.store.find("challengeScores", "c4|c4")));
        controller.pause().stop().destroy();
    }

    /**
     * Mirror of leftPoints for the to card. It returns -1 when the record or the card's points are
     * missing.
     */
    private static int rightPoints(JsonObject score) {
        if (score == null) return -1;
        JsonObject to = score.getAsJsonObject("d107KabbadiScoreCard").getAsJsonObject("toKabaddiScoreCard");
        return to == null || !to.has("points") ? -1 : to.get("points").getAsInt();
    }

    @Test
    public void aRaidPointIsSavedWithTheTournamentScore() throws Exception {
        // Knockout tournament with the "Kabbadi" spelling and no tournamentType. Its fixtures
        // record holds a single round whose pair 1 is match m2, t1 first and t2 second.
        server.store.put("tournaments", "tr2", json("{'tournamentId':'tr2','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Kabbadi','createdBy':'u1','accepted':['t1','t2']}"));
        server.store.put("fixtures", "tr2", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m2','firstId':'t1','secondId':'t2'}]}]}}"));

        // As FixtureFragment's "Update Score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("pairId", 1).putExtra("tournamentId", "tr2");
        ActivityController<UpdateTT1D107KabaddiScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107KabaddiScoreActivity.class, intent).setup();
        UpdateTT1D107KabaddiScoreActivity activity = controller.get();
        JobSteps.repliesHandled();
        activity._teamRightAction.performClick();                      // a raid point for hill hawks
        // This scorer names its right points field _teamRightPoints. Waiting for its 1 waits for
        // the saved reply to be shown.
        waitUntil(() -> "1".equals(activity._teamRightPoints.getText().toString()));

        assertEquals(1, rightPoints(server.store.find("tournamentScores", "tr2|m2")));
        // The right side is the fixture pair's second team, so the to card must carry t2.
        assertEquals("t2", server.store.find("tournamentScores", "tr2|m2").getAsJsonObject("d107KabbadiScoreCard")
                .getAsJsonObject("toKabaddiScoreCard").get("teamId").getAsString());
        controller.pause().stop().destroy();
    }
}
