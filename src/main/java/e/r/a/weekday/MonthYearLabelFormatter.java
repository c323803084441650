/*
 * Labels a calendar date with its full standalone month name and four-digit year in the default
 * locale, using one SimpleDateFormat with pattern "LLLL yyyy".
 */
package e.r.a.weekday;

import e.calendar.view.DayInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** {@link LabelFormatter} implementation. Formats date as month+year. */
public class MonthYearLabelFormatter implements LabelFormatter {
	/**
	 * The locale is read once at construction, so a later locale change is not picked up.
	 * SimpleDateFormat is not thread-safe, so this instance should be used from one thread.
	 */
	public final DateFormat monthYearFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());

	@Override
	public CharSequence label(final DayInfo date) {
		return monthYearFormat.format(date.getDate());
	}
}
