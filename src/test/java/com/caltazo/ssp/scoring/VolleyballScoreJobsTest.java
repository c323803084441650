/*
 * Runs the volleyball scoring screens (challenge, demo challenge and tournament, both viewers and
 * scorers) under Robolectric against a local ApiServer, then checks either the text the screen
 * shows or what the server's store holds after clicks. Each test fills the store first, then
 * builds the activity with the extras its launching screen passes, waits for the replies, drives
 * rows and dialogs by hand and asserts. The server field is the only shared state: it is started
 * with teams t1 and t2 before each test and stopped after it. The helpers build score cards, start
 * the tournament scorer and read stored points back.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107VolleyballScoreActivity;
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
import com.afollestad.materialdialogs.DialogAction;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Volleyball scoring jobs through their own screens against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class VolleyballScoreJobsTest {
    /**
     * A score-card fragment with no enclosing braces and a leading key, spliced after matchId and
     * a comma. It is set 3 of 3: t1 has setsWon [1,2] and is the winner, t2 has an empty setsWon,
     * and one round is stored at 25-20. The viewers are expected to show 2 for t1, the count of
     * entries in [1,2], and 0 for t2.
     */
    private static final String CARD = "'d107VolleyballScoreCard':{'setNo':3,'noOfSets':3,"
            + "'byVolleyballScoreCard':{'teamId':'t1','setsWon':[1,2],'winner':true},"
            + "'toVolleyballScoreCard':{'teamId':'t2','setsWon':[],'winner':false},"
            + "'rounds':[{'position':1,'challengedById':'t1','challengedByPoints':25,'challengedToId':'t2','challengedToPoints':20}]}";
    /**
     * Started fresh for every test, so store contents never carry over from one test to the next.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // Runs in @Before, so the URL property is set before any test builds a screen.
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Team names are stored in lower case, while the tests assert "River Lions" and "Hill
        // Hawks", so the screens are expected to title-case them.
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':[]}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void challengeViewerShowsTheSetsWon() throws Exception {
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'team','sportsName':'Volleyball','accepted':['t1','t2']}"));
        // Score keys take the form owner|match. Here that is challengeId|matchId, with matchId
        // equal to the challengeId, as the intent below also passes it.
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1'," + CARD + "}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107VolleyballScoreActivity> controller =
                Robolectric.buildActivity(ViewD107VolleyballScoreActivity.class, intent).setup();
        ViewD107VolleyballScoreActivity activity = controller.get();
        // A non-empty left total marks that the score reply has reached the screen; the asserts
        // must not run before that.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals(" (Winner)", activity._teamLeftActionLabel.getText().toString());
        // Tears the activity down so that its lifecycle ends before the server stops in @After.
        controller.pause().stop().destroy();
    }

    @Test
    public void aChallengeWonThroughItsSetsKeepsItsWinner() throws Exception {
        // The same JSON is stored and also deserialized into the Challenge extra, so the screen
        // and the store agree on c8.
        JsonObject c = json("{'challengeId':'c8','challengeType':'team','sportsName':'Volleyball','accepted':['t1','t2']}");
        server.store.put("challenges", "c8", c);
        // Set 2 of 3, with t1 already holding set 1. Row 0 is the header, row 1 is set 1 saved at
        // 25-20, row 2 is set 2 at 24-10 and row 3 is an empty set 3. One more point for t1 makes
        // 25-10, which gives t1 two of three sets.
        server.store.put("challengeScores", "c8|c8", json("{'challengeId':'c8','matchId':'c8','d107VolleyballScoreCard':{'setNo':2,"
                + "'noOfSets':3,'byVolleyballScoreCard':{'teamId':'t1','setsWon':[1]},'toVolleyballScoreCard':{'teamId':'t2'},'rounds':["
                + "{'position':0,'tableHeader':true},{'position':1,'challengedById':'t1','challengedByPoints':25,'challengedToId':'t2',"
                + "'challengedToPoints':20,'winnerId':'t1','saved':true},{'position':2,'challengedById':'t1','challengedByPoints':24,"
                + "'challengedToId':'t2','challengedToPoints':10},{'position':3,'challengedById':'t1','challengedToId':'t2'}]}}"));
        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[]");
        // Each stored team object is written out as JSON text and joined into a two-element array
        // string.
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        ActivityController<UpdateD107VolleyballScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107VolleyballScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._volleyballRecycleView;
        // Four items means the header row plus one row for each of the three sets.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The row is created and bound by hand rather than taken from the list, so no layout pass
        // is needed to reach its buttons.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 2);  // set 2, at 24-10
        list.getAdapter().bindViewHolder(row, 2);
        // The point click, the set-save dialog and the submit dialog must happen in this order,
        // because each click opens the next dialog, which getLatestDialog then picks up.
        row.itemView.findViewById(R.id.teamLeftAction).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The store is read only after the screen is finishing, so the saved challenge already
        // holds the outcome.
        waitUntil(controller.get()::isFinishing);

        JsonObject saved = server.store.find("challenges", "c8");
        // t1 won sets 1 and 2 of 3, so the challenge is expected to be ended with t1 as its
        // winner.
        assertEquals("ended", saved.get("challengeAction").getAsString());
        assertEquals("t1", saved.get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedUndoClosesItsDialog() throws Exception {
        // The demo and the real challenge scorer, then the real fixture and league scorers, each at set 1 with one undoable point,
        // the save answered with the API's error status.
        String sc = "{'setNo':1,'noOfSets':3,'strokeNo':1,'byVolleyballScoreCard':{'teamId':'t1'},"
                + "'toVolleyballScoreCard':{'teamId':'t2'},'rounds':[{'position':0,'tableHeader':true},{'position':1,'challengedById':'t1',"
                + "'challengedByPoints':1,'challengedToId':'t2','toUndoList':[{'strokeNo':1,'type':'challengedBy','points':1}]}]}";
        // Used only by the TT23 pass. Its match m2 pairs t1 and t2, as the fixture in
        // startTournamentScorer does.
        server.store.put("tt23", "tr2", json("{'ttType':2,'tt2Matches':[{'matchId':'m2','firstId':'t1','secondId':'t2'}]}"));
        // Passes "demo-" and "" pick the demo-prefixed or plain challenge tables and screens,
        // while "TT1" and "TT23" pick the tournament scorers. The store is not cleared between
        // passes, so TT23 still finds the tournament tr2 and the card tr2|m2 that the TT1 pass
        // stored.
        for (String prefix : new String[] {"demo-", "", "TT1", "TT23"}) {
            ActivityController<? extends android.app.Activity> controller;
            if (prefix.equals("TT1")) controller = startTournamentScorer(sc);
            else if (prefix.equals("TT23")) controller = Robolectric.buildActivity(UpdateTT23D107VolleyballScoreActivity.class,   // as TT2MatchesFragment starts it
                    new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "tr2").putExtra("formatType", -1)).setup();
            else {
                JsonObject c = json("{'challengeId':'c7','challengeType':'team','sportsName':'Volleyball','accepted':['t1','t2']}");
                // The prefix selects the table, "demo-challenges" or "challenges", and the same is
                // true of challengeScores on the next line.
                server.store.put(prefix + "challenges", "c7", c);
                server.store.put(prefix + "challengeScores", "c7|c7", json("{'challengeId':'c7','matchId':'c7','d107VolleyballScoreCard':" + sc + "}"));
                Bundle extras = new Bundle();
                extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
                extras.putString("users", "[]");
                extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
                // An empty prefix selects the real challenge scorer, and "demo-" selects the demo
                // one.
                Class<? extends android.app.Activity> screen = prefix.isEmpty() ? UpdateD107VolleyballScoreActivity.class : DUpdateD107VolleyballScoreActivity.class;
                controller = Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup();
            }
            // Answers the loading replies through the normal routes before the score route is
            // replaced with a failing one.
            repliesHandled();
            // Gives "tournaments/score" for both TT passes, and "demo-challenges/score" or
            // "challenges/score" otherwise. Every save then fails with status 500.
            server.router.add((prefix.startsWith("TT") ? "tournaments" : prefix + "challenges") + "/score",
                    d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });
            // Needs the one undoable point in sc: toUndoList holds a single entry for stroke 1.
            controller.get().findViewById(R.id.undoAction).performClick();
            shadowOf(Looper.getMainLooper()).idle();                          // the dialog wires its Ok once shown
            MaterialDialog undo = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Confirming sends the undo save, which the failing route refuses.
            undo.getActionButton(DialogAction.POSITIVE).performClick();
            // The failed reply has to be handled before the dialog's state is checked.
            repliesHandled();
            // The message names the pass that failed, for example "demo-scorer", "scorer" or
            // "TT1scorer".
            assertFalse(prefix + "scorer", undo.isShowing());
            // Each pass destroys its screen before the next one builds another.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void demoChallengeViewerNamesTheTeamThatWonNoSet() throws Exception {
        // This test uses only the demo- tables.
        server.store.put("demo-challenges", "c2", json("{'challengeId':'c2','challengeType':'team','sportsName':'Volleyball','accepted':['t1','t2']}"));
        // t1 has no setsWon key at all, while t2 holds [1,2] and is the winner.
        server.store.put("demo-challengeScores", "c2|c2", json("{'challengeId':'c2','matchId':'c2','d107VolleyballScoreCard':{"
                + "'setNo':2,'noOfSets':3,'byVolleyballScoreCard':{'teamId':'t1'},"                 // river lions won no set
                + "'toVolleyballScoreCard':{'teamId':'t2','setsWon':[1,2],'winner':true},'rounds':[]}}"));
        // Copies both teams into demo-teams so the demo tables hold the same two teams as teams.
        for (String t : new String[] {"t1", "t2"}) server.store.put("demo-teams", t, server.store.find("teams", t));

        // As DChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c2").putExtra("matchId", "c2");
        ActivityController<DViewD107VolleyballScoreActivity> controller =
                Robolectric.buildActivity(DViewD107VolleyballScoreActivity.class, intent).setup();
        DViewD107VolleyballScoreActivity activity = controller.get();
        // Waits on the right total, the winner's side, as the signal that the reply has been
        // shown.
        waitUntil(() -> activity._teamRightTotal.getText().length() > 0);

        // The left name comes from t1's stored "river lions", which is expected title-cased.
        assertEquals("River Lions", activity._teamNameLeft.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheSetsWon() throws Exception {
        server.store.put("tournaments", "tr1", json("{'tournamentId':'tr1','sportsName':'Volleyball','accepted':['t1','t2']}"));
        // Key tournamentId|matchId, reusing CARD, so the totals should match the challenge
        // viewer's.
        server.store.put("tournamentScores", "tr1|m1", json("{'tournamentId':'tr1','matchId':'m1'," + CARD + "}"));

        // As the tournament feed's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<ViewTT1D107VolleyballScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D107VolleyballScoreActivity.class, intent).setup();
        ViewTT1D107VolleyballScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("2", activity._teamLeftTotal.getText().toString());
        // t2's empty setsWon list shows as 0.
        assertEquals("0", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerNamesBothTeamsAfterATwoNilFinal() throws Exception {
        server.store.put("tournaments", "tr1", json("{'tournamentId':'tr1','sportsName':'Volleyball','accepted':['t1','t2']}"));
        // As in the demo viewer test, t1 won no set and t2 won sets 1 and 2.
        server.store.put("tournamentScores", "tr1|m1", json("{'tournamentId':'tr1','matchId':'m1','d107VolleyballScoreCard':{"
                + "'setNo':2,'noOfSets':3,'byVolleyballScoreCard':{'teamId':'t1'},"                 // river lions won no set
                + "'toVolleyballScoreCard':{'teamId':'t2','setsWon':[1,2],'winner':true},'rounds':[]}}"));

        // As the tournament feed's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<ViewTT1D107VolleyballScoreActivity> controller =
                Robolectric.buildActivity(ViewTT1D107VolleyballScoreActivity.class, intent).setup();
        ViewTT1D107VolleyballScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamRightTotal.getText().length() > 0);

        // A missing setsWon key is expected to show as 0, just as an empty list does.
        assertEquals("0", activity._teamLeftTotal.getText().toString());
        assertEquals("River Lions", activity._teamNameLeft.getText().toString());
        assertEquals("Hill Hawks", activity._teamNameRight.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Returns t1's points in the round at position 1, which is set 1. It returns -1 when there is
     * no score, no rounds array or no position-1 round, so callers can tell "nothing saved yet"
     * apart from 0 points.
     */
    private static int set1Points(JsonObject score) {
        // The polls in scoreTheFirstPoint start before the screen has saved any card, and no score
        // is stored beforehand for c9, so the score can be null here.
        if (score == null || !score.getAsJsonObject("d107VolleyballScoreCard").has("rounds")) return -1;
        for (JsonElement r : score.getAsJsonObject("d107VolleyballScoreCard").getAsJsonArray("rounds")) {
            if (r.getAsJsonObject().get("position").getAsInt() == 1) return r.getAsJsonObject().get("challengedByPoints").getAsInt();
        }
        return -1;
    }

    @Test
    public void aPointIsSavedWithTheChallengeScore() throws Exception {
        // No score card is stored for c9, so the screen has to create one from the set choice in
        // its dialog.
        JsonObject c = json("{'challengeId':'c9','challengeType':'team','sportsName':'Volleyball','accepted':['t1','t2']}");
        server.store.put("challenges", "c9", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[]");
        extras.putString("teams", "[" + server.store.find("teams", "t1") + "," + server.store.find("teams", "t2") + "]");
        ActivityController<UpdateD107VolleyballScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107VolleyballScoreActivity.class, new Intent().putExtras(extras)).setup();
        // The first dialog is the one where the number of sets is picked.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        scoreTheFirstPoint(controller.get()._volleyballRecycleView, () -> server.store.find("challengeScores", "c9|c9"));

        // One click on the left action for set 1 should store 1 point.
        assertEquals(1, set1Points(server.store.find("challengeScores", "c9|c9")));
        controller.pause().stop().destroy();
    }

    /** Picks 3 sets in the dialog the screen opens, then scores the first set's first point for the left team. */
    private static void scoreTheFirstPoint(RecyclerView list, Supplier<JsonObject> score) throws InterruptedException {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();   // 3 sets
        // Set 1 stored at 0 shows that the set choice has been saved before any point is scored.
        waitUntil(() -> set1Points(score.get()) == 0);
        // More than one item means at least the header and set 1's row are present.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        RecyclerView.Adapter adapter = list.getAdapter();              // the first set's row, as the list binds it
        // Uses the view type the adapter reports for position 1, so the row is laid out as the
        // list itself would lay it out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.teamLeftAction).performClick();
        // Returns only once the point is in the store, so the caller's asserts read the saved
        // value.
        waitUntil(() -> set1Points(score.get()) == 1);
    }

    @Test
    public void aPointIsSavedWithTheTournamentScore() throws Exception {
        // Tournament tr2 has t1 and t2 accepted, and its fixture pair 1 maps match m2 to first t1
        // and second t2.
        server.store.put("tournaments", "tr2", json("{'tournamentId':'tr2','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Volleyball','createdBy':'u1','accepted':['t1','t2']}"));
        server.store.put("fixtures", "tr2", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m2','firstId':'t1','secondId':'t2'}]}]}}"));

        // As FixtureFragment's "Update Score" starts it: matchId, pairId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("pairId", 1).putExtra("tournamentId", "tr2");
        ActivityController<UpdateTT1D107VolleyballScoreActivity> controller = Robolectric.buildActivity(UpdateTT1D107VolleyballScoreActivity.class, intent).setup();
        // The fixture and tournament replies are answered before the set dialog is used.
        repliesHandled();
        scoreTheFirstPoint(controller.get()._volleyballRecycleView, () -> server.store.find("tournamentScores", "tr2|m2"));

        // The fixture's firstId, t1, is expected as the by side of the new card.
        assertEquals("t1", server.store.find("tournamentScores", "tr2|m2").getAsJsonObject("d107VolleyballScoreCard")
                .getAsJsonObject("byVolleyballScoreCard").get("teamId").getAsString());
        assertEquals(1, set1Points(server.store.find("tournamentScores", "tr2|m2")));
        controller.pause().stop().destroy();
    }

    /** Stores match m2 of tournament tr2 with the given score card and starts its scorer as FixtureFragment does. */
    private ActivityController<UpdateTT1D107VolleyballScoreActivity> startTournamentScorer(String card) throws Exception {
        server.store.put("tournaments", "tr2", json("{'tournamentId':'tr2','tournamentMode':'team','categoryId':'D107',"
                + "'sportsName':'Volleyball','createdBy':'u1','accepted':['t1','t2']}"));
        server.store.put("fixtures", "tr2", json("{'type':1,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m2','firstId':'t1','secondId':'t2'}]}]}}"));
        // Stores the card given by the caller under tr2|m2, so the scorer opens with that card
        // already in place.
        server.store.put("tournamentScores", "tr2|m2", json("{'tournamentId':'tr2','matchId':'m2','d107VolleyballScoreCard':" + card + "}"));
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("pairId", 1).putExtra("tournamentId", "tr2");
        ActivityController<UpdateTT1D107VolleyballScoreActivity> controller = Robolectric.buildActivity(UpdateTT1D107VolleyballScoreActivity.class, intent).setup();
        // Callers get the screen after its loading replies have been handled.
        repliesHandled();
        return controller;
    }

    /** Set 1 won 25-20 by river lions; set 2 as given. */
    private static String setTwo(String set2, int strokeNo) {
        // The set2 text is spliced into the position-2 round just after challengedToId, so it must
        // be empty or begin with a comma. For example, setTwo("",45) leaves set 2 with no points,
        // while the text ",'challengedByPoints':3,'challengedToPoints':2" puts it at 3-2. Set 1
        // carries one undo entry at stroke 45.
        return "{'setNo':2,'noOfSets':3,'strokeNo':" + strokeNo + ",'byVolleyballScoreCard':{'teamId':'t1','setsWon':[1]},"
                + "'toVolleyballScoreCard':{'teamId':'t2'},'rounds':[{'position':0,'tableHeader':true},{'position':1,'challengedById':'t1',"
                + "'challengedByPoints':25,'challengedToId':'t2','challengedToPoints':20,'winnerId':'t1','saved':true,"
                + "'toUndoList':[{'strokeNo':45,'type':'challengedBy','points':1}]},{'position':2,'challengedById':'t1','challengedToId':'t2'" + set2 + "},"
                + "{'position':3,'challengedById':'t1','challengedToId':'t2'}]}";
    }

    /** Points of river lions in the given set of the stored match m2. */
    private int storedPoints(int set) {
        for (JsonElement r : server.store.find("tournamentScores", "tr2|m2").getAsJsonObject("d107VolleyballScoreCard").getAsJsonArray("rounds")) {
            JsonObject round = r.getAsJsonObject();
            // An unplayed set has no challengedByPoints key and counts as 0, so storedPoints(2) on
            // setTwo("",45) gives 0 until a point is scored. A set with no round at all gives -1.
            if (round.get("position").getAsInt() == set) return round.has("challengedByPoints") ? round.get("challengedByPoints").getAsInt() : 0;
        }
        return -1;
    }

    /** Binds the row of the given set as the list shows it. */
    private static RecyclerView.ViewHolder setRow(RecyclerView list, int set) {
        // The row takes the view type of that position, as it does in scoreTheFirstPoint.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(set));
        list.getAdapter().bindViewHolder(row, set);
        return row;
    }

    @Test
    public void endEventDeclaresTheSecondTeamWhoWonTwoSetsToOne() throws Exception {
        // t1 won set 1 at 25-20, and t2 won set 2 at 25-18 and set 3 at 25-22. That is two sets to
        // one for t2, the to side.
        ActivityController<UpdateTT1D107VolleyballScoreActivity> controller = startTournamentScorer("{'setNo':3,'noOfSets':3,'strokeNo':130,"
                + "'byVolleyballScoreCard':{'teamId':'t1','setsWon':[1]},'toVolleyballScoreCard':{'teamId':'t2','setsWon':[2,3]},'rounds':["
                + "{'position':0,'tableHeader':true},{'position':1,'challengedById':'t1','challengedByPoints':25,'challengedToId':'t2','challengedToPoints':20},"
                + "{'position':2,'challengedById':'t1','challengedByPoints':18,'challengedToId':'t2','challengedToPoints':25},"
                + "{'position':3,'challengedById':'t1','challengedByPoints':22,'challengedToId':'t2','challengedToPoints':25}]}");

        controller.get()._endEvent.performClick();
        assertTrue("End Event shows the winner", ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The End Event save has to be answered before the stored card is read.
        repliesHandled();

        // The winner flag is expected on the to side's card, which belongs to t2.
        assertTrue(server.store.find("tournamentScores", "tr2|m2").getAsJsonObject("d107VolleyballScoreCard")
                .getAsJsonObject("toVolleyballScoreCard").get("winner").getAsBoolean());
        controller.pause().stop().destroy();
    }

    @Test
    public void undoCancelledAtANewSetKeepsScoringInThatSet() throws Exception {
        // Set 2 is empty and strokeNo is 45, the same stroke as set 1's only undo entry.
        ActivityController<UpdateTT1D107VolleyballScoreActivity> controller = startTournamentScorer(setTwo("", 45));

        controller.get()._undoAction.performClick();                            // set 2 has no points: the undo offers set 1's last
        repliesHandled();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();   // Cancel
        // After Cancel, the point has to land in set 2, not in set 1.
        setRow(controller.get()._volleyballRecycleView, 2).itemView.findViewById(R.id.teamLeftAction).performClick();
        repliesHandled();

        assertEquals(25, storedPoints(1));                                       // the finished set is left as it was
        // From 0 to 1 in set 2.
        assertEquals(1, storedPoints(2));
        controller.pause().stop().destroy();
    }

    @Test
    public void aFailedPointLeavesScoringOpen() throws Exception {
        // Set 2 stands at 3-2 at stroke 50.
        ActivityController<UpdateTT1D107VolleyballScoreActivity> controller = startTournamentScorer(setTwo(",'challengedByPoints':3,'challengedToPoints':2", 50));
        server.router.routes().remove("tournaments/score");                      // the save fails (HTTP 404)
        // The row is bound before the click, so the asserts below check this same row's button.
        RecyclerView.ViewHolder row = setRow(controller.get()._volleyballRecycleView, 2);
        row.itemView.findViewById(R.id.teamLeftAction).performClick();
        // The 404 reply has to be handled before the controls are checked.
        repliesHandled();

        // After the failed save, both the point button and undo are expected to stay enabled.
        assertTrue(row.itemView.findViewById(R.id.teamLeftAction).isEnabled());
        assertTrue(controller.get()._undoAction.isEnabled());
        controller.pause().stop().destroy();
    }
}
