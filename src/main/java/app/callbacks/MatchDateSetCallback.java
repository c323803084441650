/*
 * Date-time picker listener for one match. On confirm it stores the chosen date and time on the
 * match as formatted strings and writes them into the given text field; cancel does nothing.
 */
package app.callbacks;

import android.widget.EditText;

import com.caltazo.ssp.OrganiseMatchesActivity;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import app.ui.util.UiHelper;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import app.util.AppUtils;

import java.util.Date;

public class MatchDateSetCallback implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    public final OrganiseMatchesActivity activity;
    public final EditText dateText;
    public final Matches matches;

    public MatchDateSetCallback(OrganiseMatchesActivity activity, Matches matches, EditText dateText) {
        this.activity = activity;
        this.matches = matches;
        this.dateText = dateText;
    }

    @Override
    public void onNegativeButtonClick(Date date) {

    }

    @Override
    public void onPositiveButtonClick(Date date) {
        // The match is updated before the text is built, because appendMatchDate and getTime read
        // from it.
        matches.setDate(AppUtils.formatDate(date));
        matches.setTime(AppUtils.formatTime(date));
        // The field text is the match date as appendMatchDate renders it, with two spaces passed
        // as the separator, followed by the formatted time.
        StringBuilder builder = new StringBuilder();
        UiHelper.appendMatchDate(matches, builder, "  ");
        builder.append(matches.getTime());
        dateText.setText(builder.toString());
    }
}
