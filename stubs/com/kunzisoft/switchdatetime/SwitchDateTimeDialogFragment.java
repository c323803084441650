// Stand-in for com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment (Android-SwitchDateTimePicker,
// served only from jitpack): a plain dialog with the title and the two buttons, which hands the default
// date/time (or now) to the listener. Only the members the app calls.
package com.kunzisoft.switchdatetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class SwitchDateTimeDialogFragment extends DialogFragment {

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    private String title;
    private String positiveLabel;
    private String negativeLabel;
    private boolean is24HoursMode;
    private final Calendar minimumDateTime = Calendar.getInstance();
    private final Calendar maximumDateTime = Calendar.getInstance();
    private final Calendar dateTimeCalendar = Calendar.getInstance();
    private OnButtonClickListener listener;

    public static SwitchDateTimeDialogFragment newInstance(String title, String positive, String negative) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        fragment.title = title;
        fragment.positiveLabel = positive;
        fragment.negativeLabel = negative;
        return fragment;
    }

    /**
     * Empty in this stub, which has no calendar page to open on, unlike the library, whose dialog
     * can start on its calendar view.
     */
    public void startAtCalendarView() {
    }

    public void set24HoursMode(boolean is24HoursMode) {
        this.is24HoursMode = is24HoursMode;
    }

    public void setMinimumDateTime(Date date) {
        minimumDateTime.setTime(date);
    }

    public void setMaximumDateTime(Date date) {
        maximumDateTime.setTime(date);
    }

    public void setDefaultDateTime(Date date) {
        dateTimeCalendar.setTime(date);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setPositiveButton(positiveLabel, (dialog, which) -> {
                    if (listener != null) {
                        // Hands back the default date, or the time of creation, because this stub
                        // offers no picker and never applies the limits or 24-hour mode set above,
                        // unlike the library.
                        listener.onPositiveButtonClick(dateTimeCalendar.getTime());
                    }
                })
                .setNegativeButton(negativeLabel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClick(dateTimeCalendar.getTime());
                    }
                })
                .create();
    }
}
