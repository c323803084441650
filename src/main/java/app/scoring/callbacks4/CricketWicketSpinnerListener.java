/*
 * Keeps UpdateTT23D107CricketScoreActivity's wicketType in step with the wicket spinner. The given
 * layout group is shown only for the four dismissal types listed below and hidden for every other
 * selection.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

public class CricketWicketSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final UpdateTT23D107CricketScoreActivity activity;
    public final AppCompatSpinner spinner;
    public final LinearLayout layout;

    public CricketWicketSpinnerListener(UpdateTT23D107CricketScoreActivity activity,  AppCompatSpinner wicketSpinner, LinearLayout layoutGroup) {
        this.activity = activity;
        this.spinner = wicketSpinner;
        this.layout = layoutGroup;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The text is read from the stored spinner rather than from parent. The selected item's
        // toString becomes both the stored type and the value compared below.
        activity.wicketType = spinner.getSelectedItem().toString();

        // Fielder selection only applies to dismissals that involve a fielder
        if (activity.wicketType.equalsIgnoreCase("Catch Out") || activity.wicketType.equalsIgnoreCase("Stumping") || activity.wicketType.equalsIgnoreCase("Run Out Striker") || activity.wicketType.equalsIgnoreCase("Run Out Non Striker")) {
            layout.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the layout's space from the screen, unlike INVISIBLE.
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
