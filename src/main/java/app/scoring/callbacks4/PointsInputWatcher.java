/*
 * Validates a points text field after each edit. Empty text shows "Please enter points." in
 * messageView, and any non-empty text hides the message with GONE, so it takes no layout space.
 */
package app.scoring.callbacks4;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D103ScoreActivity;

public class PointsInputWatcher implements TextWatcher {
    public final TextView messageView;

    public PointsInputWatcher(UpdateTT4D103ScoreActivity.PointsAdapter adapter, TextView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
       //leave empty
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //leave empty
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty checks only length, so text of a single space counts as non-empty and
        // hides the message. Digits are not checked either: "abc" hides it too.
        if (s == null || TextUtils.isEmpty(s.toString())) {
            messageView.setText("Please enter points.");
            messageView.setVisibility(View.VISIBLE);
            return;
        }
        messageView.setVisibility(View.GONE);
    }
}
