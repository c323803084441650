/*
 * Receives the date picked in a date-and-time dialog for one match. The positive button writes a
 * formatted date and time into the Matches object, then redraws the adapter that shows it. The
 * position field picks the adapter: 1 to 5 pick the five pool adapters, and 6, 7 and 8 pick the
 * quarter, semi and final adapters. The negative button does nothing.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.OrganiseTT3OddPoolActivity;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import app.util.AppUtils;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.util.Date;

public class MatchDateListener implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    
    
    public final OrganiseTT3OddPoolActivity activity;
    public final Matches             matches;
    public final int                    position;
    
    public MatchDateListener(OrganiseTT3OddPoolActivity activity,
                             Matches matches,
                             int position) {
        
        this.activity = activity;
        this.matches = matches;
        this.position = position;
    }
    
    @Override
    public void onPositiveButtonClick(Date date) {
        // Date and time are stored as separate formatted strings, both produced by AppUtils from
        // the same Date.
        matches.setDate(AppUtils.formatDate(date));
        matches.setTime(AppUtils.formatTime(date));
        
        RecyclerView.Adapter adapter = null;
        
        if( position == 1 ) {
            adapter = activity.pool1Adapter;
        } else if( position == 2 ) {
            adapter = activity.pool2Adapter;
        } else if( position == 3 ) {
            adapter = activity.pool3Adapter;
        } else if( position == 4 ) {
            adapter = activity.pool4Adapter;
        } else if( position == 5 ) {
            adapter = activity.pool5Adapter;
        } else if( position == 6 ) {
            adapter = activity.quarterAdapter;
        } else if( position == 7 ) {
            adapter = activity.semiAdapter;
        } else if( position == 8 ) {
            adapter = activity.finalAdapter;
        }
        
        // Any position outside 1 to 8 leaves adapter null, so the match is updated but no list is
        // redrawn. For example, position 0 changes the data without refreshing any view.
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onNegativeButtonClick(Date date) {
    
    }
}
