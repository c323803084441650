package com.caltazo.ssp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.storage.PreferenceStore;

import com.caltazo.ssp.models.users.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import local.api.ApiServer;
import local.api.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the API replacement on a free port, launches the launcher activity
 * (or -Dssp.start.activity) under Robolectric as Android would, and follows the screens it opens,
 * printing each one and the texts it shows. With -Dssp.start.user=PHONE a user with a complete profile
 * and that number is registered and signed in first. Not a test: surefire runs it only when named
 * (mvn test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 takes a free port; the base URL is then set before any screen is built.
        ApiServer server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
        if (System.getProperty("ssp.start.user") != null) {
            // Done before the first screen opens, so it starts already signed in.
            signIn(server, System.getProperty("ssp.start.user"));
        }
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("ssp.start.activity", "com.caltazo.ssp.SplashScreenActivity"));
        // At most 10 screens, so screens that keep opening one another still end the run.
        for (int screens = 0; next != null && screens < 10; screens++) {
            // asSubclass fails at once if the name is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Settles before printing, so texts filled in from replies are shown.
            settle();
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Only the next started screen is followed; earlier screens are never finished or
            // destroyed.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Requests to the system (permissions, other apps) name no screen of the app: shown, not followed.
            while (next != null && next.getComponent() == null) {
                System.out.println("   -> " + next.getAction());
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        server.stop();
    }

    /** Registers a user with a complete profile and the given number, and signs them in. */
    static void signIn(ApiServer server, String phone) {
        JsonObject u = Store.newUser();
        for (String[] kv : new String[][]{{"userId", phone}, {"contactNo", phone}, {"name", "Asha Rao"}, {"email", "asha@example.org"},
                {"gender", "Female"}, {"address", "Pune, Maharashtra, India"}, {"password", "secret1"}}) {
            u.addProperty(kv[0], kv[1]);
        }
        // All three flags true mark the profile complete.
        u.addProperty("mobileVerified", true);
        u.addProperty("profileSet", true);
        u.addProperty("favSportSet", true);
        server.store.put("users", phone, u);
        server.store.passwords.put(phone, "secret1");
        // The app's user is parsed from the same record, so the app and the server agree on every
        // field.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("user", new Gson().fromJson(u, User.class));
    }

    /** Lets timers, animations and replies from the API replacement run for a few seconds. */
    static void settle() throws InterruptedException {
        // 40 × 250 ms = 10 s of looper time, plus 25 ms real sleeps (1 s in all) for replies
        // arriving on other threads.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
    }

    static void print(View view) {
        // GONE and INVISIBLE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts print nothing; the remaining texts print depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
