/*
 * Robolectric tests that drive the table tennis scoring and viewing screens against a local
 * ApiServer, whose in-memory store is seeded before each screen starts and read back after it
 * acts. Each test puts challenges, tournaments, fixtures or score cards into server.store, builds
 * an activity with the extras its launcher would pass, clicks through its dialogs and set rows,
 * then polls with waitUntil or repliesHandled until the store or the views show the result. Score
 * cards are keyed as "id|matchId", and a challenge uses its own id as matchId. startServer runs
 * before every test and stopServer after it, so no store content is carried from one test to the
 * next.
 */
package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TableTennisScoreActivity;

import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107TableTennisScoreActivity;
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
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Table tennis jobs: scoring a table tennis challenge, following it, scoring a tournament
 * match and following it, through their own screens against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTennisScoreJobsTest {
    /**
     * Shared card in which u1 (left) holds sets 1 and 2 and is flagged winner, and u2 (right)
     * holds set 3. Rounds are a header row at position 0 and set 1 at 11-7. The viewer tests
     * expect totals of 2 and 1, the sizes of the two setsWon lists.
     */
    private static final String CARD = "{'d107TableTennisScoreCard':{'byTableTennisScoreCard':{'id':'u1','setsWon':[1,2],'winner':true},"
            + "'toTableTennisScoreCard':{'id':'u2','setsWon':[3]},'rounds':[{'position':0,'tableHeader':true},"
            + "{'position':1,'challengedByPoints':11,'challengedToPoints':7}]}}";
    /**
     * Replaced in every startServer call and stopped in stopServer, so each test sees only the
     * records it puts into the store itself.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // The address is read back from baseUrl instead of being built from a fixed port number.
        server = ApiServer.start(0);
        // Set before any activity is built, because this property is what points the screens at
        // the test server.
        System.setProperty("ssp.api.url", server.baseUrl());
        // Names are stored in lower case, and the viewer tests expect "Ana Ivo" and "Mia Lee", so
        // those assertions also check that the screens capitalise names.
        server.store.put("users", "u1", json("{'userId':'u1','contactNo':'u1','name':'ana ivo'}"));
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'mia lee'}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points of the challenger in set 1 of the stored challenge score, -1 while there is none. */
    private static int firstSetPoints(JsonObject score) {
        // Returning -1 for a missing score or card lets waitUntil poll before the first save has
        // reached the store.
        if (score == null || !score.has("d107TableTennisScoreCard")) return -1;
        // Position 0 is the header row, so set 1 is found by its position field rather than by its
        // index in the array.
        for (JsonElement r : score.getAsJsonObject("d107TableTennisScoreCard").getAsJsonArray("rounds")) {
            JsonObject round = r.getAsJsonObject();
            // With CARD this returns 11. In the point-saving tests it is 0 once the new card is
            // saved and 1 after the challenger scores.
            if (round.get("position").getAsInt() == 1) return round.get("challengedByPoints").getAsInt();
        }
        return -1;
    }

    @Test
    public void aPointIsSavedWithTheChallengeScore() throws Exception {
        // No score is stored for c3, so the screen opens its set-up dialogs instead of loading an
        // existing card.
        JsonObject c = json("{'challengeId':'c3','challengeType':'buddy','sportsName':'Table Tennis','accepted':['u1','u2']}");
        server.store.put("challenges", "c3", c);

        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        // The Challenge extra is built by Gson from the same JSON that is stored, so the screen
        // and the server agree on the challenge.
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        // The users extra is a JSON array text made from the two stored user objects, printed
        // through Gson's toString.
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107TableTennisScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107TableTennisScoreActivity.class, new Intent().putExtras(extras)).setup();
        UpdateD107TableTennisScoreActivity activity = controller.get();
        // The challenge score key is "c3|c3" because the matchId of a challenge equals its
        // challengeId.
        chooseSetsAndScoreTheFirstPoint(activity._tableTennisRecycleView, () -> server.store.find("challengeScores", "c3|c3"));
        // The save after the click reaches the server asynchronously, so the store is polled until
        // set 1 shows the point.
        waitUntil(() -> firstSetPoints(server.store.find("challengeScores", "c3|c3")) == 1);

        assertEquals(1, firstSetPoints(server.store.find("challengeScores", "c3|c3")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aChallengeWonThroughItsSetsKeepsItsWinner() throws Exception {
        JsonObject c = json("{'challengeId':'c4','challengeType':'buddy','sportsName':'Table Tennis','accepted':['u1','u2']}");
        server.store.put("challenges", "c4", c);
        // Set 1 won by u1, set 2 at 10-5.
        server.store.put("challengeScores", "c4|c4", json("{'challengeId':'c4','matchId':'c4','d107TableTennisScoreCard':{'setNo':2,"
                + "'noOfSets':3,'winningScore':11,'strokeNo':16,'byTableTennisScoreCard':{'id':'u1','setsWon':[1]},'toTableTennisScoreCard':{'id':'u2'},'rounds':["
                + "{'position':0,'tableHeader':true},{'position':1,'saved':true,'winnerId':'u1','challengedByPoints':11,"
                + "'challengedToPoints':5},{'position':2,'challengedById':'u1','challengedToId':'u2','challengedByPoints':10,"
                + "'challengedToPoints':5},{'position':3,'challengedById':'u1','challengedToId':'u2'}]}}"));
        // As ChallengeProfileActivity's "Update Score" starts it: the challenge, its users and teams.
        Bundle extras = new Bundle();
        extras.putSerializable("challenge", new Gson().fromJson(c, Challenge.class));
        extras.putString("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        extras.putString("teams", "[]");
        ActivityController<UpdateD107TableTennisScoreActivity> controller =
                Robolectric.buildActivity(UpdateD107TableTennisScoreActivity.class, new Intent().putExtras(extras)).setup();
        RecyclerView list = controller.get()._tableTennisRecycleView;
        // Four items are expected: the header row plus the three sets of the stored card.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The row is created and bound by hand at position 2 (set 2), so no measure or layout pass
        // of the list is needed.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 2);  // set 2, at 10-5
        list.getAdapter().bindViewHolder(row, 2);
        // 10 + 1 = 11 reaches the winning score of 11, so set 2 ends 11-5 and u1 leads 2-0 in a
        // best-of-3, which settles the match.
        row.itemView.findViewById(R.id.teamLeftAction).performClick();  // 11-5: ana ivo wins 2-0
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.saveSet).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // The screen finishes only after the submit has been handled, so the challenge record
        // checked below is read after the update.
        waitUntil(controller.get()::isFinishing);

        JsonObject saved = server.store.find("challenges", "c4");
        // The stored challenge, not only its score, must carry the ended action and u1 as winner.
        assertEquals("ended", saved.get("challengeAction").getAsString());
        assertEquals("u1", saved.get("challengeWinnerId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsTheStoredSets() throws Exception {
        // The challenge viewer reads the demo- collections, so both the challenge and its score
        // are stored under that prefix.
        server.store.put("demo-challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Table Tennis','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        // The key is again the challengeId twice, matching the matchId the intent passes.
        server.store.put("demo-challengeScores", "c1|c1", score);

        // As DChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<DViewD107TableTennisScoreActivity> controller =
                Robolectric.buildActivity(DViewD107TableTennisScoreActivity.class, intent).setup();
        DViewD107TableTennisScoreActivity activity = controller.get();
        // Empty total text means the score has not yet been loaded and shown, so it serves as the
        // readiness signal.
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        // Stored as "ana ivo", shown capitalised on the left because u1 is the
        // byTableTennisScoreCard side.
        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        // The winner flag on the left card of CARD turns into the "Winner" label.
        assertEquals("Winner", activity._teamLeftActionLabel.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void challengeViewerShowsAStoredCardWithoutRounds() throws Exception {
        server.store.put("demo-challenges", "c1", json("{'challengeId':'c1','challengeType':'buddy','sportsName':'Table Tennis','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        // Without rounds, the totals must still come from the setsWon lists: u1's two sets give
        // "2".
        score.getAsJsonObject("d107TableTennisScoreCard").remove("rounds");
        score.addProperty("challengeId", "c1");
        score.addProperty("matchId", "c1");
        server.store.put("demo-challengeScores", "c1|c1", score);

        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<DViewD107TableTennisScoreActivity> controller =
                Robolectric.buildActivity(DViewD107TableTennisScoreActivity.class, intent).setup();
        DViewD107TableTennisScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        assertEquals("2", activity._teamLeftTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void tournamentViewerShowsTheStoredSets() throws Exception {
        // The tournament comes from demo-tournaments, but its score is read from the unprefixed
        // tournamentScores under "tr1|m1" (tournamentId|matchId).
        server.store.put("demo-tournaments", "tr1", json("{'tournamentId':'tr1','tournamentMode':'buddy','accepted':['u1','u2']}"));
        JsonObject score = json(CARD);
        score.addProperty("tournamentId", "tr1");
        score.addProperty("matchId", "m1");
        server.store.put("tournamentScores", "tr1|m1", score);

        // As a fixture pair's "view score" starts it: matchId and tournamentId.
        Intent intent = new Intent().putExtra("matchId", "m1").putExtra("tournamentId", "tr1");
        ActivityController<DViewTT1D107TableTennisScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107TableTennisScoreActivity.class, intent).setup();
        DViewTT1D107TableTennisScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);

        // The right side is CARD's toTableTennisScoreCard, u2, stored as "mia lee".
        assertEquals("Mia Lee", activity._teamNameRight.getText().toString());
        assertEquals("2", activity._teamLeftTotal.getText().toString());
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }

    /** Takes 3 sets and the default winning score in the two set-up dialogs, waits for the saved card, scores set 1. */
    private static void chooseSetsAndScoreTheFirstPoint(RecyclerView sets, Supplier<JsonObject> stored) throws Exception {
        // The first set-up dialog appears only after the screen has found no stored card, hence
        // the wait before the two Ok clicks.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();  // 3 sets
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.Ok).performClick();  // 11 points
        // Layout is forced on every poll, because the adapter may only arrive after the card is
        // loaded. The 8000-pixel width leaves room for the set rows to sit side by side, so row 1
        // (set 1) gets a view holder.
        waitUntil(() -> {                                  // the new card, saved; its sets laid out side by side
            sets.scrollToPosition(1);
            sets.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sets.layout(0, 0, 8000, 1920);
            // Both must hold: the new card is stored with set 1 at 0 points, and set 1 has a bound
            // row that can take the click.
            return firstSetPoints(stored.get()) == 0 && sets.findViewHolderForAdapterPosition(1) != null;
        });
        // One click on the left action scores a point for the challenger in set 1. The callers
        // then wait for 1 in the store.
        sets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.teamLeftAction).performClick();
    }

    @Test
    public void aPointIsSavedWithTheTournamentFinalScore() throws Exception {
        // Tournament tr2 is type D107 table tennis, and its type-2 fixture has a final m2 between
        // u1 and u2, which the final's scorer looks up.
        server.store.put("tournaments", "tr2", json("{'tournamentId':'tr2','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Table Tennis','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("fixtures", "tr2", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m2','firstId':'u1','secondId':'u2'}}}"));

        // As FixtureFragment's final "Update Score" starts it: matchId and tournamentId (no pairId).
        Intent intent = new Intent().putExtra("matchId", "m2").putExtra("tournamentId", "tr2");
        ActivityController<UpdateTT1D107TableTennisScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT1D107TableTennisScoreActivity.class, intent).setup();
        UpdateTT1D107TableTennisScoreActivity activity = controller.get();
        // Lets the screen handle its pending server replies before the set-up dialogs are looked
        // for.
        repliesHandled();
        // Tournament scores are keyed "tr2|m2", tournamentId then matchId.
        chooseSetsAndScoreTheFirstPoint(activity._tableTennisRecycleView, () -> server.store.find("tournamentScores", "tr2|m2"));
        waitUntil(() -> firstSetPoints(server.store.find("tournamentScores", "tr2|m2")) == 1);

        assertEquals(1, firstSetPoints(server.store.find("tournamentScores", "tr2|m2")));
        controller.pause().stop().destroy();
    }

    @Test
    public void endEventDeclaresTheRightPlayerWhoWonTwoSetsToOne() throws Exception {
        server.store.put("tournaments", "tr4", json("{'tournamentId':'tr4','tournamentMode':'buddy','categoryId':'D107',"
                + "'sportsName':'Table Tennis','createdBy':'u1','accepted':['u1','u2']}"));
        server.store.put("fixtures", "tr4", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m4','firstId':'u1','secondId':'u2'}}}"));
        // Final set 3 of 3 with no strokes played: u1 holds set 1 and u2 holds sets 2 and 3, so u2
        // leads 2-1.
        server.store.put("tournamentScores", "tr4|m4", json("{'d107TableTennisScoreCard':{'setNo':3,'noOfSets':3,'winningScore':11,"
                + "'strokeNo':0,'byTableTennisScoreCard':{'id':'u1','setsWon':[1]},'toTableTennisScoreCard':{'id':'u2','setsWon':[2,3]},"
                + "'rounds':[{'position':0,'tableHeader':true}]}}"));

        ActivityController<UpdateTT1D107TableTennisScoreActivity> controller = Robolectric.buildActivity(
                UpdateTT1D107TableTennisScoreActivity.class, new Intent().putExtra("matchId", "m4").putExtra("tournamentId", "tr4")).setup();
        repliesHandled();
        // Ending the event with no further points must settle the winner from the sets already
        // won.
        controller.get()._endEvent.performClick();

        // The right card (u2, two sets to one) must be the one marked winner.
        assertEquals(true, controller.get().toScoreCard.isWinner());
        // Ending the event leaves a dialog open on the screen.
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void endEventOfALeagueMatchDeclaresTheRightPlayerWhoWonTwoSetsToOne() throws Exception {
        // A league tournament (type 2) created by u9, a user absent from the store, whose tt23
        // record holds match m6 between u1 and u2.
        server.store.put("tournaments", "tb", json("{'tournamentId':'tb','tournamentType':2,'tournamentMode':'buddy','createdBy':'u9',"
                + "'categoryId':'D107','sportsName':'Table Tennis','accepted':['u1','u2']}"));
        server.store.put("tt23", "tb", json("{'ttType':2,'tt2Matches':[{'matchId':'m6','firstId':'u1','secondId':'u2'}]}"));
        // The same 2-1 card for u2 as the final's test, keyed "tb|m6".
        server.store.put("tournamentScores", "tb|m6", json("{'d107TableTennisScoreCard':{'setNo':3,'noOfSets':3,'winningScore':11,"
                + "'strokeNo':0,'byTableTennisScoreCard':{'id':'u1','setsWon':[1]},'toTableTennisScoreCard':{'id':'u2','setsWon':[2,3]},"
                + "'rounds':[{'position':0,'tableHeader':true}]}}"));

        // As TT2MatchesFragment's "Update Score" starts it: matchId, tournamentId, ttType and the league round.
        Intent intent = new Intent().putExtra("matchId", "m6").putExtra("tournamentId", "tb").putExtra("ttType", 2).putExtra("formatType", -1);
        // The league scorer also gets ttType 2 and formatType -1 as the round it scores.
        ActivityController<UpdateTT23D107TableTennisScoreActivity> controller =
                Robolectric.buildActivity(UpdateTT23D107TableTennisScoreActivity.class, intent).setup();
        repliesHandled();
        controller.get()._endEvent.performClick();

        assertEquals(true, controller.get().toScoreCard.isWinner());
        // Besides the card flag, the league match itself must record u2 as winner.
        assertEquals("u2", controller.get().match.getWinnerId());
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedUndoClosesItsDialog() throws Exception {
        // The demo and real league scorers, the final's scorer and the challenge scorer, at set 1 with one undoable point, the save
        // answered with the API's error status.
        for (String prefix : new String[] {"demo-", ""}) {
            // Tournament tb is seeded under both prefixes so the demo league scorer and the real
            // scorers in the loop below all find it.
            server.store.put(prefix + "tournaments", "tb", json("{'tournamentId':'tb','tournamentType':2,'tournamentMode':'buddy','createdBy':'u9',"
                    + "'categoryId':'D107','sportsName':'Table Tennis','accepted':['u1','u2']}"));
            server.store.put(prefix + "tt23", "tb", json("{'ttType':2,'tt2Matches':[{'matchId':'m6','firstId':'u1','secondId':'u2'}]}"));
        }
        // The final's scorer reads fixtures, so tb also gets a final with the same match m6.
        server.store.put("fixtures", "tb", json("{'type':2,'fixtureType2':{'finalMatch':{'pairId':1,'matchId':'m6','firstId':'u1','secondId':'u2'}}}"));
        // Set 1 with stroke 1 played: u1 has one point, and its toUndoList holds that stroke, so
        // the undo action has something to reverse.
        String card = "'d107TableTennisScoreCard':{'setNo':1,'noOfSets':3,'winningScore':11,'strokeNo':1,"
                + "'byTableTennisScoreCard':{'id':'u1'},'toTableTennisScoreCard':{'id':'u2'},'rounds':[{'position':0,'tableHeader':true},"
                + "{'position':1,'challengedById':'u1','challengedToId':'u2','challengedByPoints':1,'toUndoList':[{'strokeNo':1,'type':'challengedBy','points':1}]}]}";
        // The tournament scorers and the challenge scorer are given the same card, so each screen
        // starts from the same state.
        server.store.put("tournamentScores", "tb|m6", json("{" + card + "}"));
        JsonObject c = json("{'challengeId':'cb','challengeType':'buddy','sportsName':'Table Tennis','accepted':['u1','u2']}");
        server.store.put("challenges", "cb", c);
        server.store.put("challengeScores", "cb|cb", json("{'challengeId':'cb','matchId':'cb'," + card + "}"));
        for (String route : new String[] {"tournaments/score", "challenges/score"}) {
            // Every score save on both routes answers with status 500, so the undo's save is
            // always refused.
            server.router.add(route, d -> { throw Router.fail(500, "Internal Server Error", "score not saved"); });
        }
        // The tournament scorers read the match ids, the challenge scorer the challenge, its users and teams.
        Intent intent = new Intent().putExtra("matchId", "m6").putExtra("tournamentId", "tb").putExtra("ttType", 2).putExtra("formatType", -1)
                .putExtra("challenge", new Gson().fromJson(c, Challenge.class)).putExtra("teams", "[]")
                .putExtra("users", "[" + server.store.find("users", "u1") + "," + server.store.find("users", "u2") + "]");
        // One intent serves all four screens, since it carries both the tournament extras and the
        // challenge extras and each screen reads the ones it uses.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(DUpdateTT23D107TableTennisScoreActivity.class,
                UpdateTT23D107TableTennisScoreActivity.class, UpdateTT1D107TableTennisScoreActivity.class, UpdateD107TableTennisScoreActivity.class)) {
            // Each screen gets its own controller and is destroyed at the end of its pass, so the
            // dialog checked is that screen's own.
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            repliesHandled();
            // Opens the undo dialog for the single undoable point.
            controller.get().findViewById(R.id.undoAction).performClick();
            shadowOf(Looper.getMainLooper()).idle();                          // the dialog wires its Ok once shown
            MaterialDialog undo = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Confirming sends the save that the failing routes refuse.
            undo.getActionButton(DialogAction.POSITIVE).performClick();
            // The refused reply must be processed before the dialog state is checked.
            repliesHandled();
            // The screen's class name is the failure message, so a failure shows which of the four
            // screens kept its dialog open.
            assertFalse(screen.getSimpleName(), undo.isShowing());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tournamentViewerShowsAScoreWhoseRightPlayerIsNotAmongTheUsers() throws Exception {
        // The tournament accepts u3, who has no stored user record.
        server.store.put("demo-tournaments", "tr5", json("{'tournamentId':'tr5','tournamentMode':'buddy','accepted':['u1','u3']}"));
        // CARD names u2 only once, on the right card, so this swaps the right player to u3 and
        // leaves the rest of the card unchanged.
        JsonObject score = json(CARD.replace("'id':'u2'", "'id':'u3'"));
        score.addProperty("tournamentId", "tr5");
        score.addProperty("matchId", "m5");
        server.store.put("tournamentScores", "tr5|m5", score);

        Intent intent = new Intent().putExtra("matchId", "m5").putExtra("tournamentId", "tr5");
        ActivityController<DViewTT1D107TableTennisScoreActivity> controller =
                Robolectric.buildActivity(DViewTT1D107TableTennisScoreActivity.class, intent).setup();
        DViewTT1D107TableTennisScoreActivity activity = controller.get();
        waitUntil(() -> activity._teamLeftTotal.getText().length() > 0);
        // A zero measure spec is UNSPECIFIED, which lets the list size itself before the fixed
        // layout below.
        activity._tableTennisRecycleView.measure(0, 0);
        activity._tableTennisRecycleView.layout(0, 0, 1000, 1000);  // binds the header row

        assertEquals("Ana Ivo", activity._teamNameLeft.getText().toString());
        // The right total still shows u3's one set even though u3 has no stored user record.
        assertEquals("1", activity._teamRightTotal.getText().toString());
        controller.pause().stop().destroy();
    }
}
