// Stand-in for com.tsongkha.spinnerdatepicker.DatePickerDialog (SpinnerDatePicker, jitpack only,
// not served): a dialog with a date picker limited to [minDate, maxDate]; OK reports the date.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public final DatePicker datePicker;

    /**
     * The two theme ids and the isDayShown and isTitleShown flags are ignored here, unlike the
     * library, which applies them.
     */
    public DatePickerDialog(Context context, int theme, int spinnerTheme, OnDateSetListener callBack,
                            Calendar defaultDate, Calendar minDate, Calendar maxDate,
                            boolean isDayShown, boolean isTitleShown) {
        super(context);
        datePicker = new DatePicker(context);
        datePicker.picker.setMinDate(minDate.getTimeInMillis());
        datePicker.picker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.picker.updateDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(datePicker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (callBack != null) {
                callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }
}
