/*
 * Spinner selection listener that copies the chosen player's contact number and name into the
 * cricket activity's strikerId and strikerName fields.
 */
package app.scoring.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

import java.util.ArrayList;

public class PlayerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ArrayList players;
    public final DUpdateD107CricketScoreActivity activity;
    public final AppCompatSpinner spinner;

    public PlayerSpinnerListener(DUpdateD107CricketScoreActivity d107CricketScoreActivity, ArrayList players, AppCompatSpinner spinner) {
        this.activity = d107CricketScoreActivity;
        this.players = players;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position comes from the spinner rather than the callback argument i, so the players
        // list must line up index for index with the spinner's items; a null or empty list leaves
        // the striker fields unchanged.
        if (this.players != null && this.players.size() > 0) {
            this.activity.strikerId = ((User) this.players.get(this.spinner.getSelectedItemPosition())).getContactNo();
            this.activity.strikerName = ((User) this.players.get(this.spinner.getSelectedItemPosition())).getName();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
