/*
 * Keeps the gully cricket screen's wicketType in step with the dismissal spinner and toggles the
 * given layout. The layout is visible for Catch Out, Stumping and the two run-out types, and GONE
 * otherwise. It works like the cricket listener above but writes to the gully cricket activity.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

/**
 * Shows the extra fielder layout only for dismissals that involve another player.
 */
public class TT1GullyCricketDismissalSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final LinearLayout layout;
    public final UpdateTT1D107GullyCricketScoreActivity activity;
    public final AppCompatSpinner spinner;

    /**
     * The activity, spinner and layout are fixed for the listener's lifetime; another spinner with
     * its own layout needs a separate instance.
     */
    public TT1GullyCricketDismissalSpinnerListener(UpdateTT1D107GullyCricketScoreActivity activity, AppCompatSpinner spinner, LinearLayout layout) {
        this.activity = activity;
        this.spinner = spinner;
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // wicketType is taken from the spinner and not from the position i, and the match below
        // ignores case.
        this.activity.wicketType = this.spinner.getSelectedItem().toString();
        // Every other dismissal type hides the layout with GONE, so it takes up no space.
        if (this.activity.wicketType.equalsIgnoreCase("Catch Out") || this.activity.wicketType.equalsIgnoreCase("Stumping") || this.activity.wicketType.equalsIgnoreCase("Run Out Striker") || this.activity.wicketType.equalsIgnoreCase("Run Out Non Striker")) {
            this.layout.setVisibility(View.VISIBLE);
        } else {
            this.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
