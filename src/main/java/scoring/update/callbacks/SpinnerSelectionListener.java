/*
 * Records the chosen wicket type on the cricket activity and shows an extra layout only for the
 * four dismissal types checked below.
 */
package scoring.update.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
  public final DUpdateTT23D107CricketScoreActivity activity;
  public final AppCompatSpinner spinner;
  public final LinearLayout layout;

  @Override
  public void onNothingSelected(AdapterView<?> parent) {}

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Stored before the check, so the activity keeps the type even when the layout is hidden.
    activity.wicketType = spinner.getSelectedItem().toString();
    // Matching ignores case; any other type, for example "Bowled", hides the layout.
    if (activity.wicketType.equalsIgnoreCase("Catch Out")
        || activity.wicketType.equalsIgnoreCase("Stumping")
        || activity.wicketType.equalsIgnoreCase("Run Out Striker")
        || activity.wicketType.equalsIgnoreCase("Run Out Non Striker")) {
      layout.setVisibility(View.VISIBLE);
    } else {
      layout.setVisibility(View.GONE);
    }
  }

  public SpinnerSelectionListener(
      DUpdateTT23D107CricketScoreActivity activity,
      AppCompatSpinner spinner,
      LinearLayout layout) {
    this.activity = activity;
    this.spinner = spinner;
    this.layout = layout;
  }
}
