/*
 * Holds one schedule entry as a serializable bean with public fields plus matching getters and
 * setters, so callers may read and write its state either way. Its natural ordering sorts
 * schedules by their timestamp alone, cut down to whole seconds. The type, target, date and time
 * strings, the ids and the active flag take no part in ordering. The type constants are plain
 * strings, and nothing here checks scheduleType against them.
 */
package com.caltazo.ssp.models.schedules;

import java.io.Serializable;
import java.util.Calendar;

public class Schedule implements Serializable, Comparable<Schedule> {

    /**
     * The five tournament values all share the "tournament" prefix, so a startsWith check on
     * scheduleType would match every one of them, while equals matches exactly one.
     */
    public final static String SCHEDULE_TYPE_CHALLENGE = "challenge";
    public final static String SCHEDULE_TYPE_TOURNAMENT = "tournament";
    public final static String SCHEDULE_TYPE_TOURNAMENT_TT1 = "tournament-tt1";
    public final static String SCHEDULE_TYPE_TOURNAMENT_TT5 = "tournament-tt5";
    public final static String SCHEDULE_TYPE_TOURNAMENT_TT2_TT3 = "tournament-tt2-tt3";
    public final static String SCHEDULE_TYPE_TOURNAMENT_TT4 = "tournament-tt4";
    public String scheduleId;
    public String moduleId;
    public String scheduleType;
    public String scheduledTo;
    /**
     * Stored as free-form strings and never read by compareTo; changing them does not move a
     * schedule in sorted order, only timestamp does.
     */
    public String scheduleDate;
    public String scheduleTime;
    public boolean active;
    /**
     * Read by compareTo as milliseconds since the epoch through Calendar.setTimeInMillis; the
     * default of 0 places a schedule at the epoch, ahead of any later time.
     */
    public long timestamp;
    public String text;
    public String _firstId;
    public String _secondId;

    /**
     * Leaves every string null, active false and timestamp 0, so getters and toString return or
     * print null until the fields are set.
     */
    public Schedule() {
    }

    public Schedule(String scheduleId, String moduleId, String scheduleType, String scheduledTo, String scheduleDate, String scheduleTime, boolean active, long timestamp, String text, String _firstId, String _secondId) {
        this.scheduleId = scheduleId;
        this.moduleId = moduleId;
        this.scheduleType = scheduleType;
        this.scheduledTo = scheduledTo;
        this.scheduleDate = scheduleDate;
        this.scheduleTime = scheduleTime;
        this.active = active;
        this.timestamp = timestamp;
        this.text = text;
        this._firstId = _firstId;
        this._secondId = _secondId;
    }

    /**
     * Throws NullPointerException when another is null, because another.getTimestamp() is called
     * without a check.
     */
    @Override
    public int compareTo(Schedule another) {

        Calendar timeInstance = Calendar.getInstance();
        Calendar timeInstance2 = Calendar.getInstance();
        timeInstance.clear();
        timeInstance2.clear();

        timeInstance.setTimeInMillis(timestamp);
        // Clearing the millisecond field truncates to the start of the second: 1500 and 1999 both
        // become 1000 and compare equal, while 1999 and 2000 become 1000 and 2000 and return -1.
        timeInstance.set(Calendar.MILLISECOND, 0);
        timeInstance2.setTimeInMillis(another.getTimestamp());
        timeInstance2.set(Calendar.MILLISECOND, 0);
        if (timeInstance.before(timeInstance2)) {
            return -1;
        } else if (timeInstance2.before(timeInstance)) {
            return 1;
        }
        // A result of 0 here does not mean equals() is true, since Schedule does not override it,
        // so a TreeSet or TreeMap would keep only one of two different schedules that fall in the
        // same second.
        return 0;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getScheduledTo() {
        return scheduledTo;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String get_firstId() {
        return _firstId;
    }

    public String get_secondId() {
        return _secondId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setScheduledTo(String scheduledTo) {
        this.scheduledTo = scheduledTo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void set_firstId(String _firstId) {
        this._firstId = _firstId;
    }

    public void set_secondId(String _secondId) {
        this._secondId = _secondId;
    }

    /**
     * Reads through the getters, so overriding any getter changes this output; null strings print
     * as the word null.
     */
    @Override
    public String toString() {
        return new StringBuilder("Schedule(").append("scheduleId=").append(getScheduleId())
                .append(", moduleId=").append(getModuleId())
                .append(", scheduleType=").append(getScheduleType())
                .append(", scheduledTo=").append(getScheduledTo())
                .append(", scheduleDate=").append(getScheduleDate())
                .append(", scheduleTime=").append(getScheduleTime())
                .append(", active=").append(isActive())
                .append(", timestamp=").append(getTimestamp())
                .append(", text=").append(getText())
                .append(", _firstId=").append(get_firstId())
                .append(", _secondId=").append(get_secondId()).append(")").toString();
    }
}
