/*
 * Persists the signed-in user and the app configuration as JSON strings in one private
 * SharedPreferences file. Every accessor is static and gets its context from the running
 * application, or else from the application context captured by the latest constructor call.
 * Instances exist only to seed that fallback. get and put handle just two keys, and the other
 * methods are aliases or small readers built on them.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.caltazo.ssp.application.PlaydiatorApplication;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.users.User;

public class PreferenceStore {

    public static final String KEY_USER = "user";
    public static final String KEY_CONFIGS = "configurations";

    public static Context appContext;

    public Context context;

    public PreferenceStore(Context context) {
        this.context = context;
        if (context != null) {
            // Keeps the application context rather than the one passed in, so the static field
            // does not pin an activity.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The store of the running application, for callers without a context at hand. */
    public static PreferenceStore getInstance() {
        return new PreferenceStore(running());
    }

    /** The running application; the context last handed in only before it has started. */
    static Context running() {
        return PlaydiatorApplication.getInstance() != null ? PlaydiatorApplication.getInstance() : appContext;
    }

    public static SharedPreferences getPreferences() {
        // All aliases read and write this single file, so a value stored through one is visible
        // through the others.
        return running().getSharedPreferences(
                "iSayBuddy", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return getPreferences();
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * Only KEY_USER and KEY_CONFIGS are decoded, into User and Configurations; any other key
     * returns null. A missing entry reads as the empty string, which Gson turns into null, so
     * callers get null when nothing was saved.
     */
    public static Object get(String key) {
        Gson gson = new Gson();
        SharedPreferences preferences = getPreferences();
        if (key.equals(KEY_USER)) {
            return gson.fromJson(preferences
                    .getString(KEY_USER, ""), User.class);
        } else if (key.equals(KEY_CONFIGS)) {
            return gson.fromJson(preferences
                    .getString(KEY_CONFIGS, ""), Configurations.class);
        }
        return null;
    }

    public static Object getObject(String key) {
        return get(key);
    }

    public static void put(String key, Object value) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = getEditor();
        // An unrecognised key writes nothing but still reaches the commit below, which blocks
        // until the file is written.
        if (key.equals(KEY_USER)) {
            editor.putString(KEY_USER, gson.toJson(value));
        } else if (key.equals(KEY_CONFIGS)) {
            editor.putString(KEY_CONFIGS, gson.toJson(value));
        }
        editor.commit();
    }

    public static void saveObject(String key, Object value) {
        put(key, value);
    }

    public static void putObject(String key, Object value) {
        put(key, value);
    }

    /** Contact number of the signed-in user, or null when nobody is signed in. */
    public static String getContactNo() {
        // The cast holds because get decodes this key as a User.
        User user = (User) get(KEY_USER);
        return user != null ? user.getContactNo() : null;
    }

    public static String getUserType() {
        User user = (User) get(KEY_USER);
        return user != null ? user.getUserType() : null;
    }

}
