package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltazo.ssp.models.users.User;

import app.dialog.DialogHelper;
import app.storage.PreferenceStore;

/**
 * Base of the app's screens: holds what every screen uses - itself as context, the preference
 * store, the signed-in user read from it, and the dialog helper.
 */
public class BaseActivity extends AppCompatActivity {

    public Context context = this;
    public AppCompatActivity activity = this;
    public PreferenceStore preferenceStore;
    /** The signed-in user as stored under "user"; null when nobody is signed in. */
    public User currentUser;
    /**
     * Built during construction, before onCreate has run.
     */
    public DialogHelper dialogHelper = new DialogHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceStore = new PreferenceStore(this);
        // Read once here, so a later sign-in or sign-out is seen only when the screen is created
        // again. The stored value must be a User, or the cast throws.
        currentUser = (User) PreferenceStore.get(PreferenceStore.KEY_USER);
    }
}
