/*
 * Shows a "Please enter points." hint under a points field while its text is empty and hides the
 * hint once any text is present. Only afterTextChanged does any work.
 */
package app.scoring.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD103Activity;

public class HintVisibilityWatcher implements TextWatcher {

    public final TextView hintView;

    public HintVisibilityWatcher(DUpdateD103Activity.PointsAdapter adapter, TextView hintText) {
        this.hintView = hintText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Null or zero-length text shows the hint; a single space counts as text and hides it.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            hintView.setText("Please enter points.");
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }
}
