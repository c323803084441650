/*
 * Spinner listener that copies the chosen player's name into the cricket activity's helperName
 * each time a selection is made. The players list must be in the same order as the spinner's
 * items, because the spinner's selected position is used as the list index.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

import java.util.ArrayList;

public class CricketPlayerSelectListener implements AdapterView.OnItemSelectedListener {
    public final UpdateTT23D107CricketScoreActivity activity;
    public final ArrayList<User> players;
    public final AppCompatSpinner spinner;

    public CricketPlayerSelectListener(UpdateTT23D107CricketScoreActivity activity, ArrayList<User> players, AppCompatSpinner spinner) {
        this.activity = activity;
        this.players = players;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index comes from the spinner, not from the position argument. For example, selecting
        // the third entry gives index 2, so the name is taken from players.get(2).
        activity.helperName = players.get(spinner.getSelectedItemPosition()).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
