/*
 * Applies a date and time picked in the switch date-time dialog to one match of the odd-pool
 * tournament organiser, then refreshes the adapter of the tab that match came from. The tab index
 * given at construction picks the adapter: 1 to 5 are the five pool lists, 6 is the quarter-final,
 * 7 the semi-final and 8 the final. Cancelling the dialog changes nothing.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.DOrganiseTT3OddPoolActivity;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import app.util.AppUtils;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.util.Date;

public class OddPoolDateListener implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    public final DOrganiseTT3OddPoolActivity organiseActivity;
    public final Matches matches;
    public final int tabIndex;

    public OddPoolDateListener(DOrganiseTT3OddPoolActivity organiseActivity, Matches matches, int index) {
        this.organiseActivity = organiseActivity;
        this.matches = matches;
        this.tabIndex = index;
    }

    @Override
    public void onNegativeButtonClick(Date date) {

    }

    @Override
    public void onPositiveButtonClick(Date date) {
        // The match is updated before the tab is checked, so an index outside 1 to 8 still stores
        // the new date and time but refreshes no list.
        this.matches.setDate(AppUtils.formatDate(date));
        this.matches.setTime(AppUtils.formatTime(date));
        RecyclerView.Adapter adapter;
        if (tabIndex == 1) {
            adapter = this.organiseActivity.pool1Adapter;
        } else if (tabIndex == 2) {
            adapter = this.organiseActivity.pool2Adapter;
        } else if (tabIndex == 3) {
            adapter = this.organiseActivity.pool3Adapter;
        } else if (tabIndex == 4) {
            adapter = this.organiseActivity.pool4Adapter;
        } else if (tabIndex == 5) {
            adapter = this.organiseActivity.pool5Adapter;
        } else if (tabIndex == 6) {
            adapter = this.organiseActivity.quarterAdapter;
        } else if (tabIndex == 7) {
            adapter = this.organiseActivity.semiFinalAdapter;
        } else if (tabIndex == 8) {
            adapter = this.organiseActivity.finalAdapter;
        } else {
            return;
        }
        // Only the chosen adapter is notified; the other tabs keep their current rows.
        adapter.notifyDataSetChanged();
    }
}
