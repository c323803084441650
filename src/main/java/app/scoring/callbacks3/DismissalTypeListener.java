/*
 * Keeps the gully cricket score activity's wicketType in step with a dismissal spinner and shows
 * the extra layout only for dismissals that name a fielder or a run-out end.
 */
package app.scoring.callbacks3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

public class DismissalTypeListener implements AdapterView.OnItemSelectedListener {

    public final UpdateD107GullyCricketScoreActivity activity;
    public final AppCompatSpinner spinner;
    public final LinearLayout layout;

    public DismissalTypeListener(UpdateD107GullyCricketScoreActivity activity, AppCompatSpinner spinner, LinearLayout layout) {
        this.activity = activity;
        this.spinner = spinner;
        this.layout = layout;
    }

    /**
     * Reads the text from the spinner itself, not from the position argument, and matches it
     * ignoring case; for example "Stumping" makes the layout visible, while "Bowled" sets it to
     * GONE, which also removes its space from the screen.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.wicketType = spinner.getSelectedItem().toString();
        if (activity.wicketType.equalsIgnoreCase("Catch Out") || activity.wicketType.equalsIgnoreCase("Stumping") || activity.wicketType.equalsIgnoreCase("Run Out Striker") || activity.wicketType.equalsIgnoreCase("Run Out Non Striker")) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
