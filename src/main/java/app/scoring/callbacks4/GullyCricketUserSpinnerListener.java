/*
 * Stores the name of the user picked in a spinner as the activity's fielder name on each selection
 * change.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

import java.util.ArrayList;

public class GullyCricketUserSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateTT1D107GullyCricketScoreActivity activity;
    public final ArrayList<User> users;
    public final AppCompatSpinner spinner;

    public GullyCricketUserSpinnerListener(UpdateTT1D107GullyCricketScoreActivity activity, ArrayList<User> users, AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's selected position indexes users directly, so the list must hold the same
        // entries in the same order as the spinner; only the name is kept, not the contact number.
        activity.fielderName = users.get(spinner.getSelectedItemPosition()).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
