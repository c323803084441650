package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.users.User;

public class PreferenceStore {

    public final String KEY_USER = "user";
    public final String KEY_CONFIGS = "configurations";

    public Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(
                "iSayBuddy", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public Object get(String key) {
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

    public void put(String key, Object value) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = getEditor();
        if (key.equals(KEY_USER)) {
            editor.putString(KEY_USER, gson.toJson(value));
        } else if (key.equals(KEY_CONFIGS)) {
            editor.putString(KEY_CONFIGS, gson.toJson(value));
        }
        editor.commit();
    }

}
