package e.r.a.weekday;

/**
 * Representation of a day in the calendar view.
 */
public interface DayFormat {

	/**
	 * A single shared instance, built when the interface is first loaded.
	 */
	DayFormat DEFAULT = new DayNumberFormat();
}
