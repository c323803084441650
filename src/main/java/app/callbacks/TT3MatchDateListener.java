/*
 * Applies a date and time chosen in the switch date-time dialog to one match of the TT3 match
 * organiser, then refreshes the list of the tab that match belongs to. Here indexes 1 to 4 map to
 * the four pool lists, 5 to the quarter-final, 6 to the semi-final and 7 to the final, one pool
 * fewer than the odd-pool listener. Cancelling the dialog changes nothing.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.DOrganiseTT3MatchesActivity;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import app.util.AppUtils;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.util.Date;

public class TT3MatchDateListener implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    public final DOrganiseTT3MatchesActivity organiseActivity;
    public final Matches matches;
    public final int tabIndex;

    public TT3MatchDateListener(DOrganiseTT3MatchesActivity organiseActivity, Matches matches, int index) {
        this.organiseActivity = organiseActivity;
        this.matches = matches;
        this.tabIndex = index;
    }

    @Override
    public void onNegativeButtonClick(Date date) {

    }

    @Override
    public void onPositiveButtonClick(Date date) {
        // Date and time are written first, so an index outside 1 to 7 still updates the match but
        // refreshes no adapter.
        this.matches.setDate(AppUtils.formatDate(date));
        this.matches.setTime(AppUtils.formatTime(date));
        RecyclerView.Adapter adapter;
        if (tabIndex == 1) {
            adapter = organiseActivity.pool1Adapter;
        } else if (tabIndex == 2) {
            adapter = organiseActivity.pool2Adapter;
        } else if (tabIndex == 3) {
            adapter = organiseActivity.pool3Adapter;
        } else if (tabIndex == 4) {
            adapter = organiseActivity.pool4Adapter;
        } else if (tabIndex == 5) {
            adapter = organiseActivity.quarterAdapter;
        } else if (tabIndex == 6) {
            adapter = organiseActivity.semiFinalAdapter;
        } else if (tabIndex == 7) {
            adapter = organiseActivity.finalAdapter;
        } else {
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
