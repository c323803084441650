package e.r.a.weekday;


/**
 * Implement this interface to format the day-of-week labels.
 */
public interface WeekdayFormatter {

	/**
	 * Shared default instance; since CalendarWeekdayFormatter changes its calendar on each call,
	 * all users of DEFAULT share that state.
	 */
	WeekdayFormatter DEFAULT = new CalendarWeekdayFormatter(java.util.Calendar.getInstance());

	/**
	 * Format the day of the week.
	 *
	 * @param dayOfWeek The day of the week, as used by {@link java.util.Calendar#set(int, int)} with {@link java.util.Calendar#DAY_OF_WEEK} as the field.
	 * @return the formatted day-of-week label
	 */
	CharSequence format(int dayOfWeek);
}
