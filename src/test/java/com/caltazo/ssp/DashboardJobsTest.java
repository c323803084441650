/*
 * Robolectric tests drive the dashboard shell and the My Schedules screen against a local
 * ApiServer that is started fresh for every test. Its base URL is published through the
 * ssp.api.url system property. Each test seeds records into the server's Store, and signIn writes
 * the signed-in user into the app's PreferenceStore. The test then builds an activity and uses
 * waitUntil to wait until the asynchronous replies show up in views. After that it clicks through
 * the screen and checks either the intent of the next started activity or what is left in
 * preferences.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.fragments.schedules.ClosedScheduleFragment;
import com.caltazo.ssp.fragments.schedules.UpcomingScheduleFragment;
import com.caltazo.ssp.models.users.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import local.api.ApiServer;
import local.api.Store;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.layOut;
import static com.caltazo.ssp.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs reached from the dashboard: the dashboard shell with its tabs, drawer, unread badge, "live score" tab and log out,
 * my upcoming and past schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * PHONE is both the signed-in user's id and contact number, and the key of that user's record
     * on the server; BUDDY is the other side of the seeded notifications and challenges.
     */
    private static final String PHONE = "+919876543210";
    private static final String BUDDY = "+919000000001";

    /**
     * A new server for every test, bracketed by startServer and stopServer, so records stored by
     * one test never reach the next.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Set before any activity is built in the tests below, so the URL is already in place when
        // those activities start.
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A user with a complete profile, registered in the server and signed in in the app. */
    private void signIn() {
        // The same JsonObject feeds both the server's users table and, converted to User, the
        // app's preferences, so both sides agree on the account.
        JsonObject u = Store.newUser();
        u.addProperty("userId", PHONE);
        u.addProperty("contactNo", PHONE);
        u.addProperty("name", "Asha");
        u.addProperty("email", "asha@example.org");
        u.addProperty("gender", "Female");
        u.addProperty("address", "Pune, Maharashtra, India");
        u.addProperty("password", "secret1");
        u.addProperty("mobileVerified", true);
        u.addProperty("profileSet", true);
        u.addProperty("favSportSet", true);
        server.store.put("users", PHONE, u);
        // The password is kept in its own map next to the user record, apart from the record's own
        // password property.
        server.store.passwords.put(PHONE, "secret1");
        // The app counts as signed in through this "user" entry; the log-out test asserts that it
        // is null afterwards.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(u, User.class));
    }

    /**
     * getNextStartedActivity pops the intent it returns, so the one-slot array keeps the popped
     * intent for the caller. The leading null check stops a second call from popping the following
     * intent once the first one has been caught.
     */
    private static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void dashboardShowsTabsDrawerAndUnreadBadgeAndLogsOut() throws Exception {
        signIn();
        // A preference unrelated to the account, written so the end of the test can show that
        // logging out removes "user" but keeps this key.
        PreferenceStore.getEditor().putString("deviceId", "device-7").commit();
        // Two notifications addressed to PHONE, so the badge must reach exactly 2; the count
        // arrives asynchronously, hence the waitUntil below.
        server.store.notify(PHONE, BUDDY, "users", BUDDY, "buddyRequest", "New buddy request");
        server.store.notify(PHONE, BUDDY, "users", BUDDY, "buddyRequest", "Buddy request again");
        // The tabIndex extra 3 chooses the page shown first, which the assertion on getCurrentItem
        // checks.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent().putExtra("tabIndex", 3)).setup().get();
        waitUntil(() -> dashboard._notificationFab.getCount() == 2);

        assertEquals(2, dashboard._notificationFab.getCount());
        assertEquals(5, dashboard.dashboardTabsLayout.getTabCount());
        assertEquals(3, dashboard.dashboardViewPager.getCurrentItem());
        assertEquals("Asha", dashboard._name.getText().toString());
        RecyclerView menu = dashboard._menuRecyclerView;
        // The menu is laid out so its rows exist as child views; otherwise getChildAt would find
        // nothing.
        layOut(menu);
        // Ten menu rows: index 4 opens My Schedules, and index 9, the last row, starts the log-out
        // dialog used further down.
        assertEquals(10, menu.getAdapter().getItemCount());
        assertEquals("My Schedules", ((TextView) menu.getChildAt(4).findViewById(R.id.text)).getText().toString());
        menu.getChildAt(4).findViewById(R.id.menu_rl).performClick();
        assertEquals(MySchedulesActivity.class.getName(), nextStarted().getComponent().getClassName());
        dashboard.findViewById(R.id.tab_live_score).performClick();
        assertEquals(GetStartedPageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Log out asks first; only the dialog's positive button goes on to the splash screen.
        menu.getChildAt(9).findViewById(R.id.menu_rl).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent splash = nextStarted();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // The mask keeps only the CLEAR_TASK bit, so the check holds whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNull(PreferenceStore.get("user"));
        assertEquals("device-7", PreferenceStore.getString("deviceId", null));
    }

    @Test
    public void upcomingAndPastSchedulesAreListedAndOpen() throws Exception {
        signIn();
        server.store.put("users", BUDDY, json("{'userId':'" + BUDDY + "','contactNo':'" + BUDDY + "','name':'Ravi','gender':'Male','profilePic':''}"));
        // The dates are one day (86400000 ms) either side of now, in the dd-MM-yyyy form the
        // records use, so SC1 is upcoming and SC0 is past on whatever day the test runs.
        String tomorrow = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + 86400000L));
        String yesterday = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - 86400000L));
        // Both users are in the challenge's accepted list, which is where the row's opponent name
        // comes from.
        server.store.put("challenges", "CH1", json("{'challengeId':'CH1','challengeType':'buddy','categoryId':'D102','sportsName':'Squash',"
                + "'challengeDate':'" + tomorrow + "','challengeTime':'18:30','accepted':['" + PHONE + "','" + BUDDY + "']}"));
        server.store.put("schedules", "SC1", json("{'scheduleId':'SC1','moduleId':'CH1','scheduleType':'challenge','scheduledTo':'" + PHONE
                + "','scheduleDate':'" + tomorrow + "','scheduleTime':'18:30','active':true}"));
        server.store.put("schedules", "SC0", json("{'scheduleId':'SC0','moduleId':'CH1','scheduleType':'challenge','scheduledTo':'" + PHONE
                + "','scheduleDate':'" + yesterday + "','scheduleTime':'18:30','active':true}"));

        MySchedulesActivity schedules = Robolectric.buildActivity(MySchedulesActivity.class).setup().get();
        JobSteps.repliesHandled();
        // Fragment 0 of the manager is the upcoming list and fragment 1 the past list.
        UpcomingScheduleFragment upcoming = (UpcomingScheduleFragment) schedules.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = upcoming._upcomingScheduleRv;
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        RecyclerView past = ((ClosedScheduleFragment) schedules.getSupportFragmentManager().getFragments().get(1))._closedScheduleRv;
        waitUntil(() -> past.getAdapter() != null && past.getAdapter().getItemCount() == 1);
        assertEquals(1, past.getAdapter().getItemCount());
        layOut(list);
        View row = list.getChildAt(0);
        TextView right = row.findViewById(R.id.nameRight);
        // The opponent name fills in after the row is bound, so the test waits for non-empty text
        // before reading it.
        waitUntil(() -> right.getText().length() > 0);

        assertEquals("Squash", ((TextView) row.findViewById(R.id.sportsName)).getText().toString());
        assertEquals("Ravi", right.getText().toString());
        row.findViewById(R.id.scheduleCardView).performClick();
        Intent profile = nextStarted();
        assertEquals(ChallengeProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The card opens the challenge that the schedule's moduleId points to, passed on as the
        // challengeId extra.
        assertEquals("CH1", profile.getStringExtra("challengeId"));
    }

    @Test
    public void leagueSchedulesDoNotCloseMySchedules() throws Exception {
        signIn();
        String tomorrow = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + 86400000L));
        String yesterday = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - 86400000L));
        // As tournaments/schedule-tt23 stores them for each entrant of a league tournament.
        server.store.put("schedules", "SC1", json("{'scheduleId':'SC1','moduleId':'T1','scheduleType':'tournament-tt2-tt3','scheduledTo':'" + PHONE
                + "','scheduleDate':'" + tomorrow + "','scheduleTime':'18:30','active':true,'text':'Round 2'}"));
        server.store.put("schedules", "SC0", json("{'scheduleId':'SC0','moduleId':'T1','scheduleType':'tournament-tt2-tt3','scheduledTo':'" + PHONE
                + "','scheduleDate':'" + yesterday + "','scheduleTime':'18:30','active':true,'text':'Round 1'}"));

        MySchedulesActivity schedules = Robolectric.buildActivity(MySchedulesActivity.class).setup().get();
        JobSteps.repliesHandled();
        RecyclerView list = ((UpcomingScheduleFragment) schedules.getSupportFragmentManager().getFragments().get(0))._upcomingScheduleRv;
        RecyclerView past = ((ClosedScheduleFragment) schedules.getSupportFragmentManager().getFragments().get(1))._closedScheduleRv;
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        waitUntil(() -> past.getAdapter() != null && past.getAdapter().getItemCount() == 1);
        layOut(list);
        layOut(past);
        // getChildCount after layOut checks that the rows were actually drawn, not just counted by
        // the adapter.
        assertEquals(1, list.getChildCount());
        assertEquals(1, past.getChildCount());
    }
}
