/*
 * Drives the Rugby scoring screens against a fresh local ApiServer: the challenge, demo-challenge
 * and tournament scorers, and both viewers. Each test starts from three users, team t1 with u1 and
 * u2, team t2 with u3, challenge c1 of t1 against t2, and tournament tr1. A scoring tap opens a
 * player search dialog. pickFirst picks its first row and waits for the save reply. Tests then
 * read the stored score card, where the by card is the left side and the to card the right, or the
 * challenge or tournament the end of a match updates.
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
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107RugbyScoringActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107RugbyScoringActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107RugbyScoringActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107RugbyScoreActivity;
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
import local.api.Router;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rugby jobs: scoring a challenge, following it, scoring a tournament
 * match and following it, through their own screens against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class RugbyScoreJobsTest {
    /**
     * Written with single quotes for readability. Each use swaps them for double quotes, because
     * the scorers receive this string as is.
     */
    private static final String USERS = "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'},"
            + "{'userId':'u3','contactNo':'u3','name':'chitra'}]";
    /**
     * After stroke 2, t1 has 8 goals as winner: 5 by u1 at stroke 1 plus 3 by u2 at stroke 2. t2
     * has 0 goals and no player scores. Viewers are expected to show 8 to 0 with two left-hand
     * player rows.
     */
    private static final String CARD = "'d107RugbyScoreCard':{'strokeNo':2,"
            + "'byRugbyScoreCard':{'teamId':'t1','teamGoals':8,'winner':true,'playerScores':[{'userId':'u1','goalPoint':5,'strokeNo':1},"
            + "{'userId':'u2','goalPoint':3,'strokeNo':2}]},"
            + "'toRugbyScoreCard':{'teamId':'t2','teamGoals':0,'playerScores':[]}}";
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Each entry is "id:name", split on the colon into the user id and name. The id doubles as
        // contactNo.
        for (String u : new String[]{"u1:asha", "u2:bina", "u3:chitra"}) {
            String[] p = u.split(":");
            server.store.put("users", p[0], json("{'userId':'" + p[0] + "','contactNo':'" + p[0] + "','name':'" + p[1] + "'}"));
        }
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':['u1','u2']}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':['u3']}"));
        // challengedBy is t1 as a team, which puts t1 on the by, or left, side of the score card.
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'team','categoryId':'D107','sportsName':'Rugby',"
                + "'challengedBy':{'challengedBy':'t1','type':'team'},'accepted':['t1','t2']}"));
        server.store.put("tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'team','categoryId':'D107','sportsName':'Rugby',"
                + "'createdBy':'u1','accepted':['t1','t2']}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Lays out the search dialog's list so its rows exist, clicks the first one, and waits for the
     * replies that save the goal.
     */
    private static void pickFirst(Dialog search) throws InterruptedException {
        RecyclerView items = search.findViewById(R.id.rv_items);
        layOut(items);
        items.getChildAt(0).performClick();
        repliesHandled();
    }

    @Test
    public void aConversionIsSavedWithTheChallengeScore() throws Exception {
        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        // Same extras as the real "Update Score": the challenge as a Serializable Challenge, users
        // as JSON, and both stored teams as a JSON array.
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c1"), Challenge.class));
        extras.putString("users", USERS.replace('\'', '"'));
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        ActivityController<UpdateD107RugbyScoringActivity> controller =
                Robolectric.buildActivity(UpdateD107RugbyScoringActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107RugbyScoringActivity activity = controller.get();
        // The team and score replies must be applied before the goal button is used.
        repliesHandled();

        activity._teamLeftPoint2.performClick();                      // a conversion: 2 points
        pickFirst(ShadowDialog.getLatestDialog());                     // asha
        waitUntil(() -> "2".equals(activity._teamLeftScore.getText().toString()));

        // With no prior score, the first save creates "c1|c1". Its by card holds t1, the 2 points
        // and the picked player.
        JsonObject left = server.store.find("challengeScores", "c1|c1").getAsJsonObject("d107RugbyScoreCard").getAsJsonObject("byRugbyScoreCard");
        assertEquals("t1", left.get("teamId").getAsString());
        assertEquals(2, left.get("teamGoals").getAsInt());
        assertEquals("u1", left.getAsJsonArray("playerScores").get(0).getAsJsonObject().get("userId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void endingTheChallengeEndsTheRealChallenge() throws Exception {
        // With t1 ahead, the end dialog offers t1. Its submit confirms it.
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1'," + CARD + "}"));   // 8-0
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c1"), Challenge.class));
        extras.putString("users", USERS.replace('\'', '"'));
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        ActivityController<UpdateD107RugbyScoringActivity> controller =
                Robolectric.buildActivity(UpdateD107RugbyScoringActivity.class, new Intent().putExtras(extras)).setup();
        repliesHandled();
        controller.get().findViewById(R.id.endEvent).performClick();   // river lions lead: confirm them
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The challenge record is read only after finishing, which marks the end call as
        // completed.
        waitUntil(controller.get()::isFinishing);

        assertEquals("ended", server.store.find("challenges", "c1").get("challengeAction").getAsString());
        assertEquals("t1", server.store.find("challenges", "c1").get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoChallengeEndsWithItsWinner() throws Exception {
        // remove returns the taken record, so c1 moves from challenges to demo-challenges and no
        // real c1 remains.
        server.store.put("demo-challenges", "c1", server.store.table("challenges").remove("c1"));
        server.store.put("demo-challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1'," + CARD + "}"));
        // As DChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("demo-challenges", "c1"), Challenge.class));
        extras.putString("users", USERS.replace('\'', '"'));
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        ActivityController<DUpdateD107RugbyScoringActivity> controller =
                Robolectric.buildActivity(DUpdateD107RugbyScoringActivity.class, new Intent().putExtras(extras)).setup();
        DUpdateD107RugbyScoringActivity activity = controller.get();
        // Waits for the seeded 8 so End Event acts on the loaded score.
        waitUntil(() -> "8".equals(activity._teamLeftScore.getText().toString()));

        activity.findViewById(R.id.endEvent).performClick();           // river lions lead 8 to 0: confirm them as winner
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsThePoints() throws Exception {
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1'," + CARD + "}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107RugbyScoringActivity> controller = Robolectric.buildActivity(ViewD107RugbyScoringActivity.class, intent).setup();
        ViewD107RugbyScoringActivity activity = controller.get();
        // An adapter on the left player list is the sign that the card has been bound, so the
        // checks below are not read too early.
        waitUntil(() -> activity._leftTeamPlayersScore.getAdapter() != null);

        assertEquals("8", activity._teamLeftGoals.getText().toString());
        assertEquals("0", activity._teamRightGoals.getText().toString());
        // The stored "river lions" is shown with each word capitalised.
        assertEquals("River Lions", activity._teamNameLeft.getText().toString());
        // Two items, one per by-card player score: 5 by u1 and 3 by u2.
        assertEquals(2, activity._leftTeamPlayersScore.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsAPlayerWhoLeftTheTeam() throws Exception {
        // add replaces the existing teamMembers with an array holding only u1. The json call wraps
        // the array in an object only to build it.
        server.store.find("teams", "t1").add("teamMembers", json("{'m':['u1']}").get("m"));   // bina (u2) has left river lions
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1'," + CARD + "}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107RugbyScoringActivity> controller = Robolectric.buildActivity(ViewD107RugbyScoringActivity.class, intent).setup();
        ViewD107RugbyScoringActivity activity = controller.get();
        waitUntil(() -> activity._leftTeamPlayersScore.getAdapter() != null);
        // A layout pass makes the bound rows countable children.
        layOut(activity._leftTeamPlayersScore);                       // bina's row is bound too

        // Two rows although t1 now lists one member: the rows follow the card's player scores, not
        // the team's members.
        assertEquals(2, activity._leftTeamPlayersScore.getChildCount());
        assertEquals("8", activity._teamLeftGoals.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedTrySaveLeavesTheScorerFree() throws Exception {
        // Knockout fixtures with one round, whose pair 1 is m1 with t1 first and t2 second.
        server.store.put("fixtures", "tr1", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'t1','secondId':'t2'}]}]}}"));
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("pairId", 1).putExtra("tournamentId", "tr1");
        ActivityController<UpdateTT1D107RugbyScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107RugbyScoreActivity.class, intent).setup();
        UpdateTT1D107RugbyScoreActivity activity = controller.get();
        repliesHandled();
        // Added only after the loading replies are handled, so just the score save fails, with a
        // 500.
        server.router.add("tournaments/score", d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });

        activity._teamRightPoint5.performClick();                     // a try: 5 points
        // The only player in the search is t2's u3. Picking it triggers the refused save.
        pickFirst(ShadowDialog.getLatestDialog());                     // chitra; the save is refused

        // Both the goal and undo buttons must be usable again after the failure.
        assertTrue(activity._teamRightPoint5.isEnabled());             // the scorer can record the next goal
        assertTrue(activity._undoAction.isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentScorerRecordsATryAndTheWinner() throws Exception {
        // Two rounds. Round one's m0 has ended with t1 winning, and m1 is the only pair of round
        // two.
        server.store.put("fixtures", "tr1", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["    // m1 is the second round
                + "{'pairId':1,'matchId':'m0','firstId':'t1','secondId':'t2','winnerId':'t1','ended':true}]},{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'t1','secondId':'t2'}]}]}}"));

        // As FixtureFragment's "Update Score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("pairId", 1).putExtra("tournamentId", "tr1");
        ActivityController<UpdateTT1D107RugbyScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107RugbyScoreActivity.class, intent).setup();
        UpdateTT1D107RugbyScoreActivity activity = controller.get();
        repliesHandled();

        activity._teamRightPoint5.performClick();                     // a try: 5 points
        pickFirst(ShadowDialog.getLatestDialog());                     // chitra
        // Waits for the saved 5 to be shown before reading the store.
        waitUntil(() -> "5".equals(activity._teamRightScore.getText().toString()));

        // The try is stored on the to card, which is the fixture's second team, t2, with u3 as the
        // scorer.
        JsonObject right = server.store.find("tournamentScores", "tr1|m1").getAsJsonObject("d107RugbyScoreCard").getAsJsonObject("toRugbyScoreCard");
        assertEquals("u3", right.getAsJsonArray("playerScores").get(0).getAsJsonObject().get("userId").getAsString());

        // t2 leads 5 to 0, so the end dialog offers t2 as winner.
        activity.findViewById(R.id.endEvent).performClick();           // end the match, confirm hill hawks as winner
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(activity::isFinishing);
        // The match's winner also becomes the tournament winner.
        assertEquals("t2", server.store.find("tournaments", "tr1").get("tournamentWinnerId").getAsString());   // m1 was the final
        controller.pause().stop().destroy();
    }

    @Test
    public void aTiedLeagueMatchEndsDrawn() throws Exception {
        // Changes the stored record in place, making tr1 a type 2 league tournament whose match
        // list is the tt23 record below.
        server.store.find("tournaments", "tr1").addProperty("tournamentType", 2);
        server.store.put("tt23", "tr1", json("{'ttType':2,'tt2Matches':[{'matchId':'m2','firstId':'t1','secondId':'t2'}]}"));
        // Seeded at 5 all after stroke 2: 5 by u1 for t1 and 5 by u3 for t2.
        server.store.put("tournamentScores", "tr1|m2", json("{'tournamentId':'tr1','matchId':'m2','d107RugbyScoreCard':{'strokeNo':2,"
                + "'byRugbyScoreCard':{'teamId':'t1','teamGoals':5,'playerScores':[{'userId':'u1','goalPoint':5,'strokeNo':1}]},"
                + "'toRugbyScoreCard':{'teamId':'t2','teamGoals':5,'playerScores':[{'userId':'u3','goalPoint':5,'strokeNo':2}]}}}"));

        // As TT2MatchesFragment's "Update Score" starts it: matchId, tournamentId, ttType and the league round.
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "tr1").putExtra("ttType", 2)
                .putExtra("formatType", -1);
        ActivityController<UpdateTT23D107RugbyScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT23D107RugbyScoreActivity.class, intent).setup();
        UpdateTT23D107RugbyScoreActivity activity = controller.get();
        // Waits for the loaded right-side 5 before ending.
        waitUntil(() -> "5".equals(activity._teamRightScore.getText().toString()));

        activity.findViewById(R.id.endEvent).performClick();           // 5 all: offered as a draw
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(activity::isFinishing);
        JsonObject match = server.store.find("tt23", "tr1").getAsJsonArray("tt2Matches").get(0).getAsJsonObject();
        assertTrue(match.get("ended").getAsBoolean());
        // The match is ended but carries no winnerId, which is how a draw is stored.
        assertFalse(match.has("winnerId"));                               // drawn: no winner
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsThePoints() throws Exception {
        // Uses the shared 8-0 card under "tr1|m1". No fixtures are stored for this viewer.
        server.store.put("tournamentScores", "tr1|m1", json("{'tournamentId':'tr1','matchId':'m1'," + CARD + "}"));

        // As FixtureFragment's "View Score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<ViewTT1D107RugbyScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D107RugbyScoreActivity.class, intent).setup();
        ViewTT1D107RugbyScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftGoals.getText().length() > 0);

        assertEquals("8", activity._teamLeftGoals.getText().toString());
        assertEquals("0", activity._teamRightGoals.getText().toString());
        // The to side's t2 is shown on the right, with the stored "hill hawks" capitalised word by
        // word.
        assertEquals("Hill Hawks", activity._teamNameRight.getText().toString());
        controller.pause().stop().destroy();
    }
}
