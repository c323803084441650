package e.r.a.weekday;

import java.util.Calendar;
import java.util.Locale;

/**
 * A {@link WeekdayFormatter} implementation that uses a {@link Calendar} instance
 * to generate weekday labels.
 */
public class CalendarWeekdayFormatter implements WeekdayFormatter {

	public final Calendar calendar;

	/**
	 * @param calendar The {@link Calendar} instance to use.
	 */
	public CalendarWeekdayFormatter(final Calendar calendar) {
		this.calendar = calendar;
		// Calling get forces the calendar to compute its fields once before format starts setting
		// DAY_OF_WEEK.
		calendar.get(Calendar.DAY_OF_WEEK);
	}

	@Override
	public CharSequence format(final int dayOfWeek) {
		// Setting DAY_OF_WEEK changes this shared calendar, so format is not safe to call from
		// several threads at once.
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		// The SHORT name comes from the current default locale on every call, not the locale the
		// calendar was built with.
		return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
				Locale.getDefault());
	}
}
