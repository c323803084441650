// Stand-in for io.github.deweyreed.digitalwatchview.DigitalWatchView (DigitalWatchView, jitpack only,
// not served): shows hours, minutes and seconds as "HH:MM:SS" text.
package io.github.deweyreed.digitalwatchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class DigitalWatchView extends TextView {
    private int hours;
    private int minutes;
    private int seconds;
    private boolean blinkColons;

    public DigitalWatchView(Context context) {
        super(context);
        show();
    }

    public DigitalWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void setTime(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        show();
    }

    public void setHours(int hours) {
        this.hours = hours;
        show();
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
        show();
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
        show();
    }

    public int getHours() { return hours; }

    public int getMinutes() { return minutes; }

    public int getSeconds() { return seconds; }

    public void setBlinkColons(boolean blink) {
        this.blinkColons = blink;
    }

    public void setForegroundViewColorInt(int color) {
        setTextColor(color);
    }

    private void show() {
        setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds));
    }
}
