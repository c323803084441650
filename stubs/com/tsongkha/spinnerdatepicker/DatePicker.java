// Stand-in for com.tsongkha.spinnerdatepicker.DatePicker (SpinnerDatePicker, jitpack only, not
// served): the picker view, built on the platform DatePicker in spinner mode.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.FrameLayout;

public class DatePicker extends FrameLayout {
    public final android.widget.DatePicker picker;

    public DatePicker(Context context) {
        super(context);
        picker = new android.widget.DatePicker(context);
        addView(picker);
    }

    public int getYear() { return picker.getYear(); }

    public int getMonth() { return picker.getMonth(); }

    public int getDayOfMonth() { return picker.getDayOfMonth(); }
}
