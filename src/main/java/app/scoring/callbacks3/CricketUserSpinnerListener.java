/*
 * Keeps the activity's fielderName in step with a spinner of users. Each selection takes the name
 * of the user at the spinner's selected position. The list must match the spinner's items in order
 * and must not be empty or null, since the index is read with no size or null check.
 */
package app.scoring.callbacks3;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;

import java.util.ArrayList;

public class CricketUserSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateD107CricketScoreActivity activity;
    public final ArrayList users;
    public final AppCompatSpinner spinner;

    public CricketUserSpinnerListener(UpdateD107CricketScoreActivity activity, ArrayList users, AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        activity.fielderName = ((User) users.get(spinner.getSelectedItemPosition()))
                .getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
