package e.r.a.weekday;

/** A {@link WeekdayFormatter} implementation that uses an array to look up the label to use. */
public class ArrayWeekdayFormatter implements WeekdayFormatter {
	public final CharSequence[] labels;

	/**
	 * @param labels An array of 7 strings - one for each day of the week.
	 *               The element at index {@code dayOfWeek - 1} is used for each day.
	 */
	public ArrayWeekdayFormatter(final CharSequence[] labels) {
		if (labels == null)
			throw new IllegalArgumentException("Cannot be null");

		if (labels.length != 7)
			throw new IllegalArgumentException(
					"Array must contain exactly 7 elements");

		// The array is kept as given, so later changes to the caller's array change the labels
		// too.
		this.labels = labels;
	}

	@Override
	public CharSequence format(final int dayOfWeek) {
		// dayOfWeek runs 1..7 as in Calendar, so 1 reads labels[0]; a value outside 1..7 throws
		// ArrayIndexOutOfBoundsException.
		return labels[dayOfWeek-1];
	}
}
