package e.calendar.view;

import java.util.Calendar;
import java.util.Date;

/**
 * One calendar day (year, month 0-11, day of month), as the month label formatters read it.
 */
public final class DayInfo {
    public final int year;
    public final int month;
    public final int day;

    public DayInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the Date is midnight of that day in the
        // default time zone.
        calendar.clear();
        // Month is 0-11 as Calendar expects; the default lenient Calendar rolls month 12 into
        // January of the next year.
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
