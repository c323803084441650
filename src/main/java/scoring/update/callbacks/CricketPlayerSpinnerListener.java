/*
 * Records the fielder picked in a cricket spinner. It looks up the User at the spinner's selected
 * position in the supplied list and copies its name into the activity's fielderName field.
 */
package scoring.update.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

import java.util.ArrayList;

public class CricketPlayerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DUpdateTT1D107CricketScoreActivity activity;
    public final ArrayList users;
    public final AppCompatSpinner spinner;

    public CricketPlayerSpinnerListener(DUpdateTT1D107CricketScoreActivity activity, ArrayList users, AppCompatSpinner spinner) {
        this.activity = activity;
        this.users = users;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The list is raw-typed, so its entries are cast to User; the position lookup only works
        // when the list holds the spinner's items in the same order.
        User user = (User) users.get(spinner.getSelectedItemPosition());
        activity.fielderName = user.getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
