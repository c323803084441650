/*
 * Picker listener for the sport page form that copies the chosen sport ids onto the activity and
 * updates the sports label and error view.
 */
package app.callbacks;

import android.view.View;

import com.caltazo.ssp.CreateSportPageActivity;

import java.util.ArrayList;

import app.resources.PickerHelper;

public class SportPageCreateListener implements PickerHelper.PickerListener {
    public final CreateSportPageActivity activity;

    public SportPageCreateListener(CreateSportPageActivity activity) {
        this.activity = activity;
    }

    /** The picked sports become the page's sportIds and their names are shown. */
    @Override
    public void onSelected(ArrayList<String> selectedIds, ArrayList<String> selectedNames, String dataString) {
        activity.sportIds = selectedIds;
        // An empty selection restores the Select sports prompt instead of dataString.
        activity._sportsName.setText(selectedNames.isEmpty() ? "Select sports" : dataString);
        if (!selectedIds.isEmpty()) {
            // The error is only hidden here and never shown again by this listener.
            activity._sportsError.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling keeps the previous selection untouched.
     */
    @Override
    public void onCancel() {
    }
}
