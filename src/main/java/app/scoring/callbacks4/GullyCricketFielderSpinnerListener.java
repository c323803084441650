/*
 * Keeps the activity's fielderName in step with a player spinner. On each selection it takes the
 * User at the spinner's selected position in the users list and copies that user's name. Clearing
 * the selection leaves the last name in place.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;

import java.util.ArrayList;

/**
 * Sets the fielder name from the player picked in the spinner.
 */
public class GullyCricketFielderSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateTT23D107GullyCricketScoreActivity activity;
    /**
     * Must list the same players in the same order as the spinner's adapter, because the selected
     * position is used directly as an index into it.
     */
    public final ArrayList<User> users;
    public final AppCompatSpinner spinner;

    public GullyCricketFielderSpinnerListener(UpdateTT23D107GullyCricketScoreActivity activity, ArrayList<User> users,
                                              AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    /**
     * The position argument is ignored in favour of spinner.getSelectedItemPosition(). A position
     * outside users throws IndexOutOfBoundsException before fielderName is set.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //update fielder name based on selected spinner index
        activity.fielderName = users.get(spinner.getSelectedItemPosition()).getName();
    }

    /**
     * With nothing selected, fielderName keeps its previous value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //leave empty
    }
}
