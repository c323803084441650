/*
 * Fragment base that prepares shared helpers for subclasses. In onCreate it takes the hosting
 * activity as context and host, builds a dialog helper and a preference store, and loads the saved
 * user. Subclasses can rely on these fields only after onCreate has run.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.PreferenceStore;
import app.dialog.DialogHelper;

import com.caltazo.ssp.models.users.User;

public class AccountFragment extends Fragment {

    public DialogHelper dialogHelper;
    public PreferenceStore prefs;
    public Context context;
    public AppCompatActivity host;
    public User currentUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the context from onAttach with the activity; the cast below fails unless the
        // host is an AppCompatActivity.
        context = getActivity();
        host = (AppCompatActivity) context;
        dialogHelper = new DialogHelper(context);

        prefs = new PreferenceStore(context);
        // Null when no user has been saved.
        currentUser = (User) prefs.get(prefs.KEY_USER);
    }


}
