package com.caltazo.ssp;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.api.client.ApiClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** The steps every job test shares: JSON fixtures, waiting for the API's replies, laying out a list. */
public final class JobSteps {
    private JobSteps() {
    }

    /** The screen's tab (fragment) of the given type, or null. */
    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    public static JsonObject json(String s) {
        return JsonParser.parseString(s.replace('\'', '"')).getAsJsonObject();
    }

    /**
     * Runs the main looper until {@code done} holds and no API call is in flight, so that the screen has
     * handled every reply before the next step (up to 20 s).
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        clicksEnabled();
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (noCallInFlight()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (noCallInFlight() && done.getAsBoolean()) return;   // done is checked last, after every reply
            }
            Thread.sleep(25);
        }
    }

    /** Runs the main looper until the screen has handled the replies to the calls it has made. */
    public static void repliesHandled() throws InterruptedException {
        waitUntil(() -> true);
    }

    /**
     * Butter Knife's click debouncer keeps one static flag that a posted runnable sets back; a test that ends
     * right after a click leaves it off once Robolectric drops the queued runnable, so the next test's first
     * click would be ignored.
     */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** No background task (screens start some calls from AsyncTask.execute) and no API call is under way. */
    private static boolean noCallInFlight() {
        if (AsyncTask.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) return false;
        }
        if (ApiClient.retrofit == null) return true;
        Dispatcher calls = ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher();
        return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
    }

    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
