/*
 * Drives the D106 goal-match screens under Robolectric against a local ApiServer rebuilt for each
 * test. startServer seeds three users, teams ta (asha, bina) and tb (chitra), challenge c6 and
 * tournament t6. The scorer tests record a goal by opening a side's player search and choosing a
 * player with pickFirst, then read the stored byTeamScoreCard or toTeamScoreCard. Other tests seed
 * the 2-1 CARD, or remove a server route, to check what a scorer keeps or reports when a request
 * fails. The finals and league tests end matches through End Event on both the real and the demo
 * screens. Demo tests use the "demo-" tables, which demoHockeyTournament fills.
 */
package com.caltazo.ssp.scoring;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD106Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD106Activity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D106ScoreActivity;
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

import java.util.Arrays;

import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D106 goal-match jobs: scoring a challenge, following its score,
 * scoring a tournament fixture match, following its score. */
@RunWith(RobolectricTestRunner.class)
public class D106ScoreJobsTest {
    /**
     * Player list in the single-quote form the tests turn into JSON before passing it as the users
     * extra.
     */
    private static final String USERS = "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'},"
            + "{'userId':'u3','contactNo':'u3','name':'chitra'}]";
    /**
     * Fragment of a saved card in which ta beat tb 2-1: asha and bina scored for ta, chitra for
     * tb. The player scores carry strokeNo 1, 3 and 2, and the card's own strokeNo is 3. It is
     * spliced into the challenge and tournament score entries below, and the league test derives a
     * 1-1 card from it.
     */
    private static final String CARD = "'d106ScoreCard':{'strokeNo':3,"
            + "'byTeamScoreCard':{'teamId':'ta','teamGoals':2,'winner':true,'playerScores':[{'userId':'u1','goalPoints':1,'strokeNo':1},"
            + "{'userId':'u2','goalPoints':1,'strokeNo':3}]},"
            + "'toTeamScoreCard':{'teamId':'tb','teamGoals':1,'playerScores':[{'userId':'u3','goalPoints':1,'strokeNo':2}]}}";
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Each "id:name" pair becomes a user whose contactNo equals its id.
        for (String u : new String[]{"u1:asha", "u2:bina", "u3:chitra"}) {
            String[] p = u.split(":");
            server.store.put("users", p[0], json("{'userId':'" + p[0] + "','contactNo':'" + p[0] + "','name':'" + p[1] + "'}"));
        }
        server.store.put("teams", "ta", json("{'teamId':'ta','teamName':'river lions','teamMembers':['u1','u2']}"));
        server.store.put("teams", "tb", json("{'teamId':'tb','teamName':'hill hawks','teamMembers':['u3']}"));
        // c6 is issued by team ta and accepted by ta and tb; its categoryId D106 matches the
        // screens under test.
        server.store.put("challenges", "c6", json("{'challengeId':'c6','challengeType':'team','categoryId':'D106','sportsName':'Hockey',"
                + "'challengedBy':{'challengedBy':'ta','type':'team'},'accepted':['ta','tb']}"));
        // The real tournament t6, created by u1, with both teams accepted; the fixture tests add
        // its fixtures entry themselves.
        server.store.put("tournaments", "t6", json("{'tournamentId':'t6','tournamentMode':'team','categoryId':'D106','sportsName':'Hockey',"
                + "'createdBy':'u1','accepted':['ta','tb']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the first player in a search dialog. The dialog's list is laid out first so that row
     * exists to click, and the test waits for the requests the pick triggers to be answered.
     */
    private static void pickFirst(Dialog search) throws InterruptedException {
        RecyclerView items = search.findViewById(R.id.rv_items);
        layOut(items);
        items.getChildAt(0).performClick();
        repliesHandled();
    }

    @Test
    public void scorerRecordsAGoalForTheLeftTeam() throws Exception {
        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c6"), Challenge.class));
        extras.putString("users", USERS.replace('\'', '"'));
        // The teams extra is a JSON array built from the two stored team objects.
        extras.putString("teams", "[" + server.store.find("teams", "ta") + "," + server.store.find("teams", "tb") + "]");
        ActivityController<UpdateD106Activity> controller =
                Robolectric.buildActivity(UpdateD106Activity.class, new Intent().putExtras(extras)).setup();
        UpdateD106Activity activity = controller.get();
        waitUntil(() -> server.store.find("challengeScores", "c6|c6") != null);    // the empty card

        // A goal on the left side is stored in byTeamScoreCard, as the reads below check.
        activity._teamLeftAction.performClick();
        pickFirst(ShadowDialog.getLatestDialog());                                  // asha
        // The goal count label changes only after the save round trip, so the test polls it before
        // reading the store.
        waitUntil(() -> "1".equals(activity._teamLeftGoals.getText().toString()));

        JsonObject left = server.store.find("challengeScores", "c6|c6").getAsJsonObject("d106ScoreCard").getAsJsonObject("byTeamScoreCard");
        assertEquals(1, left.get("teamGoals").getAsInt());
        assertEquals("u1", left.getAsJsonArray("playerScores").get(0).getAsJsonObject().get("userId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aStoredScoreTheScorerCannotReadIsKept() throws Exception {
        // The card is seeded first, so the store already holds a 2-1 score when the scorer starts.
        server.store.put("challengeScores", "c6|c6", json("{'challengeId':'c6','matchId':'c6'," + CARD + "}"));   // 2-1
        Bundle extras = new Bundle();
        // The extras are read from the store before c6 is removed below, so the Challenge extra
        // still holds it.
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c6"), Challenge.class));
        extras.putString("users", USERS.replace('\'', '"'));
        extras.putString("teams", "[" + server.store.find("teams", "ta") + "," + server.store.find("teams", "tb") + "]");
        server.store.table("challenges").remove("c6");                              // get-score answers 404
        ActivityController<UpdateD106Activity> controller =
                Robolectric.buildActivity(UpdateD106Activity.class, new Intent().putExtras(extras)).setup();
        repliesHandled();

        JsonObject left = server.store.find("challengeScores", "c6|c6").getAsJsonObject("d106ScoreCard").getAsJsonObject("byTeamScoreCard");
        // Still 2: the failed read did not lead the scorer to save an empty card over the stored
        // one.
        assertEquals(2, left.get("teamGoals").getAsInt());
        controller.pause().stop().destroy();
    }

    /** The demo hockey tournament t7 between teams ta and tb, with the given fixture. */
    private void demoHockeyTournament(String fixture) {
        server.store.put("demo-tournaments", "t7", json("{'tournamentId':'t7','tournamentMode':'team','categoryId':'D106',"
                + "'sportsName':'Hockey','createdBy':'u1','accepted':['ta','tb']}"));
        server.store.put("demo-fixtures", "t7", json(fixture));
        // The demo screens read teams from demo-teams, so the two real teams are copied there.
        for (String t : new String[]{"ta", "tb"}) server.store.put("demo-teams", t, server.store.find("teams", t));
    }

    @Test
    public void aStoredTournamentScoreTheDemoScorerCannotReadIsKept() throws Exception {
        demoHockeyTournament("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'ta','secondId':'tb'}]}]}}");
        server.store.put("tournamentScores", "t7|m1", json("{'tournamentId':'t7','matchId':'m1'," + CARD + "}"));   // 2-1
        // The removed route makes the demo scorer's score fetch fail while the stored 2-1 card
        // stays in place.
        server.router.routes().remove("demo-tournaments/get-score");                  // the fetch fails (HTTP 404)
        ActivityController<DUpdateTT1D106ScoreActivity> controller = Robolectric.buildActivity(DUpdateTT1D106ScoreActivity.class,
                new Intent().putExtra("matchId", "m1").putExtra("pairId", 1).putExtra("tournamentId", "t7")).setup();
        repliesHandled();

        JsonObject left = server.store.find("tournamentScores", "t7|m1").getAsJsonObject("d106ScoreCard").getAsJsonObject("byTeamScoreCard");
        assertEquals(2, left.get("teamGoals").getAsInt());
        controller.pause().stop().destroy();
    }

    @Test
    public void theDemoScorerStreamsUnderItsFixtureMatch() throws Exception {
        demoHockeyTournament("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'ta','secondId':'tb'}]}]}}");
        // As DFixtureColumnFragment's "Update Score" starts it: matchId, poolNo and tournamentId.
        ActivityController<DUpdateTT1D106ScoreActivity> controller = Robolectric.buildActivity(DUpdateTT1D106ScoreActivity.class,
                new Intent().putExtra("matchId", "m1").putExtra("poolNo", 0).putExtra("tournamentId", "t7")).setup();
        // Only after the start-up replies are handled is the broadcast started, so the screen
        // already knows its match.
        repliesHandled();

        controller.get().findViewById(R.id.startBroadcast).performClick();
        // The demo fixture scorer names its stream after the match id m1.
        assertEquals("m1", controller.get().broadcastConfig.getStreamName());
        controller.pause().stop().destroy();
    }

    /** Clicks End Event and Submit in the winner dialog, then returns the final's winner stored in the fixture (in the given table). */
    private String endEventAndSubmit(android.app.Activity scorer, String fixtures, String tournamentId) throws InterruptedException {
        scorer.findViewById(R.id.endEvent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitUntil(scorer::isFinishing);
        JsonObject pair = server.store.find(fixtures, tournamentId).getAsJsonObject("fixtureType2").getAsJsonObject("finalMatch");
        // Returns null when the final carries no winnerId, so callers can compare the result
        // directly.
        return pair.has("winnerId") ? pair.get("winnerId").getAsString() : null;
    }

    @Test
    public void theRealAndDemoFinalsSaveTheirWinnerIntoTheFixture() throws Exception {
        // A type 2 fixture holding only a final, m2 between ta and tb; the same JSON serves both
        // the real t6 and the demo t7.
        String fin = "{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'ta','secondId':'tb'}}}";
        server.store.put("fixtures", "t6", json(fin));
        // Only the real final has a stored card; the demo t7 has no m2 score, so its scorer starts
        // from nothing.
        server.store.put("tournamentScores", "t6|m2", json("{'tournamentId':'t6','matchId':'m2'," + CARD + "}"));   // 2-1
        demoHockeyTournament(fin);

        // As FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        ActivityController<UpdateTT1D106ScoreActivity> real = Robolectric.buildActivity(UpdateTT1D106ScoreActivity.class,
                new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "t6")).setup();
        repliesHandled();
        // With ta ahead 2-1, submitting stores ta as the final's winner in the real fixtures
        // table.
        assertEquals("ta", endEventAndSubmit(real.get(), "fixtures", "t6"));
        real.pause().stop().destroy();

        // The demo final: the first goal, then End Event.
        ActivityController<DUpdateTT1D106ScoreActivity> demo = Robolectric.buildActivity(DUpdateTT1D106ScoreActivity.class,
                new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "t7")).setup();
        repliesHandled();
        // One goal for asha puts ta ahead 1-0, so ending the demo final also stores ta.
        demo.get()._teamLeftAction.performClick();
        pickFirst(ShadowDialog.getLatestDialog());                                  // asha
        waitUntil(() -> "1".equals(demo.get()._teamLeftGoals.getText().toString()));
        assertEquals("ta", endEventAndSubmit(demo.get(), "demo-fixtures", "t7"));
        demo.pause().stop().destroy();

        // Both again with the fixture update gone (HTTP 404): the screen says the result was not saved as it closes.
        for (String prefix : new String[] {"", "demo-"}) {
            // Removing the real route or the demo route in turn makes that screen's fixture update
            // fail.
            server.router.routes().remove(prefix + "tournaments/update-fixture");
            // Cleared before each run, so the check below sees only the toasts from this screen.
            ShadowToast.reset();
            Class<? extends android.app.Activity> screen = prefix.isEmpty() ? UpdateTT1D106ScoreActivity.class : DUpdateTT1D106ScoreActivity.class;
            String tournamentId = prefix.isEmpty() ? "t6" : "t7";
            ActivityController<? extends android.app.Activity> again = Robolectric.buildActivity(screen,
                    new Intent().putExtra("matchId", "m2").putExtra("tournamentId", tournamentId)).setup();
            repliesHandled();
            endEventAndSubmit(again.get(), prefix + "fixtures", tournamentId);
            // The screen still closes, and the toast is the only sign that the result was not
            // saved.
            assertTrue(prefix + "final", ShadowToast.showedToast("Failed to save match result"));
            again.pause().stop().destroy();
        }
    }

    @Test
    public void aLeagueResultTheServerDoesNotRecordSaysSo() throws Exception {
        // A won (2-1) and a drawn (1-1) league match on the real and the demo scorer; the points table is not updated.
        for (String prefix : new String[] {"", "demo-"}) {
            // The league tournament t9 and its single match m9 are stored in both the real and the
            // demo tables, since the two screens read from different ones.
            server.store.put(prefix + "tournaments", "t9", json("{'tournamentId':'t9','tournamentType':2,'tournamentMode':'team','categoryId':'D106',"
                    + "'sportsName':'Hockey','createdBy':'u1','accepted':['ta','tb']}"));
            server.store.put(prefix + "tt23", "t9", json("{'ttType':2,'tt2Matches':[{'matchId':'m9','firstId':'ta','secondId':'tb'}]}"));
            server.router.routes().remove(prefix + "tournaments/update-points-table");       // the update fails (HTTP 404)
        }
        // Teams are copied for the demo screen only; the real screen finds them in the teams table
        // seeded in startServer.
        for (String t : new String[] {"ta", "tb"}) server.store.put("demo-teams", t, server.store.find("teams", t));
        // The second card replaces ta's 2 goals with 1, giving a 1-1 draw, so the two passes run
        // through the winner dialog and the draw dialog.
        for (String card : new String[] {CARD, CARD.replace("'teamGoals':2", "'teamGoals':1")}) {
            for (Class<? extends android.app.Activity> screen : Arrays.asList(UpdateTT23D106ScoreActivity.class, DUpdateTT23D106ScoreActivity.class)) {
                // Rewritten before each run because both screens score m9 under the same
                // tournamentScores key, so each one starts from the intended card.
                server.store.put("tournamentScores", "t9|m9", json("{'tournamentId':'t9','matchId':'m9'," + card + "}"));
                ShadowToast.reset();
                // As TT2MatchesFragment's "Update Score" starts it: matchId, tournamentId and the league round.
                ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen,
                        new Intent().putExtra("matchId", "m9").putExtra("tournamentId", "t9").putExtra("formatType", -1)).setup();
                repliesHandled();
                controller.get().findViewById(R.id.endEvent).performClick();
                Dialog end = ShadowDialog.getLatestDialog();
                // The win case shows a dialog with a submit view; the draw case shows a
                // MaterialDialog whose positive action is clicked instead.
                if (end.findViewById(R.id.submit) != null) end.findViewById(R.id.submit).performClick();      // the winner
                else ((MaterialDialog) end).getActionButton(DialogAction.POSITIVE).performClick();             // Draw Match
                waitUntil(controller.get()::isFinishing);
                // The message names the screen and the card, so a failure shows which of the four
                // runs it was.
                assertTrue(screen.getSimpleName() + " " + card, ShadowToast.showedToast("Failed to save match result"));
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void challengeViewerShowsTheGoals() throws Exception {
        server.store.put("challengeScores", "c6|c6", json("{'challengeId':'c6','matchId':'c6'," + CARD + "}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c6").putExtra("matchId", "c6");
        ActivityController<ViewD106Activity> controller = Robolectric.buildActivity(ViewD106Activity.class, intent).setup();
        ViewD106Activity activity = controller.get();
        // The adapter is set once the score has loaded, which makes it a signal that every field
        // below is filled.
        waitUntil(() -> activity._leftTeamPlayersScore.getAdapter() != null);

        assertEquals("2", activity._teamLeftGoals.getText().toString());
        assertEquals("1", activity._teamRightGoals.getText().toString());
        // The stored name "river lions" is shown with each word capitalized.
        assertEquals("River Lions", activity._teamNameLeft.getText().toString());
        // Two items, one for each of ta's scorers in the seeded card.
        assertEquals(2, activity._leftTeamPlayersScore.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentScorerRecordsAGoalForTheRightTeam() throws Exception {
        server.store.put("fixtures", "t6", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'ta','secondId':'tb'}]}]}}"));

        // As FixtureFragment's "Update Score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("pairId", 1).putExtra("tournamentId", "t6");
        ActivityController<UpdateTT1D106ScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D106ScoreActivity.class, intent).setup();
        UpdateTT1D106ScoreActivity activity = controller.get();
        // The scorer stores an empty card under "t6|m1" when it opens; the goal is recorded only
        // after that entry exists.
        waitUntil(() -> server.store.find("tournamentScores", "t6|m1") != null);   // the empty card

        // A goal on the right side goes to toTeamScoreCard, and the only player the search offers
        // here is chitra of tb.
        activity._teamRightAction.performClick();
        pickFirst(ShadowDialog.getLatestDialog());                                  // chitra
        waitUntil(() -> "1".equals(activity._teamRightGoals.getText().toString()));

        JsonObject right = server.store.find("tournamentScores", "t6|m1").getAsJsonObject("d106ScoreCard").getAsJsonObject("toTeamScoreCard");
        assertEquals("tb", right.get("teamId").getAsString());
        assertEquals("u3", right.getAsJsonArray("playerScores").get(0).getAsJsonObject().get("userId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheGoals() throws Exception {
        server.store.put("tournamentScores", "t6|m1", json("{'tournamentId':'t6','matchId':'m1'," + CARD + "}"));

        // As FixtureFragment's "View Score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "t6");
        ActivityController<ViewTT1D106ScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D106ScoreActivity.class, intent).setup();
        ViewTT1D106ScoreActivity activity = controller.get();
        // The goal labels start empty, so non-empty text shows that the stored score has been
        // applied.
        waitUntil(() -> activity._teamLeftGoals.getText().length() > 0);

        assertEquals("2", activity._teamLeftGoals.getText().toString());
        assertEquals("1", activity._teamRightGoals.getText().toString());
        // The right-hand name comes from tb's stored "hill hawks", capitalized word by word.
        assertEquals("Hill Hawks", activity._teamNameRight.getText().toString());
        controller.pause().stop().destroy();
    }
}
