/*
 * Drives the app's sign-in and onboarding screens under Robolectric against a local ApiServer that
 * is started before each test and stopped after it. Each test seeds the server's store with users
 * and passwords, builds a screen, fills its fields and clicks, then uses JobSteps to wait until
 * every API reply is handled and the next screen is started. Screens that open OTP verification
 * for a result are answered through verify, whose result is delivered back with receiveResult and
 * request code 230. The test then asserts the next screen and what the server stored.
 */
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
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and sign-in jobs: launch and routing, with phone number and password, with Facebook through
 * the sign-in stand-in, password reset by OTP, profile step by step,
 * favourite sports, registration.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * Full number with its country code. Tests type the code and the local digits separately, so
     * the record lookups and the OTP in the store only match if the app joins them into this
     * value.
     */
    private static final String PHONE = "+919876543210";

    /**
     * A new server for every test. Its store holds users, passwords and sent OTPs; tests seed it
     * first and read it back afterwards to check what the app sent.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Publishes this test's server URL before any screen is built in the test.
        System.setProperty("ssp.api.url", server.baseUrl());
        // Created before the tests call the static PreferenceStore.get and put below.
        new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The current Facebook token is static state, so a token set by one test would otherwise
        // still be there in the next.
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    /** Enters the OTP the server sent on the verification screen the caller opened; its result. */
    private Intent verify(Intent verification) throws InterruptedException {
        // Fails fast if the caller's screen opened some screen other than verification.
        assertEquals(VerificationActivity.class.getName(), verification.getComponent().getClassName());
        // Built from the intent the caller's screen started, so it receives the extras that screen
        // put in it.
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class, verification).setup().get();
        // Lets the screen finish any calls it makes on start before the code is typed.
        JobSteps.repliesHandled();
        ((PinEntryView) screen.findViewById(R.id.pinEntry)).setText(server.store.otp(PHONE));
        screen.findViewById(R.id.verifyOTP).performClick();
        // The screen finishes itself after a successful check; the result it set is what the
        // caller feeds back to its own screen.
        JobSteps.waitUntil(() -> screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    /**
     * Seeds a user whose id and contact number are both key. It is called with a phone for phone
     * accounts and with a social id for social accounts, and it returns the JSON object that was
     * put in the store.
     */
    private JsonObject registered(String key) {
        JsonObject u = Store.newUser();
        u.addProperty("userId", key);
        u.addProperty("contactNo", key);
        u.addProperty("name", "Asha");
        u.addProperty("email", "asha@example.org");
        server.store.put("users", key, u);
        return u;
    }

    /** The next screen the app starts, once the screen has handled its replies. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda assign a value. getNextStartedActivity removes the
        // intent it returns, so the first one found is kept, and the short-circuit stops any
        // further polling that would lose it.
        Intent[] next = new Intent[1];
        // waitUntil checks this only after no call is in flight, so the intent is taken after the
        // screen has handled its replies. It stays null if nothing starts within the wait.
        JobSteps.waitUntil(() -> next[0] != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void phoneAndPasswordSignIn() throws Exception {
        JsonObject u = Store.newUser();
        u.addProperty("userId", PHONE);
        u.addProperty("contactNo", PHONE);
        u.addProperty("name", "Asha");
        // Both setup flags are true, so signing in should skip the profile and sport steps and go
        // to the dashboard.
        u.addProperty("profileSet", true);
        u.addProperty("favSportSet", true);
        server.store.put("users", PHONE, u);
        // Passwords are kept apart from the user record, in their own map keyed by phone.
        server.store.passwords.put(PHONE, "secret1");

        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        JobSteps.repliesHandled();
        ((EditText) activity.findViewById(R.id.countrySelection)).setText("+91");
        // The activity's countryCode field is set directly as well as the visible text.
        activity.countryCode = "+91";
        ((EditText) activity.findViewById(R.id.contactNo)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.signInWithPlaydiator).performClick();

        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals("com.caltazo.ssp.DashboardActivity", next.getComponent().getClassName());
        // The signed-in user is saved in PreferenceStore under "user", and it must carry the full
        // joined number.
        assertEquals(PHONE, ((User) PreferenceStore.get("user")).getContactNo());
    }

    @Test
    public void facebookSignInCreatesTheAccount() throws Exception {
        SocialLoginActivity activity = Robolectric.buildActivity(SocialLoginActivity.class).setup().get();
        JobSteps.repliesHandled();
        // Set after the screen is up and before the click, so the click finds a current token
        // whose user id is the one asserted below.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "app", "fb-1001"));
        activity.findViewById(R.id.signInWithFb).performClick();

        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals("com.caltazo.ssp.DashboardActivity", next.getComponent().getClassName());
        // No account was seeded, so this record must have been created by the sign-in, keyed by
        // the Facebook user id.
        JsonObject stored = server.store.user("fb-1001");
        assertNotNull(stored);
        assertEquals("facebook", stored.get("platformType").getAsString());
        assertEquals("fb-1001", ((User) PreferenceStore.get("user")).getUserId());
    }

    @Test
    public void forgottenPasswordIsResetAfterOtp() throws Exception {
        registered(PHONE);
        server.store.passwords.put(PHONE, "old-secret");
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        JobSteps.repliesHandled();
        forgot.countryCode = "+91";
        ((EditText) forgot.findViewById(R.id.contactNo)).setText("9876543210");
        forgot.findViewById(R.id.sendOtp).performClick();
        Intent verification = nextStarted(forgot);
        // Hands the forgot screen the verification result, as though the verification screen had
        // returned it for request code 230.
        shadowOf(forgot).receiveResult(verification, 230, verify(verification));

        // The first nextStarted already took the verification intent, so this one returns the
        // screen started after the OTP result.
        Intent newPassword = nextStarted(forgot);
        assertEquals("com.caltazo.ssp.NewPasswordActivity", newPassword.getComponent().getClassName());
        NewPasswordActivity reset = Robolectric.buildActivity(NewPasswordActivity.class, newPassword).setup().get();
        JobSteps.repliesHandled();
        ((EditText) reset.findViewById(R.id.newPassword)).setText("new-secret");
        ((EditText) reset.findViewById(R.id.confirmPassword)).setText("new-secret");
        reset.findViewById(R.id.submit).performClick();

        Intent signIn = nextStarted(reset);
        assertEquals("com.caltazo.ssp.SignInActivity", signIn.getComponent().getClassName());
        // The server's password map must now hold the new value, replacing the one seeded above.
        assertEquals("new-secret", server.store.passwords.get(PHONE));
    }

    @Test
    public void socialAccountAddsItsVerifiedPhone() throws Exception {
        JsonObject u = registered("fb-2002");
        u.addProperty("gender", "Female");
        u.addProperty("address", "Pune, Maharashtra, India");
        // The same record, converted to User, is stored as the signed-in user so the screen opens
        // for that social account.
        User me = new com.google.gson.Gson().fromJson(u, User.class);
        PreferenceStore.put("user", me);

        ProfileStepByStepActivity steps = Robolectric.buildActivity(ProfileStepByStepActivity.class).setup().get();
        JobSteps.repliesHandled();
        steps.countryCode = "+91";
        ((EditText) steps.findViewById(R.id.contactNo)).setText("9876543210");
        ((EditText) steps.findViewById(R.id.password)).setText("secret1");
        steps.findViewById(R.id.next).performClick();
        Intent verification = nextStarted(steps);
        shadowOf(steps).receiveResult(verification, 230, verify(verification));

        Intent next = nextStarted(steps);
        assertEquals("com.caltazo.ssp.DashboardActivity", next.getComponent().getClassName());
        // Found by phone while still keeping the social user id, so verifying the phone attached
        // it to the existing account.
        JsonObject stored = server.store.user(PHONE);
        assertEquals("fb-2002", stored.get("userId").getAsString());
        assertTrue(stored.get("mobileVerified").getAsBoolean());
        assertEquals("secret1", server.store.passwords.get(PHONE));
    }

    @Test
    public void favouriteSportIsSaved() throws Exception {
        JsonObject u = registered(PHONE);
        PreferenceStore.put("user", new com.google.gson.Gson().fromJson(u, User.class));
        FavouriteSportsActivity activity = Robolectric.buildActivity(FavouriteSportsActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(R.id.sportsRecycleView);
        // The sports list comes from the server, so the wait lasts until the adapter has items.
        JobSteps.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is laid out; measure(0, 0) passes
        // UNSPECIFIED specs, and layout then gives it a 480 by 1600 area.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1600);
        android.view.View first = grid.getChildAt(0);
        // The checkbox tag holds the Sports model, and its id is what the saved record must
        // contain.
        String sportsId = ((com.caltazo.ssp.models.sports.Sports) first.findViewById(R.id.checkBox).getTag()).getSportsId();
        first.findViewById(R.id.sportViewRl).performClick();
        // Runs the work posted by the click before the search text changes the list.
        shadowOf(Looper.getMainLooper()).idle();
        // A search before saving keeps the sport picked outside it.
        ((EditText) activity.findViewById(R.id.editSearchSport)).setText("Golf");
        activity.findViewById(R.id.save).performClick();

        Intent next = nextStarted(activity);
        assertEquals("com.caltazo.ssp.DashboardActivity", next.getComponent().getClassName());
        JsonObject stored = server.store.user(PHONE);
        assertTrue(stored.get("favSportSet").getAsBoolean());
        // Compared as JSON text, so it only checks that the id appears somewhere in sportIds.
        assertTrue(stored.get("sportIds").toString().contains(sportsId));
    }

    @Test
    public void launcherLoadsConfigurationsAndAsksToSignIn() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        // Up to 100 rounds. Each one sleeps 25 ms for background calls and advances the paused
        // main looper by 250 ms so that delayed posts run, and the loop stops at the first started
        // screen.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // No user is seeded here, so the launcher routes to social login.
        assertEquals("com.caltazo.ssp.SocialLoginActivity", next.getComponent().getClassName());
        assertNotNull(PreferenceStore.get("configurations"));
    }

    /** The geocoder of a device with a network: it answers with the address the test gives. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static because Robolectric creates the shadow instances itself. It is not reset between
         * tests, so each test that uses the shadow assigns it before delivering a place.
         */
        static java.util.List<android.location.Address> addresses = java.util.Collections.emptyList();

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PlaceGeocoder.class)
    public void newAccountIsRegisteredAfterOtp() throws Exception {
        ProfileSetActivity form = Robolectric.buildActivity(ProfileSetActivity.class).setup().get();
        JobSteps.repliesHandled();
        form.countryCode = "+91";
        ((EditText) form.findViewById(R.id.contactNo)).setText("9876543210");
        ((EditText) form.findViewById(R.id.name)).setText("Ravi");
        ((EditText) form.findViewById(R.id.email)).setText("ravi@example.org");
        ((EditText) form.findViewById(R.id.password)).setText("secret1");
        form.findViewById(R.id.location).performClick();
        // The places intent is needed only so the screen can be answered with a result for it.
        Intent places = nextStarted(form);
        android.location.Address pune = new android.location.Address(java.util.Locale.ENGLISH);
        pune.setLocality("Pune");
        pune.setAdminArea("Maharashtra");
        pune.setCountryName("India");
        // Set before the result is delivered, so any geocoder lookup the screen makes on it sees
        // this address.
        PlaceGeocoder.addresses = java.util.Collections.singletonList(pune);
        // Address text and coordinates go in the Autocomplete extra keys, the shape of a result
        // from the places widget.
        shadowOf(form).receiveResult(places, Activity.RESULT_OK, new Intent()
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_ADDRESS, "Pune, Maharashtra, India")
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_LAT, 18.52)
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_LNG, 73.85));
        form.findViewById(R.id.signIn).performClick();
        Intent verification = nextStarted(form);
        shadowOf(form).receiveResult(verification, 230, verify(verification));

        Intent next = nextStarted(form);
        // A new account goes to the favourite sports step rather than to the dashboard.
        assertEquals("com.caltazo.ssp.FavouriteSportsActivity", next.getComponent().getClassName());
        JsonObject stored = server.store.user(PHONE);
        assertEquals("Ravi", stored.get("name").getAsString());
        // The stored city is checked against the locality given to the geocoder.
        assertEquals("Pune", stored.get("city").getAsString());
        assertEquals("secret1", server.store.passwords.get(PHONE));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PlaceGeocoder.class)
    public void profileStepKeepsTheSavedGender() throws Exception {
        JsonObject u = registered("fb-3003");
        // Gender is saved before the screen opens; the step must keep it and not send a blank one.
        u.addProperty("gender", "Female");
        PreferenceStore.put("user", new com.google.gson.Gson().fromJson(u, User.class));

        ProfileStepByStepActivity steps = Robolectric.buildActivity(ProfileStepByStepActivity.class).setup().get();
        JobSteps.repliesHandled();
        steps.findViewById(R.id.location).performClick();
        Intent places = nextStarted(steps);
        android.location.Address pune = new android.location.Address(java.util.Locale.ENGLISH);
        pune.setLocality("Pune");
        pune.setAdminArea("Maharashtra");
        pune.setCountryName("India");
        PlaceGeocoder.addresses = java.util.Collections.singletonList(pune);
        shadowOf(steps).receiveResult(places, Activity.RESULT_OK, new Intent()
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_ADDRESS, "Pune, Maharashtra, India")
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_LAT, 18.52)
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_LNG, 73.85));
        steps.findViewById(R.id.next).performClick();
        // No next screen is asserted, so the test only waits for the save replies before reading
        // the record.
        JobSteps.repliesHandled();

        JsonObject stored = server.store.user("fb-3003");
        assertEquals("Pune, Maharashtra, India", stored.get("address").getAsString());
        assertEquals("Female", stored.get("gender").getAsString());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PlaceGeocoder.class)
    public void placeTheGeocoderCannotResolveAsksForAnotherLocation() throws Exception {
        ProfileSetActivity form = Robolectric.buildActivity(ProfileSetActivity.class).setup().get();
        JobSteps.repliesHandled();
        form.findViewById(R.id.location).performClick();
        Intent places = nextStarted(form);
        // An empty list means the geocoder finds nothing for these coordinates.
        PlaceGeocoder.addresses = java.util.Collections.emptyList();
        shadowOf(form).receiveResult(places, Activity.RESULT_OK, new Intent()
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_ADDRESS, "Mid Ocean")
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_LAT, 0.5)
                .putExtra(com.google.android.libraries.places.widget.Autocomplete.EXTRA_LNG, -30.0));

        // Checked right after the result, without waiting for replies.
        assertEquals(android.view.View.VISIBLE, form._locationError.getVisibility());
    }
}
