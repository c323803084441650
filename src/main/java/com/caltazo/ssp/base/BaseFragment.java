package com.caltazo.ssp.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.caltazo.ssp.models.users.User;

import app.dialog.DialogHelper;
import app.storage.PreferenceStore;

/**
 * Base of the app's plain fragments: the host activity as context, the preference store, the
 * signed-in user read from it, and the dialog helper.
 */
public class BaseFragment extends Fragment {

    public Context context;
    public PreferenceStore preferenceStore;
    /** The signed-in user as stored under "user"; null when nobody is signed in. */
    public User currentUser;
    public DialogHelper dialogHelper;

    /**
     * The user is read once, on attach. A later sign-in or sign-out is seen only when the fragment
     * attaches again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        preferenceStore = new PreferenceStore(context);
        currentUser = (User) PreferenceStore.get(PreferenceStore.KEY_USER);
        dialogHelper = new DialogHelper(context);
    }
}
