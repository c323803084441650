/*
 * Shows or hides an extra layout on the gully cricket scoring screen according to the wicket type
 * picked in a spinner, and stores that type on the screen as text. The layout appears for catch
 * out, stumping and either run out, matched case-insensitively. Any other choice sets it to GONE,
 * so it takes no space.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;

public class GullyCricketSpinnerListener implements AdapterView.OnItemSelectedListener
{
    private final UpdateTT23D107GullyCricketScoreActivity activity;
    private final AppCompatSpinner spinner;
    private final LinearLayout layout;

    public GullyCricketSpinnerListener(UpdateTT23D107GullyCricketScoreActivity activity,
                                       AppCompatSpinner spinner, LinearLayout layout)
    {
        this.activity = activity;
        this.spinner = spinner;
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The selected item's text is read, not the position, so the match depends on the
        // spinner's labels.
        activity.wicketType = spinner.getSelectedItem().toString();
        if (activity.wicketType.equalsIgnoreCase("Catch Out")
                || activity.wicketType.equalsIgnoreCase("Stumping")
                || activity.wicketType.equalsIgnoreCase("Run Out Striker")
                || activity.wicketType.equalsIgnoreCase("Run Out Non Striker"))
        {
            layout.setVisibility(View.VISIBLE);
        }
        else
        {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the selection changes neither the stored type nor the layout.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
