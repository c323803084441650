/*
 * Copies the contact number and name of the player chosen in the spinner onto the activity. The
 * batsman-adding code later reads them as the striker's id and name.
 */
package scoring.update.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

import java.util.ArrayList;

public class CricketPlayerSelectListener implements AdapterView.OnItemSelectedListener {
    public final DUpdateTT23D107CricketScoreActivity activity;
    public final ArrayList<User> players;
    /**
     * The spinner whose current position indexes players. Its items must line up one-to-one with
     * that list.
     */
    public final AppCompatSpinner _playerList;

    public CricketPlayerSelectListener(DUpdateTT23D107CricketScoreActivity activity, ArrayList<User> players, AppCompatSpinner _playerList) {
        this.activity = activity;
        this.players = players;
        this._playerList = _playerList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (players != null) {
            if (players.size() > 0) {
                // Uses the spinner's selected position rather than the position argument. A null
                // or empty list leaves the previous striker in place.
                activity.pickedStrikerId = players.get(_playerList.getSelectedItemPosition()).getContactNo();
                activity.strikerName = players.get(_playerList.getSelectedItemPosition()).getName();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
