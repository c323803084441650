package com.caltazo.ssp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import me.philio.pinentry.PinEntryView;

import app.storage.PreferenceStore;

import com.caltazo.ssp.models.users.User;
import com.facebook.AccessToken;
import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and sign-in jobs of the start part: launch and routing (J1.1), with phone number and password (J1.3), with Facebook through
 * the sign-in stand-in (J1.2), password reset by OTP (J1.6), profile step by step (J1.8),
 * favourite sports (J1.9), registration (J1.4). The screens are named by string and the tests skip until they
 * are in the build list (they join with the launcher's cycle).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private static final String PHONE = "+919876543210";

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    private static Class<? extends Activity> screen(String name) {
        try {
            Class<?> c = Class.forName("com.caltazo.ssp." + name);
            return Activity.class.isAssignableFrom(c) ? c.asSubclass(Activity.class) : null;
        } catch (ClassNotFoundException e) {
            assumeTrue(name + " is not built yet", false);
            return null;
        }
    }

    /** Enters the OTP the server sent on the verification screen the caller opened; its result. */
    private Intent verify(Intent verification) throws InterruptedException {
        assertEquals(VerificationActivity.class.getName(), verification.getComponent().getClassName());
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class, verification).setup().get();
        ((PinEntryView) screen.findViewById(R.id.pinEntry)).setText(server.store.otp(PHONE));
        screen.findViewById(R.id.verifyOTP).performClick();
        JobSteps.waitUntil(() -> screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    private JsonObject registered(String key) {
        JsonObject u = Store.newUser();
        u.addProperty("userId", key);
        u.addProperty("contactNo", key);
        u.addProperty("name", "Asha");
        u.addProperty("email", "asha@example.org");
        server.store.put("users", key, u);
        return u;
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 800 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void phoneAndPasswordSignIn() throws Exception {
        JsonObject u = Store.newUser();
        u.addProperty("userId", PHONE);
        u.addProperty("contactNo", PHONE);
        u.addProperty("name", "Asha");
        u.addProperty("profileSet", true);
        u.addProperty("favSportSet", true);
        server.store.put("users", PHONE, u);
        server.store.passwords.put(PHONE, "secret1");

        Activity activity = Robolectric.buildActivity(screen("SignInActivity")).setup().get();
        ((EditText) activity.findViewById(R.id.countrySelection)).setText("+91");
        activity.getClass().getField("countryCode").set(activity, "+91");
        ((EditText) activity.findViewById(R.id.contactNo)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.signInWithPlaydiator).performClick();

        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals("com.caltazo.ssp.DashboardActivity", next.getComponent().getClassName());
        assertEquals(PHONE, ((User) PreferenceStore.get("user")).getContactNo());
    }

    @Test
    public void facebookSignInCreatesTheAccount() throws Exception {
        Activity activity = Robolectric.buildActivity(screen("SocialLoginActivity")).setup().get();
        AccessToken.setCurrentAccessToken(new AccessToken("token", "app", "fb-1001"));
        activity.findViewById(R.id.signInWithFb).performClick();

        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals("com.caltazo.ssp.DashboardActivity", next.getComponent().getClassName());
        JsonObject stored = server.store.user("fb-1001");
        assertNotNull(stored);
        assertEquals("facebook", stored.get("platformType").getAsString());
        assertEquals("fb-1001", ((User) PreferenceStore.get("user")).getUserId());
    }

    @Test
    public void forgottenPasswordIsResetAfterOtp() throws Exception {
        registered(PHONE);
        server.store.passwords.put(PHONE, "old-secret");
        Activity forgot = Robolectric.buildActivity(screen("ForgotPasswordActivity")).setup().get();
        forgot.getClass().getField("countryCode").set(forgot, "+91");
        ((EditText) forgot.findViewById(R.id.contactNo)).setText("9876543210");
        forgot.findViewById(R.id.sendOtp).performClick();
        Intent verification = nextStarted(forgot);
        shadowOf(forgot).receiveResult(verification, 230, verify(verification));

        Intent newPassword = nextStarted(forgot);
        assertEquals("com.caltazo.ssp.NewPasswordActivity", newPassword.getComponent().getClassName());
        Activity reset = Robolectric.buildActivity(screen("NewPasswordActivity"), newPassword).setup().get();
        nextStarted(reset);
        ((EditText) reset.findViewById(R.id.newPassword)).setText("new-secret");
        ((EditText) reset.findViewById(R.id.confirmPassword)).setText("new-secret");
        reset.findViewById(R.id.submit).performClick();

        Intent signIn = nextStarted(reset);
        assertEquals("com.caltazo.ssp.SignInActivity", signIn.getComponent().getClassName());
        assertEquals("new-secret", server.store.passwords.get(PHONE));
    }

    @Test
    public void socialAccountAddsItsVerifiedPhone() throws Exception {
        JsonObject u = registered("fb-2002");
        u.addProperty("gender", "Female");
        u.addProperty("address", "Pune, Maharashtra, India");
        User me = new com.google.gson.Gson().fromJson(u, User.class);
        PreferenceStore.put("user", me);

        Activity steps = Robolectric.buildActivity(screen("ProfileStepByStepActivity")).setup().get();
        steps.getClass().getField("countryCode").set(steps, "+91");
        ((EditText) steps.findViewById(R.id.contactNo)).setText("9876543210");
        ((EditText) steps.findViewById(R.id.password)).setText("secret1");
        steps.findViewById(R.id.next).performClick();
        Intent verification = nextStarted(steps);
        shadowOf(steps).receiveResult(verification, 230, verify(verification));

        Intent next = nextStarted(steps);
        assertEquals("com.caltazo.ssp.DashboardActivity", next.getComponent().getClassName());
        JsonObject stored = server.store.user(PHONE);
        assertEquals("fb-2002", stored.get("userId").getAsString());
        assertTrue(stored.get("mobileVerified").getAsBoolean());
        assertEquals("secret1", server.store.passwords.get(PHONE));
    }

    @Test
    public void favouriteSportIsSaved() throws Exception {
        JsonObject u = registered(PHONE);
        PreferenceStore.put("user", new com.google.gson.Gson().fromJson(u, User.class));
        screen("FavouriteSportsActivity_ViewBinding");
        Activity activity = Robolectric.buildActivity(screen("FavouriteSportsActivity")).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(R.id.sportsRecycleView);
        JobSteps.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1600);
        android.view.View first = grid.getChildAt(0);
        String sportsId = ((com.caltazo.ssp.models.sports.Sports) first.findViewById(R.id.checkBox).getTag()).getSportsId();
        first.findViewById(R.id.sportViewRl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.save).performClick();

        Intent next = nextStarted(activity);
        assertEquals("com.caltazo.ssp.DashboardActivity", next.getComponent().getClassName());
        JsonObject stored = server.store.user(PHONE);
        assertTrue(stored.get("favSportSet").getAsBoolean());
        assertTrue(stored.get("sportIds").toString().contains(sportsId));
    }

    @Test
    public void launcherLoadsConfigurationsAndAsksToSignIn() throws Exception {
        Activity splash = Robolectric.buildActivity(screen("SplashScreenActivity")).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.caltazo.ssp.SocialLoginActivity", next.getComponent().getClassName());
        assertNotNull(PreferenceStore.get("configurations"));
    }

    /** The geocoder of a device with a network: it answers with the address the test gives. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class PlaceGeocoder {
        static java.util.List<android.location.Address> addresses = java.util.Collections.emptyList();

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PlaceGeocoder.class)
    public void newAccountIsRegisteredAfterOtp() throws Exception {
        Activity form = Robolectric.buildActivity(screen("ProfileSetActivity")).setup().get();
        form.getClass().getField("countryCode").set(form, "+91");
        ((EditText) form.findViewById(R.id.contactNo)).setText("9876543210");
        ((EditText) form.findViewById(R.id.name)).setText("Ravi");
        ((EditText) form.findViewById(R.id.email)).setText("ravi@example.org");
        ((EditText) form.findViewById(R.id.password)).setText("secret1");
        form.findViewById(R.id.location).performClick();
        Intent places = nextStarted(form);
        android.location.Address pune = new android.location.Address(java.util.Locale.ENGLISH);
        pune.setLocality("Pune");
        pune.setAdminArea("Maharashtra");
        pune.setCountryName("India");
        PlaceGeocoder.addresses = java.util.Collections.singletonList(pune);
        shadowOf(form).receiveResult(places, Activity.RESULT_OK, new Intent()
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_ADDRESS, "Pune, Maharashtra, India")
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_LAT, 18.52)
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_LNG, 73.85));
        form.findViewById(R.id.signIn).performClick();
        Intent verification = nextStarted(form);
        shadowOf(form).receiveResult(verification, 230, verify(verification));

        Intent next = nextStarted(form);
        assertEquals("com.caltazo.ssp.FavouriteSportsActivity", next.getComponent().getClassName());
        JsonObject stored = server.store.user(PHONE);
        assertEquals("Ravi", stored.get("name").getAsString());
        assertEquals("Pune", stored.get("city").getAsString());
        assertEquals("secret1", server.store.passwords.get(PHONE));
    }
}
