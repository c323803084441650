/*
 * Records the striker for cricket scoring. Each time the spinner's selection changes, the chosen
 * entry of the user list gives the activity's strikerId from its contact number and strikerName
 * from its name. The list must be in the same order as the spinner items, since one index picks
 * from both.
 */
package app.scoring.callbacks3;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;

import java.util.ArrayList;

public class CricketContactSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateD107CricketScoreActivity activity;
    public final ArrayList users;
    public final AppCompatSpinner spinner;

    public CricketContactSpinnerListener(UpdateD107CricketScoreActivity activity, ArrayList users, AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // A null or empty list leaves the previous striker unchanged.
        if (users != null && users.size() > 0) {
            activity.strikerId = ((User) users.get(spinner.getSelectedItemPosition()))
                    .getContactNo();
            activity.strikerName = ((User) users.get(spinner.getSelectedItemPosition()))
                    .getName();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
