/*
 * Robolectric tests that drive the squash scoring screens for challenges and tournaments, in both
 * their normal and demo- forms, against an in-process API server. Before each test, the server is
 * started and its address is set. Each test then seeds records in the server's store and builds
 * the activity with the extras its caller passes. It taps rows and dialogs, waits with waitUntil
 * or repliesHandled, and asserts on the stored records or the shown views. The shared server field
 * ties the tests to the helpers, which build activities, bind set rows by hand and read points
 * back from the store.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107SquashScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107SquashScoreActivity;

import com.caltazo.ssp.scoring.challenges.view.ViewD107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107SquashScoreActivity;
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
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Squash jobs: scoring a squash challenge, following it, scoring a tournament match
 * and following it, through their own screens against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SquashScoreJobsTest {
    /**
     * Finished card shared by the viewer tests. u1 holds sets 1 and 2 and the winner flag, and u2
     * holds set 3, so the expected totals 2 and 1 are the sizes of the two setsWon lists. Position
     * 0 is the table header and position 1 is set 1 at 11-9. It carries no challenge, tournament
     * or match id; each test adds those before storing it.
     */
    private static final String CARD = "{'d107SquashScoreCard':{'bySquashScoreCard':{'id':'u1','setsWon':[1,2],'winner':true},"
            + "'toSquashScoreCard':{'id':'u2','setsWon':[3]},'rounds':[{'position':0,'tableHeader':true},"
            + "{'position':1,'challengedByPoints':11,'challengedToPoints':9}]}}";
    /**
     * Started anew before each test and stopped after it, so records seeded by one test never
     * reach another. Every test and helper reads and seeds it through its store, by collection
     * name and record key.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // The address is read back from baseUrl() below rather than built from the number given
        // here.
        server = ApiServer.start(0);
        // Set before the test body runs, so every activity a test builds later is built after this
        // property holds the server's address.
        System.setProperty("ssp.api.url", server.baseUrl());
        // Both players are stored with lower-case names. The viewer tests expect 'Ana Ivo' and
        // 'Mia Lee' on screen, while the league scorer test reads 'mia lee' unchanged.
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'ana ivo'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'mia lee'}"));
    }

    @After
    public void stopServer() {
        // JUnit runs this even after a failed assertion, and after each test's own controller
        // teardown.
        server.stop();
    }

    /** Points of the challenger in set 1 of the stored challenge score, -1 while there is none. */
    private static int firstSetPoints(JsonObject score) {
        // A null record, or one without the card, means nothing is saved yet;
        // chooseSetsAndScoreTheFirstPoint polls through this case while a new card is on its way.
        if (score == null || !score.has("d107SquashScoreCard")) return -1;
        // Rounds are matched by their position field, not by array index. Position 0 is the
        // header, so set 1 is position 1; for CARD this returns 11.
        for (JsonElement r : score.getAsJsonObject("d107SquashScoreCard").getAsJsonArray("rounds")) {
            JsonObject round = r.getAsJsonObject();
            if (round.get("position").getAsInt() == 1) return round.get("challengedByPoints").getAsInt();
        }
        // Reached only when no round has position 1.
        return -1;
    }

    @Test
    public void aPointIsSavedWithTheChallengeScore() throws Exception {
        // No score is seeded for c2, so the scorer begins a new match and shows the set-count
        // dialog that the helper answers.
        JsonObject c = json("{'challengeId':'c2','challengeType':'buddy','sportsName':'Squash','accepted':['u1','u2']}");
        server.store.put("challenges", "c2", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        // The challenge is passed as a Challenge object that Gson builds from the very JSON that
        // was stored, so the screen and the store start from the same fields.
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        // Users are passed as a JSON array string made from the stored user records, u1 first;
        // teams are passed as an empty array.
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107SquashScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107SquashScoreActivity.class, new Intent().putExtras(extras)).setup();
        repliesHandled();
        // The supplier rereads the store on every call, so the helper can poll key c2|c2, which
        // joins the challenge id and the match id, here equal.
        chooseSetsAndScoreTheFirstPoint(controller.get()._squashRecycleView, () -> server.store.find("challengeScores", "c2|c2"));

        // A new card starts set 1 at 0 and one left tap adds 1, so 1 means exactly that point
        // reached the store.
        assertEquals(1, firstSetPoints(server.store.find("challengeScores", "c2|c2")));
        // Torn down in lifecycle order so the activity ends before stopServer stops the server.
        controller.pause().stop().destroy();
    }

    @Test
    public void aChallengeWonThroughItsSetsKeepsItsWinner() throws Exception {
        JsonObject c = json("{'challengeId':'c4','challengeType':'buddy','sportsName':'Squash','accepted':['u1','u2']}");
        // The score seeded next has setNo 2 of 3. Set 1 is saved with winnerId u1 at 11-5, set 2
        // stands at 10-5 and set 3 is empty, so one more point for u1 ends the match.
        server.store.put("challenges", "c4", c);
        // Set 1 won by u1, set 2 at 10-5.
        server.store.put("challengeScores", "c4|c4", json("{'challengeId':'c4','matchId':'c4','d107SquashScoreCard':{'setNo':2,"
                + "'noOfSets':3,'strokeNo':16,'bySquashScoreCard':{'id':'u1','setsWon':[1]},'toSquashScoreCard':{'id':'u2'},'rounds':["
                + "{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':11,"
                + "'challengedToPoints':5},{'position':2,'challengedById':'u1','challengedToId':'u2','challengedByPoints':10,"
                + "'challengedToPoints':5},{'position':3,'challengedById':'u1','challengedToId':'u2'}]}}"));
        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107SquashScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107SquashScoreActivity.class, new Intent().putExtras(extras)).setup();
        // The test waits until the adapter holds 4 rows, the header plus the three stored sets,
        // which shows that the stored card has been loaded.
        RecyclerView list = controller.get()._squashRecycleView;
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The holder is created with view type 2 and bound by hand to position 2, so the tap
        // reaches set 2's row without a layout pass.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 2);  // set 2, at 10-5
        list.getAdapter().bindViewHolder(row, 2);
        // The tap makes set 2 11-5 and the match 2-0 for u1. A set-saving dialog and then a submit
        // dialog follow, each taken from ShadowDialog as the latest shown.
        row.itemView.findViewById(R.id.teamLeftAction).performClick();  // 11-5: ana ivo wins 2-0
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // Finishing marks the end of the submit step; only after it are the challenge's stored
        // fields read.
        waitUntil(controller.get()::isFinishing);

        JsonObject saved = server.store.find("challenges", "c4");
        // The result is written onto the challenge record itself, not onto its score record.
        assertEquals("ended", saved.get("challengeAction").getAsString());
        assertEquals("u1", saved.get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    /** Starts the demo scorer as DChallengeProfileActivity's "Update Score" does: the challenge, its users and teams. */
    private ActivityController<DUpdateD107SquashScoreActivity> startDemoScorer(JsonObject c) throws Exception {
        // Built like the normal scorer; the tests that use it seed the demo- collections instead
        // of the plain ones.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<DUpdateD107SquashScoreActivity> controller =
                Robolectric.buildActivity(DUpdateD107SquashScoreActivity.class, new Intent().putExtras(extras)).setup();
        repliesHandled();
        return controller;
    }

    @Test
    public void demoEndEventDeclaresTheChallengedPlayerWhoWonTwoSetsToOne() throws Exception {
        JsonObject c = json("{'challengeId':'c5','challengeType':'buddy','sportsName':'Squash','accepted':['u1','u2']}");
        // The demo score under c5|c5 has all three sets saved, u1 winning set 1 and u2 sets 2 and
        // 3, with nothing submitted yet.
        server.store.put("demo-challenges", "c5", c);
        // u1 took set 1, u2 sets 2 and 3.
        server.store.put("demo-challengeScores", "c5|c5", json("{'challengeId':'c5','matchId':'c5','d107SquashScoreCard':{'setNo':3,"
                + "'noOfSets':3,'strokeNo':40,'bySquashScoreCard':{'id':'u1','setsWon':[1]},'toSquashScoreCard':{'id':'u2','setsWon':[2,3]},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':11,"
                + "'challengedToPoints':5},{'position':2,'saved':true,'winnerId':'u2','challengedByPoints':4,'challengedToPoints':11},"
                + "{'position':3,'saved':true,'winnerId':'u2','challengedByPoints':9,'challengedToPoints':11}]}}"));
        ActivityController<DUpdateD107SquashScoreActivity> controller = startDemoScorer(c);

        // No point is scored first, so End Event works from the stored sets alone.
        controller.get()._endEvent.performClick();
        assertNotNull("End Event shows the winner", ShadowDialog.getLatestDialog());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(controller.get()::isFinishing);

        JsonObject saved = server.store.find("demo-challenges", "c5");
        assertEquals("ended", saved.get("challengeAction").getAsString());
        // u2, the toSquashScoreCard side, holds two set wins against u1's one, so u2 is named the
        // winner.
        assertEquals("u2", saved.get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoUndoCancelledAtANewSetKeepsScoringInThatSet() throws Exception {
        JsonObject c = json("{'challengeId':'c6','challengeType':'buddy','sportsName':'Squash','accepted':['u1','u2']}");
        // The score seeded next keeps a toUndoList entry only in set 1, for stroke 16 worth 1
        // challenger point, while set 2 has no points, so an undo started now can only reach back
        // into set 1.
        server.store.put("demo-challenges", "c6", c);
        // Set 1 won by u1 at 11-5; set 2 not started.
        server.store.put("demo-challengeScores", "c6|c6", json("{'challengeId':'c6','matchId':'c6','d107SquashScoreCard':{'setNo':2,"
                + "'noOfSets':3,'strokeNo':16,'bySquashScoreCard':{'id':'u1','setsWon':[1]},'toSquashScoreCard':{'id':'u2'},'rounds':["
                + "{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedById':'u1','challengedToId':'u2',"
                + "'challengedByPoints':11,'challengedToPoints':5,'toUndoList':[{'strokeNo':16,'type':'challengedBy','points':1}]},"
                + "{'position':2,'challengedById':'u1','challengedToId':'u2'},{'position':3,'challengedById':'u1','challengedToId':'u2'}]}}"));
        ActivityController<DUpdateD107SquashScoreActivity> controller = startDemoScorer(c);
        DUpdateD107SquashScoreActivity activity = controller.get();

        activity._undoAction.performClick();              // set 2 has no strokes: the undo offers set 1's last point
        repliesHandled();                                  // the dialog is shown and its buttons wired
        MaterialDialog undo = (MaterialDialog) ShadowDialog.getLatestDialog();
        undo.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).performClick();  // Cancel
        repliesHandled();
        // After the cancel, set 2's row is bound by hand and its left action pressed, to check
        // that scoring still goes into set 2.
        RecyclerView list = activity._squashRecycleView;
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 2);
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.teamLeftAction).performClick();
        repliesHandled();

        assertEquals(11, firstSetPoints(server.store.find("demo-challengeScores", "c6|c6")));   // the finished set is left as it was
        // Stays -1 if set 2's round never gains challengedByPoints, which fails the check below. A
        // value of 1 means the single tap went to set 2 while set 1 kept its 11.
        int secondSet = -1;
        for (JsonElement r : server.store.find("demo-challengeScores", "c6|c6").getAsJsonObject("d107SquashScoreCard").getAsJsonArray("rounds")) {
            JsonObject round = r.getAsJsonObject();
            if (round.get("position").getAsInt() == 2 && round.has("challengedByPoints")) secondSet = round.get("challengedByPoints").getAsInt();
        }
        assertEquals(1, secondSet);
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheStoredSets() throws Exception {
        // The tournament is seeded in demo-tournaments but its score in tournamentScores under
        // tr1|m1, and the viewer's totals must come from that score record.
        server.store.put("demo-tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr1");
        score.addProperty("matchId", "m1");
        server.store.put("tournamentScores", "tr1|m1", score);

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107SquashScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107SquashScoreActivity.class, intent).setup();
        DViewTT1D107SquashScoreActivity activity = controller.get();
        // Polls until the left total has text, the sign that the score has been shown.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        // The right side is u2, stored as 'mia lee' and shown as 'Mia Lee'. The totals 2 and 1
        // count each side's setsWon in CARD.
        assertEquals("Mia Lee", activity._teamNameRight.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    /** Takes 3 sets in the set-up dialog, waits for the saved card and scores a point in set 1. */
    private static void chooseSetsAndScoreTheFirstPoint(RecyclerView sets, Supplier<JsonObject> stored) throws Exception {
        // This dialog comes up only when no card is stored, so the helper suits only matches
        // seeded without a score.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();  // 3 sets
        waitUntil(() -> {                                  // the new card, saved; its sets laid out side by side
            // The list is scrolled, measured and laid out by hand on every poll, so that a holder
            // for position 1 can exist. Exact 8000 by 1920 specs give the sets room side by side.
            sets.scrollToPosition(1);
            sets.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sets.layout(0, 0, 8000, 1920);
            // Both parts matter: set 1 stored at 0 shows the new card is saved, and the holder
            // gives a row to tap.
            return firstSetPoints(stored.get()) == 0 && sets.findViewHolderForAdapterPosition(1) != null;
        });
        // teamLeftAction scores for the challenger: the stored challengedByPoints of set 1 goes
        // from 0 to 1.
        sets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.teamLeftAction).performClick();
        waitUntil(() -> firstSetPoints(stored.get()) == 1);
    }

    @Test
    public void challengeViewerShowsTheStoredSets() throws Exception {
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Squash','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        // Key c1|c1, since the match id of a challenge is its challenge id, as the intent below
        // passes.
        server.store.put("challengeScores", "c1|c1", score);

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107SquashScoreActivity> controller =
                Robolectric.buildActivity(ViewD107SquashScoreActivity.class, intent).setup();
        ViewD107SquashScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        // The left side is u1 from bySquashScoreCard, stored as 'ana ivo'.
        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void demoLeagueScorerFindsItsPair() throws Exception {
        // tournamentType 2 matches the ttType 2 of the demo-tt23 record, whose only league match,
        // m3, pairs u1 first with u2 second.
        server.store.put("demo-tournaments", "dtr", json("{'tournamentId':'dtr','tournamentType':2,'tournamentMode':'buddy',"
                + "'categoryId':'D107','sportsName':'Squash','accepted':['u1','u2']}"));
        server.store.put("demo-tt23", "dtr", json("{'ttType':2,'tt2Matches':[{'matchId':'m3','firstId':'u1','secondId':'u2'}]}"));

        // As DTT2MatchesFragment's "Update Score" starts it: matchId, tournamentId, ttType and the league round.
        Intent intent = new Intent().putExtra("matchId", "m3").putExtra("tournamentId", "dtr").putExtra("ttType", 2).putExtra("formatType", -1);
        // After setup the second player of m3, u2, is expected as challengedUser, with the
        // lower-case name from the users store.
        ActivityController<DUpdateTT23D107SquashScoreActivity> controller =
                Robolectric.buildActivity(DUpdateTT23D107SquashScoreActivity.class, intent).setup();
        repliesHandled();
        assertEquals("mia lee", controller.get().challengedUser.getName());     // the demo tournament is read (demo-tournaments/get-tournament)
        controller.pause().stop().destroy();
    }

    @Test
    public void leagueEndEventDeclaresTheSecondPlayerWhoWonTwoSetsToOne() throws Exception {
        // createdBy is u9, who is neither player. The test checks only the match winner written to
        // tt23, not winnerPoints.
        server.store.put("tournaments", "ts", json("{'tournamentId':'ts','tournamentType':2,'tournamentMode':'buddy','createdBy':'u9',"
                + "'categoryId':'D107','sportsName':'Squash','accepted':['u1','u2'],'winnerPoints':2}"));
        // Match m5 pairs u1 first with u2 second and has no winnerId until End Event submits.
        server.store.put("tt23", "ts", json("{'ttType':2,'tt2Matches':[{'matchId':'m5','firstId':'u1','secondId':'u2'}]}"));
        // Set 1 won by u1, sets 2 and 3 by u2; the result not yet submitted.
        server.store.put("tournamentScores", "ts|m5", json("{'tournamentId':'ts','matchId':'m5','d107SquashScoreCard':{'noOfSets':3,"
                + "'setNo':3,'strokeNo':60,'bySquashScoreCard':{'id':'u1','setsWon':[1]},'toSquashScoreCard':{'id':'u2','setsWon':[2,3]},"
                + "'rounds':[{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':11,'challengedToPoints':5},"
                + "{'position':2,'saved':true,'winnerId':'u2','challengedByPoints':6,'challengedToPoints':11},"
                + "{'position':3,'saved':true,'winnerId':'u2','challengedByPoints':8,'challengedToPoints':11}]}}"));

        // As TT2MatchesFragment's "Update Score" starts it: matchId, tournamentId, ttType and the league round.
        Intent intent = new Intent().putExtra("matchId", "m5").putExtra("tournamentId", "ts").putExtra("ttType", 2).putExtra("formatType", -1);
        ActivityController<UpdateTT23D107SquashScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT23D107SquashScoreActivity.class, intent).setup();
        repliesHandled();
        // No point is scored first, so the result comes from the three stored sets: u2 took 2 of
        // 3.
        controller.get()._endEvent.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        waitUntil(() -> controller.get().isFinishing());

        // The winner lands on the league match entry in tt23, not on the tournament record.
        assertEquals("u2", server.store.find("tt23", "ts").getAsJsonArray("tt2Matches").get(0).getAsJsonObject().get("winnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPointIsSavedWithTheTournamentFinalScore() throws Exception {
        // pairId 1 is stored only in the fixture's final match m2, which pairs u1 first with u2
        // second.
        server.store.put("tournaments", "tr2", json("{'tournamentId':'tr2','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Squash','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("fixtures", "tr2", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'u1','secondId':'u2'}}}"));

        // As FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "tr2");
        ActivityController<UpdateTT1D107SquashScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107SquashScoreActivity.class, intent).setup();
        repliesHandled();
        // No score exists for m2, so the set-up dialog starts a new card that is stored under
        // tr2|m2.
        chooseSetsAndScoreTheFirstPoint(controller.get()._squashRecycleView, () -> server.store.find("tournamentScores", "tr2|m2"));

        assertEquals(1, firstSetPoints(server.store.find("tournamentScores", "tr2|m2")));
        controller.pause().stop().destroy();
    }

    /** Stores challenge c7 with set 1 won by u1 and the given set 2, and starts its scorer as ChallengeProfileActivity does. */
    private ActivityController<UpdateD107SquashScoreActivity> startScorerAtSetTwo(String set2, int strokeNo) throws Exception {
        // Every test built on this helper uses c7, with set 1 saved 11-5 for u1.
        JsonObject c = json("{'challengeId':'c7','challengeType':'buddy','sportsName':'Squash','accepted':['u1','u2']}");
        server.store.put("challenges", "c7", c);
        // set2 is spliced into set 2's round after a comma, so it must be key-value pairs with no
        // leading comma, such as "'challengedByPoints':3,'challengedToPoints':2". strokeNo is
        // stored as given.
        server.store.put("challengeScores", "c7|c7", json("{'challengeId':'c7','matchId':'c7','d107SquashScoreCard':{'setNo':2,"
                + "'noOfSets':3,'strokeNo':" + strokeNo + ",'bySquashScoreCard':{'id':'u1','setsWon':[1]},'toSquashScoreCard':{'id':'u2'},'rounds':["
                + "{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedById':'u1','challengedToId':'u2',"
                + "'challengedByPoints':11,'challengedToPoints':5},{'position':2,'challengedById':'u1','challengedToId':'u2'," + set2 + "},"
                + "{'position':3,'challengedById':'u1','challengedToId':'u2'}]}}"));
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107SquashScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107SquashScoreActivity.class, new Intent().putExtras(extras)).setup();
        repliesHandled();
        return controller;
    }

    /** Binds the row of the given set as the list shows it. */
    private static View setRow(RecyclerView list, int set) {
        // Every set row is created with view type 2 and bound by hand to position set, so no
        // layout pass is needed. The returned view stays bound, so its enabled state can still be
        // read after clicks.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 2);
        list.getAdapter().bindViewHolder(row, set);
        return row.itemView;
    }

    /** Points of the challenger in the given set of the stored challenge c7. */
    private int storedPoints(int set) {
        // Rounds are matched by position. The callers ask only for rounds of c7 that carry
        // challengedByPoints: set 1, and set 2 as seeded through startScorerAtSetTwo.
        for (JsonElement r : server.store.find("challengeScores", "c7|c7").getAsJsonObject("d107SquashScoreCard").getAsJsonArray("rounds")) {
            JsonObject round = r.getAsJsonObject();
            if (round.get("position").getAsInt() == set) return round.get("challengedByPoints").getAsInt();
        }
        // Only when no round has that position.
        return -1;
    }

    @Test
    public void challengeViewerShowsAPlayerWhoIsNoLongerAUser() throws Exception {
        // u3 is accepted but, unlike u1 and u2, has no record in users.
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Squash','accepted':['u1','u3']}"));
        JsonObject score = json(CARD.replace("'u2'", "'u3'"));                  // u3 has left: no user record
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        server.store.put("challengeScores", "c1|c1", score);

        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107SquashScoreActivity> controller =
                Robolectric.buildActivity(ViewD107SquashScoreActivity.class, intent).setup();
        ViewD107SquashScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);
        activity._squashRecycleView.scrollToPosition(0);
        layOut(activity._squashRecycleView);                                   // the header row binds

        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        // The unknown player shows an empty name, yet u3's single set win still gives a total of
        // 1.
        assertEquals("", activity._teamNameRight.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aFailedFirstLoadLeavesTheSavedMatchAsItWas() throws Exception {
        server.router.routes().remove("challenges/get-score");                   // the first fetch fails (HTTP 404)
        // The route is removed before the activity starts, so the stored score can never be read.
        // The test expects no set-up dialog, the activity finishing, and set 1 still at 11: a
        // failed load must not be taken for a new match.
        ActivityController<UpdateD107SquashScoreActivity> controller = startScorerAtSetTwo("'challengedByPoints':3,'challengedToPoints':2", 21);

        assertNull("no new match is set up", ShadowDialog.getLatestDialog());
        assertTrue(controller.get().isFinishing());
        assertEquals(11, storedPoints(1));
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedPointLeavesScoringOpen() throws Exception {
        ActivityController<UpdateD107SquashScoreActivity> controller = startScorerAtSetTwo("'challengedByPoints':3,'challengedToPoints':2", 21);
        // Added after setup, so loading works but saving a point gets a 500 reply.
        server.router.add("challenges/score", d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });
        View row = setRow(controller.get()._squashRecycleView, 2);
        row.findViewById(R.id.teamLeftAction).performClick();
        repliesHandled();

        // Both buttons are expected enabled after the refused reply; the row read here is the one
        // setRow bound.
        assertTrue(row.findViewById(R.id.teamLeftAction).isEnabled());
        assertTrue(controller.get()._undoAction.isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void undoConfirmedTwiceTakesBackOnePoint() throws Exception {
        // Set 2 stands at 3-2, with one undo entry for stroke 21 worth 1 challenger point.
        ActivityController<UpdateD107SquashScoreActivity> controller = startScorerAtSetTwo("'challengedByPoints':3,'challengedToPoints':2,"
                + "'toUndoList':[{'strokeNo':21,'type':'challengedBy','points':1}]", 21);
        controller.get()._undoAction.performClick();
        repliesHandled();                                                        // the dialog is shown and its buttons wired
        View ok = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE);
        ok.performClick();
        if (ok.isEnabled()) ok.performClick();                                   // a second tap before the reply, if the button takes it
        repliesHandled();

        // 3 less the one undone point leaves 2; 1 would mean the second tap took back a point too.
        assertEquals(2, storedPoints(2));
        controller.pause().stop().destroy();
    }

    @Test
    public void editAfterTheMatchPointLeavesNoWinner() throws Exception {
        // Set 2 at 10-5, so one tap ends the match for u1 at 2 sets to 0.
        ActivityController<UpdateD107SquashScoreActivity> controller = startScorerAtSetTwo("'challengedByPoints':10,'challengedToPoints':5", 16);
        setRow(controller.get()._squashRecycleView, 2).findViewById(R.id.teamLeftAction).performClick();   // 11-5: ana ivo wins 2-0
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        repliesHandled();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.edit).performClick();
        repliesHandled();

        JsonObject card = server.store.find("challengeScores", "c7|c7").getAsJsonObject("d107SquashScoreCard");
        // Edit after the save takes back the match point: set 2 returns to 10 and u1's winner flag
        // is stored false.
        assertEquals(10, storedPoints(2));
        assertFalse(card.getAsJsonObject("bySquashScoreCard").get("winner").getAsBoolean());
        controller.pause().stop().destroy();
    }
}
