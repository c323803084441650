package app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.caltazo.ssp.CreatePagePostActivity;

/**
 * Watches the YouTube URL box of the page-post dialog: once the user types again, the error shown
 * for the previous input is hidden (the Ok button checks the URL anew).
 */
public class YoutubeUrlTextWatcher implements TextWatcher {
    public final CreatePagePostActivity activity;
    public final TextView error;

    public YoutubeUrlTextWatcher(CreatePagePostActivity activity, TextView error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        error.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
