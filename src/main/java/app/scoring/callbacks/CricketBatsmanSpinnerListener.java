/*
 * Keeps the cricket activity's fielderName in step with a spinner selection by looking up the user
 * at the same index in the supplied list.
 */
package app.scoring.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

import java.util.ArrayList;

public class CricketBatsmanSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final DUpdateD107CricketScoreActivity activity;
    /**
     * Raw list whose items are cast to User; its order must match the spinner's entries, because
     * the two share indexes.
     */
    public final ArrayList users;
    public final AppCompatSpinner spinner;

    public CricketBatsmanSpinnerListener(DUpdateD107CricketScoreActivity activity, ArrayList users, AppCompatSpinner dismissalFielderSpinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = dismissalFielderSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index is read from the stored spinner, not from the position argument, and the name
        // of the User at that index becomes fielderName.
        activity.fielderName = ((User) users.get(spinner.getSelectedItemPosition())).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
