/*
 * Runs the demo-tournament screens under Robolectric against a local API server that is started
 * for each test. TournamentJobsTest's helpers sign in and build the tournament records.
 * demoTournament then moves each record from the "tournaments" table into "demo-tournaments".
 * Tests seed the demo tables (demo-fixtures, demo-tt23, demo-tt4, demo-pointsTables) and the
 * shared tournamentScores table, then open DTournamentProfileActivity on a given tab. They find
 * that tab's fragment with tab(), wait with waitUntil or repliesHandled, and build each next
 * screen from the intent the shadow recorded. Results are handed back with receiveResult, and the
 * stored records are asserted. Teardown drains the main looper before stopping the server.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.fragments.tournament.demos.DAcceptedFragment;
import com.caltazo.ssp.fragments.tournament.demos.DFixtureColumnFragment;
import com.caltazo.ssp.fragments.tournament.demos.DFixtureFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT2MatchesFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT3OddMatchesFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT4MatchesFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT5Fragment;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT5ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5ScoreActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.tab;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static com.caltazo.ssp.TournamentJobsTest.ME;
import static com.caltazo.ssp.TournamentJobsTest.accepted;
import static com.caltazo.ssp.TournamentJobsTest.fourEndedPools;
import static com.caltazo.ssp.TournamentJobsTest.pickAll;
import static com.caltazo.ssp.TournamentJobsTest.signIn;
import static com.caltazo.ssp.TournamentJobsTest.tournament;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Demo tournament jobs through their own screens against the API replacement: create and invite,
 * the demo profile, the demo knockout bracket, demo league organisation, the
 * demo league's qualifiers, demo TT4 pools and the demo marathon results.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoTournamentJobsTest {
    /**
     * A new server for each test. Its store holds both the real and the demo tables.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Set before any screen is built, so every request reaches this test's server.
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();                // lets Butter Knife's click debounce end
        server.stop();
    }

    /**
     * Opens the demo profile of this id on the tab index given by the "tab" extra. Tests use 2 for
     * the accepted entrants and 3 for the matches or fixture tab. It returns after the profile's
     * first replies are handled, though tab fragments may still be loading.
     */
    static DTournamentProfileActivity demoProfile(String id, int tab) throws InterruptedException {
        Intent intent = new Intent().putExtra("tournamentId", id).putExtra("tab", tab);
        DTournamentProfileActivity activity = Robolectric.buildActivity(DTournamentProfileActivity.class, intent).setup().get();
        repliesHandled();
        return activity;
    }

    /** TournamentJobsTest's tournament with these entrants accepted, kept with the demo records. */
    static void demoTournament(ApiServer server, String id, int type, String sport, String category, String... ids) {
        // Builds the record in the real tournaments table first, so the demo one has the same
        // fields.
        tournament(server, id, type, sport, category);
        // Entrants are accepted only when some are given, otherwise the record keeps what
        // tournament() set.
        if (ids.length > 0) accepted(server, id, ids);
        // remove returns the record, so it is moved rather than copied, and the real table no
        // longer holds this id.
        server.store.put("demo-tournaments", id, server.store.table("tournaments").remove(id));
    }

    @Test
    public void demoTournamentIsCreatedAndAPlayerInvited() throws Exception {
        signIn(server);
        DCreateDemoTournamentActivity create = Robolectric.buildActivity(DCreateDemoTournamentActivity.class).setup().get();
        repliesHandled();
        // Fills the demo form with the same steps as the real tournament form.
        TournamentJobsTest.fillForm(create);
        create._createTournament.performClick();
        repliesHandled();

        // Takes the first demo record after creation. Its id begins with DTR, which sets it apart
        // from the real ids.
        JsonObject saved = server.store.table("demo-tournaments").values().iterator().next();
        String id = saved.get("tournamentId").getAsString();
        assertTrue(id.startsWith("DTR"));
        // Creating a tournament starts the invite screen, which is built from that recorded intent
        // so its extras carry over.
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(DTournamentInviteToActivity.class.getName(), next.getComponent().getClassName());
        DTournamentInviteToActivity invite = Robolectric.buildActivity(DTournamentInviteToActivity.class, next).setup().get();
        repliesHandled();
        layOut(invite.recycleView);
        // The first row is user u2, the only id later found in the invited list.
        View bina = invite.recycleView.getChildAt(0);
        assertEquals("bina", ((TextView) bina.findViewById(R.id.title)).getText().toString().toLowerCase());
        // Clicking the row selects it, and the invite button then sends the selection.
        bina.findViewById(R.id.sportViewRl).performClick();
        invite.invite.performClick();
        repliesHandled();

        assertEquals("[\"u2\"]", server.store.find("demo-tournaments", id).get("invited").toString());
        // After inviting, the screen opens the demo profile of the same tournament id.
        Intent profile = shadowOf(invite).getNextStartedActivity();
        assertEquals(DTournamentProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(id, profile.getStringExtra("tournamentId"));
    }

    @Test
    public void demoLeagueResultReachesThePointsTable() throws Exception {
        signIn(server);
        // A type 2 league in Carrom with u2 and u3 accepted. It is marked scheduled, with 3 points
        // for a win.
        demoTournament(server, "DTR8", 2, "Carrom Board", "D107", "u2", "u3");
        server.store.find("demo-tournaments", "DTR8").addProperty("scheduledTournament", true);
        server.store.find("demo-tournaments", "DTR8").addProperty("winnerPoints", 3);
        // A single league match between u2 and u3, with no result stored on it yet.
        server.store.put("demo-tt23", "DTR8", json("{'ttType':2,'tt2Matches':[{'matchId':'DTR8-u2-u3','firstId':'u2','secondId':'u3',"
                + "'date':'05-03-2027','location':'Pune'}]}"));
        // The score key is tournamentId|matchId. u2 has 29 points against u3's 12, so u2 is the
        // winner.
        server.store.put("tournamentScores", "DTR8|DTR8-u2-u3", json("{'tournamentId':'DTR8','matchId':'DTR8-u2-u3','d107CarromScoreCard':{"
                + "'byCarromScoreCard':{'id':'u2','totalPoints':29},'toCarromScoreCard':{'id':'u3','totalPoints':12},'boardNo':0,'boards':[]}}"));
        DTournamentProfileActivity profile = demoProfile("DTR8", 3);
        // The tab and its adapter arrive after the profile's replies, so the test polls for both
        // before laying out the list.
        waitUntil(() -> tab(profile, DTT2MatchesFragment.class) != null && tab(profile, DTT2MatchesFragment.class)._recyclerViewPool1.getAdapter() != null);
        layOut(tab(profile, DTT2MatchesFragment.class)._recyclerViewPool1);
        tab(profile, DTT2MatchesFragment.class)._recyclerViewPool1.getChildAt(0).findViewById(R.id.actionChange).performClick();   // "Update Score"
        // The scorer is built from the intent that the "Update Score" click recorded on the
        // profile.
        DUpdateTT23D107CarromScoreActivity scorer = Robolectric.buildActivity(DUpdateTT23D107CarromScoreActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // Waits until the stored card has loaded and shows the left total, 29.
        waitUntil(() -> "29".equals(scorer._teamLeftTotal.getText().toString()));
        scorer._endEvent.performClick();                                                    // bina has 29: submit her win
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(scorer::isFinishing);

        assertTrue(scorer.isFinishing());
        // Submitting marks the league match as ended in demo-tt23.
        assertTrue(server.store.find("demo-tt23", "DTR8").getAsJsonArray("tt2Matches").get(0).getAsJsonObject().get("ended").getAsBoolean());
        // The points table's first entry is u2, with 3 points: one win times winnerPoints 3.
        JsonObject bina = server.store.find("demo-pointsTables", "DTR8").getAsJsonArray("pointsList").get(0).getAsJsonObject();
        assertEquals("u2", bina.get("teamId").getAsString());
        assertEquals(3, bina.get("totalPoints").getAsInt());
    }

    @Test
    public void demoProfileShowsTheTournamentAndItsCreatorRemovesAPlayer() throws Exception {
        signIn(server);
        // No entrants are passed, so the accepted list is whatever tournament() gives the record.
        demoTournament(server, "DTR1", 2, "Football", "D106");
        DTournamentProfileActivity profile = demoProfile("DTR1", 2);
        waitUntil(() -> tab(profile, DAcceptedFragment.class) != null);

        // The header joins the sport name and the category's label.
        assertEquals("Football - Women's", profile._sportsName.getText().toString());
        // The sixth tab, index 5, is the points table.
        assertEquals("Points Table", profile._tabLayout.getTabAt(5).getText().toString());
        DAcceptedFragment accepted = tab(profile, DAcceptedFragment.class);
        layOut(accepted._acceptedRecyclerView);
        // The first accepted row's reject button asks for confirmation. Once it is confirmed, only
        // the other entrant stays accepted.
        accepted._acceptedRecyclerView.getChildAt(0).findViewById(R.id.reject).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        assertEquals("[\"u3\"]", server.store.find("demo-tournaments", "DTR1").get("accepted").toString());
    }

    @Test
    public void demoAcceptedTabListsAnEntrantWithoutAnAccount() throws Exception {
        signIn(server);
        demoTournament(server, "DTR11", 2, "Football", "D106", "u2", "u99");     // u99 has no account
        DTournamentProfileActivity profile = demoProfile("DTR11", 2);
        waitUntil(() -> tab(profile, DAcceptedFragment.class) != null);

        DAcceptedFragment accepted = tab(profile, DAcceptedFragment.class);
        layOut(accepted._acceptedRecyclerView);
        // Both entrants get a row, including the one with no user record.
        assertEquals(2, accepted._acceptedRecyclerView.getChildCount());
        assertEquals("bina", ((TextView) accepted._acceptedRecyclerView.getChildAt(0).findViewById(R.id.teamName)).getText().toString().toLowerCase());
    }

    @Test
    public void demoBracketPairOpensItsScorer() throws Exception {
        signIn(server);
        // A type 1 knockout in Tennis with four entrants, so the first round has two pairs.
        demoTournament(server, "DTR2", 1, "Tennis", "D107", "u2", "u3", "u4", "u5");
        server.store.find("demo-tournaments", "DTR2").addProperty("scheduledTournament", true);
        // First round: pair 1 (u2 against u3) is open. Pair 2 has ended with u4 the winner and
        // carries a date, time and venue. The second round holds one empty pair.
        server.store.put("demo-fixtures", "DTR2", json("{'type':1,'participant':4,'fixtureType1':{'fixtureList':["
                + "{'fixturePairs':[{'pairId':1,'matchId':'DTR2-u2-u3','firstId':'u2','secondId':'u3'},"
                + "{'pairId':2,'matchId':'DTR2-u4-u5','firstId':'u4','secondId':'u5','ended':true,'winnerId':'u4',"
                + "'date':'05-03-2027','time':'10:00','location':'Pune'}]},"
                + "{'fixturePairs':[{'pairId':1}]}]}}"));
        DTournamentProfileActivity profile = demoProfile("DTR2", 3);
        // Each level loads after the one above it: the fixture tab, its home fragment, then the
        // first round's column.
        waitUntil(() -> tab(profile, DFixtureFragment.class) != null
                && tab(profile, DFixtureFragment.class).homeFragment != null
                && tab(profile, DFixtureFragment.class).homeFragment.getColumnFragment(0) != null);

        DFixtureColumnFragment firstRound = tab(profile, DFixtureFragment.class).homeFragment.getColumnFragment(0);
        layOut(firstRound.bracketsRV);
        View pair = firstRound.bracketsRV.getChildAt(0);
        // The first pair's first name is that of u2.
        assertEquals("bina", ((TextView) pair.findViewById(R.id.team_one_name)).getText().toString().toLowerCase());
        TextView action = pair.findViewById(R.id.actionChange);
        // An open pair offers "Update Score" on its action text.
        assertEquals("Update Score", action.getText().toString());
        action.performClick();
        Intent scorer = shadowOf(profile).getNextStartedActivity();
        // The Tennis scorer receives the tournament id and the pair's match id.
        assertEquals(DUpdateTT1D107TennisScoreActivity.class.getName(), scorer.getComponent().getClassName());
        assertEquals("DTR2", scorer.getStringExtra("tournamentId"));
        assertEquals("DTR2-u2-u3", scorer.getStringExtra("matchId"));

        // the row reused for the ended pair and then for the open one again shows no winner icon
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = firstRound.bracketsRV.getChildViewHolder(pair);
        // Rebinding the same holder to the ended pair and then to the open one checks that the
        // adapter resets its views when a row is reused.
        firstRound.adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, pair.findViewById(R.id.winner_certificate1).getVisibility());
        firstRound.adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, pair.findViewById(R.id.winner_certificate1).getVisibility());
        // nor the date and venue of the ended pair, as the open one has none
        assertEquals("", ((TextView) pair.findViewById(R.id.viewDateTime)).getText().toString());
        assertEquals("", ((TextView) pair.findViewById(R.id.matchVenue)).getText().toString());
    }
    @Test
    public void demoCreatorDrawsTheKnockoutFixture() throws Exception {
        signIn(server);
        // The same four-entrant knockout, but with no fixture stored yet.
        demoTournament(server, "DTR4", 1, "Tennis", "D107", "u2", "u3", "u4", "u5");
        DTournamentProfileActivity profile = demoProfile("DTR4", 3);
        waitUntil(() -> tab(profile, DFixtureFragment.class) != null);
        // The fixture tab's create button starts DCreateFixtureActivity.
        tab(profile, DFixtureFragment.class)._createFixture.performClick();
        DCreateFixtureActivity creator = Robolectric.buildActivity(DCreateFixtureActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // Idles posted work so the new screen is ready before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        creator._selectBuddiesTeams.performClick();
        // Hands back the picker's result with RESULT_OK and the four ids, as the selection screen
        // would.
        shadowOf(creator).receiveResult(shadowOf(creator).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent()
                .putExtra("selectedBuddies", new java.util.ArrayList<>(java.util.Arrays.asList("u2", "u3", "u4", "u5"))));
        shadowOf(Looper.getMainLooper()).idle();
        // Saving makes the request that repliesHandled then waits for.
        creator._save.performClick();
        repliesHandled();

        // the fixture is kept with the demo tournament (demo-tournaments/update-fixture), not among the real ones
        assertEquals("DTR4-u2-u3", server.store.find("demo-fixtures", "DTR4").getAsJsonObject("fixtureType1").getAsJsonArray("fixtureList")
                .get(0).getAsJsonObject().getAsJsonArray("fixturePairs").get(0).getAsJsonObject().get("matchId").getAsString());
        // The real fixtures table gets no record for this id.
        assertEquals(null, server.store.find("fixtures", "DTR4"));
    }

    @Test
    public void demoLeagueMatchesAreOrganised() throws Exception {
        signIn(server);
        // A five-entrant league, ME among them, with nothing organised yet.
        demoTournament(server, "DTR3", 2, "Football", "D106", "u2", "u3", "u4", "u5", ME);
        DTournamentProfileActivity profile = demoProfile("DTR3", 3);
        waitUntil(() -> tab(profile, DTT2MatchesFragment.class) != null);
        tab(profile, DTT2MatchesFragment.class)._organiseMatches.performClick();
        Intent organise = shadowOf(profile).getNextStartedActivity();
        assertEquals(DOrganiseMatchesActivity.class.getName(), organise.getComponent().getClassName());
        DOrganiseMatchesActivity activity = Robolectric.buildActivity(DOrganiseMatchesActivity.class, organise).setup().get();
        // The semi-final format is picked before the matches are filled in, so that
        // semiFinalMatches and finalMatch are included.
        activity._radio_semiFinal.setChecked(true);
        // what the date-time and place pickers write for every match
        java.util.List<com.caltazo.ssp.models.tournaments.matches.tt23.Matches> all = new java.util.ArrayList<>(activity.matches);
        all.addAll(activity.semiFinalMatches);
        all.add(activity.finalMatch);
        for (com.caltazo.ssp.models.tournaments.matches.tt23.Matches m : all) {
            m.setDate("05-03-2027");
            m.setTime("10:00 AM");
            m.setLocation("Pune");
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity.submit.performClick();
        repliesHandled();

        JsonObject tt23 = server.store.find("demo-tt23", "DTR3");
        // Five entrants play each other once, which gives 5 × 4 / 2 = 10 league matches.
        assertEquals(10, tt23.getAsJsonArray("tt2Matches").size());
        assertEquals(2, tt23.getAsJsonArray("semiFinals").size());
        // The chosen format is kept on the demo tournament as its matchType.
        assertEquals("Semi final", server.store.find("demo-tournaments", "DTR3").get("matchType").getAsString());
        // The organiser reports the scheduling back to the profile with the "scheduled" flag in
        // its result.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("scheduled", false));
    }

    @Test
    public void demoEntrantsAreSplitIntoEvenPools() throws Exception {
        signIn(server);
        // A type 3 tournament with six entrants, ME among them.
        demoTournament(server, "DTR6", 3, "Football", "D106", "u2", "u3", "u4", "u5", "u6", ME);
        DTournamentProfileActivity profile = demoProfile("DTR6", 3);
        waitUntil(() -> tab(profile, DTT3OddMatchesFragment.class) != null);
        // Organising starts OddEvenSelectionActivity first. Its even-pools choice then starts the
        // TT3 organiser.
        tab(profile, DTT3OddMatchesFragment.class)._organiseMatches.performClick();
        OddEvenSelectionActivity choice = Robolectric.buildActivity(OddEvenSelectionActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        choice.findViewById(R.id.evenPools).performClick();
        DOrganiseTT3MatchesActivity organise = Robolectric.buildActivity(DOrganiseTT3MatchesActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        organise._selectBuddy.performClick();
        Intent select = shadowOf(organise).getNextStartedActivity();
        assertEquals(DBuddiesTeamsSelectionForFixtureActivity.class.getName(), select.getComponent().getClassName());
        // The selection screen is told the tournament type, 3.
        assertEquals(3, select.getIntExtra("tournamentType", 0));
        // the selection screen hands back the six entrants in the order picked: two pools of three
        shadowOf(organise).receiveResult(select, 7788, new Intent().putExtra("selectedBuddies",
                new java.util.ArrayList<>(java.util.Arrays.asList("u2", "u3", "u4", "u5", "u6", ME))));
        // what the date-time and place pickers write for every match
        for (java.util.List<com.caltazo.ssp.models.tournaments.matches.tt23.Matches> round : java.util.Arrays.asList(
                organise.pool1Matches, organise.pool2Matches, organise.semiFinalMatches, organise.finalMatches))
            for (com.caltazo.ssp.models.tournaments.matches.tt23.Matches m : round) {
                m.setDate("05-03-2027");
                m.setLocation("Pune");
            }
        shadowOf(Looper.getMainLooper()).idle();
        organise.submit.performClick();
        repliesHandled();

        JsonObject tt23 = server.store.find("demo-tt23", "DTR6");
        // Two pools. The second holds three matches, because three entrants playing each other
        // once give 3 × 2 / 2 = 3.
        assertEquals(2, tt23.getAsJsonArray("tt3Matches").size());
        assertEquals(3, tt23.getAsJsonArray("tt3Matches").get(1).getAsJsonObject().getAsJsonArray("matches").size());
        assertEquals(2, tt23.getAsJsonArray("semiFinals").size());
        // The chosen pool kind is kept on the demo tournament.
        assertEquals("even", server.store.find("demo-tournaments", "DTR6").get("poolType").getAsString());
        assertTrue(organise.isFinishing());
    }

    @Test
    public void demoMarathonResultsAreListedInTheViewer() throws Exception {
        signIn(server);
        demoTournament(server, "DTR5", 5, "Marathon", "D104", "u2", "u3");
        // Marathon points are read as milliseconds. 3723000 is 3723 s, shown as 01:02:03.000, and
        // 7200000 is two hours.
        server.store.put("tournamentScores", "DTR5|DTR5", json("{'tournamentId':'DTR5','matchId':'DTR5','tt5ScoreCard':{'marathonScoreCard':["
                + "{'userId':'u2','points':7200000},{'userId':'u3','points':3723000}]}}"));
        DTournamentProfileActivity profile = demoProfile("DTR5", 3);
        waitUntil(() -> tab(profile, DTT5Fragment.class) != null && tab(profile, DTT5Fragment.class)._tt5RecycleView.getAdapter() != null);
        layOut(tab(profile, DTT5Fragment.class)._tt5RecycleView);
        // Clicking the event row opens the results viewer for this tournament.
        tab(profile, DTT5Fragment.class)._tt5RecycleView.getChildAt(0).findViewById(R.id.tt5ViewRl).performClick();
        DViewTT5ScoreActivity viewer = Robolectric.buildActivity(DViewTT5ScoreActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        waitUntil(() -> viewer._tt5RecycleView.getAdapter() != null);

        layOut(viewer._tt5RecycleView);
        View first = viewer._tt5RecycleView.getChildAt(0);
        // The first row is u3, the shorter time, so the viewer lists the fastest runner first.
        assertEquals("chitra", ((TextView) first.findViewById(R.id.name)).getText().toString().toLowerCase());
        assertEquals("01:02:03.000", ((TextView) first.findViewById(R.id.scorePicker)).getText().toString());
    }

    @Test
    public void demoMarathonWinnerIsSavedAfterATieIsCorrected() throws Exception {
        signIn(server);
        demoTournament(server, "DTR5", 5, "Marathon", "D104", "u2", "u3");
        // Both runners have the same time, 3723000, so ending the event asks for the tie to be
        // settled.
        server.store.put("tournamentScores", "DTR5|DTR5", json("{'tournamentId':'DTR5','matchId':'DTR5','tt5ScoreCard':{'matchId':'DTR5',"
                + "'date':'02-03-2027','time':'07:00','marathonScoreCard':[{'userId':'u2','points':3723000},{'userId':'u3','points':3723000}]}}"));
        // As the demo profile's "Update Score" starts it: the tournament id only.
        DUpdateTT5ScoreActivity scorer = Robolectric.buildActivity(DUpdateTT5ScoreActivity.class,
                new Intent().putExtra("tournamentId", "DTR5")).setup().get();
        waitUntil(() -> scorer._tt5RecycleView.getAdapter() != null);

        // a tie: the second runner is picked, then the dialog is closed to correct a time
        scorer._endEvent.performClick();
        android.app.Dialog tie = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView winners = tie.findViewById(R.id.winnerRecyclerView);
        layOut(winners);
        // The second row in the winner list is picked before the dialog is closed to edit.
        winners.getChildAt(1).findViewById(R.id.layout_winner).performClick();
        tie.findViewById(R.id.edit).performClick();
        layOut(scorer._tt5RecycleView);
        // The second runner's score picker opens a dialog with hour, minute and second pickers.
        scorer._tt5RecycleView.getChildAt(1).findViewById(R.id.scorePicker).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) picker.findViewById(R.id.hrPicker)).setValue(2);
        picker.findViewById(R.id.Ok).performClick();
        repliesHandled();

        // With no tie left, ending the event shows the submit dialog directly.
        scorer._endEvent.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitUntil(scorer::isFinishing);
        // The faster runner, u2, is saved as the tournament winner.
        assertEquals("u2", server.store.find("demo-tournaments", "DTR5").get("tournamentWinnerId").getAsString());
    }

    @Test
    public void demoEntrantsAreSplitIntoTT4Pools() throws Exception {
        signIn(server);
        // A type 4 tournament with ten entrants, u2 to u11.
        demoTournament(server, "DTR9", 4, "Weightlifting", "D101", "u2", "u3", "u4", "u5", "u6", "u7", "u8", "u9", "u10", "u11");
        DTournamentProfileActivity profile = demoProfile("DTR9", 3);
        waitUntil(() -> tab(profile, DTT4MatchesFragment.class) != null);
        tab(profile, DTT4MatchesFragment.class)._organiseMatches.performClick();     // 10 entrants: two pools
        DOrganiseTT4MatchesActivity organise = Robolectric.buildActivity(DOrganiseTT4MatchesActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pool 1 date-time button opens a dialog, and its positive button accepts the shown
        // value.
        organise._matchDateTimePool1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        organise.submit.performClick();
        waitUntil(organise::isFinishing);

        assertTrue(organise.isFinishing());
        // Pool 1's matchesList has five entries, which fits ten entrants split into two pools of
        // five.
        assertEquals(5, server.store.find("demo-tt4", "DTR9").getAsJsonArray("tt4Matches").get(0).getAsJsonObject()
                .getAsJsonArray("matchesList").size());
        // Submitting marks the demo tournament as scheduled.
        assertTrue(server.store.find("demo-tournaments", "DTR9").get("scheduledTournament").getAsBoolean());
        // the Matches tab of the demo profile now opens the pools
        DTournamentProfileActivity again = demoProfile("DTR9", 3);
        waitUntil(() -> tab(again, DTT4MatchesFragment.class) != null && tab(again, DTT4MatchesFragment.class)._recyclerViewPool1.getAdapter() != null);
        assertEquals(5, tab(again, DTT4MatchesFragment.class)._recyclerViewPool1.getAdapter().getItemCount());
    }

    @Test
    public void demoChoiceOfEightPoolsReachesTheOrganiser() throws Exception {
        signIn(server);
        String[] forty = new String[40];
        // Forty entrant ids, p0 to p39.
        for (int i = 0; i < forty.length; i++) forty[i] = "p" + i;
        demoTournament(server, "DTR12", 4, "Weightlifting", "D101", forty);
        DTournamentProfileActivity profile = demoProfile("DTR12", 3);
        waitUntil(() -> tab(profile, DTT4MatchesFragment.class) != null);
        tab(profile, DTT4MatchesFragment.class)._organiseMatches.performClick();    // 40 entrants: 2, 4 or 8 pools
        // With forty entrants, organising first asks how many pools to make.
        MaterialDialog pools = (MaterialDialog) ShadowDialog.getLatestDialog();
        pools.getCustomView().findViewById(R.id.vRadioOption3).performClick();      // "8 Pools"
        pools.getCustomView().findViewById(R.id.Ok).performClick();

        Intent organise = shadowOf(profile).getNextStartedActivity();
        assertEquals(DOrganiseTT4MatchesActivity.class.getName(), organise.getComponent().getClassName());
        // The chosen count reaches the organiser as the noOfPools extra.
        assertEquals(8, organise.getIntExtra("noOfPools", 0));
    }

    @Test
    public void demoLeagueQualifiersAreRankedAndTheSemiFinalsScheduled() throws Exception {
        signIn(server);
        // Five entrants, all in the league.
        String[] five = {"u2", "u3", "u4", "u5", ME};
        demoTournament(server, "DTR7", 2, "Football", "D106", five);
        server.store.find("demo-tournaments", "DTR7").addProperty("scheduledTournament", true);
        server.store.find("demo-tournaments", "DTR7").addProperty("matchType", "Semi final");
        com.google.gson.JsonArray league = new com.google.gson.JsonArray();
        // Every pair plays once, giving 10 ended matches with ids built from the two indexes, such
        // as DTR7-01.
        for (int i = 0; i < five.length; i++)
            for (int j = i + 1; j < five.length; j++)
                league.add(json("{'matchId':'DTR7-" + i + j + "','firstId':'" + five[i] + "','secondId':'" + five[j] + "','date':'01-03-2027','ended':true}"));
        // Two semi-final slots that so far hold only a date.
        JsonObject tt23 = json("{'ttType':2,'semiFinals':[{'date':'05-03-2027'},{'date':'06-03-2027'}]}");
        tt23.add("tt2Matches", league);
        server.store.put("demo-tt23", "DTR7", tt23);
        // Points ranking: u3 has 12, u5 9, u2 6, ME 3 and u4 0.
        server.store.put("demo-pointsTables", "DTR7", json("{'tournamentId':'DTR7','pointsList':["
                + "{'teamId':'u2','totalPoints':6},{'teamId':'u3','totalPoints':12},{'teamId':'u4','totalPoints':0},"
                + "{'teamId':'u5','totalPoints':9},{'teamId':'" + ME + "','totalPoints':3}]}"));
        DTournamentProfileActivity profile = demoProfile("DTR7", 3);
        waitUntil(() -> tab(profile, DTT2MatchesFragment.class) != null);
        DTT2MatchesFragment matches = tab(profile, DTT2MatchesFragment.class);
        matches._nextRoundQualificationSemi.performClick();
        Intent select = shadowOf(profile).getNextStartedActivity();
        DBuddiesTeamSelectionForTT2 qualifiers = Robolectric.buildActivity(DBuddiesTeamSelectionForTT2.class, select).setup().get();
        waitUntil(() -> qualifiers._inviteRecycleView.getAdapter() != null);

        layOut(qualifiers._inviteRecycleView);
        // All five entrants are listed, ranked by points.
        assertEquals(5, qualifiers._inviteRecycleView.getAdapter().getItemCount());
        View top = qualifiers._inviteRecycleView.getChildAt(0);
        assertEquals("chitra", ((TextView) top.findViewById(R.id.buddyName)).getText().toString().toLowerCase());
        // The top row is u3, with 12 points.
        assertEquals("Point - 12", ((TextView) top.findViewById(R.id.score)).getText().toString());
        // The first four rows are picked, the top four by points: u3, u5, u2 and ME.
        for (int i = 0; i < 4; i++) qualifiers._inviteRecycleView.getChildAt(i).findViewById(R.id.buddyViewRl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        qualifiers.save.performClick();
        // The selection's result code and intent are handed to the profile, as finishing the
        // picker would.
        shadowOf(profile).receiveResult(select, shadowOf(qualifiers).getResultCode(), shadowOf(qualifiers).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        for (android.widget.Spinner pick : new android.widget.Spinner[]{matches._spinnerTeam1NameSemi1, matches._spinnerTeam2NameSemi1,
                matches._spinnerTeam1NameSemi2, matches._spinnerTeam2NameSemi2}) {
            // Each spinner takes the first qualifier not yet used. Semi 1 therefore gets u3
            // against u5, and semi 2 gets u2 against ME.
            pick.setSelection(1);                                       // the first one still free
            shadowOf(Looper.getMainLooper()).idle();
        }
        matches._nextRoundQualificationSemi.performClick();             // "Save"
        repliesHandled();

        JsonObject semi = server.store.find("demo-tt23", "DTR7").getAsJsonArray("semiFinals").get(0).getAsJsonObject();
        assertEquals("u3", semi.get("firstId").getAsString());
        assertEquals("u5", semi.get("secondId").getAsString());
    }

    @Test
    public void demoPoolPickOfFourPoolsDraftsTheSemiFinals() throws Exception {
        signIn(server);
        // TWELVE entrants, with four pools already ended, built by TournamentJobsTest's
        // fourEndedPools.
        demoTournament(server, "DTR10", 4, "Weightlifting", "D101", TournamentJobsTest.TWELVE);
        server.store.find("demo-tournaments", "DTR10").addProperty("scheduledTournament", true);
        server.store.put("demo-tt4", "DTR10", fourEndedPools(server, "DTR10"));
        DTournamentProfileActivity profile = demoProfile("DTR10", 3);
        // Polls until the button for qualifying from the pools appears, which happens once all
        // pools have ended.
        waitUntil(() -> tab(profile, DTT4MatchesFragment.class) != null
                && tab(profile, DTT4MatchesFragment.class)._nextRoundQualificationFromPool.getVisibility() == View.VISIBLE);
        DTT4MatchesFragment fragment = tab(profile, DTT4MatchesFragment.class);
        fragment._nextRoundQualificationFromPool.performClick();         // all four pools ended: pick who goes on
        // pickAll completes the TT4 selection screen and hands its result back to the profile.
        pickAll(profile, DBuddiesTeamSelectionForTT4.class);
        fragment._nextRoundQualificationFromSemi.performClick();         // "Save": the two semi-finals of six
        repliesHandled();

        JsonObject tt4 = server.store.find("demo-tt4", "DTR10");
        assertFalse(tt4.getAsJsonObject("finals").has("matchesList"));   // no final yet
        // Each of the two semi-finals holds six entries.
        assertEquals(6, tt4.getAsJsonArray("semiFinalList").get(0).getAsJsonObject().getAsJsonArray("matchesList").size());
        assertEquals(6, tt4.getAsJsonArray("semiFinalList").get(1).getAsJsonObject().getAsJsonArray("matchesList").size());
    }
}
