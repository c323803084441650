/*
 * Date-time picker listener for a tournament match. On confirm it stores the chosen date and time
 * on the match as formatted strings, then refreshes the list the match appears in, chosen by
 * listIndex. Cancel does nothing.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.OrganiseTT3MatchesActivity;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import app.util.AppUtils;

import java.util.Date;

public class TournamentMatchDateCallback implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    public final OrganiseTT3MatchesActivity activity;
    public final Matches matches;
    /**
     * Chooses the list to refresh: 1 to 4 are the four pool adapters, 5 the quarter-finals, 6 the
     * semi-finals and 7 the final.
     */
    public final int listIndex;

    public TournamentMatchDateCallback(OrganiseTT3MatchesActivity activity, Matches matches, int listIndex) {
        this.activity = activity;
        this.matches = matches;
        this.listIndex = listIndex;
    }

    @Override
    public void onNegativeButtonClick(Date date) {

    }

    @Override
    public void onPositiveButtonClick(Date date) {
        // The match is updated before the refresh so that rebinding shows the new values.
        matches.setDate(AppUtils.formatDate(date));
        matches.setTime(AppUtils.formatTime(date));
        //update list
        RecyclerView.Adapter adapter;
        if (listIndex == 1) {
            adapter = activity.pool1Adapter;
        } else if (listIndex == 2) {
            adapter = activity.pool2Adapter;
        } else if (listIndex == 3) {
            adapter = activity.pool3Adapter;
        } else if (listIndex == 4) {
            adapter = activity.pool4Adapter;
        } else if (listIndex == 5) {
            adapter = activity.quarterAdapter;
        } else if (listIndex == 6) {
            adapter = activity.semiFinalAdapter;
        } else if (listIndex == 7) {
            adapter = activity.finalAdapter;
        } else {
            // Any other index, such as 0 or 8, still saves the date on the match but refreshes no
            // list.
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
