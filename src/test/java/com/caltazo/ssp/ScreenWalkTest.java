/*
 * Drives the app under Robolectric against a local ApiServer that each test starts and stops,
 * seeded with one signed-up user and one post, team, challenge and tournament. The test moves from
 * screen to screen with open, which builds an activity from an intent, and tap, which returns the
 * intent a touch started. It looks at controls through controls, fits and check. Problems go into
 * the shared faults list rather than failing at once, so one run reports every faulty control. The
 * list is asserted empty only at the end.
 */
package com.caltazo.ssp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import local.api.ApiServer;
import local.api.Store;

import static com.caltazo.ssp.JobSteps.json;
import static com.caltazo.ssp.JobSteps.repliesHandled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walk from the start on a phone of 360 by 740 dp, with native graphics: signed out, the launcher opens the
 * social login, whose Sign in leads to the sign-in form and on to the dashboard; there each tab is touched, each
 * control of each tab is touched, and the drawer and each screen or dialog that a touch opens are looked at. Every control on
 * the way must have a size, lie on the screen once scrolled to, and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-hdpi")
public class ScreenWalkTest {
    /**
     * Used as the user id, the contact number and the creator of every seeded row. The sign-in
     * form gets it split as "+91" and "9876543210".
     */
    private static final String PHONE = "+919876543210";

    private ApiServer server;
    /**
     * Filled by fits and check during the walk; the final assertion joins it into one message.
     */
    private final List<String> faults = new ArrayList<>();

    @Before
    public void startServer() {
        // The base URL is read back from the running server, not fixed, and is published before
        // open is ever called.
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Runs after each test, so no test sees another's store.
        server.stop();
    }

    @Test
    public void everyControlFromTheStartShowsAndTakesATouch() throws Exception {
        com.google.gson.JsonObject user = Store.newUser();
        for (String[] kv : new String[][]{{"userId", PHONE}, {"contactNo", PHONE}, {"name", "Asha Rao"}, {"email", "asha@example.org"}, {"gender", "Female"},
                {"address", "Pune, Maharashtra, India"}, {"password", "secret1"}}) {
            user.addProperty(kv[0], kv[1]);
        }
        // The user is stored fully set up, with the same password in the user row and in the
        // passwords map.
        for (String flag : new String[]{"mobileVerified", "profileSet", "favSportSet"}) user.addProperty(flag, true);
        server.store.put("users", PHONE, user);
        server.store.passwords.put(PHONE, "secret1");
        // One row for each tab's list: a post, a team, a challenge and a tournament.
        server.store.put("posts", "P1", json("{'postId':'P1','text':'Won the final','createdBy':'" + PHONE + "','timestamp':1,'postPrivacy':0,"
                + "'mediaType':'text','taggedBuddies':[],'reactedBuddies':[]}"));
        server.store.put("teams", "T1", json("{'teamId':'T1','teamName':'Pune Tigers','sportsId':'S1','sportsName':'Cricket','gender':'Female',"
                + "'location':'Pune','createdBy':'" + PHONE + "','captain':'" + PHONE + "','teamMembers':['" + PHONE + "'],'applied':[],'active':true}"));
        server.store.put("challenges", "CH1", json("{'challengeId':'CH1','sportsId':'S6','sportsName':'Tennis','categoryId':'D107',"
                + "'challengeType':'buddy','challengeLevel':'individual','gender':'Female','createdBy':'" + PHONE + "','openChallenge':false,"
                + "'challengeDate':'20-12-2030','challengeTime':'10:00','location':'Pune','challengeAction':'requested',"
                + "'challengedBy':{'challengedBy':'" + PHONE + "','name':'Asha Rao','type':'buddy'},'challengedTo':{'challengedTo':'u2','name':'Bina',"
                + "'type':'buddy'},'invited':['u2'],'accepted':['" + PHONE + "'],'oppositions':[],'medias':[],'active':true}"));
        server.store.put("tournaments", "TR1", json("{'tournamentId':'TR1','tournamentName':'Spring Cup','tournamentType':1,'sportsName':'Tennis',"
                + "'categoryId':'D107','tournamentMode':'buddy','gender':'Female','createdBy':'" + PHONE + "','startDate':'01-03-2030',"
                + "'endDate':'31-03-2030','tournamentIcon':null,'location':'Pune','accepted':[],'invited':[]}"));

        // The splash screen is never touched; the screen it starts is read with nextScreen and
        // opened.
        open(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        Activity login = open(nextScreen());
        check(login, "social login");
        SignInActivity signIn = (SignInActivity) open(tap(login.findViewById(R.id.signIn)));
        check(signIn, "sign in");
        ((EditText) signIn.findViewById(R.id.countrySelection)).setText("+91");
        signIn.countryCode = "+91";
        ((EditText) signIn.findViewById(R.id.contactNo)).setText("9876543210");
        ((EditText) signIn.findViewById(R.id.password)).setText("secret1");
        // tap only returns the intent the touch asked for; the dashboard is checked by class and
        // then opened separately.
        Intent dashboardIntent = tap(signIn.findViewById(R.id.signInWithPlaydiator));
        assertEquals(DashboardActivity.class.getName(), dashboardIntent.getComponent().getClassName());

        Activity dashboard = open(dashboardIntent);
        // Keyed by screen class name in touch order, keeping the first intent for each. The key
        // "drawer" only marks that the drawer was seen; its value is dropped again before the
        // screens are opened.
        Map<String, Intent> waysIn = new LinkedHashMap<>();
        // tabs is read afresh each time because the dashboard may be replaced further down.
        for (int t = 0; t < tabs(dashboard).getChildCount(); t++) {
            tap(tabs(dashboard).getChildAt(t));
            assertEquals(t, ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem());
            for (View control : controls(dashboard.getWindow().getDecorView())) {
                String name = "dashboard tab " + t + " " + name(control);
                // fits runs first, so the current tab is still checked for size and position, but
                // it is not touched again.
                if (!fits(control, name) || control == tabs(dashboard).getChildAt(t)) continue;
                // getLatestDialog can still return an older dialog. Comparing with the one seen
                // before the touch, and checking isShowing, limits the check to a dialog this
                // touch opened.
                Dialog before = ShadowDialog.getLatestDialog();
                Intent next = tap(control);
                if (!reached) faults.add(name + ": not reached by a touch");
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != before && dialog.isShowing()) {
                    check(dialog.getWindow().getDecorView(), name + " dialog");
                    dialog.dismiss();
                }
                // Only intents naming a class of the app's package are kept; implicit intents and
                // other apps' screens are ignored.
                if (next != null && next.getComponent() != null && next.getComponent().getClassName().startsWith("com.caltazo.ssp")) {
                    waysIn.putIfAbsent(next.getComponent().getClassName(), next);
                }
                DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    // putIfAbsent gives null only the first time, so the drawer, taken as the
                    // layout's second child, is checked once.
                    if (waysIn.putIfAbsent("drawer", dashboardIntent) == null) check(drawer.getChildAt(1), "drawer");
                    drawer.closeDrawer(GravityCompat.START);
                    // The closing slide is played out so the next control's position is measured
                    // with the drawer shut.
                    frames(drawer.getRootView());
                }
                // If a touch finished the dashboard, it is reopened from the same intent. A touch
                // that moved the pager is undone by tapping tab t again.
                if (dashboard.isFinishing()) dashboard = open(dashboardIntent);
                if (((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem() != t) tap(tabs(dashboard).getChildAt(t));
            }
        }
        // Five entries means at least four screens besides the drawer marker.
        assertTrue("the dashboard opens screens: " + waysIn.keySet(), waysIn.size() >= 5);
        assertTrue("the drawer opens by touch", waysIn.remove("drawer") != null);
        for (Intent intent : waysIn.values()) {
            check(open(intent), intent.getComponent().getShortClassName());
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The dashboard's tab views, in the order of the pager's pages. */
    private static ViewGroup tabs(Activity dashboard) {
        // The TabLayout's first child is the strip that holds one view per tab.
        return (ViewGroup) ((TabLayout) dashboard.findViewById(R.id.tabLayout)).getChildAt(0);
    }

    /** Starts the screen as Android would and returns it once it has handled the replies to its first calls. */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and being made visible before
        // settle runs.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app asked for. */
    private static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void check(Activity activity, String screen) throws InterruptedException {
        check(activity.getWindow().getDecorView(), screen);
    }

    /** Each shown control of this window must have a size, lie on the screen once scrolled to and take a touch. */
    private void check(View root, String screen) throws InterruptedException {
        for (View control : controls(root)) {
            String name = screen + " " + name(control);
            // pressedByTouch ends with a cancel, so checking a screen presses each control without
            // clicking it and never navigates away.
            if (fits(control, name) && !pressedByTouch(control)) faults.add(name + ": not reached by a touch");
        }
    }

    private boolean fits(View control, String name) {
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            faults.add(name + ": " + control.getWidth() + " x " + control.getHeight() + " px");
            return false;
        }
        // Scrolls any scrolling parent so the control comes into view, then idles so the scroll is
        // laid out before the centre is measured. On this 360 by 740 dp hdpi screen the root is up
        // to 540 by 1110 px, so a centre at y 1200 is reported as off the screen.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        float[] centre = centre(control);
        View root = control.getRootView();
        if (centre[0] < 0 || centre[1] < 0 || centre[0] > root.getWidth() || centre[1] > root.getHeight()) {
            faults.add(name + ": off the screen at " + (int) centre[0] + "," + (int) centre[1]);
            return false;
        }
        return true;
    }

    /**
     * Set by each tap and read by the walk right after it.
     */
    private boolean reached;

    /** Touches the control at its centre, as a finger would, and returns the screen that this asked for. */
    private Intent tap(View control) throws InterruptedException {
        View root = control.getRootView();
        // Ending with ACTION_UP completes a click, unlike pressedByTouch.
        reached = touch(control, MotionEvent.ACTION_UP);
        repliesHandled();
        frames(root);
        repliesHandled();
        Intent next = null;
        // Drains every started intent so none carries over to the next tap. It keeps the first one
        // with a component, else the first seen. For example, an implicit intent followed by an
        // explicit one returns the explicit one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next == null || next.getComponent() == null) next = i;
        }
        return next;
    }

    /** A second of frames: the window is drawn as a phone draws it, which moves the drawer and the pager. */
    private static void frames(View root) {
        // The bitmap is sized to the root, so the root must already be laid out with a non-zero
        // size. Sixty 16 ms steps come to 960 ms.
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(screen);
        }
    }

    /** Puts a finger down at the control's centre and lifts it off again without a click. */
    private static boolean pressedByTouch(View control) {
        return touch(control, MotionEvent.ACTION_CANCEL);
    }

    /** A touch at the control's centre, ended by {@code end}; true if it went to the control or to a view inside it. */
    private static boolean touch(View control, int end) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        float[] c = centre(control);
        View root = control.getRootView();
        long t = SystemClock.uptimeMillis();
        // Down and end share down time t.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        // Holding for 200 ms passes the 100 ms tap timeout, after which a view inside a scrolling
        // container shows its press. It stays under the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Read while the finger is still down, since the end event clears the pressed state.
        boolean pressed = pressed(control);
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, end, c[0], c[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
        return pressed;
    }

    private static boolean pressed(View v) {
        // A press that lands on any view inside the control counts, because a child that is itself
        // clickable takes the touch.
        if (v.isPressed()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (pressed(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window coordinates; a 200 by 96 px view at (40, 300) gives the centre (140, 348).
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** The controls the user sees: clickable views with a click handler, on the shown page of a pager. */
    private static List<View> controls(View root) {
        List<View> out = new ArrayList<>();
        // GONE and INVISIBLE subtrees are left out whole.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.isClickable() && root.isEnabled() && root.hasOnClickListeners()) out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A ViewPager keeps neighbouring pages laid out side by side. Only the child whose
                // left edge equals the pager's scrollX is the shown page; with 540 px pages on
                // page 1, scrollX is 540 and the page at left 0 is skipped.
                if (group instanceof ViewPager && child.getLeft() != group.getScrollX()) continue;
                out.addAll(controls(child));
            }
        }
        return out;
    }

    private static String name(View v) {
        // Views without an id fall back to their class name, so two names in faults can be the
        // same.
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
    }

    private static void settle() throws InterruptedException {
        // Eight 250 ms steps give two seconds of main-looper time, with repliesHandled called
        // after each.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            repliesHandled();
        }
    }
}
