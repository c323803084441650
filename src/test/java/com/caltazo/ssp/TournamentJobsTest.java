/*
 * Drives the tournament screens of the app under Robolectric against an ApiServer started for each
 * test, checking stored tournaments, fixtures, tt23, tt4 and score records as well as the rows the
 * screens show. Most tests call signIn, which stores eleven users and saves asha (ME) in
 * PreferenceStore, then seed a tournament of one type with tournament and accepted, open
 * TournamentProfileActivity on a page with profile, and act on the fragment that page hosts.
 * Screens reached by a tap are built from the intent Robolectric recorded, and screens started for
 * a result hand their result code and intent back through receiveResult. The static helpers take
 * the server as a parameter, and demoTournament and demoProfile come from DemoTournamentJobsTest.
 */
package com.caltazo.ssp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.fragments.tournament.AcceptedFragment;
import com.caltazo.ssp.fragments.tournament.CompletedMatchesFragment;
import com.caltazo.ssp.fragments.tournament.FixtureFragment;
import com.caltazo.ssp.fragments.tournament.PointsTableFragment;
import com.caltazo.ssp.fragments.tournament.TT2MatchesFragment;
import com.caltazo.ssp.fragments.tournament.TT3OddMatchesFragment;
import com.caltazo.ssp.fragments.tournament.TT4MatchesFragment;
import com.caltazo.ssp.fragments.tournament.TT5Fragment;
import com.caltazo.ssp.fragments.tournament.TT5GolfFragment;
import com.caltazo.ssp.fragments.tournament.TournamentFragment;
import com.caltazo.ssp.fragments.tournament.demos.DCompletedMatchesFragment;
import com.caltazo.ssp.fragments.tournament.fixture.FixtureColumnFragment;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CarromScoreActivity;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.storage.PreferenceStore;
import local.api.ApiServer;
import local.api.Store;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.tab;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tournament jobs through their own screens against the API replacement: the list, create,
 * invite, the profile, the knockout fixture, league and pool rounds,
 * the points table, completed matches and TT5 results.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentJobsTest {
    /**
     * User id and contact number of asha, the user signIn puts in PreferenceStore and the creator
     * of every seeded tournament.
     */
    static final String ME = "+919800000001";

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Idling the main looper runs its pending tasks before the server stops.
        shadowOf(Looper.getMainLooper()).idle();                // lets Butter Knife's click debounce end
        server.stop();
    }

    /** Signs in a user with a complete profile; asha (ME), bina (u2), chitra (u3), devi (u4), esha (u5) and u6 to u11 are stored users. */
    static void signIn(ApiServer server) {
        // people holds id and name pairs; the loop below adds u6 to u11 with the generated names
        // player 6 to player 11, eleven users in all.
        String[][] people = {{ME, "asha"}, {"u2", "bina"}, {"u3", "chitra"}, {"u4", "devi"}, {"u5", "esha"}};
        java.util.List<String[]> all = new java.util.ArrayList<>(java.util.Arrays.asList(people));
        for (int i = 6; i <= 11; i++) all.add(new String[]{"u" + i, "player " + i});
        for (String[] p : all) {
            // Each record starts from Store.newUser and is stored under its id in users; every
            // user is Female, the same gender the seeded tournaments carry.
            JsonObject u = Store.newUser();
            u.addProperty("userId", p[0]);
            u.addProperty("contactNo", p[0]);
            u.addProperty("name", p[1]);
            u.addProperty("gender", "Female");
            server.store.put("users", p[0], u);
        }
        // These fields are set only on the local User; the stored record for ME holds just id,
        // contact number, name and gender on top of Store.newUser.
        User user = new User();
        user.setUserId(ME);
        user.setContactNo(ME);
        user.setName("asha");
        user.setEmail("asha@example.org");
        user.setGender("Female");
        user.setPassword("secret1");
        user.setAddress("Pune");
        user.setMobileVerified(true);
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", user);
    }

    /** A tournament of this type and sport created by ME, with u2 and u3 accepted. */
    static void tournament(ApiServer server, String id, int type, String sport, String category) {
        // tournamentType goes in as a bare number, dates are day-month-year, accepted starts as u2
        // and u3, and invited starts empty.
        server.store.put("tournaments", id, json("{'tournamentId':'" + id + "','tournamentName':'Spring Cup','tournamentType':" + type
                + ",'sportsName':'" + sport + "','categoryId':'" + category + "','tournamentMode':'buddy','gender':'Female',"
                + "'createdBy':'" + ME + "','startDate':'01-03-2027','endDate':'31-03-2027','tournamentIcon':null,'location':'Pune',"
                + "'accepted':['u2','u3'],'invited':[]}"));
    }

    static void accepted(ApiServer server, String id, String... ids) {
        // Gson's JsonObject.add replaces an existing member, so this overwrites accepted instead
        // of extending it; called with no ids, as the invite tests do, it leaves an empty list so
        // that u2 can be invited.
        server.store.find("tournaments", id).add("accepted", new com.google.gson.Gson().toJsonTree(ids));
    }

    /** The profile screen as the Tournament tab opens it, on the given tab. */
    static TournamentProfileActivity profile(String id, int tab) throws InterruptedException {
        // tab is the page the screen opens on; these tests use 2 for accepted, 3 for the type's
        // fixture or matches page, 4 for completed matches and 5 for the points table.
        Intent intent = new Intent().putExtra("tournamentId", id).putExtra("tab", tab);
        TournamentProfileActivity activity = Robolectric.buildActivity(TournamentProfileActivity.class, intent).setup().get();
        repliesHandled();
        return activity;
    }

    /** The invite screen started with these extras: the user picks its first row, bina, and presses Invite. */
    private static TournamentInviteToActivity inviteBina(Intent intent) throws InterruptedException {
        TournamentInviteToActivity activity = Robolectric.buildActivity(TournamentInviteToActivity.class, intent).setup().get();
        repliesHandled();
        layOut(activity.recycleView);
        View bina = activity.recycleView.getChildAt(0);
        // Compared in lower case, since the row may show the stored name bina with different
        // casing.
        assertEquals("bina", ((TextView) bina.findViewById(R.id.title)).getText().toString().toLowerCase());
        // Tapping sportViewRl selects the row; Invite then sends the selection, and the callers
        // expect invited to become u2.
        bina.findViewById(R.id.sportViewRl).performClick();
        activity.invite.performClick();
        repliesHandled();
        return activity;
    }

    /** Fills the create form as a user does: name, sport (Badminton), knockout, buddies, local, place and dates. */
    static void fillForm(CreateTournamentActivity activity) {
        activity._tournamentName.setText("Monsoon Open");
        // The sport search opens as a dialog; after layOut the loop taps each row whose text reads
        // Badminton.
        activity._selectSport.performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView items = search.findViewById(R.id.rv_items);
        layOut(items);
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i).findViewById(R.id.text)).getText().toString().equals("Badminton"))
                items.getChildAt(i).performClick();
        // setChecked sets the radio states directly; type 1 is the knockout option.
        activity._tournamentType1.setChecked(true);
        activity._modeTypeBuddy.setChecked(true);
        activity._tournamentLevelLocal.setChecked(true);
        activity._location.setText("Pune");
        // Each date field in turn is tapped, which adds a DatePickerDialog fragment under the tag
        // DatePickerDialog; its listener gets year 2027, month index 2 and day 1 (1 March, the
        // picker's months counting from 0), and the picker is dismissed before the next field.
        for (EditText date : new EditText[]{activity._regDate, activity._startDate, activity._endDate}) {
            // Idling before the tap lets the previous picker's dismissal finish, and idling after
            // it lets the fragment manager add the new picker so findFragmentByTag can find it.
            shadowOf(Looper.getMainLooper()).idle();
            date.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
            picker.getOnDateSetListener().onDateSet(picker, 2027, 2, 1);
            picker.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tournamentTabListsMyTournamentsAndOpensOne() throws Exception {
        signIn(server);
        tournament(server, "TR1", 1, "Tennis", "D107");
        // TournamentFragment is hosted in a bare AppCompatActivity and added with commitNow, so it
        // is attached before the wait starts.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TournamentFragment fragment = new TournamentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        repliesHandled();
        // Polls until the list has an adapter, which it does not have as soon as the fragment is
        // attached.
        waitUntil(() -> fragment.recyclerView.getAdapter() != null);

        layOut(fragment.recyclerView);
        View row = fragment.recyclerView.getChildAt(0);
        assertEquals("Spring Cup", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // ME created TR1, so its row is expected to read organizing.
        assertEquals("organizing", ((TextView) row.findViewById(R.id.type)).getText().toString());
        row.findViewById(R.id.itemGridViewRl).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TournamentProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TR1", next.getStringExtra("tournamentId"));
    }

    @Test
    public void tournamentFilterShowsMatchesAfterAnEmptyFilter() throws Exception {
        signIn(server);
        tournament(server, "TR1", 1, "Tennis", "D107");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TournamentFragment fragment = new TournamentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitUntil(() -> fragment.recyclerView.getAdapter() != null);

        fragment.onFilterMenuItem(new RoboMenuItem(R.id.participating));      // none: the error view
        assertEquals(View.VISIBLE, fragment._errorRl.getVisibility());
        fragment.onFilterMenuItem(new RoboMenuItem(R.id.organizing));         // the one she organises
        // After the organizing filter the list shows again and the error view is hidden.
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        assertEquals(View.GONE, fragment._errorRl.getVisibility());
    }

    @Test
    public void bracketUpdateScoreOpensTheRealScorerAndSavesTheFinal() throws Exception {
        signIn(server);
        tournament(server, "TR2", 1, "Carrom Board", "D107");
        // A fixture with one round holding one pair makes u2 against u3 the only match, and so the
        // final.
        server.store.find("tournaments", "TR2").addProperty("scheduledTournament", true);
        server.store.put("fixtures", "TR2", json("{'type':1,'participant':2,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'TR2-u2-u3','firstId':'u2','secondId':'u3'}]}]}}"));
        // Scores are keyed by tournamentId|matchId; bina (u2) already has 29 points to chitra's
        // 12.
        server.store.put("tournamentScores", "TR2|TR2-u2-u3", json("{'tournamentId':'TR2','matchId':'TR2-u2-u3','d107CarromScoreCard':{"
                + "'byCarromScoreCard':{'id':'u2','totalPoints':29},'toCarromScoreCard':{'id':'u3','totalPoints':12},'boardNo':0,'boards':[]}}"));
        TournamentProfileActivity profile = profile("TR2", 3);
        // The checks are joined with &&, so the home fragment and its first column are only read
        // once the parts before them are non-null.
        waitUntil(() -> tab(profile, FixtureFragment.class) != null && tab(profile, FixtureFragment.class).homeFragment != null
                && tab(profile, FixtureFragment.class).homeFragment.getColumnFragment(0) != null);
        FixtureColumnFragment round = tab(profile, FixtureFragment.class).homeFragment.getColumnFragment(0);
        layOut(round.bracketsRV);
        round.bracketsRV.getChildAt(0).findViewById(R.id.actionChange).performClick();     // "Update Score" of the final
        Intent scorer = shadowOf(profile).getNextStartedActivity();
        assertEquals(UpdateTT1D107CarromScoreActivity.class.getName(), scorer.getComponent().getClassName());

        UpdateTT1D107CarromScoreActivity activity = Robolectric.buildActivity(UpdateTT1D107CarromScoreActivity.class, scorer).setup().get();
        // The scorer has shown the stored card once its left total reads 29.
        waitUntil(() -> "29".equals(activity._teamLeftTotal.getText().toString()));
        activity._endEvent.performClick();                                                  // bina has 29: confirm her as winner
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.submit).performClick();
        // Waits for the scorer to finish before the store is read.
        waitUntil(activity::isFinishing);
        // The winner is expected on the fixture pair and, since that pair is the final, as
        // tournamentWinnerId on the tournament.
        assertEquals("u2", server.store.find("fixtures", "TR2").getAsJsonObject("fixtureType1").getAsJsonArray("fixtureList").get(0)
                .getAsJsonObject().getAsJsonArray("fixturePairs").get(0).getAsJsonObject().get("winnerId").getAsString());
        assertEquals("u2", server.store.find("tournaments", "TR2").get("tournamentWinnerId").getAsString());
    }

    @Test
    public void tournamentCreatedInTheAppIsListedByTheTournamentTab() throws Exception {
        signIn(server);
        CreateTournamentActivity create = Robolectric.buildActivity(CreateTournamentActivity.class).setup().get();
        repliesHandled();
        fillForm(create);
        create._location.performClick();     // the place search gives the venue
        // The place search was started for a result; it is answered with RESULT_OK and an address
        // extra in the form Places Autocomplete returns.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_ADDRESS, "Deccan Gymkhana, Pune"));
        repliesHandled();
        create._createTournament.performClick();
        repliesHandled();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TournamentFragment fragment = new TournamentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitUntil(() -> fragment.recyclerView.getAdapter() != null);
        layOut(fragment.recyclerView);
        assertEquals("Monsoon Open", ((TextView) fragment.recyclerView.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // and the news feed shows it as a tournament-created card
        com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment feed = new com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment();
        // The feed is added to the same host as the tournament list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // Waits for more than one item because the card checked below is item 1.
        waitUntil(() -> feed.recycleView.getAdapter() != null && feed.recycleView.getAdapter().getItemCount() > 1);
        assertEquals(51, feed.recycleView.getAdapter().getItemViewType(1));  // TournamentCreatedViewHolder.TOURNAMENT_CREATED_ITEM
    }

    @Test
    public void winnerCardShowsATournamentWhoseReplyHasNoPage() throws Exception {
        signIn(server);
        tournament(server, "TR9", 1, "Tennis", "D107");
        // Stores a tournamentWinner feed entry for TR9.
        server.store.feed("tournaments", "TR9", "u2", "tournamentWinner", "TR9");
        // The router's own get-tournament handler is kept, and the replacement below calls it and
        // then removes page from its reply.
        local.api.Router.Handler full = server.router.get("tournaments/get-tournament");
        server.router.add("tournaments/get-tournament", d -> {     // a tournament not from a page: the reply has no "page" key
            JsonObject reply = full.handle(d).getAsJsonObject();
            reply.remove("page");
            return reply;
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment feed = new com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        waitUntil(() -> feed.recycleView.getAdapter() != null && feed.recycleView.getAdapter().getItemCount() > 1);
        layOut(feed.recycleView);
        repliesHandled();
        // Row 1 is expected to show the tournament name even though the reply has no page.
        assertEquals("Spring Cup", ((TextView) feed.recycleView.getChildAt(1).findViewById(R.id.tournamentName)).getText().toString());
    }

    @Test
    public void createdTournamentIsStoredAndInvitesNext() throws Exception {
        signIn(server);
        CreateTournamentActivity activity = Robolectric.buildActivity(CreateTournamentActivity.class).setup().get();
        repliesHandled();
        fillForm(activity);
        activity._createTournament.performClick();
        repliesHandled();

        // No tournament is seeded in this test, so the first stored value is the one just created.
        JsonObject saved = server.store.table("tournaments").values().iterator().next();
        assertEquals("Monsoon Open", saved.get("tournamentName").getAsString());
        assertEquals("Badminton", saved.get("sportsName").getAsString());
        assertEquals(ME, saved.get("createdBy").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TournamentInviteToActivity.class.getName(), next.getComponent().getClassName());
        // The invite screen is expected to get the id the server assigned.
        assertEquals(saved.get("tournamentId").getAsString(), next.getStringExtra("tournamentId"));
    }

    @Test
    public void teamTournamentWithoutATeamSizeIsNotSaved() throws Exception {
        signIn(server);
        CreateTournamentActivity activity = Robolectric.buildActivity(CreateTournamentActivity.class).setup().get();
        repliesHandled();
        fillForm(activity);
        activity._modeTypeTeam.setChecked(true);     // team mode, the team size left empty
        activity._createTournament.performClick();
        repliesHandled();

        // The team size error is expected to show and nothing to reach the tournaments table.
        assertEquals(View.VISIBLE, activity._teamSizeError.getVisibility());
        assertTrue(server.store.table("tournaments").isEmpty());
    }

    @Test
    public void profileShowsTheTournamentAndItsCreatorRemovesAPlayer() throws Exception {
        signIn(server);
        tournament(server, "TR1", 1, "Tennis", "D107");
        Intent intent = new Intent().putExtra("tournamentId", "TR1").putExtra("tab", 2);
        TournamentProfileActivity activity = Robolectric.buildActivity(TournamentProfileActivity.class, intent).setup().get();
        repliesHandled();
        waitUntil(() -> tab(activity, AcceptedFragment.class) != null);

        // Tennis and Female are expected to render as Tennis - Women's.
        assertEquals("Tennis - Women's", activity._sportsName.getText().toString());
        // Page 3 of this knockout tournament is titled Schedule; the TT5 tests further down expect
        // other titles on the same page.
        assertEquals("Schedule", activity._tabLayout.getTabAt(3).getText().toString());
        AcceptedFragment accepted = tab(activity, AcceptedFragment.class);
        layOut(accepted._acceptedRecyclerView);
        // Row 0 is u2, the first accepted; rejecting and confirming is expected to leave only u3.
        accepted._acceptedRecyclerView.getChildAt(0).findViewById(R.id.reject).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        assertEquals("[\"u3\"]", server.store.find("tournaments", "TR1").get("accepted").toString());
    }
    @Test
    public void acceptedTabListsTheBuddiesWithAnAccount() throws Exception {
        signIn(server);
        tournament(server, "TR1", 1, "Tennis", "D107");
        accepted(server, "TR1", "u2", "u3", "u12");                         // u12 has no stored account
        TournamentProfileActivity profile = profile("TR1", 2);
        waitUntil(() -> tab(profile, AcceptedFragment.class) != null);

        AcceptedFragment accepted = tab(profile, AcceptedFragment.class);
        // Only u2 and u3 have stored users, so two of the three accepted are counted; the expected
        // text has two spaces before accepted.
        assertEquals("Total 2 buddies  accepted your invitation.", accepted._acceptedCount.getText().toString());
    }
    @Test
    public void invitedBuddyIsStoredAndTheProfileOpens() throws Exception {
        signIn(server);
        tournament(server, "TR1", 1, "Tennis", "D107");
        // Empties accepted, so that bina (u2) is offered for invitation.
        accepted(server, "TR1");
        // The extras describe a buddy-mode, local, female tournament in sport S6.
        Intent intent = new Intent().putExtra("tournamentMode", "buddy").putExtra("tournamentLevel", "Local")
                .putExtra("sportsId", "S6").putExtra("gender", "Female").putExtra("tournamentId", "TR1");
        TournamentInviteToActivity activity = inviteBina(intent);

        assertEquals("[\"u2\"]", server.store.find("tournaments", "TR1").get("invited").toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TournamentProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TR1", next.getStringExtra("tournamentId"));
    }
    @Test
    public void buddyInviteListsBuddiesWhenTeamsAreStoredToo() throws Exception {
        signIn(server);
        tournament(server, "TR1", 1, "Tennis", "D107");
        accepted(server, "TR1");
        // A team of sport S6 is stored as well; in buddy mode the first row is still expected to
        // be bina.
        server.store.put("teams", "T1", json("{'teamId':'T1','teamName':'smashers','sportsId':'S6','createdBy':'u2','teamMembers':['u2']}"));
        // Only mode and id are passed here, fewer extras than in
        // invitedBuddyIsStoredAndTheProfileOpens.
        Intent intent = new Intent().putExtra("tournamentMode", "buddy").putExtra("tournamentId", "TR1");
        inviteBina(intent);
        assertEquals("[\"u2\"]", server.store.find("tournaments", "TR1").get("invited").toString());
    }
    @Test
    public void creatorDrawsTheKnockoutFixture() throws Exception {
        signIn(server);
        tournament(server, "TR1", 1, "Tennis", "D107");
        // Four accepted players, the number the warning text checked below asks for.
        accepted(server, "TR1", "u2", "u3", "u4", "u5");
        TournamentProfileActivity profile = profile("TR1", 3);
        waitUntil(() -> tab(profile, FixtureFragment.class) != null);
        tab(profile, FixtureFragment.class)._createFixture.performClick();
        Intent create = shadowOf(profile).getNextStartedActivity();
        CreateFixtureActivity creator = Robolectric.buildActivity(CreateFixtureActivity.class, create).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        creator._selectBuddiesTeams.performClick();
        Intent select = shadowOf(creator).getNextStartedActivity();
        assertEquals(BuddiesTeamsSelectionForFixtureActivity.class.getName(), select.getComponent().getClassName());
        // All four accepted ids are expected in the acceptedIds extra of the selection screen.
        assertEquals(4, select.getStringArrayListExtra("acceptedIds").size());
        // a knockout refuses three players; the four picked go back in the order picked
        BuddiesTeamsSelectionForFixtureActivity selection = Robolectric.buildActivity(BuddiesTeamsSelectionForFixtureActivity.class, select).setup().get();
        layOut(selection._inviteRecycleView);
        // Rows 0 to 3 are tapped in order; from the third tap on, save is pressed after each, so
        // the save after three picks brings up the warning dialog and the save after four picks
        // sets the result.
        for (int i = 0; i < 4; i++) {
            selection._inviteRecycleView.getChildAt(i).findViewById(R.id.buddyViewRl).performClick();
            if (i < 2) continue;
            selection.findViewById(R.id.save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Please select at least 4  players ", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // The selection's result code and intent are fed back to the creator as the answer to the
        // select intent.
        shadowOf(creator).receiveResult(select, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        creator._save.performClick();
        repliesHandled();

        JsonObject fixture = server.store.find("fixtures", "TR1");
        // The first pair is expected to be u2 against u3, in pick order, with the match id made of
        // tournament id, first id and second id.
        assertEquals("TR1-u2-u3", fixture.getAsJsonObject("fixtureType1").getAsJsonArray("fixtureList").get(0).getAsJsonObject()
                .getAsJsonArray("fixturePairs").get(0).getAsJsonObject().get("matchId").getAsString());
        assertTrue(server.store.find("tournaments", "TR1").get("scheduledTournament").getAsBoolean());
        // The creator is expected to finish with result code 1007.
        assertEquals(1007, shadowOf(creator).getResultCode());
    }

    @Test
    public void organiserSchedulesTheLeagueMatches() throws Exception {
        signIn(server);
        tournament(server, "TR2", 2, "Football", "D106");
        // Five entrants, ME among them.
        accepted(server, "TR2", "u2", "u3", "u4", "u5", ME);
        TournamentProfileActivity profile = profile("TR2", 3);
        waitUntil(() -> tab(profile, TT2MatchesFragment.class) != null);
        tab(profile, TT2MatchesFragment.class)._organiseMatches.performClick();
        Intent organise = shadowOf(profile).getNextStartedActivity();
        OrganiseMatchesActivity activity = Robolectric.buildActivity(OrganiseMatchesActivity.class, organise).setup().get();
        // Ten league matches: each of the five meets every other once, 5 × 4 / 2 = 10.
        assertEquals(10, activity._matchRecyclerView.getAdapter().getItemCount());
        // With the final option chosen, the stored matchType is expected to be Final.
        activity._radio_final.setChecked(true);
        // what the date-time and place pickers write for every match
        java.util.List<com.caltazo.ssp.models.tournaments.matches.tt23.Matches> all = new java.util.ArrayList<>(activity.matches);
        // The final is added to the copy of the league matches so it gets the same date, time and
        // place.
        all.add(activity.finalMatch);
        for (com.caltazo.ssp.models.tournaments.matches.tt23.Matches m : all) {
            m.setDate("05/03/2027");
            m.setTime("10:00");
            m.setLocation("Pune");
        }
        activity.submit.performClick();
        repliesHandled();

        // tt23 is expected to hold the ten league matches under tt2Matches.
        JsonObject tt23 = server.store.find("tt23", "TR2");
        assertEquals(10, tt23.getAsJsonArray("tt2Matches").size());
        assertEquals("Final", server.store.find("tournaments", "TR2").get("matchType").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void organiserFormsOddPoolsOfTheEntrants() throws Exception {
        signIn(server);
        tournament(server, "TR6", 3, "Football", "D106");
        // Nine entrants, ME among them, for three pools of three picked by hand.
        accepted(server, "TR6", "u2", "u3", "u4", "u5", "u6", "u7", "u8", "u9", ME);
        TournamentProfileActivity profile = profile("TR6", 3);
        waitUntil(() -> tab(profile, TT3OddMatchesFragment.class) != null);
        tab(profile, TT3OddMatchesFragment.class)._organiseMatches.performClick();
        OddEvenSelectionActivity choice = Robolectric.buildActivity(OddEvenSelectionActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The odd-pools choice leads to OrganiseTT3OddPoolActivity, built from the intent it
        // starts.
        choice.findViewById(R.id.oddPools).performClick();
        OrganiseTT3OddPoolActivity organise = Robolectric.buildActivity(OrganiseTT3OddPoolActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        // pickThree runs once per pool's select button, each time taking the first three rows
        // offered.
        for (View select : new View[]{organise._selectBuddyPool1, organise._selectBuddyPool2, organise._selectBuddyPool3})
            pickThree(organise, select);
        shadowOf(Looper.getMainLooper()).idle();
        organise.submit.performClick();                                 // three pools of three: semi finals next
        repliesHandled();

        JsonObject tt23 = server.store.find("tt23", "TR6");
        // Three pools; the third holds three matches, one for each pair of its three players (3 ×
        // 2 / 2), and two semi finals follow.
        assertEquals(3, tt23.getAsJsonArray("tt3Matches").size());
        assertEquals(3, tt23.getAsJsonArray("tt3Matches").get(2).getAsJsonObject().getAsJsonArray("matches").size());
        assertEquals(2, tt23.getAsJsonArray("semiFinals").size());
        JsonObject stored = server.store.find("tournaments", "TR6");
        assertEquals("odd", stored.get("poolType").getAsString());
        // accepted is expected to still hold the nine entrants.
        assertEquals(9, stored.getAsJsonArray("accepted").size());
        assertTrue(organise.isFinishing());
    }

    @Test
    public void organiserFormsFiveOddPoolsOfFifteen() throws Exception {
        signIn(server);
        // u12 to u15 are stored here because signIn stops at u11; with ME that makes fifteen
        // entrants.
        for (int i = 12; i <= 15; i++)
            server.store.put("users", "u" + i, json("{'userId':'u" + i + "','contactNo':'u" + i + "','name':'player " + i + "','gender':'Female'}"));
        tournament(server, "TR9", 3, "Football", "D106");
        accepted(server, "TR9", "u2", "u3", "u4", "u5", "u6", "u7", "u8", "u9", "u10", "u11", "u12", "u13", "u14", "u15", ME);
        TournamentProfileActivity profile = profile("TR9", 3);
        waitUntil(() -> tab(profile, TT3OddMatchesFragment.class) != null);
        tab(profile, TT3OddMatchesFragment.class)._organiseMatches.performClick();
        OddEvenSelectionActivity choice = Robolectric.buildActivity(OddEvenSelectionActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The five-pools choice also leads to OrganiseTT3OddPoolActivity.
        choice.findViewById(R.id.fiveOddPools).performClick();
        OrganiseTT3OddPoolActivity organise = Robolectric.buildActivity(OrganiseTT3OddPoolActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        for (View select : new View[]{organise._selectBuddyPool1, organise._selectBuddyPool2, organise._selectBuddyPool3,
                organise._selectBuddyPool4, organise._selectBuddyPool5})
            pickThree(organise, select);
        shadowOf(Looper.getMainLooper()).idle();
        organise.submit.performClick();                                 // five pools of three: quarter finals next
        repliesHandled();

        JsonObject tt23 = server.store.find("tt23", "TR9");
        assertEquals(5, tt23.getAsJsonArray("tt3Matches").size());
        // Five pools are expected to feed four quarter finals, with matchType Quarter final.
        assertEquals(4, tt23.getAsJsonArray("quarterFinals").size());
        assertEquals("Quarter final", server.store.find("tournaments", "TR9").get("matchType").getAsString());
        assertTrue(organise.isFinishing());
    }

    @Test
    public void organiserFormsEvenPoolsOfTheEntrants() throws Exception {
        signIn(server);
        tournament(server, "TR7", 3, "Football", "D106");
        accepted(server, "TR7", "u2", "u3", "u4", "u5", "u6", ME);
        TournamentProfileActivity profile = profile("TR7", 3);
        waitUntil(() -> tab(profile, TT3OddMatchesFragment.class) != null);
        tab(profile, TT3OddMatchesFragment.class)._organiseMatches.performClick();
        OddEvenSelectionActivity choice = Robolectric.buildActivity(OddEvenSelectionActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The even-pools choice leads to OrganiseTT3MatchesActivity.
        choice.findViewById(R.id.evenPools).performClick();
        OrganiseTT3MatchesActivity organise = Robolectric.buildActivity(OrganiseTT3MatchesActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        organise._selectBuddy.performClick();
        // the selection screen hands back the six entrants: two pools of three
        shadowOf(organise).receiveResult(shadowOf(organise).getNextStartedActivity(), 7788, new Intent().putExtra("selectedBuddies",
                new java.util.ArrayList<>(java.util.Arrays.asList("u2", "u3", "u4", "u5", "u6", ME))));
        // Every match of both pools, the semi finals and the final gets a day-month-year date and
        // a place; no time is set here.
        for (java.util.List<com.caltazo.ssp.models.tournaments.matches.tt23.Matches> round : java.util.Arrays.asList(
                organise.pool1Matches, organise.pool2Matches, organise.semiFinalMatches, organise.finalMatches))
            for (com.caltazo.ssp.models.tournaments.matches.tt23.Matches m : round) {
                m.setDate("05-03-2027");
                m.setLocation("Pune");
            }
        shadowOf(Looper.getMainLooper()).idle();
        organise.submit.performClick();
        repliesHandled();

        // the pools land with the real tournament (tournaments/organize-tt23), none among the demo ones
        assertEquals(2, server.store.find("tt23", "TR7").getAsJsonArray("tt3Matches").size());
        assertEquals(null, server.store.find("demo-tt23", "TR7"));
        assertTrue(organise.isFinishing());
    }

    /**
     * Order matters: fourEndedPools puts entries p × 3 to p × 3 + 2 in pool p + 1, so pool 1 is
     * u2, u3, u4 and pool 4 is u11, ME, u12.
     */
    static final String[] TWELVE = {"u2", "u3", "u4", "u5", "u6", "u7", "u8", "u9", "u10", "u11", ME, "u12"};

    /** Stores u12 and gives the TT4 record of four ended pools of three lifters (TWELVE in order), semi-finals and final still empty. */
    static JsonObject fourEndedPools(ApiServer server, String id) {
        // u12 is stored here because signIn stops at u11.
        server.store.put("users", "u12", json("{'userId':'u12','contactNo':'u12','name':'player 12','gender':'Female'}"));
        StringBuilder pools = new StringBuilder();
        for (int p = 0; p < 4; p++) {
            // Each pool gets id P1 to P4, its number and ended true, with a comma in front of
            // every pool but the first.
            pools.append(p == 0 ? "" : ",").append("{'poolId':'P").append(p + 1).append("','poolNo':").append(p + 1).append(",'ended':true,'matchesList':[");
            // Each lifter's match id is id-playerId, and maxWeightLifted is 60 + 3p + i, so the
            // weights run from 60 for u2 to 71 for u12 and no two are equal.
            for (int i = 0; i < 3; i++)
                pools.append(i == 0 ? "" : ",").append("{'matchId':'").append(id).append("-").append(TWELVE[p * 3 + i]).append("','playerId':'").append(TWELVE[p * 3 + i])
                        .append("','poolNo':").append(p + 1).append(",'d101ScoreCard':{'maxWeightLifted':").append(60 + p * 3 + i).append("}}");
            pools.append("]}");
        }
        // The two semi-final pools and the final are stored without a matchesList.
        return json("{'ttType':4,'tt4Matches':[" + pools + "],'semiFinalList':[{'poolId':'S1','poolNo':1},"
                + "{'poolId':'S2','poolNo':2}],'finals':{'poolId':'F1','poolNo':1}}");
    }

    /** Picks all twelve lifters in the next-round selection the screen has just opened, and hands the pick back. */
    static void pickAll(android.app.Activity profile, Class<? extends BuddiesTeamSelectionForTT4> type) {
        // Reads the for-result request the profile just started and checks its target class before
        // building it.
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        BuddiesTeamSelectionForTT4 picker = Robolectric.buildActivity(type, request.intent).setup().get();
        layOut(picker._inviteRecycleView);
        // Taps rows 0 to 11, one per lifter; with fewer laid-out rows getChildAt would return
        // null.
        for (int i = 0; i < 12; i++) picker._inviteRecycleView.getChildAt(i).findViewById(R.id.buddyViewRl).performClick();
        picker._save.performClick();
        // Hands the picker's result back as the answer to the profile's request, then idles the
        // main looper.
        shadowOf(profile).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The organiser's real TT4 "TR8" of four ended pools, all twelve lifters picked for the next round: the semi-finals drafted. */
    static TT4MatchesFragment semiFinalsDrafted(ApiServer server) throws InterruptedException {
        signIn(server);
        tournament(server, "TR8", 4, "Weightlifting", "D101");
        accepted(server, "TR8", TWELVE);
        // The wait below needs _nextRoundQualificationFromPool visible before it is tapped.
        server.store.find("tournaments", "TR8").addProperty("scheduledTournament", true);
        server.store.put("tt4", "TR8", fourEndedPools(server, "TR8"));
        TournamentProfileActivity profile = profile("TR8", 3);
        waitUntil(() -> tab(profile, TT4MatchesFragment.class) != null
                && tab(profile, TT4MatchesFragment.class)._nextRoundQualificationFromPool.getVisibility() == View.VISIBLE);
        TT4MatchesFragment fragment = tab(profile, TT4MatchesFragment.class);
        fragment._nextRoundQualificationFromPool.performClick();         // all pools ended: pick who goes on
        pickAll(profile, BuddiesTeamSelectionForTT4.class);
        return fragment;
    }

    @Test
    public void organiserQualifiesThePoolWinnersForTheSemiFinals() throws Exception {
        TT4MatchesFragment fragment = semiFinalsDrafted(server);
        fragment._nextRoundQualificationFromSemi.performClick();         // "Save": the two semi-finals of six
        repliesHandled();

        com.google.gson.JsonArray semis = server.store.find("tt4", "TR8").getAsJsonArray("semiFinalList");
        // Twelve lifters over two semi-finals are expected to give six per semi.
        assertEquals(6, semis.get(0).getAsJsonObject().getAsJsonArray("matchesList").size());
        assertEquals(6, semis.get(1).getAsJsonObject().getAsJsonArray("matchesList").size());
        // The first tournamentSchedules record is expected to be titled Semi Final.
        assertEquals("Semi Final", server.store.table("tournamentSchedules").values().iterator().next().get("title").getAsString());
        assertEquals(View.VISIBLE, fragment._semi1Action.getVisibility());
    }

    @Test
    public void organiserReshufflesTheSemiFinalDraft() throws Exception {
        TT4MatchesFragment fragment = semiFinalsDrafted(server);
        java.util.List<String> drafted = semiPlayers(fragment);
        // At most five retries; if every shuffle repeated the draft, the assertFalse below would
        // fail.
        for (int i = 0; i < 5 && semiPlayers(fragment).equals(drafted); i++) {   // a random draw: tap again while it is the same
            fragment._reShuffleSemi.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        java.util.List<String> shuffled = semiPlayers(fragment);
        assertFalse(shuffled.equals(drafted));
        // Compared as sets, the shuffle must keep the same twelve players and change only their
        // order.
        assertEquals(new java.util.HashSet<>(drafted), new java.util.HashSet<>(shuffled));
        // Each match id is expected to follow its new player as TR8-playerId.
        for (com.caltazo.ssp.models.tournaments.matches.tt4.Pool semi : java.util.Arrays.asList(fragment.semi1Pool, fragment.semi2Pool))
            for (com.caltazo.ssp.models.tournaments.matches.tt4.Matches m : semi.getMatchesList()) assertEquals("TR8-" + m.getPlayerId(), m.getMatchId());
        fragment._nextRoundQualificationFromSemi.performClick();         // "Save" keeps the new draw
        repliesHandled();
        com.google.gson.JsonObject semi1 = server.store.find("tt4", "TR8").getAsJsonArray("semiFinalList").get(0).getAsJsonObject();
        // The stored semi 1 is expected to start with the first player of the shuffled list, semi
        // 1's rows coming first.
        assertEquals(shuffled.get(0), semi1.getAsJsonArray("matchesList").get(0).getAsJsonObject().get("playerId").getAsString());
    }

    /** The players of the two semi-finals, semi 1's rows first. */
    static java.util.List<String> semiPlayers(TT4MatchesFragment fragment) {
        java.util.List<String> players = new java.util.ArrayList<>();
        for (com.caltazo.ssp.models.tournaments.matches.tt4.Pool semi : java.util.Arrays.asList(fragment.semi1Pool, fragment.semi2Pool))
            for (com.caltazo.ssp.models.tournaments.matches.tt4.Matches m : semi.getMatchesList()) players.add(m.getPlayerId());
        return players;
    }

    /** Taps "Select Buddies" of one pool, picks the first three offered and hands the choice back. */
    static void pickThree(OrganiseTT3OddPoolActivity organise, View select) throws InterruptedException {
        // The main looper is idled before each tap, as it is after each pick.
        shadowOf(Looper.getMainLooper()).idle();
        select.performClick();
        ShadowActivity.IntentForResult request = shadowOf(organise).getNextStartedActivityForResult();
        BuddiesTeamSelectionForTT3OddPool picker = Robolectric.buildActivity(BuddiesTeamSelectionForTT3OddPool.class, request.intent).setup().get();
        repliesHandled();
        layOut(picker._inviteRecycleView);
        // Rows 0 to 2 are tapped, then save sets the picker's result.
        for (int i = 0; i < 3; i++) picker._inviteRecycleView.getChildAt(i).findViewById(R.id.buddyViewRl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.save.performClick();
        // The picker's result code and intent are fed back to the organise screen as the answer to
        // this pool's request.
        shadowOf(organise).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pointsTableListsTheStandings() throws Exception {
        signIn(server);
        tournament(server, "TR2", 2, "Football", "D106");
        // chitra (u3) has 6 points to bina's 3, and the first data row is expected to be chitra,
        // so the higher total is listed first.
        server.store.put("pointsTables", "TR2", json("{'tournamentId':'TR2','pointsList':["
                + "{'teamId':'u2','matchesPlayed':2,'matchesWon':1,'matchesLost':1,'matchesDraw':0,'totalPoints':3},"
                + "{'teamId':'u3','matchesPlayed':2,'matchesWon':2,'matchesLost':0,'matchesDraw':0,'totalPoints':6}]}"));
        TournamentProfileActivity profile = profile("TR2", 5);
        waitUntil(() -> tab(profile, PointsTableFragment.class) != null
                && tab(profile, PointsTableFragment.class)._recyclerViewPool1.getAdapter() != null);

        RecyclerView table = tab(profile, PointsTableFragment.class)._recyclerViewPool1;
        layOut(table);
        assertEquals(3, table.getAdapter().getItemCount());           // header and two rows
        // Row 0 is the header, so row 1 holds the top standing.
        View top = table.getChildAt(1);
        assertEquals("chitra", ((TextView) top.findViewById(R.id.teamName)).getText().toString().toLowerCase());
        assertEquals("6", ((TextView) top.findViewById(R.id.totalPoints)).getText().toString());
    }

    /** The completed-matches row of a scheduled league's ended match u2-u3 (won by u2), whose stored score holds the given card. */
    private View completedMatchRow(String tournamentId, String sport, String category, String scoreCard) throws Exception {
        // Seeds a type 1 scheduled tournament with one ended pair m1, u2 against u3, won by u2 and
        // dated 05/03/2027 at 10:00; scoreCard is spliced into the score stored under
        // tournamentId|m1.
        signIn(server);
        tournament(server, tournamentId, 1, sport, category);
        server.store.find("tournaments", tournamentId).addProperty("scheduledTournament", true);
        server.store.put("fixtures", tournamentId, json("{'type':1,'participant':2,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'u2','secondId':'u3','winnerId':'u2','ended':true,'date':'05/03/2027','time':'10:00'}]}]}}"));
        server.store.put("tournamentScores", tournamentId + "|m1", json("{'tournamentId':'" + tournamentId + "','matchId':'m1'," + scoreCard + "}"));
        // Page 4 is the completed matches tab.
        TournamentProfileActivity profile = profile(tournamentId, 4);
        waitUntil(() -> tab(profile, CompletedMatchesFragment.class) != null);

        CompletedMatchesFragment completed = tab(profile, CompletedMatchesFragment.class);
        layOut(completed._matchRecyclerView);
        View row = completed._matchRecyclerView.getChildAt(0);
        // repliesHandled runs after the row is laid out and before it is returned.
        repliesHandled();
        return row;
    }

    @Test
    public void completedMatchShowsItsScore() throws Exception {
        // Football stores team goals, so the row is expected to read 3 to 1.
        View row = completedMatchRow("TR3", "Football", "D106", "'d106ScoreCard':{'byTeamScoreCard':{'teamGoals':3},'toTeamScoreCard':{'teamGoals':1}}");
        assertEquals("bina", ((TextView) row.findViewById(R.id.nameLeft)).getText().toString().toLowerCase());
        assertEquals("3", ((TextView) row.findViewById(R.id.leftScore)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.rightScore)).getText().toString());
    }

    @Test
    public void completedArcheryMatchShowsBothSidesPoints() throws Exception {
        // Archery points are summed per side: 9 + 10 + 8 = 27 for u2 and 7 + 8 + 9 = 24 for u3.
        View row = completedMatchRow("TR10", "Archery", "D107",
                "'d107ArcheryScoreCard':{'byArcheryScoreCard':{'id':'u2','points':[9,10,8],'winner':true},'toArcheryScoreCard':{'id':'u3','points':[7,8,9]}}");
        assertEquals("27", ((TextView) row.findViewById(R.id.leftScore)).getText().toString());
        assertEquals("24", ((TextView) row.findViewById(R.id.rightScore)).getText().toString());
    }

    @Test
    public void demoCompletedCricketMatchShowsEachSideItsOwnInnings() throws Exception {
        signIn(server);
        // The demo tournament and its fixture live under demo-tournaments and demo-fixtures, while
        // the score shares the tournamentScores table.
        DemoTournamentJobsTest.demoTournament(server, "DTR3", 1, "Cricket", "D107");
        server.store.find("demo-tournaments", "DTR3").addProperty("scheduledTournament", true);
        server.store.put("demo-fixtures", "DTR3", json("{'type':1,'participant':2,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'u2','secondId':'u3','winnerId':'u2','ended':true,'date':'05/03/2027'}]}]}}"));
        // u3 batted first; u2, the left side, chased in the second innings.
        server.store.put("tournamentScores", "DTR3|m1", json("{'tournamentId':'DTR3','matchId':'m1','d107CricketScoreCard':{"
                + "'byCricketScoreCard':{'teamId':'u2'},'toCricketScoreCard':{'teamId':'u3'},'firstInningScoreCard':{'battingTeamId':'u3',"
                + "'totalRun':40,'wicketFall':2,'currentOver':6,'ballNo':0},'secondInningScoreCard':{'battingTeamId':'u2',"
                + "'totalRun':41,'wicketFall':1,'currentOver':5,'ballNo':3}}}"));
        DTournamentProfileActivity profile = DemoTournamentJobsTest.demoProfile("DTR3", 4);
        waitUntil(() -> tab(profile, DCompletedMatchesFragment.class) != null);
        RecyclerView list = tab(profile, DCompletedMatchesFragment.class)._matchRecyclerView;
        layOut(list);
        repliesHandled();

        // Each side is expected to show its own innings: u2's second innings as 41-1 and u3's
        // first as 40-2; stored currentOver 5 with ballNo 3 gives 4.3, and currentOver 6 with
        // ballNo 0 gives 5.0.
        assertEquals("41-1 (4.3)", ((TextView) list.getChildAt(0).findViewById(R.id.leftScore)).getText().toString());
        assertEquals("40-2 (5.0)", ((TextView) list.getChildAt(0).findViewById(R.id.rightScore)).getText().toString());
    }

    @Test
    public void demoCompletedMatchesShowTheLosersScoreToo() throws Exception {
        // setsWon [1,3] counts as two sets for u2 and [2] as one for u3; the row is expected to
        // show the counts, not the set numbers.
        View badminton = demoCompletedMatchRow("DTR4", "Badminton",
                "'d107BadmintonScoreCard':{'byBadmintonScoreCard':{'id':'u2','setsWon':[1,3],'winner':true},'toBadmintonScoreCard':{'id':'u3','setsWon':[2]}}");
        assertEquals("2", ((TextView) badminton.findViewById(R.id.leftScore)).getText().toString());
        assertEquals("1", ((TextView) badminton.findViewById(R.id.rightScore)).getText().toString());
        // The second call signs in and seeds again on the same server, under the id DTR6.
        View archery = demoCompletedMatchRow("DTR6", "Archery",
                "'d107ArcheryScoreCard':{'byArcheryScoreCard':{'id':'u2','points':[9,10,8],'winner':true},'toArcheryScoreCard':{'id':'u3','points':[7,8,9]}}");
        assertEquals("27", ((TextView) archery.findViewById(R.id.leftScore)).getText().toString());
        assertEquals("24", ((TextView) archery.findViewById(R.id.rightScore)).getText().toString());
    }

    /** The demo tournament's completed match, won by u2 over u3, as its completed matches tab shows it. */
    private View demoCompletedMatchRow(String id, String sport, String scoreCard) throws Exception {
        // Like completedMatchRow, but against the demo tables and with no match time.
        signIn(server);
        DemoTournamentJobsTest.demoTournament(server, id, 1, sport, "D107");
        server.store.find("demo-tournaments", id).addProperty("scheduledTournament", true);
        server.store.put("demo-fixtures", id, json("{'type':1,'participant':2,'fixtureType1':{'fixtureList':[{'fixturePairs':["
                + "{'pairId':1,'matchId':'m1','firstId':'u2','secondId':'u3','winnerId':'u2','ended':true,'date':'05/03/2027'}]}]}}"));
        server.store.put("tournamentScores", id + "|m1", json("{'tournamentId':'" + id + "','matchId':'m1'," + scoreCard + "}"));
        DTournamentProfileActivity profile = DemoTournamentJobsTest.demoProfile(id, 4);
        waitUntil(() -> tab(profile, DCompletedMatchesFragment.class) != null);
        RecyclerView list = tab(profile, DCompletedMatchesFragment.class)._matchRecyclerView;
        layOut(list);
        repliesHandled();
        return list.getChildAt(0);
    }

    @Test
    public void marathonResultsRankTheRunners() throws Exception {
        signIn(server);
        tournament(server, "TR5", 5, "Marathon", "D104");
        // The first row is expected to read 01:02:03.000 for u3's 3723000, which is 3723 seconds
        // taken as milliseconds, so u3 ranks ahead of u2's 7200000, two hours.
        server.store.put("tournamentScores", "TR5|TR5", json("{'tournamentId':'TR5','matchId':'TR5','tt5ScoreCard':{'marathonScoreCard':["
                + "{'userId':'u2','points':7200000},{'userId':'u3','points':3723000}]}}"));
        TournamentProfileActivity profile = profile("TR5", 3);
        waitUntil(() -> tab(profile, TT5Fragment.class) != null && tab(profile, TT5Fragment.class)._tt5RecycleView.getAdapter() != null);

        RecyclerView results = tab(profile, TT5Fragment.class)._tt5RecycleView;
        layOut(results);
        View first = results.getChildAt(0);
        // A marathon's page 3 is expected to be titled Marathon.
        assertEquals("Marathon", profile._tabLayout.getTabAt(3).getText().toString());
        assertEquals("01:02:03.000", ((TextView) first.findViewById(R.id.scorePicker)).getText().toString());
    }
    @Test
    public void golfResultsListTheLowestScoreFirst() throws Exception {
        signIn(server);
        tournament(server, "TR7", 5, "Golf", "D107");
        // chitra (u3) scores 71 against bina's 78, and the lower score is expected first.
        server.store.put("tournamentScores", "TR7|TR7", json("{'tournamentId':'TR7','matchId':'TR7','tt5GolfScoreCard':{'golfScoreCards':["
                + "{'userId':'u2','totalScore':78},{'userId':'u3','totalScore':71}]}}"));
        TournamentProfileActivity profile = profile("TR7", 3);
        waitUntil(() -> tab(profile, TT5GolfFragment.class) != null && tab(profile, TT5GolfFragment.class)._tt5GolfRecycleView.getAdapter() != null);

        RecyclerView results = tab(profile, TT5GolfFragment.class)._tt5GolfRecycleView;
        layOut(results);
        View first = results.getChildAt(0);
        assertEquals("Results", profile._tabLayout.getTabAt(3).getText().toString());
        assertEquals("chitra", ((TextView) first.findViewById(R.id.name)).getText().toString().toLowerCase());
        // The expected text has two spaces after the colon and the score in parentheses.
        assertEquals("Score :  (71)", ((TextView) first.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void organiserSplitsTheEntrantsIntoPools() throws Exception {
        signIn(server);
        tournament(server, "TR4", 4, "Weightlifting", "D101");
        // Ten entrants, ME not among them.
        accepted(server, "TR4", "u2", "u3", "u4", "u5", "u6", "u7", "u8", "u9", "u10", "u11");
        TournamentProfileActivity profile = profile("TR4", 3);
        waitUntil(() -> tab(profile, TT4MatchesFragment.class) != null);
        tab(profile, TT4MatchesFragment.class)._organiseMatches.performClick();     // 10 entrants: two pools
        Intent organise = shadowOf(profile).getNextStartedActivity();
        OrganiseTT4MatchesActivity activity = Robolectric.buildActivity(OrganiseTT4MatchesActivity.class, organise).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Pool 1's date-time opens an AlertDialog whose positive button accepts its preset value;
        // the stored pool date is expected to be 01-03-2027, the tournament's start date.
        activity._matchDateTimePool1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.submit.performClick();
        repliesHandled();

        com.google.gson.JsonArray pools = server.store.find("tt4", "TR4").getAsJsonArray("tt4Matches");
        assertEquals(2, pools.size());
        // The ten entrants are expected to be split into two pools of five.
        assertEquals(5, pools.get(0).getAsJsonObject().getAsJsonArray("matchesList").size());
        assertEquals("01-03-2027", pools.get(0).getAsJsonObject().get("date").getAsString());
        assertTrue(server.store.find("tournaments", "TR4").get("scheduledTournament").getAsBoolean());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void organiserPicksFourPoolsForFortyEntrants() throws Exception {
        signIn(server);
        tournament(server, "TR4", 4, "Weightlifting", "D101");
        String[] forty = new String[40];
        // Forty ids, p0 to p39, none with a stored user record.
        for (int i = 0; i < 40; i++) forty[i] = "p" + i;
        accepted(server, "TR4", forty);
        TournamentProfileActivity profile = profile("TR4", 3);
        waitUntil(() -> tab(profile, TT4MatchesFragment.class) != null);
        tab(profile, TT4MatchesFragment.class)._organiseMatches.performClick();     // 40 entrants: 2, 4 or 8 pools
        // The pool choice is a MaterialDialog with a custom view; option 2 and Ok are expected to
        // start the organise screen with noOfPools 4.
        View choice = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        choice.findViewById(R.id.vRadioOption2).performClick();                     // "4 Pools"
        choice.findViewById(R.id.Ok).performClick();

        Intent organise = shadowOf(profile).getNextStartedActivity();
        assertEquals(OrganiseTT4MatchesActivity.class.getName(), organise.getComponent().getClassName());
        assertEquals(4, organise.getIntExtra("noOfPools", 0));
    }
}
