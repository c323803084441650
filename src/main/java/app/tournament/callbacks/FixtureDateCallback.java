/*
 * Writes the date and time picked in the switch date-time dialog into one fixture pair and asks
 * the fixture column's adapter to redraw.
 */
package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DFixtureColumnFragment;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import app.util.AppUtils;

import java.util.Date;

public class FixtureDateCallback implements SwitchDateTimeDialogFragment.OnButtonClickListener {
    public final DFixtureColumnFragment fragment;
    public final FixturePair fixturePair;

    public FixtureDateCallback(DFixtureColumnFragment demoFixtureColumnFragment, FixturePair fixturePair) {
        fragment = demoFixtureColumnFragment;
        this.fixturePair = fixturePair;
    }

    @Override
    public void onNegativeButtonClick(Date date) {

    }

    /**
     * Date and time are stored as two separate strings formatted by AppUtils; the adapter is
     * notified after both are set, so the list shows both new values together.
     */
    @Override
    public void onPositiveButtonClick(Date date) {
        fixturePair.setDate(AppUtils.formatDate(date));
        fixturePair.setTime(AppUtils.formatTime(date));
        fragment.adapter.notifyDataSetChanged();
    }
}
