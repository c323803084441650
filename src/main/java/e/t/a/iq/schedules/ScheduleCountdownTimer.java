/*
 * Counts down to an upcoming schedule and shows the remaining hours, minutes and seconds on a
 * watch view at each tick. When the count reaches zero, the watch view is hidden and the adapter's
 * UpcomingScheduleFragment shows its refresh spinner. The fragment then re-fetches the current
 * user's contact profile, passing the reply to UpcomingScheduleCallback, which reloads and shows
 * the schedules.
 */
package e.t.a.iq.schedules;

import android.os.CountDownTimer;
import android.view.View;

import com.caltazo.ssp.fragments.schedules.UpcomingScheduleFragment;

import app.network.callbacks.SportsApiCalls;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.concurrent.TimeUnit;

public class ScheduleCountdownTimer extends CountDownTimer {

    public final DigitalWatchView watchView;
    public final UpcomingScheduleFragment.ScheduleAdapter listener;

    public ScheduleCountdownTimer(UpcomingScheduleFragment.ScheduleAdapter listener, long millisInFuture, long countDownInterval, DigitalWatchView watchView) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.watchView = watchView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Hours are not wrapped at 24. With 3,725,000 ms left, hours = 1, minutes = 62 − 60 = 2
        // and seconds = 3725 − 3720 = 5, so the view shows 1:02:05.
        watchView.setHours((int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
        watchView.setMinutes((int) (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))));
        watchView.setSeconds((int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    @Override
    public void onFinish() {
        watchView.setVisibility(View.GONE);
        // The fragment comes from the adapter's fragment field, and its currentUser must be set
        // for the contact number lookup.
        UpcomingScheduleFragment fragment = listener.fragment;
        String contactNo = fragment.currentUser.getContactNo();
        fragment._swipeRefreshLayout.setRefreshing(true);
        // UpcomingScheduleCallback appends to the fragment's lists and always ends in
        // showSchedules, which completes the refresh.
        SportsApiCalls.fetchContactProfile(contactNo, new UpcomingScheduleCallback(fragment));
    }


}
