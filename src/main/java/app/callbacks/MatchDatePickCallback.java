/*
 * Receives the date-time chosen in a SwitchDateTimeDialogFragment for a match being organised. It
 * stores the choice on the Matches object as separately formatted date and time strings, then
 * writes a display string to the given EditText. Cancelling the dialog changes nothing.
 */
package app.callbacks;

import android.widget.EditText;

import com.caltazo.ssp.DOrganiseMatchesActivity;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import app.ui.util.UiHelper;
import app.util.AppUtils;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.util.Date;

public class MatchDatePickCallback implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    public final DOrganiseMatchesActivity activity;
    public final Matches matches;
    public final EditText dateText;


    public MatchDatePickCallback(DOrganiseMatchesActivity activity, Matches matches, EditText dateText) {
        this.activity = activity;
        this.matches = matches;
        this.dateText = dateText;
    }

    @Override
    public void onNegativeButtonClick(Date date) {

    }

    @Override
    public void onPositiveButtonClick(Date date) {
        String dateValue = AppUtils.formatDate(date);
        matches.setDate(dateValue);
        // Date and time are both derived from the same picked Date, so the two stored strings
        // always describe one moment.
        matches.setTime(AppUtils.formatTime(date));
        StringBuilder builder = new StringBuilder();
        // UiHelper.appendMatchDate writes the match's stored date into the builder, with two
        // spaces as its third argument. The time is appended after it.
        UiHelper.appendMatchDate(matches, builder, "  ");
        builder.append(matches.getTime());
        dateText.setText(builder.toString());
    }
}
