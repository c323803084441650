/*
 * Listens to the dismissal spinner on the cricket scoring screen. Each selection copies the chosen
 * text into the activity's wicketType. It then shows the given layout for four dismissal names,
 * matched ignoring case, and hides it with GONE for any other name.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;

/**
 * Stores the chosen wicket type and shows the extra layout only for dismissals that need it.
 */
public class TT1CricketDismissalSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateTT1D107CricketScoreActivity activity;
    public final LinearLayout layout;
    public final AppCompatSpinner spinner;

    public TT1CricketDismissalSpinnerListener(UpdateTT1D107CricketScoreActivity activity,
                                            AppCompatSpinner spinner,
                                            LinearLayout layout) {
        this.activity = activity;
        this.spinner = spinner;
        this.layout = layout;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //update selected wicket type value
        activity.wicketType = spinner.getSelectedItem().toString();

        //show layout for these wicket types
        if (activity.wicketType.equalsIgnoreCase("Catch Out")
                || activity.wicketType.equalsIgnoreCase("Stumping")
                || activity.wicketType.equalsIgnoreCase("Run Out Striker")
                || activity.wicketType.equalsIgnoreCase("Run Out Non Striker")) {

            // Return so the layout is not hidden again below.
            layout.setVisibility(View.VISIBLE);
            return;
        }

        //hide layout
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //leave empty
    }
}
