/*
 * Copies the contact number and name of the user picked in a spinner into the cricket activity's
 * striker fields. CricketBallSaveCallback reads those fields to build the new striker.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

import java.util.ArrayList;

public class UserSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateTT23D107CricketScoreActivity activity;
    public final ArrayList users;
    public final AppCompatSpinner spinner;

    public UserSpinnerListener(UpdateTT23D107CricketScoreActivity activity, ArrayList users, AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from the spinner's selected position rather than the position argument,
        // and the raw list is cast to User. A null or empty list leaves the striker fields
        // unchanged.
        if (users != null && users.size() > 0) {
            activity.strikerContact = ((User) users.get(spinner.getSelectedItemPosition())).getContactNo();
            activity.strikerName = ((User) users.get(spinner.getSelectedItemPosition())).getName();
        }
    }
}
