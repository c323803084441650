/*
 * Tracks the dismissal type chosen in a cricket wicket spinner. Each selection stores the item's
 * text in the activity's wicketType field and toggles the given extra layout. The layout is shown
 * for catches, stumpings and the two run-out kinds, and set to GONE for every other type. Clearing
 * the selection changes nothing.
 */
package scoring.update.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

public class CricketDismissalSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DUpdateTT1D107CricketScoreActivity activity;
    public final AppCompatSpinner spinner;
    public final LinearLayout layout;

    public CricketDismissalSpinnerListener(DUpdateTT1D107CricketScoreActivity activity, AppCompatSpinner spinner, LinearLayout layout) {
        this.activity = activity;
        this.spinner = spinner;
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The stored value is the selected item's toString text, so the checks below rely on the
        // spinner labels matching these strings apart from letter case.
        activity.wicketType = spinner.getSelectedItem().toString();
        // The extra layout is only shown for these wicket types
        if (activity.wicketType.equalsIgnoreCase("Catch Out") || activity.wicketType.equalsIgnoreCase("Stumping") || activity.wicketType.equalsIgnoreCase("Run Out Striker") || activity.wicketType.equalsIgnoreCase("Run Out Non Striker")) {
            layout.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the layout's space, so the views after it close up instead of
            // leaving a blank gap.
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
