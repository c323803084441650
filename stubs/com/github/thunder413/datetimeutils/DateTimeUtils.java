// Stand-in for thunder413 DateTimeUtils (com.github.thunder413:DateTimeUtils, not served): only the helpers the app calls,
// a day check for the "Yesterday" label and a date formatted in one of java.text.DateFormat's styles.
package com.github.thunder413.datetimeutils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    public static String formatWithStyle(Date date, DateTimeStyle style) {
        int s;
        switch (style) {
            case FULL: s = DateFormat.FULL; break;
            case LONG: s = DateFormat.LONG; break;
            case SHORT: s = DateFormat.SHORT; break;
            default: s = DateFormat.MEDIUM;
        }
        return DateFormat.getDateInstance(s).format(date);
    }

    public static boolean isYesterday(Date date) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -1);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return day.get(Calendar.YEAR) == c.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }
}
