/*
 * Shows or hides a validation label as the user types points: any non-empty text hides it, and
 * empty text shows "Please enter points.".
 */
package scoring.update.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT4D103ScoreActivity;

public class RequiredPointsWatcher implements TextWatcher {
  public final TextView label;

  public RequiredPointsWatcher(DUpdateTT4D103ScoreActivity.PointsAdapter adapter, TextView label) {
    this.label = label;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable editable) {
    // A null Editable counts as empty, so the message also shows then.
    if (editable != null && !TextUtils.isEmpty(editable.toString())) {
      label.setVisibility(View.GONE);
    } else {
      label.setText("Please enter points.");
      label.setVisibility(View.VISIBLE);
    }
  }
}
