package e.r.a.weekday;

import android.text.SpannableStringBuilder;

import e.calendar.view.DayInfo;

/** {@link LabelFormatter} implementation. Formats date as month label+year. */
public class MonthLabelFormatter implements LabelFormatter {
	public final CharSequence[] labels;

	/**
	 * Formats as the month label plus the year.
	 *
	 * The label is a list of at least 12 elements, one for each month of the year.
	 *
	 * @param labels labels, indexed by the month of the date
	 */
	public MonthLabelFormatter(final CharSequence[] labels) {
		if (labels == null) {
			throw new IllegalArgumentException("Label array cannot be null");
		}

		// Only a minimum is checked; extra elements beyond 12 are allowed and never read.
		if (labels.length < 12) {
			throw new IllegalArgumentException("Label array is too short");
		}

		this.labels = labels;
	}

	@Override
	public CharSequence label(final DayInfo date) {
		// date.month is used directly as the index, so it has to be in 0..11 with at least 12
		// labels; for example month 0 with year 2024 gives labels[0] followed by " 2024".
		return new SpannableStringBuilder()
				.append(labels[date.month])
				.append(" ")
				.append(String.valueOf(date.year));
	}
}
