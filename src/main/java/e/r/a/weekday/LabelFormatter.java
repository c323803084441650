package e.r.a.weekday;

import e.calendar.view.DayInfo;

/**
 * Implement this interface to format a label for a date.
 */
public interface LabelFormatter {
	/**
	 * Format a label for the date
	 *
	 * @param date date
	 * @return label
	 */
	CharSequence label(DayInfo date);
}
