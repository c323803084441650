/*
 * Records the dismissal method chosen in a spinner into the cricket activity's wicketType and
 * shows the fielder-name layout only for methods listed as needing a fielder.
 */
package app.scoring.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

public class CricketDismissalSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final DUpdateD107CricketScoreActivity activity;
    public final AppCompatSpinner spinner;
    public final LinearLayout layout;

    public CricketDismissalSpinnerListener(DUpdateD107CricketScoreActivity activity, AppCompatSpinner dismissalMethodSpinner, LinearLayout fielderNameLayout) {
        this.activity = activity;
        this.spinner = dismissalMethodSpinner;
        this.layout = fielderNameLayout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout fielderNameLayout = this.layout;
        // The selected item's toString text becomes wicketType, so the spinner's labels must match
        // the strings compared below.
        activity.wicketType = spinner.getSelectedItem().toString();

        // Four labels, compared ignoring case, show the layout: Catch Out, Stumping, Run Out
        // Striker and Run Out Non Striker. Any other label, for example "Bowled", hides it.
        if (activity.wicketType.equalsIgnoreCase("Catch Out")
                || activity.wicketType.equalsIgnoreCase("Stumping")
                || activity.wicketType.equalsIgnoreCase("Run Out Striker")
                || activity.wicketType.equalsIgnoreCase("Run Out Non Striker")) {
            fielderNameLayout.setVisibility(View.VISIBLE);
        }else {
            fielderNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
