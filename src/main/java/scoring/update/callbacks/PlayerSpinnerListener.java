/*
 * Keeps the cricket screen's striker in step with a player spinner: each selection copies the
 * chosen user's contact number and name into strikerContact and strikerName, which the batsman
 * callback reads when it builds the new Batsman.
 */
package scoring.update.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

import java.util.ArrayList;

public class PlayerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DUpdateTT1D107CricketScoreActivity activity;
    public final ArrayList<User> users;
    public final AppCompatSpinner spinner;

    public PlayerSpinnerListener(DUpdateTT1D107CricketScoreActivity activity, ArrayList<User> users, AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from spinner.getSelectedItemPosition, not the position argument, so the
        // users list must line up with the spinner's items; a null or empty list leaves the
        // previous striker unchanged.
        if (users != null && users.size() > 0) {
            activity.strikerContact = users.get(spinner.getSelectedItemPosition()).getContactNo();
            activity.strikerName = users.get(spinner.getSelectedItemPosition()).getName();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
