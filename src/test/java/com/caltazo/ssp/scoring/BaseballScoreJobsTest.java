/*
 * Robolectric tests that drive the baseball scoring and score-viewing activities against a local
 * ApiServer, for challenges, demo challenges, knockout and league tournaments and demo
 * tournaments. Each test seeds server.store with the records the screen will fetch (challenge or
 * tournament, teams, fixtures and sometimes a partly played score card), builds the activity with
 * the extras its launching screen passes, then clicks buttons or dialog actions. It checks either
 * the score record the server saved back or the text the screen shows. Replies arrive
 * asynchronously, so every step waits with waitUntil or repliesHandled before the next click or
 * assertion.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BaseballActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BaseballActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BaseballScoringActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BaseballActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BaseballActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BaseballScoringActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BaseballActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BaseballScoringActivity;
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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Baseball jobs through their own screens against the API replacement: scoring a
 * challenge, following it live, scoring a tournament match, following it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseballScoreJobsTest {
    /**
     * A new server per test, set by startServer and stopped by stopServer, so records stored by
     * one test are never seen by another.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Set before any activity is built, so app code that reads this property for its API
        // address reaches this test's server.
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Without this the server outlives the test that started it.
        server.stop();
    }

    /**
     * Pulls the batting-first side's total out of a stored score record; -1 when nothing is stored
     * yet, so a waitUntil polling for 0 or 1 keeps polling instead of failing.
     */
    private static int runs(JsonObject score) {
        return score == null ? -1 : score.getAsJsonObject("d107BaseBallScoreCard")
                .getAsJsonObject("byBaseballScoreCard").get("totalRuns").getAsInt();
    }

    /**
     * A fresh challenge with no stored card: the scorer asks who bats first, creates the card, and
     * one run click must be saved to the server.
     */
    @Test
    public void aRunIsSavedWithTheChallengeScore() throws Exception {
        JsonObject c = json("{'challengeId':'c9','challengeType':'team','sportsName':'Baseball','accepted':['t1','t2']}");
        // Challenge scores are keyed "challengeId|matchId", and a challenge's matchId is its own
        // id, hence "c9|c9".
        server.store.put("challenges", "c9", c);
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'red sox','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'blue jays','teamMembers':[]}"));

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        ActivityController<UpdateD107BaseballActivity> controller =
                Robolectric.buildActivity(UpdateD107BaseballActivity.class, updateScoreIntent(c)).setup();
        UpdateD107BaseballActivity activity = controller.get();
        // The bat-first choice dialog appears only after the screen's own requests are answered,
        // so its arrival is awaited before it is cast and clicked.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        MaterialDialog batFirst = (MaterialDialog) ShadowDialog.getLatestDialog();
        batFirst.getCustomView().findViewById(R.id.Ok).performClick();     // red sox bat first
        // Runs the work the Ok click posted to the main thread, so the card-creating request is
        // actually sent before the polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting for the 0-run card first means the later run click acts on a card the server
        // already holds, not on one still being created.
        waitUntil(() -> runs(server.store.find("challengeScores", "c9|c9")) == 0);      // the new card
        activity._runs.performClick();
        // 0 becomes 1 only after the run click has been saved, so this wait also guarantees the
        // assertion sees the server's copy.
        waitUntil(() -> runs(server.store.find("challengeScores", "c9|c9")) == 1);

        assertEquals(1, runs(server.store.find("challengeScores", "c9|c9")));
        // Runs the activity through its closing lifecycle so nothing it started keeps running into
        // the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Demo challenge with a card already at strokeNo 0: pressing undo when nothing has been scored
     * must not stop scoring, and the next run is still saved.
     */
    @Test
    public void undoBeforeTheFirstStrokeOfADemoChallengeLeavesScoringOn() throws Exception {
        JsonObject c = json("{'challengeId':'c8','challengeType':'team','sportsName':'Baseball','accepted':['t1','t2']}");
        // Demo records live in "demo-" prefixed collections, under the same ids and key form as
        // real ones.
        server.store.put("demo-challenges", "c8", c);
        // Because a card already exists, the scorer loads it and shows no bat-first dialog; rounds
        // holds the header row, one set row and two rows of type 2.
        server.store.put("demo-challengeScores", "c8|c8", json("{'challengeId':'c8','matchId':'c8','d107BaseBallScoreCard':{'setNo':1,'noOfSets':1,"
                + "'strokeNo':0,'batFirstTeam':'challengedBy','byBaseballScoreCard':{'teamId':'t1','totalRuns':0},'toBaseballScoreCard':{'teamId':'t2'},"
                + "'rounds':[{'position':0,'tableViewType':0},{'position':1,'tableViewType':1,'challengedById':'t1','challengedToId':'t2'},"
                + "{'position':2,'tableViewType':2},{'position':3,'tableViewType':2}]}}"));
        ActivityController<DUpdateD107BaseballActivity> controller =
                Robolectric.buildActivity(DUpdateD107BaseballActivity.class, updateScoreIntent(c)).setup();
        DUpdateD107BaseballActivity activity = controller.get();
        // Lets the card load finish first, so the undo runs against the loaded card and not an
        // empty one.
        repliesHandled();

        activity._undoAction.performClick();                               // nothing to undo yet
        repliesHandled();
        activity._runs.performClick();
        // Reaching 1 shows the run click still saved after the undo, which is what the test name
        // asserts.
        waitUntil(() -> runs(server.store.find("demo-challengeScores", "c8|c8")) == 1);

        assertEquals(1, runs(server.store.find("demo-challengeScores", "c8|c8")));
        controller.pause().stop().destroy();
    }

    /**
     * Reopening a challenge scorer mid half: the stored total and inning score are both 2, and one
     * run must make each 3, not 1.
     */
    @Test
    public void aScorerReopenedMidHalfCountsOnFromTheStoredRuns() throws Exception {
        JsonObject c = json("{'challengeId':'c10','challengeType':'team','sportsName':'Baseball','accepted':['t1','t2']}");
        server.store.put("challenges", "c10", c);
        // The scorer also needs the team records to show the sides.
        storeTeams();
        // Red sox have 2 runs in the first half of set 1, saved before the screen was closed.
        server.store.put("challengeScores", "c10|c10", json("{'challengeId':'c10','d107BaseBallScoreCard':{'setNo':1,'noOfSets':1,"
                + "'strokeNo':2,'batFirstTeam':'challengedBy','byBaseballScoreCard':{'teamId':'t1','totalRuns':2},'toBaseballScoreCard':{'teamId':'t2'},"
                + "'rounds':[{'position':0,'tableViewType':0},{'position':1,'tableViewType':1,'challengedById':'t1','challengedToId':'t2',"
                + "'challengedRun':2,'challengedByInningScore':2,'noOfInnings':0},{'position':2,'tableViewType':2},{'position':3,'tableViewType':2}]}}"));

        ActivityController<UpdateD107BaseballActivity> controller =
                Robolectric.buildActivity(UpdateD107BaseballActivity.class, updateScoreIntent(c)).setup();
        // Scoring before the stored card has loaded would count from zero, so replies are drained
        // first.
        repliesHandled();
        controller.get()._runs.performClick();
        // Expected 3 is the stored 2 plus the one click; a scorer that restarted from 0 would save
        // 1 and never satisfy this wait.
        waitUntil(() -> runs(server.store.find("challengeScores", "c10|c10")) == 3);

        // rounds[1] is the row for set 1 (row 0 is the header), which holds that set's per-team
        // inning scores.
        JsonObject half = server.store.find("challengeScores", "c10|c10").getAsJsonObject("d107BaseBallScoreCard")
                .getAsJsonArray("rounds").get(1).getAsJsonObject();
        // The set row must move with the total, so the running total and the per-inning score stay
        // equal, 3 and 3.
        assertEquals(3, half.get("challengedByInningScore").getAsInt());
        controller.pause().stop().destroy();
    }

    /**
     * The tie dialog shown at the final out of a level game must close when its Ok is pressed.
     */
    @Test
    public void okInTheTieDialogClosesIt() throws Exception {
        JsonObject c = json("{'challengeId':'c11','challengeType':'team','sportsName':'Baseball','accepted':['t1','t2']}");
        server.store.put("challenges", "c11", c);
        // In the card below the batting-second side has 2 outs (challengedWickets) in the only
        // set's last inning, with both sides on 2 runs.
        storeTeams();
        // The last half of the only set: 2 runs each, blue jays have 2 outs.
        server.store.put("challengeScores", "c11|c11", json("{'challengeId':'c11','d107BaseBallScoreCard':{'setNo':1,'noOfSets':1,"
                + "'strokeNo':6,'batFirstTeam':'challengedBy','byBaseballScoreCard':{'teamId':'t1','totalRuns':2},'toBaseballScoreCard':{'teamId':'t2','totalRuns':2},"
                + "'rounds':[{'position':0,'tableViewType':0},{'position':1,'tableViewType':1,'challengedById':'t1','challengedToId':'t2','challengedWickets':2,"
                + "'challengedByInningScore':2,'challengedToInningScore':2,'noOfInnings':1},{'position':2,'tableViewType':2},{'position':3,'tableViewType':2}]}}"));

        ActivityController<UpdateD107BaseballActivity> controller =
                Robolectric.buildActivity(UpdateD107BaseballActivity.class, updateScoreIntent(c)).setup();
        repliesHandled();
        // 2 outs plus this one is 3, ending the last half with the scores level at 2 to 2, which
        // brings up the tie dialog.
        controller.get()._wickets.performClick();                             // the third out: a tie
        // Read straight after the click, with no wait in between, so the tie dialog is expected to
        // be showing by the time the click returns.
        MaterialDialog tie = (MaterialDialog) ShadowDialog.getLatestDialog();
        tie.getCustomView().findViewById(R.id.Ok).performClick();             // red sox win
        // The win that Ok records is sent to the server; its reply is handled before the dialog
        // state is checked.
        repliesHandled();

        assertFalse(tie.isShowing());
        controller.pause().stop().destroy();
    }

    /**
     * League (ttType 2) version of the mid-half reopen test: the stored 2 runs must become 3 after
     * one run click.
     */
    @Test
    public void aLeagueScorerReopenedMidHalfCountsOnFromTheStoredRuns() throws Exception {
        storeTeams();
        // tournamentType 2 marks a league tournament; the createdBy value fills the tournament's
        // creator field.
        server.store.put("tournaments", "tr8", json("{'tournamentId':'tr8','tournamentType':2,'tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Baseball','createdBy':'+919800000001','accepted':['t1','t2']}"));
        // League matches come from the "tt23" collection under the tournament id, here a single
        // pairing m8 of t1 against t2.
        server.store.put("tt23", "tr8", json("{'ttType':2,'tt2Matches':[{'matchId':'m8','firstId':'t1','secondId':'t2'}]}"));
        // Red sox have 2 runs in the first half of inning 1, saved before the screen was closed.
        server.store.put("tournamentScores", "tr8|m8", json("{'tournamentId':'tr8','matchId':'m8','d107BaseBallScoreCard':{'setNo':1,'noOfSets':1,"
                + "'strokeNo':2,'batFirstTeam':'challengedBy','byBaseballScoreCard':{'teamId':'t1','totalRuns':2},'toBaseballScoreCard':{'teamId':'t2'},"
                + "'rounds':[{'position':0,'tableViewType':0},{'position':1,'tableViewType':1,'challengedById':'t1','challengedToId':'t2',"
                + "'challengedRun':2,'challengedByInningScore':2,'noOfInnings':0},{'position':2,'tableViewType':2},{'position':3,'tableViewType':2}]}}"));

        // As TT2MatchesFragment's "Update Score" starts it: matchId, tournamentId, ttType and the league round.
        Intent intent = new Intent().putExtra("matchId", "m8").putExtra("tournamentId", "tr8").putExtra("ttType", 2).putExtra("formatType", -1);
        // formatType -1 in the intent above is passed as TT2MatchesFragment passes it for a league
        // round.
        ActivityController<UpdateTT23D107BaseballActivity> controller =
                Robolectric.buildActivity(UpdateTT23D107BaseballActivity.class, intent).setup();
        repliesHandled();
        controller.get()._runs.performClick();
        // Tournament scores are keyed "tournamentId|matchId", here "tr8|m8"; 2 stored plus one
        // click gives the awaited 3.
        waitUntil(() -> runs(server.store.find("tournamentScores", "tr8|m8")) == 3);

        JsonObject half = server.store.find("tournamentScores", "tr8|m8").getAsJsonObject("d107BaseBallScoreCard")
                .getAsJsonArray("rounds").get(1).getAsJsonObject();
        // As in the challenge case, set 1's inning score must move from 2 to 3 together with the
        // total.
        assertEquals(3, half.get("challengedByInningScore").getAsInt());
        controller.pause().stop().destroy();
    }

    /**
     * Demo knockout final: three outs end blue jays' inning 2 runs behind, and submitting the
     * result must store red sox as the final's winner.
     */
    @Test
    public void theDemoFinalEndsWithItsWinnerAfterTheLastOut() throws Exception {
        storeTeams();
        // Teams go into both "teams" (by storeTeams) and "demo-teams", the collection the demo
        // screens read team names from.
        server.store.put("demo-teams", "t1", json("{'teamId':'t1','teamName':'red sox','teamMembers':[]}"));
        server.store.put("demo-teams", "t2", json("{'teamId':'t2','teamName':'blue jays','teamMembers':[]}"));
        server.store.put("demo-tournaments", "tr3", json("{'tournamentId':'tr3','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Baseball','createdBy':'u1','accepted':['t1','t2']}"));
        // A type 2 fixture holds a single finalMatch; its winnerId field is absent until the
        // result is submitted.
        server.store.put("demo-fixtures", "tr3", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m3','firstId':'t1','secondId':'t2'}}}"));
        // One inning: red sox made 2 runs; blue jays bat, no outs yet.
        server.store.put("tournamentScores", "tr3|m3", json("{'tournamentId':'tr3','matchId':'m3','d107BaseBallScoreCard':{'setNo':1,'noOfSets':1,"
                + "'strokeNo':3,'batFirstTeam':'challengedBy','byBaseballScoreCard':{'teamId':'t1','totalRuns':2},'toBaseballScoreCard':{'teamId':'t2'},"
                + "'rounds':[{'position':0,'tableViewType':0},{'position':1,'tableViewType':1,'challengedById':'t1','challengedToId':'t2',"
                + "'challengedByInningScore':2,'noOfInnings':1},{'position':2,'tableViewType':2},{'position':3,'tableViewType':2}]}}"));

        // As the demo FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("tournamentId", "tr3");
        // The intent above carries no pairId, as the demo final's button starts the scorer.
        ActivityController<DUpdateTT1D107BaseballActivity> controller =
                Robolectric.buildActivity(DUpdateTT1D107BaseballActivity.class, intent).setup();
        DUpdateTT1D107BaseballActivity activity = controller.get();
        // Three clicks, one per out; draining replies before each click lets the previous out be
        // saved before the next is scored, so all three land on the card.
        for (int out = 0; out < 3; out++) {
            repliesHandled();
            activity._wickets.performClick();
        }
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The scorer finishes itself once the result is saved, so finishing marks the end of the
        // submit.
        waitUntil(activity::isFinishing);

        // Blue jays ended on 0 runs against red sox's 2, so the winner must be t1.
        assertEquals("t1", server.store.find("demo-fixtures", "tr3").getAsJsonObject("fixtureType2")
                .getAsJsonObject("finalMatch").get("winnerId").getAsString());
        controller.pause().stop().destroy();
    }

    /**
     * A finished card: red sox 5 marked winner, blue jays 3, with the header row and one set row;
     * each viewer test adds its own challenge or tournament and match ids before storing it.
     */
    private static final String CARD = "{'d107BaseBallScoreCard':{'byBaseballScoreCard':{'teamId':'t1','totalRuns':5,'winner':true},"
            + "'toBaseballScoreCard':{'teamId':'t2','totalRuns':3},'rounds':[{'position':0,'tableViewType':0},"
            + "{'position':1,'tableViewType':1,'challengedById':'t1','challengedByInningScore':5,'challengedToId':'t2','challengedToInningScore':3}]}}";

    /**
     * Stores both teams in "teams" under ids t1 and t2, the ids every card and fixture here refers
     * to.
     */
    private void storeTeams() {
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'red sox','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'blue jays','teamMembers':[]}"));
    }

    /** The challenge, its users (none) and teams (red sox, blue jays), as ChallengeProfileActivity's "Update Score" starts the scorer. */
    private static Intent updateScoreIntent(JsonObject c) {
        Bundle extras = new Bundle();
        // The Challenge extra is built from the same JSON the server holds, so the screen's copy
        // and the stored record agree.
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[]");
        // The teams extra is a JSON string; replace turns the single-quoted literal into
        // double-quoted JSON.
        extras.putString("teams", "[{'teamId':'t1','teamName':'red sox'},{'teamId':'t2','teamName':'blue jays'}]".replace('\'', '"'));
        return new Intent().putExtras(extras);
    }

    /**
     * Viewing a finished challenge card shows the "Teams" header, the left team's name, both
     * totals and "Winner" on the winning side.
     */
    @Test
    public void challengeViewerShowsBothTotalsAndTheWinner() throws Exception {
        storeTeams();
        server.store.put("challenges", "c7", json("{'challengeId':'c7','challengeType':'team','sportsName':'Baseball','accepted':['t1','t2']}"));
        JsonObject score = json(CARD);
        score.addProperty("challengeId", "c7");
        score.addProperty("matchId", "c7");
        server.store.put("challengeScores", "c7|c7", score);

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c7").putExtra("matchId", "c7");
        ActivityController<ViewD107BaseballScoringActivity> controller =
                Robolectric.buildActivity(ViewD107BaseballScoringActivity.class, intent).setup();
        ViewD107BaseballScoringActivity activity = controller.get();
        repliesHandled();
        // Totals are filled only after the score reply is applied, so an empty left total means it
        // is not there yet.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("Teams", activity._headerLabel.getText().toString());
        // The stored name is "red sox", so the viewer shows it with each word capitalised.
        assertEquals("Red Sox", activity._teamNameLeft.getText().toString());
        assertEquals("5", activity._teamLeftTotal.getText().toString());
        assertEquals("3", activity._teamRightTotal.getText().toString());
        // "Winner" appears on the left because the CARD's byBaseballScoreCard, shown on the left,
        // has winner true.
        assertEquals("Winner", activity._teamLeftActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * The tournament viewer shows the same card's totals and winner, read from "tournamentScores"
     * under "tr5|m5".
     */
    @Test
    public void tournamentViewerShowsTheMatchScore() throws Exception {
        storeTeams();
        server.store.put("tournaments", "tr5", json("{'tournamentId':'tr5','tournamentMode':'team','sportsName':'Baseball','accepted':['t1','t2']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr5");
        score.addProperty("matchId", "m5");
        server.store.put("tournamentScores", "tr5|m5", score);

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m5").putExtra("tournamentId", "tr5");
        ActivityController<ViewTT1D107BaseballScoringActivity> controller =
                Robolectric.buildActivity(ViewTT1D107BaseballScoringActivity.class, intent).setup();
        ViewTT1D107BaseballScoringActivity activity = controller.get();
        repliesHandled();
        // Waits on the right total, the side whose name is asserted first below.
        waitUntil(() -> activity._teamRightTotal.getText().length() > 0);

        assertEquals("Blue Jays", activity._teamNameRight.getText().toString());
        assertEquals("5", activity._teamLeftTotal.getText().toString());
        assertEquals("3", activity._teamRightTotal.getText().toString());
        assertEquals("Winner", activity._teamLeftActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * A fresh knockout match with no stored card: after the bat-first choice the card is created,
     * one run is saved, and the chosen side is on the by card.
     */
    @Test
    public void aRunIsSavedWithTheTournamentScore() throws Exception {
        storeTeams();
        server.store.put("tournaments", "tr6", json("{'tournamentId':'tr6','tournamentMode':'team','sportsName':'Baseball',"
                + "'createdBy':'+919800000001','accepted':['t1','t2']}"));
        // A type 1 fixture with one round holding one pair, id 0 and match m6, which the intent's
        // pairId and matchId point at.
        server.store.put("fixtures", "tr6", json("{'participant':2,'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':"
                + "[{'pairId':0,'matchId':'m6','firstId':'t1','secondId':'t2'}]}]}}"));

        // As FixtureFragment's "update score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m6").putExtra("pairId", 0).putExtra("tournamentId", "tr6");
        ActivityController<UpdateTT1D107BaseballActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107BaseballActivity.class, intent).setup();
        UpdateTT1D107BaseballActivity activity = controller.get();
        repliesHandled();
        // Waits until the latest dialog is a MaterialDialog with a custom view, so the Ok clicked
        // next is the bat-first choice.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() != null);

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();   // red sox bat first
        waitUntil(() -> runs(server.store.find("tournamentScores", "tr6|m6")) == 0);    // the new card
        activity._runs.performClick();
        waitUntil(() -> runs(server.store.find("tournamentScores", "tr6|m6")) == 1);

        assertEquals(1, runs(server.store.find("tournamentScores", "tr6|m6")));
        // Red sox chose to bat first, so t1 must be the by side of the new card.
        assertEquals("t1", server.store.find("tournamentScores", "tr6|m6").getAsJsonObject("d107BaseBallScoreCard")
                .getAsJsonObject("byBaseballScoreCard").get("teamId").getAsString());
        controller.pause().stop().destroy();
    }

    /** Tournament tr6 with its fixture m6 (red sox v blue jays) and a stored score whose set 2 is under way. */
    private Intent storeTournamentMidGame(String set1) {
        storeTeams();
        server.store.put("tournaments", "tr6", json("{'tournamentId':'tr6','tournamentMode':'team','sportsName':'Baseball',"
                + "'createdBy':'+919800000001','accepted':['t1','t2']}"));
        server.store.put("fixtures", "tr6", json("{'participant':2,'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':"
                + "[{'pairId':0,'matchId':'m6','firstId':'t1','secondId':'t2'}]}]}}"));
        // setNo 2 of noOfSets 2 with strokeNo 1; rows 1 and 2 are the two sets and rows 3 and 4
        // have type 2.
        server.store.put("tournamentScores", "tr6|m6", json("{'tournamentId':'tr6','matchId':'m6','d107BaseBallScoreCard':{'setNo':2,'noOfSets':2,"
                + "'strokeNo':1,'batFirstTeam':'challengedBy','byBaseballScoreCard':{'teamId':'t1','totalRuns':2},'toBaseballScoreCard':{'teamId':'t2','totalRuns':1},"
                + "'rounds':[{'position':0,'tableViewType':0},{'position':1,'tableViewType':1,'challengedById':'t1','challengedToId':'t2'," + set1 + "},"
                + "{'position':2,'tableViewType':1,'challengedById':'t1','challengedToId':'t2','noOfInnings':0},"
                + "{'position':3,'tableViewType':2},{'position':4,'tableViewType':2}]}}"));
        // As FixtureFragment's "update score" starts it: matchId, pairId and tournamentId.
        return new Intent().putExtra("matchId", "m6").putExtra("pairId", 0).putExtra("tournamentId", "tr6");
    }

    /**
     * The tournament scorer's table must show set 1's inning scores for both teams, red sox 2 and
     * blue jays 1.
     */
    @Test
    public void theTournamentScorerShowsBothTeamsInningScores() throws Exception {
        ActivityController<UpdateTT1D107BaseballActivity> controller = Robolectric.buildActivity(UpdateTT1D107BaseballActivity.class,
                storeTournamentMidGame("'challengedByInningScore':2,'challengedToInningScore':1,'noOfInnings':1")).setup();
        RecyclerView table = controller.get()._baseBallRecycleView;
        // The adapter is set only after the stored card loads, so its presence means the rows have
        // data.
        waitUntil(() -> table.getAdapter() != null);
        table.scrollToPosition(1);                                             // set 1's column
        // layOut lays out the scrolled list, so the view holder for row 1 is bound and
        // findViewHolderForAdapterPosition can return it.
        layOut(table);

        UpdateTT1D107BaseballActivity.RoundsAdapter.DataViewHolder set1 =
                (UpdateTT1D107BaseballActivity.RoundsAdapter.DataViewHolder) table.findViewHolderForAdapterPosition(1);
        assertEquals("2", set1.team1Score.getText().toString());                  // red sox bat now, on the left
        assertEquals("1", set1.team2Score.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Undo at the start of set 2, cancelled in its dialog, must leave scoring in set 2, so the
     * next run saves with setNo still 2.
     */
    @Test
    public void cancellingAnUndoAtTheStartOfASetScoresOnInThatSet() throws Exception {
        ActivityController<UpdateTT1D107BaseballActivity> controller = Robolectric.buildActivity(UpdateTT1D107BaseballActivity.class,
                storeTournamentMidGame("'challengedByInningScore':2,'challengedToInningScore':1,'noOfInnings':1,"
                        + "'toUndoList':[{'strokeNo':1,'actionType':0,'type':'challengedTo','wickets':2,'inningScore':1}]")).setup();
        UpdateTT1D107BaseballActivity activity = controller.get();
        repliesHandled();

        activity._undoAction.performClick();                               // set 2 has nothing: offers set 1's last out
        repliesHandled();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        activity._runs.performClick();
        // strokeNo goes from the stored 1 to 2 only when the run is saved, so this wait marks that
        // save.
        waitUntil(() -> server.store.find("tournamentScores", "tr6|m6").getAsJsonObject("d107BaseBallScoreCard").get("strokeNo").getAsInt() == 2);

        // Staying at 2 shows that cancelling did not move scoring back into set 1.
        assertEquals(2, server.store.find("tournamentScores", "tr6|m6").getAsJsonObject("d107BaseBallScoreCard").get("setNo").getAsInt());
        controller.pause().stop().destroy();
    }

    /**
     * Demo viewer for a match whose second team has left the tournament: the card must still load
     * and show both sides' totals.
     */
    @Test
    public void theDemoViewerShowsAScoreWhoseSecondTeamLeftTheTournament() throws Exception {
        server.store.put("demo-teams", "t1", json("{'teamId':'t1','teamName':'red sox','teamMembers':[]}"));
        server.store.put("demo-teams", "t2", json("{'teamId':'t2','teamName':'blue jays','teamMembers':[]}"));
        // Blue jays played m7 and have since left the tournament, so get-score lists red sox only.
        server.store.put("demo-tournaments", "tr7", json("{'tournamentId':'tr7','tournamentMode':'team','sportsName':'Baseball','accepted':['t1']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr7");
        score.addProperty("matchId", "m7");
        server.store.put("tournamentScores", "tr7|m7", score);

        // As the demo fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m7").putExtra("tournamentId", "tr7");
        ActivityController<DViewTT1D107BaseballScoringActivity> controller =
                Robolectric.buildActivity(DViewTT1D107BaseballScoringActivity.class, intent).setup();
        DViewTT1D107BaseballScoringActivity activity = controller.get();
        // Waits only for the adapter, since the card loading is what this case risks.
        waitUntil(() -> activity._baseballRecycleView.getAdapter() != null);
        // Scrolls to row 0 and lays out so the header row with team names and totals is bound.
        activity._baseballRecycleView.scrollToPosition(0);                    // back to the header row
        layOut(activity._baseballRecycleView);

        assertEquals("Red Sox", activity._teamNameLeft.getText().toString());
        // Blue jays' 3 still shows on the right though blue jays are no longer a tournament
        // member.
        assertEquals("3", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }
}
