/*
 * Drives account screens end to end under Robolectric against a local ApiServer. Before each test
 * a fresh server is started and its base URL is put in the ssp.api.url system property. Each test
 * seeds server.store or the app's PreferenceStore, builds a screen, lets JobSteps handle pending
 * replies, clicks, and then checks both the UI and what the server kept. signIn must come first
 * for screens that need a signed-in user, because it writes the same user to the server and to the
 * preferences.
 */
package com.caltazo.ssp;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.PreferenceStore;

import com.caltazo.ssp.models.users.User;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import me.philio.pinentry.PinEntryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import local.api.ApiServer;
import local.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs through their own screens against the API replacement:
 * OTP verification, change password, edit my details, contact the admin, invite friends, about/credits,
 * push notifications, notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * This number serves as the userId and contactNo, and as the key in the store's passwords,
     * otps and verified lists.
     */
    private static final String PHONE = "+919876543210";

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A registered user (in the server) who is signed in (in the app's preferences). */
    private void signIn(String password) {
        // The server record and the preference User share id, contact, name and email, so the
        // signed-in user matches a stored one. The password is kept apart, in the store's
        // passwords map.
        JsonObject u = Store.newUser();
        u.addProperty("userId", PHONE);
        u.addProperty("contactNo", PHONE);
        u.addProperty("name", "Asha");
        u.addProperty("email", "asha@example.org");
        server.store.put("users", PHONE, u);
        server.store.passwords.put(PHONE, password);
        User user = new User();
        user.setUserId(PHONE);
        user.setContactNo(PHONE);
        user.setName("Asha");
        user.setEmail("asha@example.org");
        user.setPassword(password);
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", user);
    }

    /**
     * Polls until the activity is finishing. Tests call it after the click that should end the
     * screen.
     */
    private static void waitFor(Activity activity) throws InterruptedException {
        JobSteps.waitUntil(() -> activity.isFinishing());
    }

    @Test
    public void otpSentToThePhoneVerifiesIt() throws Exception {
        // The OTP is seeded before the screen opens, and the same code is typed in, so
        // verification can succeed.
        server.store.otps.put(PHONE, "4321");
        Intent intent = new Intent().putExtra("contactNo", PHONE).putExtra("from", "registration");
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        JobSteps.repliesHandled();
        ((PinEntryView) activity.findViewById(R.id.pinEntry)).setText("4321");
        activity.findViewById(R.id.verifyOTP).performClick();
        waitFor(activity);

        // The check covers both sides: the result handed back to the caller, and the number added
        // to the server's verified list.
        assertEquals(230, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("success", false));
        assertTrue(server.store.verifiedNumbers.contains(PHONE));
    }

    @Test
    public void invitationAnsweredInTheListShowsItsAnswerWhenReopened() throws Exception {
        signIn("secret1");
        String by = "+919000000001";
        // The tournament is created by another number and lists PHONE as invited, so the
        // invitation is addressed to the signed-in user.
        server.store.put("tournaments", "TR1", JobSteps.json("{'tournamentId':'TR1','createdBy':'" + by + "','invited':['" + PHONE + "']}"));
        server.store.put("teams", "TM1", JobSteps.json("{'teamId':'TM1','teamName':'Tigers','createdBy':'" + by + "','teamMembers':[]}"));
        // Two notifications are addressed to PHONE, a tournament invite and a team ownership
        // offer, and each one is answered through its row's buttons.
        server.store.notify(PHONE, by, "tournaments", "TR1", "tournamentInvite", "Tournament invitation");
        server.store.notify(PHONE, by, "teams", "TM1", "teamOwnership", "Become owner of Tigers");
        RecyclerView list = notificationList();
        answer(list, "Tournament invitation", R.id.acceptButton);
        answer(list, "Become owner of Tigers", R.id.rejectButton);

        // A new NotificationActivity is built rather than reusing the first, so the statuses shown
        // come from what the server stored after the answers.
        RecyclerView reopened = notificationList();
        assertEquals("Accepted", ((TextView) row(reopened, "Tournament invitation").findViewById(R.id.notificationStatus)).getText().toString());
        assertEquals("Rejected", ((TextView) row(reopened, "Become owner of Tigers").findViewById(R.id.notificationStatus)).getText().toString());
        // Accepting the invite also adds PHONE to the tournament's accepted list on the server.
        assertTrue(server.store.find("tournaments", "TR1").get("accepted").toString().contains(PHONE));
    }

    /**
     * Waits until the adapter has items and then lays the list out, because RecyclerView creates
     * no child rows before that.
     */
    private static RecyclerView notificationList() throws InterruptedException {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notificationRecycler);
        JobSteps.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        JobSteps.layOut(list);
        return list;
    }

    /**
     * Only rows that are laid out are searched. A missing title fails the test, with the title in
     * the message.
     */
    private static android.view.View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.notificationTitle)).getText().toString())) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    /** Clicks the row's Accept or Reject button, which the row shows for an offer awaiting an answer. */
    private static void answer(RecyclerView list, String title, int button) throws InterruptedException {
        android.view.View b = row(list, title).findViewById(button);
        // The visibility check fails the test if the row shows no button for this offer.
        assertTrue(title, b.isShown());
        b.performClick();
        // The reply is handled and the list laid out again, so the next row lookup sees updated
        // views.
        JobSteps.repliesHandled();
        JobSteps.layOut(list);
    }

    @Test
    public void changedPasswordIsStoredByTheServer() throws Exception {
        // The old password typed in equals the one signIn stored, and the new and confirm fields
        // match.
        signIn("secret1");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        JobSteps.repliesHandled();
        ((EditText) activity.findViewById(R.id.oldPassword)).setText("secret1");
        ((EditText) activity.findViewById(R.id.newPassword)).setText("secret22");
        ((EditText) activity.findViewById(R.id.confirmPassword)).setText("secret22");
        activity.findViewById(R.id.changePassword).performClick();
        waitFor(activity);

        assertTrue(activity.isFinishing());
        // The server's passwords map must hold the new password after the screen finishes.
        assertEquals("secret22", server.store.passwords.get(PHONE));
    }

    @Test
    public void messageReachesTheAdmin() throws Exception {
        signIn("secret1");
        ContactAdminActivity activity = Robolectric.buildActivity(ContactAdminActivity.class).setup().get();
        JobSteps.repliesHandled();
        ((EditText) activity.findViewById(R.id.subject)).setText("Scores");
        ((EditText) activity.findViewById(R.id.description)).setText("Please add squash.");
        activity.findViewById(R.id.actionSend).performClick();
        waitFor(activity);

        assertTrue(activity.isFinishing());
        // The test reads the only message in adminMessages. Its email comes from the signed-in
        // user, since the form sets only subject and description.
        JsonObject sent = server.store.table("adminMessages").values().iterator().next();
        assertEquals("asha@example.org", sent.get("email").getAsString());
        assertEquals("Scores", sent.get("subject").getAsString());
    }

    @Test
    public void notificationIsListedAndMarkedRead() throws Exception {
        signIn("secret1");
        server.store.notify(PHONE, "+919000000001", "users", "+919000000001", "buddyRequest", "New buddy request");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        JobSteps.repliesHandled();
        RecyclerView list = activity.findViewById(R.id.notificationRecycler);
        JobSteps.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measuring and laying out by hand at 480 by 800 makes the list bind its first row;
        // without it, getChildAt(0) is null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        android.view.View row = list.getChildAt(0);
        assertEquals("New buddy request", ((TextView) row.findViewById(R.id.notificationTitle)).getText().toString());
        // The read flag is updated on the server after the click, so the test polls the stored
        // record until readed is true.
        row.performClick();
        JsonObject note = server.store.table("notifications").values().iterator().next();
        JobSteps.waitUntil(() -> note.get("readed").getAsBoolean());
        assertTrue(note.get("readed").getAsBoolean());
    }

    @Test
    public void pushBecomesANotificationThatOpensItsTarget() throws Exception {
        signIn("secret1");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // As Firebase hands a message or a new token on: to the service the app registers for MESSAGING_EVENT.
        android.content.pm.ResolveInfo registered = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals("com.caltazo.ssp.notifications.config.CustomFirebaseMessagingService", registered.serviceInfo.name);
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(registered.serviceInfo.name).asSubclass(android.app.Service.class)).create().get();
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("notificationModule", "challenges");
        data.put("moduleId", "CH1");
        data.put("title", "Challenge accepted");
        data.put("content", "Ravi accepted your squash challenge");
        // A data-only message for challenge CH1 should post one notification that opens
        // ChallengeProfileActivity with challengeId CH1.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        service.onNewToken("token-9");
        // A new token must be saved in preferences under deviceId.
        assertEquals("token-9", PreferenceStore.getString("deviceId", null));

        NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Challenge accepted", shadowOf(shown).getContentTitle().toString());
        // Sending the content intent starts the target, which the shadow application records as
        // the next started activity.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChallengeProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("CH1", opened.getStringExtra("challengeId"));
    }

    @Test
    public void aboutShowsAboutAndCredits() throws Exception {
        AboutPlaydiator activity = Robolectric.buildActivity(AboutPlaydiator.class).setup().get();
        JobSteps.repliesHandled();
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Credits", activity.tabLayout.getTabAt(1).getText().toString());
        activity.tabLayout.getTabAt(1).select();
        // The main looper is idled so the tab selection reaches the ViewPager before its current
        // item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        // Builds one string of "Fragment:text" pairs in page order. One assertion then checks
        // which page shows each text and that no text appears on the wrong page.
        String shown = "";
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (String text : new String[] {"Playdiator", "Version 1.0", "score of your matches", "Material Dialogs", "Retrofit"}) {
                java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
                page.getView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) shown += page.getClass().getSimpleName() + ":" + text + " ";
            }
        }
        assertEquals("AboutFragment:Playdiator AboutFragment:Version 1.0 AboutFragment:score of your matches "
                + "CreditFragment:Material Dialogs CreditFragment:Retrofit ", shown);
    }

    @Test
    public void aboutMeIsSaved() throws Exception {
        signIn("secret1");
        // The extra profile fields are written into the stored user before the screen opens, so
        // EditAboutUsActivity starts from a full profile.
        User me = (User) PreferenceStore.get("user");
        me.setGender("Female");
        me.setDateOfBirth("01/02/1995");
        me.setAddress("Pune, Maharashtra, India");
        me.setCity("Pune");
        me.setState("Maharashtra");
        me.setCountry("India");
        PreferenceStore.put("user", me);
        EditAboutUsActivity activity = Robolectric.buildActivity(EditAboutUsActivity.class).setup().get();
        JobSteps.repliesHandled();
        ((EditText) activity.findViewById(R.id.aboutMe)).setText("Left-arm spinner");
        activity.findViewById(R.id.done).performClick();
        waitFor(activity);

        assertTrue(activity.isFinishing());
        // The typed text must reach the aboutMe field of the user's record on the server.
        assertEquals("Left-arm spinner", server.store.user(PHONE).get("aboutMe").getAsString());
    }

    @Test
    public void inviteIsSharedWithTheConfiguredText() throws Exception {
        // The server's configuration is parsed into Configurations and stored under
        // "configurations", where the invite screen finds its share text.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("configurations", new com.google.gson.Gson().fromJson(server.store.config,
                com.caltazo.ssp.models.configs.Configurations.class));
        InviteBuddiesActivity activity = Robolectric.buildActivity(InviteBuddiesActivity.class).setup().get();
        JobSteps.repliesHandled();
        activity.findViewById(R.id.invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The started activity is a chooser, and its EXTRA_INTENT holds the share intent carrying
        // the text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Join me on the sports app"));
        assertTrue(activity.isFinishing());
    }
}
