// Stand-in for thunder413 DateTimeUtils (com.github.thunder413:DateTimeUtils, not served): the date styles the app passes.
package com.github.thunder413.datetimeutils;

public enum DateTimeStyle {
    FULL, LONG, MEDIUM, SHORT
}
