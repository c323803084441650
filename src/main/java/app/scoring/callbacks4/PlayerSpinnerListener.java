/*
 * Keeps the cricket activity's current striker in step with a player spinner. Each selection
 * copies the chosen player's contact number into strikerId and name into strikerName, which
 * CricketScoreCallback later uses to build a new batsman.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;

import java.util.ArrayList;

public class PlayerSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final UpdateTT1D107CricketScoreActivity activity;
    public final ArrayList players;
    public final AppCompatSpinner spinner;

    public PlayerSpinnerListener(UpdateTT1D107CricketScoreActivity activity, ArrayList players, AppCompatSpinner spinner) {
        this.activity = activity;
        this.players = players;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from spinner.getSelectedItemPosition(), so players must follow the
        // spinner's item order and hold User objects. A null or empty list leaves the striker
        // unchanged.
        if (players != null && players.size() > 0) {
            activity.strikerId = ((User) players.get(spinner.getSelectedItemPosition())).getContactNo();
            activity.strikerName = ((User) players.get(spinner.getSelectedItemPosition())).getName();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
