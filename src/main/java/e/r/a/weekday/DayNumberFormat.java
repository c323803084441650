package e.r.a.weekday;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A {@link DayFormat} implementation holding a day-number format.
 */
public class DayNumberFormat implements DayFormat {
	/**
	 * Pattern "d" gives the day of month without padding, for example 5 rather than 05;
	 * SimpleDateFormat is not thread-safe.
	 */
	public final DateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
}
