/*
 * Drives the team screens of the app under Robolectric against an ApiServer started anew before
 * each test and stopped after it, then checks both what the screens show and what the server's
 * store holds. Each test seeds the store with users, teams, demo teams or relations through the
 * user and team helpers, builds the activity with the intent extras its real caller would send,
 * taps views and dialog buttons, and calls repliesHandled after each step that sends a request and
 * before it reads results. Setup writes ME into PreferenceStore as the signed-in user, so every
 * screen acts as asha rao, while BUDDY exists only as a stored user on the server.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.fragments.teams.DTeamInfoFragment;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import local.api.ApiServer;
import local.api.Store;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static com.caltazo.ssp.JobSteps.tab;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team jobs through their own screens against the API replacement: my teams, creating a
 * team with members, applying to a team, editing a team and a demo team.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    /**
     * The numbers serve as both userId and contactNo in the stored user records, and ME is the
     * user every screen acts as.
     */
    private static final String ME = "+919800000001";
    private static final String BUDDY = "+919800000002";

    /**
     * Assigned in startServer and stopped in stopServer, so every test gets its own server and
     * store.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // ssp.api.url is set to this server's base URL before any screen is built in a test.
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        // Called once here, and again in ownerChangesTheOwnerAndDeactivatesFromTheOverflow before
        // the same overflow button is tapped a second time.
        JobSteps.clicksEnabled();
        // The JSON stored as the server's record for ME is also turned into a User with Gson and
        // saved under the key user, so the app's signed-in user and the server's record for ME
        // carry the same fields.
        User me = new Gson().fromJson(user(ME, "asha rao"), User.class);
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", me);
        // BUDDY gets only a server record; the returned object is not needed here.
        user(BUDDY, "ravi kumar");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Combines Store.newUser() with the given fields through Store.merge, with the number as both
     * userId and contactNo, and stores the result in the users table under the number; it returns
     * what store.put returns.
     */
    private JsonObject user(String no, String name) {
        JsonObject u = Store.merge(Store.newUser(), json("{'userId':'" + no + "','contactNo':'" + no + "','name':'" + name
                + "','gender':'Male','address':'Pune, India','city':'Pune','state':'Maharashtra','country':'India','profileSet':true}"));
        return server.store.put("users", no, u);
    }

    /**
     * Stores an active, eligible user team under id with owner as both createdBy and captain, and
     * empty applied and teamMembers arrays before the members are added; the owner is a member
     * only if it is also passed in members, as T1 in ownerJoinsThePlayersOfHisTeam shows by
     * leaving it out.
     */
    private JsonObject team(String id, String owner, String... members) {
        JsonObject t = json("{'teamId':'" + id + "','teamName':'pune tigers','sportsId':'S1','sportsName':'Cricket','gender':'Male',"
                + "'city':'Pune','createdBy':'" + owner + "','captain':'" + owner + "','createdOn':1,'modifiedOn':1,'active':true,"
                + "'eligible':true,'teamFrom':'user','ownerPlayingOption':1,'teamMembers':[],'applied':[]}");
        // Members go in in argument order, which is the order the teamMembers assertions expect,
        // for example ME then Mina once Ravi is gone.
        for (String m : members) t.getAsJsonArray("teamMembers").add(m);
        return server.store.put("teams", id, t);
    }

    /** The players tab removes Ravi, the captain, and names Mina in his place. */
    private static void removeRaviNamingMina(RecyclerView players) throws InterruptedException {
        layOut(players);
        // Row 1 is Ravi because the members were given as ME, BUDDY, Mina; the first positive
        // button confirms removing him, and row 1 of the list dialog that follows is the one named
        // captain.
        players.getChildAt(1).findViewById(R.id.removePlayer).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_items), 1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Called once after both dialogs are confirmed, before callers read the store.
        repliesHandled();
    }

    /**
     * Lays the list out first, since a RecyclerView has no child views to return from getChildAt
     * until layout has run.
     */
    private static void clickRow(RecyclerView list, int row) {
        layOut(list);
        list.getChildAt(row).performClick();
    }

    @Test
    public void myTeamsAreListedAndOpen() throws Exception {
        // Only T1 lists ME as a member, so the list opened for buddyId ME is expected to hold one
        // card; T2 has BUDDY alone.
        team("T1", ME, ME, BUDDY);
        team("T2", BUDDY, BUDDY);
        // As MyProfileActivity's "view all teams" starts it.
        AllTeamsActivity activity = Robolectric.buildActivity(AllTeamsActivity.class, new Intent().putExtra("buddyId", ME)).setup().get();
        repliesHandled();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        layOut(activity.recyclerView);
        // The stored name is pune tigers; the card is expected to show each word capitalised.
        assertEquals("Pune Tigers", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.teamName)).getText().toString());

        // Robolectric records the started intent instead of launching the activity, so
        // getNextStartedActivity reads back the target class and its teamId extra.
        activity.recyclerView.getChildAt(0).findViewById(R.id.itemGridViewRl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("teamId"));
    }

    @Test
    public void demoTeamCreatorAssignsTheCaptain() throws Exception {
        // The demo team has no captain field and BUDDY as its only member.
        server.store.put("demo-teams", "DT1", json("{'teamId':'DT1','teamName':'demo tigers','sportsId':'S1','sportsName':'Cricket','gender':'Male',"
                + "'location':'Pune','createdBy':'" + ME + "','createdOn':1,'active':true,'teamMembers':['" + BUDDY + "'],'applied':[]}"));
        DTeamProfileActivity activity = Robolectric.buildActivity(DTeamProfileActivity.class, new Intent().putExtra("teamId", "DT1")).setup().get();
        repliesHandled();
        DTeamInfoFragment info = tab(activity, DTeamInfoFragment.class);
        // The assign button is expected to be visible to the creator ME.
        assertEquals(android.view.View.VISIBLE, info.assign.getVisibility());
        info.assign.performClick();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_items), 1);               // Ravi
        repliesHandled();
        // The pick is expected to be saved as the captain of DT1 in the demo-teams table.
        assertEquals(BUDDY, server.store.find("demo-teams", "DT1").get("captain").getAsString());
    }

    @Test
    public void ownerRemovesTheCaptainAndNamesANewOne() throws Exception {
        // BUDDY is made captain instead of the owner, so removing him requires a new captain to be
        // named.
        team("T1", ME, ME, BUDDY, "+919800000003").addProperty("captain", BUDDY);
        // Gives the third member a user record like the other two.
        user("+919800000003", "mina das");
        TeamProfileActivity activity = Robolectric.buildActivity(TeamProfileActivity.class, new Intent().putExtra("teamId", "T1")).setup().get();
        repliesHandled();
        // Page 1 of the view pager is the players tab; repliesHandled runs again before tab looks
        // up its fragment.
        activity._viewPager.setCurrentItem(1);
        repliesHandled();
        com.caltazo.ssp.fragments.teams.TeamPlayerFragment players = tab(activity, com.caltazo.ssp.fragments.teams.TeamPlayerFragment.class);
        removeRaviNamingMina(players.recyclerView);
        JsonObject team = server.store.find("teams", "T1");
        assertEquals("+919800000003", team.get("captain").getAsString());
        // teamMembers is expected to keep its order without Ravi: ME, then Mina.
        assertEquals("[\"" + ME + "\",\"+919800000003\"]", team.get("teamMembers").toString());
        // searchCount is expected to show the remaining count, three members less one.
        assertEquals("2", players.searchCount.getText().toString());
        layOut(players.recyclerView);
        // After the removal the new captain sits in row 1, right after ME, and carries the Captain
        // label.
        assertEquals("Captain", ((TextView) players.recyclerView.getChildAt(1).findViewById(R.id.label)).getText().toString());   // Mina
    }

    @Test
    public void demoTeamOwnerRemovesTheCaptainAndTheNewOneShowsAsCaptain() throws Exception {
        // team writes the record into teams; it is put into demo-teams as well and its teams entry
        // removed below, so DT1 exists only as a demo team, with BUDDY as captain.
        server.store.put("demo-teams", "DT1", team("DT1", ME, ME, BUDDY, "+919800000003")).addProperty("captain", BUDDY);
        server.store.table("teams").remove("DT1");
        user("+919800000003", "mina das");
        DTeamProfileActivity activity = Robolectric.buildActivity(DTeamProfileActivity.class, new Intent().putExtra("teamId", "DT1")).setup().get();
        repliesHandled();
        activity.viewPager.setCurrentItem(1);
        repliesHandled();
        com.caltazo.ssp.fragments.teams.DTeamPlayerFragment players = tab(activity, com.caltazo.ssp.fragments.teams.DTeamPlayerFragment.class);
        removeRaviNamingMina(players.recyclerView);
        assertEquals("+919800000003", server.store.find("demo-teams", "DT1").get("captain").getAsString());
        layOut(players.recyclerView);
        // Name and label are joined with a space; the name is expected title-cased from the stored
        // mina das.
        assertEquals("Mina Das Captain", ((TextView) players.recyclerView.getChildAt(1).findViewById(R.id.name)).getText() + " "
                + ((TextView) players.recyclerView.getChildAt(1).findViewById(R.id.label)).getText());
    }

    @Test
    public void memberLeavesADemoTeam() throws Exception {
        // The demo team's info tab leaves through the plain teams/exit-team (the app declares no demo twin).
        server.store.put("demo-teams", "DT1", team("DT1", BUDDY, BUDDY, ME));
        server.store.table("teams").remove("DT1");
        // deviceId is written directly into the preferences, apart from the user saved in setup.
        PreferenceStore.getEditor().putString("deviceId", ME).commit();   // the info tab's current user
        DTeamProfileActivity profile = Robolectric.buildActivity(DTeamProfileActivity.class, new Intent().putExtra("teamId", "DT1")).setup().get();
        repliesHandled();
        DTeamInfoFragment info = tab(profile, DTeamInfoFragment.class);
        info.exitTeam.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        // Only the owner BUDDY is expected to remain in teamMembers once ME has left.
        assertEquals("[\"" + BUDDY + "\"]", server.store.find("demo-teams", "DT1").get("teamMembers").toString());
    }

    @Test
    public void ownerChangesTheOwnerAndDeactivatesFromTheOverflow() throws Exception {
        team("T1", ME, ME, BUDDY);
        // The relations record lists BUDDY as ME's only buddy.
        server.store.put("relations", ME, json("{'contactNo':'" + ME + "','buddies':['" + BUDDY + "'],'requests':[],'sent':[],'followers':[],'followings':[]}"));
        // As a team card starts it.
        TeamProfileActivity activity = Robolectric.buildActivity(TeamProfileActivity.class, new Intent().putExtra("teamId", "T1")).setup().get();
        repliesHandled();
        // The options dialog only has row views for getChildAt once layOut has run.
        activity._moreOption.performClick();
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        layOut(options.getRecyclerView());
        // Option 0 leads to a list of users after the positive button; its row 0 is picked and
        // confirmed, and the assertion below expects that row to be BUDDY.
        options.getRecyclerView().getChildAt(0).performClick();
        options.getActionButton(DialogAction.POSITIVE).performClick();
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        clickRow(users, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        // No ownership request is seeded, so the first value read is the one this flow created.
        JsonObject request = server.store.table("ownershipRequests").values().iterator().next();
        assertEquals(BUDDY, request.get("ownerId").getAsString());

        // Called again before the overflow button is tapped a second time in the same test.
        JobSteps.clicksEnabled();
        activity._moreOption.performClick();
        options = (MaterialDialog) ShadowDialog.getLatestDialog();
        layOut(options.getRecyclerView());
        // Option 2 is confirmed by the options dialog's positive button and then by one more
        // confirmation dialog.
        options.getRecyclerView().getChildAt(2).performClick();
        options.getActionButton(DialogAction.POSITIVE).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        repliesHandled();
        // The team is expected to be stored inactive and the profile to be finishing.
        assertEquals(false, server.store.find("teams", "T1").get("active").getAsBoolean());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myProfileShowsTheTeamsIOwnAndPlayIn() throws Exception {
        // T1 is owned by ME and T2 is owned by BUDDY with ME as a member, so rows 0 and 1 are
        // expected to read Owner and Member.
        team("T1", ME, ME);
        team("T2", BUDDY, BUDDY, ME);
        // Built with no intent extras, so it shows the signed-in user's own profile.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        repliesHandled();
        RecyclerView teams = profile.findViewById(R.id.teamRecycleView);
        layOut(teams);
        assertEquals("Owner", ((TextView) teams.getChildAt(0).findViewById(R.id.ownerMember)).getText().toString());
        assertEquals("Member", ((TextView) teams.getChildAt(1).findViewById(R.id.ownerMember)).getText().toString());
    }

    @Test
    public void newTeamIsCreatedWithItsMembers() throws Exception {
        // With BUDDY as ME's only buddy, the members screen is expected to offer a single row.
        JsonObject mine = json("{'contactNo':'" + ME + "','buddies':['" + BUDDY + "'],'requests':[],'sent':[],'followers':[],'followings':[]}");
        server.store.put("relations", ME, mine);
        CreateNewTeam create = Robolectric.buildActivity(CreateNewTeam.class).setup().get();
        repliesHandled();
        // Row 0 of the sports dialog is picked; the assertions at the end expect that first sport
        // to be Baseball.
        create._selectSport.performClick();
        RecyclerView sports = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        clickRow(sports, 0);
        repliesHandled();
        // Typed in title case; the stored teamName is expected in lower case.
        create._teamName.setText("Pune Tigers");
        create._next.performClick();
        repliesHandled();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // The intent create started after the confirmation dialog builds AddBuddiesToTeam with
        // whatever extras create put on it.
        Intent members = shadowOf(create).getNextStartedActivity();
        AddBuddiesToTeam add = Robolectric.buildActivity(AddBuddiesToTeam.class, members).setup().get();
        repliesHandled();
        layOut(add._sportsRecycleView);
        // Row 0 is BUDDY, the only buddy offered, and save then stores the team.
        add._sportsRecycleView.getChildAt(0).findViewById(R.id.sportViewRl).performClick();
        add.save.performClick();
        repliesHandled();

        // No team is seeded in this test, so the first value in teams is the new one.
        JsonObject team = server.store.table("teams").values().iterator().next();
        assertEquals("pune tigers", team.get("teamName").getAsString());
        assertEquals("Baseball", team.get("sportsName").getAsString());
        // Only the picked buddy is expected in teamMembers, not the creator.
        assertEquals("[\"" + BUDDY + "\"]", team.get("teamMembers").toString());
        assertEquals(TeamProfileActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerAppliesToJoinATeam() throws Exception {
        // T2 belongs to BUDDY and carries pageId PG1; ME is not among its members.
        team("T2", BUDDY, BUDDY).addProperty("pageId", "PG1");
        // teamFrom is changed from user to page on the stored record.
        server.store.find("teams", "T2").addProperty("teamFrom", "page");
        // As a team card starts it.
        TeamProfileActivity activity = Robolectric.buildActivity(TeamProfileActivity.class, new Intent().putExtra("teamId", "T2")).setup().get();
        repliesHandled();
        activity._apply.performClick();
        repliesHandled();
        // The button text is expected to turn to Applied and ME to be recorded in applied.
        assertEquals("Applied", activity._apply.getText().toString());
        assertEquals("[\"" + ME + "\"]", server.store.find("teams", "T2").get("applied").toString());
    }

    @Test
    public void ownerJoinsThePlayersOfHisTeam() throws Exception {
        // ME owns T1 but is not a member; BUDDY is its only member.
        team("T1", ME, BUDDY);
        // As TeamProfileActivity's edit button starts it.
        EditTeamActivity activity = Robolectric.buildActivity(EditTeamActivity.class, new Intent().putExtra("teamId", "T1")).setup().get();
        repliesHandled();
        // The assertion below expects ME among the stored members after this radio button is
        // tapped.
        activity._radio1.performClick();
        repliesHandled();
        assertTrue(server.store.find("teams", "T1").get("teamMembers").toString().contains(ME));
        // A second EditTeamActivity loads the team again, so its checked state comes from the
        // stored record and not from the first screen.
        EditTeamActivity reopened = Robolectric.buildActivity(EditTeamActivity.class, new Intent().putExtra("teamId", "T1")).setup().get();
        repliesHandled();
        assertTrue(reopened._includeOwner.isChecked() && !reopened._donotIncludeOwner.isChecked());
    }

    /**
     * The Team is filled here with the fields DCreateNewTeam passes, together with the S1 sports
     * record read from the store.
     */
    @Test
    public void demoTeamIsCreatedWithDummyPlayers() throws Exception {
        // As DCreateNewTeam starts it once demo-teams/team-exists agrees.
        Team team = new Team();
        team.setTeamName("demo tigers");
        team.setSportsId("S1");
        team.setSportsName("Cricket");
        team.setCreatedBy(ME);
        team.setGender("Male");
        Sports sports = new Gson().fromJson(server.store.find("sports", "S1"), Sports.class);
        // DCreateNewTeam passes the picked icon; it is saved through the plain teams/update-team (no demo twin).
        File icon = File.createTempFile("icon", ".png");
        // Three arbitrary bytes give the icon file content for the upload.
        Files.write(icon.toPath(), new byte[] {1, 2, 3});
        // With willOwnerPlay false, the assertions below expect only the one picked player in
        // teamMembers.
        Intent intent = new Intent().putExtra("team", team).putExtra("sports", sports).putExtra("willOwnerPlay", false)
                .putExtra("teamIconUri", Uri.fromFile(icon).toString());
        DAddBuddiesToTeam add = Robolectric.buildActivity(DAddBuddiesToTeam.class, intent).setup().get();
        repliesHandled();
        layOut(add._sportsRecycleView);
        add._sportsRecycleView.getChildAt(0).findViewById(R.id.sportViewRl).performClick();
        add.save.performClick();
        waitUntil(add::isFinishing);   // after the icon's upload (not an API call) and the team's update

        JsonObject saved = server.store.table("demo-teams").values().iterator().next();
        // The new id is expected to start with DT, and nothing may land in the plain teams table.
        assertTrue(saved.get("teamId").getAsString().startsWith("DT"));
        assertEquals(1, saved.getAsJsonArray("teamMembers").size());
        assertTrue(saved.has("teamIcon") && server.store.table("teams").isEmpty());
        Intent profile = shadowOf(add).getNextStartedActivity();
        DTeamProfileActivity shown = Robolectric.buildActivity(DTeamProfileActivity.class, profile).setup().get();
        repliesHandled();
        // Cricket and Male are expected to render as Cricket  - Men's, with two spaces before the
        // dash.
        assertEquals("Cricket  - Men's", shown.sportsName.getText().toString());
    }
}
