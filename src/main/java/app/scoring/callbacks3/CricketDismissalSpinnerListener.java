/*
 * Stores the chosen dismissal type as the activity's wicketType and shows or hides the given
 * layout to match. Four types, compared without case, show it: "Catch Out", "Stumping", "Run Out
 * Striker" and "Run Out Non Striker". Any other choice hides it with GONE, so it takes no space.
 * The text comes from the selected item's toString, so the labels must match these strings apart
 * from case.
 */
package app.scoring.callbacks3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;

public class CricketDismissalSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateD107CricketScoreActivity activity;
    public final AppCompatSpinner spinner;
    public final LinearLayout layout;

    public CricketDismissalSpinnerListener(UpdateD107CricketScoreActivity activity, AppCompatSpinner spinner, LinearLayout layout) {
        this.activity = activity;
        this.spinner = spinner;
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        activity.wicketType = spinner.getSelectedItem().toString();
        // Dismissals that involve a fielder show the fielder selection
        if (activity.wicketType.equalsIgnoreCase("Catch Out")
                || activity.wicketType.equalsIgnoreCase("Stumping")
                || activity.wicketType.equalsIgnoreCase("Run Out Striker")
                || activity.wicketType.equalsIgnoreCase("Run Out Non Striker"))
            layout
                    .setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
