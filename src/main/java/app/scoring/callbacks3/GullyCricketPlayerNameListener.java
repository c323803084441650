/*
 * Copies the name of the user picked in a spinner into the gully cricket activity's fielderName
 * field.
 */
package app.scoring.callbacks3;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import java.util.ArrayList;

public class GullyCricketPlayerNameListener implements AdapterView.OnItemSelectedListener {

    public final UpdateD107GullyCricketScoreActivity activity;
    /**
     * Raw list whose elements are cast to User; its order must match the spinner's entries, since
     * spinner entry n reads element n here.
     */
    public final ArrayList users;
    public final AppCompatSpinner spinner;

    public GullyCricketPlayerNameListener(UpdateD107GullyCricketScoreActivity activity, ArrayList users, AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    /**
     * Indexes the list by the spinner's selected position rather than the i argument.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        activity.fielderName = ((User) users.get(spinner.getSelectedItemPosition())).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
