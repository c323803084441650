/*
 * Copies the chosen player's contact number and name into the activity's striker fields each time
 * the spinner selection changes.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

import java.util.ArrayList;

public class GullyCricketPlayerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateTT1D107GullyCricketScoreActivity activity;
    public final ArrayList<User> players;
    public final AppCompatSpinner spinner;

    public GullyCricketPlayerSpinnerListener(UpdateTT1D107GullyCricketScoreActivity activity, ArrayList<User> players, AppCompatSpinner spinner) {
        this.activity = activity;
        this.players = players;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty list leaves the striker fields unchanged.
        if (players != null) {
            if (players.size() > 0) {
                // The index comes from the spinner, not the position argument, and must line up
                // with the players list; for example, selecting the third entry reads
                // players.get(2) for both fields.
                activity.strikerContactNo = players.get(spinner.getSelectedItemPosition()).getContactNo();
                activity.strikerName = players.get(spinner.getSelectedItemPosition()).getName();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
