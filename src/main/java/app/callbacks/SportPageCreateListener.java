package app.callbacks;

import com.caltazo.ssp.CreateSportPageActivity;

import app.resources.PickerHelper;

/**
 * Picker listener bound to the sport-page creation screen.
 */
public class SportPageCreateListener implements PickerHelper.PickerListener {
    public final CreateSportPageActivity activity;

    public SportPageCreateListener(CreateSportPageActivity activity) {
        this.activity = activity;
    }
}
