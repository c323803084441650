/*
 * Records the user picked in a spinner as the striker on the gully cricket activity, storing the
 * contact number as strikerId and the name as strikerName.
 */
package app.scoring.callbacks3;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import java.util.ArrayList;

public class GullyCricketUserContactListener implements AdapterView.OnItemSelectedListener {

    public final UpdateD107GullyCricketScoreActivity activity;
    public final ArrayList users;
    public final AppCompatSpinner spinner;

    public GullyCricketUserContactListener(UpdateD107GullyCricketScoreActivity activity, ArrayList users, AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // A null or empty list leaves both striker fields unchanged; otherwise the spinner's
        // selected position indexes the list, so both must list users in the same order.
        if (users != null && users.size() > 0) {
            activity.strikerId = ((User) users.get(spinner.getSelectedItemPosition())).getContactNo();
            activity.strikerName = ((User) users.get(spinner.getSelectedItemPosition())).getName();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
