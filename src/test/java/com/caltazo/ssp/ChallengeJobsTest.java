/*
 * Robolectric tests that drive the app's challenge screens against a local ApiServer started fresh
 * for each test, then check what the server's in-memory store kept. Before each test, setup seeds
 * two user records and saves the signed-in user in PreferenceStore, so every screen built later
 * acts as that user. A test builds an activity, clicks its views, answers its pickers and dialogs
 * through the helpers at the bottom (pickSport, pickFirstRow, pickPlace, pickDateAndTime,
 * shownMaterialDialog), waits for replies with repliesHandled or waitUntil, and asserts on the
 * store's tables. route calls a server handler directly to act as the other player's app. The
 * server and the ssp.api.url property must be set up before any activity is built, which the JUnit
 * Before method guarantees.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.fragments.dashboard.challenges.ChallengesFragment;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import local.api.ApiServer;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Challenge jobs through their own screens: the Challenge tab, creating a challenge,
 * viewing and accepting one, the demo challenge's create and profile screens. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJobsTest {
    /**
     * The signed-in user's id, used as both userId and contactNo in every record that names this
     * user.
     */
    private static final String ME = "+911111111111";
    /**
     * Replaced for every test by startServer and stopped by stopServer; tests read and write its
     * store directly to set up and check data.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // The base URL is read back from the started server below rather than fixed, so the tests
        // do not depend on a chosen port.
        server = ApiServer.start(0);
        // Every activity in these tests is built after this line, so the screens' requests go to
        // this test's server.
        System.setProperty("ssp.api.url", server.baseUrl());
        // The server-side record of the signed-in user, so replies that list users can include
        // this user.
        server.store.put("users", ME, json("{'userId':'" + ME + "','contactNo':'" + ME + "','name':'Asha','gender':'Female'}"));
        // u2 is the other player: the challenger in tennisChallengeFromBina and the opponent or
        // applicant in most other tests.
        server.store.put("users", "u2", json("{'userId':'u2','contactNo':'u2','name':'Bina','gender':'Female'}"));
        // A local copy of the signed-in user with the same userId and contactNo as the stored
        // record, so ids the screens send match the server's data.
        User user = new User();
        user.setUserId(ME);
        user.setContactNo(ME);
        user.setName("Asha");
        user.setEmail("asha@example.org");
        user.setGender("Female");
        user.setPassword("secret1");
        user.setAddress("Pune");
        user.setMobileVerified(true);
        // Saved under the key "user", from which the screens take the signed-in user.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", user);
    }

    @After
    public void stopServer() {
        // Some tests stop the server earlier to cut the connection; this still runs after them.
        server.stop();
    }

    /** A tennis challenge thrown by u2 at me, not yet answered. */
    private void tennisChallengeFromBina(String id) {
        // The record is waiting for this user's answer: challengeAction is requested, challengedTo
        // and invited name this user, and accepted holds only u2. That is the state in which the
        // profile screen offers Accept.
        server.store.put("challenges", id, json("{'challengeId':'" + id + "','sportsId':'S6','sportsName':'Tennis','categoryId':'D107',"
                + "'challengeType':'buddy','challengeLevel':'individual','gender':'Female','createdBy':'u2','openChallenge':false,"
                + "'challengeDate':'2026-12-20','challengeTime':'10:00','location':'Pune','challengeAction':'requested',"
                + "'challengedBy':{'challengedBy':'u2','name':'Bina','type':'buddy'},'challengedTo':{'challengedTo':'" + ME + "','name':'Asha','type':'buddy'},"
                + "'invited':['" + ME + "'],'accepted':['u2'],'oppositions':[],'medias':[],'active':true}"));
    }

    /** The dashboard's challenges tab, opened and loaded. */
    private static ChallengesFragment challengesTab(DashboardActivity dashboard) throws Exception {
        // The pager page that holds ChallengesFragment; the loop below finds that fragment among
        // the attached ones.
        dashboard.dashboardViewPager.setCurrentItem(3);
        repliesHandled();
        ChallengesFragment tab = null;
        // When more than one ChallengesFragment is attached, the last one in the manager's list is
        // kept.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) if (f instanceof ChallengesFragment) tab = (ChallengesFragment) f;
        // The lambda below needs an effectively final variable, and tab is reassigned in the loop,
        // so it is copied here.
        ChallengesFragment challenges = tab;
        // The fragment sets its adapter only after the list reply is handled, so returning earlier
        // would give a list with no rows.
        waitUntil(() -> challenges.recycleView.getAdapter() != null);
        return challenges;
    }

    @Test
    public void challengeTabListsAChallengeIReceived() throws Exception {
        tennisChallengeFromBina("CH1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ChallengesFragment challenges = challengesTab(dashboard);
        // Without a layout pass the RecyclerView has no child views, and getChildAt(0) would
        // return null.
        layOut(challenges.recycleView);

        android.view.View row = challenges.recycleView.getChildAt(0);
        assertEquals("Tennis", ((TextView) row.findViewById(R.id.sportName)).getText().toString());
        // The row reads received because challengedTo in the seeded record is the signed-in user,
        // not u2.
        assertEquals("received", ((TextView) row.findViewById(R.id.type)).getText().toString());
        row.findViewById(R.id.itemGridViewRl).performClick();
        // Tapping the row's grid item starts the profile screen; the recorded intent must carry
        // the tapped challenge's id.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChallengeProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CH1", next.getStringExtra("challengeId"));
    }

    @Test
    public void challengeTabShowsTheErrorWhenARefreshFails() throws Exception {
        tennisChallengeFromBina("CH1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ChallengesFragment challenges = challengesTab(dashboard);

        // The connection is gone when the user pulls to refresh (the swipe shows the spinner and calls the listener).
        server.stop();
        // Sets the spinner the way a swipe gesture would, then calls the refresh the listener
        // would call.
        challenges._swipeRefreshLayout.setRefreshing(true);
        challenges.refreshChallenges();
        // The fragment clears the spinner only when the failed request returns, so the test waits
        // for that before checking the error view.
        waitUntil(() -> !challenges._swipeRefreshLayout.isRefreshing());

        assertFalse(challenges._swipeRefreshLayout.isRefreshing());
        // With the server stopped, the refresh fails and the error layout is shown in place of the
        // list.
        assertEquals(View.VISIBLE, challenges._errorRl.getVisibility());
    }

    @Test
    public void teamChallengeIsCreatedFromMyTeam() throws Exception {
        // Football takes teams only: picking it checks the team type; my team (picked from my teams) challenges the
        // players picked as opponents, who answer with a team of theirs.
        server.store.put("teams", "T1", json("{'teamId':'T1','teamName':'Asha XI','sportsId':'S17','createdBy':'" + ME + "','teamMembers':['" + ME + "']}"));
        CreateChallengeActivity create = Robolectric.buildActivity(CreateChallengeActivity.class).setup().get();
        repliesHandled();
        create._selectSport.performClick();
        // The sport field shows a dialog whose list has the id rv_items; the latest shown dialog
        // is that one.
        RecyclerView sports = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        layOut(sports);
        // Finds Football's position by walking sportsList, which assumes the dialog's adapter
        // positions follow sportsList's order. If Football is missing, get throws
        // IndexOutOfBoundsException.
        int football = 0;
        while (!create.sportsList.get(football).getName().equals("Football")) football++;
        sports.findViewHolderForAdapterPosition(football).itemView.performClick();
        // Choosing Football checks the team type on its own, with no click on the team radio.
        assertTrue(create._challengeTypeTeam.isChecked());
        create._myTeam.performClick();
        // The _myTeam click started the team picker; pickFirstRow opens it, taps the first row
        // (T1) and hands the result back.
        pickFirstRow(create, BuddySelectionActivity.class);
        create._opponent.performClick();
        pickFirstRow(create, BuddySelectionActivity.class);
        // The two fields show the picked team's name and the picked opponent's name.
        assertEquals("Asha XI vs Bina", create._myTeam.getText() + " vs " + create._opponent.getText());
        pickPlace(create, create._location);
        pickDateAndTime(create, create._challengeDate, create._challengeTime);
        create.findViewById(R.id.done).performClick();
        repliesHandled();
        // After Done, the form starts its next screen with the new challenge's id, which is used
        // to look the record up in the store.
        com.google.gson.JsonObject kept = server.store.find("challenges", shadowOf(create).getNextStartedActivity().getStringExtra("challengeId"));
        // Checks four fields in one string. A team challenge is sent by T1, T1 is already in
        // accepted, and the opponent u2 is only invited until it answers.
        assertEquals("team T1 [\"T1\"] [\"u2\"]", kept.get("challengeType").getAsString() + " " + kept.getAsJsonObject("challengedBy").get("challengedBy").getAsString()
                + " " + kept.get("accepted") + " " + kept.get("invited"));
    }

    @Test
    public void demoChallengeInvitationIsAcceptedAmongTheDemoChallenges() throws Exception {
        // A golf invitation (two-player demo challenges have no Accept); the demo profile answers through the plain
        // challenges/react-on-challenge (the app declares no demo twin).
        server.store.put("users", "D-P2", json("{'userId':'D-P2','contactNo':'D-P2','name':'Player 2','gender':'Female','userType':'demo'}"));
        // Demo challenges live in their own demo-challenges table. This one waits for the
        // signed-in user, with D-P2 already in accepted.
        server.store.put("demo-challenges", "DCH1", json("{'challengeId':'DCH1','sportsName':'Golf','categoryId':'D107',"
                + "'challengeType':'buddy','gender':'Female','createdBy':'D-P2','challengeAction':'requested','challengeFrom':'demo','openChallenge':false,"
                + "'challengedBy':{'challengedBy':'D-P2','name':'Player 2','type':'buddy'},'challengedTo':{'challengedTo':'" + ME + "','name':'Asha','type':'buddy'},"
                + "'invited':['" + ME + "'],'accepted':['D-P2'],'medias':[],'active':true}"));
        DChallengeProfileActivity profile = Robolectric.buildActivity(DChallengeProfileActivity.class,
                new Intent().putExtra("challengeId", "DCH1")).setup().get();
        repliesHandled();
        // The right-hand action reads Accept only while this user is invited and has not answered.
        assertEquals("Accept", profile.rightAction.getText().toString());
        profile.rightAction.performClick();
        // Accept asks for confirmation in a MaterialDialog; its positive button sends the answer.
        shownMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();

        // The answer changed the demo record, not a record in the challenges table.
        assertEquals("accepted", server.store.find("demo-challenges", "DCH1").get("challengeAction").getAsString());
        // The accepted demo challenge's schedule is written to demo-schedules, and the plain
        // schedules table stays empty.
        assertTrue(server.store.table("schedules").isEmpty() && !server.store.table("demo-schedules").isEmpty());
    }

    @Test
    public void applicantToMyOpenChallengeIsAcceptedFromTheChallengeTab() throws Exception {
        // Creates an open challenge by this user through the server's handler, with no one
        // invited; the reply holds the new challengeId.
        String id = route("challenges/create-challenge", "{'challenge':{'sportsId':'S6','sportsName':'Tennis','categoryId':'D107',"
                + "'challengeType':'buddy','gender':'Female','createdBy':'" + ME + "','openChallenge':true,'challengeDate':'20-12-2026',"
                + "'challengeTime':'10:00','location':'Pune','challengedBy':{'challengedBy':'" + ME + "','name':'Asha','type':'buddy'},'invited':[]}}")
                .get("challengeId").getAsString();
        // As the open challenge's feed card applies for u2 (ChallengeFeedController.sendAcceptRequest).
        route("challenges/react-on-open-challenge", "{'challengeId':'" + id + "','id':'u2','action':'applied'}");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.dashboardViewPager.setCurrentItem(3);
        repliesHandled();
        ChallengesFragment tab = null;
        // Same lookup as challengesTab, kept inline here with no wait for the adapter;
        // repliesHandled above has already handled the list reply.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) if (f instanceof ChallengesFragment) tab = (ChallengesFragment) f;
        RecyclerView rows = tab.recycleView;
        layOut(rows);
        // Tapping this user's own open challenge opens a dialog that lists its applicants, not the
        // profile screen.
        rows.getChildAt(0).findViewById(R.id.itemGridViewRl).performClick();
        RecyclerView applicants = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        layOut(applicants);
        // Only u2 applied, so the applicant list has exactly one row.
        assertEquals(1, applicants.getAdapter().getItemCount());
        applicants.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing the applicant asks for confirmation; the positive button accepts u2.
        shownMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();

        // accepted keeps the creator first and then the accepted applicant.
        assertEquals("[\"" + ME + "\",\"u2\"]", server.store.find("challenges", id).get("accepted").toString());
        assertEquals("accepted", server.store.find("challenges", id).get("challengeAction").getAsString());
    }

    @Test
    public void challengeEntersMySchedulesAndTheFeedWhenItsOpponentAccepts() throws Exception {
        // Tomorrow, dd-MM-yyyy: 86400000 ms is 24 × 60 × 60 × 1000, one day ahead of now, so the
        // challenge counts as upcoming on any test day.
        String day = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        // A direct challenge from this user to u2 for tomorrow; it stays requested until u2
        // answers.
        String id = route("challenges/create-challenge", "{'challenge':{'sportsId':'S6','sportsName':'Tennis','categoryId':'D107',"
                + "'challengeType':'buddy','gender':'Female','createdBy':'" + ME + "','openChallenge':false,'challengeDate':'" + day + "',"
                + "'challengeTime':'10:00','challengedBy':{'challengedBy':'" + ME + "','name':'Asha','type':'buddy'},"
                + "'challengedTo':{'challengedTo':'u2','name':'Bina','type':'buddy'},'invited':['u2']}}").get("challengeId").getAsString();
        // Before u2 answers, the challenge is not in the upcoming schedules.
        assertEquals(0, upcomingSchedules().getAdapter().getItemCount());
        assertEquals(1, feedCards(1).getAdapter().getItemCount());        // the header only

        // u2 accepts through the same handler u2's app would call, holding the store lock like
        // every route call.
        route("challenges/react-on-challenge", "{'challengeId':'" + id + "','userId':'u2','action':'accepted'}");
        RecyclerView schedules = upcomingSchedules();
        // A fresh schedules screen is built after the accept; the wait covers the list reply
        // arriving after setup.
        waitUntil(() -> schedules.getAdapter() != null && schedules.getAdapter().getItemCount() > 0);
        layOut(schedules);
        TextView right = schedules.getChildAt(0).findViewById(R.id.nameRight);
        // Each row fills its right-hand name only after its own lookup returns, so the wait is on
        // the text, not on the row.
        waitUntil(() -> right.getText().length() > 0);
        assertEquals("Bina", right.getText().toString());
        // Two feed items are now expected: the header and the accepted challenge's card at index
        // 1.
        RecyclerView feed = feedCards(2);
        assertEquals("Bina", ((TextView) feed.getChildAt(1).findViewById(R.id.nameRight)).getText().toString());
    }

    /** The request u2's or my app sends for the job, answered by the server. */
    private com.google.gson.JsonObject route(String route, String data) {
        // Holds the store's monitor for the whole handler call, so it does not run at the same
        // time as other code that synchronizes on the same store.
        synchronized (server.store) {
            // Looks the handler up by route name and passes it the parsed request. getAsJsonObject
            // throws if the reply is not a JSON object.
            return server.router.get(route).handle(json(data)).getAsJsonObject();
        }
    }

    /**
     * Builds a new MySchedulesActivity on each call, so its list reflects the store as it is now.
     */
    private static RecyclerView upcomingSchedules() throws InterruptedException {
        MySchedulesActivity schedules = Robolectric.buildActivity(MySchedulesActivity.class).setup().get();
        repliesHandled();
        // The first fragment in the schedules activity's manager is taken to be
        // UpcomingScheduleFragment; the cast fails if it is not.
        RecyclerView list = ((com.caltazo.ssp.fragments.schedules.UpcomingScheduleFragment) schedules.getSupportFragmentManager().getFragments().get(0))._upcomingScheduleRv;
        layOut(list);
        // The layout pass binds rows, which can send more requests; this waits for their replies
        // before the list is returned.
        repliesHandled();
        return list;
    }

    /**
     * Opens a new dashboard and returns its feed list once it holds at least items entries. The
     * count includes the header, so 1 means header only.
     */
    private static RecyclerView feedCards(int items) throws InterruptedException {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        repliesHandled();
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments())
            if (f instanceof com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment) {
                RecyclerView list = ((com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment) f).recycleView;
                // laid out until the last card, whose binding fetches its challenge, shows it
                waitUntil(() -> {
                    // Waits while there is no adapter or fewer items than expected, leaving no
                    // chance to lay out a short list.
                    if (list.getAdapter() == null || list.getAdapter().getItemCount() < items) return false;
                    layOut(list);
                    View last = list.getChildAt(items - 1);
                    // With items == 1 there is no card to wait on. Otherwise the last card's
                    // right-hand name must be filled, which happens once its binding's fetch has
                    // returned.
                    return items == 1 || last != null && ((TextView) last.findViewById(R.id.nameRight)).getText().length() > 0;
                });
                return list;
            }
        // Reached only when the dashboard has no NewFeedsFragment, so the test fails here rather
        // than on a null list.
        throw new AssertionError("no feed tab");
    }

    @Test
    public void createdChallengeIsSentToTheOpponent() throws Exception {
        // As the Home tab's "create challenge" card starts it.
        CreateChallengeActivity create = Robolectric.buildActivity(CreateChallengeActivity.class).setup().get();
        repliesHandled();
        // Tennis is not a team-only sport, so the form keeps the buddy type and the opponent
        // picker returns users.
        pickSport(create._selectSport, create.sportsList, "Tennis");
        create._opponent.performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        // The opponent field starts BuddySelectionActivity; the test answers in its place with a
        // chosen user.
        assertEquals(BuddySelectionActivity.class.getName(), pick.getComponent().getClassName());
        User bina = new User();
        bina.setContactNo("u2");
        bina.setName("Bina");
        // The result holds only u2's contactNo and name, no userId, and the form must build the
        // invite from that.
        shadowOf(create).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra("selectedUsers", new java.util.ArrayList<>(java.util.Collections.singletonList(bina))));
        pickPlace(create, create._location);
        pickDateAndTime(create, create._challengeDate, create._challengeTime);
        create.findViewById(R.id.done).performClick();
        repliesHandled();

        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(ChallengeProfileActivity.class.getName(), next.getComponent().getClassName());
        com.google.gson.JsonObject kept = server.store.find("challenges", next.getStringExtra("challengeId"));
        assertEquals("Tennis", kept.get("sportsName").getAsString());
        assertEquals("requested", kept.get("challengeAction").getAsString());
        assertEquals("[\"u2\"]", kept.get("invited").toString());
        // The form stores the date pickDateAndTime sets as dd-MM-yyyy, with the zero-based month
        // 11 turned into 12.
        assertEquals("20-12-2026", kept.get("challengeDate").getAsString());
        assertEquals("10:00", kept.get("challengeTime").getAsString());
        // A coarse check: some stored notification mentions u2, meaning the opponent was told.
        assertTrue(server.store.table("notifications").toString().contains("u2"));
    }

    @Test
    public void acceptingAChallengeIsStoredByTheServer() throws Exception {
        tennisChallengeFromBina("CH1");
        ChallengeProfileActivity profile = Robolectric.buildActivity(ChallengeProfileActivity.class,
                new Intent().putExtra("challengeId", "CH1")).setup().get();
        repliesHandled();
        // The profile offers Accept because this user is invited and has not yet answered.
        assertEquals("Accept", profile.rightAction.getText().toString());
        profile.rightAction.performClick();
        shownMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();

        // After confirming, this user's id appears in accepted alongside u2.
        assertTrue(server.store.find("challenges", "CH1").get("accepted").toString().contains(ME));
        assertEquals("accepted", server.store.find("challenges", "CH1").get("challengeAction").getAsString());
    }

    /** My accepted tennis challenge against u2, its gallery still empty, open on its profile screen. */
    private ChallengeProfileActivity myChallengeWithAnEmptyGallery() throws Exception {
        // An accepted challenge created by this user against u2, with medias empty so the gallery
        // starts with its empty label.
        server.store.put("challenges", "CH2", json("{'challengeId':'CH2','sportsId':'S6','sportsName':'Tennis','categoryId':'D107',"
                + "'challengeType':'buddy','challengeLevel':'individual','gender':'Female','createdBy':'" + ME + "','openChallenge':false,"
                + "'challengeDate':'2026-12-20','challengeTime':'10:00','location':'Pune','challengeAction':'accepted',"
                + "'challengedBy':{'challengedBy':'" + ME + "','name':'Asha','type':'buddy'},'challengedTo':{'challengedTo':'u2','name':'Bina','type':'buddy'},"
                + "'invited':[],'accepted':['" + ME + "','u2'],'oppositions':[],'medias':[],'active':true}"));
        ChallengeProfileActivity profile = Robolectric.buildActivity(ChallengeProfileActivity.class,
                new Intent().putExtra("challengeId", "CH2")).setup().get();
        // Waits for the profile's challenge reply before the screen is handed to the test.
        repliesHandled();
        return profile;
    }

    /** Upload media, then Image on the sheet, then the picked picture. */
    private static void uploadAPicture(ChallengeProfileActivity profile) throws Exception {
        // The picture file is put in the app's own files directory.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_1.png");
        // Creating and closing the stream leaves an empty file, so the upload has a real file to
        // read.
        new java.io.FileOutputStream(picture).close();
        // The upload area opens a sheet of media types; its Image entry starts a picker activity.
        profile.uploadMediaRl.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Image).performClick();
        // The picker's result is a Uri string under resultUri pointing at the empty file created
        // above.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("resultUri", android.net.Uri.fromFile(picture).toString()));
    }

    @Test
    public void theFirstPictureUploadedShowsInTheGallery() throws Exception {
        ChallengeProfileActivity profile = myChallengeWithAnEmptyGallery();
        // With medias empty the profile shows the empty-gallery label.
        assertEquals(View.VISIBLE, profile.noGalleryLabel.getVisibility());
        uploadAPicture(profile);
        waitUntil(() -> server.store.find("challenges", "CH2").getAsJsonArray("medias").size() == 1);   // the upload runs outside the API client

        // After one stored media, the gallery list is shown, the empty label is hidden, and the
        // list holds one item.
        assertEquals(View.VISIBLE, profile.galleryRecycleView.getVisibility());
        assertEquals(View.GONE, profile.noGalleryLabel.getVisibility());
        assertEquals(1, profile.galleryRecycleView.getAdapter().getItemCount());
    }

    @Test
    public void aFailedUploadLeavesTheProfileUsable() throws Exception {
        ChallengeProfileActivity profile = myChallengeWithAnEmptyGallery();
        server.stop();                                                // the connection is gone when the picture is sent
        uploadAPicture(profile);
        // The progress dialog must be dismissed on failure as well as on success; the test waits
        // for that.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());   // the upload runs outside the API client
        assertFalse(ShadowDialog.getLatestDialog().isShowing());      // no "Uploading media..." left up
    }

    @Test
    public void demoChallengeProfileOpensItsScorer() throws Exception {
        // The demo opponent of this user's accepted demo challenge.
        server.store.put("users", "D-P2", json("{'userId':'D-P2','contactNo':'D-P2','name':'Player 2','userType':'demo'}"));
        server.store.put("demo-challenges", "DCH1", json("{'challengeId':'DCH1','sportsId':'S6','sportsName':'Tennis','categoryId':'D107',"
                + "'challengeType':'buddy','createdBy':'" + ME + "','challengeAction':'accepted','challengeFrom':'demo',"
                + "'challengedBy':{'challengedBy':'" + ME + "','name':'Asha','type':'buddy'},'challengedTo':{'challengedTo':'D-P2','name':'Player 2','type':'buddy'},"
                + "'invited':[],'accepted':['" + ME + "','D-P2'],'medias':[],'active':true}"));
        DChallengeProfileActivity profile = Robolectric.buildActivity(DChallengeProfileActivity.class,
                new Intent().putExtra("challengeId", "DCH1")).setup().get();
        repliesHandled();
        // An accepted demo challenge offers Update Score on the left-hand action.
        assertEquals("Update Score", profile.leftAction.getText().toString());
        // The click fetches data before choosing the scorer, so replies are handled before the
        // started intent is checked.
        profile.leftAction.performClick();
        repliesHandled();

        Intent next = shadowOf(profile).getNextStartedActivity();
        // A tennis challenge in category D107 opens the D107 tennis demo scorer.
        assertEquals(DUpdateD107TennisScoreActivity.class.getName(), next.getComponent().getClassName());
        // The scorer gets the whole Challenge object as a serializable extra, not only its id.
        assertEquals("DCH1", ((Challenge) next.getSerializableExtra("challenge")).getChallengeId());
    }

    @Test
    public void demoChallengeDeletesTheLongPressedPicture() throws Exception {
        // A demo challenge with two pictures, ordered by timestamp 1 and 2, so the gallery's
        // second child is second.jpg.
        server.store.put("users", "D-P2", json("{'userId':'D-P2','contactNo':'D-P2','name':'Player 2','userType':'demo'}"));
        server.store.put("demo-challenges", "DCH1", json("{'challengeId':'DCH1','sportsId':'S6','sportsName':'Tennis','categoryId':'D107',"
                + "'challengeType':'buddy','createdBy':'" + ME + "','challengeAction':'accepted','challengeFrom':'demo',"
                + "'challengedBy':{'challengedBy':'" + ME + "','name':'Asha','type':'buddy'},'challengedTo':{'challengedTo':'D-P2','name':'Player 2','type':'buddy'},"
                + "'invited':[],'accepted':['" + ME + "','D-P2'],'active':true,'medias':[{'mediaType':'image','url':'http://localhost/first.jpg','timestamp':1},"
                + "{'mediaType':'image','url':'http://localhost/second.jpg','timestamp':2}]}"));
        DChallengeProfileActivity profile = Robolectric.buildActivity(DChallengeProfileActivity.class,
                new Intent().putExtra("challengeId", "DCH1")).setup().get();
        repliesHandled();
        // Lays out the gallery so both picture rows exist as child views.
        layOut(profile.galleryRecycleView);
        profile.galleryRecycleView.getChildAt(1).findViewById(R.id.imageView).performLongClick();     // the second picture
        MaterialDialog options = shownMaterialDialog();
        // The long press opens a list dialog of options; it is laid out so its first row can be
        // clicked.
        layOut(options.getRecyclerView());
        // The first option; the assertion below shows it removes the pressed picture.
        options.getRecyclerView().getChildAt(0).performClick();
        // The removal asks for confirmation; the positive button sends it.
        shownMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();

        String medias = server.store.find("demo-challenges", "DCH1").get("medias").toString();
        // The stored list is also the failure message, so a failed check shows what remained.
        assertTrue(medias, medias.contains("first.jpg") && !medias.contains("second.jpg"));
    }

    @Test
    public void pageTeamPickerKeepsItsListOnDoneAndReturnsTheTappedTeam() throws Exception {
        // A page challenge between teams (CreateChallengeActivity's extras): Done, shown for the opponent side, leaves
        // the team list open; the tap on a team's row returns that team.
        server.store.put("teams", "T1", json("{'teamId':'T1','teamName':'Asha XI','pageId':'P1','sportsId':'S17','gender':'Female'}"));
        // Extras as CreateChallengeActivity would pass them for a page challenge: team type, not
        // limited to the user's own teams, page P1, the sport and the gender.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), FollowerSelectionForChallenge.class).putExtra("type", "team")
                .putExtra("onlyMyTeam", false).putExtra("pageId", "P1").putExtra("sportsId", "S17").putExtra("gender", "Female");
        FollowerSelectionForChallenge picker = Robolectric.buildActivity(FollowerSelectionForChallenge.class, pick).setup().get();
        repliesHandled();
        // Done must not finish the picker here; the list stays open for a team to be tapped.
        picker.done.performClick();
        assertFalse(picker.isFinishing());
        layOut(picker.recycleView);
        // Tapping the first team's root row sets the result and hands the team back.
        picker.recycleView.getChildAt(0).findViewById(R.id.rootRl).performClick();
        // The chosen team comes back as a serializable extra under myTeam.
        assertEquals("Asha XI", ((com.caltazo.ssp.models.teams.Team) shadowOf(picker).getResultIntent().getSerializableExtra("myTeam")).getTeamName());
    }

    @Test
    public void demoChallengeIsCreatedAndOpened() throws Exception {
        DCreateChallengeActivity create = Robolectric.buildActivity(DCreateChallengeActivity.class).setup().get();
        repliesHandled();
        pickSport(create._selectSport, create.sportsList, "Tennis");
        // The form keeps the chosen sport in selectedSport once the dialog row is tapped.
        assertEquals("Tennis", create.selectedSport.getName());
        // My side through the form's own player picker (DBuddySelectionActivity returns the demo players it made).
        create._myTeam.performClick();
        // The own-side picker is started only after a reply, so replies are handled before the
        // started intent is read.
        repliesHandled();
        Intent mine = shadowOf(create).getNextStartedActivity();
        // demoPlayer also stores DP1 on the server, so the created challenge can refer to a user
        // the server knows.
        shadowOf(create).receiveResult(mine, android.app.Activity.RESULT_OK, picked(demoPlayer("DP1", "Arun")));
        create._opponent.performClick();
        Intent theirs = shadowOf(create).getNextStartedActivity();
        // The opponent side gets DP2 the same way.
        shadowOf(create).receiveResult(theirs, android.app.Activity.RESULT_OK, picked(demoPlayer("DP2", "Bala")));
        pickPlace(create, create._location);
        pickDateAndTime(create, create._challengeDate, create._challengeTime);
        create.findViewById(R.id.done).performClick();
        repliesHandled();

        Intent next = shadowOf(create).getNextStartedActivity();
        // A demo challenge opens the demo profile screen, not ChallengeProfileActivity.
        assertEquals(DChallengeProfileActivity.class.getName(), next.getComponent().getClassName());
        com.google.gson.JsonObject kept = server.store.find("demo-challenges", next.getStringExtra("challengeId"));
        assertEquals("Tennis", kept.get("sportsName").getAsString());
        // Both picked demo players are in accepted, since a demo challenge needs no answer from
        // either side.
        assertTrue(kept.get("accepted").toString().contains("DP1") && kept.get("accepted").toString().contains("DP2"));
        // Date and time stored separately as the form formats them.
        assertEquals("20-12-2026 10:00", kept.get("challengeDate").getAsString() + " " + kept.get("challengeTime").getAsString());
    }

    @Test
    public void demoChallengeGoesToTheOpponentPickedLast() throws Exception {
        DCreateChallengeActivity create = Robolectric.buildActivity(DCreateChallengeActivity.class).setup().get();
        repliesHandled();
        pickSport(create._selectSport, create.sportsList, "Tennis");
        create._myTeam.performClick();
        repliesHandled();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), android.app.Activity.RESULT_OK, picked(demoPlayer("DP1", "Arun")));
        // The user picks Bala as the opponent, then opens the picker again and picks Chitra instead.
        for (User opponent : new User[]{demoPlayer("DP2", "Bala"), demoPlayer("DP3", "Chitra")}) {
            create._opponent.performClick();
            shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), android.app.Activity.RESULT_OK, picked(opponent));
        }
        // No place is picked in this test; the form is submitted with a sport, two sides and a
        // date and time.
        pickDateAndTime(create, create._challengeDate, create._challengeTime);
        create.findViewById(R.id.done).performClick();
        repliesHandled();

        com.google.gson.JsonObject kept = server.store.find("demo-challenges", shadowOf(create).getNextStartedActivity().getStringExtra("challengeId"));
        // accepted holds the own side and the last opponent, and DP2 is dropped.
        assertEquals("[\"DP1\",\"DP3\"]", kept.get("accepted").toString());
        assertEquals("DP3", kept.getAsJsonObject("challengedTo").get("challengedTo").getAsString());
    }

    @Test
    public void demoTeamChallengeIsCreatedBetweenMyDemoTeams() throws Exception {
        // Two demo teams of mine (DCreateNewTeam makes them created by me) for cricket, Softball (female only) and tennis.
        String[] sports = {"S1 Male", "S4 Female", "S6 Mix"};
        // Two teams per sport: i / 2 selects the sport, so i = 3 gives sports[1], sport id S4 with
        // gender Female, stored as DT3. Every team is created by this user.
        for (int i = 0; i < 6; i++) server.store.put("demo-teams", "DT" + i, json("{'teamId':'DT" + i + "','teamName':'Team " + i + "','sportsId':'"
                + sports[i / 2].split(" ")[0] + "','gender':'" + sports[i / 2].split(" ")[1] + "','createdBy':'" + ME + "','teamMembers':['" + ME + "']}"));
        StringBuilder kept = new StringBuilder();
        // Each sport gets a new form, and each result line is added to kept so that one assertion
        // checks all three.
        for (String sport : new String[]{"Cricket", "Softball", "Tennis"}) {
            DCreateChallengeActivity create = Robolectric.buildActivity(DCreateChallengeActivity.class).setup().get();
            repliesHandled();
            pickSport(create._selectSport, create.sportsList, sport);
            create._challengeTypeTeam.performClick();   // already checked for the team-only sports; tennis is played both ways
            create._myTeam.performClick();
            // The own side takes the first team the picker lists for the chosen sport.
            pickFirstRow(create, DBuddySelectionActivity.class);
            create._opponent.performClick();
            // The opponent picker's first row is expected to be the sport's other team, as the
            // assertion below spells out.
            pickFirstRow(create, DBuddySelectionActivity.class);
            pickDateAndTime(create, create._challengeDate, create._challengeTime);
            create.findViewById(R.id.done).performClick();
            repliesHandled();
            // The form's next screen carries the demo challenge's id, read the same way as in the
            // other demo tests.
            com.google.gson.JsonObject c = server.store.find("demo-challenges", shadowOf(create).getNextStartedActivity().getStringExtra("challengeId"));
            kept.append(sport).append(' ').append(c.get("challengeType").getAsString()).append(' ').append(c.get("gender").getAsString())
                    .append(' ').append(c.get("accepted")).append(' ').append(create._myTeam.getText()).append(" vs ").append(create._opponent.getText()).append('\n');
        }
        // Each challenge is a team challenge with the teams' gender, both teams in accepted and
        // their names in the two fields.
        assertEquals("Cricket team Male [\"DT0\",\"DT1\"] Team 0 vs Team 1\nSoftball team Female [\"DT2\",\"DT3\"] Team 2 vs Team 3\n"
                + "Tennis team Mix [\"DT4\",\"DT5\"] Team 4 vs Team 5\n", kept.toString());
    }

    @Test
    public void decidedChallengeShowsItsWinnerWhoseAccountIsGone() throws Exception {
        tennisChallengeFromBina("CH1");
        // The stored record is changed in place, so the profile reads the winner id u2.
        server.store.find("challenges", "CH1").addProperty("challengeWinnerId", "u2");
        server.store.table("users").remove("u2");                     // so the reply's users leave her out
        for (String type : new String[] {"buddy", "team"}) {                 // nor is there a team u2
            // The same record is opened as a buddy challenge and then as a team challenge, so both
            // ways of finding the winner run.
            server.store.find("challenges", "CH1").addProperty("challengeType", type);
            ChallengeProfileActivity profile = Robolectric.buildActivity(ChallengeProfileActivity.class,
                    new Intent().putExtra("challengeId", "CH1")).setup().get();
            repliesHandled();
            // The winner area must show even though neither a user nor a team u2 exists; the type
            // is the failure message.
            assertEquals(type, View.VISIBLE, profile.winnerRl.getVisibility());
        }
    }

    @Test
    public void demoChallengeAgainstAnUnknownPlayerIsCreatedWithMeOnMySide() throws Exception {
        DCreateChallengeActivity create = Robolectric.buildActivity(DCreateChallengeActivity.class).setup().get();
        repliesHandled();
        // Tennis allows the buddy-unknown type, which the next click selects.
        pickSport(create._selectSport, create.sportsList, "Tennis");
        create._challengeTypeBuddyUnknown.performClick();            // hides the own-side row
        create._opponent.performClick();
        pickFirstRow(create, DBuddySelectionActivity.class);          // Bina
        pickDateAndTime(create, create._challengeDate, create._challengeTime);
        create.findViewById(R.id.done).performClick();
        repliesHandled();
        Intent next = shadowOf(create).getNextStartedActivity();
        // Fails here with a clear message if Done started nothing, instead of throwing on a null
        // intent below.
        assertTrue(next != null);
        com.google.gson.JsonObject kept = server.store.find("demo-challenges", next.getStringExtra("challengeId"));
        // With an unknown opponent the type is unknown, and accepted is this user followed by the
        // picked player.
        assertEquals("unknown [\"" + ME + "\",\"u2\"]", kept.get("challengeType").getAsString() + " " + kept.get("accepted"));
    }

    /** The sport field opens the sports dialog; the user taps the sport of that name in it. */
    private static void pickSport(View selectSport, java.util.List<Sports> sportsList, String name) {
        selectSport.performClick();
        RecyclerView sports = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        // Rows exist as view holders only after layout; without it
        // findViewHolderForAdapterPosition returns null.
        layOut(sports);
        int at = 0;
        while (!sportsList.get(at).getName().equals(name)) at++;
        sports.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    /** The picker the form started opens with the form's extras; the user taps its first row and its result goes back to the form. */
    private static void pickFirstRow(android.app.Activity form, Class<? extends android.app.Activity> pickerClass) throws Exception {
        Intent pick = shadowOf(form).getNextStartedActivity();
        // Fails fast when the form started a different screen than expected.
        assertEquals(pickerClass.getName(), pick.getComponent().getClassName());
        android.app.Activity picker = Robolectric.buildActivity(pickerClass, pick).setup().get();
        // The picker loads its rows from the server; they must arrive before layout.
        repliesHandled();
        RecyclerView rows = picker.findViewById(R.id.recycleView);
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.rootRl).performClick();
        // Whatever result code and intent the picker set on the tap are handed to the form as its
        // activity result.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs the main-looper work the result posted, so the form's fields are updated before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores the player as a demo user on the server and returns a local User carrying only id,
     * contactNo and name, as a picker's result would.
     */
    private User demoPlayer(String id, String name) {
        server.store.put("users", id, json("{'userId':'" + id + "','contactNo':'" + id + "','name':'" + name + "','userType':'demo'}"));
        User u = new User();
        u.setUserId(id);
        u.setContactNo(id);
        u.setName(name);
        return u;
    }

    /**
     * Wraps one user as a picker's result under selectedUsers, the key both buddy pickers return.
     */
    private static Intent picked(User user) {
        return new Intent().putExtra("selectedUsers", new java.util.ArrayList<>(java.util.Collections.singletonList(user)));
    }

    /** The venue field opens the place search (the Places stand-in); the user picks a place there. */
    private static void pickPlace(androidx.fragment.app.FragmentActivity form, TextView location) {
        // The venue field starts the place search for a result, which is read next.
        location.performClick();
        // getNextStartedActivityForResult is used because the field starts the search with
        // startActivityForResult.
        Intent search = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AutocompleteActivity.class.getName(), search.getComponent().getClassName());
        // The picked place's id, name, address and coordinates, under the Autocomplete extra keys
        // the form reads.
        shadowOf(form).receiveResult(search, android.app.Activity.RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_ID, "P1")
                .putExtra(Autocomplete.EXTRA_NAME, "Deccan Gymkhana").putExtra(Autocomplete.EXTRA_ADDRESS, "Deccan Gymkhana, Pune")
                .putExtra(Autocomplete.EXTRA_LAT, 18.51).putExtra(Autocomplete.EXTRA_LNG, 73.84));
        // Lets the form's posted work run before its text is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The form shows the venue; Robolectric has no geocoder service, so its city/state/country lookup fails (IOException, caught).
        assertEquals("Deccan Gymkhana, Pune", location.getText().toString());
    }

    /** The date and time fields open the library's pickers: the user taps 20 Dec 2026, sets the clock to 10:00, and presses OK on each. */
    private static void pickDateAndTime(androidx.fragment.app.FragmentActivity form, android.view.View date, android.view.View time) {
        // The date field shows the library's DatePickerDialog as a fragment; idling lets the
        // transaction commit so the tag lookup finds it.
        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog day = (DatePickerDialog) form.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        // The month argument is zero-based, so 11 is stored as month 12 in the form's dd-MM-yyyy
        // text.
        day.onDayOfMonthSelected(2026, 11, 20);
        // Pressing OK sends the chosen day to the form's listener; idling afterwards runs what the
        // form posts.
        day.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        time.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found by the tag the form used when it showed the picker; a different tag would return
        // null here.
        TimePickerDialog clock = (TimePickerDialog) form.getSupportFragmentManager().findFragmentByTag("TimePickerDialog");
        ((RadialPickerLayout) clock.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)).setTime(new Timepoint(10, 0));
        // OK sends the clock's time to the form, stored as 10:00.
        clock.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last showing MaterialDialog in Robolectric's shown list, or null when none is
     * showing.
     */
    private static MaterialDialog shownMaterialDialog() {
        MaterialDialog found = null;
        // Dismissed dialogs stay in the shown list, so isShowing filters them out, and the newest
        // showing one is kept.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MaterialDialog && d.isShowing()) found = (MaterialDialog) d;
        return found;
    }
}
