/*
 * Robolectric tests drive the archery scoring and score-viewing screens against an in-process API
 * server. The screens cover challenges and tournament matches, and both the real screens and their
 * demo twins. Before each test a new server is started and its base URL put in a system property,
 * and it is stopped after. Each test seeds the server's store with JSON records, builds a screen
 * with the intent extras it reads, works the horizontal set table and its dialogs, and waits for
 * replies with repliesHandled or waitUntil. Results are checked in the records the screen wrote
 * back or in the text it shows; tests that cover both twins loop over the table names.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107ArcheryScoreActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** Archery jobs: scoring a challenge, following its score,
 * scoring a tournament fixture match, following a tournament match's score. */
@RunWith(RobolectricTestRunner.class)
public class ArcheryScoreJobsTest {
    /**
     * One server per test, made in startServer and stopped in stopServer; tests read and write its
     * store and add or remove routes on its router, and those changes last until the test ends.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // A new server for every test, so records and routes changed by one test never reach the
        // next.
        server = ApiServer.start(0);
        // The base URL is published before any screen is built in the test.
        System.setProperty("ssp.api.url", server.baseUrl());
        // Two users whose ids double as contact numbers; names are stored lower case, while the
        // viewer tests expect them capitalised on screen.
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'asha'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'bina'}"));
        // Buddy challenge c7 between u1 and u2, used by challengeScorer and by the challenge
        // viewer and streaming tests.
        server.store.put("challenges", "c7", json("{'challengeId':'c7','challengeType':'buddy','sportsName':'Archery',"
                + "'accepted':['u1','u2']}"));
    }

    @After
    public void stopServer() {
        // JUnit runs @After methods whether the test passed or failed, so the server is stopped
        // either way.
        server.stop();
    }

    /**
     * Score records are keyed by challenge or tournament id and match id joined with a bar; for a
     * challenge the seeded records use the challenge id as match id too, giving "c7|c7".
     */
    private int firstSetPoints() {
        return firstSetPoints(server.store.find("challengeScores", "c7|c7"));
    }

    /**
     * Gives -1 when no record exists yet or no round sits at position 1, so a waitUntil on 0
     * passes only once the screen has made the record with its set rows; otherwise it returns the
     * challenger's challengedByPoints for set 1.
     */
    private static int firstSetPoints(JsonObject sc) {
        if (sc == null) return -1;
        // Rounds also hold a view type 0 row at position 0 and a view type 2 row after the last
        // set, so set 1 is found by its position field, not by array index.
        for (com.google.gson.JsonElement r : sc.getAsJsonObject("d107ArcheryScoreCard").getAsJsonArray("rounds")) {
            if (r.getAsJsonObject().get("position").getAsInt() == 1) return r.getAsJsonObject().get("challengedByPoints").getAsInt();
        }
        return -1;
    }

    /** The scorer of challenge c7 between asha and bina, as the challenge profile starts it. */
    private ActivityController<UpdateD107ArcheryScoringActivity> challengeScorer() {
        // The Challenge is read back from the store through Gson, so the extra matches what the
        // server holds.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find("challenges", "c7"), Challenge.class));
        // Users and teams reach the screen as raw JSON strings, so the single quotes are swapped
        // for double quotes here rather than going through the json helper.
        extras.putString("users", "[{'userId':'u1','contactNo':'u1','name':'asha'},{'userId':'u2','contactNo':'u2','name':'bina'}]"
                .replace('\'', '"'));
        extras.putString("teams", "[]");
        // setup() takes the activity through create, start and resume before returning the
        // controller.
        return Robolectric.buildActivity(UpdateD107ArcheryScoringActivity.class, new Intent().putExtras(extras)).setup();
    }

    @Test
    public void scorerPicksTheFirstSetPointsAndTheyAreSaved() throws Exception {
        ActivityController<UpdateD107ArcheryScoringActivity> controller = challengeScorer();
        RecyclerView table = controller.get()._archeryRecycleView;
        // No c7 score is seeded, so firstSetPoints stays -1 until the screen creates the record;
        // this waits for that.
        waitUntil(() -> firstSetPoints() == 0);                                     // five empty sets
        // A count above two means set rows exist besides the position-0 row and the closing row.
        waitUntil(() -> table.getAdapter() != null && table.getAdapter().getItemCount() > 2);
        table.scrollToPosition(1);                                                  // a horizontal table: set 1
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so the scroll
        // needs a layout pass before the lookup below.
        layOut(table);

        // Tapping the challenger's score cell opens a MaterialDialog holding a number picker; its
        // Ok sends the picked points.
        table.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.team1Score).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.pointsPicker)).setValue(9);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // Waiting on the stored value rather than the screen proves the 9 reached the server.
        waitUntil(() -> firstSetPoints() == 9);

        assertEquals(9, firstSetPoints());
        // Every test ends its activities this way before stopServer runs.
        controller.pause().stop().destroy();
    }

    /** The real or demo ("demo-challenges") scorer of the stored team challenge c9, started with it, no users and its two teams. */
    private ActivityController<? extends android.app.Activity> teamChallengeScorer(String table) {
        Bundle extras = new Bundle();
        // c9 is read from the given table, so real and demo records stay apart.
        extras.putSerializable("challenge", new Gson().fromJson(server.store.find(table, "c9"), Challenge.class));
        extras.putString("users", "[]");
        extras.putString("teams", "[{'teamId':'t1','teamName':'red arrows'},{'teamId':'t2','teamName':'blue bows'}]".replace('\'', '"'));
        // Any table name starting with "demo" picks the demo screen, matching the table c9 was
        // read from.
        Class<? extends android.app.Activity> screen = table.startsWith("demo")
                ? DUpdateD107ArcheryScoringActivity.class : UpdateD107ArcheryScoringActivity.class;
        return Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup();
    }

    /** A team challenge of five sets, tied 5-5 after an 8-8 last set, on the real or demo ("demo-challenges") screen; the second team is picked. */
    private ActivityController<? extends android.app.Activity> tiedTeamChallengeWithTheSecondTeamPicked(String table) throws Exception {
        // Team challenge c9 accepted by t1 and t2, put into "challenges" or "demo-challenges".
        server.store.put(table, "c9", json("{'challengeId':'c9','challengeType':'team','sportsName':'Archery','accepted':['t1','t2']}"));
        // Round rows: position 0 of view type 0, position 6 of view type 2, and set rows 1 to 5 of
        // view type 1 with both teams and no points.
        StringBuilder rounds = new StringBuilder("{'position':0,'tableViewType':0},{'position':6,'tableViewType':2}");
        for (int i = 1; i <= 5; i++) {
            rounds.append(",{'position':").append(i).append(",'tableViewType':1,'challengedById':'t1','challengedToId':'t2'}");
        }
        // The replace maps the table to "challengeScores" or "demo-challengeScores"; set points so
        // far are 2+2+0+0 = 4 for t1 and 0+0+2+2 = 4 for t2, with set 5 current.
        server.store.put(table.replace("challenges", "challengeScores"), "c9|c9", json("{'challengeId':'c9','matchId':'c9','d107ArcheryScoreCard':"
                + "{'noOfSets':5,'setNo':5,'strokeNo':8,'byArcheryScoreCard':{'id':'t1','points':[2,2,0,0]},"
                + "'toArcheryScoreCard':{'id':'t2','points':[0,0,2,2]},'rounds':[" + rounds + "]}}"));
        ActivityController<? extends android.app.Activity> controller = teamChallengeScorer(table);
        RecyclerView table5 = controller.get().findViewById(R.id.archeryRecycleView);
        // The load replies must be handled before set 5's row shows the seeded card.
        repliesHandled();
        pickPoints(setRow(table5, 5).findViewById(R.id.team1Score), 8);       // 8-8: 5-5 on set points
        pickPoints(setRow(table5, 5).findViewById(R.id.team2Score), 8);
        // The row's save opens a confirm dialog whose saveSet button sends the set.
        setRow(table5, 5).findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveSet).performClick();
        MaterialDialog tie = (MaterialDialog) ShadowDialog.getLatestDialog();  // the teams to pick from
        // Index 1 is the second listed team, t2, which the callers then expect as winner.
        tie.setSelectedIndex(1);
        tie.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // On return the latest dialog is the one whose submit button the callers press.
        repliesHandled();
        return controller;
    }

    @Test
    public void teamChallengeTiedAfterSetFiveEndsWithThePickedTeam() throws Exception {
        for (String table : new String[] {"challenges", "demo-challenges"}) {       // the real screen, then its demo twin
            ActivityController<? extends android.app.Activity> controller = tiedTeamChallengeWithTheSecondTeamPicked(table);
            // Submit sends the result; the wait below is on the screen finishing after it.
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            waitUntil(controller.get()::isFinishing);

            // The stored challenge names the picked team as winner even though the points ended
            // level.
            assertEquals("t2", server.store.find(table, "c9").get("challengeWinnerId").getAsString());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aSetScoredBeforeTheScreenWasReopenedIsSavedWithItsPoints() throws Exception {
        for (String table : new String[] {"challenges", "demo-challenges"}) {       // the real screen, then its demo twin
            // Same team challenge as the tied case, but set 5 is stored already scored.
            server.store.put(table, "c9", json("{'challengeId':'c9','challengeType':'team','sportsName':'Archery','accepted':['t1','t2']}"));
            StringBuilder rounds = new StringBuilder("{'position':0,'tableViewType':0},{'position':6,'tableViewType':2}");
            for (int i = 1; i <= 5; i++) {                                          // set 5 already at 9-8
                rounds.append(",{'position':").append(i).append(",'tableViewType':1,'challengedById':'t1','challengedToId':'t2'")
                        .append(i == 5 ? ",'challengedByPoints':9,'challengedToPoints':8}" : "}");
            }
            // With set 5 at 9-8 on a 4-4 card, saving it as stored gives t1 two more set points: 6
            // against 4.
            server.store.put(table.replace("challenges", "challengeScores"), "c9|c9", json("{'challengeId':'c9','matchId':'c9','d107ArcheryScoreCard':"
                    + "{'noOfSets':5,'setNo':5,'strokeNo':10,'byArcheryScoreCard':{'id':'t1','points':[2,2,0,0]},"
                    + "'toArcheryScoreCard':{'id':'t2','points':[0,0,2,2]},'rounds':[" + rounds + "]}}"));
            ActivityController<? extends android.app.Activity> controller = teamChallengeScorer(table);
            RecyclerView table5 = controller.get().findViewById(R.id.archeryRecycleView);
            repliesHandled();
            setRow(table5, 5).findViewById(R.id.save).performClick();                // saved as it stands: 6-4 to red arrows
            ShadowDialog.getLatestDialog().findViewById(R.id.saveSet).performClick();
            // The set save reply must be handled before the submit dialog becomes the latest
            // dialog.
            repliesHandled();
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            waitUntil(controller.get()::isFinishing);

            // t1 wins from the stored 9-8 alone; no points were picked on this screen.
            assertEquals("t1", server.store.find(table, "c9").get("challengeWinnerId").getAsString());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aRefusedOrFailedFinalSaveClosesTheProgressDialog() throws Exception {
        // The real screen with the route gone (HTTP 404), its demo twin with the API's error status.
        for (String table : new String[] {"challenges", "demo-challenges"}) {
            // The tie is reached while the score route still works, so only the final submit meets
            // the error.
            ActivityController<? extends android.app.Activity> controller = tiedTeamChallengeWithTheSecondTeamPicked(table);
            if (table.startsWith("demo")) {
                // The demo route now throws a 500 with an error body.
                server.router.add("demo-challenges/score", d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });
            } else {
                server.router.routes().remove("challenges/score");
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            // Lets the failed reply reach the screen before the checks run.
            repliesHandled();

            assertFalse(ShadowDialog.getLatestDialog().isShowing());               // "Submitting result..." is closed
            // After a failed submit the screen stays open.
            assertFalse(controller.get().isFinishing());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aRefusedSetSaveOrUndoClosesItsDialog() throws Exception {
        // The demo and real challenges' set 1 save, the demo tournament's undo and the real one's set 1 save, each answered with the API's error status.
        StringBuilder rounds = new StringBuilder("{'position':0,'tableViewType':0},{'position':6,'tableViewType':2}");
        // Set 1's undo list holds one challengedTo arrow of 0 points at stroke 2, which is what
        // the demo tournament's undo takes back.
        for (int i = 1; i <= 5; i++) {                                          // set 1 at 9-8, its last arrow undoable
            rounds.append(",{'position':").append(i).append(",'tableViewType':1,'challengedById':'t1','challengedToId':'t2'")
                    .append(i == 1 ? ",'challengedByPoints':9,'challengedToPoints':8,'toUndoList':[{'strokeNo':2,'points':0,'type':'challengedTo'}]}" : "}");
        }
        // One card for all four screens below: setNo 1 and strokeNo 2 make set 1 current; its ids
        // t1 and t2 are swapped to u1 and u2 for the tournament.
        String card = "'d107ArcheryScoreCard':{'noOfSets':5,'setNo':1,'strokeNo':2,'byArcheryScoreCard':{'id':'t1'},"
                + "'toArcheryScoreCard':{'id':'t2'},'rounds':[" + rounds + "]}";
        // Demo first, then real; each pass rewrites c9 and its score in its own tables.
        for (String table : new String[] {"demo-challenges", "challenges"}) {
            server.store.put(table, "c9", json("{'challengeId':'c9','challengeType':'team','sportsName':'Archery','accepted':['t1','t2']}"));
            server.store.put(table.replace("challenges", "challengeScores"), "c9|c9", json("{'challengeId':'c9','matchId':'c9'," + card + "}"));
            ActivityController<? extends android.app.Activity> challenge = teamChallengeScorer(table);
            repliesHandled();
            // The failing route goes in after the load is handled, so only the set save meets the
            // 500.
            server.router.add(table + "/score", d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });
            setRow(challenge.get().findViewById(R.id.archeryRecycleView), 1).findViewById(R.id.save).performClick();
            // The confirm dialog is kept so the check reads it rather than any dialog opened after
            // it.
            android.app.Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.saveSet).performClick();
            repliesHandled();
            assertFalse(table, confirm.isShowing());                           // "Are you sure want to save set 1?" is closed
            challenge.pause().stop().destroy();
        }

        // Buddy tournament t8 seeded only in the demo tables; its score record sits in
        // "tournamentScores", with no demo prefix.
        server.store.put("demo-tournaments", "t8", json("{'tournamentId':'t8','tournamentMode':'buddy','sportsName':'Archery',"
                + "'createdBy':'u1','accepted':['u1','u2']}"));
        // Fixture type 2 whose final match m2 pairs u1 with u2.
        server.store.put("demo-fixtures", "t8", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'u1','secondId':'u2'}}}"));
        // The same card with the team ids replaced by the players' ids.
        server.store.put("tournamentScores", "t8|m2", json("{'tournamentId':'t8','matchId':'m2'," + card.replace("t1", "u1").replace("t2", "u2") + "}"));
        ActivityController<DUpdateTT1D107ArcheryScoringActivity> tournament = Robolectric.buildActivity(DUpdateTT1D107ArcheryScoringActivity.class,
                new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "t8")).setup();
        repliesHandled();
        // This failing "tournaments/score" route stays on the router for the rest of the test,
        // including the real tournament screen below.
        server.router.add("tournaments/score", d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });
        // Undo opens a MaterialDialog whose positive button sends the undo.
        tournament.get().findViewById(R.id.undoAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();                              // the dialog wires its Ok once shown
        MaterialDialog undo = (MaterialDialog) ShadowDialog.getLatestDialog();
        undo.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        repliesHandled();
        // The undo dialog closes after the 500.
        assertFalse(undo.isShowing());
        tournament.pause().stop().destroy();

        server.store.put("tournaments", "t8", server.store.find("demo-tournaments", "t8"));     // the real tournament's set 1 save
        server.store.put("fixtures", "t8", server.store.find("demo-fixtures", "t8"));
        // Built with matchId and tournamentId only, like the other tournament finals here.
        ActivityController<UpdateTT1D107ArcheryScoringActivity> real = Robolectric.buildActivity(UpdateTT1D107ArcheryScoringActivity.class,
                new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "t8")).setup();
        repliesHandled();
        setRow(real.get().findViewById(R.id.archeryRecycleView), 1).findViewById(R.id.save).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.saveSet).performClick();
        repliesHandled();
        // The confirm dialog closes after its set save is refused.
        assertFalse(confirm.isShowing());
        real.pause().stop().destroy();
    }

    @Test
    public void teamTournamentFinalTiedAfterSetFiveSavesThePickedTeam() throws Exception {
        for (String pre : new String[] {"", "demo-"}) {                           // the real screen, then its demo twin
            // Teams, tournament and fixture go into the prefixed tables; the score record stays in
            // "tournamentScores" for both twins.
            server.store.put(pre + "teams", "t1", json("{'teamId':'t1','teamName':'red arrows','teamMembers':[]}"));
            server.store.put(pre + "teams", "t2", json("{'teamId':'t2','teamName':'blue bows','teamMembers':[]}"));
            server.store.put(pre + "tournaments", "t8", json("{'tournamentId':'t8','tournamentMode':'team','sportsName':'Archery',"
                    + "'createdBy':'u1','accepted':['t1','t2']}"));
            // The final pairs the two teams, t1 first.
            server.store.put(pre + "fixtures", "t8", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'t1','secondId':'t2'}}}"));
            StringBuilder rounds = new StringBuilder("{'position':0,'tableViewType':0},{'position':6,'tableViewType':2}");
            for (int i = 1; i <= 5; i++) {
                rounds.append(",{'position':").append(i).append(",'tableViewType':1,'challengedById':'t1','challengedToId':'t2'}");
            }
            // 4-4 on set points with set 5 current, as in the tied challenge.
            server.store.put("tournamentScores", "t8|m2", json("{'tournamentId':'t8','matchId':'m2','d107ArcheryScoreCard':{'noOfSets':5,"
                    + "'setNo':5,'strokeNo':8,'byArcheryScoreCard':{'id':'t1','points':[2,2,0,0]},'toArcheryScoreCard':{'id':'t2','points':[0,0,2,2]},"
                    + "'rounds':[" + rounds + "]}}"));
            // An empty prefix picks the real screen.
            Class<? extends android.app.Activity> screen = pre.isEmpty()
                    ? UpdateTT1D107ArcheryScoringActivity.class : DUpdateTT1D107ArcheryScoringActivity.class;
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen,
                    new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "t8")).setup();
            RecyclerView table = controller.get().findViewById(R.id.archeryRecycleView);
            repliesHandled();
            pickPoints(setRow(table, 5).findViewById(R.id.team1Score), 8);         // 8-8: 5-5 on set points
            pickPoints(setRow(table, 5).findViewById(R.id.team2Score), 8);
            setRow(table, 5).findViewById(R.id.save).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.saveSet).performClick();
            // The tie dialog is read only after the set save is answered.
            repliesHandled();
            MaterialDialog tie = (MaterialDialog) ShadowDialog.getLatestDialog();  // the teams to pick from
            // Picks the second team, t2, which the fixture must then hold as winner.
            tie.setSelectedIndex(1);
            tie.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
            repliesHandled();
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            waitUntil(controller.get()::isFinishing);

            // The winner goes into the fixture's final match, not the tournament record.
            assertEquals("t2", server.store.find(pre + "fixtures", "t8").getAsJsonObject("fixtureType2")
                    .getAsJsonObject("finalMatch").get("winnerId").getAsString());
            controller.pause().stop().destroy();
        }
    }

    /** Row {@code set} of the horizontal set table, laid out. */
    private static View setRow(RecyclerView table, int set) throws InterruptedException {
        // Repeats until the row is bound: scrollToPosition takes effect only on a layout pass, so
        // each try measures and lays the table out again.
        waitUntil(() -> {
            table.scrollToPosition(set);
            // An exact 8000 by 1920 size gives the horizontal table room to lay out its columns.
            table.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            table.layout(0, 0, 8000, 1920);
            return table.findViewHolderForAdapterPosition(set) != null;
        });
        // The row's item view, where callers find team1Score, team2Score and save.
        return table.findViewHolderForAdapterPosition(set).itemView;
    }

    /**
     * Taps a score cell, sets the picker and presses Ok, then waits for replies so the next step
     * sees the saved value; the latest dialog must be the one the tap opened.
     */
    private static void pickPoints(View scoreView, int points) throws InterruptedException {
        scoreView.performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.pointsPicker)).setValue(points);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        repliesHandled();
    }

    @Test
    public void tournamentFinalWonAtSetFiveSavesItsWinnerIntoTheFixture() throws Exception {
        server.store.put("tournaments", "t8", json("{'tournamentId':'t8','tournamentMode':'buddy','sportsName':'Archery','createdBy':'u1',"
                + "'accepted':['u1','u2']}"));
        server.store.put("fixtures", "t8", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'u1','secondId':'u2'}}}"));
        // Four sets played, 4-4 on set points; set 5 to score.
        StringBuilder rounds = new StringBuilder("{'position':0,'tableViewType':0},{'position':6,'tableViewType':2}");
        // Five empty set rows with u1 and u2 as players.
        for (int i = 1; i <= 5; i++) {
            rounds.append(",{'position':").append(i).append(",'tableViewType':1,'challengedById':'u1','challengedToId':'u2'}");
        }
        // Points [2,2,0,0] and [0,0,2,2] make 4-4; 9-7 in set 5 gives u1 two more, 6 to 4.
        server.store.put("tournamentScores", "t8|m2", json("{'tournamentId':'t8','matchId':'m2','d107ArcheryScoreCard':{'noOfSets':5,"
                + "'setNo':5,'strokeNo':8,'byArcheryScoreCard':{'id':'u1','points':[2,2,0,0]},'toArcheryScoreCard':{'id':'u2','points':[0,0,2,2]},"
                + "'rounds':[" + rounds + "]}}"));

        // As FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        ActivityController<UpdateTT1D107ArcheryScoringActivity> controller = Robolectric.buildActivity(
                UpdateTT1D107ArcheryScoringActivity.class, new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "t8")).setup();
        RecyclerView table = controller.get()._archeryRecycleView;
        repliesHandled();
        pickPoints(setRow(table, 5).findViewById(R.id.team1Score), 9);
        pickPoints(setRow(table, 5).findViewById(R.id.team2Score), 7);
        setRow(table, 5).findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveSet).performClick();
        repliesHandled();
        // Set 5 decides the match, so the screen offers the submit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitUntil(() -> controller.get().isFinishing());

        // u1's win is stored as winnerId of the fixture's final match.
        assertEquals("u1", server.store.find("fixtures", "t8").getAsJsonObject("fixtureType2")
                .getAsJsonObject("finalMatch").get("winnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void threeSetFinalIsWonAtItsLastSet() throws Exception {
        server.store.put("tournaments", "t8", json("{'tournamentId':'t8','tournamentMode':'buddy','sportsName':'Archery','createdBy':'u1',"
                + "'accepted':['u1','u2']}"));
        server.store.put("fixtures", "t8", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'u1','secondId':'u2'}}}"));
        // A three-set match: two sets played, 2-2 on set points; set 3, the last, to score.
        StringBuilder rounds = new StringBuilder("{'position':0,'tableViewType':0},{'position':4,'tableViewType':2}");
        // Set rows 1 to 3, with the closing row at position 4, one past the last set.
        for (int i = 1; i <= 3; i++) {
            rounds.append(",{'position':").append(i).append(",'tableViewType':1,'challengedById':'u1','challengedToId':'u2'}");
        }
        // noOfSets 3 and setNo 3: [2,0] against [0,2] is 2-2, so 9-7 in set 3 ends it 4-2 to u1.
        server.store.put("tournamentScores", "t8|m2", json("{'tournamentId':'t8','matchId':'m2','d107ArcheryScoreCard':{'noOfSets':3,"
                + "'setNo':3,'strokeNo':4,'byArcheryScoreCard':{'id':'u1','points':[2,0]},'toArcheryScoreCard':{'id':'u2','points':[0,2]},"
                + "'rounds':[" + rounds + "]}}"));

        ActivityController<UpdateTT1D107ArcheryScoringActivity> controller = Robolectric.buildActivity(
                UpdateTT1D107ArcheryScoringActivity.class, new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "t8")).setup();
        RecyclerView table = controller.get()._archeryRecycleView;
        repliesHandled();
        pickPoints(setRow(table, 3).findViewById(R.id.team1Score), 9);
        pickPoints(setRow(table, 3).findViewById(R.id.team2Score), 7);
        setRow(table, 3).findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveSet).performClick();
        repliesHandled();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();   // the winner is offered at set 3
        waitUntil(() -> controller.get().isFinishing());

        assertEquals("u1", server.store.find("fixtures", "t8").getAsJsonObject("fixtureType2")
                .getAsJsonObject("finalMatch").get("winnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsTheTotals() throws Exception {
        // Sums: u1 has 2+1 = 3 and u2 has 0+1 = 1; the by side carries the winner flag checked on
        // the left label.
        server.store.put("challengeScores", "c7|c7", json("{'challengeId':'c7','matchId':'c7','d107ArcheryScoreCard':{"
                + "'byArcheryScoreCard':{'id':'u1','points':[2,1],'winner':true},'toArcheryScoreCard':{'id':'u2','points':[0,1]},"
                + "'noOfSets':5,'setNo':3,'rounds':[{'position':0,'tableViewType':0},"
                + "{'position':1,'tableViewType':1,'challengedById':'u1','challengedByPoints':27,'challengedToId':'u2','challengedToPoints':19}]}}"));
        // The viewer gets ids only and loads the score from the server.
        Intent intent = new Intent().putExtra("challengeId", "c7").putExtra("matchId", "c7");
        ActivityController<ViewD107ArcheryScoreActivity> controller =
                Robolectric.buildActivity(ViewD107ArcheryScoreActivity.class, intent).setup();
        ViewD107ArcheryScoreActivity activity = controller.get();
        // A non-empty left total shows the score reply has been shown.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("3", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        // Stored as "asha", shown capitalised.
        assertEquals("Asha", activity._teamNameLeft.getText().toString());
        assertEquals("Winner", activity._teamLeftActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentMatchViewerShowsTheTotals() throws Exception {
        // Players u1 and u2, whose names come from the users seeded in startServer.
        server.store.put("tournaments", "t7", json("{'tournamentId':'t7','tournamentMode':'buddy','createdBy':'u1','accepted':['u1','u2']}"));
        // u2 holds 2 set points and the winner flag, so the right side shows both.
        server.store.put("tournamentScores", "t7|m1", json("{'tournamentId':'t7','matchId':'m1','d107ArcheryScoreCard':{"
                + "'byArcheryScoreCard':{'id':'u1','points':[0]},'toArcheryScoreCard':{'id':'u2','points':[2],'winner':true},"
                + "'noOfSets':5,'setNo':2,'rounds':[{'position':0,'tableViewType':0}]}}"));
        Intent intent = new Intent().putExtra("tournamentId", "t7").putExtra("matchId", "m1");
        ActivityController<ViewTT1D107ArcheryScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D107ArcheryScoreActivity.class, intent).setup();
        ViewTT1D107ArcheryScoreActivity activity = controller.get();
        // Waits on the right total, since the right side is what is checked.
        waitUntil(() -> activity._teamRightTotal.getText().length() > 0);

        assertEquals("2", activity._teamRightTotal.getText().toString());
        assertEquals("Bina", activity._teamNameRight.getText().toString());
        assertEquals("Winner", activity._teamRightActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentScorerPicksTheFirstSetPointsAndTheyAreSaved() throws Exception {
        server.store.put("tournaments", "t7", json("{'tournamentId':'t7','tournamentMode':'buddy','sportsName':'Archery','createdBy':'u1',"
                + "'accepted':['u1','u2']}"));
        // Fixture type 1 keeps a list of rounds, each with pairs; pair 1 is match m1.
        server.store.put("fixtures", "t7", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'u1','secondId':'u2'}]}]}}"));
        // As FixtureFragment's "Update Score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("pairId", 1).putExtra("tournamentId", "t7");
        ActivityController<UpdateTT1D107ArcheryScoringActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107ArcheryScoringActivity.class, intent).setup();
        RecyclerView table = controller.get()._archeryRecycleView;
        // No score is seeded for t7|m1, so this waits for the screen to create it with empty sets.
        waitUntil(() -> firstSetPoints(server.store.find("tournamentScores", "t7|m1")) == 0);    // five empty sets
        waitUntil(() -> table.getAdapter() != null && table.getAdapter().getItemCount() > 2);
        table.scrollToPosition(1);
        layOut(table);

        table.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.team1Score).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getCustomView().findViewById(R.id.pointsPicker)).setValue(8);
        picker.getCustomView().findViewById(R.id.Ok).performClick();
        // The 8 picked for u1 in set 1 must reach the stored record.
        waitUntil(() -> firstSetPoints(server.store.find("tournamentScores", "t7|m1")) == 8);

        assertEquals(8, firstSetPoints(server.store.find("tournamentScores", "t7|m1")));
        controller.pause().stop().destroy();
    }

    @Test
    public void theScorerStreamsUnderItsChallenge() throws Exception {
        // The load replies are handled before the broadcast button is pressed.
        ActivityController<UpdateD107ArcheryScoringActivity> controller = challengeScorer();
        repliesHandled();

        controller.get().findViewById(R.id.startBroadcast).performClick();
        // The stream name is expected to be the challenge id, c7.
        assertEquals("c7", controller.get().broadcastConfig.getStreamName());
        controller.pause().stop().destroy();
    }
}
