package app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import android.app.Activity;

/**
 * Watches the YouTube URL box of the post and page-post dialogs: once the user types again, the error shown
 * for the previous input is hidden (the Ok button checks the URL anew).
 */
public class YoutubeUrlTextWatcher implements TextWatcher {
    public final Activity activity;
    public final TextView error;

    public YoutubeUrlTextWatcher(Activity activity, TextView error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, deletions and programmatic setText included, so any change hides the
        // old error. Nothing here shows it again.
        error.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
